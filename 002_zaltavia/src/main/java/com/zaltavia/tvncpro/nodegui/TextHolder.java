package com.zaltavia.tvncpro.nodegui;

/// Holds a text and its encoded value, converting between them with a {@link ValueCodec}.
public final class TextHolder {
    private static final byte[] key = {};
    private String text =  null;
    private String value =  null;
    private ValueCodec store =  null;
    public TextHolder(final String s) {
        super();
        this.setText(s);
    }
    public TextHolder() {
        this(null);
    }
    /// Encodes the current text, stores the result as the value and returns it.
    public String getEncodedValue() {
        if (this.store == null) {
            this.store = new ValueCodec(this.getText(), TextHolder.key);
            if (ErrorReporter.mode != 0) {
                this.store.setText(this.getText());
            }
        }
        else {
            this.store.setText(this.getText());
        }
        this.setValue((String)this.store.encode());
        return this.getValue();
    }
    /// Decodes the current value, stores the result as the text and returns it.
    public String getDecodedValue() {
        if (this.store == null) {
            this.store = new ValueCodec(this.getText(), TextHolder.key);
        }
        final String text = (String)this.store.decode((Object)this.getValue());
        this.setText(text);
        this.store.setText(text);
        return text;
    }
    public void setText(final String text) {
        this.text = text;
    }
    /// Get the current text associated with this TextHolder object.
    public String getText() {
        return this.text;
    }
    public void setValue(final String value) {
        this.value = value;
    }
    public String getValue() {
        return this.value;
    }
}
