/*
 * LoginSession subtype that passes its ValidationGroup's name as the first superclass argument and
 * keeps the group itself as owner.
 */
package com.zaltavia.tvncpro.nodegui;

public class ScopedOption extends LoginSession
{


    final ValidationGroup owner;


    public ScopedOption( final ValidationGroup m, final String name, final boolean checked, final ActivityControl source )
    {
        super( m.name, name, checked, source );

        this.owner = m;
    }


}
