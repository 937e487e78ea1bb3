/*
 * Holds one process-wide flag, off at class load, which any caller can set with setEnabled and
 * read with isEnabled.
 */
package com.zaltavia.common.connector;

public final class TraceSwitch 
{
    private static boolean enabled = false;
    
    static
    {
        enabled = false;
    }
    
    public static boolean isEnabled()
    {
        return enabled;
    }
    
    public static void setEnabled(boolean state)
    {
        TraceSwitch.enabled = state;
    }
}
