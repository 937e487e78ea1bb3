/*
 * Static constants for license states, plus helpers that classify a state code and map it to a
 * message from a fixed table of four entries.
 */
package com.zaltavia.tvncpro.nodegui;

public final class LicenseState {

  public static final int STATE_NONE      = -1;
  public static final int STATE_VALID     =  0;
  public static final int STATE_PENDING   =  2;
  public static final int STATE_LOCKED    =  3;
  public static final int STATE_SUSPENDED =  4;
  public static final int STATE_EXPIRED   =  5;
  public static final int STATE_REVOKED   =  6;

  private static final String messages[];

  static {
	  String[] decoded = new String[4];
	  decoded[0] = "";
	    decoded[1] = "";
	    decoded[2] = "";
	    decoded[3] = "";
	    messages = decoded;
  }

  private LicenseState() {
  }

  public static boolean isKnownState(int licenseState) {
    boolean known = false;
    switch (licenseState) {
    case STATE_NONE:
    case STATE_EXPIRED:
    case STATE_PENDING:
    case STATE_LOCKED:
    case STATE_SUSPENDED:
    case STATE_REVOKED:
      known = true;
      break;
    default:
    }
    return known;
  }

  /**
   * Only STATE_NONE, STATE_EXPIRED and STATE_REVOKED are rejected, so any other int, including
   * codes not listed here, counts as usable.
   */
  public static boolean isUsable(int licenseState) {
    switch (licenseState) {
    case STATE_NONE:
    case STATE_EXPIRED:
    case STATE_REVOKED:
      return false;
    default:
      break;
    }
    return true;
  }

  /**
   * Gives the same result as isUsable for every input.
   */
  public static boolean isActive(int licenseState) {
    return isUsable(licenseState);
  }

  /**
   * Four states map to table entries in reverse order, NONE to index 3 through REVOKED to 0, and
   * any other code, such as STATE_LOCKED, yields "".
   */
  public static String getStateMessage(int licenseState) {
    String message = null;
    switch (licenseState) {
    case STATE_NONE:
      message = messages[3];
      break;
    case STATE_VALID:
      message = messages[2];
      break;
    case STATE_EXPIRED:
      message = messages[1];
      break;
    case STATE_REVOKED:
      message = messages[0];
      break;
    default:
      message = "";
    }
    if (message == null)
      message = "";
    return message;
  }
}
