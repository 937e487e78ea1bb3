package com.zaltavia.tvncpro.nodegui;

public class PlatformDetector {

    private final String osName;

    public PlatformDetector() {
        String name = System.getProperty("os.name");
        osName = name == null ? "" : name.toLowerCase();
    }

    public boolean isKnownPlatformSetA() {
        return osName.startsWith("windows");
    }

    public boolean isKnownPlatformSetB() {
        return !isKnownPlatformSetA();
    }

    public boolean getDebugEnabled() {
        return DebugLog.isEnabled();
    }
}
