/*
 * Runnable that initialises DialogUtil with the package's image resource path and then runs
 * NodeGui.main with the stored arguments; the gui field is kept but not read.
 */
package com.zaltavia.tvncpro.nodegui;

class MainLauncher implements Runnable {
    final BrowserGui gui;
    final String[] args;
    private static final String strings = "/com/zaltavia/tvncpro/nodegui/images/";

    MainLauncher(BrowserGui gui, String[] args) {
        this.gui = gui;
        this.args = args;
    }

    @Override
    public void run() {
        DialogUtil.initialize(strings);
        NodeGui.main(this.args);
    }
}
