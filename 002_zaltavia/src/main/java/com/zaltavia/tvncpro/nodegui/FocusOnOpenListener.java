/*
 * When the credentials dialog opens, focus goes to the first checked field that is still empty, in
 * the order user name, password, domain, then the extra field if it exists; otherwise the OK
 * button gets focus. Closing the window cancels the dialog through CredentialsDialog.doCancel.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FocusOnOpenListener extends WindowAdapter {

    final CredentialsDialog dialog;

    final boolean checkFirst;

    final boolean checkSecond;

    final boolean checkThird;

    final boolean checkFourth;
    
    FocusOnOpenListener(CredentialsDialog dialog, boolean checkFirst, boolean checkSecond, boolean checkThird, boolean checkFourth) {
        super();
        this.dialog = dialog;
        this.checkFirst = checkFirst;
        this.checkSecond = checkSecond;
        this.checkThird = checkThird;
        this.checkFourth = checkFourth;
    }

    @Override
    public void windowOpened(WindowEvent event) {
        try {
            if (checkFirst && dialog.getUsername().length() <= 0) {
                CredentialsDialog.getUserField(dialog).requestFocus();
                return;
            }
            if (checkSecond && dialog.getPassword().length() <= 0) {
                CredentialsDialog.getPasswordField(dialog).requestFocus();
                return;
            }
            if (checkThird && dialog.getDomain().length() <= 0) {
                CredentialsDialog.getDomainField(dialog).requestFocus();
                return;
            }
            if (checkFourth && CredentialsDialog.getExtraField(dialog) != null) {
                CredentialsDialog.getExtraField(dialog).requestFocus();
                return;
            }
        } catch (NullPointerException e) {
            // fall back to the OK button
        }

        if (CredentialsDialog.getOkButton(dialog) != null) {
            CredentialsDialog.getOkButton(dialog).requestFocus();
        }
    }

    @Override
    public void windowClosing(WindowEvent event) {
        CredentialsDialog.doCancel(dialog);
    }
}
