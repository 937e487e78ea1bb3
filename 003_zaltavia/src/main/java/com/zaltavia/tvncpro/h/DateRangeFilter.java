package com.zaltavia.tvncpro.h;

import java.io.File;

/*
 *  +--------------------------------------------------+
 *  |           DateRangeFilter Class Definition       |
 *  +--------------------------------------------------+
 */

class DateRangeFilter implements FileMatcher
{
    
    /*
     *  +-----------------------+
     *  |  Protected Members    |
     *  +-----------------------+
     */
    
    
    protected long minModified = -1L;
    protected long maxModified = -1L;
    
    
    /*
     *  +-------------------+
     *  |  Class Members    |
     *  +-------------------+
     */
    
    
    final DateConstraint owner;
    
    
    /**
     * Construct date range file filter.
     *
     * @param owner The owning date constraint.
     * @param minModified Minimum modified date range.
     * @param maxModified Maximum modified date range.
     */
    DateRangeFilter 
    (
        DateConstraint owner,
        long minModified,
        long maxModified
    )
    {
        this.owner = owner;
        this.minModified = minModified;
        this.maxModified = maxModified;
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

        
        // Test minimum date
        long fLastModified = f.lastModified();
        if ( minModified >= 0L && fLastModified < minModified )
            return false;
            
        // Test maximum date
        if ( maxModified >= 0 && fLastModified > maxModified )
            return false;

        // Return result
        return true;
    }
    
}
