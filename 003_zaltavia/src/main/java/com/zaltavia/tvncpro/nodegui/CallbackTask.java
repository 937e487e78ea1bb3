/*
 * Captures a type code, text, extra value and callback so that ConnectionManager3.dispatch can run
 * later, for example on another thread, with exactly those arguments.
 */
package com.zaltavia.tvncpro.nodegui;

class CallbackTask implements Runnable {
   final int typeCode;
   final String text;
   final int extra;
   final Callback2 callback;
   final ConnectionManager3 owner;

   CallbackTask(ConnectionManager3 owner, int typeCode, String text, int extra, Callback2 callback) {
      this.owner = owner;
      this.typeCode = typeCode;
      this.text = text;
      this.extra = extra;
      this.callback = callback;
   }

   @Override
   public void run() {
      ConnectionManager3.dispatch(
         this.owner, this.typeCode, this.text, this.extra, this.callback
      );
   }
}
