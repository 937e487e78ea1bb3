package com.zaltavia.tvncpro.nodegui;

/**
 * The notice of work that takes long: a label shown in the message box until it is taken back.
 */
final class DokUp {

    private static String label;
    private static boolean shown;

    private DokUp() {
    }

    static synchronized void update(String text, boolean show) {
        label = text;
        shown = show && text != null;
        refresh();
    }

    static synchronized void refresh() {
        if (shown) {
            MessageBox.show(label);
        } else {
            MessageBox.dismiss();
        }
    }
}
