package com.zaltavia.crosstie.term;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public final class PasswordDialog extends JFrame implements Endpoint, ActionListener, KeyListener
{
	/**
	 * Character for displaying password characters
	 */	
	public static final char ECHO_CHAR = '*';

	/**
	 * Record separator character
	 */	
    public static final char RECORD_SEPARATOR = '\u001e';

	/**
	 * Logged in user name
	 */   
    protected String user = null;

	/**
	 * Logged in user password
	 */   
	protected String password = null;
	
	/**
	 * Saved terminal entry
	 */
	protected ConnectionSettings entry;
	
	/**
	 * Connection panel callback
	 */
	protected ConnectCallback callback;

	/**
	 * Main Swing panel for dialog
	 */
    protected JPanel mainPanel;

	/**
	 * Swing panel for username label and text field
	 */
    protected JPanel userPanel;
    
	/**
	 * Swing text field for username
	 */
    protected JTextField userField;

	/**
	 * Swing panel for password label and text field
	 */
    protected JPanel passwordPanel;
    
	/**
	 * Swing text field for password
	 */
    protected JPasswordField passwordField;

	/**
	 * Swing panel for buttons
	 */
    protected JPanel buttonPanel;
    
	/**
	 * Swing OK button
	 */
    protected JButton okButton;

	/**
	 * Swing Cancel button
	 */
    protected JButton cancelButton;

	/**
	 * Create a password dialog for a given entry
	 */
    public PasswordDialog(ConnectionSettings entry, ConnectCallback callback)
    {
    	this.entry = entry;
    	this.callback = callback;
    	
		if((entry == null) || (callback == null) || (entry.credentials == null))
		{
			close();
			return;
		}
		
		user = entry.credentials.getUser();
		password = entry.credentials.getPassword();
    	buildUi(entry.name);
    }

	/**
	 * Build UI elements for dialog
	 *
	 * @param name name to display in dialog
	 */
    protected void buildUi(String name)
    {
    	setResizable(true);

		// Set the main dialog properties from defaults
		setTitle(name + STRINGS[1]);

		// Build the main dialog panel
		mainPanel = new JPanel();
		mainPanel.setLayout(new GridLayout(3, 1));

		// Build the user name panel
		userPanel = new JPanel();
		userPanel.add(new JLabel(STRINGS[5]));
		userField = new JTextField(user, 30);
		userField.addActionListener(this);
		userField.addKeyListener(this);
		userPanel.add(userField);
		mainPanel.add(userPanel);

		// Build the password panel
		passwordPanel = new JPanel();
		passwordPanel.add(new JLabel(STRINGS[4]));
		passwordField = new JPasswordField(30);
		passwordField.addActionListener(this);
		passwordField.addKeyListener(this);
		passwordField.setEchoChar(ECHO_CHAR);
		passwordField.setText(password);
		passwordPanel.add(passwordField);
		mainPanel.add(passwordPanel);

		// Build the button panel
		buttonPanel = new JPanel();
		okButton = new JButton(STRINGS[3]);
		okButton.addActionListener(this);
		okButton.addKeyListener(this);
		buttonPanel.add(okButton);
		cancelButton = new JButton(STRINGS[0]);
		cancelButton.addActionListener(this);
		cancelButton.addKeyListener(this);
		buttonPanel.add(cancelButton);
		mainPanel.add(buttonPanel);
		
		// Add the main panel to the dialog
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(STRINGS[2], mainPanel);

		pack();
		
		registerWindowListener();
		
		setVisible(true);
		if(user == null)
		{
			userField.requestFocus();
			return;
		}
		if(user.length() == 0)
		{
			userField.requestFocus();
			return;
		}
		if(password == null)
		{
			passwordField.requestFocus();
			return;
		}
		if(password.length() == 0)
		{
			passwordField.requestFocus();
			return;
		}
		
		okButton.requestFocus();
	}
	

	/**
	 *	Register the dialog's window listener
	 */
	protected void registerWindowListener()
	{
		addWindowListener(new SessionFrameCloseAdapter(this));
	}

	/**
	 * AWT action listener
	 *
	 * @param event state change event
	 */
	@Override
	public void actionPerformed(ActionEvent event)
	{
		if(event.getSource() == cancelButton)
			close();
		if(event.getSource() == okButton)
			submit();
		if(event.getSource() == userField)
		{
			user = userField.getText();
			passwordField.requestFocus();
		}
		if(event.getSource() == passwordField)
		{
			password = passwordField.getText();
			okButton.requestFocus();
		}
	}

	/**
	 * AWT key listener
	 *
	 * @param event key event
	 */
	@Override
	public void keyPressed(KeyEvent event)
	{
	}

	/**
	 * AWT key listener
	 *
	 * @param event key event
	 */
	@Override
	public void keyReleased(KeyEvent event)
	{
	}

	/**
	 * AWT key listener
	 *
	 * @param event key event
	 */
	@Override
	public void keyTyped(KeyEvent event)
	{
		if((event.getKeyChar() != '\r') && (event.getKeyChar() != '\n'))
			return;
		if(event.getSource() == userField)
		{
			user = userField.getText();
			passwordField.requestFocus();
		}
		if(event.getSource() == passwordField)
		{
			password = passwordField.getText();
			okButton.requestFocus();
		}
		if(event.getSource() == okButton)
			submit();
		if(event.getSource() == cancelButton)
			close();
	}

	/**
	 * Submit the user authorization credentials
	 */
    protected void submit()
    {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		user = userField.getText();
		password = passwordField.getText();

		entry.credentials.setUser(user);
		entry.credentials.setPassword(password);
		
		callback.setCredentials(user, password);
		callback.openTerminal(entry);
		close();
	}
	
	/**
	 * Close the dialog
	 */
	public void close()
	{
		setVisible(false);
		dispose();
	}
	
	// Encoded strings in the section below
	
	private static final String[] STRINGS = {
			"Cancel",
			" - Log in",
			"Center",
			"OK",
			"Password:",
			"User:"
	};

	/**
	 * Decode an obfuscated string constant
	 *
	 * @param value encoded string
	 * @return the decoded string
	 */
	private static String decode(String value)
	{
		char[] chars = value.toCharArray();
		for(int i = 0; i < chars.length; ++i)
		{
			int key;
			switch(i % 5)
			{
				case 0:
					key = 1;
					break;
				case 1:
					key = 120;
					break;
				case 2:
					key = 14;
					break;
				case 3:
					key = 73;
					break;
				default:
					key = 53;
					break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
