package com.zaltavia.tvncpro.h;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/*
 *  +--------------------------------------------------+
 *  |           ContentFilter Class Definition         |
 *  +--------------------------------------------------+
 */

class ContentFilter implements FileMatcher
{
   
    /*
     *  +-----------------------+
     *  |  Protected Members    |
     *  +-----------------------+
     */
    
    
    protected String searchText  = null;
    protected boolean ignoreCase  = true;
    
    
    /*
     *  +-------------------+
     *  |  Class Members    |
     *  +-------------------+
     */
    
    
    final ContentConstraint owner;
    
    
    /**
     * Construct File content filter.
     * @param owner The owning content constraint.
     * @param searchText Text to match.
     * @param ignoreCase true if the search is case insensitive, false
     * otherwise.
     */
    ContentFilter 
    (
        ContentConstraint owner,
        String searchText, 
        boolean ignoreCase
    )
    {
        this.owner = owner;
        this.searchText = searchText;
        this.ignoreCase = ignoreCase;
    }
    
    
    /**
     * Tests if a specified file is matches filter rules.
     * @param f The file to be tested
     * @param cb the scan call back.
     * @return Returns true if and only if
     * <code>f</code> should be included file list;
     * <code>false</code> otherwise.
     * 
     */
    @Override
    public boolean accept( File f, ScanCallback cb )
    {

        // Check input
        if ( f == null || f.isDirectory() )
            return false;

        // Return true if no search text provided (match all)
        if ( searchText == null || searchText.length() == 0 )
            return true;

        boolean result = false;
        long bytesSearched = 0L;
        BufferedInputStream fs = null;

        try
        {
            final int searchChunkSize = 20;

            // Get length and input stream
            long length = f.length();
            fs = new BufferedInputStream( new FileInputStream( f ) );

            // Setup search parameters
            int b = -1;
            int cnt = searchChunkSize;
            byte searchBytes[] = (ignoreCase) ?
                searchText.toLowerCase().getBytes() :
                searchText.getBytes();

            // Create a byte match stream
            ByteMatchStream 
                bms = new ByteMatchStream( this, searchBytes );

            // Byte stream read loop
            while ( ( b = fs.read() ) != -1 )
            {
                // Update total bytes searched
                ++bytesSearched;

                try
                {
                    // If ignore case, convert an ASCII byte to a lower case int (a byte of a multi-byte character stays as it is)
                    if ( ignoreCase && b < 0x80 )
                        b = (int) Character.toLowerCase( (char) b );

                    // Write byte to byte match stream, if match found
                    // this will be thrown and caught below
                    bms.write( b );
                    
                    // If call back available call it
                    if ( cb != null && --cnt <= 0 )
                        if ( !cb.shouldContinue( this, f, bytesSearched, length ) )
                            return false;
                        else
                            cnt = searchChunkSize;
                            
                }
                catch ( IOException ex )
                {
                    throw ex;
                }
            }

        }
        catch ( MatchFoundException allGood )
        {
            result = true;
        }
        
        // Any other failure means no match
        catch ( Throwable ignoreThis )
        {
        }
        
        finally
        {
            // Close file stream
            try
            {
                if ( fs != null )
                    fs.close();
            }  
            catch ( IOException ignoreThis )
            {
            }
            

        }


        // Return result
        return result;
    }
    
}
