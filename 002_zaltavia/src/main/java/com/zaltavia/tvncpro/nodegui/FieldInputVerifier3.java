/*
 * Input verifier for an OptionsPanel3 that never blocks a focus change, since it always returns
 * true. When the panel's own pattern field is verified while editable or enabled, it starts a new
 * thread that runs ClearIndexRunnable with the panel's current index.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

class FieldInputVerifier3 extends InputVerifier {
    final OptionsPanel3 owner;

    FieldInputVerifier3(OptionsPanel3 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean verify(JComponent comp) {
        if (comp == null) return true;
        if (!(comp instanceof PatternTextField)) return true;
        PatternTextField ptf = (PatternTextField) comp;
        if (ptf != OptionsPanel3.getPatternField(owner)) return true;

        if (ptf.isEditable() || ptf.isEnabled()) {
            // The index is read on the calling thread, so the runnable gets the index as it stood
            // at verification time.
            final int index = owner.getCurrentIndex();

            Runnable r = new ClearIndexRunnable(FieldInputVerifier3.this, index);
            Thread t = new Thread(r);
            // If the thread cannot be started, the failure is ignored and verification still
            // returns true.
            try {
                t.setDaemon(false);
                t.start();
            } catch (IllegalThreadStateException | SecurityException itse) {
            }
        }
        return true;
    }
}
