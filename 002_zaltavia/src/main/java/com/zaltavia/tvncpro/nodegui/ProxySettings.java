package com.zaltavia.tvncpro.nodegui;

public final class ProxySettings implements ErrorCodes {
    private static final String HOST_KEY = "http.proxyHost";
    private static final String PORT_KEY = "http.proxyPort";
    private static final String SYSTEM_KEY = "java.net.useSystemProxies";
    private final ViewerSettings2 settings;

    public ProxySettings(ViewerSettings2 settings) {
        this.settings = settings;
    }

    public static boolean isActive() {
        return Boolean.getBoolean(SYSTEM_KEY) || readProperty(HOST_KEY).length() > 0;
    }

    private static String readProperty(String key) {
        String value = System.getProperty(key);
        return value == null ? "" : value.trim();
    }

    public ViewerSettings2 getSettings() {
        return this.settings;
    }

    public int checkStatus() {
        String port = readProperty(PORT_KEY);
        if (!isActive() || port.length() > 0 && !isPort(port)) {
            return CODE_2664;
        }
        return 0;
    }

    private static boolean isPort(String text) {
        try {
            return ServerSettings2.isValidPort(Integer.parseInt(text));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public String readDescription() {
        if (Boolean.getBoolean(SYSTEM_KEY)) {
            return "system proxy";
        }
        String port = readProperty(PORT_KEY);
        return port.length() == 0 ? this.readHostName() : this.readHostName() + ":" + port;
    }

    public boolean readEnabled() {
        return isActive();
    }

    public String readHostName() {
        return readProperty(HOST_KEY);
    }
}
