/*
 * Holds connection options and moves five of them (autoConnect, timeout, retries, compression and
 * username) between its fields and SettingsStore under the node from AppContext.settingsNode().
 * Each load helper resets the store, reads the key with first argument 2, and passes that result
 * as the default for a read with first argument 1. It then stores the value through the setter and
 * reports success from isFailed. Each save helper writes the getter's value with first argument 1.
 * loadAll and saveAll run all five helpers in turn, while password, host and domain stay in memory
 * only. clone copies host and domain through DialogUtil, and toString masks the password.
 */
package com.zaltavia.tvncpro.nodegui;

import java.io.Serializable;

// Connection settings that can be loaded from and saved to the settings store.
public final class ConnectionSettings implements Cloneable, Serializable {
  static final long serialVersionUID = 7813984682308568923L;

  private static final boolean ENABLED_DEFAULT = false;
  private static final boolean SYNC_DEFAULT = false;
  private static final String EMPTY_DEFAULT = "";

  private boolean autoConnect;
  private int timeout;
  private int retries;
  private boolean compression;
  private String username;
  private String password;
  private String host;
  private String domain;

  public ConnectionSettings() {
    autoConnect = SYNC_DEFAULT;
    // The -1 given to timeout and retries here is the same last default that syncTimeout and
    // syncRetries pass to getInt.
    timeout = -1;
    retries = -1;
    compression = ENABLED_DEFAULT;
    username = EMPTY_DEFAULT;
    password = null;
    host = null;
    domain = null;
  }

  private static final String autoConnectKey;
  private static final String timeoutKey;
  private static final String retriesKey;
  private static final String compressionKey;
  private static final String usernameKey;
  private static final String[] LABELS;
  
  static {
    compressionKey = "Compression";
    timeoutKey = "Timeout";
    autoConnectKey = "AutoConnect";
    retriesKey = "Retries";
    usernameKey = "UserName";
    // toString reads these in the order 4, 3, 0, 2, 1, which gives the labels for autoConnect,
    // timeout, retries, password and host.
    String[] labels = new String[5];
    labels[0] = ", retries=";
    labels[1] = ", host=";
    labels[2] = ", password=";
    labels[3] = ", timeout=";
    labels[4] = "autoConnect=";
    LABELS = labels;
  }

  // Load autoConnect from the settings store.
  private boolean syncAutoConnect() {
    // The reset comes first so that isFailed at the end reflects only the two reads below.
    SettingsStore.reset();
    // SYNC_DEFAULT is the default only for the argument-2 read, and its result becomes the default
    // for the argument-1 read. The other four load helpers follow the same two-step pattern.
    boolean fallback = SettingsStore.getBoolean(2, AppContext.settingsNode(), autoConnectKey, SYNC_DEFAULT);
    boolean ret = SettingsStore.getBoolean(1, AppContext.settingsNode(), autoConnectKey, fallback);
    setAutoConnect(ret);
    // The setter has already run even if a read failed, so the field holds whatever the reads
    // returned and the false result only reports the failure.
    return !SettingsStore.isFailed();
  }

  // Store autoConnect in the settings store.
  private boolean isAutoConnectStored() {
    SettingsStore.reset();
    boolean val = isAutoConnect();
    // Unlike the load helpers, success here is the return value of setBoolean rather than
    // isFailed.
    return SettingsStore.setBoolean(1, AppContext.settingsNode(), autoConnectKey, val);
  }

  // Load timeout from the settings store.
  private boolean syncTimeout() {
    SettingsStore.reset();
    int fallback = SettingsStore.getInt(2, AppContext.settingsNode(), timeoutKey, -1);
    int ret = SettingsStore.getInt(1, AppContext.settingsNode(), timeoutKey, fallback);
    setTimeout(ret);
    return !SettingsStore.isFailed();
  }

  // Store timeout in the settings store.
  private boolean isTimeoutStored() {
    SettingsStore.reset();
    int val = getTimeout();
    return SettingsStore.setInt(1, AppContext.settingsNode(), timeoutKey, val);
  }

  // Load retries from the settings store.
  private boolean syncRetries() {
    SettingsStore.reset();
    int fallback = SettingsStore.getInt(2, AppContext.settingsNode(), retriesKey, -1);
    int ret = SettingsStore.getInt(1, AppContext.settingsNode(), retriesKey, fallback);
    setRetries(ret);
    return !SettingsStore.isFailed();
  }

  // Store retries in the settings store.
  private boolean isRetriesStored() {
    SettingsStore.reset();
    int val = getRetries();
    return SettingsStore.setInt(1, AppContext.settingsNode(), retriesKey, val);
  }

  // Load compression from the settings store.
  private boolean syncCompression() {
    SettingsStore.reset();
    boolean fallback = SettingsStore.getBoolean(2, AppContext.settingsNode(), compressionKey, ENABLED_DEFAULT);
    boolean ret = SettingsStore.getBoolean(1, AppContext.settingsNode(), compressionKey, fallback);
    setCompression(ret);
    return !SettingsStore.isFailed();
  }

  // Store compression in the settings store.
  private boolean isCompressionStored() {
    SettingsStore.reset();
    boolean val = isCompression();
    return SettingsStore.setBoolean(1, AppContext.settingsNode(), compressionKey, val);
  }

  // Load username from the settings store.
  private boolean syncUsername() {
    SettingsStore.reset();
    String fallback = SettingsStore.getString(2, AppContext.settingsNode(), usernameKey, EMPTY_DEFAULT);
    String ret = SettingsStore.getString(1, AppContext.settingsNode(), usernameKey, fallback);
    setUsername(ret);
    return !SettingsStore.isFailed();
  }

  // Store username in the settings store.
  private boolean isUsernameStored() {
    SettingsStore.reset();
    String val = getUsername();
    return SettingsStore.setString(1, AppContext.settingsNode(), usernameKey, val);
  }

  public void setAutoConnect(boolean b) {
    autoConnect = b;
  }

  public boolean isAutoConnect() {
    return autoConnect;
  }

  // Set the timeout.
  public void setTimeout(int i) {
    timeout = i;
  }

  public int getTimeout() {
    return timeout;
  }

  // Set the retry count.
  public void setRetries(int i) {
    retries = i;
  }

  public int getRetries() {
    return retries;
  }

  // Set whether to use compression.
  public void setCompression(boolean b) {
    compression = b;
  }

  public boolean isCompression() {
    return compression;
  }

  // Set the user name.
  public void setUsername(String s) {
    username = s;
  }

  public String getUsername() {
    return username;
  }

  // Set the password.
  public void setPassword(String s) {
    password = s;
  }

  public String getPassword() {
    return password;
  }

  // Set the host.
  public void setHost(String s) {
    host = s;
  }

  public String getHost() {
    return host;
  }

  // Set the domain.
  public void setDomain(String s) {
    domain = s;
  }

  public String getDomain() {
    return domain;
  }

  // Load autoconnect, timeout, retries, compression, username.
  public boolean loadAll() {
    boolean ret = true;
    // Every helper runs even after an earlier one fails, so all five fields are still updated. ret
    // only records whether at least one helper reported failure.
    if (!syncAutoConnect()) {
      ret = false;
    }
    if (!syncTimeout()) {
      ret = false;
    }
    if (!syncRetries()) {
      ret = false;
    }
    if (!syncCompression()) {
      ret = false;
    }
    if (!syncUsername()) {
      ret = false;
    }
    return ret;
  }

  // Save current state of autoconnect, timeout, retries, compression, username.
  public boolean saveAll() {
    boolean ret = true;
    String msg = null;
    if (!isAutoConnectStored()) {
      ret = false;
      // msg is overwritten by each failing field, so it ends up holding the message of the last
      // field that failed, in the order autoConnect, timeout, retries, compression, username.
      msg = SettingsStore.getLastMessage();
    }
    if (!isTimeoutStored()) {
      ret = false;
      msg = SettingsStore.getLastMessage();
    }
    if (!isRetriesStored()) {
      ret = false;
      msg = SettingsStore.getLastMessage();
    }
    if (!isCompressionStored()) {
      ret = false;
      msg = SettingsStore.getLastMessage();
    }
    if (!isUsernameStored()) {
      ret = false;
      msg = SettingsStore.getLastMessage();
    }
    if (!ret) {
      // The failure is recorded once, after all five writes, because each save helper calls reset
      // before its own write.
      SettingsStore.setFailure(true, msg);
    }
    return ret;
  }

  @Override
  public Object clone() {
    ConnectionSettings cs = null;
    try {
      // super.clone makes a field-by-field copy, and then host and domain are replaced with
      // DialogUtil.copy results while holding this object's lock. The method returns null if
      // super.clone throws.
      cs = (ConnectionSettings)super.clone();
      synchronized (this) {
        cs.host = DialogUtil.copy(host);
        cs.domain = DialogUtil.copy(domain);
      }
    } catch (CloneNotSupportedException e) {}

    if (cs == null) {
      return null;
    } else {
      return cs;
    }
  }

  @Override
  public String toString() {
    // With a fresh object this produces "autoConnect=false, timeout=-1, retries=-1, password=null,
    // host=null". A non-null password always prints as eight asterisks, and username and domain
    // are not included.
    return LABELS[4] + autoConnect + LABELS[3] + timeout + LABELS[0] + retries + LABELS[2] + (password == null ? null : "********") + LABELS[1] + host;
  }

  // XOR-decodes a stored key or label.
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
      case 0:
        key = 12;
        break;
      case 1:
        key = 110;
        break;
      case 2:
        key = 62;
        break;
      case 3:
        key = 58;
        break;
      default:
        key = 16;
        break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  private boolean enabled;

  public void setEnabled(boolean b) {
    enabled = b;
  }
}
