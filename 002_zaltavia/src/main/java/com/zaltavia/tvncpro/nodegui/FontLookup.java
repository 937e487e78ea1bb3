package com.zaltavia.tvncpro.nodegui;

import java.awt.Font;

import javax.swing.UIManager;

/** The fonts of the dialogs' labels, from the look and feel. */
public final class FontLookup {

    private FontLookup() {
    }

    public static Font getLabelFont() {
        return UIManager.getFont("Label.font");
    }

    public static Font getDefaultFont() {
        return UIManager.getFont("Tree.font");
    }
}
