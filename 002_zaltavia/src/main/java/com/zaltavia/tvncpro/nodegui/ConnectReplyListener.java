/*
 * Handles the result of a request by reading it as a MessageType58 reply whose flags must equal
 * the profile's flags. On a match it copies the reply's offset and quality into the profile's
 * settings, the profile and the viewer. It then marks the viewer connected, refreshes it, applies
 * and saves the profile, and removes itself from the dispatcher. Failures are not handled:
 * onFailure is empty.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.records.MessageType58;

class ConnectReplyListener
  implements ResultListener2
{
  private static final String[] strings;
  final AbstractItemFilter viewer;
  final Profile session;
  final ProfileStore hostNode;
  final Dispatcher dispatcher;

  ConnectReplyListener(AbstractItemFilter paramAbstractItemFilter, Profile paramProfile, ProfileStore paramSessionNode, Dispatcher paramDispatcher)
  {
    this.viewer = paramAbstractItemFilter;
    this.session = paramProfile;
    this.hostNode = paramSessionNode;
    this.dispatcher = paramDispatcher;
  }

  @Override
  public void onSuccess(ResultEvent paramResultEvent)
  {
    int i;
    int offset;
    BaseItem localBaseItem;
    try
    {
      this.viewer.log(strings[0] + paramResultEvent);
      // Only NullPointerException is caught below, so a result that is not a MessageType58 throws
      // ClassCastException out to whoever delivers the event.
      MessageType58 localMessageType58 = (MessageType58)paramResultEvent.getResult();
      i = this.session.getFlags();
      // A mismatched reply is logged and the method returns before the removal, so the listener
      // keeps waiting for a reply with matching flags.
      if (localMessageType58.getFlags() != i)
      {
        this.viewer.log(strings[1]);
        return;
      }

      offset = localMessageType58.getOffset();
      // i now holds the reply's quality instead of the profile's flags it held for the check.
      i = localMessageType58.getQuality();
      localBaseItem = this.session.getSettings();
      // Unlike the node-change handler, this writes through the BaseItem setters without casting
      // the settings.
      localBaseItem.setOffset((long)offset);
      localBaseItem.setQuality(i);
      this.session.setAddress(AddressUtils.toAddress(offset));
      this.session.setQuality(i);
      this.viewer.setOffset(offset);
      this.viewer.setQuality(i);
      // The viewer is marked connected before refresh and applyProfile run, so both of those calls
      // see the connected state.
      this.viewer.setConnected(true);
      AbstractItemFilter.refresh(this.viewer);
      // The false argument is passed through unchanged to applyProfile.
      this.viewer.applyProfile(this.hostNode, this.session, false);
      AbstractItemFilter.saveProfile(this.viewer, this.hostNode, this.session);
      // Unregistering last means that a NullPointerException in any earlier step leaves the
      // listener registered for another result.
      this.dispatcher.removeResultListener(this);
    }
    catch (NullPointerException localNullPointerException)
    {
    }
  }

  @Override
  public void onFailure(ResultEvent paramResultEvent)
  {
  }

  /**
   * Fills the two-entry strings table: entry 0 is the prefix for the logged result event, and
   * entry 1 is the message logged on a flags mismatch.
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
              key = 95;
              break;
            case 1:
              key = 99;
              break;
            case 2:
              key = 78;
              break;
            case 3:
              key = 127;
              break;
            default:
              key = 8;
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
