/*
 * Mirrors a Downloader's progress onto a SimpleProgressDialog. Each run reads current and total
 * from the owner through static accessors, then sets the dialog's progress and a percentage
 * message. If the dialog reports confirmation, it marks the downloader cancelled instead. The
 * dialog is attached through setTask; until then run does nothing.
 */
package com.zaltavia.tvncpro.nodegui;

final class ProgressUpdater2 implements Runnable
{
  /**
   * Volatile, so a dialog set on one thread is seen by run on another.
   */
  private volatile SimpleProgressDialog task;
  final Downloader owner;

  /**
   * Private; the package constructor that takes a DownloaderHelper delegates here.
   */
  private ProgressUpdater2(Downloader owner)
  {
    this.owner = owner;
    this.task = null;
  }

  @Override
  public void run()
  {
    int showGui = Log.os2Gui;
    if (task == null) { return; }
    // A confirmation is checked first and ends the pass without touching progress.
    if (task.isConfirmed())
    {
      Downloader.setCancelled(owner, true);
      return;
    }

    // The raw current count goes to setProgress, and the percentage goes only into the message.
    task.setProgress(Downloader.getCurrent(owner));
    int percent;
    if (Downloader.getTotal(owner) == 0)
    {
      // A zero total gives 0 percent instead of dividing.
      percent = 0;
      if (showGui != 0)
      { percent = (int)((float)Downloader.getCurrent(owner) / Downloader.getTotal(owner) * 100f); }
    }
    else
    { percent = (int)((float)Downloader.getCurrent(owner) / Downloader.getTotal(owner) * 100f); }
    // The message is strings[1], then the percentage, then strings[0].
    task.setMessage(strings[1] + percent + strings[0]);
  }
  private static final String strings[];
  // decodes the masked string table
  static
  {
    // Two passes, each XORing one string with a five-key cycle: the first fills values[0], then
    // index 1 and mode 0 make the second fill values[1] and exit.
    String values[] = new String[2];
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
              key = 61;
              break;

            case 1:
              key = 84;
              break;

            case 2:
              key = 88;
              break;

            case 3:
              key = 11;
              break;

            default:
              key = 29;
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
        break decode;

      default:
        values[index] = decoded;
        break;
      }
      index = 1;
      encoded = "";
      mode = 0;
    }
    strings = values;
  }

  /**
   * run stays a no-op until a dialog is set here.
   */
  public void setTask(SimpleProgressDialog progressDialog)
  { task = progressDialog; }

  public SimpleProgressDialog getTask()
  { return task; }

  /**
   * The helper argument is not used.
   */
  ProgressUpdater2(Downloader owner, DownloaderHelper helper)
  { this(owner); }
}
