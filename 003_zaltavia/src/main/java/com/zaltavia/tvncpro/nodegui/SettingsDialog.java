/*
 * Builds a settings dialog as a grid of rows: an optional header followed by a spacer, one label
 * and field pair per entry of labels, and a closing spacer. Callers set labels, indices and
 * optional tooltips before calling initialize. initialize loads the font and the shared icon,
 * fills the rows array, creates the OK and cancel listeners, and then calls BaseDialog.initialize.
 * Each entry of indices is a style bit mask for its field. getVisibleComponents later gathers the
 * components of the rows that are visible.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JSeparator;
import javax.swing.WindowConstants;

import com.zaltavia.tvncpro.message.ViewerCallback;

public final class SettingsDialog extends BaseDialog implements WindowConstants,
		ViewerCallback {

	
	public SettingsDialog(JFrame owner, Color ownerBackground, String title,
			String header) {

		super(owner, ownerBackground, title, null, true, true);

		this.header = header;
		// labels and indices start null, so setLabels and setIndices must be called before
		// initialize. The two shorter constructors fill in the default label and title.
		labels = null;
		indices = null;

	}

	public SettingsDialog(JFrame owner, Color ownerBackground, String header) {
		this(owner, ownerBackground, defaultLabel, header);
	}

	public SettingsDialog(JFrame owner, Color ownerBackground) {
		this(owner, ownerBackground, defaultTitle);
	}

	@Override
	public void initialize() {

		// The font is created once per dialog and must exist before buildRows runs, because
		// addHeaderRow applies it.
		if (font == null) {
			font = new Font(fontName, Font.BOLD, 16);
		}

		loadIcon();

		buildRows();

		createPanels();

		super.initialize();
	}

	private void buildRows() {

		// rowCount is the GridBag row counter and advances once per visual row. currentRow is the
		// slot in rows. A label and its field share one grid row but take two slots.
		rowCount = 0;
		currentRow = 0;

		// Each label takes two slots (label and field), plus one each for the header, the header
		// spacer and the final spacer: 4 labels give 11 slots. labels.length is read outside the
		// try, so labels must be set first.
		int count = labels.length * 2 + 3;
		if (count < 0)
			count = 0;

		rows = new FieldRow[count];

		// If indices is shorter than labels, or a needed array is null, the catch sets rows to
		// null instead of leaving a partly built array.
		try {

			if (header != null) {

				if (header.length() > 0) {

					addHeaderRow(currentRow);
					currentRow++;

					addSpacerRow(currentRow);
					currentRow++;
				}
			}

			for (int i = 0; i < labels.length; i++) {

				// addLabeledRow leaves currentRow on the field slot, and this increment moves past
				// it. With a header, label i lands at slot 2+2i, since slots 0 and 1 hold the
				// header and its spacer.
				addLabeledRow(currentRow, labels[i], indices[i], getTooltip(i));
				currentRow++;

			}

			addSpacerRow(currentRow++);

		} catch (ArrayIndexOutOfBoundsException e) {

			rows = null;
		} catch (NullPointerException e) {

			rows = null;
		}

	}

	private void addHeaderRow(int row) {

		int leftMargin = SettingsDialog.leftMargin;
		int rightMargin = SettingsDialog.rightMargin;
		// The header uses its own top inset of 20 instead of the shared topInset of 0, which
		// leaves space above it.
		int topInset = 20;
		int bottomInset = SettingsDialog.bottomInset;

		FieldRow fieldRow = new FieldRow();

		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.NORTHWEST;
		// REMAINDER makes the header span every column, so it sits alone above the label and field
		// columns.
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.BOTH;
		c.gridx = 0;
		c.gridy = rowCount;
		c.gridheight = 1;
		c.insets = new Insets(topInset, leftMargin, bottomInset, rightMargin);


		fieldRow.setConstraints(c);

		rows[row] = fieldRow;

		fieldRow.setHeader(true);
		fieldRow.setLabel(false);

		fieldRow.setText(header);

		fieldRow.setFont(font);

		currentRow = row;

		rowCount++;

	}

	private void addSpacerRow(int row) {

		FieldRow fieldRow = new FieldRow();

		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 0;
		// Each spacer takes its own grid row, padded by verticalGap above and below.
		c.gridy = rowCount;
		c.gridheight = 1;
		c.insets = new Insets(verticalGap, leftMargin, verticalGap, rightMargin);

		fieldRow.setConstraints(c);

		rows[row] = fieldRow;

		fieldRow.setHeader(false);
		fieldRow.setLabel(false);

		fieldRow.setFocusable(false);
		fieldRow.setEditable(false);
		fieldRow.setBordered(false);
		fieldRow.setText("");
		fieldRow.setSelectable(false);
		// Spacers are set not visible and not focusable, and they hold a JSeparator as their
		// component.
		fieldRow.setVisible(false);
		fieldRow.setOpaque(false);

		fieldRow.setComponent(new JSeparator());

		currentRow = row;

		rowCount++;

	}

	private void addLabeledRow(int row, String label, int style, String tooltip) {

		// The label and field get the same gridY (rowCount) but consecutive slots, row and row+1,
		// which places them side by side in columns 0 and 1.
		addLabel(rowCount, row, label);

		addField(rowCount, row + 1, style, tooltip);

		currentRow = row + 1;

		rowCount++;

	}

	private void addLabel(int gridY, int row, String label) {

		if (label == null) {
			label = "";
		}

		int leftMargin = SettingsDialog.leftMargin;
		int rightMargin = SettingsDialog.rightMargin;
		int topInset = SettingsDialog.topInset;
		int bottomInset = SettingsDialog.bottomInset;

		FieldRow fieldRow = new FieldRow();

		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.gridwidth = 1;
		c.fill = GridBagConstraints.BOTH;
		c.gridx = 0;
		c.gridy = gridY;
		c.gridheight = 1;
		// Label and field each take weight 0.5, so spare width is split evenly between the two
		// columns.
		c.weightx = 0.5;
		c.insets = new Insets(topInset, leftMargin, bottomInset, rightMargin);

		fieldRow.setConstraints(c);

		rows[row] = fieldRow;

		fieldRow.setHeader(false);
		fieldRow.setLabel(true);

		fieldRow.setText(label);

	}

	private void addField(int gridY, int row, int style, String tooltip) {

		int leftMargin = SettingsDialog.leftMargin;
		int rightMargin = SettingsDialog.rightMargin;
		int topInset = SettingsDialog.topInset;
		int bottomInset = SettingsDialog.bottomInset;

		FieldRow fieldRow = new FieldRow();

		GridBagConstraints c = new GridBagConstraints();

		c.anchor = GridBagConstraints.WEST;
		c.gridwidth = 1;
		c.fill = GridBagConstraints.BOTH;
		c.gridx = 1;
		c.gridy = gridY;
		c.gridheight = 1;
		c.weightx = 0.5;
		c.insets = new Insets(topInset, leftMargin, bottomInset, rightMargin);

		fieldRow.setConstraints(c);

		rows[row] = fieldRow;

		// Fields start editable, selectable and visible, fieldWidth wide, with maximum length 2.
		// The style bits then take some of that away: style 3 gives a bordered, read-only,
		// non-selectable field of width 10.
		fieldRow.setEditable(true);

		if (tooltip != null) {
			fieldRow.setTooltip(tooltip);
		}

		fieldRow.setText("");
		fieldRow.setSelectable(true);
		fieldRow.setVisible(true);
		fieldRow.setOpaque(true);
		fieldRow.setColumns(0);
		fieldRow.setMaxLength(2);
		fieldRow.setWidth(fieldWidth);

		// bit 1: field is not selectable
		if ((style & 1) == 1) {

			fieldRow.setSelectable(false);

		}
		// bit 2: bordered, read-only, narrow field
		if ((style & 2) == 2) {

			fieldRow.setBordered(true);
			fieldRow.setEditable(false);
			fieldRow.setFocusable(false);
			fieldRow.setWidth(10);

		}

	}

	private void createPanels() {

		// Only the OK and cancel listeners are created here, each bound to this dialog.
		okListener = new SettingsOkListener(this);
		cancelListener = new SettingsCancelListener(this);

	}

	private void loadIcon() {

		// icon is static, so it is loaded once and shared by every SettingsDialog. setIcon still
		// runs for each dialog.
		if (icon == null) {
			icon = DialogUtil.loadIcon(AppContext.getIconResource());
		}

		setIcon(icon);

	}

	public Vector getVisibleComponents() {

		try {
			// The capacity is only a sizing hint. If rows is null, for instance after buildRows
			// failed, the NullPointerException leads to a null return instead of an empty list.
			Vector list = new Vector(rows.length + 2);

			for (int i = 0; i < rows.length; i++) {
				if (rows[i].isVisible()) {
					list.add(rows[i].getComponent());
				}
			}

			return list;
		} catch (ArrayIndexOutOfBoundsException e) {
			return null;
		} catch (NullPointerException e) {
			return null;
		}
	}

	public void setLabels(String[] labels) {
		this.labels = labels;
	}

	public String[] getLabels() {
		return labels;
	}

	public void setIndices(int[] indices) {
		this.indices = indices;
	}

	public int[] getIndices() {
		return indices;
	}

	public void setTooltips(String[] tooltips) {
		this.tooltips = tooltips;
	}

	public String[] getTooltips() {
		return tooltips;
	}

	public String getTooltip(int i) {
		try {
			// Returns null when tooltips was never set or has no entry at i, so tooltips may be
			// shorter than labels. addField then leaves that field without a tooltip.
			return tooltips[i];
		} catch (NullPointerException npe) {
			return null;
		} catch (ArrayIndexOutOfBoundsException aioobe) {
			return null;
		}
	}

	private static final boolean debugFlag = false;

	private static final String defaultTitle;
	private static final String defaultLabel;
	private static final String labelKey;
	private static final String fontNameKey;

	private static final int fieldWidth = 30;
	private static final int leftMargin = 15;
	private static final int rightMargin = 15;
	private static final int verticalGap = 10;
	private static final int topInset = 0;
	private static final int bottomInset = 0;

	private String header = null;
	private String[] labels = null;
	private int[] indices = null;
	private String[] tooltips = null;
	private int rowCount = 0;
	private int currentRow = 0;

	private static Icon icon = null;

	private static final String fontName;
	static {
		fontName = decode("");
		defaultTitle = decode("");
		labelKey = decode("");
		defaultLabel = decode("");
		fontNameKey = decode("");
	}

	// Reverses the XOR obfuscation applied to the string constants.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int index = 0;
		do {
			int key;
			// Uses the same position-cycled key choice as the other decode helpers, with its own
			// five key values. Index 5 wraps back to the first case.
			switch (index % 5) {
				case 0 :
					key = 127;
					break;
				case 1 :
					key = 85;
					break;
				case 2 :
					key = 90;
					break;
				case 3 :
					key = 54;
					break;
				default :
					key = 36;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		} while (index < chars.length);
		return new String(chars).intern();
	}

}
