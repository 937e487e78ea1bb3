package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaltavia.tvncpro.netclient.VncHost;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** 002's form dialog on the built base: a field per label, OK takes the values, Cancel leaves them. */
class FormDialogTest
{
	@Test
	void okTakesTheFieldsAndCancelDoesNot() throws Exception
	{
		FormDialog dialog = new FormDialog(null, null, "Title", "Enter the values");
		dialog.setLabels(new String[] {"Host", "Port", "Key"});
		dialog.setLabelFlags(new int[] {0, 1, 2});
		dialog.setHints(new String[] {"localhost", "5900"});
		new Thread(dialog::initialize).start();
		assertTrue(VncHost.waitFor(dialog::isShowing));
		JTextField[] host = new JTextField[1];
		SwingUtilities.invokeAndWait(() -> {
			host[0] = find(dialog, JTextField.class, null);
			host[0].setText("example");
		});
		assertFalse(find(dialog, JTextField.class, host[0]).isEnabled());
		SwingUtilities.invokeAndWait(() -> find(dialog, JButton.class, null).doClick());
		assertTrue(VncHost.waitFor(() -> !dialog.isShowing()));
		assertTrue(dialog.active);
		assertTrue(dialog.getVisibleValues().contains("example"));
		assertTrue(dialog.getVisibleValues().indexOf("Host") < dialog.getVisibleValues().indexOf("example"));

		FormDialog other = new FormDialog(null, null, "Title", null);
		other.setLabels(new String[] {"Host"});
		other.setLabelFlags(new int[] {0});
		other.active = true;
		new Thread(other::initialize).start();
		assertTrue(VncHost.waitFor(other::isShowing));
		SwingUtilities.invokeAndWait(() -> {
			JButton ok = find(other, JButton.class, null);
			find(other, JButton.class, ok).doClick();
		});
		assertTrue(VncHost.waitFor(() -> !other.isShowing()));
		assertFalse(other.active);
		assertNotNull(other.getVisibleValues());
	}

	/** A field the flags disabled is enabled by its enable listener. */
	@Test
	void enableListenerEnablesADisabledField() throws Exception
	{
		FormDialog dialog = new FormDialog(null, null, "Title", "Enter the values");
		dialog.setLabels(new String[] {"Host", "Port"});
		dialog.setLabelFlags(new int[] {0, 1});
		new Thread(dialog::initialize).start();
		assertTrue(VncHost.waitFor(dialog::isShowing));
		JTextField host = find(dialog, JTextField.class, null);
		JTextField port = find(dialog, JTextField.class, host);
		assertFalse(port.isEnabled());
		FieldRow row = null;
		for (FieldRow r : dialog.rows)
			if (r != null && r.getComponent() == port)
				row = r;
		EnableActionListener listener = new EnableActionListener(dialog, row);
		SwingUtilities.invokeAndWait(() -> listener.actionPerformed(new ActionEvent(port, ActionEvent.ACTION_PERFORMED, "enable")));
		assertTrue(port.isEnabled());
		SwingUtilities.invokeAndWait(dialog::dispose);
	}

	private static <T extends Component> T find(Container c, Class<T> type, T after)
	{
		boolean passed = after == null;
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && passed && child != after)
				return type.cast(child);
			if (child == after)
				passed = true;
			if (child instanceof Container) {
				T found = find((Container) child, type, passed ? null : after);
				if (found != null && found != after)
					return found;
				if (!passed && contains((Container) child, after))
					passed = true;
			}
		}
		return null;
	}

	private static boolean contains(Container c, Component x)
	{
		for (Component child : c.getComponents())
			if (child == x || child instanceof Container && contains((Container) child, x))
				return true;
		return false;
	}
}
