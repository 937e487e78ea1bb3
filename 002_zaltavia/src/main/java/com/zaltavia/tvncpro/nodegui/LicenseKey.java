/*
 * Holds a license key string and checks it through static flags that initialize() sets once.
 * initialize() records whether PlatformDetector reports set A, and on such platforms it also needs
 * WindowsTLALicenseUtils to be available before it marks the check done. isValidKey and
 * queryStatus read those flags: before the check is done they reject, on platforms outside set A
 * they accept any key of KEY_LENGTH characters, and otherwise they defer to the native utility.
 * Instance methods pass the stored key to these static checks.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.jni.license.WindowsTLALicenseUtils;

import java.io.Serializable;

public final class LicenseKey implements Cloneable, Serializable {

/**
 * Exact number of characters a key must have, so a key of 20 or 22 characters fails isValidKey
 * before any native check.
 */
public static final int KEY_LENGTH = 21;
  
  private static final int TRIAL_LIMIT = 5;
  private static final boolean unusedFlag = false;
  private static final String hiddenTag = "";
  private static final String labelPrefix = "";
  private static boolean validated = unusedFlag;
  private static boolean checkDone = unusedFlag;
  private static boolean checkStarted = unusedFlag;
  private String key = null;

  static final long serialVersionUID = -3469679850247133828L;

  public static boolean initialize() {
    if (checkStarted)
      return false;
    // checkStarted is set before the check runs, so any later call returns false even if the first
    // one failed, and checkDone then stays false.
    checkStarted = true;
    if (AppContext.platformDetector == null)
      AppContext.platformDetector = new PlatformDetector();
    if (AppContext.platformDetector != null)
      validated = AppContext.platformDetector.isKnownPlatformSetA();
    checkDone = false;
    if (validated) {
      if (WindowsTLALicenseUtils.isAvailable() == false)
        return false;
    }
    checkDone = true;
    return true;
  }

  public LicenseKey(String key) {
    if (checkDone == false)
      initialize();
    setKey(key);
  }

  public LicenseKey() {
    this(null);
  }

  public static boolean isValidKey(String key) {
    try {
      if (checkDone == false)
        return false;
    } catch (NullPointerException npe) {
      throw npe;
    }
    try {
      // A null key throws NullPointerException here, because the catch rethrows it.
      if (key.length() != KEY_LENGTH)
        return false;
    } catch (NullPointerException npe) {
      throw npe;
    }
    try {
      if (validated == false)
        return true;
    } catch (NullPointerException npe) {
      throw npe;
    }
    try {
      return WindowsTLALicenseUtils.isValidDialupLicense(key, TrapCode.isTestBuild());
    } catch (NullPointerException npe) {
      return false;
    }
  }

  public static int queryStatus(String key) {
    try {
      if (checkDone == false)
        return LicenseState.STATE_NONE;
    } catch (NullPointerException npe) {
      throw npe;
    }
    try {
      // unusedFlag is false, so platforms outside set A get TRIAL_LIMIT without the key being
      // looked at.
      if (validated == unusedFlag)
        return TRIAL_LIMIT;
    } catch (NullPointerException npe) {
      throw npe;
    }
    try {
      if (isValidKey(key) == false)
        return LicenseState.STATE_NONE;
    } catch (NullPointerException npe) {
      throw npe;
    }
    try {
      return WindowsTLALicenseUtils.getDialupUserCount(key, TrapCode.isTestBuild());
    } catch (NullPointerException npe) {
      return LicenseState.STATE_NONE;
    }
  }

  public boolean isValid() {
    return isValidKey(getKey());
  }

  public void setKey(String key) {
    this.key = key;
  }

  public String getKey() {
    return key;
  }

  public int getStatus() {
    return queryStatus(getKey());
  }

  @Override
  public Object clone() {
    LicenseKey dupKey = null;
    try {
      dupKey = (LicenseKey) (super.clone());
      dupKey.setKey(new String(getKey()));
    } catch (NullPointerException npe) {
      dupKey = null;
    } catch (CloneNotSupportedException cnse) {
      dupKey = null;
    }
    try {
      if (dupKey == null)
        return null;
    } catch (NullPointerException npe) {
      throw npe;
    }
    return dupKey;
  }

  @Override
  public String toString() {
    return labelPrefix + getKey();
  }
}
