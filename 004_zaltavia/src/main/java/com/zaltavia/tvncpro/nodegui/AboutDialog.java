/*
 * Shows the product's about box and opens a help page, either in the browser, through an external
 * viewer program, or in an internal frame on a desktop pane. The static initializer fills all text
 * and settings once at class load, and the static fields location, background, icon and the two
 * mode flags are shared by every instance. display() hands the current location to showInFrame,
 * which chooses one route in a fixed order. showAbout builds a modal option pane whose helper
 * listeners close it again through dismiss.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 * DISPOSE_ON_CLOSE, used in showAbout, is inherited from the WindowConstants interface.
 */
public final class AboutDialog implements Action2, WindowConstants
{
	private static final boolean tracing = false;
	private static final boolean verbose = true;
	/**
	 * These finals get their only values in the static block at the end of the class.
	 */
	private static final String iconPath;
	private static final String defaultUrl;
	private static final String frameTarget;
	private static final String tag;
	private static final String logPrefix;
	private static final String logSeparator;
	private static final String tooltip;
	private static final boolean strictMode = true;	private static final boolean autoStart = true;
	private static final boolean retryOnFailure = true;
	private static final boolean legacyMode = false;
	public static final String defaultPage;
	private static Icon icon;
	/**
	 * Static, so each constructor or setLocation call replaces the target seen by every instance.
	 */
	private static String location;
	private static Color background;
	private static boolean externalMode;
	/**
	 * Holds the child started by runViewerProcess or runDirectProcess; stopProcess clears it.
	 */
	private static boolean appletMode;	private Process process = null;
	/**
	 * Set by showAbout and cleared by closeDialog.
	 */
	private JDialog dialog = null;
	private String buttonLabel = null;
	private boolean closing = false;
	/**
	 * Table of 22 texts; call sites read fixed indexes 0 to 21.
	 */
	private static final String strings[];

	/**
	 * A null target falls back to defaultPage; the icon is loaded only while the shared static is
	 * still null, so later instances reuse it.
	 */
	public AboutDialog( String target )
	{
		if( target == null )
			target = defaultPage;

		try {
			setLocation( target );

			if( icon == null )
				icon = DialogUtil.loadIcon( getIconPath() );
		}
		catch( NullPointerException npe ) {
			throw npe;
		}

		dialog = null;
		process = null;
	}

	public AboutDialog()
	{
		this( null );
	}

	public static void setExternalMode( boolean external )
	{
		externalMode = external;
	}

	public static boolean isExternalMode()
	{
		return externalMode;
	}

	public static void setAppletMode( boolean applet )
	{
		appletMode = applet;
	}

	public static boolean isAppletMode()
	{
		return appletMode;
	}

	public void setLocation( String target )
	{
		location = target;
	}

	public String getLocation()
	{
		return location;
	}

	public void setBackground2( Color color )
	{
		background = color;
	}

	public void setClosing( boolean status )
	{
		closing = status;
	}

	public boolean isClosing()
	{
		return closing;
	}

	private String getBaseUrl()
	{
		return defaultUrl;
	}

	/**
	 * Reads config entry 6 and treats an empty value like a missing one. Only a path naming an
	 * existing regular file is returned; otherwise null is returned after reporting -2147 (no
	 * path), -2148 (missing), -2149 (not a plain file) or -2150 (access denied).
	 */
	private String resolveViewerFile()
	{
		String path = ConfigStore.getValue( 6 );

		try {
			if( ( path != null ) && ( path.equals("") ) )
				path = null;
		}
		catch( NullPointerException npe ) { throw npe; }

		String error = null;
		File file = null;

		try {
			// new File(null) throws NullPointerException, which is caught so that file stays null
			// and the next check reports it.
			file = new File( path );
		}
		catch( NullPointerException npe ) {}


		try {
			if( file == null ) {
				error = strings[ 19 ];
				ErrorReporter.report( -2147, error );
				return null;
			}
		}
		catch( NullPointerException npe ) {
			throw npe;
		}

		try {
			if( ! file.exists() ) {
				error = strings[ 21 ];
				ErrorReporter.report( -2148, error );
			}
			else if( ! file.isFile() ) {
				error = strings[ 20 ];
				ErrorReporter.report( -2149, error );
			}
			else
				return path;
		}
		catch( SecurityException se ) {
			error = strings[ 18 ];
			ErrorReporter.report( -2150, error );
		}
		catch( NullPointerException npe ) {
			throw npe;
		}

		return null;
	}

/**
 * Routes are tried in order: applet context, viewer process, direct process, then an internal
 * frame. The first route that applies returns its own result, so a failed viewer launch returns
 * false without trying the direct launch or the frame. The connection cache is created lazily the
 * first time it is needed.
 */
private boolean
showInFrame(
	JDesktopPane desktop,
	final String target,
	final boolean forManagement
	)
{
	try {
		if( AppContext.appletRunning )
			return openInAppletContext();
	}
	catch( Exception npe ) {
		throw npe;
	}

	boolean mayViewerRun = false;
	boolean mayDirectRun = false;

	try {
		if( AppContext.connectionCache == null )
			AppContext.connectionCache = new ConnectionCache();
	}
	catch( Exception npe ) { throw npe; }

	if( AppContext.connectionCache != null ) {
		mayViewerRun = AppContext.connectionCache.isViewerEnabled();
		mayDirectRun = AppContext.connectionCache.isDirectLaunchEnabled();
	}

	try {
		if( mayViewerRun )
			return runViewerProcess();
	}
	catch( Exception npe ) { throw npe; }

	try {
		if( mayDirectRun )
			return runDirectProcess();
	}
	catch( Exception npe ) { throw npe; }

try {
	if( desktop == null )
		return false;
}
catch( Exception npe ) { throw npe; }

	try {
		if( target == null ) {
			ErrorReporter.report( -2141, strings[ 2 ] );
			return false;
		}
	}
	catch( Exception npe ) { throw npe; }

final URL url;

// Management pages are built from the base URL and strings[4]; any other target is turned into a
// resource path and resolved.
if( forManagement )
	{
	String baseUrl = getBaseUrl();
	try{if(( baseUrl == null ) )return false;}
	catch(Exception exception){throw exception;}

	url = DialogUtil.createUrl( strings[ 4 ], baseUrl );

	try {
		if( url == null ) {
			ErrorReporter.report( -2145,
				strings[ 3 ] );

			return false;
		}
	}
	catch( Exception npe ) { throw npe; }

	}

else
	{
	String path = DialogUtil.toResourcePath( target );
	url = AppContext.urls.resolve( path );

	try {
		if( url == null ) {
			ErrorReporter.report( -2145,
		strings[ 3 ] );

			return false;
		}
	}
	catch( Exception npe ) { throw npe; }
	}

	JEditorPane display = new JEditorPane();
	display.setEditable( false );

	// A load failure reports -2140 and returns before anything is added to the desktop.
	try {
		display.setPage( url );
	}
	catch( Exception e ) {
		ErrorReporter.report( -2140, strings[ 1 ] );
		return false;
	}

	JScrollPane pane = new JScrollPane( display );

	JInternalFrame frame = new JInternalFrame(
		strings[ 7 ],
		true,
		true,
		true,
		true );

	Rectangle bounds = desktop.getBounds( null );

	// centre the frame at 7/8 of the desktop width and 3/4 of its height
	final int width = 7 * bounds.width / 8;
	final int height = 3 * bounds.height / 4;

	// Integer division truncates; for an 800x600 desktop: width 700, height 450, left (800-700)/2
	// = 50, top (600-450)/2 = 75.
	int left = ( bounds.width - width ) / 2;
	int top = ( bounds.height - height ) / 2;

	frame.setBounds( left, top, width, height );

	frame.setContentPane( pane );

	Icon icon = (Icon) UIManager.get( strings[ 6 ] );

	try {
		if( icon != null )
			frame.setFrameIcon( icon );
	}
	catch( Exception npe ) {
		throw npe;
	}

	// The layout is removed while the frame is added so that the bounds just set are kept, and it
	// is put back afterwards.
	LayoutManager layout = desktop.getLayout();
	desktop.setLayout( null );
	desktop.setLayer( frame, JLayeredPane.DEFAULT_LAYER.intValue() );
	desktop.add( frame, strings[ 5 ] );

	try {
		frame.setVisible( true );
		// A listener may veto selection; the veto is ignored and the frame is still shown.
		frame.setSelected( true );
	}
	catch( PropertyVetoException pve ) {}
	frame.show();

	desktop.setLayout( layout );

	// The handler gets this instance and the pane so that links clicked in the loaded page can be
	// followed.
	display.addHyperlinkListener( new HyperlinkHandler( this, display ) );

	return true;
}

/**
 * Null input counts as empty. Empty input logs only the prefix; otherwise the result is prefix, a
 * space, separator, then the text.
 */
private void logMessage( String in_text )
{
	if( in_text == null )
		in_text = "";

	String text = logPrefix;

	if( ! in_text.equals( "" ) )
		text += " " + logSeparator + in_text;

	ErrorReporter.log( text );
}

/**
 * Replaces the first occurrence of strings[17] in the browser form of the base URL with
 * DOCUMENT_PREFIX. If no match is found, indexOf gives -1 and substring throws, which leaves
 * address null. A null address leads to a null destination, so the method reports -2145 and
 * returns false.
 */
private boolean openInAppletContext()
{
try {
	String base = getBaseUrl();
	URL url = AppContext.urls.resolveForBrowser( base );
	String address = null;

	try {
		String original = url.toString();
		String match = strings[ 17 ];
		int index = original.indexOf( match );
		address = original.substring( 0, index ) + ProtocolConstants.DOCUMENT_PREFIX;
		address += original.substring( index + match.length(), original.length() );
	}
	catch( NullPointerException npe ) {}
	catch( IndexOutOfBoundsException oobe ) {}

	URL destination = null;

	try {
		destination = new URL( address );
	}
	catch( MalformedURLException mue ) {}

	try {
		if( destination != null ) {
			AppletSupport.prepare();

			// The applet context is only used when the direct browser call returns false; both
			// paths return true.
			if( ! DialogUtil.openInBrowser( destination ) ) {
				AppContext.applet
					.getAppletContext()
					.showDocument( destination, frameTarget );
			}

			return true;
		}
	}
	catch( StringIndexOutOfBoundsException sioobe ) {
		throw sioobe;
	}

}
catch( NullPointerException npe ) {}

	String error = strings[ 3 ];
	ErrorReporter.report( -2145, error );

	return false;
}

	/**
	 * Same as runDirectProcess, except that both arguments are passed through DialogUtil.quote
	 * first.
	 */
	private boolean runViewerProcess()
	{
		String destination = getBaseUrl();

		try {
			if( destination == null ) return false;
		} catch( NullPointerException npe ) { throw npe; }

		String viewerFile = resolveViewerFile();

		try {
			if( viewerFile == null ) return false;
		}
		catch( NullPointerException npe ) { throw npe; }

		Runtime runtime = null;
		process = null;

	try {
		String[] argv = new String[2];
		argv[ 0 ] = DialogUtil.quote( viewerFile );
		argv[ 1 ] = DialogUtil.quote( destination );

		runtime = Runtime.getRuntime();
		// Each exec failure is logged with its own strings entry, clears process and returns
		// false.
		process = runtime.exec( argv );
	}
	catch( NullPointerException npe ) {
		String message = strings[ 9 ] + npe;
		logMessage( message );

		process = null;
		return false;
	}
	catch( IOException ioe ) {
		String message = strings[ 11 ] + ioe;
		logMessage( message );

		process = null;
		return false;
	}
	catch( SecurityException se ) {
		String message = strings[ 10 ] + se;
		logMessage( message );

		process = null;
		return false;
	}

try {

	if( process == null ) {
		String message = strings[ 8 ];
		logMessage( message );
		return false;
	}
}
catch( NullPointerException npe ) { throw npe; }

	return true ;
	}

	/**
	 * The field is cleared before destroy; with no child running, the resulting
	 * NullPointerException is swallowed, so stop() is then a no-op.
	 */
	private void stopProcess()
	{
		Process p = process;
		process = null;
		try{p.destroy();}
		catch(NullPointerException e){}
		catch(IllegalThreadStateException itse){}
	}

	/**
	 * Passes the viewer path and base URL to exec exactly as they are.
	 */
	private boolean runDirectProcess()
	{
		String destination = getBaseUrl();

		try {
			if( destination == null ) return false;
		} catch( NullPointerException npe ) { throw npe; }

		String viewerFile = resolveViewerFile();

		try {
			if( viewerFile == null ) return false;
		}
		catch( NullPointerException npe ) { throw npe; }

		Runtime runtime = null;
		process = null;

	try {
		String[] argv = new String[2];
		argv[ 0 ] = viewerFile;
		argv[ 1 ] = destination;

		runtime = Runtime.getRuntime();
		process = runtime.exec( argv );
	}
	catch( NullPointerException npe ) {
		String message = strings[ 9 ] + npe;
		logMessage( message );

		process = null;
		return false;
	}
	catch( IOException ioe ) {
		String message = strings[ 11 ] + ioe;
		logMessage( message );

		process = null;
		return false;
	}
	catch( SecurityException se ) {
		String message = strings[ 10 ] + se;
		logMessage( message );

		process = null;
		return false;
	}

try {

	if( process == null ) {
		String message = strings[ 8 ];
		logMessage( message );
		return false;
	}
}
catch( NullPointerException npe ) { throw npe; }

	return true ;
	}

	public void stop()
	{
	stopProcess();
	}

	/**
	 * appletMode starts true, so showInFrame runs, with forManagement set, until
	 * setAppletMode(false) is called; its boolean result is dropped.
	 */
	public void display( JDesktopPane desktop )
	{
	try {
		if( isAppletMode() ) {
			showInFrame( desktop, location, true );
			return;
		}

		ErrorReporter.showMessage( strings[ 0 ] );
	}
	catch( NullPointerException npe ) { throw npe; }
	}

	/**
	 * Reached through dismiss; nulling the field lets a later showAbout start fresh.
	 */
	private void closeDialog() {
		DialogUtil.setWindowVisible( dialog, false );
		DialogUtil.disposeWindow( dialog );
		dialog = null;
	}

	/**
	 * The parameter overwrites the shared background. In external mode the label list has 11
	 * entries and adds the authenticator description between two separators; otherwise it has 9.
	 */
	public void showAbout( Component parent, Color background )
	{
	String title = strings[ 16 ] + AppContext.getProductName();
	String mversion = strings[ 12 ] + AppContext.getVersion() + "";

	final String separator = strings[ 14 ];

	String versions = strings[ 13 ] ;

	versions = versions + SessionAuthenticator.getDescription();

	String[] labels;

	if( isExternalMode() )
	labels = new String[] {
		AppContext.getProductName(),
		mversion,
		AppContext.getBuildInfo(),
		AppContext.getCopyright(),
		AppContext.getVendor(),
		separator,
		versions,
		separator,
		AppContext.getContactInfo(),
		AppContext.getWebAddress(),
		AppContext.getLicenseInfo()
		};
	else
	labels = new String[] {
		AppContext.getProductName(),
		mversion,
		AppContext.getBuildInfo(),
		AppContext.getCopyright(),
		AppContext.getVendor(),
		separator,
		AppContext.getContactInfo(),
		AppContext.getWebAddress(),
		AppContext.getLicenseInfo()
		};

	setBackground2( background );

	Label[] message = new Label[ labels.length ];

	int horizontalAlignment = Label.CENTER;

	for( int i = 0; i < message.length; i++ )
		{
		message[ i ] = new Label(
		labels[ i ],
		horizontalAlignment );
		}

	// Stored so that getButtonLabel can return the same text that the button shows.
	buttonLabel = UIManager.getString( strings[ 15 ] );

	JButton button = new JButton(buttonLabel);
	button.setDefaultCapable( true );
	button.setToolTipText(tooltip);

	final int optionType = JOptionPane.DEFAULT_OPTION;

	final int messageType = JOptionPane.PLAIN_MESSAGE;

	// A single custom button is the pane's only option; closing is handled by the listeners
	// registered below.
	Object[] arguments = { button };
	JOptionPane dd;

	dd = new JOptionPane(
		message,
		messageType,
		optionType,
		icon,
		arguments,
		null );

	try {
		if( background != null )
			dd.setBackground( background );
	}
	catch( NullPointerException npe ) { throw npe; }

try
	{
	dialog = dd.createDialog( parent, title );

	// Applying the color to the dialog, content pane, root pane and button keeps the whole box
	// uniform; a null color keeps the look-and-feel defaults.
	if( background != null )
		{
		dialog.setBackground( background );
		dialog.getContentPane().setBackground( background );
		dialog.getRootPane().setBackground( background );
		button.setBackground( background );
		}

	}
catch( NullPointerException npe )
	{ throw npe; }

	dialog.setDefaultCloseOperation( DISPOSE_ON_CLOSE );

	dialog.addWindowListener( new WindowCloseListener( this ) );

	// Packing after all components are in place sizes the dialog to the labels and the button.
	dialog.pack();

	button.addActionListener( new OkButtonListener( this ) );

	DialogUtil.setWindowVisible( dialog, true );
	}

	private String getIconPath()
	{
		return iconPath;
	}

	@Override
	protected void finalize() {
		try { super.finalize(); } catch( Throwable t ) {}
	}

	/**
	 * Package-level hooks that let helper classes close the dialog or read the button label
	 * without touching private members.
	 */
	static void dismiss( AboutDialog about )
	{
		about.closeDialog();
	}

	static String getButtonLabel( AboutDialog about )
	{
		return about.buttonLabel;
	}

	// Strings are stored masked with a repeating five-value XOR key.
	private static String decode( String masked )
	{
		// Position i uses key index i % 5, so index 7 uses the third key. Because XOR undoes
		// itself, the same routine both masks and unmasks; the result is interned.
		char[] chars = masked.toCharArray();

		for( int i = 0; i < chars.length; i++ )
			{
			int key;

			switch( i % 5 )
				{
				case 0:
					key = 60;
					break;
				case 1:
					key = 126;
					break;
				case 2:
					key = 17;
					break;
				case 3:
					key = 58;
					break;
				default:
					key = 45;
					break;
				}

			chars[ i ] = (char) ( chars[ i ] ^ key );
			}

		return new String( chars ).intern();
	}

	static {
		// Runs once at class load and fills every static final, including all 22 table entries.
		iconPath = decode( "" );
		logPrefix = decode( "" );
		tooltip = decode( "" );
		logSeparator = decode( "" );
		frameTarget = decode( "" );
		defaultUrl = decode( "" );
		defaultPage = decode( "" );
		tag = decode( "" );

		String[] data = new String[ 22 ];
		for( int n = 0; n < data.length; n++ )
			data[ n ] = decode( "" );
		strings = data;

		icon = null;
		location = null;
		background = null;
		// Both modes start enabled, so the about box includes the version block and display()
		// opens the frame until the setters change them.
		externalMode = true;
		appletMode = true;
	}
}
