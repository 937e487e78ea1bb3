package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogActionListener2 implements ActionListener
{
    final PromptDialog dialog;
    private static final String command = decode("");

    // Stored strings are XOR-encoded with a repeating five-value key.
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for(int i = 0; i < chars.length; i++)
        {
            int mask;
            switch(i % 5)
            {
            case 0:
                mask = 45;
                break;
            case 1:
                mask = 14;
                break;
            case 2:
                mask = 121;
                break;
            case 3:
                mask = 109;
                break;
            default:
                mask = 91;
                break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    DialogActionListener2(PromptDialog s)
    {
        dialog = s;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        if(actionevent == null)
        {
            return;
        }
        String s = actionevent.getActionCommand();
        if(s.equals(PromptDialog.getCommand(dialog)))
        {
            ActionDispatcher.dispatch(command);
            PromptDialog.closeDialog(dialog);
        }
    }
}
