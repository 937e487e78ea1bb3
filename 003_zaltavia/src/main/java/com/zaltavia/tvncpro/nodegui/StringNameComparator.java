/*
 * Orders BaseDialog2 objects by their display text, treating a null text as empty so that it sorts
 * first. A null argument or one that is not a BaseDialog2 yields -1 instead of an exception.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.Comparator;

final class StringNameComparator
implements Comparator
{
    @Override
    public int compare (Object obj1, Object obj2)
    {
        String s1 = null;
        String s2 = null;
        try
        {
            s1 = ((BaseDialog2)obj1).getDisplayText();
            s2 = ((BaseDialog2)obj2).getDisplayText();
            if (s1 == null)
                s1 = "";
            if (s2 == null)
                s2 = "";
            return s1.compareTo (s2);
        }
        catch (ClassCastException exc) 
        { 
        }
        catch (NullPointerException exc2)
        {
        }
        // Reached only after a ClassCastException or NullPointerException, whichever argument
        // caused it.
        return -1;      
    }
}
