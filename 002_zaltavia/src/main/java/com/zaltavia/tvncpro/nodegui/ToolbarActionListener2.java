/*
 * Action listener for a SessionTabPane. While at least one tab exists, it sends one fixed command
 * string to the pane and then refreshes the tabs unless the pane reports it is updating. With zero
 * tabs nothing is sent and nothing is refreshed.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolbarActionListener2 implements ActionListener
{

    final SessionTabPane owner;
    /**
     * Built once at class load by XOR-ing each char with a key that repeats every five positions;
     * the same instance is sent on every action.
     */
    private static final String command;

    static
    {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 108;
                    break;
                case 1:
                    key = 108;
                    break;
                case 2:
                    key = 59;
                    break;
                case 3:
                    key = 99;
                    break;
                default:
                    key = 41;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        command = new String(chars).intern();
    }

    /**
     * Constructor
     */
    ToolbarActionListener2(SessionTabPane owner)
    {
        this.owner = owner;

    }

    @Override
    public void actionPerformed(ActionEvent evt)
    {

        /* إذا ليس هناك لسان، إرجاع */

        if (owner.countTabs() <= 0) return;

            SessionTabPane.sendCommand(owner, command);

            if (!owner.isUpdating())
                owner.refreshTabs();
    }

}
