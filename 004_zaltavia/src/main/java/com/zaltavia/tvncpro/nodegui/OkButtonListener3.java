/*
 * Handles action events for a DialogPanel's OK command by starting a new non-daemon thread that
 * runs OkTask2 built from this listener, so the work runs outside the listener call. Events with
 * any other command are ignored.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkButtonListener3 implements ActionListener {

 final DialogPanel owner;
 private static final String threadName;

 static {
  threadName = decode("");
 }

 // Reverses the XOR obfuscation of a string literal
 private static String decode(String text) {
  char[] chars = text.toCharArray();
  for (int i = 0; i < chars.length; i++) {
   int key;
   switch (i % 5) {
    case 0:
     key = 39;
     break;
    case 1:
     key = 122;
     break;
    case 2:
     key = 111;
     break;
    case 3:
     key = 62;
     break;
    default:
     key = 19;
     break;
   }
   chars[i] = (char) (chars[i] ^ key);
  }
  return new String(chars).intern();
 }

 OkButtonListener3(DialogPanel owner) {
  this.owner = owner;
 }

 @Override
 public void actionPerformed(ActionEvent e) {
  // A null event is ignored rather than failing.
  if (e == null) {
   return;
  }

  try {
   if (!e.getActionCommand().equals(DialogPanel.getOkCommand(owner))) {
    return;
   }
  } catch (SecurityException se) {
   throw se;
  }

  // The task is given this listener, whose owner field is package-visible.
  Thread th = new Thread(new OkTask2(this));

  try {
   th.setName(threadName);
  } catch (SecurityException se) {}

  // A refused start is swallowed, so the press is then left unhandled.
  try {
   th.setDaemon(false);
   th.start();
  } catch (IllegalThreadStateException |SecurityException ex) {}
 }
}
