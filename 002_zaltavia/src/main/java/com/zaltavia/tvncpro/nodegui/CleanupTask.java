/*
 * Runnable that stores the enabled flag in Preferences, applies it to the shared AppContext
 * instance and saves that, then calls refresh on the given ProfileStore while MessageBox shows its
 * message.
 */
package com.zaltavia.tvncpro.nodegui;

// Applies the enabled setting, then refreshes the profile store while a
// message is shown.
final class CleanupTask implements Runnable
{
  final boolean enabled;
  final ProfileStore callback;

  CleanupTask(boolean enabled, ProfileStore callback)
  {
    this.enabled = enabled;
    this.callback = callback;
  }

  @Override
  public void run()
  {
    Preferences.setEnabled(enabled);

    // A NullPointerException from apply or save is caught and dropped, so the message, refresh and
    // dismiss still run; if apply throws, save is skipped.
    try
    {
      AppContext.instance.apply(enabled);
      AppContext.instance.save();
    }
    catch(NullPointerException XcNp00)
    {
    }

    MessageBox.show(key);

    callback.refresh();
    // Dismiss runs only after refresh returns normally, so the message stays up for the whole
    // refresh.
    MessageBox.dismiss();
  }

  // Decodes a string constant (XOR with a repeating five-value key).
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    for(int position = 0; position < chars.length; ++position)
    {
      int mask;
      switch(position % 5)
      {
        case 0:
          mask = 67;
          break;
        case 1:
          mask = 115;
          break;
        case 2:
          mask = 37;
          break;
        case 3:
          mask = 112;
          break;
        default:
          mask = 81;
          break;
      }
      chars[position] = (char) (chars[position] ^ mask);
    }
    return new String(chars).intern();
  }

  private final static String key = decode("");
}
