package com.zaltavia.tvncpro.menu;

import javax.swing.JCheckBoxMenuItem;

public class CheckMenuItem extends JCheckBoxMenuItem {

    public CheckMenuItem(String text, boolean selected) {
        super(text, selected);
    }
}
