package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CommandListener
implements ActionListener
{
    final PromptDialog owner;
    private static final String command;

    static {
        // Decodes the XOR-masked command string.
        char[] buffer = "".toCharArray();
        int length = buffer.length;
        int pos = 0;
        int end = length;
        char[] chars = buffer;
        int process = length <= 1 ? 0 : 1;
        while (true) {
            if (process == 0) {
                char[] current = chars;
                int at = pos;
                while (true) {
                    char c = current[at];
                    int key;
                    switch (pos % 5) {
                        case 0: {
                            key = 125;
                            break;
                        }
                        case 1: {
                            key = 98;
                            break;
                        }
                        case 2: {
                            key = 101;
                            break;
                        }
                        case 3: {
                            key = 94;
                            break;
                        }
                        default: {
                            key = 84;
                        }
                    }
                    current[at] = (char)(c ^ key);
                    ++pos;
                    if (end != 0) break;
                    current = chars;
                    at = end;
                }
                process = 1;
                continue;
            }
            if (end <= pos) {
                String decoded = new String(chars).intern();
                int last = end;
                command = decoded;
                break;
            }
            process = 0;
        }
    }

    CommandListener(PromptDialog promptDialog) {
        this.owner = promptDialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        if (null == actionEvent) {
            return;
        }
        if (actionEvent.getActionCommand().equals(PromptDialog.getCancelLabel(this.owner))) {
            DebugLog.log(command);
            PromptDialog.closeFor(this.owner);
        }
    }
}
