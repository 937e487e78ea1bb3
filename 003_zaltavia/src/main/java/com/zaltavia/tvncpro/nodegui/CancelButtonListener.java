/*
 * Routes a click on the dialog's cancel button back to its ConfirmDialog. The listener keeps the
 * owning dialog and compares each action's command to a string built once at class load. On a
 * match it calls ConfirmDialog.dismiss, which marks the dialog dismissed and then hides and
 * disposes it.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelButtonListener implements ActionListener
{
  final ConfirmDialog owner;
  /**
   * Set only by the static block below. Events with any other command leave the dialog untouched.
   */
  private static final String command;

  // decodes the masked command string
  static
  {
    // Each character is XORed in place with one of five keys picked by its index mod 5; for
    // example, index 7 gives 7 % 5 = 2 and key 56.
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
            key = 45;
            break;

          case 1:
            key = 119;
            break;

          case 2:
            key = 56;
            break;

          case 3:
            key = 3;
            break;

          default:
            key = 111;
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

  CancelButtonListener(ConfirmDialog dialog)
  { this.owner = dialog; }

  @Override
  public void actionPerformed(ActionEvent event)
  {
    if (event == null)
    { return; }
    // dismiss, unlike hideDialog, sets the dismissed flag to true first, so isDismissed reports a
    // cancel once the dialog closes.
    if (event.getActionCommand().equals(command))
    { ConfirmDialog.dismiss(owner); }
  }
}
