package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Records in {@link OptionsPanel2} which of its four choices was the event
 * source: the first sets both flags, the other three only the first flag.
 */
class SourceSelectionListener implements ActionListener
{
	final OptionsPanel2 owner;

	public SourceSelectionListener(OptionsPanel2 owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		int flag = ErrorReporter.controlFlag;
		if (e == null) return;
		Object src = e.getSource();
		if (src == OptionsPanel2.getFirstChoice(owner)) {
			OptionsPanel2.setChoiceMade(owner, true);
			OptionsPanel2.setFirstChoiceMade(owner, true);
			if (flag == 0) return;
		}
		if (src == OptionsPanel2.getSecondChoice(owner) || src == OptionsPanel2.getThirdChoice(owner) || src == OptionsPanel2.getFourthChoice(owner)) {
			OptionsPanel2.setChoiceMade(owner, true);
			OptionsPanel2.setFirstChoiceMade(owner, false);
			if (flag == 0) return;
		}
		OptionsPanel2.setChoiceMade(owner, false);
		OptionsPanel2.setFirstChoiceMade(owner, false);
	}
}
