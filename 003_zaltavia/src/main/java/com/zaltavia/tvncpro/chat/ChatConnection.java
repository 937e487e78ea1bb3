/*
 * Keeps one process-wide chat port in a static field and checks it against SettingsStore under a
 * key decoded when the class loads. canConnect reads the stored int, with 8800 as the default,
 * into the port and reports whether the store flagged a failure. connectOrReport writes the
 * current port back and, if the write returns false, records a failure with the store's last
 * message. Each probe resets the store first, so a result reflects only that call. The port is
 * static, so every instance shares it.
 */
package com.zaltavia.tvncpro.chat;

import com.zaltavia.tvncpro.nodegui.AppContext;
import com.zaltavia.tvncpro.nodegui.SettingsStore;

public final class ChatConnection {

    public static final int DEFAULT_PORT = 8800;
    private static final String serviceName;
    private static int port = DEFAULT_PORT;


    /**
     * The value from getInt replaces the port whether or not isFailed then reports a failure.
     */
    private boolean probeService() {
        SettingsStore.reset();
        ChatConnection.setPort(SettingsStore.getInt(1, AppContext.settingsNode(), serviceName, DEFAULT_PORT));
        return !SettingsStore.isFailed();
    }


    /**
     * Success here is setInt's own return value, not isFailed.
     */
    private boolean probeServiceOnPort() {
        SettingsStore.reset();
        int p = getPort();
        return SettingsStore.setInt(1, AppContext.settingsNode(), serviceName, p);
    }


    public static void setPort(int in) {
        port = in;
    }


    public static int getPort() {
        return port;
    }


    /**
     * Returns the same result as probeService; the port is updated as a side effect.
     */
    public boolean canConnect() {
        boolean rv = true;
        if (!probeService()) {
            rv = false;
        }
        return rv;
    }


    /**
     * The store's message is captured before setFailure is called, so the reported failure carries
     * the text from the failed write.
     */
    public boolean connectOrReport() {
        String internalErrMsg = null;
        boolean rv = true;
        if (!probeServiceOnPort()) {
            rv = false;
            internalErrMsg = SettingsStore.getLastMessage();
        }
        if (!rv) {
            SettingsStore.setFailure(true, internalErrMsg);
        }
        return rv;
    }


    private static String decode(String str) {
        char[] chars = str.toCharArray();
        for (int n = 0; n < chars.length; n++) {
            int key;
            switch (n % 5) {
                case 0:
                    key = 85;
                    break;
                case 1:
                    key = 73;
                    break;
                case 2:
                    key = 85;
                    break;
                case 3:
                    key = 16;
                    break;
                default:
                    key = 105;
                    break;
            }
            chars[n] = (char) (chars[n] ^ key);
        }
        return new String(chars).intern();
    }


    static {
        serviceName = decode("");
    }
}
