package com.zaltavia.tvncpro.nodegui;

import java.io.File;

public class AltExtensionFileFilter extends BaseFileFilter {
	
	private static final String description = "";
	
	public static final String extension = "";
	
	private static final String legacyExtension = "";
	
	private static final String secondaryExtension = ""; 

	private static final String tertiaryExtension = "";
	
	/**
	 * Returns true if the file is acceptable,
	 * otherwise returns false.
	 * @param f The file object. 
	 * @return True if the file is acceptable.
     */
	@Override
	public boolean accept(File f) {
		if (f == null)
			return false;
		// Accepted by the base filter
		if (super.accept(f))
			return true;
		String extension = extensionOf(f);
		if (extension == null)
			return false;
		return extension.equals(getExtension());
	}
	
	/**
	 * Returns the descriptive text for the filter. 
	 * @return The filter text.
	 */
	@Override
	public String getDescription() {
		return description;
	}
	
	/**
	 * Returns the secondary extension for the filter. 
	 * @return The secondary extension.
	 */
	@Override
	public String getSecondaryExtension() {
		return secondaryExtension;
	}
	
	/**
	 * Returns the tertiary extension for the filter. 
	 * @return The tertiary extension.
	 */
	@Override
	public String getTertiaryExtension() { 
		return tertiaryExtension;
	}
	
	/**
	 * Returns the primary extension for the filter. 
	 * @return The primary extension.
	 */
	@Override
	public String getExtension() { 
		return extension;
	}
	
	/** 
     * Returns the legacy extension for the filter. 
     * @return The legacy extension.
     */
    @Override
    public String getAltExtension() { 
        return legacyExtension;
    }
} // end of class
