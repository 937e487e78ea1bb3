/*
 * Selects all of a text component's text when it gains focus and collapses the selection to
 * position 0 when it loses focus, so only the focused field shows highlighted text.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.text.JTextComponent;

class TextSelectionFocusListener implements FocusListener
{
    final CredentialDialog cac;
    final JTextComponent  jtc;
    
    
    
    TextSelectionFocusListener( CredentialDialog dialog, JTextComponent target )
    {
        cac = dialog;
        jtc = target;
    }
    
    
    
    @Override
    public void focusGained( FocusEvent event )
    {
        jtc.selectAll();
    }
    
    @Override
    public void focusLost( FocusEvent event )
    {
        jtc.setSelectionStart(0);
        jtc.setSelectionEnd(0);
    }
}
