package com.zaltavia.tvncpro.menu;

import javax.swing.JMenu;

public class ToggleControl extends JMenu {

    public ToggleControl(String text) {
        super(text);
    }
}
