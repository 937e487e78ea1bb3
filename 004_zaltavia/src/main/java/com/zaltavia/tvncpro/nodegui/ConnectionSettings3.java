package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.crypto.BlockCipher;

import java.io.Serializable;

public final class ConnectionSettings3 implements Cloneable, Serializable
{
	private static final boolean debugMode = false;

	static final long serialVersionUID = -2937003983447259243L;

	private static final int keyBlockSize = 8;

	public static final boolean allowRemote = true;

	public static final boolean allowLocal = true;

	public static final int defaultProtocol = 0;

	public static final boolean autoReconnect = false;

	// Setting keys
	private static final String autoConnectKey = "";
	private static final String viewOnlyKey = "";
	private static final String fullScreenKey = "";
	private static final String trackMouseKey = "";
	private static final String scrollbarKey = "";
	private static final String sharedDesktopKey = "";
	private static final String useSslKey = "";

	private static final String useDefaultKey = "";
	private static final String hostKey = "";
	private static final String portKey = "";
	private static final String passwordKey = "";
	private static final String encryptedPasswordKey = "";
	private static final String rememberKey = "";
	private static final String qualityKey = "";

	// Stored names of the modes
	private static final String modeValueA = "";
	private static final String modeValueB = "";
	private static final String modeValueC = "";
	private static final String modeValueD = "";
	private static final String modeValueE = "";
	private static final String defaultHostValue = "";
	private static final String emptyValue = "";

	private static final String defaultPasswordValue = "";

    public static final boolean verboseFlag = false;

	// Standard flags
	private static final String emptyString = "";
	private static final boolean defaultFlagTrue = true;
	private static final String defaultViewOnlyValue = "";
	private static final String defaultScaleText = "";
	private static final String defaultTrackText = "";
	private static final String defaultScrollbarText = "";

	// Key for the password cipher.
	private static final byte[] cipherKeyBytes = {};

	//--------------------------------------------------------------------------

	private boolean useGlobalSettings = defaultFlagTrue;

	private boolean useLocalSettings = defaultFlagTrue;

	private int mode = 0;

	private boolean passwordSaved = false;

	private String cachedPassword = emptyString;
	private String cachedHost = emptyString;

	private String hostName = emptyString;

	private boolean useEncryption = true;

	private String encryptedHost = emptyString;
	private byte[] cachedKeyBytes = null;
	private BlockCipher cipher = null;

	private String cachedUsername = null;
	private String cachedShareName = null;
	private String cachedGateway = null;

	private String cachedProxy = null;
	private boolean hasViewOnly = false;
	private boolean hasScale = false;
	private boolean hasTrackMouse = false;
	private boolean hasScrollbar = false;
	private boolean hasSharedDesktop = false;

    /**
     * Constructor
     */
    public ConnectionSettings3()
	{
		if( AppContext.connectionCache == null )
			AppContext.connectionCache = new ConnectionCache();

		// If the cache is available, check if a feature has been enabled.
		boolean hasFeature = false;
		if( AppContext.connectionCache != null )
			hasFeature = AppContext.connectionCache.isEnabled();

		if( !hasFeature )
			setMode( 1 );

		loadStoredSettings();
	}

    /**
     * Encrypt the text into a block of bytes.
     */
	private byte[] encryptField( String str )
	{
		if( str == null )
			str = emptyString;

		// Create cipher
		if( cipher == null )
			cipher = new BlockCipher( cipherKeyBytes );

		// Create buffer
		byte[] outBytes = new byte[keyBlockSize];
		for( int i = 0; (i < keyBlockSize); i++ )
			outBytes[i] = 0;

		// Create text buffer
		byte[] inBytes = new byte[keyBlockSize];
		for( int j = 0; (j < keyBlockSize); j++ )
			inBytes[j] = 0;

		// Get characters from string
		str.getBytes( 0, Math.min( str.length(), keyBlockSize ), inBytes, 0 );

		// Scramble.
		cipher.encrypt( inBytes, 0, outBytes, 0 );

		return outBytes;
	}

    /**
     * Encrypt the text and return the bytes as a string.
     */
	private String encryptToText( String text )
	{
		if( text == null )
			text = emptyString;

		byte[] outBytes = encryptField( text );

		String outStr = new String( outBytes, 0, 0, outBytes.length );

		return outStr;
	}

    /**
     * Decrypt the bytes in place and return the text up to the first zero byte.
     */
	private String decryptBytes( byte[] bytes )
	{
		if( bytes == null )
			return "";

		// Create cipher
		if( cipher == null )
			cipher = new BlockCipher( cipherKeyBytes );

		cipher.decrypt( bytes, 0, bytes, 0 );

		int i = 0;
		int len = bytes.length;
		while( (i < len) && ((bytes[i] != 0) || debugMode) )
			i++;

		String outStr = new String( bytes, 0, 0, i );

		return outStr;
	}

    /**
     * Decrypt text held in a string.
     */
	private String decryptField( String str )
	{
		if( str == null )
			str = emptyString;

		// Create buffer
		byte[] inBytes = new byte[keyBlockSize];

		// Clear buffer
		for( int j = 0; j < keyBlockSize; j++ )
			inBytes[j] = 0;

		// Fill in text
		str.getBytes( 0, str.length(), inBytes, 0 );

		// Decrypt buffer
		String outStr = decryptBytes( inBytes );

		return outStr;
	}

    /**
     * Load the 'use global settings' flag.
     */
    public boolean loadStoredSettings()
    {
		SettingsStore.reset();

		setUseGlobalSettings( SettingsStore.getBoolean( 2, AppContext.getGlobalSection(), autoConnectKey, defaultFlagTrue ) );

		return !SettingsStore.isFailed();
    }

    /**
     * Read the stored host value.
     */
	private String readHostValue()
    {
		SettingsStore.reset();

		return SettingsStore.getString( 2, AppContext.getLocalSection(), hostKey, emptyValue );
	}

    /**
     * Write the host value; an empty value is not written.
     */
	private boolean writeHostValue( String host )
    {
		SettingsStore.reset();

		if( (host != null) && !host.equals( emptyString ) )
			return SettingsStore.setString( 1, AppContext.getLocalSection(), hostKey, host );

		return false;
	}

    /**
     * Read the stored port value.
     */
	private String readPortValue()
    {
		SettingsStore.reset();

		return SettingsStore.getString( 2, AppContext.getLocalSection(), portKey, emptyValue );
	}

    /**
     * Write the port value; an empty value is not written.
     */
	private boolean writePortValue( String port )
    {
		SettingsStore.reset();

		if( (port != null) && !port.equals( emptyString ) )
			return SettingsStore.setString( 1, AppContext.getLocalSection(), portKey, port );

		return false;
	}

	/**
	 * Load the 'use local settings' flag.
	 */
	private boolean loadUserValue()
    {
		SettingsStore.reset();

		setUseLocalSettings( SettingsStore.getBoolean( 2, AppContext.getLocalSection(), useDefaultKey, defaultFlagTrue ) );

		return !SettingsStore.isFailed();
	}

    /**
     * Store the 'use local settings' flag and move the host and port values accordingly.
     */
	private boolean saveServerFields()
    {
		SettingsStore.reset();

		boolean usesGlobal = isUseLocalSettings();

		boolean success = SettingsStore.setBoolean( 1, AppContext.getLocalSection(), useDefaultKey, usesGlobal );

		String host = readHostValue();

		if( usesGlobal )
		{
			if( (host != null) && !host.equals( emptyString ) && !host.equals( defaultPasswordValue ) )
				return success;

			String port = readPortValue();
			if( (port == null) || port.equals( emptyString ) )
				port = emptyValue;

			if( !writeHostValue( port ) )
				success = false;

			return success;
		}

		if( (host == null) || host.equals( emptyString ) )
			host = emptyValue;

		if( !writePortValue( host ) )
			success = false;

		if( !writeHostValue( defaultPasswordValue ) )
			success = false;

		return success;
	}

    /**
     * Load the stored mode name and set the mode from it.
     */
	private boolean saveProtocolMode()
    {
		SettingsStore.reset();

		String name = SettingsStore.getString( 2, AppContext.getModeSection(), qualityKey, modeValueC );

		int modeType;
		if( (name == null) || name.equals( emptyString ) )
			modeType = 2;

		else if( name.equals( modeValueA ) )
			modeType = 6;

		else if( name.equals( modeValueB ) )
			modeType = 5;

		else if( name.equals( modeValueC ) )
			modeType = 0;

		else if( name.equals( modeValueD ) )
			modeType = 1;

		else if( name.equals( modeValueE ) )
			modeType = 7;

		else
			modeType = 2;

		setMode( modeType );

		return !SettingsStore.isFailed();
	}

    /**
     * Store the name of the current mode.
     */
	private boolean saveModeValue()
    {
		int modeType = getMode();

		String name = null;

		switch( modeType )
		{
			case 0:
				name = modeValueC;
				break;

			case 1:
				name = modeValueD;
				break;

			case 5:
				name = modeValueB;
				break;

			case 6:
				name = modeValueA;
				break;

			case 7:
				name = modeValueE;
				break;

			default:
				name = ConnectionSettings3.defaultHostValue;
				break;
		}

		SettingsStore.reset();

		return SettingsStore.setString( 1, AppContext.getModeSection(), qualityKey, name );
	}

    /**
     * Save encrypted password.
     */
	private boolean saveEncryptedPassword()
	{
		String value = getHostName();
		if( value == null )
			value = emptyString;

		byte[] bytes = encryptField( value );

		SettingsStore.reset();

		return SettingsStore.setBytes( 1, AppContext.getCredentialSection(), encryptedPasswordKey, bytes );
	}

    /**
     * Load encrypted password.
     */
	private boolean loadEncryptedPassword()
    {
		// Create buffer
		if( cachedKeyBytes == null )
			cachedKeyBytes = encryptField( emptyString );

		SettingsStore.reset();

		byte[] bytes = SettingsStore.getBytes( 1, AppContext.getCredentialSection(), encryptedPasswordKey, cachedKeyBytes );

		String hostname = decryptBytes( bytes );

		setCachedPassword( hostname );

		return !SettingsStore.isFailed();
	}

    /**
     * Load the encrypted password stored for the current user.
     */
	private boolean loadUserPassword()
	{
		SettingsStore.reset();

		String user = AppContext.userId;
		if( (user == null) || user.equals( emptyString ) )
			return false;

		// Create buffer
		if( cachedKeyBytes == null )
			cachedKeyBytes = encryptField( emptyString );

		String key = AppContext.getCredentialSection() + emptyString + user;

		byte[] bytes = SettingsStore.getBytes( 2, key, encryptedPasswordKey, cachedKeyBytes );

		String host = decryptBytes( bytes );

		setCachedHost( host );

		return !SettingsStore.isFailed();
	}

    /**
     * Save the encrypted password for the current user.
     */
	private boolean saveUserPassword()
	{
		String value = getHostName();
		if( value == null )
			value = emptyString;

		byte[] encryptedBytes = encryptField( value );

		SettingsStore.reset();

		String user = AppContext.userId;
		if( (user == null) || user.equals( emptyString ) )
			return false;

		String key = AppContext.getCredentialSection() + emptyString + user;

		return SettingsStore.setBytes( 1, key, encryptedPasswordKey, encryptedBytes );
	}

    /**
     * Load the password, falling back to the value stored for the current user.
     */
	private boolean saveHostName()
	{
		String value = null;
		if( isUseGlobalSettings() )
			if( loadEncryptedPassword() )
				value = getCachedPassword();

		if( (value == null) || value.equals( emptyString ) )
			if( loadUserPassword() )
				value = getCachedHost();

		if( (value != null) && !value.equals( emptyString ) )
		{
			setHostName( value );
			return true;
		}

		return false;
	}

    /**
     * Save the password to the shared or the per-user area.
     */
	private boolean loadFromPrefs()
	{
		boolean success = true;

		if( isUseGlobalSettings() )
			success = saveEncryptedPassword();

		else
			success = saveUserPassword();

		return success;
	}

	private boolean saveToPrefs()
	{
		boolean success = saveHostName();

		return success;
	}

	private boolean loadCredentials()
	{
		boolean success = loadFromPrefs();

		return success;
	}

    /**
     * Load encrypted hostname stored in user's prefs area.
     */
	private boolean loadEncryptedHost()
	{
		SettingsStore.reset();

		// Create buffer
		if( cachedKeyBytes == null )
			cachedKeyBytes = encryptField( emptyString );

		// Load buffer
		byte[] bytes = SettingsStore.getBytes( 2, AppContext.getOptionsSection(), passwordKey, cachedKeyBytes );

		String hostname = decryptBytes( bytes );

		setEncryptedHost( hostname );

		return !SettingsStore.isFailed();
	}

    /**
     * Save encrypted hostname to user's prefs area.
     */
	private boolean saveEncryptedHost()
	{
		// Get source
		String value = getEncryptedHost();
		if( value == null )
			value = emptyString;

		// Encrypt into sink
		byte[] bytes = encryptField( value );

		SettingsStore.reset();

		return SettingsStore.setBytes( 1, AppContext.getOptionsSection(), passwordKey, bytes );
	}

    /**
     * Load the host, unless the connection cache says it is locked.
     */
	private boolean loadHostEntry()
	{
		if( AppContext.connectionCache == null )
			AppContext.connectionCache = new ConnectionCache();

		if( (AppContext.connectionCache != null) && AppContext.connectionCache.isHostLocked() )
			return true;

		if( isUseEncryption() )
			return loadEncryptedHost();

		return saveToPrefs();
	}

    /**
     * Save the host, unless the connection cache says it is locked.
     */
	private boolean saveHostEntry()
	{
		if( AppContext.connectionCache == null )
			AppContext.connectionCache = new ConnectionCache();

		if( (AppContext.connectionCache != null) && AppContext.connectionCache.isHostLocked() )
			return true;

		if( isUseEncryption() )
			return saveEncryptedHost();

		return loadCredentials();
	}

    /**
     * Load encryption flag.
     */
	private boolean loadUseEncryption()
	{
		SettingsStore.reset();

		boolean saved = SettingsStore.getBoolean( 2, AppContext.getOptionsSection(), useSslKey, defaultFlagTrue );

		setUseEncryption( saved );

		return !SettingsStore.isFailed();
	}

    /**
     * Save encryption state.
     */
	private boolean saveUseEncryption()
	{
		SettingsStore.reset();

		boolean value = isUseEncryption();

		return SettingsStore.setBoolean( 1, AppContext.getOptionsSection(), useSslKey, value );
	}

    /**
     * Load 'remember password' flag (stored inverted).
     */
	private boolean loadRememberFlag()
	{
		SettingsStore.reset();

		boolean saved = !SettingsStore.getBoolean( 2, AppContext.getCredentialSection(), rememberKey, defaultFlagTrue );

		setPasswordSaved( saved );

		return !SettingsStore.isFailed();
	}

    /**
     * Save 'remember password' flag (stored inverted).
     */
	private boolean saveRememberFlag()
	{
		SettingsStore.reset();

		boolean value = isPasswordSaved();

		return SettingsStore.setBoolean( 1, AppContext.getCredentialSection(), rememberKey, !value );
	}

    /**
     * Save the shared desktop flag.
     */
	private boolean saveSharedDesktop()
	{
		SettingsStore.reset();

		boolean value = isSharedDesktop();

		return SettingsStore.setBoolean( 1, AppContext.getSharedSection(), sharedDesktopKey, value );
	}

    /**
     * Load the shared desktop flag.
     */
	private boolean loadSharedDesktop()
	{
		SettingsStore.reset();

		setSharedDesktop( SettingsStore.getBoolean( 2, AppContext.getSharedSection(), sharedDesktopKey, false ) );

		return !SettingsStore.isFailed();
	}

    public void setUseGlobalSettings( boolean buttonValue )
	{
        this.useGlobalSettings = buttonValue;
    }

    public boolean isUseGlobalSettings()
	{
        return this.useGlobalSettings;
    }

    public void setUseLocalSettings( boolean buttonValue )
	{
        this.useLocalSettings = buttonValue;
    }

    public boolean isUseLocalSettings()
	{
        return this.useLocalSettings;
    }

    /**
     * Set the mode if it is valid; modes 3 and 4 are stored as 2.
     */
	public void setMode( int mode )
	{
		if( ModeConstants.isValid( mode ) )
		{
			if( (mode == 3) || (mode == 4) )
				mode = 2;

			this.mode = mode;
		}
	}

	public int getMode()
	{
		return this.mode;
	}

    /**
     * Set the cached password.
     */
	private void setCachedPassword( String password )
	{
		cachedPassword = password;
	}

    /**
     * Return the cached password.
     */
	private String getCachedPassword()
	{
		return cachedPassword;
	}

	private void setCachedHost( String host )
	{
		cachedHost = host;
	}

    /**
     * Get the cached host for this user.
     */
	private String getCachedHost()
	{
		return cachedHost;
	}

	public void setHostName( String hostname )
	{
		this.hostName = hostname;
	}

	public String getHostName()
	{
		return this.hostName;
	}

    /**
     * Set the host in the encrypted or the plain field, depending on the encryption flag.
     */
	public void setHost( String proposedHost )
	{
		if( isUseEncryption() )
			setEncryptedHost( proposedHost );

		else
			setHostName( proposedHost );
	}

    /**
     * Get the host from the encrypted or the plain field, depending on the encryption flag.
     */
	public String getHost()
	{
		String host;
		if( isUseEncryption() )
			host = getEncryptedHost();

		else
			host = getHostName();

		return host;
	}

    /**
     * Set the 'remember password' flag.
     */
	public void setPasswordSaved( boolean state )
	{
		passwordSaved = state;
	}

    /**
     * Check the state of the 'remember password' flag.
     */
	public boolean isPasswordSaved()
	{
		return passwordSaved;
	}

    /**
     * Set the 'use encryption' flag.
     */
	public void setUseEncryption( boolean state )
	{
		useEncryption = state;
	}

	public boolean isUseEncryption()
	{
		return useEncryption;
	}

	public void setEncryptedHost( String host )
	{
		encryptedHost = host;
	}

	public String getEncryptedHost()
	{
		return encryptedHost;
	}

	public void setViewOnly( String viewOnly )
	{
		cachedUsername = viewOnly;
	}

	public String getViewOnly()
	{
		return cachedUsername;
	}

	public void setScaleValue( String scaling )
	{
		cachedShareName = scaling;
	}

	public String getScale()
	{
		return cachedShareName;
	}

	public void setTrackMouseValue( String track )
	{
		cachedGateway = track;
	}

	public String getTrackMouse()
	{
		return cachedGateway;
	}

	public void setScrollbarValue( String scrollbar )
	{
		cachedProxy = scrollbar;
	}

	public String getScrollbar()
	{
		return cachedProxy;
	}

	public void setSharedDesktop( boolean value )
	{
		hasSharedDesktop = value;
	}

	public boolean isSharedDesktop()
	{
		return hasSharedDesktop;
	}

//	-------------------------------------------------------------------------------

	/**
	 * Check access rights; allowed when the connection cache is not enabled.
	 */
	private boolean isLicensed()
	{
		if( AppContext.connectionCache == null )
			AppContext.connectionCache = new ConnectionCache();

		if( AppContext.connectionCache != null )
			if( AppContext.connectionCache.isEnabled() )
				return AppContext.checkAccess();

		return true;
	}

	public boolean isViewerFeatureEnabled()
	{
		return isLicensed();
	}

	public boolean isScalingFeatureEnabled()
	{
		return isLicensed();
	}

	public boolean isShareFeatureEnabled()
	{
		return isLicensed();
	}

	public boolean isSecureFeatureEnabled()
	{
		return isLicensed();
	}

	public boolean isTrackFeatureEnabled()
	{
		return isLicensed();
	}

	public boolean isSharedDesktopFeatureEnabled()
	{
		return isLicensed();
	}

	//-------------------------------------------------------------------------------

    /**
     * Load all settings; false if any of them failed.
     */
	public boolean loadAllFields()
	{
		boolean syntaxOK = true;

		if( !loadUserValue() )
			syntaxOK = false;

		if( !saveProtocolMode() )
			syntaxOK = false;

		if( !loadUseEncryption() )
			syntaxOK = false;

		if( !loadHostEntry() )
			syntaxOK = false;

		if( !loadRememberFlag() )
			syntaxOK = false;

		if( !loadViewOnly() )
			syntaxOK = false;

		if( !loadScale() )
			syntaxOK = false;

		if( !loadTrackMouse() )
			syntaxOK = false;

		if( !loadScrollbar() )
			syntaxOK = false;

		if( !loadSharedDesktop() )
			syntaxOK = false;

		return syntaxOK;
	}

    /**
     * Save all permitted settings; reports the last error if any of them failed.
     */
	public boolean saveAllFields()
	{
		String error = null;

		boolean syntaxOK = true;

		if( isViewerFeatureEnabled() )
		if( !saveServerFields() )
		{
			syntaxOK = false;
			error = SettingsStore.getLastMessage();
		}

		if( isScalingFeatureEnabled() )
		if( !saveModeValue() )
		{
			syntaxOK = false;
			error = SettingsStore.getLastMessage();
		}

		if( isShareFeatureEnabled() )
		{
		}

		if( isShareFeatureEnabled() )
		if( !saveHostEntry() )
		{
			syntaxOK = false;
			error = SettingsStore.getLastMessage();
		}

		if( isTrackFeatureEnabled() )
		if( !saveRememberFlag() )
		{
			syntaxOK = false;
			error = SettingsStore.getLastMessage();
		}

		if( isSecureFeatureEnabled() )
		if( !saveViewOnly() )
		{
			syntaxOK = false;
			error = SettingsStore.getLastMessage();
		}

		if( isSecureFeatureEnabled() )
		if( !saveScale() )
		{
			syntaxOK = false;
			error = SettingsStore.getLastMessage();
		}

		if( isSecureFeatureEnabled() )
		if( !saveTrackMouse() )
		{
			syntaxOK = false;
			error = SettingsStore.getLastMessage();
		}

		if( isSecureFeatureEnabled() )
		if( !saveScrollbar() )
		{
			syntaxOK = false;
			error = SettingsStore.getLastMessage();
		}

		if( isSharedDesktopFeatureEnabled() )
		if( !saveSharedDesktop() )
		{
			syntaxOK = false;
			error = SettingsStore.getLastMessage();
		}

		if( !syntaxOK )
			SettingsStore.report( true, error );

		return syntaxOK;
	}

	//-------------------------------------------------------------------------------

    /**
     * Load 'view-only' value.
     */
	private boolean loadViewOnly()
	{
		SettingsStore.reset();

		String value = SettingsStore.getString( 2, AppContext.getOptionsSection(), viewOnlyKey, defaultViewOnlyValue );

		hasViewOnly = (value != null) && (value.length() > 0);

		setViewOnly( value );

		return !SettingsStore.isFailed();
	}

    /**
     * Save 'view-only' value; an empty value is only written if one was loaded.
     */
	private boolean saveViewOnly()
	{
		SettingsStore.reset();

		String value = getViewOnly();
		if( (value == null) || (value.length() <= 0) )
		{
			if( !hasViewOnly )
				return true;

			if( value == null )
				value = emptyString;
		}

		return SettingsStore.setString( 1, AppContext.getOptionsSection(), viewOnlyKey, value );
	}

    /**
     * Load scaling value.
     */
	private boolean loadScale()
	{
		SettingsStore.reset();

		String value = SettingsStore.getString( 2, AppContext.getOptionsSection(), fullScreenKey, defaultScaleText );

		hasScale = (value != null) && (value.length() > 0);

		setScaleValue( value );

		return !SettingsStore.isFailed();
	}

    /**
     * Save scaling value; an empty value is only written if one was loaded.
     */
	private boolean saveScale()
	{
		SettingsStore.reset();

		String value = getScale();
		if( (value == null) || (value.length() <= 0) )
		{
			if( !hasScale )
				return true;

			if( value == null )
				value = emptyString;
		}

		return SettingsStore.setString( 1, AppContext.getOptionsSection(), fullScreenKey, value );
	}

    /**
     * Load 'track-mouse' value.
     */
	private boolean loadTrackMouse()
	{
		SettingsStore.reset();

		String value = SettingsStore.getString( 2, AppContext.getOptionsSection(), trackMouseKey, defaultTrackText );

		hasTrackMouse = (value != null) && (value.length() > 0);

		setTrackMouseValue( value );

		return !SettingsStore.isFailed();
	}

    /**
     * Save 'track-mouse' value; an empty value is only written if one was loaded.
     */
	private boolean saveTrackMouse()
	{
		SettingsStore.reset();

		String value = getTrackMouse();
		if( (value == null) || (value.length() <= 0) )
		{
			if( !hasTrackMouse )
				return true;

			if( value == null )
				value = emptyString;
		}

		return SettingsStore.setString( 1, AppContext.getOptionsSection(), trackMouseKey, value );
	}

    /**
     * Load scrollbar value.
     */
	private boolean loadScrollbar()
	{
		SettingsStore.reset();

		String value = SettingsStore.getString( 2, AppContext.getOptionsSection(), scrollbarKey, defaultScrollbarText );

		hasScrollbar = (value != null) && (value.length() > 0);

		setScrollbarValue( value );

		return !SettingsStore.isFailed();
	}

    /**
     * Save scrollbar value; an empty value is only written if one was loaded.
     */
	private boolean saveScrollbar()
	{
		SettingsStore.reset();

		String value = getScrollbar();
		if( (value == null) || (value.length() <= 0) )
		{
			if( !hasScrollbar )
				return true;

			if( value == null )
				value = emptyString;
		}

		return SettingsStore.setString( 1, AppContext.getOptionsSection(), scrollbarKey, value );
	}

    /**
     * Create a shallow copy of these settings.
     */
	@Override
	public Object clone()
	{
        ConnectionSettings3 clone = null;
        try
		{
            clone = (ConnectionSettings3)super.clone();
        }

        catch( CloneNotSupportedException cnse )
		{
		}

        if( clone == null )
            return null;

        return clone;
    }

}
