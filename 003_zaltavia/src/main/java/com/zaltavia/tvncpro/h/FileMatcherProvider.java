package com.zaltavia.tvncpro.h;

/*
 *  +--------------------------------------------------+
 *  |           File Constraint Filter Provider Class Specification  |
 *  +--------------------------------------------------+
 */


interface FileMatcherProvider
{
    
    /*
     *  +---------------------------+
     *  |  Public Interface Methods     |
     *  +---------------------------+
     */


	/**
	 * Get the file constraint filter.
	 * 
	 * @return the filter object.
	 */
    FileMatcher getMatcher();
    
    
};
