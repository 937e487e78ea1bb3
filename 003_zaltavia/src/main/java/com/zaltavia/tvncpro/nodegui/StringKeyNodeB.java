/*
 * Builds nodeName once during class initialization by XORing each character of a literal with one
 * of five values chosen by index modulo 5, then interning it. Each instance passes that name to
 * LookupTable and sets category 2.
 */
package com.zaltavia.tvncpro.nodegui;

public final class StringKeyNodeB  
extends LookupTable
{
    public static final String nodeName;
    
    static
    {
        String value = "";
        StringBuffer sb = new StringBuffer (value);
        for (int ix2=0; ix2<sb.length (); ix2++)
        {
            char ch = sb.charAt (ix2);
            switch ((ix2 % 5))
            {
            case 0: ch ^= '@'; break;
            case 1: ch ^= '['; break;
            case 2: ch ^= 'e'; break;
            case 3: ch ^= 0x10; break;
            default: ch ^= 0x05; break;
            }
            sb.setCharAt (ix2, ch);
        }
        nodeName = sb.toString ().intern ();
    }
    
    public StringKeyNodeB ()
    {
        super (nodeName);  
        setCategory (2);
    }
    
    public static String getNodeName ()
    {
        return nodeName;
    }
}
