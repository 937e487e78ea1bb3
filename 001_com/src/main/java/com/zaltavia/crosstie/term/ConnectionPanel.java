package com.zaltavia.crosstie.term;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

public class ConnectionPanel extends ConnectDialog implements ConnectCallback
{
    /**
	 * Command line option naming a properties file
	 */
	public static final String PROPERTIES_FLAG = "-props";

	/**
	 * Command line option naming an image file
	 */
	public static final String IMAGE_FLAG = "-image";

    public static final String DEFAULT_SETTING = "default";
	
	/**
	 * Entry configuration manager
	 */
	protected ConfigMgr configMgr;
	
	/**
	 * Build the initial connection panel
	 *
	 * @param args command line arguments
	 * @param config entry configuration
	 * @param groupNames list of group names
	 * @param title window title
	 * @param iconImage window icon image
	 * @param configMgr entry configuration manager
	 */
	public ConnectionPanel(Vector args, ConnectionSettings config, Vector groupNames, String title, Image iconImage, ConfigMgr configMgr)
	{
		super(args, config, groupNames, title, iconImage);
		this.configMgr = configMgr;
		ConfigMgr.setInstance(this.configMgr);
	}
	
	/**
	 * Load properties from a properties file
	 *
	 * @param args arguments
	 * @param propertiesFile properties file name
	 * @return the loaded properties
	 */
	protected static Properties loadProperties(String[] args, String propertiesFile)
	{
		boolean loaded = false;
		Properties properties = new Properties();

		// First check for a properties file on the command line
		String propertiesFileName = null;
		for(int i = 0; i < args.length; ++i)
		{
			if(args[i].equalsIgnoreCase(PROPERTIES_FLAG) && (i + 1 < args.length))
				propertiesFileName = args[++i];
		}
		
		if(loaded == false)
		{
			try
			{
				// Load the properties file named on the command line
				if(propertiesFileName != null)
				{
					properties.load(new FileInputStream(propertiesFileName));
					loaded = true;
				}
			}
			catch(FileNotFoundException exception) { }
			catch(IOException exception) { }
		}
		
		if(loaded == false)
		{
			try
			{
				// Next try the directory given by a system property
				String path = System.getProperty(STRINGS[2]) + System.getProperty(STRINGS[1]) + propertiesFile;
				if(path != null)
				{
					properties.load(new FileInputStream(path));
					loaded = true;
				}
			}
			catch(FileNotFoundException exception) { }
			catch(IOException exception) { }
		}
		
		if(loaded == false)
		{
			try
			{
				// Finally try the directory given by another system property
				String path = System.getProperty(STRINGS[0]) + System.getProperty(STRINGS[1]) + propertiesFile;
				if(path != null)
				{
					properties.load(new FileInputStream(path));
					loaded = true;
				}
			}
			catch(FileNotFoundException exception) { }
			catch(IOException exception) { }
		}
		
		return properties;
	}

	/**
	 * Load an image file
	 *
	 * @param args command line arguments
	 * @return the loaded image
	 */
	protected static Image loadImage(String[] args)
	{
		String imageFile = null;
		for(int i = 0; i < args.length; ++i)
		{
			if(args[i].equalsIgnoreCase(IMAGE_FLAG) && (i + 1 < args.length))
				imageFile = args[++i];
		}
		return (imageFile != null) ? Toolkit.getDefaultToolkit().getImage(imageFile) : null;
	}

	/**
	 * Load entries from the entry store
	 *
	 * @param configMgr entry configuration manager
	 * @return the list of entries loaded
	 */
	public static Vector loadEntries(ConfigMgr configMgr)
	{
		boolean loaded = true;
		int i = 0;
		Vector entries = new Vector();
		while((i < 20) && (loaded == true))
		{
			ConnectionSettings entry = configMgr.getEntry(i);
			if(entry != null)
			{
				entries.addElement(entry);
				++i;
			}
			else
				loaded = false;
		}
		return entries;
	}
	
	/**
	 * Process a request to connect to a terminal session
	 */
	@Override
	protected void submit()
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		if(savedEntryBox.isSelected())
		{
			userName = userField.getText();
			password = passwordField.getText();
			if(selectedEntry.credentials != null)
			{
				selectedEntry.credentials.setUser(userName);
				selectedEntry.credentials.setPassword(password);
			}
			setEntry(selectedEntry);
		
			ConnectionSettings loginEntry = (ConnectionSettings)selectedEntry.clone();
			if((authCheck != null) && (authCheck.isSelected() == false))
				loginEntry.credentials = null;

			if(loginEntry.credentials != null)
			{
				// Ask for the credentials when a required one is missing
				if(((loginEntry.credentials.requires(1) == true) && ((userName == null) || (userName.length() == 0))) ||
				((loginEntry.credentials.requires(2) == true) && ((password == null) || (password.length() == 0))))
				{
					new PasswordDialog(loginEntry, this);
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					return;				
				}
				else
				{
					openTerminal(loginEntry);
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					return;										
				}
			}
			else
			{
				openTerminal(loginEntry);
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				return;				
			}
		}
		else
		{
			userName = userField.getText();
			password = passwordField.getText();
			if(template.credentials != null)
			{
				template.credentials.setUser(userName);
				template.credentials.setPassword(password);
			}
			
			ConnectionSettings newEntry = (ConnectionSettings)template.clone();
			newEntry.name = nameField.getText();
			Object groupName = groupList.getSelectedValue();
			if((groupName != null) && (groupName instanceof String))
				newEntry.setGroup((String)groupName);

			selectedEntry = newEntry;
			openTerminal(selectedEntry);
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * Open a terminal session based on configuration
	 *
	 * @param config terminal configuration
	 */
	@Override
	public void openTerminal(ConnectionSettings config)
	{
		if(config != null)
		{
			TermWin termWin = new TermWinEx(null, iconImage, groupNames);
			termWin.init((ConnectionSettings)config.clone(), null);
			termWin.setProtocolProperties(configMgr.getProtocolProperties());
			termWin.start();
		}
	}

	/**
	 * Set the saved entry
	 *
	 * @param selectedEntry entry to save
	 */
	@Override
	public void setEntry(ConnectionSettings selectedEntry)
	{
		this.selectedEntry = selectedEntry;
	}
	
	/**
	 * Set the given user information
	 *
	 * @param user user login
	 * @param password user password
	 */
	@Override
	public void setCredentials(String user, String password)
	{
		if(user == null)
			user = "";
		if(password == null)
			password = "";
		userField.setText(user);
		passwordField.setText(password);
	}

	/**
	 * Close the panel
	 */
	@Override
	public void close()
	{
		super.close();
	}
	
	// Encoded strings in the section below

	private static final String[] STRINGS = {
			"user.home",
			"file.separator",
			"user.dir"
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
					key = 4;
					break;
				case 1:
					key = 84;
					break;
				case 2:
					key = 7;
					break;
				case 3:
					key = 54;
					break;
				default:
					key = 104;
					break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
