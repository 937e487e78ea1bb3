package com.zaltavia.tvncpro.h;

import java.io.File;

interface FileMatcher
{
    /**
     * Tests if the file matches the filter rules.
     * 
     * @return true if the file matches.
     */
    boolean accept( File f, ScanCallback cb );
}
