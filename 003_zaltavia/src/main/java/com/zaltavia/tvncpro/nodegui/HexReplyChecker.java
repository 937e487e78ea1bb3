/*
 * Operation listener that checks a reply's identifier against the expected one and copies the
 * outcome into its owning session. Only frame and acknowledgement results are handled; every other
 * callback does nothing. Both handlers first mark the session failed and set a default message.
 * Only a full match clears the failure. Every path through either handler ends with exactly one
 * Session4.finishReply call.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.message.RfbMessage;
import com.zaltavia.tvncpro.message.ThreeValueMessage;
import com.zaltavia.tvncpro.message.ValueMessage;

class HexReplyChecker implements OpListener {
   final Session4 owner;
   final int expectedId;
   /**
    * Message prefixes used by the handlers: 0 and 1 for acknowledgements, 4 and 3 for frames, and
    * 2 as the separator between the received and expected ids.
    */
   private static final String[] messages;

   static {
      String[] decoded = new String[5];
      decoded[0] = decode("");
      decoded[1] = decode("");
      decoded[2] = decode("");
      decoded[3] = decode("");
      decoded[4] = decode("");
      messages = decoded;
   }

   // XOR-decodes a string constant with the five-value key of this class
   private static String decode(String text) {
      char[] chars = text.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 87;
               break;
            case 1:
               key = 118;
               break;
            case 2:
               key = 11;
               break;
            case 3:
               key = 91;
               break;
            default:
               key = 51;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   HexReplyChecker(Session4 owner, int expectedId) {
      this.owner = owner;
      this.expectedId = expectedId;
   }

   public void handleFrameResult(OpEvent event) {
      // Failure and message are set before any check, so every early exit below leaves the session
      // failed with this text and the event appended.
      this.owner.setMessage(messages[4] + event);
      Session4.setFailed(this.owner, true);
      if (event == null) {
         Session4.finishReply(this.owner);
      } else {
         RfbMessage message = event.getMessage();
         if (message == null) {
            Session4.finishReply(this.owner);
         } else if (!(message instanceof ThreeValueMessage)) {
            Session4.finishReply(this.owner);
         } else {
            ThreeValueMessage reply = (ThreeValueMessage)message;
            int id = reply.getFirst();
            // A mismatch replaces the message with both ids in hex; for example, id 31 against an
            // expected 32 yields prefix 3, then "1f", then separator 2, then "20".
            if (id != this.expectedId) {
               StringBuilder builder = new StringBuilder();
               builder = builder.append(messages[3]).append(Integer.toHexString(id));
               String separator = messages[2];
               int expected = this.expectedId;
               builder = builder.append(separator).append(Integer.toHexString(expected));
               String text = builder.toString();
               this.owner.setMessage(text);
               Session4.finishReply(this.owner);
            } else {
               // Only a matching id clears the failure. The reply's third value becomes the result
               // code, its second value becomes the message, and success is set before the reply
               // is finished.
               Session4.setFailed(this.owner, false);
               int code = reply.getThird();
               this.owner.setResultCode(code);
               String description = reply.getSecond();
               this.owner.setMessage(description);
               this.owner.setSuccess(true);
               Session4.finishReply(this.owner);
            }
         }
      }
   }

   public void handleTimeoutResult(OpEvent event) {
   }

   public void handleOpenResult(OpEvent event) {
   }

   public void handleErrorResult(OpEvent event) {
   }

   public void handleCancelResult(OpEvent event) {
   }

   public void handleStatusResult(OpEvent event) {
   }

   public void handleCloseResult(OpEvent event) {
   }

   public void handleDataResult(OpEvent event) {
   }

   public void handleProgressResult(OpEvent event) {
   }

   /**
    * Works like the frame check but expects a single-value reply; a matching id here only finishes
    * the reply and sets no result code, message or success.
    */
   public void handleAckResult(OpEvent event) {
      this.owner.setMessage(messages[0] + event);
      Session4.setFailed(this.owner, true);
      if (event == null) {
         Session4.finishReply(this.owner);
      } else {
         RfbMessage message = event.getMessage();
         if (message == null) {
            Session4.finishReply(this.owner);
         } else if (!(message instanceof ValueMessage)) {
            Session4.finishReply(this.owner);
         } else {
            ValueMessage reply = (ValueMessage)message;
            int id = reply.getValue();
            if (id != this.expectedId) {
               StringBuilder builder = new StringBuilder();
               builder = builder.append(messages[1]).append(Integer.toHexString(id));
               String separator = messages[2];
               int expected = this.expectedId;
               builder = builder.append(separator).append(Integer.toHexString(expected));
               String text = builder.toString();
               this.owner.setMessage(text);
               Session4.finishReply(this.owner);
            } else {
               Session4.finishReply(this.owner);
            }
         }
      }
   }
}
