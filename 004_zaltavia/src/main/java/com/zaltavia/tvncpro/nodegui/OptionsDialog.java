/*
 * Builds a form dialog with labelled input rows and OK and Cancel buttons, rebuilt each time show
 * runs. show calls loadIcon, layoutFields, createListeners and createButtons in that order, then
 * the base show. layoutFields stores the row index returned by each addFieldRow, and the public
 * setters use those indices to fill rows, so they take effect only after layout; before it the
 * indices are -1. OK goes through OkActionListener. onDismiss, reached through dismissDialog,
 * closes the dialog, flushes MessageLog and reports to the optional callback.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.records.ClientListener;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

public final class OptionsDialog extends BaseDialog implements ClientListener,
		WindowConstants {
	private static final boolean debugEnabled = false;
	private static final String titlePrefix;
	private static final String okTooltip;
	private static final String cancelTooltip;
	private static final String firstLabel;
	private static final String secondLabel;
	private static final String thirdLabel;
	private static final String fourthLabel;
	private static final String fifthLabel;
	private static final String sixthLabel;
	private static final int MAX_ITEMS = 9;
	private static final String nameLabel;
	private static final String hostLabel;
	private static final String portLabel;
	private static final String userLabel;
	private static final String passwordLabel;
	private static final String timeoutLabel;
	private static final String tipLabel;
	private static final String sizeLabel;
	/**
	 * Static, so one icon is loaded lazily and shared by every dialog instance.
	 */
	private static Icon dialogIcon = null;
	protected String okText;
	protected JButton okButton;
	protected String cancelText;
	protected JButton cancelButton;
	protected ActionListener okListener;
	protected ActionListener cancelListener;
	protected String okTip;
	protected String cancelTip;
	/**
	 * Row indices returned by addFieldRow; -1 until layoutFields assigns them.
	 */
	private int firstIndex;
	private int secondIndex;
	private int thirdIndex;
	private int fourthIndex;
	private int fifthIndex;
	private int sixthIndex;
	private int seventhIndex;
	/**
	 * Read only during layout and button creation, so changes need a later show or refresh to
	 * appear.
	 */
	private boolean showExtra;
	private boolean showOkButton;
	private DialogCallback callback;
	private static final String[] strings;

	public OptionsDialog(JFrame frame, Color color, String firstText,
			String secondText, String title) {
		// The shown title is always titlePrefix followed by the caller's title.
		super(frame, color, titlePrefix + title, null, true, true);
		// okText is both the OK button label and the action command OkActionListener checks, so
		// the two must stay equal.
		this.okText = strings[2];
		this.okButton = null;
		this.cancelText = strings[1];
		this.cancelButton = null;
		this.okListener = null;
		this.cancelListener = null;
		this.okTip = okTooltip;
		this.cancelTip = cancelTooltip;
		this.firstIndex = -1;
		this.secondIndex = -1;
		this.thirdIndex = -1;
		this.fourthIndex = -1;
		this.fifthIndex = -1;
		this.sixthIndex = -1;
		this.seventhIndex = -1;
		this.showExtra = true;
		this.showOkButton = true;
		this.callback = null;
		this.firstText = firstText;
		this.secondText = secondText;
	}

	public OptionsDialog(JFrame frame, Color color, String title) {
		// Empty header texts mean layout adds no header rows and no leading separator.
		this(frame, color, "", "", title);
	}

	@Override
	public void show(boolean value) {
		try {
			// The shared font is created once with the family in strings[0], style 1 (bold) and
			// size 16.
			if (deleteIconCache == null) {
				deleteIconCache = new Font(strings[0], 1, 16);
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw e;
		}

		try {
			// Order matters: listeners must exist before createButtons, which attaches them only
			// when non-null, and rows are laid out before the base show.
			this.loadIcon();
			this.layoutFields();
			this.createListeners();
			this.createButtons();
			super.show(value);
			// With the OK button shown and ErrorReporter.flag at 0, only OK is added here;
			// otherwise Cancel is added too.
			if (this.getShowOkButton()) {
				try {
					this.addButton(this.okButton);
					if (ErrorReporter.flag == 0) {
						return;
					}
				} catch (ArrayIndexOutOfBoundsException e) {
					throw e;
				}
			}

			this.addButton(this.cancelButton);
		} catch (ArrayIndexOutOfBoundsException e) {
			throw e;
		}
	}

	@Override
	public void refresh() {
		// Refreshing reruns the full show, so rows, listeners and buttons are all recreated.
		this.show(true);
	}

	private void layoutFields() {
		try {
			this.columnIndex = 0;
			this.rowIndex = 0;
			// The slots must hold every row added below: at most 12, with two headers and the
			// password row.
			int count = 18;
			if (count < 0) {
				count = 0;
			}

			this.fields = new DialogField[count];
			if (this.firstText != null && this.firstText.length() > 0) {
				this.setPaddingX(20);
				this.setPaddingY(0);
				this.addLabelRow(this.rowIndex, this.firstText);
				++this.rowIndex;
			}

			if (this.secondText != null && this.secondText.length() > 0) {
				this.setPaddingX(0);
				this.setPaddingY(0);
				this.addLabelRow(this.rowIndex, this.secondText);
				++this.rowIndex;
			}

			try {
				this.setPaddingX(5);
				this.setPaddingY(10);
				// The separator after the header appears only when at least one header row was
				// added.
				if (this.rowIndex > 0) {
					this.addSeparatorRow(this.rowIndex);
					++this.rowIndex;
				}
			} catch (ArrayIndexOutOfBoundsException e) {
				throw e;
			}

			try {
				this.setPaddingX(20);
				this.setPaddingY(0);
				this.firstIndex = this.addFieldRow(this.rowIndex, nameLabel,
						128);
				++this.rowIndex;
				this.setPaddingX(0);
				this.secondIndex = this.addFieldRow(this.rowIndex,
						hostLabel, 128);
				++this.rowIndex;
				this.thirdIndex = this.addFieldRow(this.rowIndex, portLabel,
						128);
				++this.rowIndex;
				this.addSeparatorRow(this.rowIndex);
				++this.rowIndex;
				this.fourthIndex = this.addFieldRow(this.rowIndex,
						userLabel, 128);
				++this.rowIndex;
				// Without the password row, fifthIndex keeps its earlier value, which is -1 on
				// first layout.
				if (this.getShowExtra()) {
					this.fifthIndex = this.addFieldRow(this.rowIndex,
							passwordLabel, 128);
					++this.rowIndex;
				}
			} catch (ArrayIndexOutOfBoundsException e) {
				throw e;
			}

			this.sixthIndex = this.addFieldRow(this.rowIndex, timeoutLabel,
					128);
			++this.rowIndex;
			this.seventhIndex = this.addFieldRow(this.rowIndex, tipLabel,
					128);
			++this.rowIndex;
			this.addSeparatorRow(this.rowIndex);
		} catch (ArrayIndexOutOfBoundsException e) {
			// A failed layout drops the fields array; the label calls below still run.
			this.fields = null;
		} catch (NullPointerException e) {
			this.fields = null;
		}

		// Labels are shifted: sixthIndex takes fifthLabel and seventhIndex takes sixthLabel, while
		// the password row gets none here.
		this.setFieldLabel(this.firstIndex, firstLabel);
		this.setFieldLabel(this.secondIndex, secondLabel);
		this.setFieldLabel(this.thirdIndex, thirdLabel);
		this.setFieldLabel(this.fourthIndex, fourthLabel);
		this.setFieldLabel(this.sixthIndex, fifthLabel);
		this.setFieldLabel(this.seventhIndex, sixthLabel);
	}

	private void createButtons() {
		try {
			this.cancelButton = new JButton(this.cancelText);
			// Only OK is marked as able to become the default button.
			this.cancelButton.setDefaultCapable(false);
			if (this.cancelListener != null) {
				this.cancelButton.addActionListener(this.cancelListener);
			}
		} catch (StringIndexOutOfBoundsException e) {
			throw e;
		}

		try {
			this.okButton = new JButton(this.okText);
			this.okButton.setDefaultCapable(true);
			this.addButton(this.okButton);
			if (this.okListener != null) {
				this.okButton.addActionListener(this.okListener);
			}
		} catch (StringIndexOutOfBoundsException e) {
			throw e;
		}

		try {
			if (showTooltips) {
				this.cancelButton.setToolTipText(cancelTooltip);
				this.okButton.setToolTipText(okTooltip);
			}
		} catch (StringIndexOutOfBoundsException e) {
			throw e;
		}

		try {
			// Empty button text makes charAt(0) throw; the error is swallowed and the button gets
			// no mnemonic.
			this.cancelButton.setMnemonic(this.cancelText.charAt(0));
			this.okButton.setMnemonic(this.okText.charAt(0));
		} catch (StringIndexOutOfBoundsException e) {
		}

		JButton[] buttons;
		// Order is OK then Cancel; with ErrorReporter.flag non-zero only Cancel is kept, even when
		// OK is enabled.
		if (this.getShowOkButton()) {
			buttons = new JButton[2];
			buttons[0] = this.okButton;
			buttons[1] = this.cancelButton;
			if (ErrorReporter.flag != 0) {
				buttons = new JButton[]{this.cancelButton};
			}
		} else {
			buttons = new JButton[1];
			buttons[0] = this.cancelButton;
		}

		this.setButtons(buttons);
	}

	private void createListeners() {
		// New listener instances are created on every show, and the cancel button's listener is an
		// OkListener.
		this.cancelListener = new OkListener(this);
		this.okListener = new OkActionListener(this);
	}

	private void onDismiss() {
		try {
			// open is cleared before close; the callback then gets null for both result arguments.
			this.open = false;
			this.close();
			MessageLog.flush();
			if (this.callback != null) {
				this.callback.onResult(this, null, null);
			}

		} catch (ArrayIndexOutOfBoundsException e) {
			throw e;
		}
	}

	private void loadIcon() {
		try {
			if (dialogIcon == null) {
				// The icon is resolved from the application context only on first use.
				dialogIcon = DialogUtil.iconFor(AppContext.getInstance());
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw e;
		}

		this.setDialogIcon(dialogIcon);
	}

	public void setFirstLabel(String text) {
		this.setFieldText(this.firstIndex, text);
	}

	public void setSecondLabel(String text) {
		this.setFieldText(this.secondIndex, text);
	}

	public void setThirdLabel(String text) {
		this.setFieldText(this.thirdIndex, text);
	}

	public void setFourthLabel(String text) {
		this.setFieldText(this.fourthIndex, text);
	}

	public void setExtraIndex(int value) {
		try {
			// A value of 0 or less puts the text in strings[3] into the password row and, when
			// ErrorReporter.flag is 0, stops there. For example, 0 shows that text, while 5 stores
			// the value 5 through setFieldValue.
			if (value <= 0) {
				try {
					this.setFieldText(this.fifthIndex, strings[3]);
					if (ErrorReporter.flag == 0) {
						return;
					}
				} catch (ArrayIndexOutOfBoundsException e) {
					throw e;
				}
			}

			this.setFieldValue(this.fifthIndex, value);
		} catch (ArrayIndexOutOfBoundsException e) {
			throw e;
		}
	}

	public void setSixthLabel(String text) {
		this.setFieldText(this.sixthIndex, text);
	}

	public void setSixthEnabled(boolean enabled) {
		this.setFieldEnabled(this.sixthIndex, enabled);
	}

	public void setSeventhLabel(String text) {
		this.setFieldText(this.seventhIndex, text);
	}

	public void setShowExtra(boolean showExtra) {
		this.showExtra = showExtra;
	}

	public boolean getShowExtra() {
		return this.showExtra;
	}

	public void setShowOkButton(boolean showOkButton) {
		this.showOkButton = showOkButton;
	}

	public boolean getShowOkButton() {
		return this.showOkButton;
	}

	public void setCallback(DialogCallback callback) {
		this.callback = callback;
	}

	public DialogCallback getCallback() {
		return this.callback;
	}

	/**
	 * Lets other classes in the package run the private dismissal steps.
	 */
	static void dismissDialog(OptionsDialog dialog) {
		dialog.onDismiss();
	}

	static {
		// Decode the string constants; every character is XORed with a
		// five-value key.
		String[] encoded = new String[]{"", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "", "", ""};
		String[] decoded = new String[21];
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			int pos = 0;
			do {
				int key;
				// Position mod 5 selects the key: position 0 uses 84, position 1 uses 57, position
				// 5 uses 84 again.
				switch (pos % 5) {
				case 0:
					key = 84;
					break;
				case 1:
					key = 57;
					break;
				case 2:
					key = 30;
					break;
				case 3:
					key = 13;
					break;
				default:
					key = 120;
				}

				chars[pos] = (char) (chars[pos] ^ key);
				++pos;
			} while (pos < chars.length);

			decoded[index] = new String(chars).intern();
		}

		fifthLabel = decoded[0];
		portLabel = decoded[1];
		firstLabel = decoded[2];
		nameLabel = decoded[3];
		fourthLabel = decoded[4];
		sixthLabel = decoded[5];
		okTooltip = decoded[6];
		sizeLabel = decoded[7];
		secondLabel = decoded[8];
		passwordLabel = decoded[9];
		hostLabel = decoded[10];
		userLabel = decoded[11];
		thirdLabel = decoded[12];
		timeoutLabel = decoded[13];
		tipLabel = decoded[14];
		cancelTooltip = decoded[15];
		titlePrefix = decoded[16];
		// The last four decoded values go into strings: [0] font family, [1] Cancel text, [2] OK
		// text, [3] placeholder for the password row.
		strings = new String[]{decoded[17], decoded[18], decoded[19],
				decoded[20]};
		dialogIcon = null;
	}
}
