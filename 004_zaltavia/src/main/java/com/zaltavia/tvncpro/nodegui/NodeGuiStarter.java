/*
 * Runnable that shows a fixed message through DialogUtil and then calls NodeGui.main with the
 * arguments it was built with.
 */
package com.zaltavia.tvncpro.nodegui;

class NodeGuiStarter implements Runnable {

    final BrowserGui gui;
    final String[] args;
    private static final String text;

    NodeGuiStarter(BrowserGui gui, String[] args) {
        this.gui = gui;
        this.args = args;
    }

    @Override
    public void run() {
        // Message first, then NodeGui.main, in that order on the same thread.
        DialogUtil.showMessage(text);
        NodeGui.main(args);
    }

    // decodes the XOR-masked message
    static {
        char[] temp_chars = "".toCharArray();
        for (int temp_loc = 0; temp_loc < temp_chars.length; temp_loc++) {
            temp_chars[temp_loc] = (char) (temp_chars[temp_loc] ^ (temp_loc % 5 == 0 ? 101 : (temp_loc % 5 == 1 ? 39 : (temp_loc % 5 == 2 ? 26 : (temp_loc % 5 == 3 ? 125 : 99)))));
        }
        text = new String(temp_chars).intern();
    }

}
