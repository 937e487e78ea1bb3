package com.zaltavia.tvncpro.h;

import java.io.File;

/*
 *  +--------------------------------------------------+
 *  |           Scan Callback Interface Class Specification  |
 *  +--------------------------------------------------+
 */


interface ScanCallback
{
    
    /*
     *  +---------------------------+
     *  |  Public Interface Methods     |
     *  +---------------------------+
     */


    boolean shouldContinue
    (
        FileMatcher ff, File f, 
        long bytesRead, long fileLength
    );
    
    
};
