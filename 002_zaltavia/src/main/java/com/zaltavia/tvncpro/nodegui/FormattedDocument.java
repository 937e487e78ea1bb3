package com.zaltavia.tvncpro.nodegui;

import java.text.DecimalFormat;

/**
 * A numeric document for a pattern such as "###": it takes numbers in the pattern's format and
 * no more characters than the pattern has.
 */
public class FormattedDocument extends NumericDocument {
    static final long serialVersionUID = 1L;

    private int maxLength = 0;

    public FormattedDocument() {
        super();
    }

    public void setLabel(String label) {
        putProperty(TitleProperty, label);
    }

    public void applyPattern(String pattern, DecimalFormat format) {
        setFormat(format);
        maxLength = pattern != null ? pattern.length() : 0;
    }

    @Override
    protected boolean accepts(String text) {
        return (maxLength <= 0 || text.length() <= maxLength) && super.accepts(text);
    }
}
