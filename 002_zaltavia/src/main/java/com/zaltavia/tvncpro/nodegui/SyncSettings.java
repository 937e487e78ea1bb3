/*
 * Holds three persisted settings (an enabled flag, a hidden flag and a title) plus an in-memory
 * summary, and moves them to and from SettingsStore under the node given by
 * AppContext.settingsNode(). syncAll loads each persisted value through its sync helper and
 * saveAll writes each through its save helper. Each helper resets SettingsStore's failure state
 * first, so success is judged per setting. saveAll keeps the message of the last failed write and
 * records it with setFailure; the summary is neither loaded nor saved, only shown by toString.
 */
package com.zaltavia.tvncpro.nodegui;

import java.io.Serializable;

public final class SyncSettings implements Cloneable, Serializable {
  static final long serialVersionUID = 7813984682308568923L;

  /**
   * Defaults used both as initial field values and as fallback values when reading settings.
   */
  private static final boolean enabledKey = false;
  private static final boolean verboseFlag = false;
  private static final String defaultTag = "";
  private static final String unusedTag = "";

  /**
   * Preference keys for the three persisted settings, set once in the static initializer through
   * decode.
   */
  private static final String enabledKey2;
  private static final String hiddenKey;
  private static final String titleKey;

  // Instance variables
  private boolean enabled = enabledKey;
  private boolean hidden = verboseFlag;
  private String title = defaultTag;
  private String summary = defaultTag;

  /**
   * Four text pieces that toString places between the field values.
   */
  private static final String[] lookup;

  static {
    hiddenKey = decode("");
    titleKey = decode("");
    enabledKey2 = decode("");
    String[] values = new String[4];
    for (int idx = 0; idx < values.length; idx++) {
      values[idx] = decode("");
    }
    lookup = values;
  }

  // Decodes an obfuscated string constant
  private static String decode(String encoded) {
    // Each character is XORed with the key entry at its index modulo 5, so the key repeats every
    // five characters; the result is interned.
    int[] key = {0x6c, 0x46, 0x27, 0x28, 0x2e };
    char[] chars = encoded.toCharArray();
    for (int idx = 0; idx < chars.length; idx++) {
      chars[idx] = (char) (chars[idx] ^ key[idx % 5]);
    }
    return new String(chars).intern();
  }

  // Helper methods for sync operations
  private boolean syncEnabled() {
    // enabled is read twice: the value read with argument 2, falling back to enabledKey, becomes
    // the fallback for the read with argument 1, whose result is stored.
    SettingsStore.reset();
    boolean defaultValue = SettingsStore.getBoolean(2, AppContext.settingsNode(), enabledKey2, enabledKey);
    boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), enabledKey2, defaultValue);
    setEnabled(value);
    // Success comes from SettingsStore.isFailed after the reads, which is why reset runs first: a
    // failure left by an earlier call would otherwise count against this one.
    return !SettingsStore.isFailed();
  }

  private boolean saveEnabled() {
    SettingsStore.reset();
    boolean value = getEnabled();
    // Writes use argument 1 only, so the source read with argument 2 in syncEnabled and syncTitle
    // is not written by this class.
    return SettingsStore.setBoolean(1, AppContext.settingsNode(), enabledKey2, value);
  }

  private boolean syncHidden() {
    SettingsStore.reset();
    // hidden is read once, with argument 1 only, falling back to verboseFlag.
    boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), hiddenKey, verboseFlag);
    setHidden(value);
    return !SettingsStore.isFailed();
  }

  private boolean saveHidden() {
    SettingsStore.reset();
    boolean value = getHidden();
    return SettingsStore.setBoolean(1, AppContext.settingsNode(), hiddenKey, value);
  }

  private boolean syncTitle() {
    SettingsStore.reset();
    // Same two-step read as for enabled: the argument 2 value, defaulting to defaultTag, is the
    // fallback for the argument 1 read.
    String defaultValue = SettingsStore.getString(2, AppContext.settingsNode(), titleKey, defaultTag);
    String value = SettingsStore.getString(1, AppContext.settingsNode(), titleKey, defaultValue);
    setTitle(value);
    return !SettingsStore.isFailed();
  }

  private boolean saveTitle() {
    SettingsStore.reset();
    String value = getTitle();
    return SettingsStore.setString(1, AppContext.settingsNode(), titleKey, value);
  }

  // Public methods
  public void setEnabled(boolean enabledVal) {
    enabled = enabledVal;
  }

  public boolean getEnabled() {
    return enabled;
  }

  public void setHidden(boolean hiddenVal) {
    hidden = hiddenVal;
  }

  public boolean getHidden() {
    return hidden;
  }

  public void setTitle(String str) {
    title = str;
  }

  public String getTitle() {
    return title;
  }

  public void setSummary(String str) {
    summary = str;
  }

  public String getSummary() {
    return summary;
  }

  public boolean syncAll() {
    // Every sync helper runs even after an earlier one fails, so one failing setting does not stop
    // the others from loading; the result is true only if all three succeed.
    boolean success = true;
    if (!syncEnabled())
      success = false;
    if (!syncHidden())
      success = false;
    if (!syncTitle())
      success = false;
    return success;
  }

  public boolean saveAll() {
    boolean success = true;
    String lastError = null;

    // Each failure replaces lastError, so with several failures only the last one's message is
    // kept; for example, if enabled and title both fail, title's message is passed to setFailure.
    if (!saveEnabled()) {
      success = false;
      lastError = SettingsStore.getLastMessage();
    }
    if (!saveHidden()) {
      success = false;
      lastError = SettingsStore.getLastMessage();
    }
    if (!saveTitle()) {
      success = false;
      lastError = SettingsStore.getLastMessage();
    }

    if (!success) {
      SettingsStore.setFailure(true, lastError);
    }

    return success;
  }

  @Override
  public Object clone() {
    SyncSettings copy = null;
    try {
      // super.clone makes a shallow copy, so the String fields are shared with the original, which
      // is harmless because String is immutable.
      copy = (SyncSettings) super.clone();
    } catch (CloneNotSupportedException ex) {
      copy = null;
    }
    return (copy == null) ? null : copy;
  }

  @Override
  public String toString() {
    // Interleaves the lookup pieces, in the order 1, 3, 0, 2, with enabled, hidden, title and
    // summary.
    return lookup[1] + enabled + lookup[3] + hidden + lookup[0] + title + lookup[2] + summary;
  }
}
