package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * The button to trigger the connection is displayed.
 */
public final class ConnectButton extends JButton {

	/**
	 * This value is set to keep this class serializable if wanted.
	 */
	static final long serialVersionUID = -1206877225748006000L;

	/**
	 * Stores the parameters to connect with.
	 */
	private Config settings = null;

	/**
	 * Remembers the last background set on this button.
	 */
	private Color background = null;

	/**
	 * The button shows this label.
	 */
	private static final String label = "";

	/**
	 * Connects to a server if this button is clicked.
	 */
	public ConnectButton() {
		super();
		initButton();
	}

	/**
	 * Connects to a server if this button is clicked.
	 *
	 * @param icon
	 *     Displays this icon on the button.
	 */
	public ConnectButton(final Icon icon) {
		super(icon);
		initButton();
	}

	/**
	 * Connects to a server if this button is clicked.
	 *
	 * @param text
	 *     Displays this text on the button.
	 */
	public ConnectButton(final String text) {
		super(text);
		initButton();
	}

	/**
	 * Connects to a server if this button is clicked.
	 *
	 * @param a
	 *     Uses the given action.
	 */
	public ConnectButton(final Action a) {
		super(a);
		initButton();
	}

	/**
	 * Connects to a server if this button is clicked.
	 *
	 * @param text
	 *     Displays this text on the button.
	 * @param icon
	 *     Displays this icon on the button.
	 */
	public ConnectButton(final String text, final Icon icon) {
		super(text, icon);
		initButton();
	}

	/**
	 * Sets the text and adds the action listener that starts the connection.
	 */
	private void initButton() {
		setText(ConnectButton.label);
		addActionListener(new ConnectActionListener(this));
	}

	/**
	 * A new connection invoked by this button is created.
	 */
	private void startConnect() {
		if (getSettings() == null) {
			// An empty settings object is created first.
			setSettings(new Config());
		}

		// And the connection is made on the basis of the given settings.
		new ConnectionManager4(null, background, getSettings());
	}

	/**
	 * Stores the passed color and sets it as the background if it is not null.
	 *
	 * @param bckg
	 *     Remembers this color and sets it as the background.
	 */
	public void setBackground(final Color bckg) {
		if (bckg != null) {
			super.setBackground(bckg);
		}
		this.background = bckg;
	}

	/**
	 * Stores the given settings.
	 *
	 * @param cfg
	 *     The {@link Config} object to remember.
	 */
	public void setSettings(final Config cfg) {
		settings = cfg;
	}

	/**
	 * Returns the remembered settings.
	 *
	 * @return
	 *     Returns the current settings.
	 */
	public Config getSettings() {
		return settings;
	}

	static void triggerConnect(ConnectButton button) {
		button.startConnect();
	}

}
