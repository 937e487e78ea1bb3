/*
 * Reports each AWT event it receives to AppContext as user activity, ignoring the event's type and
 * content.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.AWTEvent;
import java.awt.event.AWTEventListener;

final class ActivityListener implements AWTEventListener
{
  @Override
  public void eventDispatched(final AWTEvent evt)
  {
    AppContext.noteActivity();

    return;
  }
}
