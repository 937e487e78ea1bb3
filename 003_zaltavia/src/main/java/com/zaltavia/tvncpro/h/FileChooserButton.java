package com.zaltavia.tvncpro.h;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A file chooser button.
 */

public final class FileChooserButton extends JButton
{
    
    /*
     *  +----------------------+
     *  |   Public Members     |
     *  +----------------------+
     */
    
    
    /** 
     * Indicates only file selection only.
     */
    public final static int SELECT_FILES = 1;
    
    /** 
     * Indicates only directory selection only.
     */
    public final static int SELECT_DIRECTORIES = 2;
    
    /** 
     * Indicates both file and directory.
     */
    public final static int SELECT_BOTH =
        (SELECT_FILES | SELECT_DIRECTORIES);


    
    /*
     *  +---------------------------+
     *  |  Bean Properties Members |
     *  +--------------------------+
     */

    
    private String selectedPath = null;

    
    
    /*
     *  +----------------------+
     *  |   Private Members    |
     *  +----------------------+
     */
    
    
    /* Serialization ID */
    static final long serialVersionUID = 7363577749860938756L;

    /* File chooser instance */
    private ShellContext chooser = null;
    
    /* Dialog title */
    private String dialogTitle = null;


    private FileFilterBase fileFilter = null;
    
    
    
    /*
     *  +--------------------------------+
     *  |  Bean Constructor              |
     *  +--------------------------------+
     */

    
    /** 
     * Construct file chooser button.
     */
    public FileChooserButton()
    {
        super();
    }
    

    /** 
     * Construct file chooser button provided icon for the
     * button face.
     * 
     */
    public FileChooserButton( Icon icon )
    {
        super( icon );
    }

    
    /** 
     * Construct file chooser button provided the text displayed
     * on the face of the button.
     * 
     */
    public FileChooserButton( String text )
    {
        super( text );
    }

    
    /** 
     * Construct file chooser button provided an action.
     * 
     */
    public FileChooserButton( Action a )
    {
        super( a );
    }


    /** 
     * Construct file chooser button provided the text displayed
     * on the face of the button and an icon.
     * 
     */
    public FileChooserButton( String text, Icon icon )
    {
        super( text, icon );
    }

    
    
    
    /*
     *  +-------------------------------+
     *  |  Public Programmatic Methods  |
     *  +-------------------------------+
     */

      
    /** 
     * Called when it is time to display the file selection dialog.
     * @param parent The parent component to be used as the dialog owner.
     * @param backgroundColor The dialog background color.
     * @param mode The selection mode.
     * @param approveButtonText The dialog title, or null to keep
     * the current one.
     * @return returns true if the file was approved.
     */
     public boolean showDialog
     (
        Component parent, Color backgroundColor,
        int mode,
        String approveButtonText
    )
    {
        // Set dialog title if provided
        if ( approveButtonText != null )
            setDialogTitle( approveButtonText );

        String title = getDialogTitle(); 
            
        // Create file dialog
        chooser = new ShellContext();
        
        // If selecting files or directories only
        if ( mode == SELECT_FILES || mode == SELECT_DIRECTORIES )
        {
            mode = (mode == SELECT_FILES) ?
                SELECT_FILES : SELECT_DIRECTORIES;
        }
        else if ( mode == SELECT_BOTH )
            mode = SELECT_BOTH;
        else
            mode = SELECT_FILES;

        // Set the file filter
        chooser.setFileFilter( fileFilter );
        
        // Show the dialog
        selectedPath = chooser.showDialog( 
            parent, backgroundColor,
            mode, title 
        );
        
        // Return result
        return ( selectedPath != null && selectedPath.length() > 0 );
    }

     
     
    /** 
     * Called when it is time to display the file selection dialog
     * using the current dialog title.
     * 
     * @return returns true if the file was approved.
     */
     public boolean showDialog( int mode )
     {
        return showDialog( null, null, mode, null );
     }

     
    /** 
     * Called when it is time to display the file selection dialog.
     * 
     * @param approveButtonText The dialog title.
     * Null to keep the current one.
     * @return returns true if the file was approved.
     */
     public boolean showDialog( int mode, String approveButtonText )
     {
        return showDialog( null, null, mode, approveButtonText );
     }
 

          
    /** 
     * Called to show the file selection dialog for files.
     * @return Returns true if the file was selected.
     */
    public boolean showDialog()
    {
        return showDialog( null, null, 
            SELECT_FILES, null );
    }


    
    /*
     *  +---------------------------+
     *  |  Public Property Accessors|
     *  +---------------------------+
     */


    
    /** 
     * Called to get the full path and file name selected by the
     * user.
     * @return Returns the full path and file name selected by the
     * user.
     */
    public String getSelectedPath()
    {
        return selectedPath;
    }

    
    
    /** 
     * Called to set the file selector dialog title name.
     * @param title The file selector dialog title name.
     */
    public void setDialogTitle( String title )
    {
        dialogTitle = title;
    }


    
    /** 
     * Called to get the file selector dialog title name.
     * @return Returns the file selector dialog title name.
     */
    public String getDialogTitle()
    {
        return dialogTitle;
    }
    
    
    /** 
     * Called to set the file selector file filter.
     * @param ff The file selector file filter.
     */
    public void setFileFilter( FileFilterBase ff )
    {
        fileFilter = ff;
        
        // If chooser instantiated, update filter
        if ( chooser != null )
            chooser.setFileFilter( ff );
    }


    
    /** 
     * Called to get the file selector file filter.
     * @return Returns the file selector file filter.
     */
    public FileFilterBase getFileFilter()
    {
        if ( chooser == null )
            return fileFilter;
        else
            return chooser.getFileFilter();
    }

}
