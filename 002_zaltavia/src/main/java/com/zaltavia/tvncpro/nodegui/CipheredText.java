package com.zaltavia.tvncpro.nodegui;

/**
 * Holds a text and its encoded form, converted by a {@link CipherEngine}
 * keyed with a byte array.
 */
public final class CipheredText {
    private static final byte[] EMPTY = {}; // key used when none is set
    private String result = null;
    private CipherEngine cipher = null; // created on first use
    private String text = null;
    private byte[] data = null; // key bytes

    public CipheredText(String value, byte[] k) {
        String h = value;
        byte[] s = k;
        setText(h);
        setData(s);
    }
    public CipheredText(String value) {
        this(value, null);
    }
    public CipheredText() {
        this(null, null);
    }

    public String encodeText() { // from text to code
        if (cipher == null) {
            byte[] key = getData();
            if (key == null) {
                key = EMPTY;
            }
            cipher = new CipherEngine(getText(), key);
            if (ErrorReporter.debug != 0) {
                cipher.setSource(getText());
            }
        } else {
            // replace the source text
            cipher.setSource(getText());
        }
        String h = (String)cipher.encode();
        setResult(h);
        return getResult();
    }

    public String decodeText() { // from code to text
        if (cipher == null) {
            byte[] key = getData();
            if (key == null) {
                key = EMPTY;
            }
            cipher = new CipherEngine(getText(), key);
        }
        String hold = getResult();

        // decode and save text
        String result = (String)cipher.decode((Object)hold);
        setText(result);
        cipher.setSource(result);

        return result;
    }

    public void setText(String title) {
        text = title;
    }
    public String getText() {
        return text;
    }
    public void setResult(String value) {
        result = value;
    }
    public String getResult() {
        return result;
    }
    public void setData(byte[] array) {
        data = array;
    }
    public byte[] getData() {
        return data;
    }
}
