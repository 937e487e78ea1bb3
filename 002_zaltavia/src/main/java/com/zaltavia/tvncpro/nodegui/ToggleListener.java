package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener attached to the <em>simple</em> toggle check box.
 * Notifies the outer {@link OptionsPanel2} of the new selection state.
 */
class ToggleListener implements ActionListener
{
	final OptionsPanel2 owner;

	ToggleListener(OptionsPanel2 owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (e == null || OptionsPanel2.getToggleBox(owner) == null) {
			return;
		}
		if (e.getSource() != OptionsPanel2.getToggleBox(owner)) {
			return;
		}
		boolean state = OptionsPanel2.getToggleBox(owner).isSelected();
		owner.setToggleState(state);
	}
}
