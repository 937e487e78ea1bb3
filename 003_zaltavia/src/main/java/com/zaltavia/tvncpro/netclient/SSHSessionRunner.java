/*
 * A Runnable that, once a thread runs it, passes its SSHSession to the static
 * SSHSession.runSession.
 */
package com.zaltavia.tvncpro.netclient;

class SSHSessionRunner implements Runnable {

   final SSHSession session;


   SSHSessionRunner(SSHSession session) {
      this.session = session;
   }

   @Override
   public void run() {
      SSHSession.runSession(this.session);
   }

}
