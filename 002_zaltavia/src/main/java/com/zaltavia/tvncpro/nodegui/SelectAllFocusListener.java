/*
 * Focus listener that selects all the text in a combo box editor each time it gains focus, so that
 * typing replaces the previous entry; losing focus does nothing.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.ComboBoxEditor;

class SelectAllFocusListener implements FocusListener {
    final ComboBoxEditor editor;
    final ConnectPanel panel;

    SelectAllFocusListener(ConnectPanel connectPanel, ComboBoxEditor comboBoxEditor) {
        this.panel = connectPanel;
        this.editor = comboBoxEditor;
    }

    @Override
    public void focusGained(FocusEvent focusEvent) {
        this.editor.selectAll();
    }

    @Override
    public void focusLost(FocusEvent focusEvent) {
    }
}
