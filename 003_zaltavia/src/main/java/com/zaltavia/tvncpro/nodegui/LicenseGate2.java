/*
 * Gates on a license check. It lazily creates the shared AppContext.licenseCheck and asks whether
 * a dialog is needed; if not, the check passes. Otherwise it shows a LicenseDialog and accepts
 * only result 2. Any other result is logged through DebugLog and the check fails. Its three
 * messages come from the static block run at class load.
 */
package com.zaltavia.tvncpro.nodegui;

public final class LicenseGate2
{
  private static final boolean enabled = false;

  private static final String strings[];

  private LicenseGate2() {}

  public static boolean checkLicense()
  {
    boolean dialogRequired = false;

    // Created on first call and kept in AppContext, so later calls reuse the same instance.
    if (AppContext.licenseCheck == null)
    { AppContext.licenseCheck = new LicenseCheck(); }

    if (AppContext.licenseCheck != null)
    { dialogRequired = AppContext.licenseCheck.isDialogRequired(); }

    if (!dialogRequired)
    { return true; }

    // The dialog has a null owner and takes its text from strings[1].
    LicenseDialog dialog = new LicenseDialog(null, strings[1]);
    int licenseResult = dialog.showDialog();

    // Only result 2 passes. For example, result 0 logs strings[2] + strings[0] + "0" and returns
    // false.
    if (licenseResult == 2)
    {
      return true;
    }
    else
    {
      showError(strings[0] + licenseResult);
      return false;
    }
  }

  /**
   * Gives the same result as checkLicense.
   */
  public static boolean verifyLicense()
  { return checkLicense(); }

  private static void showError(String message)
  {
    if (message != null)
    {
      // Null messages are dropped, and others get the strings[2] prefix.
      DebugLog.log(strings[2] + message);
    }
  }

  // decodes the masked string table
  static
  {
    // Three passes, each XORing one string with a five-key cycle: the default case fills
    // values[0], mode 0 fills values[1], and mode 1 fills values[2] and ends the loop.
    String values[] = new String[3];
    int index = 0;
    int mode = -1;
    String encoded = "";
    decode:
    for(;;)
    {
      char chars[] = encoded.toCharArray();
      int length = chars.length;
      int pos = 0;
      boolean check = length > 1;
      do
      {
        if(!check)
        {
          int at = pos;
          do
          {
            int key;
            switch(pos % 5)
            {
            case 0:
              key = 84;
              break;

            case 1:
              key = 85;
              break;

            case 2:
              key = 58;
              break;

            case 3:
              key = 11;
              break;

            default:
              key = 105;
              break;
            }
            chars[at] = (char)(chars[at] ^ key);
            pos++;
          } while(length == 0);
          check = true;
        } else
        {
          if(length <= pos)
            break;
          check = false;
        }
      } while(true);
      String decoded = (new String(chars)).intern();
      switch(mode)
      {
      case 0:
        values[index] = decoded;
        index = 2;
        encoded = "";
        mode = 1;
        break;

      case 1:
        values[index] = decoded;
        break decode;

      default:
        values[index] = decoded;
        index = 1;
        encoded = "";
        mode = 0;
        break;
      }
    }
    strings = values;
  }
}
