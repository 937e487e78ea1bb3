/*
 * Prepares proxy settings for a viewer configuration and, when the platform detector reports
 * auto-connect, starts a non-daemon thread from the constructor. The connection check needs an
 * available node and a non-empty description. It then reads the status, the description, the
 * enabled flag and, if enabled, the host name from the proxy into its settings. isConnected
 * reports the last check's result. active starts false, is cleared while the status check runs,
 * and is set again afterwards or on an early failure.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

public final class SessionController3 implements WindowConstants {
  private static final boolean VERBOSE = false;
  private static final String SPARE_TEXT;
  private static final String STATUS_MESSAGE;
  private static final String MISSING_NAME_MESSAGE;
  private static final String THREAD_NAME;
  private boolean connected;
  private ProxySettings proxy;
  private boolean active;

  public SessionController3(JFrame parentFrame, Color foreground, ViewerSettings2 config) {
    this.connected = false;
    this.proxy = null;
    this.active = false;
    // The fields are reset before this call, so the proxy is created here and handed to config.
    attachListener(config);
    // The detector is shared through AppContext and is created once if it is missing.
    if (AppContext.platformDetector == null) {
      AppContext.platformDetector = new PlatformDetector();
    }
    boolean autoConnect = false;
    if (AppContext.platformDetector != null) {
      autoConnect = AppContext.platformDetector.isAutoConnect();
    }
    if (autoConnect) {
      Runnable tryConnectTask = new DeferredRunTask(this);
      Thread worker = new Thread(tryConnectTask);
      // A failed rename or start is swallowed, so the object is still built, only without the
      // background thread.
      try {
        worker.setName(THREAD_NAME);
      } catch (SecurityException securityEx) {
      }
      try {
        worker.setDaemon(false);
        worker.start();
      } catch (IllegalThreadStateException e1) {
      } catch (SecurityException e2) {
      }
    }
  }

  private boolean tryConnect() {
    // connected is cleared first so that a failure at any step reads as not connected, and active
    // is set true on each early return.
    this.connected = false;
    boolean hasAddressEntry = false;
    try {
      hasAddressEntry = NodeCheck.checkAvailable(true);
    } catch (NullPointerException e1) {
      throw e1;
    }
    if (!hasAddressEntry) {
      setActive(true);
      return false;
    }
    try {
      boolean hasName = hasName();
      if (!hasName) {
        ErrorReporter.showError(MISSING_NAME_MESSAGE);
        setActive(true);
        return false;
      }
    } catch (NullPointerException e2) {
      throw e2;
    }
    // active is false only around the status query. A nonzero status shows an error with its code,
    // but the settings below are still read.
    setActive(false);
    boolean ok = true;
    int connectStatus = this.proxy.checkStatus();
    try {
      if (connectStatus != 0) {
        ErrorReporter.showErrorCode(connectStatus, STATUS_MESSAGE);
        ok = false;
      }
    } catch (NullPointerException e3) {
      throw e3;
    }
    setActive(true);
    // A failed description read leaves the stored description unchanged.
    try {
      String description = this.proxy.readDescription();
      this.proxy.getSettings().setDescription(description);
    } catch (NullPointerException e4) {
    } catch (IllegalArgumentException e5) {
    }
    // A failed read counts as disabled, so no host name is read.
    boolean proxyEnabled;
    try {
      proxyEnabled = this.proxy.readEnabled();
      this.proxy.getSettings().setEnabled(proxyEnabled);
    } catch (NullPointerException e6) {
      proxyEnabled = false;
    } catch (IllegalArgumentException e7) {
      proxyEnabled = false;
    }
    if (proxyEnabled) {
      try {
        String proxyAddress = this.proxy.readHostName();
        this.proxy.getSettings().setHostName(proxyAddress);
      } catch (NullPointerException e8) {
      } catch (IllegalArgumentException e9) {
      }
    }
    this.connected = ok;
    return ok;
  }

  /**
   * True only for a non-empty description; a null settings object or description gives false
   * through the caught exception.
   */
  private boolean hasName() {
    try {
      String baseName = this.proxy.getSettings().getDescription();
      return baseName.length() > 0;
    } catch (NullPointerException e) {
      return false;
    }
  }

  public boolean isConnected() {
    return this.connected;
  }

  /**
   * Creates the proxy only once, from the first config, and attaches it to config when config is
   * non-null; later calls only reattach it.
   */
  public void attachListener(ViewerSettings2 config) {
    try {
      if (this.proxy == null) {
        this.proxy = new ProxySettings(config);
      }
    } catch (SecurityException e1) {
      throw e1;
    }
    try {
      if (config != null) {
        config.setProxySettings(this.proxy);
      }
    } catch (SecurityException e2) {
      throw e2;
    }
  }

  /**
   * Returns the proxy's settings, or null before any proxy exists.
   */
  public ViewerSettings2 getConfig() {
    ProxySettings proxyInfo = null;
    try {
      proxyInfo = this.proxy;
      if (proxyInfo == null) {
        return null;
      }
    } catch (SecurityException e1) {
      throw e1;
    }
    return this.proxy.getSettings();
  }

  /**
   * Reads and writes of active share this object's monitor, because a background thread may write
   * it while other threads read it.
   */
  private void setActive(boolean active) {
    synchronized (this) {
      this.active = active;
    }
  }

  public boolean isActive() {
    synchronized (this) {
      return this.active;
    }
  }

  /**
   * Package entry point to the private check; it returns the check's result.
   */
  static boolean runTryConnect(SessionController3 controller) {
    return controller.tryConnect();
  }

  static {
    // The constants are stored XOR-masked with a five-step key.
    String[] masked = { "", "", "", "" };
    String[] decoded = new String[masked.length];
    for (int n = 0; n < masked.length; n++) {
      char[] chars = masked[n].toCharArray();
      int idx = 0;
      do {
        int key;
        switch (idx % 5) {
          case 0:
            key = 93;
            break;
          case 1:
            key = 52;
            break;
          case 2:
            key = 66;
            break;
          case 3:
            key = 120;
            break;
          default:
            key = 103;
            break;
        }
        chars[idx] = (char) (chars[idx] ^ key);
        idx++;
      } while (idx < chars.length);
      decoded[n] = new String(chars).intern();
    }
    STATUS_MESSAGE = decoded[0];
    MISSING_NAME_MESSAGE = decoded[1];
    THREAD_NAME = decoded[2];
    SPARE_TEXT = decoded[3];
  }
}
