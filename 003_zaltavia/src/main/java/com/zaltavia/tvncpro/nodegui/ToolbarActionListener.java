package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToolbarActionListener implements ActionListener {
    final RadioButtonGroupPanel toolbar;

    public ToolbarActionListener(RadioButtonGroupPanel radioButtonGroupPanel) {
        this.toolbar = radioButtonGroupPanel;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        int resultCode = ErrorReporter.resultCode;
        if (actionEvent == null) {
            return;
        }

        Object target = actionEvent.getSource();
        if (target == RadioButtonGroupPanel.getFirstButton(this.toolbar) ||
                target == RadioButtonGroupPanel.getSecondButton(this.toolbar) ||
                target == RadioButtonGroupPanel.getThirdButton(this.toolbar) ||
                target == RadioButtonGroupPanel.getFourthButton(this.toolbar) ||
                target == RadioButtonGroupPanel.getFifthButton(this.toolbar)) {

            int selectionIndex = 2;

            final RadioButtonGroupPanel toolbar = this.toolbar;

            if (toolbar.isFirstSelected()) {
                selectionIndex = 6;
                if (resultCode == 0) {
                    RadioButtonGroupPanel.notifySelection(toolbar, selectionIndex);
                    return;
                }
            }

            if (toolbar.isSecondSelected()) {
                selectionIndex = 5;
                if (resultCode == 0) {
                    RadioButtonGroupPanel.notifySelection(toolbar, selectionIndex);
                    return;
                }
            }

            if (toolbar.isThirdSelected()) {
                selectionIndex = 0;
                if (resultCode == 0) {
                    RadioButtonGroupPanel.notifySelection(toolbar, selectionIndex);
                    return;
                }
            }

            if (toolbar.isFourthSelected()) {
                selectionIndex = 1;
                if (resultCode == 0) {
                    RadioButtonGroupPanel.notifySelection(toolbar, selectionIndex);
                    return;
                }
            }

            if (!toolbar.isFifthSelected()) {
                return;
            }

            selectionIndex = 2;
            if (resultCode != 0) {
                return;
            }

            RadioButtonGroupPanel.notifySelection(toolbar, selectionIndex);
        }
    }
}
