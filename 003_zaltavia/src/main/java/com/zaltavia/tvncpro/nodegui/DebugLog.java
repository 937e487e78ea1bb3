/*
 * Static debug switch. log forwards text to ErrorReporter with code 0 only while enabled, turning
 * null into an empty string. logError always writes to standard error, and flush flushes that
 * stream.
 */
package com.zaltavia.tvncpro.nodegui;

public final class DebugLog { private DebugLog(){}

    private static boolean enabled = false;

    public static boolean isEnabled(){return enabled;}

    public static void setEnabled(boolean p_enabled){enabled = p_enabled;}

    public static void log(String p_string){  if(!enabled) {return;}

        if(p_string==null) {p_string = "";}

        ErrorReporter.report(0, p_string);
        }

    public static void logError(String p_string){

        System.err.println(p_string);
    }

    public static void flush() {
        System.err.flush();
    }
}
