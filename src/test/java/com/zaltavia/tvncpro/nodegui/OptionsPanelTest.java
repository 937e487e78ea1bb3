package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The options tree: OptionsPanel's rows set their nodes, NodeEditor shows one handed to it. */
class OptionsPanelTest
{
	private final TreeNodeData group = new TreeNodeData(TreeNodeData.GROUP, "View", "View", null, null, null);
	private final TreeNodeData flag = add(TreeNodeData.CHECK, "Scale", null, "false");
	private final TreeNodeData number = add(TreeNodeData.NUMBER, "Port", null, "5900");
	private final TreeNodeData text = add(TreeNodeData.TEXT, "Host", null, "old");
	private final TreeNodeData combo = add(TreeNodeData.COMBO, "Depth", new String[] { "8", "16", "24" }, "8");
	private final TreeNodeData radio = add(TreeNodeData.RADIO, "Mode", new String[] { "View", "Control" }, "View");
	private final TreeNodeData list = add(TreeNodeData.CHECK_LIST, "Codecs", new String[] { "raw", "zlib", "tight" }, "zlib");

	private TreeNodeData add(int kind, String key, String[] options, String value)
	{
		TreeNodeData node = new TreeNodeData(kind, key, key, "What " + key + " sets", options, value);
		group.add(node);
		return node;
	}

	/** Every kind of row, as a user changes it. */
	@Test
	void rowsSetTheirNodes() throws Exception
	{
		OptionsPanel[] panel = new OptionsPanel[1];
		SwingUtilities.invokeAndWait(() -> {
			panel[0] = new OptionsPanel(group);
			((JCheckBox) field(panel[0], 0)).doClick();
			((JSpinner.DefaultEditor) ((JSpinner) field(panel[0], 1)).getEditor()).getTextField().setText("5901");
			((JTextField) field(panel[0], 2)).setText("  host  ");
			((JComboBox) field(panel[0], 3)).setSelectedItem("24");
			((JRadioButton) field(panel[0], 4).getComponent(1)).doClick();
			((JList) field(panel[0], 5)).setSelectedIndex(2);
			panel[0].commitEdit();
		});
		assertEquals("true", flag.getValue());
		assertEquals(5901, number.getIntValue());
		assertEquals("host", text.getValue());
		assertEquals("24", combo.getValue());
		assertEquals("Control", radio.getValue());
		assertEquals("zlib,tight", list.getValue());
	}

	/** A number the spinner cannot read, and a row that is not enabled, leave their nodes as they were. */
	@Test
	void unreadableOrDisabledRowsKeepValues() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			OptionsPanel panel = new OptionsPanel(group);
			((JSpinner.DefaultEditor) ((JSpinner) field(panel, 1)).getEditor()).getTextField().setText("many");
			field(panel, 2).setEnabled(false);
			((JTextField) field(panel, 2)).setText("new");
			panel.commitEdit();
		});
		assertEquals("5900", number.getValue());
		assertEquals("old", text.getValue());
	}

	/** NodeSaveCallback: the editor shows an option's label and value; anything else is a failure that clears the value. */
	@Test
	void editorShowsOptionOfCallback() throws Exception
	{
		NodeEditor[] editor = new NodeEditor[1];
		SwingUtilities.invokeAndWait(() -> editor[0] = new NodeEditor(null, new TreeNode(new NodeState("pc", TreeNode.HOST_TYPE, "pc", 5900))));
		NodeSaveCallback callback = new NodeSaveCallback(editor[0]);
		assertTrue(callback.check(null, null, number));
		JTextField value = (JTextField) ((Container) editor[0].getContentPane().getComponent(0)).getComponent(7);
		JLabel label = (JLabel) ((Container) editor[0].getContentPane().getComponent(0)).getComponent(6);
		assertEquals("Port", label.getText());
		assertEquals("5900", value.getText());
		assertFalse(callback.check(null, null, "Port"));
		assertEquals("", value.getText());
		SwingUtilities.invokeAndWait(() -> editor[0].dispose());
	}

	private static JComponent field(OptionsPanel panel, int index)
	{
		return panel.getField(index).component;
	}
}
