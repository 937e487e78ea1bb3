/*
 * Reacts to connection state changes by updating the viewer's status fields. On disconnect it
 * copies the code, sub-code and text from the event's MessageType76 target. If the target cannot
 * be read, it logs the exception and sets error code -1 instead. On success it sets error code -2.
 * In both cases it calls statusUpdated so the viewer can act on the new values.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.records.MessageType76;

class StatusUpdateHandler
  implements ConnectionStateListener
{
  private static final String strings;
  final AbstractItemFilter viewer;

  StatusUpdateHandler(AbstractItemFilter paramAbstractItemFilter)
  {
    this.viewer = paramAbstractItemFilter;
  }

  @Override
  public void onOpen(TargetEvent paramTargetEvent)
  {
  }

  @Override
  public void onClose(TargetEvent paramTargetEvent)
  {
  }

  @Override
  public void onConnect(TargetEvent paramTargetEvent)
  {
  }

  /**
   * statusUpdated is called after the try in every case that ends normally, so the viewer is
   * notified whether the status came from the message or from the error path.
   */
  @Override
  public void onDisconnect(TargetEvent paramTargetEvent)
  {
    try
    {
      // A null target or a target of another type ends in one of the catch blocks below.
      MessageType76 localMessageType76 = (MessageType76)paramTargetEvent.getTarget();

      this.viewer.setCode(localMessageType76.getCode());
      this.viewer.setSubCode(localMessageType76.getSubCode());
      // The three setters run in order, so a failure partway through leaves the earlier values
      // set, and the error code is set on top of them.
      this.viewer.setText(localMessageType76.getText());
    }
    catch (NullPointerException localNullPointerException) {
      this.viewer.log(strings + localNullPointerException);
      // -1 marks a disconnect whose message could not be read, as opposed to -2, which onSuccess
      // sets.
      this.viewer.setErrorCode(-1);
    }
    catch (ClassCastException localClassCastException)
    {
      this.viewer.log(strings + localClassCastException);
      this.viewer.setErrorCode(-1);
    }

    this.viewer.statusUpdated();
  }

  @Override
  public void onSuccess(TargetEvent paramTargetEvent)
  {
    // On success only the error code is set, to -2, and the code, sub-code and text from the last
    // disconnect are left unchanged.
    this.viewer.setErrorCode(-2);
    this.viewer.statusUpdated();
  }

  @Override
  public void onFailure(TargetEvent paramTargetEvent)
  {
  }

  /**
   * Sets the prefix that is logged before the exception when a disconnect message cannot be read.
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
            key = 43;
            break;
          case 1:
            key = 82;
            break;
          case 2:
            key = 88;
            break;
          case 3:
            key = 67;
            break;
          default:
            key = 5;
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
