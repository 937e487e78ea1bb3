/*
 * When the window it is registered on reports windowClosed, sets its TelnetSession's state to 10;
 * the event itself is ignored.
 */
package com.zaltavia.tvncpro.netclient;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class TelnetWindowCloser extends WindowAdapter {

   final TelnetSession session;


   TelnetWindowCloser(TelnetSession session) {
      this.session = session;
   }

   @Override
   public void windowClosed(WindowEvent event) {
      this.session.setState(10);
   }


}
