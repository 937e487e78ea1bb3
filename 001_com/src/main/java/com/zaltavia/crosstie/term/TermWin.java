package com.zaltavia.crosstie.term;

import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;
import com.zaltavia.crosstie.license.LicenseMonitor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.PrintJob;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;
import java.util.TooManyListenersException;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeListener;

import netscape.security.ForbiddenTargetException;
import netscape.security.PrivilegeManager;

// Terminal frame: menus, status line, session and emulator handling.
public class TermWin extends JFrame implements Endpoint, Observer, TerminalListener, ActionListener, ItemListener
{	
	
	// verbose diagnostic output
	private static final boolean verboseLogging = false;
	
	// protected variables -----------------------------------
	
    protected ConnectionSettings settings;
    protected Properties protocolProperties;
    protected String profilePath;
	protected EmulatorRegistry emulatorRegistry;
	protected Session session;
	protected GenericEmul emulator;
	protected EmulatorRegistry emulatorLoader;
	protected HelpDisplay helpEngine;
	protected ScreenBuffer screenBuffer;
	protected JComponent terminalComponent;
	protected Dimension preferredSize;
	protected ConnectionInfo featureChecker = null;
	protected LicenseMonitor licenseMonitor;
	protected Image iconImage;
	protected String fontFamily;
	protected PrintManager printManager;
	protected TerminalEventListener clipboardListener;
	
	// status panel components
	protected JLabel statusLabel;
	protected String statusText;
	protected JPanel contentPanel;
	protected AuxPanel auxPanel;
	
	// menus
	protected JMenuBar menuBar = null;
	protected JMenu fileMenu;
	protected JMenuItem reconnectItem;
	protected JMenuItem disconnectItem;
	protected JMenuItem exitItem;
	protected JMenuItem printItem;
	protected JMenu editMenu;
	protected JMenuItem copyItem;
	protected JMenuItem pasteItem;
	protected JMenuItem clearSelectionItem;
    protected JMenu fontMenu;
    protected JMenu fontSizeMenu;
    protected JCheckBoxMenuItem panelToggleItem;
    protected JMenu helpMenu;
    protected JMenuItem contextHelpItem;
    protected JMenuItem helpTopicItem;
    protected JMenuItem aboutItem;
    
    // resolve the background color once, here
    protected Color backgroundColor = null;
	
	// static common methods and variables --------------------
	
	public static final String defaultHost = "localhost";	// host used when none is configured
	public static final String initialStatusText = "Not connected";
	public static final String profileFileName = "session.properties";
	public static final String profileDirectory = ".crosstie";
	public static final String titleSeparator = " - ";
	private static final String exitConfirmMessage = "Close this terminal session?";
	
	// non-modifiable messages ----------------------------------
	
	private static final String fallbackText = "No session";
	
	private static final String editMenuLabel = "Edit";
    private static final String fontMenuLabel = "Font";
    private static final String fontSizeMenuLabel = "Size";
    private static final String helpMenuLabel = "Help";
    private static final String copyLabel = "Copy";
	private static final String pasteLabel = "Paste";
	private static final String clearSelectionLabel = "Clear Selection";
	private static final String reconnectLabel = "Reconnect";
	private static final String disconnectLabel = "Disconnect";
	private static final String printLabel = "Print...";
	private static final String exitLabel = "Exit";
    private static final String sessionLabel = "Session";
	private static final String fileMenuLabel = "File";
    private static final String helpTopicLabel = "Help Topics";
    private static final String aboutLabel = "About";
    
    // remaining messages, by index
    private static final String messages[] = {
    	": ", "Cannot start the emulator ", "Center", "Auxiliary Panel", "South", "Waiting for a licence from the licence server...", "Error closing the session: ",
    	"Only one clipboard listener is allowed", "South", "guest", "disconnected", "anonymous", " - ", "unknown host",
    	"connected", "Privilege error: ", "session", "Policy error: ", "Privilege error: ", "Unable to connect to host: ", "Policy exception: ",
    	"UniversalConnect", "Privilege forbidden: ", "Still waiting for a licence...", "Licence granted, connecting...", "Licence granted.", "Monospaced", "Courier"
    };
    
	//--------------------------------------------------------
	// function: decode
	// purpose: decodes an obfuscated string constant
	// arguments: encoded string
	//--------------------------------------------------------
    
    private static String decode(String encoded)
    {
    	char chars[] = encoded.toCharArray();
    	for (int index = 0; index < chars.length; index++)
    	{
    		int mask;
    		switch (index % 5)
    		{
    		case 0:
    			mask = 110;
    			break;
    		case 1:
    			mask = 69;
    			break;
    		case 2:
    			mask = 79;
    			break;
    		case 3:
    			mask = 28;
    			break;
    		default:
    			mask = 84;
    			break;
    		}
    		chars[index] = (char) (chars[index] ^ mask);
    	}
    	return new String(chars).intern();
    }
    
	//--------------------------------------------------------
	// function: TermWin
	// purpose: Initialization
	// arguments: shared license monitor object, icon to use
	//--------------------------------------------------------
    
	public TermWin(LicenseMonitor monitor, Image icon)
	{
		
		backgroundColor = AppResources.backgroundColor();
		MenuFactory.setBackground(backgroundColor);
				
		// Used by Swing windows
		iconImage = icon;
		if (iconImage != null)
		{
			setIconImage(iconImage);
		}
		
		licenseMonitor = null;
				
		// Fill in default settings
		setResizable(true);
		preferredSize = new Dimension(0, 0);
		menuBar = null;
		
		// function availability checker
		featureChecker = new ConnectionInfo();
		
		// initialize printing, if available
		printManager = new PrintManager();
		
		// font families for auxillary outputs
		if (featureChecker.isRestricted() || featureChecker.hasFeature(2) || featureChecker.hasFeature(1)) 
			fontFamily = messages[27];
		else
			fontFamily = messages[26];

	}

	//--------------------------------------------------------
	// function: init
	// purpose: first step of initialization process
	// arguments: connection settings, help engine to use
	//--------------------------------------------------------
	
    public void init(ConnectionSettings params, HelpDisplay helpRenderer)
    {
    	// protected objects
    	session = null;
    	terminalComponent = null;
    	screenBuffer = null;
    	emulator = null;
    	helpEngine = null;
    			
    	// Fresh instance of emulator registry
    	emulatorRegistry = new EmulatorRegistry();
    	
    	// clear profile information
    	resetProfilePath();
    	    	
    	// apply settings
    	settings = params;
    	
    	// set helpEngine to defined instance
    	helpEngine = helpRenderer;
    }
	    
	//--------------------------------------------------------
	// function: start
	// purpose: builds the window, then opens the session and emulator
	// arguments: none
	//--------------------------------------------------------
	    
	public void start()
	{
		
		// Create menubar
		if (menuBar == null)
		{
			createMenus();
		
			// set window size to auxillary panel, if defined
			boolean fontsAllowed = featureChecker.isEnabled(1);
			boolean auxPanelAllowed = fontsAllowed && (
					featureChecker.hasFeature(1) &&
					(featureChecker.isAllowed(2) || featureChecker.isAllowed(3))
					||
					featureChecker.hasFeature(2) &&
					(featureChecker.isRestricted())
					);
			if (fontsAllowed && auxPanelAllowed) {
				terminalComponent.invalidate();
				invalidate();
				pack();
			}
		}
		
		// if the license monitor is defined, check validity before proceeding - subsequent calls are skipped
		if (licenseMonitor != null && !licenseMonitor.isValid())
		{
			
			// display the initial status text
        	screenBuffer.fill(' ');
        	writeText(initialStatusText, 0, 1);
		
			// extra notice unless one of these modes is active
			if (!(TermSettings2.isLegacyMode() || TermSettings2.isUtf8Mode() || TermSettings2.isDumbMode() || TermSettings2.isTmuxMode()))
				writeText(messages[5], 0, 3);
        	
        	// wait until valid, then activate session
        	licenseMonitor.addObserver(this);
			licenseMonitor.startMonitor();
		}
        		
		// Open session, if not opened already
		else if (session == null)
		{
			openSession(settings.getSessionName());
			if (session != null)
			{
				// Start emulator
				if (emulator == null)
				{
					startEmulator(settings.getServerEntry().getUser(), true);
				}
				else
				{
					emulator.start();
				}
			}					
		}
		
		// Give focus to terminal
		if (terminalComponent != null)
		{
			terminalComponent.requestFocus();
		}
	}

	//--------------------------------------------------------
	// function: stop
	// purpose: disable input and stop emulator
	// arguments: none
	//--------------------------------------------------------
	
	public void stop()
	{
		// Deactivate emulator
		if (emulator != null)
		{
			emulator.stop();
		}				
	}
	
	//--------------------------------------------------------
	// destroy - closes the session, removes the controls and
	// disposes of the window
	//--------------------------------------------------------
	
	public void destroy()
	{
		detachTerminal();
		if (licenseMonitor != null)
		{	
			licenseMonitor.stopMonitor();
		}
    	closeSession();
		stopEmulator();
		setVisible(false);
		dispose();
	}
	
	//--------------------------------------------------------
	// function: getHelpEngine
	// purpose: returns class reference which processes Help
	// arguments: none
	//--------------------------------------------------------
	
	public HelpDisplay getHelpEngine()
	{
		if (helpEngine == null)
		{
			ConfigMgr mgr = ConfigMgr.getInstance();
			if (mgr instanceof HelpDisplay)
			{
				helpEngine = (HelpDisplay)mgr;
			}
		}
		return helpEngine;
	}
	
	//--------------------------------------------------------
	// setSize - sets size of frame
	//--------------------------------------------------------
	
	@Override
	public void setSize(int width, int height)
	{
		super.setSize(width, height);
	}
	
	//--------------------------------------------------------
	// setPort - set the port to use with the session
	//--------------------------------------------------------
	
	public void setPort(int portNumber)
	{
		settings.port = portNumber;
	}

	//--------------------------------------------------------
	// setAutoRules - set the automatic response rules to use
	//--------------------------------------------------------

	public void setAutoRules(MatchBuffer rules)
	{
		settings.credentials = rules;
	}
	
	//--------------------------------------------------------
	// setProtcolProperties	 - used to pass protocol type, etc...
	//--------------------------------------------------------
	
	public void setProtocolProperties(Properties props)
	{
		this.protocolProperties = props;
	}
	
	//--------------------------------------------------------
	// actionPerformed - called when a menu item is clicked
	//--------------------------------------------------------
	
	@Override
	public void actionPerformed(ActionEvent event)
	{
		// Exit
		if (event.getSource() == exitItem)
		{
			confirmAndExit();
		}
		
		// About, Help
		else if (event.getSource() == aboutItem)
		{
			if (getHelpEngine() != null)
			{
				getHelpEngine().setFrame(this);
			}
		}
		
		// File - Reconnect
		else if (reconnectItem != null && event.getSource() == reconnectItem)
		{
			stopEmulator();
			closeSession();
			openSession(settings.getSessionName());
			startEmulator(settings.getServerEntry().getUser(), true);
		}
		
		// File - Disconnect
		if (event.getSource() == disconnectItem)
		{
			stopEmulator();
			closeSession();
		}
		
		// File - Print
		if (event.getSource() == printItem)
		{
			printScreen();
		}
		
		// Help topics
		else if (event.getSource() == helpTopicItem)
		{
			new HelpViewer(TermSettings2.getProbeResult()).showHelp((JDesktopPane) null);	
		}
		
		// Auxillary panel displayed or hidden
		else if (event.getSource() == panelToggleItem)
		{
			if (panelToggleItem.getState())
			{
				showTerminalPanel();
			}
			else
			{
				hideTerminalPanel();
			}
		}
		
		else if (event.getSource() == editMenu)		
		{		
			TerminalPanel panel = null;
			if (terminalComponent instanceof TerminalPanel) 
				panel = (TerminalPanel) terminalComponent;
			if (panel != null) 
			{
				if (copyItem != null)
					copyItem.setEnabled(panel.canCopy());
				if (pasteItem != null)
					pasteItem.setEnabled(panel.canPaste());				
			}
			else 
			{
				if (copyItem != null)
					copyItem.setEnabled(false);
				if (pasteItem != null)
					pasteItem.setEnabled(false);				
			}			
		}

		else if (event.getSource() == copyItem) 
		{ 
			if (clipboardListener != null) 
				clipboardListener.onOpened(new TermEvent(this));
		}

		else if (event.getSource() == pasteItem) 
		{ 
			if (clipboardListener != null) 
				clipboardListener.onClosed(new TermEvent(this));
		}
	
		else if (event.getSource() == clearSelectionItem) 
		{ 
			if (clipboardListener != null) 
				clipboardListener.onDataReceived(new TermEvent(this));
		}

	}
	
	//--------------------------------------------------------
	// itemStateChanged - handles changes to the Font menu items
	//--------------------------------------------------------
	
	@Override
    public void itemStateChanged(ItemEvent event)
    {
    	if (event.getSource() instanceof JCheckBoxMenuItem)
    	{
    		JCheckBoxMenuItem checkbox = (JCheckBoxMenuItem)event.getSource();
    		
    		// Font size changed
    		if (fontSizeMenu.isMenuComponent(checkbox))
    		{
    			if (event.getStateChange() == ItemEvent.SELECTED)
    			{
    				// Current size
    				int oldFontSize = settings.fontSize;
    				
    				// Parse the new font size
    				int newFontSize;
    				try
					{
    					newFontSize = Integer.parseInt(checkbox.getLabel());
					}
    				catch (Exception ex)
					{
    					newFontSize = settings.fontSize;
					}
					        				
    				// Set check item to only one
    				selectOnlyItem(checkbox, fontSizeMenu);
    				
    				// Change font
    				setFontSize(newFontSize);
    			}
    		}
    	}
    }

	//--------------------------------------------------------
	// vdeResized - called when terminal window has been resized
	//--------------------------------------------------------

	@Override
    public void vdeResized(TermNotifyEvent event)
    {
    	// Compute new main window size
    	pack();
    }

	//--------------------------------------------------------
	// vdeFontSizeChanged - called when font size changed
	//--------------------------------------------------------

	@Override
    public void vdeFontSizeChanged(TermNotifyEvent event)
    {
    	// Update Font Size menu to reflect new font size
    	int newFontSize = ((TerminalPanel)event.getSource()).getFontSize();

		// nothing to update without a font size menu
		if (fontSizeMenu == null)
		{
			return;
		}
		
		// loop through each child menu item, searching for it in the menu
		for (int i = 0; i < fontSizeMenu.getItemCount(); i++)
		{
			JMenuItem menuItem = fontSizeMenu.getItem(i);
			if (menuItem.getLabel().equals(String.valueOf(newFontSize)))
			{
				selectOnlyItem((JCheckBoxMenuItem)menuItem, fontSizeMenu);
				return;
			}
		}
    }

    //--------------------------------------------------------
	// vdeClipboardStateChanged
	//--------------------------------------------------------
	
	@Override
	public void vdeClipboardStateChanged(TermNotifyEvent event) 
	{
 		TerminalPanel panel = null;
		panel = (TerminalPanel) event.getSource();
		if (panel != null) 
		{
			if (copyItem != null)
				copyItem.setEnabled(panel.canCopy());
			if (pasteItem != null)
				pasteItem.setEnabled(true);				
		}
		else 
		{
			if (copyItem != null)
				copyItem.setEnabled(false);
			if (pasteItem != null)
				pasteItem.setEnabled(false);				
		}
	}

	//--------------------------------------------------------
	// addClipboardCommandListener
	//--------------------------------------------------------

	public synchronized void addClipboardCommandListener(TerminalEventListener listener) throws TooManyListenersException 
	{
		if (clipboardListener == null)
			clipboardListener = listener;
		else
			throw new TooManyListenersException(messages[7]);
	}

	//--------------------------------------------------------
	// removeClipboardCommandListener
	//--------------------------------------------------------

	public synchronized void removeClipboardCommandListener(TerminalEventListener listener) 
	{
		if (clipboardListener == listener)
			clipboardListener = null;
	}

	//--------------------------------------------------------
	// updateStatusLine - updates the bottom status line
	//--------------------------------------------------------
	
	// Updates status indicators at bottom of window
	protected void updateStatusLine(boolean connected)
	{
		// state text
		String stateMessage = (connected) ? messages[14] : messages[10];
		
		// user name, or the host name when unset or a placeholder
		String userName = null;				
		userName = settings.userName;
		
		if (userName == null)
			userName = "";
        if (userName.equals(defaultHost) || userName.equals(messages[9]) || userName.equals(messages[11]) || userName.equals(""))
            userName = settings.hostName;
    	    	
		// Find the real host name
		String serverName;
		try
		{
			serverName = settings.getServerEntry().getHost();
		}
		catch (NullPointerException ex)
		{
			serverName = messages[13];
		}
		
		// Compute status message
		statusText = serverName + messages[12] + stateMessage + " " + userName;
		statusLabel.setText(statusText);
	}
	
	//--------------------------------------------------------
	// setConnectedState
	//--------------------------------------------------------
	
	protected void setConnectedState(boolean connected)
	{
		// enable disable the (dis)connection menu items
		if (reconnectItem != null) {
			reconnectItem.setEnabled(! connected);
		}
		disconnectItem.setEnabled(connected);
		
		// make sure the displayed status is current
		updateStatusLine(connected);
	}
	
	//--------------------------------------------------------
	// resetProfilePath - sets the profile path
	//--------------------------------------------------------

	protected void resetProfilePath()
	{
		protocolProperties = null;
		profilePath = profileDirectory + File.separator + profileFileName;	
	}
	
	//--------------------------------------------------------
	// createTerminal - creates a terminal screen buffer
	//--------------------------------------------------------
	
	protected void createTerminal()
	{
		TerminalPanel newPanel = new TerminalPanel(settings.rows, settings.columns, 0, settings.displayStyle, ' ');

		// call if update or duplicate session
		if (clipboardListener != null) 
			removeClipboardCommandListener(clipboardListener);
		try { addClipboardCommandListener(newPanel); } catch (TooManyListenersException excp) { }

		
		// apply colors and characteristics, if specified
		newPanel.setForegroundColor(settings.foreground);
		newPanel.setBackgroundColor(settings.background);
		newPanel.setEndpoint(this);
		screenBuffer = newPanel;
		terminalComponent = newPanel;
	}

	//--------------------------------------------------------
	// detachTerminal - removes the terminal component
	//--------------------------------------------------------

	protected void detachTerminal()
	{
		// Remove old component from the frame
		if (terminalComponent != null)
		{
			terminalComponent.setEnabled(false);
			terminalComponent.setVisible(false);
			TerminalPanel terminalPanel = null;
			if (terminalComponent instanceof TerminalPanel)
				terminalPanel = (TerminalPanel)terminalComponent;
			if (terminalPanel != null)
				terminalPanel.clearEndpoint(this);
		}
		removeClipboardCommandListener(clipboardListener);
		screenBuffer = null;
		terminalComponent = null;
	}
	
	//--------------------------------------------------------
	// printScreen - prints the screen to paper
	//--------------------------------------------------------

	protected void printScreen()
	{
		if (printManager.canPrint())
		{
			// get a valid job
			PrintJob job = printManager.createJob(this);
			
			// print, if job valid
			if (job != null)
			{
				// acquire graphics context
				Graphics g = job.getGraphics();
				
				// print contents, and clean up
				terminalComponent.print(g);
				g.dispose();
				job.end();

			}
		}		
	}
	
	//--------------------------------------------------------
	// handleSessionLoss - do something when the session drops
	//--------------------------------------------------------

	protected void handleSessionLoss()
	{
		boolean connected = false;
		if (session != null)
			connected = session.isConnected();
		if (!connected && settings.exitOnLoss)
		{
			setVisible(false);
			hideTerminalPanel();
			detachTerminal();
			closeSession();
			dispose();
			removeNotify();
		}
	}
	
	//--------------------------------------------------------
	// createStatusPanel
	//--------------------------------------------------------

	protected void createStatusPanel()
	{
		// configured contentPanel
		contentPanel = new JPanel();
		contentPanel.setLayout(new BorderLayout());
		
		// configure status label, and display, if enabled
		statusText = initialStatusText;
		statusLabel = new JLabel(statusText, JLabel.CENTER);
		boolean enabled = ConfigMgr.getInstance().isStatusEnabled();
		if (enabled)
		{
			contentPanel.add(messages[8], statusLabel);			
		}
	}

	//--------------------------------------------------------
	// createMenus
	//--------------------------------------------------------

	protected void createMenus()
	{
		// Create menu bar
		menuBar = new JMenuBar();
		if (backgroundColor != null) menuBar.setBackground(backgroundColor);
						
		// Add File menu
		fileMenu = MenuFactory.createMenu(fileMenuLabel, fileMenuLabel, (ChangeListener) null);
		if (backgroundColor != null) menuBar.setBackground(backgroundColor);
		if (backgroundColor != null) fileMenu.setBackground(backgroundColor);

		if (settings.getEndpoint() == null)
		{
			reconnectItem = MenuFactory.menuItem(reconnectLabel, reconnectLabel, fileMenu);
			reconnectItem.addActionListener(this);
		}
		disconnectItem = MenuFactory.menuItem(disconnectLabel, disconnectLabel, fileMenu);
		disconnectItem.addActionListener(this);
		
		// Print
		printItem = MenuFactory.menuItem(printLabel, printLabel, fileMenu);
		printItem.addActionListener(this);
		if (backgroundColor != null) printItem.setBackground(backgroundColor);

		// Exit
		fileMenu.addSeparator();
		exitItem = MenuFactory.menuItem(exitLabel, exitLabel, fileMenu);
		exitItem.addActionListener(this);

		// Add file menu
		menuBar.add(fileMenu);
		
		// Disable print, if not available
		printItem.setEnabled(printManager.canPrint());

		// Edit menu
		editMenu = createEditMenu();
		if (editMenu != null)
		{
			menuBar.add(editMenu);
		}
		
		// Create Font menu
		fontMenu = MenuFactory.createMenu(fontMenuLabel, fontMenuLabel, (ChangeListener) null);
        fontSizeMenu = MenuFactory.createMenu(fontSizeMenuLabel, fontSizeMenuLabel, (ChangeListener) null);
		if (backgroundColor != null)
		{
			fontMenu.setBackground(backgroundColor);
			fontSizeMenu.setBackground(backgroundColor);
		}
        
		// Add font size menu items
		for (int i = 0; i < settings.fontSizes.length; i++)
        {
        	addFontSizeItem(String.valueOf(settings.fontSizes[i]), String.valueOf(settings.fontSize), fontSizeMenu);
        }
        fontMenu.add(fontSizeMenu);
        
        // Auxillary panel toggle
        panelToggleItem = new JCheckBoxMenuItem(messages[3]);
        panelToggleItem.addActionListener(this);
        panelToggleItem.setEnabled(false);
		if (backgroundColor != null)
				panelToggleItem.setBackground(backgroundColor);
        fontMenu.add(panelToggleItem);
        
        menuBar.add(fontMenu);
        
        // Create Help menu
        helpMenu = createHelpMenu();
        if (helpMenu != null)
        {
        	menuBar.add(helpMenu);
        }
        
        // Apply menu bar; lay out the terminal; show frame
		setJMenuBar(menuBar);
		createTerminal();

		// set title
		if (settings.title != null)
		{
			setTitle(settings.title);
		}
		else
		{
			ConfigMgr mgr = ConfigMgr.getInstance();
			setTitle(mgr.getTitle() + titleSeparator + settings.hostName);
		}

		// add in terminal and status components
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(messages[2], terminalComponent);
		createStatusPanel();
		if (contentPanel != null)
		{
			getContentPane().add(messages[4], contentPanel);
		}
		pack();
		show();
				
		// add window listener for closing and size change events
		addWindowListeners();
	}
	
	//--------------------------------------------------------
	// addWindowListeners - adds window, component and focus listeners
	//--------------------------------------------------------
	
	protected void addWindowListeners()
	{
		//Add window listener
		addWindowListener(new TermWinClosure(this));
		
		//Add component listener
		addComponentListener(new TermWinClosure2(this));
		
		//Add focus listener
		addFocusListener(new TermWinClosure3(this));
		
	}
	
	//--------------------------------------------------------
	// confirmAndExit - asks if the user wants to leave
	//--------------------------------------------------------

	protected void confirmAndExit()
	{
		if (confirmExit()) {
			shutdown();
		}
	}
	
	private boolean confirmExit()
	{
		int reply = JOptionPane.showConfirmDialog(null, exitConfirmMessage);
		if (reply != JOptionPane.YES_OPTION) {
			return false;
		}
		return true;
	}
			
	private void shutdown()
	{
		// stop and destroy; a NullPointerException during shutdown is ignored
		try {
			stop();
			destroy();
		}
		catch (java.lang.NullPointerException e) {}
	}
	
	//--------------------------------------------------------
	// createEditMenu - creates the edit menu
	//--------------------------------------------------------
	
	protected JMenu createEditMenu()
	{
		// Create Edit menu
		JMenu menu = MenuFactory.createMenu(editMenuLabel, editMenuLabel, (ChangeListener) null);
		menu.setMnemonic('E');
		menu.addActionListener(this);
		
		// 	Add Copy, Paste and Clear Selection items
		copyItem = MenuFactory.menuItem(copyLabel, copyLabel, menu);
		copyItem.setEnabled(false);
		copyItem.addActionListener(this);
		copyItem.setMnemonic('C');

		KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK, false);
		if (keyStroke != null) copyItem.setAccelerator(keyStroke); 
		
		pasteItem = MenuFactory.menuItem(pasteLabel, pasteLabel, menu);
		pasteItem.setEnabled(true);
		pasteItem.addActionListener(this);
		pasteItem.setMnemonic('V');

		keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK, false);
		if (keyStroke != null) pasteItem.setAccelerator(keyStroke);
		
		menu.addSeparator();
		clearSelectionItem = MenuFactory.menuItem(clearSelectionLabel, clearSelectionLabel, menu);
		clearSelectionItem.addActionListener(this);

		if (backgroundColor != null) menu.setBackground(backgroundColor);
		
		return menu;		
	}
	
	//--------------------------------------------------------
	// createHelpMenu - creates the Help menu
	//--------------------------------------------------------
	
	protected JMenu createHelpMenu()
	{
		JMenu menu = null;
		
		// Add help items
		if (getHelpEngine() != null)
		{
			if (menu == null)
			{
				menu = MenuFactory.createMenu(helpMenuLabel, helpMenuLabel, (ChangeListener) null);
			}
			helpTopicItem = MenuFactory.menuItem(helpTopicLabel, helpTopicLabel, null);
			helpTopicItem.addActionListener(this);
			menu.add(helpTopicItem);
			aboutItem = MenuFactory.menuItem(aboutLabel, aboutLabel, null);
			aboutItem.addActionListener(this);
			menu.add(aboutItem);
			if (backgroundColor != null) menu.setBackground(backgroundColor);
			if (backgroundColor != null) helpTopicItem.setBackground(backgroundColor);
			if (backgroundColor != null) aboutItem.setBackground(backgroundColor);
		}
		else
		{
			helpTopicItem = null;
			aboutItem = null;
		}
		
		return menu;
	}
	
	
	//--------------------------------------------------------
	// setFontSize - sets a new font size
	//--------------------------------------------------------

	private void setFontSize(int newFontSize)
    {
    	// set value for settings storage
    	settings.fontSize = newFontSize;
    	
    	// update terminal font size
    	screenBuffer.setFontSize(newFontSize);
		// if auxillary panel, change it too
		if (auxPanel != null)
		{
			Font newFont = new Font(fontFamily, Font.PLAIN, newFontSize - 2);
			auxPanel.applyFont(newFont);		
		}		
    }
    
	//--------------------------------------------------------
	// addFontSizeItem - adds a font size item
	//--------------------------------------------------------

    protected void addFontSizeItem(String fontSize, String defaultSize, JMenu parentMenu)
    {
    	try
		{
    		// get checkbox radio item for font size
			JCheckBoxMenuItem newItem = MenuFactory.checkBoxItem(fontSize, fontSize, parentMenu,
					fontSize.charAt(0), fontSize.equals(defaultSize));
    		if (newItem != null)
    		{
    			newItem.addItemListener(this);    			
    		}
    	}
    	catch (StringIndexOutOfBoundsException ex)
		{
    	}
    }
    
	//--------------------------------------------------------
	// selectOnlyItem - deselects other members of a menu
	//--------------------------------------------------------

   	protected void selectOnlyItem(JCheckBoxMenuItem item, JMenu parentMenu)
   	{
    	// Set the selected state of font size items so that no more than one is set
    	boolean alreadySelected = false;
    	for (int i = 0; i < parentMenu.getItemCount(); i++)
    	{
    		// Deselect every other selected check item
    		JMenuItem menuItem = parentMenu.getItem(i);
    		if (menuItem instanceof JCheckBoxMenuItem)
    		{
    			JCheckBoxMenuItem checkbox = (JCheckBoxMenuItem)menuItem;
    			if (checkbox.isSelected() && checkbox != item) checkbox.setSelected(false);
    		}
    	}
    	alreadySelected = item.isSelected();
    	
    	// If not already selected, select this item
    	if (! alreadySelected)
    	{
    		item.setSelected(true);
    	}
   	}

	//--------------------------------------------------------
	// openSession
	//--------------------------------------------------------

    private void openSession(String sessionName)
    {
    	// Already open?
    	if (session != null)
    	{
    		return;
    	}
    	
    	// Try to get some more Security permissions
		try
		{
			PrivilegeManager.enablePrivilege(messages[21]);
		}
		catch (ForbiddenTargetException ex)
		{
			System.out.println(messages[22] + ex);
		}
		catch (Exception ex)
		{
			System.out.println(messages[15]+ ex);
		}
		catch (Error ex)
		{
			System.out.println(messages[18] + ex);
		}
		
		try
		{
			PolicyEngine.a(PermissionID.e);
		}
		catch (Exception ex)
		{
			System.out.println(messages[20] + ex);
		}
		catch (Error ex)
		{
			System.out.println(messages[17] + ex);
		}

		// Open new session
		protocolProperties.put(messages[16], sessionName);
		try
		{
			if (settings.getEndpoint() != null)
			{
				// launch terminal using specified endpoint
				session = new Session(settings.getEndpoint(), protocolProperties, 0);
			}
			else if (settings.getAltHost() != null && settings.getAltPort() != null)
			{
				// launch terminal using specified host and port
				session = new Session(settings.getAltHost(), settings.getAltPort(), protocolProperties, 0);
			}
			else if (settings.hostName == null || (settings.hostName != null && settings.hostName.compareTo("") == 0))
			{
				session = new Session(defaultHost, 23, protocolProperties, 0);
			}
			else
			{
				session = new Session(settings.hostName, settings.port, protocolProperties, 0);
			}
		}
		catch (Exception ex)
		{
			System.err.println(messages[19] + ex);
		}

		// Confirm that connections are established
		//
		if (session != null)
		{	
			// Listen for errors
			session.addObserver(this);
			setConnectedState(session.isConnected());
		}
    }

	//--------------------------------------------------------
	// closeSession
	//--------------------------------------------------------

    private void closeSession()
    {
		// Close session
		if (session != null)
		{
			session.deleteObserver(this);
			if (session.isConnected())
			{
				try
				{
					session.close();
				}
				catch (Exception ex)
				{
					System.out.println(messages[6] + ex);
				}
			}
		}			
		session = null;	
		
		// disable or enable reconnect depending on whether we've connected
		setConnectedState(false);
    }

	//--------------------------------------------------------
	// startEmulator
	//--------------------------------------------------------

    protected void startEmulator(String userName, boolean flush)
    {
    	// Create emulator
    	if (emulator == null)
    	{
    		if (emulatorRegistry.hasEmulator(userName))
    		{
    			Class emulatorClass = emulatorRegistry.findEmulatorClass(userName);
    			if (emulatorClass != null)
    			{
    				try
    				{
    					emulator = (GenericEmul)emulatorClass.newInstance();
    				}
    				catch (Exception ex)
    				{
    					System.err.println(messages[1] + userName + messages[0] + ex);
    				}
    			}
    		}
    	}
    	
		// flush auto-response buffer, if instructed
		if (emulator != null)
		{			
			if (settings.credentials != null && flush)
			{
				settings.credentials.reset();
			}

			// Attach Simple Emulator
			emulator.attach(session, screenBuffer, settings.credentials, settings);
			addKeyListener(emulator);
			emulator.start();
					
			// Show auxillary display, if available
			if (panelToggleItem != null)
			{
				if (emulator.hasAuxPanel())
				{
					panelToggleItem.setEnabled(true);
					if (settings.showPanelOnStart)
					{
						panelToggleItem.setState(true);
						showTerminalPanel();
					} 
					else
					{
						panelToggleItem.setState(false);
						hideTerminalPanel();
					}
				}
				else
				{
					panelToggleItem.setEnabled(false);
					panelToggleItem.setState(false);
				}
			}

			// grab the focus for the terminal panel
			if (terminalComponent != null)
				terminalComponent.requestFocus();
		}
    }
    
	//--------------------------------------------------------
	// stopEmulator
	//--------------------------------------------------------
	
    protected void stopEmulator()
    {
    	// Close existing emulator, if any
    	hideTerminalPanel();
    	if (emulator != null)
    	{
    		removeKeyListener(emulator);
    		emulator.stop();
    		emulator = null;
    	}
    	if (panelToggleItem != null)
    	{
    		panelToggleItem.setEnabled(false);
    	}
    }
    
	//--------------------------------------------------------
	// showTerminalPanel
	//--------------------------------------------------------
	
	protected void showTerminalPanel()
    {
		// Create the panel and add it to the content panel
		auxPanel = emulator.createAuxPanel();
		if (auxPanel != null)
		{
			Font newFont = new Font(fontFamily, Font.PLAIN, settings.fontSize - 2);
			auxPanel.applyFont(newFont);
			contentPanel.add(messages[2], auxPanel);
			pack();
		}
    }

	//--------------------------------------------------------
	// hideTerminalPanel
	//--------------------------------------------------------

    protected void hideTerminalPanel()
    {
    	// Remove panel, if it exists
		if (auxPanel != null)
		{
			contentPanel.remove(auxPanel);
			pack();
		}
		auxPanel = null;
    }
    
	//--------------------------------------------------------
	// writeText - writes text to the specified location
	//--------------------------------------------------------
	
	protected void writeText(String message, int colStart, int rowStart)
    {
		int length = message.length();
        for (int col = 0; col < length; col++)
        {
        	screenBuffer.putChar(colStart+col, rowStart, message.charAt(col), 0);
        }
        screenBuffer.moveCursor(0, rowStart+1);
        screenBuffer.refresh(0);
	}
	
	//--------------------------------------------------------
	// update - handles notification of errors
	//--------------------------------------------------------
	
	@Override
	public void update(Observable observable, Object arg)
	{
		// Socket error?
		if (observable == session)
		{
			setConnectedState(session.isConnected());
			if (! session.isConnected())
			{
				handleSessionLoss();
			}
		}
		
		// Licence monitor
		if (observable == licenseMonitor && screenBuffer != null)
		{
			// license still invalid -- keep waiting
			if (licenseMonitor != null && !licenseMonitor.isValid())
			{
				writeText(messages[23], 0, 5);
				return;
			}
			
        	// just fell valid - see if the session exists
			if (session == null)
			{
				writeText(messages[25], 0, 5);
				openSession(settings.getSessionName());
			}
				
			// session now exists -- start it up
			if (session != null)
			{
				writeText(messages[24], 0, 7);
				
				// Start emulator
				if (emulator == null)
				{
					startEmulator(settings.getServerEntry().getUser(), true);
				}
				else
				{
					emulator.start();
				}
			}
		}
	}
	
	//--------------------------------------------------------
	// processWindowEvent - asks for confirmation before closing
	//--------------------------------------------------------
	
	@Override
	protected void processWindowEvent(WindowEvent event) {
		if (event == null) return;
		if (event.getID() == WindowEvent.WINDOW_CLOSING) {
			boolean confirmed = confirmExit();
			if (!confirmed) return;
			shutdown();
			return;
		}
		super.processWindowEvent(event);
	}
}
