package com.zaltavia.tvncpro.nodegui;

import java.util.Date;

import com.zaltavia.tvncpro.message.FileRecord;

class MessageRunnable implements Runnable {
   final String name;
   final int code;
   final FileRecord message;
   final StatusMonitor owner;

   MessageRunnable(StatusMonitor owner, String name, int code, FileRecord message) {
      this.owner = owner;
      this.name = name;
      this.code = code;
      this.message = message;
   }

   public void run() {
      Date now = new Date();
      StatusMonitor monitor = this.owner;
      String messageName = this.name;
      int messageCode = this.code;
      FileRecord record = this.message;
      StatusMonitor.recordMessage(monitor, messageName, messageCode, record, now);
   }
}
