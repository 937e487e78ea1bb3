/*
 * Builds keyLabel once during class initialization by XORing each character of a literal with one
 * of five characters chosen by index modulo 5, then interning it. Every instance hands that label
 * to LookupTable and sets category 2.
 */
package com.zaltavia.tvncpro.nodegui;

public final class StringKeyNodeA  
extends LookupTable
{
    public static final String keyLabel;
    
    static
    {
        String value = "";
        StringBuffer sb = new StringBuffer (value);
        for (int ix2=0; ix2<sb.length (); ix2++)
        {
            char ch = sb.charAt (ix2);
            switch ((ix2 % 5))
            {
            case 0: ch ^= 'h'; break;
            case 1: ch ^= 'D'; break;
            case 2: ch ^= '\''; break;
            case 3: ch ^= 'T'; break;
            default: ch ^= 'x'; break;
            }
            sb.setCharAt (ix2, ch);
        }
        keyLabel = sb.toString ().intern ();
    }
    
    public StringKeyNodeA ()
    {
        super (keyLabel);  
        setCategory (2);
    }
    
    public static String getKeyLabel ()
    {
        return keyLabel;
    }
}
