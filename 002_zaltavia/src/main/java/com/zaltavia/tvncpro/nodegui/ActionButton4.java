/*
 * A JButton whose five constructors each end in init, which replaces any text given to super with
 * the class-wide text set in the static initializer and attaches a ButtonActionListener2. A click
 * goes from that listener through runConfigAction into applyConfig, which creates a default
 * ViewerSettings2 on first use and then builds a SessionController3 from the last background
 * colour and the current settings. The background field keeps the last colour given to
 * setBackground, including null, and that value is what the controller receives.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

public final class ActionButton4
extends JButton {
    static final long serialVersionUID = -1206877225748006000L;
    private static final String text;
    /**
     * Filled by applyConfig with a new ViewerSettings2 when still null; setConfig may replace it,
     * and the same object is handed to each new SessionController3.
     */
    private ViewerSettings2 config = null;
    private Color background = null;

    // decodes the XOR-masked button text
    static {
        // Each character is XORed with one of the five keys below, chosen by its position mod 5,
        // so position 7 uses the key from case 2; the loop ends once index reaches length, and the
        // resulting string is interned.
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        boolean decodeNext = length <= 1;
        while (true) {
            if (decodeNext) {
                char[] buffer = chars;
                int position = index;
                while (true) {
                    char ch = buffer[position];
                    int key;
                    switch (index % 5) {
                        case 0:
                            key = 44;
                            break;
                        case 1:
                            key = 78;
                            break;
                        case 2:
                            key = 119;
                            break;
                        case 3:
                            key = 33;
                            break;
                        default:
                            key = 74;
                            break;
                    }
                    buffer[position] = (char) (ch ^ key);
                    index++;
                    if (length != 0) {
                        break;
                    }
                    buffer = chars;
                    position = length;
                }
                decodeNext = false;
                continue;
            }
            if (length <= index) {
                text = new String(chars).intern();
                break;
            }
            decodeNext = true;
        }
    }

    public ActionButton4() {
        this.init();
    }

    public ActionButton4(Icon icon) {
        super(icon);
        this.init();
    }

    public ActionButton4(String text) {
        super(text);
        this.init();
    }

    public ActionButton4(Action action) {
        super(action);
        this.init();
    }

    public ActionButton4(String text, Icon icon) {
        super(text, icon);
        this.init();
    }

    private void init() {
        // Overwrites whatever text the String constructors passed to super, so every instance
        // shows the same static text.
        this.setText(text);
        this.addActionListener(new ButtonActionListener2(this));
    }

    private void applyConfig() {
        if (this.getConfig() == null) {
            this.setConfig(new ViewerSettings2());
        }
        // The controller is built with a null first argument and is not stored; all of its effect
        // happens during construction.
        new SessionController3(null, this.background, this.getConfig());
    }

    @Override
    public void setBackground(Color color) {
        // Null is not forwarded to JButton, so the button keeps its current colour, but the field
        // still records null and applyConfig passes that null on.
        if (color != null) {
            super.setBackground(color);
        }
        this.background = color;
    }

    public void setConfig(ViewerSettings2 config) {
        this.config = config;
    }

    public ViewerSettings2 getConfig() {
        return this.config;
    }

    /**
     * Static bridge used by ButtonActionListener2 so that the listener can reach the private
     * applyConfig.
     */
    static void runConfigAction(ActionButton4 button) {
        button.applyConfig();
    }
}
