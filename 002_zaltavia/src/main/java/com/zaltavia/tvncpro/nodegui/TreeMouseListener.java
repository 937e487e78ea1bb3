/*
 * Forwards every mouse click on the node tree to NodeTree.handleCommand with a fixed command
 * string, leaving it to handleCommand to decide what the click does.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * NodeTree - Mouse Listener
 */
class TreeMouseListener extends MouseAdapter {
	final NodeTree treePanel;

	TreeMouseListener(NodeTree treePanel) {
		this.treePanel = treePanel;
	}

	private static final String selectCommand;
	static {
		// The command string is built once by XORing each character with the key entry at its
		// index modulo the key length.
		char[] key = {0x20, 0x39, 0x4f, 0x29, 0x78 };
		char[] chars = "".toCharArray();

        for (int idx = 0; idx < chars.length; idx++) {
            chars[idx] = (char)(chars[idx] ^ key[idx % key.length]);
        }

        selectCommand = new String(chars).intern();
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		NodeTree.handleCommand(treePanel, selectCommand, e);
	}
}
