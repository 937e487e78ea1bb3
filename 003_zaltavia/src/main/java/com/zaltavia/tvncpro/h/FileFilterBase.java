package com.zaltavia.tvncpro.h;

import java.io.File;

import javax.swing.Icon;
import javax.swing.filechooser.FileFilter;

/**
 * Base of the file chooser's filters: a filter names a file type by
 * one or two extensions and gives its descriptions and icon.
 */
public abstract class FileFilterBase extends FileFilter
{

    /** 
     * Accepts the directories, so the user can move between them.
     * @param f The file in question.
     * @return returns true if the file is a directory.
     */
    @Override
    public boolean accept( File f )
    {
        return f != null && f.isDirectory();
    }


    /** 
     * Tests if a file is of this filter's type.
     * @param f The file in question.
     * @return returns true if the file has one of the extensions.
     */
    public boolean matchesType( File f )
    {
        if ( f == null || f.isDirectory() )
            return false;
        String fileExtension = extensionOf( f );
        if ( fileExtension == null )
            return false;
        return fileExtension.equals( getExtension() )
            || fileExtension.equals( getSecondaryExtension() );
    }


    /** 
     * Gets the extension of a file name, in lower case.
     * @return the extension, or null if the name has none.
     */
    protected String extensionOf( File f )
    {
        String name = f.getName();
        int i = name.lastIndexOf( '.' );
        if ( i <= 0 || i >= name.length() - 1 )
            return null;
        return name.substring( i + 1 ).toLowerCase();
    }


    /** 
     * Writes a path with forward slashes and without a trailing one.
     */
    public static String normalizePath( String path )
    {
        String s = path.replace( '\\', '/' );
        while ( s.length() > 1 && s.endsWith( "/" ) )
            s = s.substring( 0, s.length() - 1 );
        return s;
    }


    /** 
     * Gets the icon of files of this type.
     * @return null, for the look and feel's own icon.
     */
    public Icon getIcon()
    {
        return null;
    }


    public abstract String getTypeDescription();

    public abstract String getFileDescription();

    public abstract String getExtension();

    public abstract String getSecondaryExtension();
}
