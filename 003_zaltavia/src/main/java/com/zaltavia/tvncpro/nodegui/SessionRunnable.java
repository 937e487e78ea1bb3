/*
 * Runnable that prepares dialog support and then opens a session for a component with a line
 * colour, a mode and a start text. A false result or any exception from either step is routed to
 * AppContext.onSessionFailed, so no failure escapes run.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

final class SessionRunnable implements Runnable {
   final Component component;
   final Color lineColor;
   final Callback2 session;
   final int mode;
   final String startText;

   SessionRunnable(Component component, Color lineColor, Callback2 session, int mode, String startText) {
      this.component = component;
      this.lineColor = lineColor;
      this.session = session;
      this.mode = mode;
      this.startText = startText;
   }

   public void run() {
      try {
         DialogUtil.initialize();
         if(!SessionActions.openSession(this.component, this.lineColor, this.session, this.mode, this.startText)) {
            AppContext.onSessionFailed();
         }
      } catch (Exception e) {
         AppContext.onSessionFailed();
      }
   }
}
