/*
 * Handles actions from the five radio buttons of a RadioOptionPanel. It maps the first selected
 * button to an index and passes that index to RadioOptionPanel.dispatchOptionEvent: first gives 6,
 * second 5, third 0, fourth 1 and fifth 2. Buttons are checked in that order, and if none is
 * selected nothing is dispatched. When ErrorReporter.resultCode is nonzero, every branch skips the
 * dispatch, so no event is sent at all.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToolbarActionListener implements ActionListener {
    final RadioOptionPanel toolbar;

    public ToolbarActionListener(RadioOptionPanel radioButtonGroupPanel) {
        this.toolbar = radioButtonGroupPanel;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        int resultCode = ErrorReporter.resultCode;
        if (actionEvent == null) {
            return;
        }

        Object target = actionEvent.getSource();
        // Actions from any other source are ignored.
        if (target == RadioOptionPanel.getFirstButton(this.toolbar) ||
                target == RadioOptionPanel.getSecondButton(this.toolbar) ||
                target == RadioOptionPanel.getThirdButton(this.toolbar) ||
                target == RadioOptionPanel.getFourthButton(this.toolbar) ||
                target == RadioOptionPanel.getFifthButton(this.toolbar)) {

            // Every dispatch below assigns its own value first, so this starting 2 is never what
            // gets dispatched.
            int selectionIndex = 2;

            final RadioOptionPanel toolbar = this.toolbar;

            if (toolbar.isFirstSelected()) {
                selectionIndex = 6;
                if (resultCode == 0) {
                    RadioOptionPanel.dispatchOptionEvent(toolbar, selectionIndex);
                    return;
                }
            }

            if (toolbar.isSecondSelected()) {
                selectionIndex = 5;
                if (resultCode == 0) {
                    RadioOptionPanel.dispatchOptionEvent(toolbar, selectionIndex);
                    return;
                }
            }

            if (toolbar.isThirdSelected()) {
                selectionIndex = 0;
                if (resultCode == 0) {
                    RadioOptionPanel.dispatchOptionEvent(toolbar, selectionIndex);
                    return;
                }
            }

            if (toolbar.isFourthSelected()) {
                selectionIndex = 1;
                if (resultCode == 0) {
                    RadioOptionPanel.dispatchOptionEvent(toolbar, selectionIndex);
                    return;
                }
            }

            // Reaching this line means none of the first four buttons dispatched.
            if (!toolbar.isFifthSelected()) {
                return;
            }

            selectionIndex = 2;
            if (resultCode != 0) {
                return;
            }

            RadioOptionPanel.dispatchOptionEvent(toolbar, selectionIndex);
        }
    }
}
