/*
 * Holds a deferred ConnectionManager3.dispatch call with two candidate texts and two extra values.
 * When run, it picks one text by the useFirst flag and forwards both extras with the callback.
 */
package com.zaltavia.tvncpro.nodegui;

class ConditionalCallbackTask implements Runnable {
   final int typeCode;
   final boolean useFirst;
   final String firstText;
   final String secondText;
   final int extraOne;
   final int extraTwo;
   final Callback2 callback;
   final ConnectionManager3 owner;

   ConditionalCallbackTask(ConnectionManager3 owner, int typeCode, boolean useFirst, String firstText, String secondText, int extraOne, int extraTwo, Callback2 callback) {
      this.owner = owner;
      this.typeCode = typeCode;
      this.useFirst = useFirst;
      this.firstText = firstText;
      this.secondText = secondText;
      this.extraOne = extraOne;
      this.extraTwo = extraTwo;
      this.callback = callback;
   }

   @Override
   public void run() {
      // The text is chosen when the task runs, not when it is built, so both texts are kept until
      // then.
      String text = this.useFirst ? this.firstText : this.secondText;
      ConnectionManager3.dispatch(
         this.owner, this.typeCode, text, this.extraOne, this.extraTwo, this.callback
      );
   }
}
