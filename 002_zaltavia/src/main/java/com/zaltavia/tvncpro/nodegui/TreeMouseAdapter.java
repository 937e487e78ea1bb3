package com.zaltavia.tvncpro.nodegui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TreeMouseAdapter extends MouseAdapter
{
    private static final String label;
    final TreeController tree;
    
    TreeMouseAdapter(final TreeController tree) {
        super();
        this.tree = tree;
    }
    
    @Override
    public void mouseClicked(final MouseEvent mouseEvent) {
        TreeController.handleClick(this.tree, TreeMouseAdapter.label, mouseEvent);
    }
    
    static {
        // Decodes the XOR-obfuscated label
        final char[] array = "".toCharArray();
        int index = 0;
        while (index < array.length) {
            int key;
            switch (index % 5) {
                case 0: {
                    key = 41;
                    break;
                }
                case 1: {
                    key = 116;
                    break;
                }
                case 2: {
                    key = 95;
                    break;
                }
                case 3: {
                    key = 24;
                    break;
                }
                default: {
                    key = 66;
                    break;
                }
            }
            array[index] = (char)(array[index] ^ key);
            ++index;
        }
        label = "select";
    }
}
