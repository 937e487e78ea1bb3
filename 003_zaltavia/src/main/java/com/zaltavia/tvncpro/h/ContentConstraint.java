package com.zaltavia.tvncpro.h;

class ContentConstraint implements FileMatcherProvider
{
    protected String searchText;
    protected boolean ignoreCase;

    ContentConstraint( String searchText, boolean ignoreCase )
    {
        this.searchText = searchText;
        this.ignoreCase = ignoreCase;
    }

    @Override
    public FileMatcher getMatcher()
    {
        return new ContentFilter( this, searchText, ignoreCase );
    }
}
