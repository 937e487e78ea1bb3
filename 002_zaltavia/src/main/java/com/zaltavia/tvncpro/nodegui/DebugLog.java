package com.zaltavia.tvncpro.nodegui;

public final class DebugLog {

    // Controls whether or not debug logging is enabled
    private static boolean enabled = false;
    
    private DebugLog() 
    {
        // Utility class for debugging; do not instantiate it.
    }
    
    public static boolean isEnabled() 
    {
        return enabled;
    }
    
    public static void setEnabled(boolean debug) {
        enabled = debug;
    }
    
    /* Writes the message at level 0 when logging is enabled; null is written
    as an empty string. */
    public static void log(String message) 
    {
        if(enabled) {
            if(message == null) {
                message = "";
            }
            ErrorReporter.write(0, message);
        }
    }
    
}
