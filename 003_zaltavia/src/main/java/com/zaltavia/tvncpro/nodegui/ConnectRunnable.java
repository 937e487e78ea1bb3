/*
 * Background task that asks a tree node to connect to a host as a user on a port, and starts a
 * second thread from the caller only if that connect succeeds. A failed connect is reported
 * through the error reporter with code -2451, and the follow-up thread is then never started.
 * Errors from starting the thread are swallowed, so run always returns normally.
 */
package com.zaltavia.tvncpro.nodegui;

final class ConnectRunnable implements Runnable {
   final TreeNode owner;
   final String host;
   final String user;
   final int port;
   final Thread thread;
   private static final String connectFailedMessage;

   static {
      connectFailedMessage = decode("");
   }

   // XOR-decodes a string constant with the five-value key of this class
   private static String decode(String text) {
      char[] chars = text.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 66;
               break;
            case 1:
               key = 112;
               break;
            case 2:
               key = 17;
               break;
            case 3:
               key = 83;
               break;
            default:
               key = 13;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   ConnectRunnable(TreeNode owner, String host, String user, int port, Thread thread) {
      this.owner = owner;
      this.host = host;
      this.user = user;
      this.port = port;
      this.thread = thread;
   }

   public void run() {
      if(!this.owner.connect(this.host, this.user, this.port)) {
         ErrorReporter.reportError(-2451, connectFailedMessage);
         return;
      }

      try {
         // Made non-daemon so the started thread keeps the JVM running after other threads end;
         // setDaemon on a live thread throws IllegalThreadStateException, which the catch below
         // absorbs.
         this.thread.setDaemon(false);
         this.thread.start();
      } catch (IllegalThreadStateException e) {
         // the thread was already started
      } catch (SecurityException e) {
         // the thread may not be started here
      }
   }
}
