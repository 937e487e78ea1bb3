/*
 * Builds a modal JOptionPane confirmation dialog and shows it. Its message is a stack of
 * separators and labels made from header, content and extra-info lines, and it carries optional OK
 * and Cancel buttons. OkButtonListener2 clears the dismissed flag and closes the dialog, while
 * ConfirmCancelButtonListener sets the flag and closes it, so isDismissed reports which path ended
 * it. WindowCloseListener2 is also attached for the window's own close. Button labels, tooltips,
 * the default title and the info-line text come from static strings.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.WindowConstants;

public final class ConfirmDialog implements WindowConstants {
	private static final boolean debug = false;
	private JOptionPane optionPane = null;
	private JDialog dialog = null;
	/**
	 * Written by the button listeners; volatile so a read from another thread sees the latest
	 * write.
	 */
	private volatile boolean dismissed = false;

	public ConfirmDialog(String[] header, String[] content, String[] moreInfo,
			Component parent, String iconLabel, String title, Color bgColor,
			boolean enableOk, boolean enableCancel) {
		Object[] message = buildMessage(header, content, moreInfo, bgColor);
		// Reset before any button exists so each dialog starts as not dismissed; only the cancel
		// path sets it true.
		setDismissed(false);
		JButton okBtn = null;
		if (enableOk) {
			okBtn = new JButton(okLabel);
			okBtn.setDefaultCapable(true);
			okBtn.setToolTipText(okTooltip);
			if (bgColor != null) {
				okBtn.setBackground(bgColor);
			}
			okBtn.addActionListener(new OkButtonListener2(this));

			// An empty label has no first character, and the exception is swallowed so the button
			// simply gets no mnemonic.
			try {
				okBtn.setMnemonic(okLabel.charAt(0));
			} catch (StringIndexOutOfBoundsException localStringIndexOutOfBoundsException1) {
			}
		}

		JButton cancelBtn = null;
		if (enableCancel) {
			cancelBtn = new JButton(cancelLabel);

			cancelBtn.setDefaultCapable(false);
			cancelBtn.setToolTipText(cancelTooltip);
			if (bgColor != null) {
				cancelBtn.setBackground(bgColor);
			}
			cancelBtn.addActionListener(new ConfirmCancelButtonListener(this));
			try {
				cancelBtn.setMnemonic(cancelLabel.charAt(0));
			} catch (StringIndexOutOfBoundsException localStringIndexOutOfBoundsException2) {
			}
		}
		// Sized for the enabled buttons. When neither button is enabled, k stays 0, so null is
		// passed below and JOptionPane uses its default option buttons.
		Object[] buttons = null;
		if ((enableOk) && (enableCancel))
			buttons = new Object[2];
		else {
			buttons = new Object[1];
		}
		int k = 0;
		if (okBtn != null)
			buttons[(k++)] = okBtn;
		if (cancelBtn != null) {
			buttons[(k++)] = cancelBtn;
		}

		ImageIcon icon = null;
		if (iconLabel != null && !iconLabel.equals("")) {
			icon = DialogUtil.loadIcon(iconLabel);
		}

		// Message type 0 is ERROR_MESSAGE and option type -1 is DEFAULT_OPTION; a loaded icon
		// replaces the message-type icon.
		optionPane = new JOptionPane(message, 0, -1, icon,
				k <= 0 ? null : buttons, null);

		if (bgColor != null) {
			optionPane.setBackground(bgColor);
		}
		dialog = optionPane.createDialog(parent, title);

		if (bgColor != null) {
			dialog.getRootPane().setBackground(bgColor);
		}

		// Makes Enter press OK; when OK is disabled the dialog has no default button.
		if (okBtn != null) {
			dialog.getRootPane().setDefaultButton(okBtn);
		}
		dialog.setModal(true);
		dialog.setResizable(true);
		// 2 is DISPOSE_ON_CLOSE from WindowConstants, so closing the window frame disposes the
		// dialog.
		dialog.setDefaultCloseOperation(2);
		dialog.addWindowListener(new WindowCloseListener2(this));

		dialog.pack();
		DialogUtil.setDialogVisible(dialog, true);
	}

	public ConfirmDialog(String[] header, String[] content, String[] moreInfo,
			Component parent, String iconLabel, String title, Color bgColor) {
		this(header, content, moreInfo, parent, iconLabel, title, bgColor, true,
				true);
	}

	public ConfirmDialog(String[] header, String[] content, String[] moreInfo,
			Component parent, String iconLabel, Color bgColor) {
		this(header, content, moreInfo, parent, iconLabel, defaultTitle, bgColor);
	}

	/**
	 * Null lines become empty labels, which lets buildMessage take null entries in any array.
	 */
	private JLabel createLabel(String line, Color bgColor) {
		String labelMsg = line == null ? "" : line;
		JLabel label = new JLabel(labelMsg);
		if (bgColor != null) {
			label.setBackground(bgColor);
		}
		return label;
	}

	/**
	 * The slot count is every header, content and info line plus 6: three section separators, two
	 * info title labels and the final separator. For example, 2 header, 3 content and 1 info line
	 * give 12 slots, and all of them are filled in order. Slots for missing sections stay null.
	 */
	private Object[] buildMessage(String[] header, String[] content,
			String[] moreInfo, Color bgColor) {
		int i = ErrorReporter.mode;
		int headerLen = header == null ? 0 : header.length;
		int j = headerLen;
		if (content != null) {
			j += content.length;
		}
		if (moreInfo != null) {
			j += moreInfo.length;
		}
		j += 6;
		Object[] message = new Object[j];
		int index = 0;
		sections: {
			if (header != null) {
				message[(index++)] = new JSeparator();
				// The counter advances inside the body after each label is stored, so one label is
				// added per line, in array order.
				for (int k = 0; k < headerLen; k += 0) {
					message[(index++)] = createLabel(header[k], bgColor);

					k++;
					if (i != 0) {
						break sections;
					}
				}
			}
			if (content != null) {
				message[(index++)] = new JSeparator();
				for (int k = 0; k < content.length; k += 0) {
					message[(index++)] = createLabel(content[k],
							bgColor);

					k++;
					if (i != 0) {
						return message;
					}
				}
			}
		}
		if (moreInfo != null) {
			message[(index++)] = new JSeparator();
			message[(index++)] = createLabel(
					strings[0], bgColor);
			message[(index++)] = createLabel(null,
					bgColor);
			for (int t = 0; t < moreInfo.length; t += 0) {
				// Each info row is a fixed prefix, the row index counted from 0, a fixed separator
				// and then the line's text.
				String s = new String(strings[2] + t + strings[1]
						+ moreInfo[t] + "");

				message[(index++)] = createLabel(s, bgColor);
				t++;
				if (i != 0) {
					return message;
				}
			}
		}

		// Closing separator after the last section.
		message[(index++)] = new JSeparator();
		return message;
	}

	/**
	 * Hides and then disposes the dialog through DialogUtil; both the OK path (via closeDialog)
	 * and cancel end here.
	 */
	private void hideDialog() {
		DialogUtil.setDialogVisible(dialog, false);
		DialogUtil.disposeDialog(dialog);
	}

	/**
	 * The flag is set before hiding, so it is already true by the time the window goes away.
	 */
	private void cancel() {
		setDismissed(true);
		hideDialog();
	}

	public void setDismissed(boolean flag) {
		dismissed = flag;
	}

	public boolean isDismissed() {
		return dismissed;
	}

	private static final String okLabel = decode("");
	private static final String cancelLabel = decode("");
	private static final String okTooltip = decode("");
	private static final String cancelTooltip = decode("");
	public static final String defaultTitle = decode("");

	/**
	 * Static entry points for the package's listener classes, which hold only the dialog
	 * reference.
	 */
	static void closeDialog(ConfirmDialog dialog) {
		dialog.hideDialog();
	}

	static void cancelDialog(ConfirmDialog dialog) {
		dialog.cancel();
	}

	private static final String[] strings = { decode(""), decode(""), decode("") };

	// Strings are stored XOR-encoded with a repeating five-value key.
	private static String decode(String encoded) {
		char[] c = encoded.toCharArray();
		for (int l = 0; l < c.length; l++) {
			int key;
			switch (l % 5) {
			case 0:
				key = 97;
				break;
			case 1:
				key = 76;
				break;
			case 2:
				key = 26;
				break;
			case 3:
				key = 21;
				break;
			default:
				key = 116;
			}
			c[l] = (char) (c[l] ^ key);
		}
		return new String(c).intern();
	}
}
