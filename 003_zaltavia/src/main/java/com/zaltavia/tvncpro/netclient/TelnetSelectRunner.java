/*
 * A Runnable that, once a thread runs it, passes its TelnetSelect to the static
 * TelnetSelect.runSelect.
 */
package com.zaltavia.tvncpro.netclient;

class TelnetSelectRunner implements Runnable {

   final TelnetSelect select;


   TelnetSelectRunner(TelnetSelect select) {
      this.select = select;
   }

   @Override
   public void run() {
      TelnetSelect.runSelect(this.select);
   }


}
