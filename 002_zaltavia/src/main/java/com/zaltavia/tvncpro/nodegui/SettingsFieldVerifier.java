/*
 * Never blocks focus. When the dialog is idle and the component is an ActionButton4, it copies the
 * description and enabled state of the dialog's viewer settings into the dialog.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

class SettingsFieldVerifier extends InputVerifier {
    final InputDialog2 dialog;

    SettingsFieldVerifier(InputDialog2 dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public boolean verify(JComponent c) {
        if (!this.dialog.isLocked() && !InputDialog2.isUpdating(this.dialog) && !InputDialog2.isClosing(this.dialog)) {
            if (c == null) {
                return true;
            }
            if (!(c instanceof ActionButton4)) {
                return true;
            }
            ViewerSettings2 settings = this.dialog.getViewerSettings();
            // Missing settings are replaced with a new default ViewerSettings2 stored on the
            // dialog, so later calls reuse that same object.
            if (settings == null) {
                settings = new ViewerSettings2();
                this.dialog.setViewerSettings(settings);
            }
            this.dialog.setSettingsDescription(settings.getDescription());
            this.dialog.setSettingsEnabled(settings.isEnabled());
            return true;
        }
        return true;
    }
}
