/*
 * Action listener that reacts only when the owner's toggle box fires. It copies the box's selected
 * state into the owner's field-enabled flag, makes the field editable and enabled to match, passes
 * the flag to applyFieldState and repaints the owner.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleFieldListener implements ActionListener
{
    final OptionsPanel2 owner;

    ToggleFieldListener(OptionsPanel2 _owner)
    {
        super();

        owner = _owner;
    }

    @Override
    public void actionPerformed(ActionEvent action_event)
    {
        // Events from any other source, or a missing toggle box or field, leave everything
        // unchanged.
        if (action_event == null || OptionsPanel2.getToggleBox(owner) == null)
        {
            return;
        }

        if (action_event.getSource() == OptionsPanel2.getToggleBox(owner))
        {
            if (OptionsPanel2.getField(owner) == null)
            {
                return;
            }

            // The flag is stored first because the next three calls read it back through
            // isFieldEnabled.
            OptionsPanel2.setFieldEnabled(owner, OptionsPanel2.getToggleBox(owner).isSelected());
            OptionsPanel2.getField(owner).setEditable(OptionsPanel2.isFieldEnabled(owner));
            OptionsPanel2.getField(owner).setEnabled(OptionsPanel2.isFieldEnabled(owner));
            OptionsPanel2.applyFieldState(owner, OptionsPanel2.isFieldEnabled(owner));
            owner.repaint();
        }
    }
}
