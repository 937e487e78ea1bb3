/*
 * Runnable that captures a message's name, code and record. When run, it stamps the current time
 * and passes everything, together with its owning manager, to ConnectionManager.recordMessage.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.Date;

import com.zaltavia.tvncpro.records.MetaRecord;

class MessageRunnable implements Runnable {
   final String name;
   final int code;
   final MetaRecord message;
   final ConnectionManager owner;

   MessageRunnable(ConnectionManager owner, String name, int code, MetaRecord message) {
      this.owner = owner;
      this.name = name;
      this.code = code;
      this.message = message;
   }

   public void run() {
      // The timestamp is taken when run executes, not when the runnable is created, so queueing
      // delay is not reflected in it.
      Date now = new Date();
      ConnectionManager monitor = this.owner;
      String messageName = this.name;
      int messageCode = this.code;
      MetaRecord record = this.message;
      ConnectionManager.recordMessage(monitor, messageName, messageCode, record, now);
   }
}
