/*
 * Handles action events for a DialogPanel's cancel command by starting a new thread that runs a
 * CancelTask built from this listener. Events that carry any other action command are ignored. The
 * thread's name is a string prepared once in the static initializer.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelButtonListener2 implements ActionListener {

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
     key = 108;
     break;
    case 1:
     key = 1;
     break;
    case 2:
     key = 29;
     break;
    case 3:
     key = 99;
     break;
    default:
     key = 116;
     break;
   }
   chars[i] = (char) (chars[i] ^ key);
  }
  return new String(chars).intern();
 }

 CancelButtonListener2(DialogPanel owner) {
  this.owner = owner;
 }

 @Override
 public void actionPerformed(ActionEvent ae) {
  // A null event is ignored rather than failing.
  if (ae == null) {
   return;
  }

  try {
   if (!ae.getActionCommand().equals(DialogPanel.getCancelCommand(owner))) {
    return;
   }
  } catch (SecurityException se) {
   throw se;
  }

  // The task is given this listener, whose owner field is package-visible.
  Thread th = new Thread(new CancelTask(this));

  try {
   th.setName(threadName);
  } catch (SecurityException se) {}

  try {
   // Non-daemon, so the JVM keeps running until the task finishes; a refused rename or start is
   // swallowed, leaving the thread unnamed or the press unhandled.
   th.setDaemon(false);
   th.start();
  } catch (IllegalThreadStateException |SecurityException ex) {}
 }
}
