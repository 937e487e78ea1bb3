/*
 * Fixes every connection setting at construction and, when run, works out a host and a port text,
 * then opens the connection. The host starts as hostName and the port as path. With autoDetect off
 * and readOnly on, path is checked and used as both. With autoDetect on and readOnly off, the port
 * is detected from the host. Failed checks or detection show a dialog and stop. In verbose mode a
 * SessionPanel connects first, and run ends there if ErrorReporter.errorFlag was zero when run
 * began. Otherwise a Connector makes the connection.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

//
final class ConnectRunnable
implements
	Runnable
{
	//
	final String hostName;
	final String path;
	final boolean autoDetect;
	final boolean readOnly;
	final Profile session;
	final boolean verbose;
	final BaseItem frame;
	final Component parentComponent;
	final Color background;
	final ProfileStore handler;
	final int timeout;
	/**
	 * Both are decoded once when the class loads and are passed as the first two arguments of
	 * Connector.connect.
	 */
	private static final String[] CONNECT_STRINGS = { decode( "" ), decode( "" ) };
	//

	ConnectRunnable(
			//
			String hostName, 
			String path, 
			boolean autoDetect, 
			boolean readOnly, 
			Profile session, 
			boolean verbose, 
			BaseItem frame, 
			Component parentComponent, 
			Color background, 
			ProfileStore handler, 
			int timeout
	){
		//
		this.hostName = hostName;
		this.path = path;
		this.autoDetect = autoDetect;
		this.readOnly = readOnly;
		this.session = session;
		this.verbose = verbose;	this.frame = frame;
		//
		this.parentComponent = parentComponent;
		this.background = background;
		this.handler = handler;
		this.timeout = timeout;
		//
	}

	// The connection strings are stored XOR-encoded
	private static String decode( String value )
	{
		// Each character is XORed with one of five keys chosen by its position modulo 5, so
		// positions 0, 5, 10 and so on share a key, and decoding a result again gives back the
		// input.
		char[] chars = value.toCharArray();
		for ( int i = 0; i < chars.length; i++ )
		{
			int key;
			switch ( i % 5 )
			{
				case 0:
					key = 46;
					break;
				case 1:
					key = 123;
					break;
				case 2:
					key = 124;
					break;
				case 3:
					key = 68;
					break;
				default:
					key = 93;
					break;
			}
			chars[i] = (char) ( chars[i] ^ key );
		}
		return new String( chars ).intern();
	}
	//
	// Runnable API
	@Override
	public void run()
	{
		//
		final int    errorFlag;
		// Read before any connect call, so the check after SessionPanel.connect uses the flag as
		// it stood when run started.
		errorFlag =  ErrorReporter.errorFlag;
		String verboseReturn;
		verboseReturn   = hostName;
		//
		String portVal;
		// These defaults hold unless one of the branches below replaces them.
		portVal = path;
		//
		if (
				!autoDetect				&&		readOnly
		)
		{
			// the path is used as host and must be valid unless the profile skips the checks
			if (
					!session.skipsAddressChecks() 							        &&
					//
					!AddressUtils.isValid(                        portVal     ) 
			){
				// Only reached with autoDetect false, readOnly true and address checks on; nothing
				// is connected.
				Dialogs.     showInvalidAddress( portVal );
				return;
			}
			//
			verboseReturn 				= portVal;
		}
		//
			if (
					//
					!session.skipsAddressChecks()						&&
					//
					autoDetect								&&
					//
					!readOnly
			){
				//
				portVal    = 
						AddressUtils.detect(
						verboseReturn                , true         
				);
				// stop
				if (
						portVal == null										||
						//
						portVal.length()              <= 0					
				){
					//
					Dialogs.showDetectFailed(
								verboseReturn
								) ;
					//
					return;
				}
				//
			}
		//
		boolean verboseReturn2 = verbose;
		// The frame's session panel is used, or a new one is created and attached to the frame
		// when it has none.
		if (verbose)
		{
			//
			SessionPanel                  canvas                           = 
				frame.                                             getSessionPanel();
			
			if (canvas == null)
			{
				//
				frame.setSessionPanel(   canvas  = 
						new SessionPanel()
				);
				
			}
			//
			canvas.     connect(
					this.frame.getContext(),
				verboseReturn,
				portVal,                                      
				ServerSettings2.getOptionF(),
				true,		true            
			);
			//
			if (errorFlag == 0)
				return;
			
		}
		
		//
		new          Connector().connect(
				CONNECT_STRINGS[0], CONNECT_STRINGS[1],
				14, parentComponent,
				background,
				handler, 
				
				// profile
				session, 
				
				frame,
				
				verboseReturn, portVal, 
				
				timeout, verboseReturn2, null
		);
		//
		return;
	}
	//
}
//
