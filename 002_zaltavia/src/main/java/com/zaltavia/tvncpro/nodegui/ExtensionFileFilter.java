package com.zaltavia.tvncpro.nodegui;

import java.io.File;

public class ExtensionFileFilter extends BaseFileFilter {
	
    private static final String description = "";
    
	public static final String extension = "";

	private static final String	secondaryExtension = "";

    public static final String altExtension = "";
       
    private static final String legacyExtension = "";
    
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
        String ext = extensionOf(f);
        if (ext == null)
            return false;
        return ext.equals(extension);
    } // end of method
    
    /**
     * Returns the descriptive text for the filter. 
     * @return The filter text.
     */
    @Override
    public String getDescription() {
       return description;
    } // end of method
    
    /** Returns a secondary extension for a file.
     * @return The secondary extension.
     */
    @Override
    public String getSecondaryExtension() {
        return secondaryExtension;
     } // end of method
    
    /**
     * Returns the same value as the secondary extension.
     * @return The secondary extension.
     */
    @Override
    public String getTertiaryExtension() {
    	return secondaryExtension;
    } // end of method
    
    /**
     * Returns the default file extension for the filter.
     * @return Returns the file extension
     */
    @Override
    public String getExtension() {
    	return extension;
    } // end of method
    
    @Override
    public String getAltExtension() {
		return altExtension;
	} // end of method
	
} // end of class
