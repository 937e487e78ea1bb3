/*
 * Holds one set of viewer preferences and moves five of them (enabled, start index, end index,
 * flag and marker) between its fields and SettingsStore under AppContext.settingsNode(). saveAll
 * reads each key from the store into the fields, and loadAll writes the fields back to the store.
 * Each per-key helper calls SettingsStore.reset first, so its failure check covers only that key.
 * Host, user and password live only in memory and are never stored. clone copies user and password
 * through DialogUtil.copy.
 */
package com.zaltavia.tvncpro.nodegui;

import java.io.Serializable;

public final class PreferenceSettings implements Cloneable, Serializable {
  static final long serialVersionUID = 7813984682308568923L;

  /**
   * Each initial value here matches the fallback passed to the matching store read below: false,
   * -1 or the empty string.
   */
  private boolean enabled = false;

  private int startIndex = -1;
  private int endIndex = -1;

  private boolean flag = false;
  private String marker = "";

  private String host = null;
  private String user = null;
  private String password = null;

  private boolean saveEnabled() {
    SettingsStore.reset();
    String result = enabledKey;
    // This is a two-step lookup, and every key uses the same pattern. The read with selector 2
    // supplies the fallback for the read with selector 1, and false is passed as the fallback of
    // the first read.
    boolean defaultValue = SettingsStore.getBoolean(2, AppContext.settingsNode(), result, false);
    setEnabled(SettingsStore.getBoolean(1, AppContext.settingsNode(), result, defaultValue));
    // Success is judged by the store's failure state after both reads, which is why reset runs
    // first.
    return !SettingsStore.isFailed();
  }

  private boolean loadEnabled() {
    SettingsStore.reset();
    String result = enabledKey;
    boolean value = getEnabled();
    // The write uses selector 1 only. Selector 2 is only ever read in this class.
    return SettingsStore.setBoolean(1, AppContext.settingsNode(), result, value);
  }

  private boolean saveStartIndex() {
    SettingsStore.reset();
    String result = startIndexKey;
    // The fallback of -1 is the same as the field's initial value.
    int defaultValue = SettingsStore.getInt(2, AppContext.settingsNode(), result, -1);
    setStartIndex(SettingsStore.getInt(1, AppContext.settingsNode(), result, defaultValue));
    return !SettingsStore.isFailed();
  }

  private boolean loadStartIndex() {
    SettingsStore.reset();
    String result = startIndexKey;
    int value = getStartIndex();
    return SettingsStore.setInt(1, AppContext.settingsNode(), result, value);
  }

  private boolean saveEndIndex() {
    SettingsStore.reset();
    String result = endIndexKey;
    int defaultValue = SettingsStore.getInt(2, AppContext.settingsNode(), result, -1);
    setEndIndex(SettingsStore.getInt(1, AppContext.settingsNode(), result, defaultValue));
    return !SettingsStore.isFailed();
  }

  private boolean loadEndIndex() {
    SettingsStore.reset();
    String result = endIndexKey;
    int value = getEndIndex();
    return SettingsStore.setInt(1, AppContext.settingsNode(), result, value);
  }

  private boolean saveFlag() {
    SettingsStore.reset();
    String result = flagKey;
    boolean defaultValue = SettingsStore.getBoolean(2, AppContext.settingsNode(), result, false);
    setFlag(SettingsStore.getBoolean(1, AppContext.settingsNode(), result, defaultValue));
    return !SettingsStore.isFailed();
  }

  private boolean loadFlag() {
    SettingsStore.reset();
    String result = flagKey;
    boolean value = getFlag();
    return SettingsStore.setBoolean(1, AppContext.settingsNode(), result, value);
  }

  private boolean saveMarker() {
    SettingsStore.reset();
    String result = markerKey;
    String defaultValue = SettingsStore.getString(2, AppContext.settingsNode(), result, "");
    setMarker(SettingsStore.getString(1, AppContext.settingsNode(), result, defaultValue));
    return !SettingsStore.isFailed();
  }

  private boolean loadMarker() {
    SettingsStore.reset();
    String result = markerKey;
    String value = getMarker();
    return SettingsStore.setString(1, AppContext.settingsNode(), result, value);
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean getEnabled() {
    return enabled;
  }

  public void setStartIndex(int startIndex) {
    this.startIndex = startIndex;
  }

  public int getStartIndex() {
    return startIndex;
  }

  public void setEndIndex(int endIndex) {
    this.endIndex = endIndex;
  }

  public int getEndIndex() {
    return endIndex;
  }

  public void setFlag(boolean flag) {
    this.flag = flag;
  }

  public boolean getFlag() {
    return flag;
  }

  public void setMarker(String marker) {
    this.marker = marker;
  }

  public String getMarker() {
    return marker;
  }

  public void setHost(String host) {
    this.host = host;
  }

  public String getHost() {
    return host;
  }

  public void setUser(String user) {
    this.user = user;
  }

  public String getUser() {
    return user;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public String getPassword() {
    return password;
  }

  /**
   * Copies the stored values into the fields. Every key is tried even after an earlier one fails,
   * so one bad key doesn't leave later fields stale. The result is false if any key failed.
   */
  public boolean saveAll() {
    boolean status = true;
    if (!saveEnabled())
      status = false;
    if (!saveStartIndex())
      status = false;
    if (!saveEndIndex())
      status = false;
    if (!saveFlag())
      status = false;
    if (!saveMarker())
      status = false;
    return status;
  }

  /**
   * Writes the five fields into the store and tries every key. Only the message from the last
   * failing key is kept: if enabled and marker both fail, the marker message is kept. That message
   * is reported once through setFailure after all writes, and the method then returns false.
   */
  public boolean loadAll() {
    String message = null;
    boolean status = true;
    if (!loadEnabled()) {
      status = false;
      message = SettingsStore.getLastMessage();
    }
    if (!loadStartIndex()) {
      status = false;
      message = SettingsStore.getLastMessage();
    }
    if (!loadEndIndex()) {
      status = false;
      message = SettingsStore.getLastMessage();
    }
    if (!loadFlag()) {
      status = false;
      message = SettingsStore.getLastMessage();
    }
    if (!loadMarker()) {
      status = false;
      message = SettingsStore.getLastMessage();
    }
    if (!status) {
      SettingsStore.setFailure(true, message);
    }
    return status;
  }

  @Override
  public Object clone() {
    PreferenceSettings clone = null;
    try {
      // super.clone makes a shallow copy. The class implements Cloneable, so this call does not
      // throw, and the null return below is not reached.
      clone = (PreferenceSettings) super.clone();
      // user and password are replaced with DialogUtil.copy results while this object's lock is
      // held. host and marker stay shared with the original.
      synchronized (this) {
        clone.user = DialogUtil.copy(user);
        clone.password = DialogUtil.copy(password);
      }
    } catch (CloneNotSupportedException cns) {
      return null;
    }
    return clone;
  }

  private static final boolean debugFlag = false;

  private static final boolean verbose = false;

  @Override
  public String toString() {
    // The text includes host and user but never password, flag or marker. strings[4] down to
    // strings[0] are the separators placed before each value.
    return strings[4] + enabled + strings[3] + startIndex + strings[2] + endIndex + strings[1] + host + strings[0] + user;
  }

  private static final String enabledKey;
  private static final String startIndexKey;
  private static final String endIndexKey;
  private static final String flagKey;
  private static final String markerKey;
  private static final String emptyString = "";

  private static final String[] strings;
  static {
    enabledKey = decode("");
    flagKey = decode("");
    endIndexKey = decode("");
    markerKey = decode("");
    startIndexKey = decode("");
    String[] decoded = new String[5];
    decoded[0] = decode("");
    decoded[1] = decode("");
    decoded[2] = decode("");
    decoded[3] = decode("");
    decoded[4] = decode("");
    strings = decoded;
  }

  // Reverses the XOR obfuscation applied to the string constants.
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    int index = 0;
    do {
      int key;
      // The key repeats every five characters according to position: index 7 uses 7 % 5 = 2, the
      // third case. The result is interned so equal constants share one instance.
      switch (index % 5) {
        case 0:
          key = 70;
          break;
        case 1:
          key = 116;
          break;
        case 2:
          key = 46;
          break;
        case 3:
          key = 30;
          break;
        default:
          key = 1;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
      index++;
    } while (index < chars.length);
    return new String(chars).intern();
  }

}
