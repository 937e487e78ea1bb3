/*
 * Runnable that captures a status report made of a session, a primary code, a text and a secondary
 * code. When run, it passes these with its owning monitor to StatusMonitor.recordStatus, so the
 * recording happens on whichever thread executes it.
 */
package com.zaltavia.tvncpro.nodegui;

class DataRunnable implements Runnable {
   final Callback2 session;
   final int code;
   final String text;
   final int secondaryCode;
   final StatusMonitor owner;

   DataRunnable(StatusMonitor owner, Callback2 session, int code, String text, int secondaryCode) {
      this.owner = owner;
      this.session = session;
      this.code = code;
      this.text = text;
      this.secondaryCode = secondaryCode;
   }

   public void run() {
      StatusMonitor monitor = this.owner;
      Callback2 target = this.session;
      int primary = this.code;
      String value = this.text;
      int secondary = this.secondaryCode;
      StatusMonitor.recordStatus(monitor, target, primary, value, secondary);
   }
}
