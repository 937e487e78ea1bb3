package com.zaltavia.tvncpro.menu;

import javax.swing.Icon;
import javax.swing.JMenuItem;

public class ArmButton extends JMenuItem {

    public ArmButton(String text) {
        super(text);
    }

    public ArmButton(String text, Icon icon) {
        super(text, icon);
    }
}
