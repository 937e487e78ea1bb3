/*
 * A Runnable that passes its stored string to Session2.process and ends silently if that call
 * throws NullPointerException.
 */
package com.zaltavia.tvncpro.nodegui;

class QuietRunnable implements Runnable
{
  final String
    argument;

  final Session2
    target;

  QuietRunnable(final Session2 target,
                 final String argument)
  {
    this.target   = target;
    this.argument = argument;
  }

  @Override
  public void run()
  {
    try
    {
      target.process
        (argument);
    }

    catch (final NullPointerException cancelled)
    {
      return;
    }
  }
}
