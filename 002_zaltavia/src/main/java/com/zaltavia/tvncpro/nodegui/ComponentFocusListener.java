package com.zaltavia.tvncpro.nodegui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.text.JTextComponent;

class ComponentFocusListener implements FocusListener {

    final CredentialsDialog owner;
    final JTextComponent field;

    ComponentFocusListener(CredentialsDialog owner, JTextComponent field) {
        this.owner = owner;
        this.field = field;
    }

    public void focusGained(FocusEvent event) {
        field.selectAll();
    }

    public void focusLost(FocusEvent event) {
        field.setSelectionStart(0);
        field.setSelectionEnd(0);
    }
}
