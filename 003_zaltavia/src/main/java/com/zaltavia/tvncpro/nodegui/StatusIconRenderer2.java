package com.zaltavia.tvncpro.nodegui;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This renderer is created for the {@link ConnectionManager3} model. It will
 * only show the status icons.
 */
final class StatusIconRenderer2 extends DefaultTableCellRenderer {

	/**
	 * The existing table model.
	 */
	final ConnectionManager3 model;

	/**
	 * Saves the model and centers the cell content.
	 *
	 * @param	m
	 *			Use this model as reference.
	 */
	public StatusIconRenderer2(final ConnectionManager3 m) {
		super();
		model = m;

		// Center the icons if there are any.
		setHorizontalAlignment(SwingConstants.CENTER);
	}

	/**
	 * Shows the status icon for rows of certain types whose value is true.
	 *
	 * @see DefaultTableCellRenderer#getTableCellRendererComponent(JTable,
	 *      Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(final JTable table,
		final Object value, final boolean isSelected, final boolean hasFocus,
		final int row, final int column) {
			Component cell = null;
			final Icon statusIcon = IconRegistry.getStatusIcon();

			// Fall back to the default rendering.
			if ((statusIcon == null) || value == null) {
				return super.getTableCellRendererComponent(table, value, isSelected,
					hasFocus, row, column);
			}

			// Set the base component first.
			cell = super.getTableCellRendererComponent(table, value, isSelected,
				hasFocus, row, column);
			setText("");
			setIcon(null);

			if (!ConnectionManager3.hasRowStatus(model, row)) {
				return cell;
			}

			// Only some row types get a status icon.
			switch (ConnectionManager3.getRowType(model, row)) {
			case 2:
			case 6:
			case 12:
			case 13:
				// The status icon can be rendered
				break;
			default:
				// Leave the cell untouched.
				return cell;
			}

			if (ErrorReporter.resultCode != 0) {
				return cell;
			}

			if (!ConnectionManager3.isRowChecked(model, row)) {
				return cell;
			}

			if (!(value instanceof Boolean)) {
				return cell;
			}

			final Boolean itemChecked = (Boolean) value;
			Icon autoIcon = null;
			if (itemChecked.booleanValue()) {
				autoIcon = statusIcon;
			} else {
				autoIcon = null;
			}

			setIcon(autoIcon);
			return cell;
	}
}
