/*
 * Forwards every AWT action event it receives to its NetConnectionBase owner by calling signal()
 * on it; the event itself is not read.
 */
package com.zaltavia.tvncpro.netclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NotifyOnActionListener implements ActionListener {

   final NetConnectionBase owner;


   NotifyOnActionListener(NetConnectionBase owner) {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      this.owner.signal();
   }


}
