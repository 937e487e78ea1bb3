/*
 * Wraps a native Windows library for remote program execution and error-message lookup.
 * loadNativeLibrary should run first; after that, each wrapper calls its native method and turns
 * an UnsatisfiedLinkError into a log line and a fallback result. Log lines go through logError,
 * which prefixes them and passes them to DebugLog. errorCount and NodeState.flowFlag are static
 * state shared with other code: loading bumps the counter, and remote execution reads it to decide
 * whether to toggle the flag.
 */
package com.zaltavia.tvncpro.jni.install;

import com.zaltavia.tvncpro.nodegui.DebugLog;
import com.zaltavia.tvncpro.nodegui.NodeState;

public final class WindowsInstall
    implements InstallResultCodes
{

    private WindowsInstall()
    {
    }

    /**
     * Returns true when System.loadLibrary succeeds and false when it throws UnsatisfiedLinkError;
     * errorFlag only decides whether that failure is logged.
     */
    public static boolean loadNativeLibrary(boolean errorFlag)
    {
        boolean result_sd = true;
        try
        {
            System.loadLibrary(libraryName);
        }
        catch(UnsatisfiedLinkError ule)
        {
            result_sd = false;
            if(errorFlag)
                logError(messages[3] + ule);
        }
        // The counter is bumped whenever flowFlag is set, whether or not loading succeeded.
        if(NodeState.flowFlag)
            errorCount++;
        return result_sd;
    }

    public static native int WindowsRemoteExecProgram(String s, String s1, String s2, String s3, String s4, String s5, String s6, boolean flag);

    public static int remoteExecProgram(String s, String s1, String s2, String s3, String s4, String s5, String s6, boolean flag)
    {
        // The counter is read before the native call, so the toggle below depends on its value on
        // entry.
        int count = errorCount;
        // Equals libraryUnavailable; if linking fails, the catch leaves this as the result.
        int result = -4900;
        try
        {
            result = WindowsRemoteExecProgram(s, s1, s2, s3, s4, s5, s6, flag);
        }
        catch(UnsatisfiedLinkError ule)
        {
            logError(messages[1] + ule);
        }
        // once the counter is set, each call flips the shared flag
        if(count != 0)
            NodeState.flowFlag = !NodeState.flowFlag;
        return result;
    }

    public static native String GetStringErrorMesg();

    /**
     * errorFlag is not consulted: a link failure is always logged and yields null, so callers must
     * handle a null message.
     */
    public static String getErrorMessage(boolean errorFlag)
    {
        try
        {
            return GetStringErrorMesg();
        }
        catch(UnsatisfiedLinkError ule)
        {
            logError(messages[2] + ule);
            return null;
        }
    }

    /**
     * Null messages are dropped; others get the messages[0] prefix.
     */
    private static void logError(String errStr)
    {
        if(errStr != null)
            DebugLog.log(messages[0] + errStr);
    }

    // Strings are stored XOR-masked with a repeating five-value key.
    private static String decode(String s)
    {
        char[] cs = s.toCharArray();
        for(int i = 0; i < cs.length; i++)
        {
            int key;
            // The key depends only on i % 5, so character 7 uses the same key as character 2.
            switch(i % 5)
            {
            case 0:
                key = 15;
                break;
            case 1:
                key = 55;
                break;
            case 2:
                key = 44;
                break;
            case 3:
                key = 85;
                break;
            default:
                key = 118;
                break;
            }
            cs[i] = (char)(cs[i] ^ key);
        }
        return new String(cs).intern();
    }

    private static final String stringValue = "";
    private static final String libraryName = "WindowsInstall";
    /**
     * Index 0 is the log prefix; indexes 1 to 3 prefix failures of remote execution, error-message
     * lookup and library loading.
     */
    private static final String[] messages = {
        "WindowsInstall: ", "remote execution failed: ", "no error message: ", "cannot load the library: "
    };
    /**
     * Starts at zero; loadNativeLibrary increments it and remoteExecProgram reads it.
     */
    public static int errorCount;

}
