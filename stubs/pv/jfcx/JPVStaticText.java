package pv.jfcx;

import javax.swing.JLabel;

/**
 * Stand-in for ProtoView's static text of pv.jfcx, a commercial library that no registry
 * serves: a label. Written from the console's callers, not from the maker's code.
 */
public class JPVStaticText extends JLabel {

    public JPVStaticText(String text) {
        super(text);
    }
}
