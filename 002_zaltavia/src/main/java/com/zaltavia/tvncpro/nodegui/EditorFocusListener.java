/*
 * Selects all text in a combo box editor whenever it gains focus, so typing replaces it; losing
 * focus does nothing, and the dialog is only stored.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.ComboBoxEditor;

class EditorFocusListener implements FocusListener {

    final ConnectDialog dialog;
    final ComboBoxEditor editor;

    EditorFocusListener(ConnectDialog dialog,ComboBoxEditor editor) {
        this.dialog=dialog;
        this.editor=editor;
    }

    public void focusGained(FocusEvent event) {
        editor.selectAll();
    }

    public void focusLost(FocusEvent event) {
    }

}
