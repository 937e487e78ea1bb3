/*
 * Handles OK clicks for an OptionsDialog: if the event's action command equals the owner's okText,
 * it runs an OkTask bound to this listener on a new named, non-daemon thread, so the Swing event
 * thread returns at once.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkActionListener implements ActionListener {
   final OptionsDialog owner;
   private static final String threadName;

   OkActionListener(OptionsDialog owner) {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      try {
         if (event == null) {
            return;
         }

         // Events whose command differs from okText are ignored, so the listener is inert on any
         // other button.
         if (!event.getActionCommand().equals(this.owner.okText)) {
            return;
         }
      } catch (SecurityException e) {
         throw e;
      }

      Thread thread = new Thread(new OkTask(this));

      try {
         // If a security manager refuses the rename, the thread still starts with its default
         // name.
         thread.setName(threadName);
      } catch (SecurityException e) {
      }

      try {
         // Non-daemon, so the JVM keeps running until the task finishes; a start refused by a
         // security manager is silently dropped.
         thread.setDaemon(false);
         thread.start();
      } catch (IllegalThreadStateException e) {
      } catch (SecurityException e) {
      }

   }

   static {
      // Decode the thread name; every character is XORed with a five-value key.
      char[] chars = "".toCharArray();
      int pos = 0;
      do {
         int key;
         // Same rotating five-value key scheme as the other classes, with a different key set.
         switch(pos % 5) {
         case 0:
            key = 95;
            break;
         case 1:
            key = 88;
            break;
         case 2:
            key = 49;
            break;
         case 3:
            key = 86;
            break;
         default:
            key = 116;
         }

         chars[pos] = (char)(chars[pos] ^ key);
         ++pos;
      } while (pos < chars.length);

      threadName = new String(chars).intern();
   }
}
