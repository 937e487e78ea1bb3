/*
 * Text result listener that holds a component, a profile, a name and a description; when a
 * non-null, non-empty text arrives, it queues a ResultApplyTask on the Swing event thread, and
 * that task reads these fields. The text itself is not passed on.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Component;

import javax.swing.SwingUtilities;

final class ResultHandler2
implements TextResultListener {
    final Component component;
    final Profile profile;
    final String name;
    final String description;

    ResultHandler2(Component component, Profile profile, String string, String string2) {
        this.component = component;
        this.profile = profile;
        this.name = string;
        this.description = string2;
    }

    @Override
    public void onResult(TextEvent textEvent) {
        if (textEvent == null) {
            return;
        }
        String string = textEvent.getText();
        if (string == null) return;
        if (string.length() <= 0) return;
        SwingUtilities.invokeLater(new ResultApplyTask(this));
    }
}
