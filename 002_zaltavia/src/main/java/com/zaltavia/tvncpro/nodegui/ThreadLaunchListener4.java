package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Launches the owner's work in a background thread,
instead of doing it in the AWT event dispatch thread.
 */
class ThreadLaunchListener4 implements ActionListener {

    final OptionsDialog owner;

    private static final String threadName;

    static {
        threadName = decode("");
    }

    ThreadLaunchListener4(OptionsDialog owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void actionPerformed(ActionEvent ae)
    {
        if (ae == null) {
            return;
        }
        if (ae.getActionCommand().equals(OptionsDialog.getThreadCommand(owner))) {
            // move off Swing Event Thread,
            // delegate work to a Runnable job in this new work thread
            Thread t = new Thread(new DeferredTask(this));
            try {
                t.setName(threadName);
            } catch (SecurityException s) {
            }
            try {
                t.setDaemon(false);
                t.start(); // will die eventually once its job is done
            } catch (IllegalThreadStateException i) {
            } catch (SecurityException t1) {
            }
        }
    }//end actionPerformed()

    /** XOR-decodes an embedded string constant */
    private static String decode(String s)
    {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 111;
                    break;
                case 1:
                    key = 38;
                    break;
                case 2:
                    key = 118;
                    break;
                case 3:
                    key = 33;
                    break;
                default:
                    key = 58;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }//end decode()

}//end class ThreadLaunchListener4
