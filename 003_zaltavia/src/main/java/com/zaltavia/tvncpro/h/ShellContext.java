package com.zaltavia.tvncpro.h;

import java.awt.Color;
import java.awt.Component;
import java.io.File;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.UIManager;

/**
 * The file selection dialog behind FileChooserButton: a file chooser
 * with the registered filters, their file view and the chosen filter.
 */
public class ShellContext
{
    /* Filters every dialog offers; FileTypeView takes names and icons from them */
    private static final Vector<FileFilterBase> filters = new Vector<FileFilterBase>();

    static
    {
        filters.add( new PrimaryFileFilter() );
        filters.add( new SecondaryFileFilter() );
    }

    private JFileChooser chooser = null;
    private FileFilterBase fileFilter = null;
    private File selectedFile = null;


    public ShellContext()
    {
    }


    /** 
     * Shows the dialog and waits for the user.
     * @param mode FileChooserButton.SELECT_FILES, SELECT_DIRECTORIES or SELECT_BOTH.
     * @return the path of the approved file, or null.
     */
    public String showDialog( Component parent, Color backgroundColor, int mode, String title )
    {
        chooser = new JFileChooser();
        chooser.setFileSelectionMode( mode - FileChooserButton.SELECT_FILES );
        if ( title != null )
            chooser.setDialogTitle( title );
        if ( backgroundColor != null )
            chooser.setBackground( backgroundColor );
        chooser.setFileView( new FileTypeView( this ) );
        new FilterRegistry( this ).install( chooser );
        if ( fileFilter != null )
            chooser.setFileFilter( fileFilter );
        selectedFile = null;
        if ( chooser.showDialog( parent, null ) != JFileChooser.APPROVE_OPTION || selectedFile == null )
            return null;
        return selectedFile.getPath();
    }


    public void setFileFilter( FileFilterBase ff )
    {
        fileFilter = ff;
        if ( chooser != null && ff != null )
            chooser.setFileFilter( ff );
    }


    public FileFilterBase getFileFilter()
    {
        if ( chooser != null && chooser.getFileFilter() instanceof FileFilterBase )
            return (FileFilterBase) chooser.getFileFilter();
        return fileFilter;
    }


    public static Vector<FileFilterBase> getFilters()
    {
        return filters;
    }


    public static Icon getRootIcon()
    {
        return UIManager.getIcon( "FileView.hardDriveIcon" );
    }


    public static Icon getSystemIcon( ShellContext owner, File f )
    {
        return owner.chooser.getFileSystemView().getSystemIcon( f );
    }


    static void setSelectedFile( ShellContext owner, File f )
    {
        owner.selectedFile = f;
    }
}
