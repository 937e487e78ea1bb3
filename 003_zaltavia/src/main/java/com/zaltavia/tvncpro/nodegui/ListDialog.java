/*
 * Builds a modal Swing dialog showing an item array in a scrollable list, optional bold labels,
 * and one OK button inside a ButtonPanel2. The constructor creates the list, lays out the content,
 * shortens the shared tool tip delays, packs and centers the dialog, and marks it busy. close
 * undoes these steps in order and then sets the volatile done flag. DismissListener3 and
 * WindowStateListener2 receive this instance, and static accessors expose the list and OK label to
 * package code.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.ScrollPaneConstants;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

//
// Class to get an item from a scrollable list
//
public final class ListDialog implements WindowConstants {

	private static final boolean debug = false;

	private JDialog dialog     = null;
	private String  title      = null;
	private String  okLabel    = null;
	private JButton okButton   = null;
	private JList   list       = null;
	private JScrollPane scrollPane = null;

	/**
	 * Volatile so a thread polling isDone sees the value written by close.
	 */
	private volatile boolean done  = false;
	/**
	 * -1 means nothing was saved; restoreTooltipDelays applies only values of zero or more, so
	 * restoring without a save changes nothing.
	 */
	private int savedInitialDelay  = -1;
	private int savedReshowDelay   = -1;
	private JFrame owner           = null;
	private Color background       = null;

	private static final int maxVisibleRows = 10;
	private static final String text        = decode("");
	private static final String toolTip     = decode("");

	public static void main(String[] args) {
	}


	private static final String[] strings = {
		decode(""),
		decode(""),
		decode("")
	};

	//
	// Strings are stored XOR-encoded
	//
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();

		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:  key = 95;  break;
			case 1:  key = 10;  break;
			case 2:  key = 117; break;
			case 3:  key = 97;  break;
			default: key = 118; break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}

		return new String(chars).intern();
	}

	/**
	 * The buttons array supplies the texts of extra labels shown above the list, and a null array
	 * omits them and their separator; data must be non-null since its length sets the row count.
	 */
	public ListDialog(JFrame    owner, 
					  Color     background,
					  String    text, 
					  String[]  buttons, 
					  Object[]  data) {

		this.owner      = owner;
		this.background = background;
		this.title      = text;

		setDone(false);

		//
		// Create the dialog object
		//
		dialog = new JDialog(owner, title, /* modal= */true);
		if (background != null) {
			dialog.setBackground(background);
			dialog.getRootPane().setBackground(background);
			dialog.getContentPane().setBackground(background);
		}

		//
		// The list widget is contained in a scroll pane
		//
		list = new JList(data);
		scrollPane = new JScrollPane(list,
									 ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
									 ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		if (background != null) {
			scrollPane.setBackground(background);
		}

		//
		// Set the number of visible rows
		//
		if (data.length > maxVisibleRows) {
			list.setVisibleRowCount(maxVisibleRows);
		} else {
			list.setVisibleRowCount(data.length+1);
		}
		//
		// Create the ok button
		//
		okLabel  = UIManager.getString(strings[2]);
		okButton = new JButton(okLabel);
		okButton.setDefaultCapable(true);
		okButton.setToolTipText(toolTip);

		//
		// Lay out the dialog content
		//
		addContent(owner, background, buttons);

		//
		// Reduce the tool tip popup delays for more realtime feedback
		//
		setTooltipDelays();

		//
		// Set additional attributes of the dialog
		//
		dialog.setModal(true);
		dialog.setResizable(true);
		dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		dialog.addWindowListener(new WindowStateListener2(this));

		//
		// Pack and center the dialog
		//
		dialog.pack();
	    // A null argument centers the dialog on the screen rather than over the owner.
	    dialog.setLocationRelativeTo(null);

		DialogUtil.setBusy(dialog, true);
	}


	private void addContent(JFrame owner, Color background, String[] buttons) {
		//
		// Divider below the optional labels
		//
		JSeparator sep = new JSeparator();

		//
		// Optional list of additional comments
		//
		int leftMargin = 15;
		int rightMargin = 15;
		JLabel[] labels = null;
		Font extraFont = new Font(strings[1], Font.BOLD, 16);
		if (buttons != null) {
			labels = new JLabel[buttons.length];
			for (int i=0; i < buttons.length; i++) {
				labels[i] = LabelFactory.createColoredLabel(buttons[i], 0, background);
				if (extraFont != null) {
					labels[i].setFont(extraFont);
				}
			}
		}

		//
		// Set bindings for the ok button
		//
		dialog.getRootPane().setDefaultButton(okButton);
		// An empty label makes charAt(0) throw; the exception is swallowed, so the button simply
		// gets no mnemonic.
		try {
			okButton.setMnemonic(okLabel.charAt(0));
		} catch (java.lang.StringIndexOutOfBoundsException ex) {}

		//
		// Install action listener on ok button
		//
		okButton.addActionListener(new DismissListener3(this));

		//
		// Set the main layout for the dialog components
		//
		GridBagLayout grid         = new GridBagLayout();
		GridBagConstraints gridCon = new GridBagConstraints();
		Container contentPane      =  dialog.getContentPane();
		contentPane.setLayout(grid);

		//
		// Add the various components
		//
		gridCon.anchor = GridBagConstraints.NORTHWEST;
		// REMAINDER ends each row, so the heading, labels and separator stack vertically.
		gridCon.gridwidth = GridBagConstraints.REMAINDER;
		if (labels != null) {
			JLabel addLabel = new JLabel(strings[0]);
			contentPane.add(addLabel, gridCon);
			gridCon.insets = new Insets(0, leftMargin, 0, rightMargin);
			for (int i=0; i < labels.length; i++) {
				contentPane.add(labels[i], gridCon);
			}
			//
			// Add separator after the labels
			//
			gridCon.anchor = GridBagConstraints.NORTH;
			gridCon.fill = GridBagConstraints.HORIZONTAL;
			gridCon.insets = new Insets(0, leftMargin, 10, rightMargin);
			contentPane.add(sep, gridCon);
		}

		//
		// Add the list with a strut in front
		//
		gridCon.insets = new Insets(20, leftMargin, 0, rightMargin);
		gridCon.gridwidth = 1;
		// Added without gridCon, the strut takes GridBagLayout's default constraints.
		contentPane.add(Box.createHorizontalStrut(10));
		gridCon.gridwidth = GridBagConstraints.REMAINDER;
		// NONE keeps the scroll pane at the preferred size set by the visible row count.
		gridCon.fill = GridBagConstraints.NONE;
		contentPane.add(scrollPane, gridCon);

		//
		// Add button panel last
		//
		gridCon.gridwidth = 1;
		gridCon.insets = new Insets(5, 0, 5, rightMargin);
		contentPane.add(Box.createHorizontalStrut(10));
		gridCon.gridwidth = GridBagConstraints.REMAINDER;
		gridCon.fill = GridBagConstraints.NONE;
		ButtonPanel2 buttonPanel = new ButtonPanel2(this, background);
		buttonPanel.addButton(okButton);
		gridCon.anchor = GridBagConstraints.SOUTH;
		gridCon.insets = new Insets(15, 0, 10, rightMargin);
		gridCon.fill = GridBagConstraints.HORIZONTAL;
		gridCon.gridwidth = 7;
		contentPane.add(buttonPanel, gridCon);
	}


	/**
	 * Delays change only when the detector reports a license; otherwise the saved values stay -1
	 * and close leaves the shared manager untouched.
	 */
	private void setTooltipDelays() {

		// Created lazily and stored in the shared AppContext field for later callers.
		if (AppContext.platformDetector == null)
			AppContext.platformDetector = new PlatformDetector();

		if (AppContext.platformDetector != null && !AppContext.platformDetector.isLicensed()) 
			return;

		ToolTipManager manager = ToolTipManager.sharedInstance();

		if (manager == null) return;

		// ToolTipManager is shared across the application, so the prior delays are kept for close
		// to restore.
		savedInitialDelay = manager.getInitialDelay();
		savedReshowDelay  = manager.getReshowDelay();

		// Example: a tool tip appears after 750 ms, and once one has shown, the next appears with
		// no delay.
		manager.setInitialDelay(750);
		manager.setReshowDelay(0);
	}


	private void restoreTooltipDelays() {
		ToolTipManager manager = ToolTipManager.sharedInstance();

		if (manager == null) return;

		if (savedInitialDelay >= 0) {
			manager.setInitialDelay(savedInitialDelay);
		}

		if (savedReshowDelay >= 0) {
			manager.setReshowDelay(savedReshowDelay);
		}

		return;
	}


	/**
	 * Delays are restored and busy cleared before the dialog is released, and done is set last, so
	 * a poller sees done only after cleanup.
	 */
	public void close() {

		restoreTooltipDelays();

		DialogUtil.setBusy(dialog, false);

		DialogUtil.release(dialog);

		setDone(true);
	}


	private void setDone(boolean flag) {
		done = flag;
	}


	public boolean isDone() {
		return done;
	}


	/**
	 * Take the dialog as an argument and expose its private list and OK label within the package.
	 */
	static JList getList(ListDialog listDialog) {
		return listDialog.list;
	}


	static String getOkLabel(ListDialog listDialog) {
		return listDialog.okLabel;
	}

}
