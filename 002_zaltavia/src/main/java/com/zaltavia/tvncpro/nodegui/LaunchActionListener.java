/*
 * Starts the node release on a separate thread when the releaser's launch command fires.
 * actionPerformed drops null events and any command other than dialog.launchCommand, then hands
 * this listener to a new ReleaseTask, which can reach the releaser through the dialog field.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LaunchActionListener
  implements ActionListener
{
  final ResourceReleaser dialog;
  private static final String threadName = "Release node";
  
  LaunchActionListener(ResourceReleaser releaser)
  {
    dialog = releaser;
  }
  
  // Undoes the XOR masking applied to the string constant.
  private static String decode(String text)
  {
    char[] chars = text.toCharArray();
    for (int index = 0; index < chars.length; index++)
    {
      int key;
      switch (index % 5)
      {
      case 0:
        key = 21;
        break;
      case 1:
        key = 10;
        break;
      case 2:
        key = 30;
        break;
      case 3:
        key = 124;
        break;
      default:
        key = 85;
        break;
      }
      chars[index] = (char)(chars[index] ^ key);
    }
    return new String(chars).intern();
  }
  
  @Override
  public void actionPerformed(ActionEvent event)
  {
    if (event == null) {
      return;
    }
    if (!event.getActionCommand().equals(dialog.launchCommand)) {
      return;
    }
    Thread thread = new Thread(new ReleaseTask(this));
    try
    {
      thread.setName(threadName);
    }
    catch (SecurityException e) {}
    try
    {
      // Non-daemon, so the JVM keeps running until the release finishes; a failure to name or
      // start the thread is swallowed and nothing is reported.
      thread.setDaemon(false);
      thread.start();
    }
    catch (IllegalThreadStateException e) {}catch (SecurityException e) {}
  }
}
