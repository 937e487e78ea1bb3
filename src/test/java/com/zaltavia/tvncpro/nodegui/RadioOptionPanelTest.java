package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class RadioOptionPanelTest
{
	/** Each option button tells the panel's listeners the option chosen: 6, 0, 1, 2 for the first, third, fourth and fifth. */
	@Test
	void optionButtonsReportTheChosenOption() throws Exception
	{
		List<Integer> chosen = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			RadioOptionPanel panel = new RadioOptionPanel(null);
			panel.addOptionListener(e -> chosen.add(e.getIndex()));
			RadioOptionPanel.getFirstButton(panel).doClick();
			RadioOptionPanel.getThirdButton(panel).doClick();
			RadioOptionPanel.getFourthButton(panel).doClick();
			RadioOptionPanel.getFifthButton(panel).doClick();
		});
		assertEquals(List.of(6, 0, 1, 2), chosen);
	}
}
