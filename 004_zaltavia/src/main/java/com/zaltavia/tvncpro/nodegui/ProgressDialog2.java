/*
 * Shows a JOptionPane dialog tied to a ProgressTask, holding a message, a status label, a progress
 * bar and one Cancel button. The constructor registers the dialog with the task's ProgressUpdater,
 * which then pushes progress values and text into it. CancelListener3 and DialogWindowListener
 * each receive both this dialog and the task. isCancelled reads the option pane's chosen value.
 * dismiss tears the dialog down and drops the component references, after which the setters do
 * nothing and the getters return false or 0.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

final class ProgressDialog2 implements WindowConstants {
	private JOptionPane optionPane = null;
	private JDialog dialog = null;
	private JProgressBar progressBar = null;
	private JLabel messageLabel = null;
	private JButton cancelButton = null;
	private Object[] options = null;
	private String cancelText = null;
	final ProgressTask owner;

	public ProgressDialog2(ProgressTask task, Component parent, Color bgColor,
			String iconLabel, String title, String message, int min, int max) {
		owner = task;
		// The text is looked up through UIManager; isCancelled compares the pane's value against
		// this same string.
		cancelText = UIManager.getString(strings[0]);
		cancelButton = new JButton(cancelText);
		cancelButton.addActionListener(new CancelListener3(this, task));
		options = new Object[1];
		options[0] = cancelButton;
		progressBar = new JProgressBar();
		progressBar.setMinimum(min);
		progressBar.setMaximum(max);
		progressBar.setValue(min);
		progressBar.setBorder(BorderFactory
				.createRaisedBevelBorder());

		messageLabel = new JLabel(strings[1]);
		String msgContent;
		// An empty or missing message falls back to the title, so the pane still shows a heading
		// line.
		if (message == null || message.equals("")) {
			msgContent = title;
			if (ErrorReporter.mode != 0) {
				msgContent = message;
			}
		} else {
			msgContent = message;
		}
		Object[] content = new Object[] { msgContent,
				messageLabel, progressBar, "" };

		ImageIcon icon = null;
		if (iconLabel != null && !iconLabel.equals("")) {
			icon = DialogUtil.loadIcon(iconLabel);
		}

		// 1 is INFORMATION_MESSAGE and -1 is DEFAULT_OPTION; the Cancel button is the only option.
		optionPane = new JOptionPane(content, 1, -1, icon,
					options, null);
		if (bgColor != null) {
			optionPane.setBackground(bgColor);
		}
		// Registered before the dialog is created and shown, so the updater can reach it as soon
		// as it runs.
		if (ProgressTask.getUpdater(task) != null) {
			ProgressTask.getUpdater(task).setDialog(this);
		}

		dialog = optionPane.createDialog(parent, title);
		dialog.pack();
		// 2 is DISPOSE_ON_CLOSE.
		dialog.setDefaultCloseOperation(2);
		dialog.addWindowListener(new DialogWindowListener(
				this, task));
		DialogUtil.setDialogVisible(dialog, true);
	}

	/**
	 * Acts only once a dialog exists. Nulling the parts turns later setMessage and setProgress
	 * calls into no-ops and makes isCancelled return false.
	 */
	public void dismiss() {
		if (dialog != null) {
			DialogUtil.setDialogVisible(dialog, false);
			DialogUtil.disposeDialog(dialog);
			messageLabel = null;
			progressBar = null;
			optionPane = null;
		}
	}

	/**
	 * True only when the pane holds a value equal to the cancel text and there is exactly one
	 * option.
	 */
	public boolean isCancelled() {
		if (optionPane == null)
			return false;
		Object value = optionPane.getValue();
		if (value == null)
			return false;
		if (options.length != 1)
			return false;
		return value.equals(cancelText);
	}

	/**
	 * After dismiss the bar is null; the resulting exception is caught, so late updates are
	 * dropped.
	 */
	public void setProgress(int value) {
		try {
			progressBar.setValue(value);
			progressBar.repaint();
		} catch (NullPointerException localNullPointerException) {
		}
	}

	public void setMessage(String message) {
		if (messageLabel != null)
			messageLabel.setText(message);
	}

	public int getMaximum() {
		if (progressBar == null)
			return 0;
		return progressBar.getMaximum();
	}

	/**
	 * Static accessors for the package's listener classes.
	 */
	static String getCancelText(ProgressDialog2 progressDialog) {
		return progressDialog.cancelText;
	}

	static JOptionPane getOptionPane(ProgressDialog2 progressDialog) {
		return progressDialog.optionPane;
	}

	private static final String[] strings = { decode(""), decode("") };

	// Strings are stored XOR-encoded with a repeating five-value key.
	private static String decode(String encoded) {
		char[] c = encoded.toCharArray();
		for (int l = 0; l < c.length; l++) {
			int key;
			switch (l % 5) {
			case 0:
				key = 93;
				break;
			case 1:
				key = 4;
				break;
			case 2:
				key = 88;
				break;
			case 3:
				key = 95;
				break;
			default:
				key = 114;
			}
			c[l] = (char) (c[l] ^ key);
		}
		return new String(c).intern();
	}
}
