/*
 * Runnable that closes a profile on its controller and then logs a fixed info message through
 * ErrorReporter. The controller and the tree node are fixed at construction, and the message is
 * written even when there is no controller.
 */
package com.zaltavia.tvncpro.nodegui;

final class ShutdownTask3
  implements Runnable
{
  private static final String strings;
  final TreeController owner;
  final TreeNode session;

  ShutdownTask3(TreeController paramSessionNode, TreeNode paramProfile)
  {
    this.owner = paramSessionNode;
    this.session = paramProfile;
  }

  @Override
  public void run()
  {
    // A null owner skips only the close; the info message is still written.
    if (this.owner != null)
      this.owner.closeProfile(this.session);
    // The message comes after closeProfile returns, so if closeProfile throws, nothing is logged.
    ErrorReporter.info(strings);
  }

  /**
   * Sets the single info message that run logs.
   */
  static
  {
    // Decodes the obfuscated string constant
    char[] chars = "".toCharArray();
    int length = chars.length;
    int pos = 0;
    int limit = length;
    char[] buffer = chars;
    int phase;
    if (length <= 1)
      phase = 0;
    else
      phase = 1;
    while (true)
    {
      if (phase == 0)
      {
        char[] work = buffer;
        int slot = pos;
        while (true)
        {
          char ch = work[slot];
          int key;
          switch (pos % 5)
          {
          case 0:
            key = 122;
            break;
          case 1:
            key = 11;
            break;
          case 2:
            key = 30;
            break;
          case 3:
            key = 40;
            break;
          default:
            key = 7;
            break;
          }
          work[slot] = (char)(ch ^ key);
          pos++;
          if (limit != 0)
            break;
          work = buffer;
          slot = limit;
        }
        phase = 1;
        continue;
      }
      if (limit <= pos)
      {
        String decoded = new String(buffer).intern();
        strings = decoded;
        break;
      }
      phase = 0;
    }
  }
}
