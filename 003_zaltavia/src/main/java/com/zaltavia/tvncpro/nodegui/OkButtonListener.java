/*
 * Routes the OK button's click back to its ConfirmDialog. When the event's command matches a
 * string built at class load, it clears the dismissed flag and hides and disposes the dialog, so
 * isDismissed reports false for OK.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkButtonListener implements ActionListener
{
  final ConfirmDialog owner;
  /**
   * Set only by the static block below. Events with other commands are ignored.
   */
  private static final String command;

  // decodes the masked command string
  static
  {
    // Each character is XORed with one of five keys picked by its index mod 5; for example, index
    // 3 uses key 4.
    char chars[] = "".toCharArray();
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
            key = 105;
            break;

          case 1:
            key = 29;
            break;

          case 2:
            key = 25;
            break;

          case 3:
            key = 4;
            break;

          default:
            key = 124;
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
    command = (new String(chars)).intern();
  }

  OkButtonListener(ConfirmDialog dialog)
  { this.owner = dialog; }

  @Override
  public void actionPerformed(ActionEvent event)
  {
    if (event == null)
    { return; }
    if (event.getActionCommand().equals(command))
    {
      // Clears the flag explicitly, then uses hideDialog, which leaves the flag as set here,
      // unlike dismiss.
      owner.setDismissed(false);
      ConfirmDialog.hideDialog(owner);
    }
  }
}
