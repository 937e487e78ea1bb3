package com.zaltavia.tvncpro.nodegui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.text.JTextComponent;

/**
 * Selects all text when the text field gains focus, and deselects it when focus is lost.
 */
class TextFieldFocusHandler implements FocusListener {
    final PromptDialog owner;
    final JTextComponent textComponent;

    TextFieldFocusHandler(PromptDialog dialog, JTextComponent component) {
        this.owner = dialog;
        this.textComponent = component;
    }

    @Override
    public void focusGained(FocusEvent event) {
        this.textComponent.selectAll();
    }

    @Override
    public void focusLost(FocusEvent event) {
        this.textComponent.setSelectionStart(0);
        this.textComponent.setSelectionEnd(0);
    }
}
