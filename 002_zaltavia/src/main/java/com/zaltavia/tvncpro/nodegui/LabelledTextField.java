package com.zaltavia.tvncpro.nodegui;

import java.text.DecimalFormat;

import javax.swing.text.Document;

/**
 *  A NumericTextField backed by a FormattedDocument, to which a label is
 *  attached.
 */

public class LabelledTextField extends NumericTextField {
    static final long serialVersionUID = -165552431775150831L;

    protected String label = null;

    /**
     *  Creates a field with the given text, column count, label and format,
     *  and passes the label to the document.
     */
    public LabelledTextField(String s, int columns, String label,
      DecimalFormat format) {
        super(s, columns, format);
        this.setLabel(label);
        FormattedDocument fdoc = (FormattedDocument) this.getDocument();
        if (fdoc != null)  fdoc.setLabel(label);
    }

    /**
     *  Creates a field with no text, no column count, no label and no format.
     */
    public LabelledTextField() {
        this(null, 0, null, null);
    }

    /**
     *  Creates a field with the given column count, label and format.
     */
    public LabelledTextField(int columns, String label, DecimalFormat format) {
        this(null, columns, label, format);
    }

    /**
     *  Creates a field with the given text.
     */
    public LabelledTextField(String s) {
        this(s, 0, null, null);
    }

    /**
     *  Creates a field with the given text and column count.
     */
    public LabelledTextField(String s, int columns) {
        this(s, columns, null, null);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    protected Document createDefaultModel() {
        return new FormattedDocument();
    }
}
