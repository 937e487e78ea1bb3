package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 * A modal dialog to change a password. The user enters the existing
 * password, and then the new one twice (once to validate).
 * If the expectedPassword string member is set, then the old password is
 * checked against the given string. If not, then the old password field
 * must be left empty (the new one is still checked against its match).
 */
public final class PasswordDialog implements Action2,
		WindowConstants
{
	private String expectedPassword = null;
	private PasswordField oldPasswordField = null,
			newPasswordField = null, confirmField = null;
	private JFrame owner = null;
	private String title = null;
	private Color background = null;
	private JDialog dialog = null;
	private JButton cancelButton = null;
	private String cancelLabel = null;
	String okLabel = null;
	private JButton okButton = null;
	private boolean accepted = false;
	private volatile boolean finished = false;// used by dispatch thread
	private int savedInitialDelay = -1;
	private int savedReshowDelay = -1;

	/** The number of columns to use for the password field. */
	private static final int numColumns = 15;
	private static final char keyAccelerator = 'O';

	private static final char newMnemonic = 'N', confirmMnemonic = 'C';

	private static final String defaultTitle = decode(""),
			oldPasswordLabel = decode(""),
			newPasswordLabel = decode(""),
			confirmLabel = decode(""),
			hintText1 = decode(""),
			hintText2 = decode(""),
			hintText3 = decode("");

	private static final String oldPasswordTooltip = decode(""),
		cancelTooltip = decode(""),
		okTooltip = decode(""),
		newPasswordTooltip = decode(""),
		confirmTooltip = decode("");

	private static final String reservedText1 = decode(""),
		reservedText2 = decode("");

	private static final String iconName = decode("");
	private static Icon icon = null;

	private static final String[] strings = {
		decode(""), decode(""), decode("")
	};

	/** Reverses the XOR obfuscation applied to the string constants. */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 33;
					break;
				case 1:
					key = 124;
					break;
				case 2:
					key = 84;
					break;
				case 3:
					key = 26;
					break;
				default:
					key = 53;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}


	/**
	 * Constructs a modal password dialog with the given owner, background
	 * colour and title.
	 */
	public PasswordDialog(JFrame owner, Color background, String title) {
		this.owner = owner;
		this.background = background;
		this.title = title;
	}

	/** Calls primary cstr with internal default title string. */
	public PasswordDialog(JFrame owner, Color background) {
		this(owner, background, defaultTitle);
	}


	/** Displays the dialog with Swing. */
	public void display() {
		try {
			setFinished(false);
			dialog = new JDialog(owner, title, true);
			// set background color only if one was given; otherwise the
			// dialog uses the current LaF default color.
			if (background != null) {
				dialog.setBackground(background);
				dialog.getRootPane().setBackground(background);
				dialog.getContentPane().setBackground(background);
			}
		}
		catch (IllegalArgumentException e) {
			throw e;
		}

		try {
			oldPasswordField = new PasswordField(numColumns, numColumns);
		}
		catch (IllegalArgumentException e) {
			ErrorReporter.report(-3130, strings[1] + e);
			return;
		}
		oldPasswordField.setEchoChar('*');
		oldPasswordField.setScrollOffset(0);
		oldPasswordField.setFocusAccelerator(keyAccelerator);
		oldPasswordField.setEditable(true);
		oldPasswordField.setEnabled(true);
		oldPasswordField.setToolTipText(oldPasswordTooltip);
		oldPasswordField.setHorizontalAlignment(SwingConstants.LEFT);
		oldPasswordField.setColumns(numColumns + 1);

		try {
			newPasswordField = new PasswordField(numColumns, numColumns);
		}
		catch (IllegalArgumentException e) {
			ErrorReporter.report(-3130, strings[1] + e);
			return;
		}
		newPasswordField.setEchoChar('*');
		newPasswordField.setScrollOffset(0);
		newPasswordField.setFocusAccelerator(newMnemonic);
		newPasswordField.setEditable(true);
		newPasswordField.setEnabled(true);
		newPasswordField.setToolTipText(newPasswordTooltip);
		newPasswordField.setHorizontalAlignment(SwingConstants.LEFT);
		newPasswordField.setColumns(numColumns + 1);

		try {
			confirmField = new PasswordField(numColumns, numColumns);
		}
		catch (IllegalArgumentException e) {
			ErrorReporter.report(-3130, strings[1] + e);
			return;
		}
		confirmField.setEchoChar('*');
		confirmField.setScrollOffset(0);
		confirmField.setFocusAccelerator(confirmMnemonic);
		confirmField.setEditable(true);
		confirmField.setEnabled(true);
		confirmField.setToolTipText(confirmTooltip);
		confirmField.setHorizontalAlignment(SwingConstants.LEFT);
		confirmField.setColumns(numColumns + 1);

		okLabel = UIManager.getString(strings[0]);
		cancelLabel = UIManager.getString(strings[2]);
		okButton = new JButton(okLabel);
		okButton.setDefaultCapable(true);
		okButton.setToolTipText(okTooltip);
		dialog.getRootPane().setDefaultButton(okButton);
		cancelButton = new JButton(cancelLabel);
		cancelButton.setDefaultCapable(false);
		cancelButton.setToolTipText(cancelTooltip);
		try {
			// set mnemonics from the labels, so as to get them in other
			// languages:
			okButton.setMnemonic(okLabel.charAt(0));
			cancelButton.setMnemonic(cancelLabel.charAt(0));
		} catch (StringIndexOutOfBoundsException e) {
			// empty label: no mnemonic
		}
		okButton.addActionListener(new OkListener4(this));
		cancelButton.addActionListener(new CancelListener2(this));
		layoutComponents(owner, background);

		applyTooltipDelays();

		dialog.setModal(true);
		dialog.setResizable(true);
		dialog.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		dialog.addWindowListener(new DialogWindowListener(this));
		dialog.pack();
		dialog.setLocationRelativeTo(owner);
		DialogUtil.setVisible(dialog, true);
	}

	/**
	 * Compares current value of the old password field to the given expected
	 * value.
	 * @return true if the old password matches the expected data member value;
	 * if the expectedPassword data member is null, it returns true only when
	 * the old password field is empty.
	 */
	private boolean checkOldPassword() {
		String actual = this.getOldPassword();

		if (expectedPassword == null && (actual == null ||
				actual.length() <= 0))
			return true;

		try {
			return expectedPassword.equals(actual);
		} catch (java.lang.NullPointerException e) {
			return false;
		}
	}

	/**
	 * Compares value of the two new password fields to determine if they are
	 * the same (they must be).
	 * @return true if the passwords match; false if they do not.
	 */
	private boolean newPasswordsMatch() {
		try {
			String s1 = new String(newPasswordField.getPassword());
			String s2 = new String(confirmField.getPassword());
			if (s1 == null)
				s1 = "";
			if (s2 == null)
				s2 = "";
			return s1.equals(s2);
		} catch (java.lang.NullPointerException e) {
			return false;
		}
	}

	/**
	 * Adds all components to the dialog's content pane.
	 */
	private void layoutComponents(JFrame fr, Color background) {
		JLabel jl1 = new JLabel(oldPasswordLabel);
		jl1.setDisplayedMnemonic(keyAccelerator);
		JLabel newLabel = new JLabel(newPasswordLabel);
		newLabel.setDisplayedMnemonic(newMnemonic);
		JLabel confirmLabel_lc = new JLabel(confirmLabel);
		confirmLabel_lc.setDisplayedMnemonic(confirmMnemonic);
		JLabel hintLabel1 = new JLabel(hintText1);
		JLabel hintLabel2 = new JLabel(hintText2);
		JLabel hintLabel3 = new JLabel(hintText3);

		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		Container pane = dialog.getContentPane();
		pane.setLayout(gridbag);

		final int left = 15, right = 15,
				bottomSep = 0;

		c.anchor = GridBagConstraints.WEST;
		c.gridwidth = 1;
		c.fill = GridBagConstraints.BOTH;
		c.gridx = 0;
		c.gridy = 0;
		c.gridheight = 1;
		c.weightx = 0.5;
		c.insets = new Insets(15, left, 0, right);
		pane.add(jl1, c);
		c.gridx++;
		c.gridwidth = GridBagConstraints.REMAINDER;
		pane.add(oldPasswordField, c);

		c.gridy++;
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridheight = 1;
		c.insets = new Insets(0, left, 0, right);
		pane.add(newLabel, c);
		c.gridx++;
		c.gridwidth = GridBagConstraints.REMAINDER;
		pane.add(newPasswordField, c);

		//row break
		c.gridy++;
		c.gridwidth = 1;
		c.gridx = 0;
		pane.add(confirmLabel_lc, c);
		c.gridx++;
		c.gridwidth = GridBagConstraints.REMAINDER;
		pane.add(confirmField, c);

		c.gridy++;

		c.anchor = GridBagConstraints.NORTHWEST;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 0;
		c.gridy++;
		c.gridheight = 1;
		c.insets = new Insets(5, left, 0, right);
		pane.add(hintLabel1, c);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 0;
		c.gridy++;
		c.gridheight = 1;
		c.insets = new Insets(0, left + 5, 0, right);
		pane.add(hintLabel2, c);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 0;
		c.gridy++;
		c.gridheight = 1;
		c.insets = new Insets(0, left + 5, 5, right);
		pane.add(hintLabel3, c);
		c.gridy++;

		c.anchor = GridBagConstraints.SOUTH;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 0;
		c.gridheight = 1;
		c.insets = new Insets(5, left, bottomSep, right);
		pane.add(new JSeparator(), c);


		c.gridy++;
		if (icon == null)
			icon = DialogUtil.loadIcon(iconName);
		if (icon != null) {
			// aligns with buttons across even as icon changes size
			c.anchor = GridBagConstraints.SOUTHWEST;
			c.gridwidth = 1;
			c.fill = GridBagConstraints.BOTH;
			c.gridx = 0;
			c.gridheight = 1;
			c.insets = new Insets(0, 0, 0, 0);
			JLabel jlabel_lc = new JLabel(icon);
			pane.add(jlabel_lc, c);
		}

		c.anchor = GridBagConstraints.SOUTHWEST;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.BOTH;
		c.gridx++;
		c.gridheight = 1;
		c.insets = new Insets(5, 0, 15, 0);
		ButtonBar buttonBar = new ButtonBar(background);
		buttonBar.addButton(okButton);
		buttonBar.addButton(cancelButton);
		pane.add(buttonBar, c);

		return;
	}

	// Shortens the tooltip delays when the connection cache allows it, and
	// saves the shared instance's delays so that they can be restored:
	private void applyTooltipDelays() {
		if (AppContext.connectionCache ==
				null)
			AppContext.connectionCache = new ConnectionCache();
		if (AppContext.connectionCache !=
				null) {
			if (!AppContext.connectionCache.showsTooltips())
				return;
		}

		ToolTipManager manager = ToolTipManager.sharedInstance();
		if (manager == null)
			return;

		savedInitialDelay =	//temps for restoring properly
				manager.getInitialDelay();
		savedReshowDelay =
				manager.getReshowDelay();
		manager.setInitialDelay(750);
		manager.setReshowDelay(0);
		return;
	}

	private void restoreTooltipDelays() {
		ToolTipManager manager = ToolTipManager.sharedInstance();
		if (manager == null)
			return;
		// restore the tooltip delays saved by applyTooltipDelays
		if (savedInitialDelay >= 0)
			manager.setInitialDelay(savedInitialDelay);
		if (savedReshowDelay >= 0)
			manager.setReshowDelay(savedReshowDelay);
		return;
	}

	/**
	 * Restores the tooltip delays, hides and disposes the dialog window, and
	 * sets the finished flag.
	 */
	public void close() {
		restoreTooltipDelays();

		DialogUtil.setVisible(dialog, false);
		DialogUtil.dispose(dialog);

		setFinished(true);
	}

	/**
	 * Sets accept flag and then calls close.
	 */
	private void accept() {
		this.accepted = true;
		close();
	}

	/**
	 * Loads a given expected password string, to be compared by the dialog
	 * to the user input in the oldPassword field.
	 * @param	expected	the password to compare the user input against.
	 */
	public void setExpectedPassword(String expected) {
		this.expectedPassword = expected;
	}

	/** Returns old password as text String, or null if it cannot be read. */
	public String getOldPassword() {
		try {
			String s1 = new String(oldPasswordField.getPassword());

			return s1;
		} catch (java.lang.NullPointerException e) {
		}

		return null;
	}

	/**
	 * Returns new password as text String, or null if confirmation fields do
	 * not match. */
	public String getNewPassword() {
		try {
			String s1 = new String(newPasswordField.getPassword());
			String s2 = new String(confirmField.getPassword());

			// leading/trailing space is kept in new passwords:
			return s1.equals(s2) ? s1 : null;
		} catch (java.lang.NullPointerException e) {
		}

		return null;
	}

	/**
	 * Returns true if the cancel button is pressed.  Not used.
	 */
	@SuppressWarnings("unused")
	private boolean isCancelPressed() {
		try {
			return cancelButton.getModel().isPressed();
		}
		catch (java.lang.NullPointerException e) {
			return false;
		}
	}

	/**
	 * Returns true if the user invoked an accepted action, such as pressing
	 * the enter button.
	 */
	public boolean isAccepted() {
		return this.accepted;
	}


	/** Sets terminate flag. */
	private void setFinished(boolean f) {
		this.finished = f;
	}

	/** Returns terminate flag. */
	public boolean isFinished() {
		return this.finished;
	}

	// Accessors used by the dialog's listener classes:

	static boolean oldPasswordMatches(PasswordDialog dialog) {
		return dialog.checkOldPassword();
	}

	static boolean confirmationMatches(PasswordDialog dialog) {
		return dialog.newPasswordsMatch();
	}

	static boolean setAccepted(PasswordDialog dialog, boolean value) {
		dialog.accepted = value;
		return value;
	}

	static String cancelLabelOf(PasswordDialog dialog) {
		return dialog.cancelLabel;
	}

	static void acceptAndClose(PasswordDialog dialog) {
		dialog.accept();
	}

	static PasswordField oldPasswordFieldOf(PasswordDialog dialog) {
		return dialog.oldPasswordField;
	}
}
