package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener for the check box in {@link ListSelector}. Once both views
 * exist, stores the check box state in ListSelector and applies it.
 */
class CheckBoxListener implements ActionListener
{
	final ListSelector owner;

	CheckBoxListener(ListSelector owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (e == null || ListSelector.getCheckBox(owner) == null) return;
		if (e.getSource() != ListSelector.getCheckBox(owner)) return;
		if (ListSelector.getFirstView(owner) != null && ListSelector.getSecondView(owner) != null) {
			ListSelector.setChecked(owner, ListSelector.getCheckBox(owner).isSelected());
			ListSelector.applyChecked(owner, ListSelector.getChecked(owner));
		}
	}
}
