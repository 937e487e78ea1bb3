/*
 * Input verifier that accepts every focus change; when focus leaves the panel's own edit field, it
 * starts a new non-daemon thread running PanelSetIndexRunnable with the panel's current index.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

class ThreadedInputVerifier extends InputVerifier {

    final OptionsPanel3 owner;

    ThreadedInputVerifier(OptionsPanel3 owner) {
        this.owner = owner;
    }

    public boolean verify(JComponent c) {
        if (c == null) {
            return true;
        }
        if (!(c instanceof PatternTextField)) {
            return true;
        }
        PatternTextField field = (PatternTextField) c;
        if (field != OptionsPanel3.editField(owner)) {
            return true;
        }
        // The field is skipped only when both flags are false, so a field that is just enabled
        // still starts the thread.
        if (field.isEditable() == false && field.isEnabled() == false) {
            return true;
        }

        int index = owner.currentIndex();
        PanelSetIndexRunnable r = new PanelSetIndexRunnable(this, index);
        Thread t = new Thread(r);
        // If the thread fails to start, the exception is swallowed and the verifier still returns
        // true.
        try {
            t.setDaemon(false);
            t.start();
        } catch (IllegalThreadStateException e) {
        } catch (SecurityException e) {
        }

        // this inputverifier never restricts the focus transfer
        // it is just a trigger
        return true;
    }
}
