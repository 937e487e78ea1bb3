package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

class ThreadLaunchAction implements ActionListener
{
	private static final String threadName;
	final TreeController tree;
    
    ThreadLaunchAction(final TreeController tree) {
        super();
        this.tree = tree;
    }
    
    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        final TreeNode node = this.tree.getSelectedNode();
        if (node == null) {
            return;
        }
        if (TreeNode.isReservedType(node.getType())) {
            return;
        }
        final JFrame frame = TreeController.getFrame(this.tree);
        final Thread thread = new Thread(new ComponentRunnable(this, frame));
        try {
            thread.setName(ThreadLaunchAction.threadName);
        }
        catch (SecurityException ex) {}
        try {
            thread.setDaemon(false);
            thread.start();
        }
        catch (IllegalThreadStateException ex2) {}
        catch (SecurityException ex3) {}
    }
    
    static {
        // Decodes the XOR-obfuscated thread name
        final char[] array = "".toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 5) {
                case 0: {
                    key = 93;
                    break;
                }
                case 1: {
                    key = 25;
                    break;
                }
                case 2: {
                    key = 59;
                    break;
                }
                case 3: {
                    key = 75;
                    break;
                }
                default: {
                    key = 117;
                    break;
                }
            }
            array[index] = (char)(array[index] ^ key);
            ++index;
        } while (index < array.length);
        threadName = new String(array).intern();
    }
}
