package com.zaltavia.tvncpro.h;

import java.io.File;

public class PrimaryFileFilter extends FileFilterBase
{
 
    /*
     *  +------------------+
     *  |  Public Members  |
     *  +------------------+
     */
    
    
    public final static String extension
        = "jpg";
    
    
    public final static String secondaryExtension
        = "jpeg";

    
    
    /*
     *  +----------------------+
     *  |  Private Members     |
     *  +----------------------+
     */

    
    private final static String description
        = "JPEG images (*.jpg)";

    
    private final static String altDescription
        = "JPEG images";


    private final static String fallbackDescription
        = "JPEG image";

    
    
    /*
     *  +---------------------------+
     *  |  Public Class Methods     |
     *  +---------------------------+
     */

    
    
    
    /** 
     * Construct a new Primary Filter.
     */
    public PrimaryFileFilter()
    {
        super();
    }
    
    
    
    
    
    /*
     *  +------------------+
     *  |  Public Methods  |
     *  +------------------+
     */
    

    
    /** 
     * Gets the filter description.
     * @return the filter description.
     */
    @Override
    public String getDescription()
    {
        return description;
    }
    
    
    
    /** 
     * Tests if a file is acceptable.
     * @param f The file in question.
     * @return returns true if the file is acceptable.
     */
    @Override
    public boolean accept( File f )
    {

        // Check input
        if ( f == null )
            return false;

        // Accept if the base filter accepts
        if ( super.accept( f ) )
            return true;

        // Get the extension
        String fileExtension = extensionOf( f );

        // Return if no extension found
        if ( fileExtension == null )
            return false;

        // Return if extension matches required
        return fileExtension.equals( extension );
    }
    
    
    
    /** 
     * Called to get the file type description.
     * @return returns the type description.
     */
     @Override
     public String getTypeDescription()
     {
         return fallbackDescription;
     }


     
     /** 
      * Called to get the file description.
      * @return returns the file description.
      */
      @Override
      public String getFileDescription()
      {
          return fallbackDescription;
      }


     
    /**
     * Get the file extension.
     * @return The file extension.
     */
    @Override
    public String getExtension()
    {
        return extension;
    }

    /**
     * Get the second file extension.
     * @return The second file extension.
     */
    @Override
    public String getSecondaryExtension()
    {
        return secondaryExtension;
    }
    
    
    
    /*
     *  +------------------------+
     *  |  Private Methods       |
     *  +------------------------+
     */
    
    
    /**
     * Decodes an encoded string constant.
     */
    private static String decode( String s )
    {
        char[] chars = s.toCharArray();
        for ( int i = 0; i < chars.length; i++ )
        {
            int key;
            switch ( i % 5 )
            {
                case 0: key = 69; break;
                case 1: key = 51; break;
                case 2: key = 42; break;
                case 3: key = 39; break;
                default: key = 118; break;
            }
            chars[i] = (char) ( chars[i] ^ key );
        }
        return new String( chars ).intern();
    }
    
}
