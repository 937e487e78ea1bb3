package com.zaltavia.tvncpro.h;

import java.io.File;

public class SecondaryFileFilter extends FileFilterBase
{
 
    /*
     *  +------------------+
     *  |  Public Members  |
     *  +------------------+
     */
    
    
    public final static String extension
        = "txt";
    
    
    
    /*
     *  +----------------------+
     *  |  Private Members     |
     *  +----------------------+
     */


    private final static String secondaryExtension
        = "text";

    

    private final static String description
        = "Text files (*.txt)";

    
    private final static String typeDescription
        = "Text file";
    
    private final static String displayName
        = "Text document";



    
    /*
     *  +---------------------------+
     *  |  Public Class Methods     |
     *  +---------------------------+
     */

    
    
    
    /** 
     * Construct a new Secondary Filter.
     */
    public SecondaryFileFilter()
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
        return fileExtension.equals( getExtension() );
    }
    
    
    
    /** 
     * Called to get the file type description.
     * @return returns the type description.
     */
     @Override
     public String getTypeDescription()
     {
         return typeDescription;
     }

     
     
     /** 
      * Called to get the file display name.
      * @return returns the display name.
      */
      @Override
      public String getFileDescription()
      {
          return displayName;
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
                case 0: key = 95; break;
                case 1: key = 36; break;
                case 2: key = 10; break;
                case 3: key = 53; break;
                default: key = 21; break;
            }
            chars[i] = (char) ( chars[i] ^ key );
        }
        return new String( chars ).intern();
    }
    
}
