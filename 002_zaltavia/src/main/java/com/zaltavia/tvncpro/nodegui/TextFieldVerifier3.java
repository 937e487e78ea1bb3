/*
 * Input verifier that never blocks a focus change, since verify always returns true. For a
 * JTextField edited outside a verify or update pass, it copies the text and queues a
 * StringDispatchTask with it on the event thread.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

class TextFieldVerifier3 extends InputVerifier
{
    final ValidationHost panel;

    TextFieldVerifier3(ValidationHost _panel)
    {
        super();

        panel = _panel;
    }

    @Override
    public boolean verify(JComponent jcomponent)
    {
        // Returning early here means text is queued only for edits made outside the panel's own
        // verify and update passes.
        if (panel.isVerifying() || ValidationHost.isUpdating(panel))
        {
            return true;
        }

        if (jcomponent == null || !(jcomponent instanceof JTextField))
        {
            return true;
        }

        JTextField temp = (JTextField) jcomponent;

        String text = null;
        
        // text stays null if getText throws a NullPointerException, and that null is then passed
        // on to the task.
        try
        {
            text = new String(temp.getText());
        }
        catch (NullPointerException e)
        {
        }
        
        SwingUtilities.invokeLater(new StringDispatchTask(this, text));

        return true;
    }
}
