package com.zaltavia.crosstie.term;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Window for selecting a saved entry or entering a new one, together with its
 * group and credentials.
 */
public abstract class ConnectDialog extends JFrame implements Endpoint, ListDataListener,
		KeyListener {

	public static final char passwordEchoChar = '*';
	public static final int fieldColumns = 20;
	public static final String defaultTitle;
	public static final String cancelLabel;
	public static final String hintText;
	private static final String[] labels;
	private static final int defaultWidth = 680, defaultHeight = 640;
	private static final double ratioValue = 0.95;
	static double ratio = ratioValue;
	protected String userName = null;
	protected String password = null;
	protected Vector entries = null;
	protected String[] entryNames = null;
	protected ConnectionSettings selectedEntry = null;
	protected ConnectionSettings template = null;
	protected String[] groupNames = null;
	protected Image iconImage = null;
	protected JTextField nameField = null;

	protected JCheckBox createNewBox = null;
	protected JList entryList = null;
	protected JCheckBox savedEntryBox = null;
	protected JList groupList = null;
	protected JCheckBox authCheck = null;
	protected JTextField userField = null;
	protected JPasswordField passwordField = null;
	protected JButton okButton = null;
	protected JButton cancelButton = null;

	public static int guard = 0;



	/**
	 * The constructor
	 * 
	 * @param entries
	 *            The entries
	 * @param entry
	 *            The selected entry
	 * @param groups
	 *            The groups
	 * @param title
	 *            The title
	 * @param iconImage
	 *            The icon image
	 */
	public ConnectDialog(Vector entries, ConnectionSettings entry, Vector groups, String title,
			Image iconImage) {
		this.entries = entries;
		template = entry == null ? null : (ConnectionSettings) entry.clone();
		this.iconImage = iconImage;
		if (this.iconImage != null) {
			setIconImage(this.iconImage);
		}

		if (title == null) {
			title = defaultTitle;
		}

		groupNames = extractStrings(groups);

		do {
			if (this.entries == null || (entry == null && this.entries.isEmpty())) {
				break;
			}

			if (entry != null) {
				selectedEntry = (ConnectionSettings) entry.clone();
				selectedEntry.index = this.entries.size();
				if (selectedEntry.label == null) {
					selectedEntry.label = labels[7] + selectedEntry.name + "";
				}

				this.entries.addElement(selectedEntry);
				if (guard != 0) {
					selectedEntry = (ConnectionSettings) this.entries.elementAt(0);
				}
			}

			else {
				selectedEntry = (ConnectionSettings) this.entries.elementAt(0);
			}

			entryNames = toDisplayNames(this.entries);

			if (selectedEntry.credentials != null) {
				userName = selectedEntry.credentials.getUser();
				password = selectedEntry.credentials.getPassword();
			}

			buildWindow(title);
			if (guard == 0) {
				return;
			}
		} while (false);

		close();
	}

	/**
	 * Creates the name field.
	 * 
	 * @return The name field
	 */
	protected JTextField createNameField() {
		String name = "";
		if (selectedEntry != null && selectedEntry.name != null) {
			name = selectedEntry.name;
		}

		JTextField textField = new JTextField(name, fieldColumns);
		textField.addMouseListener(new FieldMouseListener(this));
		return textField;
	}

	/**
	 * Creates the selection panel. Contains the new-entry and saved-entry check
	 * boxes, the name field and the entry list.
	 * 
	 * @return The selection panel
	 */
	protected JPanel createSelectionPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridLayout(2, 2));
		panel.setBackground(AppResources.backgroundColor());
		ButtonGroup buttonGroup = new ButtonGroup();
		createNewBox = new JCheckBox(labels[9]);
		createNewBox.setBackground(AppResources.backgroundColor());
		createNewBox.setSelected(false);
		buttonGroup.add(createNewBox);
		panel.add(createNewBox);
		nameField = createNameField();
		panel.add(nameField);

		savedEntryBox = new JCheckBox(labels[8]);
		savedEntryBox.setBackground(AppResources.backgroundColor());
		savedEntryBox.setSelected(true);
		buttonGroup.add(savedEntryBox);
		panel.add(savedEntryBox);

		entryList = createList(entryNames);
		entryList.getModel().addListDataListener(this);
		selectByName(entryList, entryNames[selectedEntry.index]);
		nameField.addActionListener(new NameFieldListener(this));
		createNewBox.addActionListener(new CreateNewListener(this));
		savedEntryBox.addActionListener(new SavedEntryListener(this));
		panel.add(entryList);
		return panel;
	}

	/**
	 * Builds and shows the window.
	 * 
	 * @param title
	 *            The title
	 */
	protected void buildWindow(String title) {
		JPanel mainpanel = new JPanel();
		mainpanel.setLayout(new BorderLayout());
		mainpanel.setBackground(AppResources.backgroundColor());
		mainpanel.add(labels[2], createSelectionPanel());
		mainpanel.add(labels[1], createMainPanel());

		mainpanel.add(labels[0], createButtonPanel());
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(labels[1], mainpanel);
		getContentPane().setBackground(AppResources.backgroundColor());

		centerFrame(this);
		setResizable(true);
		setTitle(title);
		pack();
		show();
		addWindowCloseListener();
		setVisible(true);
		refreshSelection();
	}

	/**
	 * Creates the Credentials panel.
	 * 
	 * @return The credentials panel
	 */
	private JPanel createAuthPanel() {
		JPanel panel = new JPanel();
		panel.setBackground(AppResources.backgroundColor());
		GridBagLayout grid = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		panel.setLayout(grid);

		authCheck = new JCheckBox(labels[6]);
		authCheck.setBackground(AppResources.backgroundColor());
		authCheck.addActionListener(new AuthToggleListener(this));

		JLabel userLabel = new JLabel(labels[4], 4);
		userField = new JTextField(userName, fieldColumns);
		int left = 10;
		JLabel passLabel = new JLabel(labels[5], 4);
		passwordField = new JPasswordField(fieldColumns);
		passwordField.setEchoChar(passwordEchoChar);
		passwordField.setText(password);

		constraints.anchor = GridBagConstraints.NORTHWEST;
		Insets in = constraints.insets;
		constraints.insets = new Insets(0, left, 0, 0);
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(authCheck, constraints);

		constraints.gridwidth = 1;
		panel.add(userLabel, constraints);

		constraints.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(userField, constraints);

		constraints.gridwidth = 1;
		panel.add(passLabel, constraints);

		constraints.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(passwordField, constraints);

		userField.addActionListener(new UserFieldListener(this));
		passwordField.addActionListener(new PasswordFieldListener(this));
		return panel;
	}

	/**
	 * Creates a panel of the group list.
	 * 
	 * @return A panel containing the group list
	 */
	private JPanel createGroupPanel() {
		JPanel panel = new JPanel();
		panel.setBackground(AppResources.backgroundColor());
		panel.add(new JLabel(labels[11], 4));

		groupList = createList(groupNames);
		groupList.getModel().addListDataListener(this);

		selectByName(groupList, selectedEntry.getGroup().getName());
		panel.add(new JScrollPane(groupList, 20, 30));
		return panel;
	}

	/**
	 * Creates the entry dialog's main panel.
	 * 
	 * @return The main panel
	 */
	private JPanel createMainPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.setBackground(AppResources.backgroundColor());
		panel.add(labels[2], createGroupPanel());
		panel.add(labels[0], createAuthPanel());
		return panel;
	}

	/**
	 * Centers this window in the screen.
	 * 
	 * @param window
	 *            The main frame
	 */
	private void centerFrame(JFrame window) {
		if (window == null) {
			return;
		}

		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		int windowX = (dim.width - defaultWidth) / 2;
		int windowY = (dim.height - defaultHeight) / 2;
		int windowW = Math.min(dim.width, defaultWidth);
		int windowH = Math.min(dim.height, defaultHeight);
		window.setBounds(Math.max(0, windowX), Math.max(0, windowY), Math.max(0, windowW), Math
				.max(0, windowH));
	}

	/**
	 * Listens for close events of the main frame.
	 */
	protected void addWindowCloseListener() {
		addWindowListener(new MainFrameCloseAdapter(this));
	}

	/**
	 * Does nothing when an item is added to a ListModel.
	 * 
	 * @param e
	 *            A ListDataEvent
	 */
	public void intervalAdded(ListDataEvent e) {
	}

	/**
	 * Does nothing when an item is removed from a ListModel.
	 * 
	 * @param e
	 *            The event object
	 */
	public void intervalRemoved(ListDataEvent e) {
	}

	/**
	 * Refreshes when a ListModel changes.
	 * 
	 * @param e
	 *            A ListDataEvent
	 */
	public void contentsChanged(ListDataEvent e) {
		if (e == null) {
			return;
		}

		else if (e.getSource() == entryList) {
			refreshSelection();
		}

		if (e.getSource() == groupList) {
			Object newGroup = groupList.getSelectedValue();
			if (newGroup != null && newGroup instanceof String) {
				selectedEntry.setGroup((String) newGroup);
			}
		}
	}

	/**
	 * This method is not used. Processes a key pressed event.
	 * 
	 * @param e
	 *            A KeyEvent
	 */
	public void keyPressed(KeyEvent e) {
	}

	/**
	 * This method is not used. Processes a key released event.
	 * 
	 * @param e
	 *            A KeyEvent
	 */
	public void keyReleased(KeyEvent e) {
	}

	/**
	 * Processes a key typed event.
	 * 
	 * @param e
	 *            A KeyEvent
	 */
	public void keyTyped(KeyEvent e) {
		if (e.getKeyChar() == '\r' || e.getKeyChar() == '\n') {
			if (e.getSource() == okButton) {
				submit();
			}

			if (e.getSource() == cancelButton) {
				close();
			}
		}
	}

	/**
	 * Creates the cancel button.
	 * 
	 * @return The cancel button
	 */
	protected JButton createCancelButton() {
		return new JButton(cancelLabel);
	}

	/**
	 * Creates the dialog's button panel.
	 * 
	 * @return The button panel
	 */
	protected JPanel createButtonPanel() {
		JPanel panel = new JPanel();
		panel.setBackground(AppResources.backgroundColor());
		okButton = new JButton(labels[3]);
		okButton.setBackground(AppResources.backgroundColor());
		okButton.addKeyListener(this);
		okButton.setDefaultCapable(true);
		panel.add(okButton);
		cancelButton = createCancelButton();
		cancelButton.setBackground(AppResources.backgroundColor());
		cancelButton.addKeyListener(this);
		panel.add(cancelButton);
		okButton.addActionListener(new OkButtonListener(this));
		cancelButton.addActionListener(new CancelButtonListener(this));
		return panel;
	}

	/**
	 * Gets the entry names.
	 * 
	 * @param entries
	 *            The entries
	 * @return An array of entry names
	 */
	protected String[] toDisplayNames(Vector entries) {
		do {
			try {
				String[] array = new String[entries.size()];
				for (int i = 0; i < array.length; i++) {
					ConnectionSettings entry = (ConnectionSettings) entries.elementAt(i);
					String name = null;
					if (entry.label != null) {
						name = entry.label;
						if (guard != 0) {
							name = entry.name;
						}
					}

					else {
						name = entry.name;
					}

					if (entry.credentials != null) {
						name += labels[10];
					}

					array[i] = name;
					if (guard == 0) {
						continue;
					}
					break;
				}

				return array;
			} catch (NullPointerException exc) {
			}
		} while (false);

		return new String[0];
	}

	/**
	 * Creates a list.
	 * 
	 * @param names
	 *            The names
	 * @return A list
	 */
	protected JList createList(String[] names) {
		JList list = null;

		if (names == null) {
			list = new JList();
		}

		else {
			list = new JList(names);
		}

		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		final JList source = list;
		list.addListSelectionListener(e -> contentsChanged(new ListDataEvent(source, ListDataEvent.CONTENTS_CHANGED, 0, 0)));

		return list;
	}

	/**
	 * Saves this entry when the OK button is pressed.
	 */
	protected abstract void submit();

	/**
	 * Refreshes the selection.
	 */
	protected void refreshSelection() {
		String newName = null;
		Object match = entryList == null ? null : entryList.getSelectedValue();
		if (match != null && match instanceof String) {
			newName = (String) match;
			nameField.setText(newName);
		}

		int index = entryList.getSelectedIndex();
		if (index >= 0) {
			selectedEntry = (ConnectionSettings) entries.elementAt(index);
			selectedEntry = (ConnectionSettings) selectedEntry.clone();
			String group = selectedEntry.getGroup().getName();
			selectByName(groupList, group);
			setAuthEnabled(selectedEntry.credentials != null);
		}
	}

	/**
	 * Selects the new-entry check box and disables authentication.
	 */
	protected void selectNewEntry() {
		if (createNewBox != null) {
			createNewBox.setSelected(true);
		}

		setAuthEnabled(false);
	}

	/**
	 * Enables or disables the authentication fields.
	 * 
	 * @param e
	 *            Enable value
	 */
	protected void setAuthEnabled(boolean e) {
		setCredentialsEnabled(e);
		if (authCheck != null) {
			authCheck.setEnabled(e);
			authCheck.setSelected(e);
		}
	}

	/**
	 * Enables or disables the credentials fields.
	 * 
	 * @param e
	 *            Enable value
	 */
	protected void setCredentialsEnabled(boolean e) {
		try {
			userField.setEnabled(e);
			userField.setEditable(e);
			passwordField.setEnabled(e);
			passwordField.setEditable(e);
			Color c = e ? ColorPalette.fieldBackground : AppResources.backgroundColor();
			userField.setBackground(c);
			passwordField.setBackground(c);
		} catch (NullPointerException exc) {
			return;
		}
	}

	/**
	 * Converts a Vector to a String array.
	 * 
	 * @param vector
	 *            The Vector
	 * @return A String array
	 */
	protected String[] extractStrings(Vector vector) {
		do {
			try {
				String[] array = new String[vector.size()];
				int count = 0;
				for (int i = 0; i < vector.size(); i++) {
					Object o = vector.elementAt(i);
					if (o instanceof String) {
						array[count++] = (String) o;
					}
					if (guard != 0) {
						break;
					}
				}

				return array;
			} catch (NullPointerException exc) {
			}
		} while (false);

		return new String[0];
	}

	/**
	 * Selects a list item by its name.
	 * 
	 * @param list
	 *            The list
	 * @param selectionName
	 *            The selected name
	 * @return A success value
	 */
	protected boolean selectByName(JList list, String selectionName) {
		do {
			try {

				int i = 0;
				while (i < list.getModel().getSize()) {
					Object selection = list.getModel().getElementAt(i);
					if (guard != 0) {
						break;
					}

					if (selection != null && selection instanceof String
							&& ((String) selection).equals(selectionName)) {
						list.setSelectedIndex(i);
						return true;
					}

					i++;
					if (guard == 0) {
						continue;
					}
					break;
				}

				return false;
			} catch (NullPointerException e) {
			} catch (ArrayIndexOutOfBoundsException exc) {
				break;
			}
		} while (false);

		return false;
	}

	public void close() {
		setVisible(false);
		dispose();
	}

	/**
	 * Obfuscated string constants.
	 */
	static {
		String[] keys = new String[12];
		String cancelText = null;
		String hint = null;
		String title = null;
		int keysLen = 0;
		String text = "Cancel";
		int state = 11;
		while (true) {
			int ret = state;
			String val = text.intern();
			switch (ret) {
			case 0:
				keys[keysLen] = val;

				keysLen++;

				text = "North";

				state = 1;

				continue;

			case 1:
				keys[keysLen] = val;

				keysLen++;

				text = "OK";

				state = 2;

				continue;

			case 2:
				keys[keysLen] = val;

				keysLen++;

				text = "User:";

				state = 3;

				continue;

			case 3:
				keys[keysLen] = val;

				keysLen++;

				text = "Password:";

				state = 4;

				continue;

			case 4:
				keys[keysLen] = val;

				keysLen++;

				text = "Log in with these credentials";

				state = 5;

				continue;

			case 5:
				keys[keysLen] = val;

				keysLen++;

				text = "Default: ";

				state = 6;

				continue;

			case 6:
				keys[keysLen] = val;

				keysLen++;

				text = "Saved entry";

				state = 7;

				continue;

			case 7:
				keys[keysLen] = val;

				keysLen++;

				text = "New entry";

				state = 8;

				continue;

			case 8:
				keys[keysLen] = val;

				keysLen++;

				text = " (login)";

				state = 9;

				continue;

			case 9:
				keys[keysLen] = val;

				keysLen++;

				text = "Emulation:";

				state = 10;

				continue;

			case 10:
				keys[keysLen] = val;

				ratio = ratioValue;

				break;

			case 11:
				cancelText = val;

				text = "Choose a saved entry or create a new one.";

				state = 12;

				continue;

			case 12:
				hint = val;

				text = "Select a Session";

				state = 13;

				continue;

			case 13:
				title = val;

				text = "South";

				state = -1;

				continue;

			default:
				keys[keysLen] = val;

				keysLen++;

				text = "Center";

				state = 0;

				continue;
			}
			break;
		}
		labels = keys;
		cancelLabel = cancelText;
		hintText = hint;
		defaultTitle = title;
	}
}
