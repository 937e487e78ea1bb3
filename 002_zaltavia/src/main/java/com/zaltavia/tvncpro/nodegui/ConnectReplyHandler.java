/*
 * Listens for node change events but acts only on the selected event, whose state it reads as a
 * FlagsMessage reply. When the reply's flags equal the profile's flags, the reply's offset and
 * quality are copied into the profile's RemoteSettings, the profile and the viewer. The profile is
 * then saved through AbstractItemFilter.saveProfile and the handler unregisters itself from the
 * dispatcher, so it acts on one matching reply. A reply with other flags is only logged and leaves
 * the handler registered. Every other callback is empty.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.records.FlagsMessage;

class ConnectReplyHandler
  implements NodeChangeListener
{
  private static final String[] strings;
  final AbstractItemFilter viewer;
  final Profile session;
  final ProfileStore hostNode;
  final Dispatcher dispatcher;

  /**
   * All four references are kept unchanged for the handler's lifetime; onSelected needs each of
   * them, and the dispatcher is the one it must later unregister from.
   */
  ConnectReplyHandler(AbstractItemFilter paramAbstractItemFilter, Profile paramProfile, ProfileStore paramSessionNode, Dispatcher paramDispatcher)
  {
    this.viewer = paramAbstractItemFilter;
    this.session = paramProfile;
    this.hostNode = paramSessionNode;
    this.dispatcher = paramDispatcher;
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
    int i;
    int offset;
    RemoteSettings localRemoteSettings;
    try
    {
      // A state that is not a FlagsMessage, or a null anywhere in the chain, ends the method
      // silently through the catch blocks below. Any updates already made stay in place, and the
      // handler stays registered.
      this.viewer.log(strings[0] + paramNodeChangeEvent);
      FlagsMessage localFlagsMessage = (FlagsMessage)paramNodeChangeEvent.getState();
      i = this.session.getFlags();
      // Returning here, before the removal at the end, keeps the handler listening, so a later
      // selected event with matching flags can still complete the update.
      if (localFlagsMessage.getFlags() != i)
      {
        this.viewer.log(strings[1]);
        return;
      }

      offset = localFlagsMessage.getOffset();
      // i is reused: it held the profile's flags for the comparison and from here on holds the
      // reply's quality.
      i = localFlagsMessage.getQuality();
      // This cast fails with ClassCastException if the profile's settings are not RemoteSettings,
      // and that exception is swallowed like the others.
      localRemoteSettings = (RemoteSettings)this.session.getSettings();
      localRemoteSettings.setRemoteOffset((long)offset);
      localRemoteSettings.setRemoteQuality(i);
      // The same int offset is widened to long for the settings and converted by
      // AddressUtils.toAddress for the profile's address.
      this.session.setAddress(AddressUtils.toAddress(offset));
      this.session.setQuality(i);
      this.viewer.setOffset(offset);
      this.viewer.setQuality(i);
      // Saving comes before unregistering, so if saving throws one of the caught exceptions the
      // handler stays registered and runs again on the next selected event.
      AbstractItemFilter.saveProfile(this.viewer, this.hostNode, this.session);
      // Removing itself makes this handler act on the first matching reply only.
      this.dispatcher.removeNodeChangeListener(this);
    }
    catch (ClassCastException localClassCastException)
    {
    }
    catch (NullPointerException localNullPointerException)
    {
    }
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

  @Override
  public void onCancelled(NodeChangeEvent paramNodeChangeEvent)
  {
  }

  /**
   * Fills the two-entry strings table: entry 0 is the prefix for the logged event, and entry 1 is
   * the message logged when the flags do not match.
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
            // The key cycles with pos modulo 5, so characters five positions apart are XORed with
            // the same key.
            switch (pos % 5)
            {
            case 0:
              key = 118;
              break;
            case 1:
              key = 99;
              break;
            case 2:
              key = 16;
              break;
            case 3:
              key = 40;
              break;
            default:
              key = 87;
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
