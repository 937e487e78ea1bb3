/*
 * Runs the controller panel's stop action off the event thread. When an action event carries the
 * panel's stop command, it starts a new thread running a CancelWorker that holds this listener,
 * and returns at once.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StopActionListener implements ActionListener {

    final ControllerPanel outer;

    StopActionListener(ControllerPanel controllerPanel) {
        this.outer = controllerPanel;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // A null event is ignored; a null action command throws NullPointerException out of the
        // method.
        if (actionEvent == null) {
            return;
        }
        try {
            if (actionEvent.getActionCommand().equals(ControllerPanel.getStopCommand(this.outer))) {
                // Each matching event starts its own thread, so workers from repeated events may
                // overlap.
                Thread thread = new Thread(new CancelWorker(this));
                try {
                    // A refused rename is ignored and the thread still starts.
                    thread.setName(threadName);
                } catch (SecurityException e) {
                }
                try {
                    // Non-daemon, so the JVM does not exit while the worker is running.
                    thread.setDaemon(false);
                    thread.start();
                } catch (SecurityException e2) {
                } catch (IllegalThreadStateException e3) {
                }
            }
        } catch (SecurityException e4) {
            throw e4;
        }
    }

    private static final String threadName = decode("");

    // Reverses the XOR obfuscation of the string constant.
    private static String decode(String s) {
        // The key cycles with the position mod 5, and XOR undoes itself, so applying decode twice
        // gives back the input.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 99;
                    break;
                case 1:
                    key = 89;
                    break;
                case 2:
                    key = 45;
                    break;
                case 3:
                    key = 91;
                    break;
                default:
                    key = 5;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
