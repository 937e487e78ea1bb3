package com.zaltavia.tvncpro.nodegui;

import javax.swing.JTextField;

/* This class adds "safe" access methods to a text field: a null
   value passed to setSafeText() is stored as the empty string. */

@SuppressWarnings("serial")
public class SafeTextField extends JTextField {
    private static final String defaultText;

    // Version number for serialization (internal use only)
    static final long serialVersionUID = -3174502288484099101L;

    /**
     * Constructs a new SafeTextField.  A default model is created and
     * the initial string is set to the specified value.
     *
     * @param txt specify the initial string for the SafeTextField
     */
    public SafeTextField(String txt) {
        super(txt);
    }


    /**
     * Constructs a new empty SafeTextField.  This is identical to
     * specifying new SafeTextField(null).
     */
    public SafeTextField() {
        this(null);
    }

    /**
     * Sets the text related to this SafeTextField, after checking to
     * ensure that it isn't null.  A null value is replaced with the
     * empty string.
     *
     * @param text the new text value
     *
     * @see javax.swing.JTextField#setText(java.lang.String)
     */
    public void setSafeText(String text) {
        if (text == null)
            text = "";
        setText(text);
    }

    /**
     * Returns the text string related to this SafeTextField.  This
     * method is just a wrapper, for symmetry with the
     * <code>setSafeText()</code> method defined above.
     *
     * @return the text for this SafeTextField
     *
     * @see javax.swing.text.JTextComponent#getText()
     */
    public String getSafeText() {
        return getText();
    }

    /* Decodes an encoded string constant. */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int i = 0;
        do {
            int k = i % 5;
            chars[i] = (char) (chars[i] ^ (k == 0 ? 74 : k == 1 ? 125 : k == 2 ? 22 : k == 3 ? 11 : 106));
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    /* Static initializer. */
    static {
        defaultText = "";
    }
}
