package com.zaltavia.tvncpro.h;

class DateConstraint implements FileMatcherProvider
{
    protected long minModified;
    protected long maxModified;

    DateConstraint( long minModified, long maxModified )
    {
        this.minModified = minModified;
        this.maxModified = maxModified;
    }

    @Override
    public FileMatcher getMatcher()
    {
        return new DateRangeFilter( this, minModified, maxModified );
    }
}
