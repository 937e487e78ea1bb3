/*
 * A Runnable that, once a thread runs it, passes its TelnetSession to the static
 * TelnetSession.runSession.
 */
package com.zaltavia.tvncpro.netclient;

class TelnetSessionRunner implements Runnable {

   final TelnetSession session;


   TelnetSessionRunner(TelnetSession session) {
      this.session = session;
   }

   @Override
   public void run() {
      TelnetSession.runSession(this.session);
   }

}
