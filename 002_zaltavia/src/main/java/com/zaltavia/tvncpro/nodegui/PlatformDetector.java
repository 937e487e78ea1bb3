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

    public boolean isAutoConnect() {
        ConnectionSettings settings = new ConnectionSettings();
        settings.loadAll();
        return settings.isAutoConnect();
    }

    public boolean getDebugEnabled() {
        return DebugLog.isEnabled();
    }

    static final String LICENSE_KEY = "LicenseKey";

    public boolean requiresLicenseCheck() {
        return !isLicensed();
    }

    public boolean isLicensed() {
        return isLicensed(getLicenseKey());
    }

    public boolean isLicensed(String key) {
        return key != null && isKnownPlatformSetA() && new LicenseKey(key).isValid();
    }

    public String getLicenseKey() {
        SettingsStore.reset();
        return SettingsStore.getString(1, AppContext.settingsNode(), LICENSE_KEY, null);
    }

    public boolean setLicenseKey(String key) {
        SettingsStore.reset();
        return SettingsStore.setString(1, AppContext.settingsNode(), LICENSE_KEY, key);
    }

    public boolean isExempt() {
        return false;
    }

    public boolean isExpired() {
        return new LicenseKey(getLicenseKey()).getStatus() == 0;
    }

    public boolean isDisabled() {
        return new LicenseKey(getLicenseKey()).getStatus() == LicenseState.STATE_NONE;
    }

    public boolean isBlocked() {
        return !isKnownPlatformSetA();
    }
}
