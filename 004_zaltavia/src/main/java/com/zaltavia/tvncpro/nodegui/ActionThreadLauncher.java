package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionThreadLauncher implements ActionListener {

    ActionThreadLauncher(ChatPanel view) {
        this.view = view;
    }

    final ChatPanel view;

    @Override
    public void actionPerformed(ActionEvent evt) {
        if (evt == null) return;
        if (!evt.getActionCommand().equals(view.actionCommand)) return;
        Thread thr = new Thread(new ConnectTask5(this));
        try {
            thr.setName(threadName);
        } catch (SecurityException exc) {
        }
        try {
            thr.setDaemon(false);
            thr.start();
        } catch (IllegalThreadStateException | SecurityException exc) {
        }
    }

    private static final String threadName;

    // XOR-decodes the thread name
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        int checkFirst;
        if (length <= 1) checkFirst = 0;
        else checkFirst = 1;
        for (; ; ) {
            if (checkFirst != 0) {
                if (length <= index) break;
            }
            chars[index] = (char) (chars[index] ^ (index % 5 == 0 ? 21 : index % 5 == 1 ? 122 : index % 5 == 2 ? 108 : index % 5 == 3 ? 37 : 60));
            index++;
            checkFirst = 1;
        }
        threadName = new String(chars).intern();
    }
}
