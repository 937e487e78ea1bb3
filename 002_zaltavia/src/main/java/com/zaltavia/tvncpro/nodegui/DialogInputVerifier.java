/*
 * Input verifier that commits the ConnectionDialog's input field when Swing checks it before focus
 * leaves. It stores the space-stripped text, applies the changes, and then lets focus move on.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

class DialogInputVerifier extends InputVerifier {
    final ConnectionDialog dialog;

    DialogInputVerifier(ConnectionDialog dialog) {
        this.dialog = dialog;
    }

    public boolean verify(JComponent c) {
        NullPointerException e;
        try {
            // A closed or busy dialog, a null component, or any component other than the input
            // field passes at once and nothing is stored.
            if (this.dialog.isClosed() || ConnectionDialog.isBusy(this.dialog))
             return true;
            if (c == null)
             return true;
            if (c != ConnectionDialog.getInputField(this.dialog)) return true;
            try {
                String t = DialogUtil.strip(this.dialog.getInputText(), ' ');
                ConnectionDialog.storeInput(this.dialog, t);
            }
            catch (NullPointerException ne) {}
            ConnectionDialog.applyChanges(this.dialog);
            // Every return is true, so focus is never held here.
            return true;
        }
        catch (NullPointerException ex) { e = ex; }
        // A NullPointerException from the checks or from applyChanges is rethrown.
        throw e;
    }
}
