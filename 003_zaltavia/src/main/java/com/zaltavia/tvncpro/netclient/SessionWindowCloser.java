/*
 * When the window it is registered on reports windowClosed, sets its SSHSession's state to 10; the
 * event itself is ignored.
 */
package com.zaltavia.tvncpro.netclient;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SessionWindowCloser extends WindowAdapter {

   final SSHSession session;


   SessionWindowCloser(SSHSession session) {
      this.session = session;
   }

   @Override
   public void windowClosed(WindowEvent event) {
      this.session.setState(10);
   }


}
