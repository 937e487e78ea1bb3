package com.zaltavia.tvncpro.h;

class NameConstraint implements FileMatcherProvider
{
    final int CONTAINS = 0;
    final int EQUALS = 1;
    final int STARTS_WITH = 2;
    final int ENDS_WITH = 3;

    protected String pattern;
    protected int matchMode;
    protected boolean ignoreCase;

    NameConstraint( String pattern, int matchMode, boolean ignoreCase )
    {
        this.pattern = pattern;
        this.matchMode = matchMode;
        this.ignoreCase = ignoreCase;
    }

    @Override
    public FileMatcher getMatcher()
    {
        return new NameFilter( this, pattern, matchMode, ignoreCase );
    }
}
