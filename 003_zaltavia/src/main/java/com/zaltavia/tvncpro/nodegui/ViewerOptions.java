/*
 * Holds viewer settings in plain fields and moves six of them (auto-connect, port, timeout, host,
 * user, password) to and from SettingsStore under SettingsRoot.node(). Each read method makes a
 * lookup with first argument 2 and passes its result as the default to a lookup with first
 * argument 1. The result of the second lookup goes through the public setter. Each write method
 * stores the getter's value with first argument 1 only. Proxy, path and fullscreen are kept,
 * cloned and printed but not persisted by this class.
 */
package com.zaltavia.tvncpro.nodegui;

import java.io.Serializable;

public final class ViewerOptions implements Cloneable, Serializable
{
  /**
   * Serial version UID.
   */
  static final long serialVersionUID = -7849452750219864306L;

  
  //
  // Settings data.
  //
  
  /**
   * Default setting values.
   */
  private static final boolean defaultAutoConnect = false;
  private static final boolean defaultFullscreen = false;  
  private static final String defaultHost = "";
  private static final String defaultUser = "";
  private static final String defaultPassword = "";
  private static final String defaultProxy = "";
  private static final String defaultPath = "";
  
  public static final boolean verbose = false;
  
  
  /**
   * Constant symbolic key names for settings storage.
   */
  private static final String keyAutoConnect;
  /**
   * keyPort and the other five key names are assigned once, from decoded strings, at the end of
   * the last static block.
   */
  private static final String keyPort;
  private static final String keyTimeout;
  private static final String keyHost;
  private static final String keyUser;
  private static final String keyPassword;  
  
  
  //
  // Settings values.
  //
  
  /**
   * Settings values. 
   */
  private boolean autoConnect = defaultAutoConnect;
  /**
   * port and timeout have no named default: -1 is both their initial value and the fallback their
   * read methods pass to the first lookup.
   */
  private int port = -1;
  private int timeout = -1;  
  private String host = defaultHost;
  private String user = defaultUser;
  private String password = defaultPassword;
  private String proxy = defaultProxy;
  /**
   * Not covered by readAll or writeAll; only setPath changes it after construction.
   */
  private String path = defaultPath;
  private boolean fullscreen = defaultFullscreen;
  
  
  
  //
  // Settings access methods.
  //
  
  /**
   * Auto connect setting.
   */
  private boolean readAutoConnect() {
    // Begins with SettingsStore.reset() and ends with !isFailed(), so the returned flag covers the
    // two lookups made in between.
    SettingsStore.reset();
    // The first lookup's result becomes the default of the second. If getBoolean returns its
    // default when nothing is stored, a value under first argument 1 wins, then one under 2, then
    // defaultAutoConnect.
    boolean val = SettingsStore.getBoolean(
        2, SettingsRoot.node(), 
        keyAutoConnect, defaultAutoConnect);
    setAutoConnect(SettingsStore.getBoolean(
        1, SettingsRoot.node(), 
        keyAutoConnect, val));
    return !SettingsStore.isFailed();
  }
  
  /**
   * Writes only with first argument 1, so a value stored under 2 stays as it was and can still
   * serve as the fallback in later reads.
   */
  private boolean writeAutoConnect() {
    SettingsStore.reset();
    boolean val = this.getAutoConnect();
    return SettingsStore.setBoolean(
        1, SettingsRoot.node(), keyAutoConnect, val);
  }
  
  
  /**
   * Service port.
   */
  private boolean readPort() {
    SettingsStore.reset();    
    // Same two-step lookup as readAutoConnect, with -1 as the last-resort value for the port.
    int val = SettingsStore.getInt(
        2, SettingsRoot.node(), 
        keyPort, -1);
    setPort(SettingsStore.getInt(
        1, SettingsRoot.node(), 
        keyPort, val));
    return !SettingsStore.isFailed();
  }
  
  private boolean writePort() {
    SettingsStore.reset();
    int val = this.getPort();
    return SettingsStore.setInt(
        1, SettingsRoot.node(), keyPort, val);
  }
  
  
  /**
   * Service timeout.
   */
  private boolean readTimeout() {
    SettingsStore.reset();    
    // Same two-step lookup; -1 is the fallback timeout when no earlier value applies.
    int val = SettingsStore.getInt(
        2, SettingsRoot.node(), 
        keyTimeout, -1);
    setTimeout(SettingsStore.getInt(
        1, SettingsRoot.node(), 
        keyTimeout, val));
    return !SettingsStore.isFailed();
  }
  
  private boolean writeTimeout() {
    SettingsStore.reset();
    int val = this.getTimeout();
    return SettingsStore.setInt(
        1, SettingsRoot.node(), keyTimeout, val);
  }
  
  
  /**
   * Remote host setting.
   */
  private boolean readHost() {
    SettingsStore.reset();    
    // Same two-step lookup seeded with defaultHost; setHost stores whatever the second lookup
    // returns without checking it.
    String val = SettingsStore.getString(
        2, SettingsRoot.node(), 
        keyHost, defaultHost);
    setHost(SettingsStore.getString(
        1, SettingsRoot.node(), 
        keyHost, val));
    return !SettingsStore.isFailed();
  }
  
  private boolean writeHost() {
    SettingsStore.reset();
    String val = this.getHost();
    return SettingsStore.setString(
        1, SettingsRoot.node(), keyHost, val);
  }
  
  
  /**
   * Remote host user name setting.
   */
  private boolean readUser() {
    SettingsStore.reset();    
    String val = SettingsStore.getString(
        2, SettingsRoot.node(), 
        keyUser, defaultUser);
    setUser(SettingsStore.getString(
        1, SettingsRoot.node(), 
        keyUser, val));
    return !SettingsStore.isFailed();
  }
  
  private boolean writeUser() {
    SettingsStore.reset();
    String val = this.getUser();
    return SettingsStore.setString(
        1, SettingsRoot.node(), keyUser, val);
  }
  
  
  /**
   * Remote host user name password.
   */
  private boolean readPassword() {
    SettingsStore.reset();    
    // The password goes through the same getString and setString calls as host and user; only
    // toString hides it.
    String val = SettingsStore.getString(
        2, SettingsRoot.node(), 
        keyPassword, defaultPassword);
    setPassword(SettingsStore.getString(
        1, SettingsRoot.node(), 
        keyPassword, val));
    return !SettingsStore.isFailed();
  }
  
  private boolean writePassword() {
    SettingsStore.reset();
    String val = this.getPassword();
    return SettingsStore.setString(
        1, SettingsRoot.node(), keyPassword, val);
  }
  
  
  
  //
  // Basic accessor methods.
  //
  
  /**
   * Set autoconnect.
   */
  public void setAutoConnect(boolean state) {
    this.autoConnect = state;
  }
  
  public boolean getAutoConnect() {
    return this.autoConnect;
  }
  
  
  /**
   * Set service port.
   */
  public void setPort(int port) {
    // No range check: any int, including -1 or a negative number, is stored as given.
    this.port = port;
  }
  
  public int getPort() {
    return this.port;
  }
  
  
  /**
   * Set service timeout.
   */
  public void setTimeout(int seconds) {
    this.timeout = seconds;
  }
  
  public int getTimeout() {
    return this.timeout;
  }
  
  
  /**
   * Set host.
   */
  public void setHost(String name) {
    this.host = name;
  }
  
  public String getHost() {
    return this.host;
  }  
  
  
  /**
   * Set user.
   */
  public void setUser(String name) {
    this.user = name;
  }
  
  public String getUser() {
    return this.user;
  }
  
  
  /**
   * Set password.
   */
  public void setPassword(String phrase) {
    this.password = phrase;
  }
  
  public String getPassword() {
    return this.password;
  }
  
  
  /**
   * Set Proxy.
   */
  public void setProxy(String proxy) {
    this.proxy = proxy;
  }
  
  public String getProxy() {
    return this.proxy;
  }
  
  
  /**
   * Set Path.
   */
  public void setPath(String id) {
    this.path = id;
  }
  
  public String getPath() {
    return this.path;
  }
  
  
  /**
   * Set Fullscreen toggle state.
   */
  public void setFullscreen(boolean state) {
    this.fullscreen = state;
  }
  
  public boolean getFullscreen() {
    return this.fullscreen;
  }
  
  
  
  //
  // Bulk read/write access.
  //
  
  /**
   * Read all settings
   */
  public boolean readAll() {
    // Every read runs even after an earlier one fails, because each result is tested on its own.
    // Example: if only readPort fails, the other five still apply their values and the method
    // returns false.
    boolean b = true;    
    if (!readAutoConnect())
      b = false;    
    if (!readPort())
      b = false;    
    if (!readTimeout())
      b = false;    
    if (!readHost())
      b = false;    
    if (!readUser())
      b = false;    
    if (!readPassword())
      b = false;
    return b;
  }
  
  
  /**
   * Write all settings
   */
  public boolean writeAll() {
    // Holds the message of the latest failing write. If host and user both fail, the user message
    // is the one passed to setFailure.
    String errmsg = null;
    boolean b = true;    
    if (!writeAutoConnect()) {
      b = false;
      errmsg = SettingsStore.getLastMessage();
    }    
    if (!writePort()) {
      b = false;
      errmsg = SettingsStore.getLastMessage();
    }    
    if (!writeTimeout()) {
      b = false;
      errmsg = SettingsStore.getLastMessage();
    }    
    if (!writeHost()) {
      b = false;
      errmsg = SettingsStore.getLastMessage();
    }    
    if (!writeUser()) {
      b = false;
      errmsg = SettingsStore.getLastMessage();
    }    
    if (!writePassword()) {
      b = false;
      errmsg = SettingsStore.getLastMessage();
    }
    // Reported once after all six writes, because each write starts with its own
    // SettingsStore.reset(). The flag and message then describe the batch as a whole.
    if (!b)
    	SettingsStore.setFailure(true, errmsg);
    return b;
  }
  
  
  
  //
  // Utility methods.
  //
  
  /**
   * Cloning.
   */
  public Object clone() {
    Object o = null;
    try {
      // Object.clone copies each field as is, so the copy shares the same String instances. If
      // CloneNotSupportedException were thrown, the method would return null.
      o = super.clone();
    } catch(CloneNotSupportedException e) {
      // not expected, the class is Cloneable
    }
    return o;
  }
  
  
  /**
   * Stringified form.
   */
  public String toString() {
    // Labels are used in the order 1, 4, 5, 2, 6, 0, 3, 7. The password prints as eight asterisks,
    // or as null when the field is null, and proxy is left out.
    return labels[1] + autoConnect + labels[4] + port
                           + labels[5] + timeout + labels[2] + host + labels[6] + user 
                           + labels[0] + (password == null ? null : "********") + labels[3] + path + labels[7] + fullscreen;
  }
  /**
   * Holds eight strings filled by the static block below; only toString reads them.
   */
  private static final String[] labels;
  
  static {
    // Decodes fourteen strings in one labeled loop. i starts at 7, so cases 7 to 12 produce the
    // six key names first. Setting i to -1 then sends the next string through default into
    // temp[0], and cases 0 to 6 fill temp[1] to temp[7]. Case 6 publishes labels and leaves the
    // loop.
    String[] temp = new String[8];
    int i = 7;
    String payload = "";
    int outer = 0;
    // key names are collected here and assigned once after decoding
    String autoConnectName = null;
    String portName = null;
    String timeoutName = null;
    String hostName = null;
    String userName = null;
    String passwordName = null;
    decode:
    for (;;) {
      // Each round restarts from payload, which every case resets before continue decode.
      char[] arr = payload.toCharArray();
      int limit = arr.length;
      int idx = 0;
      int pos = limit;
      char[] working = arr;
      // ready alternates between a length check and decoding one character. With length 3 the
      // sequence is: check, decode 0, check, decode 1, check, decode 2, check, finish.
      boolean ready = limit > 1;
      for (;;) {
        if (!ready) {
          char[] chars = working;
          int point = idx;
          for (;;) {
            char ch = chars[point];
            int mask;
            // The mask depends only on the character's position and repeats every five characters.
            switch (idx % 5) {
              case 0:
                mask = 20;
                break;
              case 1:
                mask = 13;
                break;
              case 2:
                mask = 116;
                break;
              case 3:
                mask = 10;
                break;
              default:
                mask = 80;
                break;
            }
            chars[point] = (char) (ch ^ mask);
            idx++;
            pos = pos;
            // pos holds the length and is never changed, so for any non-empty string this leaves
            // after one character.
            if (pos != 0) {
              break;
            }
            chars = working;
            point = pos;
          }
          ready = true;
        } else {
          pos = pos;
          // Decoding finishes once idx reaches the length; the interned token is then routed by
          // the current value of i.
          if (pos <= idx) {
            String token = new String(working).intern();
            int segment = pos;
            switch (i) {
              case 0:
                temp[outer] = token;
                outer = 2;
                payload = "";
                i = 1;
                continue decode;
              case 1:
                temp[outer] = token;
                outer = 3;
                payload = "";
                i = 2;
                continue decode;
              case 2:
                temp[outer] = token;
                outer = 4;
                payload = "";
                i = 3;
                continue decode;
              case 3:
                temp[outer] = token;
                outer = 5;
                payload = "";
                i = 4;
                continue decode;
              case 4:
                temp[outer] = token;
                outer = 6;
                payload = "";
                i = 5;
                continue decode;
              case 5:
                temp[outer] = token;
                outer = 7;
                payload = "";
                i = 6;
                continue decode;
              case 6:
                temp[outer] = token;
                labels = temp;
                break decode;
              case 7:
                autoConnectName = token;
                payload = "";
                i = 8;
                continue decode;
              case 8:
                timeoutName = token;
                payload = "";
                i = 9;
                continue decode;
              case 9:
                passwordName = token;
                payload = "";
                i = 10;
                continue decode;
              case 10:
                portName = token;
                payload = "";
                i = 11;
                continue decode;
              case 11:
                userName = token;
                payload = "";
                i = 12;
                continue decode;
              case 12:
                hostName = token;
                payload = "";
                i = -1;
                continue decode;
              default:
                temp[outer] = token;
                outer = 1;
                payload = "";
                i = 0;
                continue decode;
            }
          }
          ready = false;
        }
      }
    }
    // The keys are assigned in decode order: autoConnect from case 7, timeout 8, password 9, port
    // 10, user 11, host 12. This differs from the order in which the fields are declared.
    keyAutoConnect = autoConnectName;
    keyTimeout = timeoutName;
    keyPassword = passwordName;
    keyPort = portName;
    keyUser = userName;
    keyHost = hostName;
  }
}
