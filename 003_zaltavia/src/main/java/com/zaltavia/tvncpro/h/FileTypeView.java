package com.zaltavia.tvncpro.h;

import java.io.File;

import javax.swing.Icon;

/*
 *  +---------------------------------------------------------------+
 *  |           FileTypeView Class Definition         |
 *  +---------------------------------------------------------------+
 */

class FileTypeView extends javax.swing.filechooser.FileView
{
    /*
     *  +----------------------+
     *  |  Class Members       |
     *  +----------------------+
     */

    private static final String rootPath = "/";
    final ShellContext owner;

    /*
     *  +---------------------------+
     *  |  Public Class Methods     |
     *  +---------------------------+
     */

    /**
     * Construct a file type view for the parent file browser,
     * using the registered file filters to generate the icons and
     * descriptions.
     *
     * @param owner The parent file browser.
     */
    public FileTypeView (ShellContext owner)
    {
        super( );
        this.owner = owner;
    }

    /**
     * Compare if the path is equal to the specified one.
     */

    private boolean matchesPath(File f, String path)
    {
        try
        {
            String s = f.getPath();
            s = FileFilterBase.normalizePath(s);
            if (path.equals(s))
                return true;
            else
                return false;
        }

        catch(NullPointerException ignoreThis)
        {

        }

        return false;
    }

    /**
     * Gets the name of the File.
     *
     * @param f The file in question.
     * @return Returns the name to be used when displaying this file.
     */
    @Override
    public String getName(File f)
    {
        return null;
    }

    /**
     * Gets the description of the File.
     *
     * @param f The file in question.
     * @return Returns the description to be used when displaying
     *         this file.
     */
    @Override
    public String getDescription(File f)
    {
        // Check input
        if(f == null)
            return null;

        // Search for file filter with description
        try
        {
            for( int i = 0, sz = ShellContext.getFilters().size(); i < sz; i++)
            {
                Object o = ShellContext.getFilters().get(i);
                if(o instanceof FileFilterBase)
                {
                    FileFilterBase ffb = (FileFilterBase) o;
                    if(ffb.matchesType(f))
                        return ffb.getFileDescription();
                }
            }
        }
        catch ( NullPointerException ignoreThis )
        {
        }
        catch ( ArrayIndexOutOfBoundsException ignoreThis )
        {
        }

        return null;
    }

    /**
     * Gets the type description of the File.
     *
     * @param f The file in question.
     * @return Returns the type description to be used when displaying
     *         this file.
     */
    @Override
    public String getTypeDescription(File f)
    {
        // Check input
        if(f == null)
            return null;

        // Search for file filter with description
        try
        {
            for( int i = 0, sz = ShellContext.getFilters().size(); i < sz; i++)
            {
                Object o = ShellContext.getFilters().get(i);

                if(o instanceof FileFilterBase)
                {
                    FileFilterBase ffb = (FileFilterBase) o;
                    if(ffb.matchesType(f))
                        return ffb.getTypeDescription();
                }
            }
        }
        catch ( NullPointerException ignoreThis )
        {
        }
        catch ( ArrayIndexOutOfBoundsException ignoreThis )
        {
        }
        return null;
    }


    /**
     * Gets the icon of the File.
     *
     * @param f The file in question.
     * @return Returns the icon of the file.
     */
    @Override
    public Icon getIcon(File f)
    {
        try
        {
            // Search for file filter with icon
            for( int i = 0, sz = ShellContext.getFilters().size(); i < sz; i++)
            {
                Object o = ShellContext.getFilters().get(i);
                if(o instanceof FileFilterBase)
                {
                    FileFilterBase filter = (FileFilterBase) o;
                    if(filter.matchesType(f))
                        return filter.getIcon();
                }
            }

            // If the file matches the root path
            if(matchesPath(f, rootPath))
                return ShellContext.getRootIcon();
            else   // Otherwise use the system icon
                return ShellContext.getSystemIcon(owner, f);
        }
        catch ( NullPointerException ignoreThis )
        {
        }
        catch ( ArrayIndexOutOfBoundsException ignoreThis )
        {
        }

        return null;
    }


    /**
     * Returns true if the file (directory) can be traversed.
     */
    @Override
    public Boolean isTraversable(File f)
    {
        return (Boolean) null;
    }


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
                case 0: key = 40; break;
                case 1: key = 118; break;
                case 2: key = 26; break;
                case 3: key = 93; break;
                default: key = 118; break;
            }
            chars[i] = (char) ( chars[i] ^ key );
        }
        return new String( chars ).intern();
    }


}// End of FileTypeView class
