package com.zaltavia.tvncpro.h;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

class SelectedFileListener implements PropertyChangeListener
{
    

    /*
     *  +------------------+
     *  |  Private Members |
     *  +------------------+
     */

    
    private final static String selectedFileProperty
        = "SelectedFileChangedProperty";



    
    /*
     *  +-------------------+
     *  |  Class Members    |
     *  +-------------------+
     */

    
    final FilterRegistry host;
    final ShellContext context;


    
    /** 
     * Construct selected file listener.
     */
    SelectedFileListener( FilterRegistry host, ShellContext context )
    {
        this.host = host;
        this.context = context;
    }
    
    
    
    /*
     *  +----------------------+
     *  |  Public Methods      |
     *  +----------------------+
     */
    
    
    /** 
     * Called when the file selection event is triggered.
     */
    @Override
    public void propertyChange( PropertyChangeEvent ev )
    {
        // Verify property change event is selected file
        try
        {
            if ( !ev.getPropertyName().equals( selectedFileProperty ) )
                return;
    
            // Set selected file
            ShellContext.setSelectedFile( host.owner, (File) ev.getNewValue() );
        }
        
        // Just in case the object is lost and invoked
        catch ( NullPointerException ignoreThis )
        {
        }
        catch ( ClassCastException ignoreThis )
        {
        }
    }
    
    
    
    /*
     *  +-----------------------+
     *  |  Private Methods      |
     *  +-----------------------+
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
                case 0: key = 28; break;
                case 1: key = 104; break;
                case 2: key = 14; break;
                case 3: key = 121; break;
                default: key = 23; break;
            }
            chars[i] = (char) ( chars[i] ^ key );
        }
        return new String( chars ).intern();
    }
    
}
