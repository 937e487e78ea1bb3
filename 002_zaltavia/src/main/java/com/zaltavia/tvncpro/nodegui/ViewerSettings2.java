package com.zaltavia.tvncpro.nodegui;

import java.io.Serializable;

import com.zaltavia.tvncpro.session2.HostSettings;

public final class ViewerSettings2 implements Cloneable, Serializable {
	
	static final long serialVersionUID = -3884913108870275470L;
	
	private static final boolean legacyMode = false;
	
	private transient boolean running = false;
    
    // Compression
	private int compression = -1;
    
	private HostSettings hostSettings = null;
	
    // Proxy server
	private transient ProxySettings proxySettings = null;
	
    // Enabled state
    private boolean enabled = true;
	
    // Name of the host  
    private String hostName = null;  
    
    // Description of the host
    private String description = null;
    
    private boolean viewOnly = false; 
    
    private LicenseKey extraOptions = null;
    
    private static final boolean strictMode = false; 
    
	private static final boolean defaultEnabled = true;
	
	private final static String labels[] = {
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		"",
	}; // end of array
	
	// -------------------------------------------------------
	
	public ViewerSettings2() { initDefaults(); }
    
	private void initDefaults() {
		if (AppContext.platformDetector == null)
			AppContext.platformDetector = new PlatformDetector();
		int compressionDefault = -1;
		if (AppContext.platformDetector != null) {
			if (AppContext.platformDetector.isKnownPlatformSetA()) {
				compressionDefault = 1;
				setCompression(compressionDefault);
				return;
			}
			if (AppContext.platformDetector.isKnownPlatformSetB())
				compressionDefault = 2;
		}
		setCompression(compressionDefault);
	} // end of method
	
	// -------------------------------------------------------
	
	// ------------  Get & Set Methods -----------------------
	
	// State
    public void setRunning(boolean running) {
    	synchronized (this) {
    		this.running = running;
    	}
    } // end of method

    public boolean isRunning() {
        boolean rc = false;
    	synchronized (this) {
            rc = running;
    	}
        return rc;
    } // end of method
    
    // Compression
	public void setCompression(int compression) {
		if (!CompressionTypes.isValid(compression))  
			return;
		this.compression = compression;
	} // end of method

	public int getCompression() {
		return compression;
	} // end of method
	
	// Settings
	public void setHostSettings(HostSettings settings) { this.hostSettings = settings; }
	
	public HostSettings getHostSettings() { return this.hostSettings; }
	
	// Proxy server
	public void setProxySettings(ProxySettings proxySettings) {
		this.proxySettings = proxySettings;
	} // end of method
	
	public ProxySettings getProxySettings() {
		return this.proxySettings; 
	} // end of method
	
	// Enabled
	public void setEnabled(boolean state) { this.enabled = state; } 
	
	public boolean isEnabled() { return enabled; } 
	
	// Hostname
	public void setHostName(String name) { 
		this.hostName = name; 
	} // end of method
	
	public String getHostName() {
		return hostName;
	} // end of method
	
	// Description
	public void setDescription(String text) { 
		this.description = text; 
	} // end of method
	
	public String getDescription() {
		return description;
	} // end of method
	
	// Viewer Setting
	public void setViewOnly(boolean status) { 
		this.viewOnly = status; 
	} // end of method
	
	public boolean isViewOnly() {
		return viewOnly;
	} // end of method
	
	// Other Special Settings
	public void setExtraOptions(LicenseKey extraOptions) { 
		this.extraOptions = extraOptions; 
	} // end of method
	 
	public LicenseKey getExtraOptions() {
		return extraOptions;
	} // end of method

	// -------------------------------------------------------
	
	public Object clone() {
		ViewerSettings2 settings = null;
		try {
			settings = (ViewerSettings2) super.clone();
			synchronized (this) {
				if (hostSettings != null)
					settings.hostSettings = (HostSettings) hostSettings.clone();
				if (extraOptions != null)
					settings.extraOptions = (LicenseKey) extraOptions.clone();
			}
		} catch (CloneNotSupportedException e) {
			settings = null;
		}
		if (settings == null)
			return null;
		return settings;
	} // end of method
	
	// -------------------------------------------------------
	
	public String toString() {
		String ret = "";
        // Is Running
		ret += isRunning() ? labels[8] : labels[4];
        // Compression
		ret += labels[10] + CompressionTypes.describe(getCompression());
        // Is Enabled 
		ret += labels[11] + (isEnabled() ? labels[6] : labels[0]);
        // Hostname
		String host = getHostName();
		if (host == null ||
			host.length() < 0)
			host = labels[3];
		ret += labels[1] + host;
        // Description
		String description = getDescription();
		if (description == null ||
			description.length() < 0)
		    description = labels[3];
		ret += labels[7] + description;
        // View Only
		ret += labels[9] + (isViewOnly() ? labels[2] : labels[5]);
        ret += " " + extraOptions;
		return ret;
	} // end of method
} // end of class
