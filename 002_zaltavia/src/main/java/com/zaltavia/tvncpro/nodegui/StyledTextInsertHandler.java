/*
 * Callback receiving the document, offset, text and attributes of an insertion.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.text.AttributeSet;

public interface StyledTextInsertHandler {
	void onTextInserted(LimitedDocument limitedDocument, int offset, String text, AttributeSet attributeSet);
}
