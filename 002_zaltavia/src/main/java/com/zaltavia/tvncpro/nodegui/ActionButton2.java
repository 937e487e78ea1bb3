/*
 * A JButton whose label comes from a masked string decoded once in the static initializer; every
 * constructor ends in init, which sets that label and attaches a DelegatingActionListener bound to
 * this button. performAction opens a SettingsDialog with the last colour passed to setBackground
 * and the button's ViewerSettings2, creating default settings on first use. activate is the
 * package-level way to reach performAction.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

public final class ActionButton2 extends JButton {

    static final long serialVersionUID = 7386388722761802032L;
    private ViewerSettings2 options = null;
    /**
     * Field initializers run after the JButton constructor returns, so any colour recorded here
     * during super() is reset to null.
     */
    private Color savedBackground = null;

    public ActionButton2() {
        super();
        init();
    }

    public ActionButton2(Icon icon) {
        super(icon);
        init();
    }

    public ActionButton2(String s) {
        super(s);
        init();
    }

    public ActionButton2(Action a) {
        super(a);
        init();
    }

    public ActionButton2(String s, Icon icon) {
        super(s, icon);
        init();
    }

    private void init() {
        // Replaces any text given to a constructor, so the label passed to the String constructors
        // never remains.
        setText(text);
        addActionListener(new DelegatingActionListener(this));
    }

    private void performAction() {
        if (getOptions() == null)
            setOptions(new ViewerSettings2());
        new SettingsDialog(null, savedBackground, getOptions());
    }

    @Override
    public void setBackground(Color c) {
        if (c != null)
            super.setBackground(c);
        // Null is recorded but not applied, so setBackground(null) leaves the painted colour
        // unchanged while the dialog later receives null.
        savedBackground = c;
    }

    public void setOptions(ViewerSettings2 options) {
        this.options = options;
    }

    public ViewerSettings2 getOptions() {
        return options;
    }

    static void activate(ActionButton2 button) {
        button.performAction();
    }

    // Strings are stored XOR-masked with a five-value key.
    private static String decode(String masked) {
        char chars[] = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 65;
                break;
            case 1:
                key = 112;
                break;
            case 2:
                key = 122;
                break;
            case 3:
                key = 8;
                break;
            default:
                key = 38;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    private static final String text;

    static {
        int ix = -1;
        String s0[] = new String[1];
        s0[++ix] = decode("EI:(@^#NOGq1]8*Q[P7*V@u=Q(\037@2W");

        text = s0[0];
    }
}
