/*
 * Shows a modal OK/Cancel confirmation dialog with a message, a separator, an optional icon and a
 * button bar. Each show() call builds a new JDialog from the stored owner, background and title.
 * It attaches OkListener, CancelListener2 and WindowCloseListener3, each bound to this instance,
 * and temporarily changes the shared ToolTipManager delays. close() restores those delays, hides
 * and disposes the dialog, and only then sets the closed flag. The closed flag is read and written
 * under this instance's monitor, so getClosed can be polled from another thread.
 */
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
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

public final class MessageDialog implements WindowConstants {

	private JFrame owner = null;
	private String title = null;
	private Color background = null;
	private JDialog dialog = null;
	
	private JButton cancelButton = null, okButton = null;
	private String cancelText = null;
	
	/**
	 * Only confirm() sets this flag and nothing clears it, so a reused instance keeps a true value
	 * from an earlier show.
	 */
	private boolean confirmed = false;
	private boolean closed = false;
	
	/**
	 * A value of -1 means nothing was saved, and restoreTooltipDelays writes back only values of
	 * zero or more. So close() after applyTooltipDelays returned early leaves the shared delays
	 * untouched.
	 */
	private int savedInitialDelay = -1;
	private int savedReshowDelay = -1;
	
	private static final String 
		defaultTitle = decode( "" ), iconKey = decode( "" );
	
	private static final String 
		cancelLabelKey = decode( "" ), okText = decode( "" ), 
			cancelToolTip = decode( "" ), okToolTip = decode( "" );
	
	// the text label for the dialog
	private static final String messageText = decode( "" );
	
	/**
	 * Shared by all instances: the first buildLayout that finds it null loads it through
	 * DialogUtil.getIcon, and a null result is retried on the next build.
	 */
	private static Icon icon = null;
	
	// XOR cipher applied to the string constants
	private static String decode( String s )
	{
		char[] chars = s.toCharArray();
		for( int i = 0; i < chars.length; i++ )
		{
			int key;
			switch( i % 5 )
			{
				case 0: key = 73; break;
				case 1: key = 56; break;
				case 2: key = 112; break;
				case 3: key = 58; break;
				default: key = 103; break;
			}
			chars[i] = (char) ( chars[i] ^ key );
		}
		return new String( chars ).intern();
	}
	
	// The constructor stores the dialog settings; the dialog is built in show()
	public MessageDialog( JFrame owner_, Color background_, String title_ )
	{
		owner = owner_;
		background = background_;
		title = title_;
		if( title == null )
			title = defaultTitle;
	}
	
	public void show()
	{
		// Clearing closed first means a poller of getClosed sees false while the new dialog is
		// open.
		setClosed( false );
		dialog = new JDialog( owner, title, true );
		try {
		if( background != null )
		{
			dialog.setBackground( background );
			dialog.getRootPane().setBackground( background );
			dialog.getContentPane().setBackground( background );
		}
		} catch (java.lang.StringIndexOutOfBoundsException se) 
			{ throw se; }
		cancelText = UIManager.getString( cancelLabelKey );
		okButton = new JButton( okText );
		okButton.setDefaultCapable( true );
		okButton.setToolTipText( okToolTip );
		// OK becomes the root pane's default button, so Enter triggers it, while Cancel is
		// explicitly not default-capable.
		dialog.getRootPane().setDefaultButton( okButton );
		
		cancelButton = new JButton( cancelText );
		cancelButton.setDefaultCapable( false );
		cancelButton.setToolTipText( cancelToolTip );
		
		// Each mnemonic is the first character of its button label. An empty OK label makes
		// charAt(0) throw, and the catch then skips the Cancel mnemonic as well.
		try {
		okButton.setMnemonic( okText.charAt( 0 ) );
		cancelButton.setMnemonic( cancelText.charAt(0) );
		} catch( java.lang.StringIndexOutOfBoundsException ie ) {}
		
		okButton.addActionListener( new OkListener( this ) );
		cancelButton.addActionListener( new CancelListener2( this ) );
		// This must run after both buttons exist, because the button bar adds them by reference.
		buildLayout(owner, background);
		
		applyTooltipDelays();
		dialog.setModal( true );
		dialog.setResizable( true );
		dialog.setDefaultCloseOperation( DISPOSE_ON_CLOSE );
		dialog.addWindowListener( new WindowCloseListener3( this ) );
		
		// pack sizes the window to the GridBagLayout preferred sizes before it is placed relative
		// to the owner; a null owner centers it on the screen.
		dialog.pack();
		dialog.setLocationRelativeTo( owner );
		DialogUtil.show( dialog, true );
		
		
	}
	
	/**
	 * Builds a three-row grid in the dialog's content pane. Row 0 holds the message spanning the
	 * full width. Row 1 holds a separator. Row 2 holds the optional icon in column 0 and the
	 * button bar in the remaining columns.
	 */
	private void buildLayout( JFrame owner, Color background )
	{
		JLabel messageLabel = new JLabel( messageText );
		
		// Construct and apply the layout
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		Container container = dialog.getContentPane();
		container.setLayout( layout );
		
		int topPad = 20, bottomPad = 0, leftPad = 15, rightPad = 15;
		
		int gbMod;
		
		gbc.anchor = GridBagConstraints.WEST;
		gbMod = GridBagConstraints.REMAINDER;
		gbc.gridwidth = gbMod;
		gbMod = GridBagConstraints.BOTH;
		gbc.fill = gbMod;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridheight = 1;
		gbMod = topPad;
		gbc.insets = new Insets(gbMod, leftPad, bottomPad, rightPad);
		
		
		container.add( messageLabel, gbc );
		
		// gridy goes from 0 to 1, so the separator sits directly under the message.
		gbc.gridy++;
		
		gbc.anchor = GridBagConstraints.SOUTH;
		gbMod = GridBagConstraints.REMAINDER;
		gbc.gridwidth = gbMod;
		gbMod = GridBagConstraints.HORIZONTAL;
		gbc.fill = gbMod;
		gbc.gridx = 0;
		gbc.gridheight = 1;
		try {
		gbMod = 5;
		topPad = gbMod; bottomPad = 0; leftPad = 15; rightPad = 15;
		gbc.insets = new Insets(topPad, leftPad, bottomPad, rightPad);
		
		container.add( new JSeparator(), gbc );
		
		// gridy becomes 2, and the cached icon is loaded before the check below decides whether
		// column 0 gets a label.
		gbc.gridy++;
		
		if( icon == null )
			icon = DialogUtil.getIcon( iconKey );
		} catch (StringIndexOutOfBoundsException se) { throw se; }
		
		if( icon != null )
		{
			gbc.anchor = GridBagConstraints.SOUTHWEST;
			gbc.gridwidth = 1;
			gbc.fill = GridBagConstraints.BOTH;
			gbc.gridx = 0;
			gbc.gridheight = 1;
			gbc.insets = new Insets(0, 0, 0, 0);
			
			JLabel iconLabel = new JLabel( icon );
			container.add( iconLabel, gbc );
		}
		
		gbc.anchor = GridBagConstraints.SOUTHWEST;
		gbMod = GridBagConstraints.REMAINDER;
		gbc.gridwidth = gbMod;
		gbMod = GridBagConstraints.BOTH;
		gbc.fill = gbMod;
		// gridx was last set to 0, so this always places the bar at column 1. Without an icon,
		// column 0 of row 2 stays empty.
		gbc.gridx++;
		gbc.gridheight = 1;
		gbc.insets = new Insets( 5, 0, 15, 0 );
		
		ButtonBar2 bb = new ButtonBar2( background );
		bb.addButton( okButton );
		bb.addButton( cancelButton );
		
		container.add( bb, gbc );
	}
	
	/**
	 * Creates AppContext.licenseCheck on first use and returns early when it reports not enabled.
	 * Otherwise it saves the current shared delays and sets a 750 ms initial delay and a 0 ms
	 * reshow delay, which apply to every tooltip in the application until close() restores them.
	 */
	private void applyTooltipDelays()
	{
		try {
		if( AppContext.licenseCheck == null )
			AppContext.licenseCheck = new LicenseCheck();
		} catch (java.lang.StringIndexOutOfBoundsException se) { throw se; }
		
		try {
		if( AppContext.licenseCheck != null && ! AppContext.licenseCheck.isEnabled() ) { return; }
		} catch (java.lang.StringIndexOutOfBoundsException se) { throw se; }
		ToolTipManager ttm = ToolTipManager.sharedInstance();
		try { if( ttm == null ) { return; } }
		catch (java.lang.StringIndexOutOfBoundsException se) { throw se; }
		
		savedInitialDelay = ttm.getInitialDelay();
		savedReshowDelay = ttm.getReshowDelay();
		
		ttm.setInitialDelay( 750 );
		ttm.setReshowDelay( 0 );		
	}
	
	private void restoreTooltipDelays()
	{
		ToolTipManager ttm = ToolTipManager.sharedInstance();
		try { if( ttm == null ) { return; } }
		catch (java.lang.StringIndexOutOfBoundsException se) { throw se; }
		
		try {
		if( savedInitialDelay >= 0 ) 
			ttm.setInitialDelay( savedInitialDelay );
		} catch (java.lang.StringIndexOutOfBoundsException se) { throw se; }
		try {
		if( savedReshowDelay >= 0 )
			ttm.setReshowDelay( savedReshowDelay );
		} catch (java.lang.StringIndexOutOfBoundsException se) { throw se; }
	}	
	
	/**
	 * Tooltip delays are restored before the dialog is hidden and disposed through DialogUtil, and
	 * closed becomes true only after both steps.
	 */
	public void close()
	{
		restoreTooltipDelays();
		DialogUtil.show( dialog, false );
		DialogUtil.dispose( dialog );
        setClosed( true );
	}

	/**
	 * Sets confirmed before closing, so getConfirmed already reads true once closed turns true.
	 */
	private void confirm() { confirmed = true; close(); }
	/**
	 * Before show() has created the button, the field is null and the caught NullPointerException
	 * yields false.
	 */
	private boolean isCancelPressed() {
		try { return cancelButton.getModel().isPressed(); }
		catch( NullPointerException ne ) { return false; }		
	}
	
	public boolean getConfirmed() { return confirmed; }
	private void setClosed( boolean b ) { synchronized( this ) { closed = b; } }
	public boolean getClosed() { synchronized( this ) { return closed; } }
	
}
