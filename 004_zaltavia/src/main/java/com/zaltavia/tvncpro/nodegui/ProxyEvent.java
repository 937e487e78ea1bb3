/*
 * An event object that carries a Message besides its source. getTarget returns the message, or
 * null when none was given, and toString picks text from a small decoded string table based on the
 * target and ErrorReporter.flag.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.records.Message;
import java.util.EventObject;

public class ProxyEvent extends EventObject {
   static final long serialVersionUID = 7325899349091980507L;
   /**
    * Typed as Object, but only the constructor sets it and always with a Message, so getTarget
    * returns null only for a null message.
    */
   private Object target = null;
   private static final String[] strings;

   public ProxyEvent(Object source, Message message) {
      super(source);
      this.target = message;
   }

   public Message getTarget() {
      try {
         if (this.target instanceof Message) {
            return (Message)this.target;
         }
      } catch (NullPointerException e) {
         throw e;
      }

      return null;
   }

   @Override
   public String toString() {
      // With mode 0, a null target gives strings[1] and a Message gives its own toString. Any
      // other mode falls through to strings[0] in every case.
      int mode = ErrorReporter.flag;
      String text = "";

      done: {
         try {
            if (this.target == null) {
               text = strings[1];
               if (mode == 0) {
                  break done;
               }
            }

            if (this.target instanceof Message) {
               text = ((Message)this.target).toString();
               if (mode == 0) {
                  break done;
               }
            }

            text = strings[0];
         } catch (NullPointerException e) {
            // If the message's toString throws NullPointerException, strings[2] and the exception
            // are appended to the text built so far.
            text = text + strings[2] + e;
         }
      }

      return text;
   }

   static {
      // Decode the string table; every character is XORed with a five-value key.
      String[] encoded = new String[]{"", "", ""};
      String[] decoded = new String[3];
      for (int index = 0; index < encoded.length; index++) {
         char[] chars = encoded[index].toCharArray();
         int pos = 0;
         do {
            int key;
            switch(pos % 5) {
            case 0:
               key = 46;
               break;
            case 1:
               key = 120;
               break;
            case 2:
               key = 119;
               break;
            case 3:
               key = 39;
               break;
            default:
               key = 71;
            }

            chars[pos] = (char)(chars[pos] ^ key);
            ++pos;
         } while (pos < chars.length);

         decoded[index] = new String(chars).intern();
      }

      // The decoded table is kept whole: [0] non-zero-mode text, [1] null-target text, [2] error
      // separator.
      strings = decoded;
   }
}
