/*
 * Response listener that feeds reply outcomes into its connection manager. A normal response is
 * read as a disconnect message, and its reason is stored. An error response's payload is cast to
 * an options packet. In either case, a null payload or a payload of the wrong type is logged with
 * the exception and sets the result to -1. Both handlers always signal the manager as done, and
 * the remaining callbacks do nothing.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.message.DisconnectMessage;
import com.zaltavia.tvncpro.message.OptionsPacket;

class ReplyHandler implements ResponseListener {
   final ConnectionManager2 owner;
   private static final String[] messages;

   static {
      String[] decoded = new String[2];
      decoded[0] = decode("");
      decoded[1] = decode("");
      messages = decoded;
   }

   // XOR-decodes a string constant with the five-value key of this class
   private static String decode(String text) {
      char[] chars = text.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 35;
               break;
            case 1:
               key = 81;
               break;
            case 2:
               key = 72;
               break;
            case 3:
               key = 77;
               break;
            default:
               key = 34;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   ReplyHandler(ConnectionManager2 owner) {
      this.owner = owner;
   }

   public void onCancel(ResponseEvent event) {
   }

   public void onProgress(ResponseEvent event) {
   }

   public void onClosed(ResponseEvent event) {
   }

   public void onTimeout(ResponseEvent event) {
   }

   public void onResponse(ResponseEvent event) {
      try {
         // A null event or payload surfaces as a NullPointerException, and a payload of another
         // type surfaces as a ClassCastException; both are caught below with prefix 1.
         DisconnectMessage reply = (DisconnectMessage)event.getPayload();
         String reason = reply.getReason();
         this.owner.setDisconnectReason(reason);
      } catch (NullPointerException e) {
         StringBuilder builder = new StringBuilder();
         String prefix = messages[1];
         builder = builder.append(prefix).append(e);
         String text = builder.toString();
         this.owner.log(text);
         this.owner.setResult(-1);
      } catch (ClassCastException e) {
         StringBuilder builder = new StringBuilder();
         String prefix = messages[1];
         builder = builder.append(prefix).append(e);
         String text = builder.toString();
         this.owner.log(text);
         this.owner.setResult(-1);
      }

      // Reached on every path, so the manager is signalled whether or not a reason was stored.
      this.owner.signalDone();
   }

   public void onErrorResponse(ResponseEvent event) {
      try {
         OptionsPacket reply = (OptionsPacket)event.getPayload();
      } catch (NullPointerException e) {
         StringBuilder builder = new StringBuilder();
         String prefix = messages[0];
         builder = builder.append(prefix).append(e);
         String text = builder.toString();
         this.owner.log(text);
         this.owner.setResult(-1);
      } catch (ClassCastException e) {
         StringBuilder builder = new StringBuilder();
         String prefix = messages[0];
         builder = builder.append(prefix).append(e);
         String text = builder.toString();
         this.owner.log(text);
         this.owner.setResult(-1);
      }

      // Set after the catch blocks, so the manager is left with result -2 on every path, even
      // after a -1 above. Phase 1 is set only after the done signal.
      this.owner.setResult(-2);
      this.owner.signalDone();
      this.owner.setPhase(1);
   }
}
