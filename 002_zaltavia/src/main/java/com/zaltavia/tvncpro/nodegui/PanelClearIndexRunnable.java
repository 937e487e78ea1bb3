/*
 * Deferred task that calls OptionsPanel3.clearIndex on the verifier's panel, passing an index
 * captured when the task was built.
 */
package com.zaltavia.tvncpro.nodegui;

class PanelClearIndexRunnable implements Runnable {
    final FieldInputVerifier3 owner;
    
    /**
     * The index is passed on unchanged, with no range check here.
     */
    final int newValue;
    
    PanelClearIndexRunnable(FieldInputVerifier3 vf, int newIndex) {
        owner = vf;
        newValue = newIndex;
    }
    
    public void run() {
        OptionsPanel3.clearIndex(owner.panel, newValue);
    }
}
