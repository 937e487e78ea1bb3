package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class IntCellRendererTest
{
	/** A row with no second number shows a blank level; another row shows its level's name. */
	@Test
	void levelIsBlankWhereTheRowHasNoOffset()
	{
		NodeModel model = new NodeModel();
		NodeModel.insertText(model, 1, "no offset", null);
		NodeModel.insertChoice(model, 1, "with offset", 3, 0, null);
		IntCellRenderer renderer = new IntCellRenderer(model);
		JLabel blank = (JLabel) renderer.getTableCellRendererComponent(model.getTable(), Integer.valueOf(3), false, false, 0, 4);
		assertEquals("", blank.getText());
		JLabel level = (JLabel) renderer.getTableCellRendererComponent(model.getTable(), Integer.valueOf(3), false, false, 1, 4);
		assertEquals("High", level.getText());
		level = (JLabel) renderer.getTableCellRendererComponent(model.getTable(), Integer.valueOf(7), false, false, 1, 4);
		assertEquals("Local", level.getText());
	}
}
