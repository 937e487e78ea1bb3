/*
 * Reacts to the editable check box: once the event comes from that box and the related field
 * exists, it copies the box's selection into OptionsPanel2's flag, makes the field editable and
 * enabled to match, passes the flag on and repaints the panel.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener attached to the <em>editable</em> toggle check box.
 * Controls the editable and enabled state of the related field.
 */
class EditableToggleListener implements ActionListener
{
	final OptionsPanel2 owner;

	EditableToggleListener(OptionsPanel2 owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (e == null || OptionsPanel2.getEditableBox(owner) == null) {
			return;
		}
		if (e.getSource() != OptionsPanel2.getEditableBox(owner)) {
			return;
		}
		// Without the field, even the flag stays unchanged.
		if (OptionsPanel2.getEditableField(owner) == null) {
			return;
		}
		OptionsPanel2.setEditableFlag(owner, OptionsPanel2.getEditableBox(owner).isSelected());
		OptionsPanel2.getEditableField(owner).setEditable(OptionsPanel2.getEditableFlag(owner));
		OptionsPanel2.getEditableField(owner).setEnabled(OptionsPanel2.getEditableFlag(owner));
		OptionsPanel2.applyEditableFlag(owner, OptionsPanel2.getEditableFlag(owner));
		owner.repaint();
	}
}
