package com.zaltavia.tvncpro.h;

import java.io.File;

/*
 *  +--------------------------------------------------+
 *  |           NameFilter Class Definition         |
 *  +--------------------------------------------------+
 */

class NameFilter implements FileMatcher
{
    
    /*
     *  +-----------------------+
     *  |  Protected Members    |
     *  +-----------------------+
     */

    protected String pattern = null;
    protected int matchMode = -1;
    protected boolean ignoreCase = true;
    
    
    
    /*
     *  +-------------------+
     *  |  Class Members    |
     *  +-------------------+
     */
    
    
    final NameConstraint owner;
    
    
    
    /**
     * Construct name file filter.
     *
     * @param owner The owning name constraint.
     * @param pattern File name pattern.
     * @param matchMode The match mode.
     * @param ignoreCase Indicates if case should be
     * ignored while matching.
     */
    NameFilter 
    (
        NameConstraint owner,
        String pattern,
        int matchMode,
        boolean ignoreCase
    )
    {
        this.owner = owner;
        this.pattern = pattern;
        this.matchMode = matchMode;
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
        if ( f == null )
            return false;
        
        // Return true if no pattern provided (wild card)
        if ( pattern == null || pattern.length() == 0 )
            return true;

        // Check if match mode is valid
        if ( matchMode < 0 )
            return true;
        
        // Get the file name
        String name = f.getName();

        // If mode is contains
        if ( matchMode == owner.CONTAINS )
        {
            // If ignore case, test case insensitive
            if ( ignoreCase )
            {
                if ( name.toLowerCase()
                    .indexOf( pattern.toLowerCase() ) >= 0 )
                    return true;
                else
                    return false;
            }
            
            // Case sensitive match
            else if ( name.indexOf( pattern ) >= 0 )
                return true;
            else
                return false;
        }
        
        // If matching exactly
        else if ( matchMode == owner.EQUALS )
        {
            // If ignore case, test case insensitive
            if ( ignoreCase )
            {
                if ( name.equalsIgnoreCase( pattern ) )
                    return true;
                else
                    return false;
            }
            
            // Else test case sensitive
            else
            {
                if ( name.equals( pattern ) )
                    return true;
                else
                    return false;
            }
        }
        
        // If starts with, test for starts with
        else if ( matchMode == owner.STARTS_WITH )
        {
            // If ignore case, test case insensitive
            if ( ignoreCase )
            {
                if ( name.toLowerCase()
                    .startsWith( pattern.toLowerCase() ) )
                    return true;
                else
                    return false;
            }
            
            // Else test case sensitive
            else
            {
                if ( name.startsWith( pattern ) )
                    return true;
                else
                    return false;
            }
        }
        
        // If ends with, test for ends with
        else if ( matchMode == owner.ENDS_WITH )
        {
            // If ignore case, test case insensitive
            if ( ignoreCase )
            {
                if ( name.toLowerCase()
                    .endsWith( pattern.toLowerCase() ) )
                    return true;
                else
                    return false;
            }
            
            // Else test case sensitive
            else
            {
                if ( name.endsWith( pattern ) )
                    return true;
                else
                    return false;
            }
        }
        

        // Return match all
        return true;
    }
    
}
