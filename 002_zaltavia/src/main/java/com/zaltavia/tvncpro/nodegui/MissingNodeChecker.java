/*
 * Node change listener that acts only on cancellation. It then asks the controller whether the
 * node with the stored id can still be found for the stored tree node. If it cannot, it reports an
 * error that contains the id and ends the process with status 1 through ExitGuard. Every other
 * callback is empty, and a NullPointerException during the check is ignored.
 */
package com.zaltavia.tvncpro.nodegui;

final class MissingNodeChecker
  implements NodeChangeListener
{
  private static final String[] strings;
  /**
   * The controller that is searched, the tree node passed to that search, and the id looked for.
   * All three are fixed at construction.
   */
  final TreeController host;
  final TreeNode session;
  final int nodeId;

  MissingNodeChecker(TreeController paramSessionNode, TreeNode paramProfile, int paramInt)
  {
    this.host = paramSessionNode;
    this.session = paramProfile;
    this.nodeId = paramInt;
  }

  @Override
  public void onOpened(NodeChangeEvent paramNodeChangeEvent)
  {
  }

  @Override
  public void onClosed(NodeChangeEvent paramNodeChangeEvent)
  {
  }

  @Override
  public void onUpdated(NodeChangeEvent paramNodeChangeEvent)
  {
  }

  @Override
  public void onSelected(NodeChangeEvent paramNodeChangeEvent)
  {
  }

  @Override
  public void onDeleted(NodeChangeEvent paramNodeChangeEvent)
  {
  }

  @Override
  public void onRenamed(NodeChangeEvent paramNodeChangeEvent)
  {
  }

  @Override
  public void onMoved(NodeChangeEvent paramNodeChangeEvent)
  {
  }

  @Override
  public void onLoaded(NodeChangeEvent paramNodeChangeEvent)
  {
  }

  @Override
  public void onError(NodeChangeEvent paramNodeChangeEvent)
  {
  }

  /**
   * A cancellation is acceptable only while the node can still be found. Otherwise it ends the
   * program.
   */
  @Override
  public void onCancelled(NodeChangeEvent paramNodeChangeEvent)
  {
    try {
      // Only a null result from findNode counts as missing; any non-null node lets the
      // cancellation pass quietly.
      if (this.host.findNode(this.session, this.nodeId) == null) {
        // The id is placed between strings[0] and strings[1], so the message identifies which node
        // was missing.
        ErrorReporter.error(strings[0] + this.nodeId + strings[1]);

        // ExitGuard.exit is called with status 1, a nonzero value, after the error is reported, so
        // the report comes first.
        ExitGuard.exit(1);
      }
    }
    catch (NullPointerException localNullPointerException)
    {
    }
  }

  /**
   * Fills the two-entry strings table that surrounds the node id in the error message.
   */
  static
  {
    // Decodes the obfuscated string table
    String[] table = new String[2];
    String[] target = table;
    int index = 0;
    String encoded = "";
    int next = -1;
    outer: while (true)
    {
      int state = next;
      char[] chars = encoded.toCharArray();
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
              key = 16;
              break;
            case 1:
              key = 21;
              break;
            case 2:
              key = 83;
              break;
            case 3:
              key = 11;
              break;
            default:
              key = 100;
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
          switch (state)
          {
          case 0:
            target[index] = decoded;
            strings = table;
            break outer;
          default:
            target[index] = decoded;
            target = table;
            index = 1;
            encoded = "";
            next = 0;
            continue outer;
          }
        }
        phase = 0;
      }
    }
  }
}
