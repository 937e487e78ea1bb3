/*
 * Callback for text inserted into a NumericDocument. NumericTextField registers itself through
 * setInsertListener and answers each call with a beep.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.text.AttributeSet;

public interface TextInsertListener {
    /**
     * Text insertion handler
     */
    public void handleInsert(NumericDocument excluder, int offset,
      String string, AttributeSet attributes);
}
