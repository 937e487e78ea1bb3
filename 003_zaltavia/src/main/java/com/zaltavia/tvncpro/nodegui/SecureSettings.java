package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.crypto.BlockCipher;
import java.io.Serializable;

/**
 * SecureSettings - Stores and loads backend connection settings.
 */
public final class SecureSettings implements Cloneable, Serializable {
    static final long serialVersionUID = -2937003983447259243L;

    private static final int BLOCK_SIZE = 8;

    public static final boolean SAVE_ALLOWED = true;
    public static final boolean LOAD_ALLOWED = true;
    public static final int MODE_DEFAULT = 0;
    public static final boolean DEFAULT_FLAG = false;
    public static final boolean secureFlag = DEFAULT_FLAG;

    // Setting keys and values, decoded at class load.
    private static final String loginKey;
    private static final String hostKey;
    private static final String portKey;
    private static final String dataKey;
    private static final String enabledKey;
    private static final String startupKey;
    private static final String authModeDefault;
    private static final String authModeSecond;
    private static final String authModeOther;
    private static final String defaultText;
    private static final String fallbackKey;
    private static final String authModeKey;
    private static final String userNameKey;
    private static final String secondaryKey;
    private static final String tertiaryKey;
    private static final String quaternaryKey;
    private static final String flagKey;
    private static final String enabledKey2;
    private static final String authModeThird;
    private static final String settingsKey;
    private static final String EMPTY = "";
    private static final boolean defaultEnabled = DEFAULT_FLAG || true;
    private static final String userNameDefault;
    private static final String secretValue = "";
    private static final String passwordValue = "";
    private static final String domainValue = "";
    private static final String authTypeA;
    private static final String authTypeB;
    private static final byte[] cipherKey;
    private static final boolean debugEnabled = false;

    private boolean useStoredAuth = true;
    private boolean useSavedCreds = true;
    private int authMode = 0;
    private boolean disableLogin = false;
    private String cachedToken = "";
    private String cachedSecret = "";
    private String storedPassword = "";
    private boolean useNewAuth = true;
    private String storedUserId = "";
    private byte[] storedKeyBytes = null;
    private BlockCipher cipher = null;
    private String storedUserName = null;
    private String storedDomain = null;
    private String storedHost = null;
    private String storedPort = null;
    private boolean hasUserName = false;
    private boolean hasDomain = false;
    private boolean hasHost = false;
    private boolean hasPort = false;
    private boolean remember = false;

    static {
        fallbackKey = "Cleared";
        loginKey = "UseSavedCredentials";
        tertiaryKey = "Host";
        dataKey = "Password";
        authModeOther = "Medium";
        authTypeA = "Auto";
        quaternaryKey = "Port";
        settingsKey = "Password";
        startupKey = "UseStoredPassword";
        authModeSecond = "Low";
        defaultText = "";
        userNameKey = "UserName";
        authTypeB = "Custom";
        enabledKey2 = "Enabled";
        authModeDefault = "None";
        authModeKey = "Level";
        authModeThird = "Local";
        flagKey = "Remember";
        enabledKey = "AutoLogin";
        portKey = "SavedCredentials";
        userNameDefault = "";
        hostKey = "Credentials";
        secondaryKey = "Domain";
        cipherKey = new byte[]{};
    }

    public SecureSettings() {
        if (AppContext.platformDetector == null) {
            AppContext.platformDetector = new PlatformDetector();
        }

        boolean licensed = false;
        if (AppContext.platformDetector != null) {
            licensed = AppContext.platformDetector.isLicensed();
        }

        if (!licensed) {
            this.setAuthMode(1);
        }

        this.loadAutoStart();
    }

    private byte[] toCipherBytes(String text) {
        boolean failed = ErrorReporter.resultCode != 0;
        if (text == null) {
            text = EMPTY;
        }

        if (this.cipher == null) {
            this.cipher = new BlockCipher(cipherKey);
        }

        byte[] encrypted = new byte[8];
        byte[] plain = new byte[8];
        int index = 0;

        while (index < 8) {
            encrypted[index] = 0;
            plain[index] = 0;
            ++index;
            if (failed) {
                return encrypted;
            }
        }

        text.getBytes(0, Math.min(text.length(), plain.length), plain, 0);
        this.cipher.encryptBlock(plain, 0, encrypted, 0);
        return encrypted;
    }

    private String encryptString(String text) {
        if (text == null) {
            text = EMPTY;
        }

        byte[] encrypted = this.toCipherBytes(text);
        return new String(encrypted, 0, 0, encrypted.length);
    }

    private String decryptBytes(byte[] data) {
        boolean failed = ErrorReporter.resultCode != 0;
        if (data == null) {
            return EMPTY;
        } else {
            if (this.cipher == null) {
                this.cipher = new BlockCipher(cipherKey);
            }

            this.cipher.decryptBlock(data, 0, data, 0);
            int length = 0;

            // The decrypted text ends at the first zero byte.
            while (length < data.length && (data[length] != 0 || failed)) {
                ++length;
                if (failed) {
                    break;
                }
            }

            return new String(data, 0, 0, length);
        }
    }

    private String decryptText(String text) {
        boolean failed = ErrorReporter.resultCode != 0;
        if (text == null) {
            text = EMPTY;
        }

        byte[] data = new byte[8];
        int index = 0;

        while (true) {
            if (index < 8) {
                data[index] = 0;
                ++index;
                if (failed) {
                    break;
                }

                if (!failed) {
                    continue;
                }
            }

            text.getBytes(0, text.length(), data, 0);
            break;
        }

        return this.decryptBytes(data);
    }

    public boolean loadAutoStart() {
        SettingsStore.reset();
        boolean enabled = SettingsStore.getBoolean(2, AppContext.autoStartPath(), startupKey, true);
        this.setUseStoredAuth(enabled);
        return !SettingsStore.isFailed();
    }

    private String loadHost() {
        SettingsStore.reset();
        return SettingsStore.getString(2, AppContext.credentialsPath(), hostKey, defaultText);
    }

    private boolean saveHost(String value) {
        SettingsStore.reset();
        if (value != null && !value.equals(EMPTY)) {
            return SettingsStore.setString(1, AppContext.credentialsPath(), hostKey, value);
        }

        return false;
    }

    private String loadPort() {
        SettingsStore.reset();
        return SettingsStore.getString(2, AppContext.credentialsPath(), portKey, defaultText);
    }

    private boolean savePort(String value) {
        SettingsStore.reset();
        if (value != null && !value.equals(EMPTY)) {
            return SettingsStore.setString(1, AppContext.credentialsPath(), portKey, value);
        }

        return false;
    }

    private boolean loadUserName() {
        SettingsStore.reset();
        boolean savedCreds = SettingsStore.getBoolean(2, AppContext.credentialsPath(), loginKey, defaultEnabled);
        this.setUseSavedCreds(savedCreds);
        return !SettingsStore.isFailed();
    }

    private boolean saveCredentials() {
        SettingsStore.reset();
        boolean savedCreds = this.isUseSavedCreds();
        boolean result = SettingsStore.setBoolean(1, AppContext.credentialsPath(), loginKey, savedCreds);
        String host = this.loadHost();
        if (savedCreds) {
            if (host != null && !host.equals(EMPTY) && !host.equals(fallbackKey)) {
                return result;
            }

            // Restore the value kept under the backup key.
            String port = this.loadPort();
            if (port == null || port.equals(EMPTY)) {
                port = defaultText;
            }

            if (!this.saveHost(port)) {
                result = false;
            }

            if (ErrorReporter.resultCode == 0) {
                return result;
            }
        }

        // Move the value to the backup key and put the marker in its place.
        if (host == null || host.equals(EMPTY)) {
            host = defaultText;
        }

        if (!this.savePort(host)) {
            result = false;
        }

        if (!this.saveHost(fallbackKey)) {
            result = false;
        }

        return result;
    }

    private boolean saveAuthMode() {
        boolean failed = ErrorReporter.resultCode != 0;
        SettingsStore.reset();
        String modeName = SettingsStore.getString(2, AppContext.authModePath(), authModeKey, authModeDefault);
        int mode;
        resolved:
        {
            if (modeName == null || modeName.equals(EMPTY)) {
                mode = 2;
                if (!failed) {
                    break resolved;
                }
            }

            if (modeName.equals(authTypeA)) {
                mode = 6;
                if (!failed) {
                    break resolved;
                }
            }

            if (modeName.equals(authTypeB)) {
                mode = 5;
                if (!failed) {
                    break resolved;
                }
            }

            if (modeName.equals(authModeDefault)) {
                mode = 0;
                if (!failed) {
                    break resolved;
                }
            }

            if (modeName.equals(authModeSecond)) {
                mode = 1;
                if (!failed) {
                    break resolved;
                }
            }

            if (modeName.equals(authModeThird)) {
                mode = 7;
                if (failed) {
                    mode = 2;
                }
            } else {
                mode = 2;
            }
        }

        this.setAuthMode(mode);
        return !SettingsStore.isFailed();
    }

    private boolean saveAuthTypeSetting() {
        boolean failed = ErrorReporter.resultCode != 0;
        int mode = this.getAuthMode();
        String modeName;
        switch (mode) {
            case 0:
                modeName = authModeDefault;
                break;
            case 1:
                modeName = authModeSecond;
                break;
            case 5:
                modeName = authTypeB;
                break;
            case 6:
                modeName = authTypeA;
                break;
            case 7:
                modeName = authModeThird;
                break;
            default:
                modeName = authModeOther;
                break;
        }

        if (failed) {
            modeName = authModeOther;
        }

        SettingsStore.reset();
        return SettingsStore.setString(1, AppContext.authModePath(), authModeKey, modeName);
    }

    private boolean saveSecret() {
        String password = this.getStoredPassword();
        if (password == null) {
            password = EMPTY;
        }

        byte[] encrypted = this.toCipherBytes(password);
        SettingsStore.reset();
        return SettingsStore.setBytes(1, AppContext.passwordPath(), dataKey, encrypted);
    }

    private boolean loadSecret() {
        if (this.storedKeyBytes == null) {
            this.storedKeyBytes = this.toCipherBytes(EMPTY);
        }

        SettingsStore.reset();
        byte[] data = SettingsStore.getBytes(1, AppContext.passwordPath(), dataKey, this.storedKeyBytes);
        this.setCachedToken(this.decryptBytes(data));
        return !SettingsStore.isFailed();
    }

    private boolean loadPrivateData() {
        SettingsStore.reset();
        String user = AppContext.getUserName();
        if (user != null && !user.equals(EMPTY)) {
            if (this.storedKeyBytes == null) {
                this.storedKeyBytes = this.toCipherBytes(EMPTY);
            }

            byte[] data = SettingsStore.getBytes(2, AppContext.passwordPath() + EMPTY + user, dataKey, this.storedKeyBytes);
            this.setCachedSecret(this.decryptBytes(data));
            return !SettingsStore.isFailed();
        } else {
            return false;
        }
    }

    private boolean saveDataWithUser() {
        String password = this.getStoredPassword();
        if (password == null) {
            password = EMPTY;
        }

        byte[] encrypted = this.toCipherBytes(password);
        SettingsStore.reset();
        String user = AppContext.getUserName();
        if (user != null && !user.equals(EMPTY)) {
            return SettingsStore.setBytes(1, AppContext.passwordPath() + EMPTY + user, dataKey, encrypted);
        }

        return false;
    }

    private boolean loadCredentialsFromBackend() {
        String password = null;
        if (this.isUseStoredAuth() && this.loadSecret()) {
            password = this.getCachedToken();
        }

        if ((password == null || password.equals(EMPTY)) && this.loadPrivateData()) {
            password = this.getCachedSecret();
        }

        if (password != null && !password.equals(EMPTY)) {
            this.setStoredPassword(password);
            return true;
        }

        return false;
    }

    private boolean saveCredentialsAny() {
        boolean saved;
        if (this.isUseStoredAuth()) {
            saved = this.saveSecret();
            if (ErrorReporter.resultCode == 0) {
                return saved;
            }
        }

        saved = this.saveDataWithUser();
        return saved;
    }

    private boolean loadCredentialsLegacy() {
        return this.loadCredentialsFromBackend();
    }

    private boolean saveCredentialsLegacy() {
        return this.saveCredentialsAny();
    }

    private boolean loadPasswordBytes() {
        SettingsStore.reset();
        if (this.storedKeyBytes == null) {
            this.storedKeyBytes = this.toCipherBytes(EMPTY);
        }

        byte[] data = SettingsStore.getBytes(2, AppContext.newAuthPath(), settingsKey, this.storedKeyBytes);
        this.setStoredUserId(this.decryptBytes(data));
        return !SettingsStore.isFailed();
    }

    private boolean savePasswordBytes() {
        String userId = this.getStoredUserId();
        if (userId == null) {
            userId = EMPTY;
        }

        byte[] encrypted = this.toCipherBytes(userId);
        SettingsStore.reset();
        return SettingsStore.setBytes(1, AppContext.newAuthPath(), settingsKey, encrypted);
    }

    private boolean loadStoredCredentials() {
        if (AppContext.platformDetector == null) {
            AppContext.platformDetector = new PlatformDetector();
        }

        if (AppContext.platformDetector != null && AppContext.platformDetector.isExempt()) {
            return true;
        }

        return this.isUseNewAuth() ? this.loadPasswordBytes() : this.loadCredentialsLegacy();
    }

    private boolean saveStoredCredentials() {
        if (AppContext.platformDetector == null) {
            AppContext.platformDetector = new PlatformDetector();
        }

        if (AppContext.platformDetector != null && AppContext.platformDetector.isExempt()) {
            return true;
        } else {
            return this.isUseNewAuth() ? this.savePasswordBytes() : this.saveCredentialsLegacy();
        }
    }

    private boolean saveAutoConnect() {
        SettingsStore.reset();
        boolean disabled = this.isDisableLogin();
        return SettingsStore.setBoolean(1, AppContext.passwordPath(), enabledKey, !disabled);
    }

    private boolean loadAutoConnect() {
        SettingsStore.reset();
        boolean enabled = SettingsStore.getBoolean(2, AppContext.passwordPath(), enabledKey, true);
        this.setDisableLogin(!enabled);
        return !SettingsStore.isFailed();
    }

    private boolean saveUseNewAuth() {
        SettingsStore.reset();
        boolean newAuth = this.isUseNewAuth();
        return SettingsStore.setBoolean(1, AppContext.newAuthPath(), enabledKey2, newAuth);
    }

    private boolean loadUseNewAuth() {
        SettingsStore.reset();
        boolean newAuth = SettingsStore.getBoolean(2, AppContext.newAuthPath(), enabledKey2, true);
        this.setUseNewAuth(newAuth);
        return !SettingsStore.isFailed();
    }

    private boolean loadUserNameSetting() {
        SettingsStore.reset();
        String userName = SettingsStore.getString(2, AppContext.newAuthPath(), userNameKey, userNameDefault);
        this.hasUserName = userName != null && userName.length() > 0;
        this.setStoredUserName(userName);
        return !SettingsStore.isFailed();
    }

    private boolean saveUserNameSetting() {
        SettingsStore.reset();
        String userName = this.getStoredUserName();
        // An empty value is only written when a value was loaded before.
        if (userName == null || userName.length() <= 0) {
            if (!this.hasUserName) {
                return true;
            }

            if (userName == null) {
                userName = EMPTY;
            }
        }

        return SettingsStore.setString(1, AppContext.newAuthPath(), userNameKey, userName);
    }

    private boolean loadDomainSetting() {
        SettingsStore.reset();
        String domain = SettingsStore.getString(2, AppContext.newAuthPath(), secondaryKey, EMPTY);
        this.hasDomain = domain != null && domain.length() > 0;
        this.setStoredDomain(domain);
        return !SettingsStore.isFailed();
    }

    private boolean saveDomainSetting() {
        SettingsStore.reset();
        String domain = this.getStoredDomain();
        if (domain == null || domain.length() <= 0) {
            if (!this.hasDomain) {
                return true;
            }

            if (domain == null) {
                domain = EMPTY;
            }
        }

        return SettingsStore.setString(1, AppContext.newAuthPath(), secondaryKey, domain);
    }

    private boolean loadHostSetting() {
        SettingsStore.reset();
        String host = SettingsStore.getString(2, AppContext.newAuthPath(), tertiaryKey, EMPTY);
        this.hasHost = host != null && host.length() > 0;
        this.setStoredHost(host);
        return !SettingsStore.isFailed();
    }

    private boolean saveHostSetting() {
        SettingsStore.reset();
        String host = this.getStoredHost();
        if (host == null || host.length() <= 0) {
            if (!this.hasHost) {
                return true;
            }

            if (host == null) {
                host = EMPTY;
            }
        }

        return SettingsStore.setString(1, AppContext.newAuthPath(), tertiaryKey, host);
    }

    private boolean loadPortSetting() {
        SettingsStore.reset();
        String port = SettingsStore.getString(2, AppContext.newAuthPath(), quaternaryKey, EMPTY);
        this.hasPort = port != null && port.length() > 0;
        this.setStoredPort(port);
        return !SettingsStore.isFailed();
    }

    private boolean savePortSetting() {
        SettingsStore.reset();
        String port = this.getStoredPort();
        if (port == null || port.length() <= 0) {
            if (!this.hasPort) {
                return true;
            }

            if (port == null) {
                port = EMPTY;
            }
        }

        return SettingsStore.setString(1, AppContext.newAuthPath(), quaternaryKey, port);
    }

    private boolean saveRemember() {
        SettingsStore.reset();
        boolean rememberValue = this.isRemember();
        return SettingsStore.setBoolean(1, AppContext.rememberPath(), flagKey, rememberValue);
    }

    private boolean loadRemember() {
        SettingsStore.reset();
        boolean rememberValue = SettingsStore.getBoolean(2, AppContext.rememberPath(), flagKey, false);
        this.setRemember(rememberValue);
        return !SettingsStore.isFailed();
    }

    public void setUseStoredAuth(boolean useStoredAuth) {
        this.useStoredAuth = useStoredAuth;
    }

    public boolean isUseStoredAuth() {
        return this.useStoredAuth;
    }

    public void setUseSavedCreds(boolean useSavedCreds) {
        this.useSavedCreds = useSavedCreds;
    }

    public boolean isUseSavedCreds() {
        return this.useSavedCreds;
    }

    public void setAuthMode(int mode) {
        if (LevelCodes.isValidLevel(mode)) {
            if (mode == 3 || mode == 4) {
                mode = 2;
            }

            this.authMode = mode;
        }
    }

    public int getAuthMode() {
        return this.authMode;
    }

    private void setCachedToken(String cachedToken) {
        this.cachedToken = cachedToken;
    }

    private String getCachedToken() {
        return this.cachedToken;
    }

    private void setCachedSecret(String cachedSecret) {
        this.cachedSecret = cachedSecret;
    }

    private String getCachedSecret() {
        return this.cachedSecret;
    }

    public void setStoredPassword(String password) {
        this.storedPassword = password;
    }

    public String getStoredPassword() {
        return this.storedPassword;
    }

    public void setPassword(String password) {
        if (this.isUseNewAuth()) {
            this.setStoredUserId(password);
            if (ErrorReporter.resultCode == 0) {
                return;
            }
        }

        this.setStoredPassword(password);
    }

    public String getPasswordValue() {
        return this.isUseNewAuth() ? this.getStoredUserId() : this.getStoredPassword();
    }

    public void setDisableLogin(boolean disableLogin) {
        this.disableLogin = disableLogin;
    }

    public boolean isDisableLogin() {
        return this.disableLogin;
    }

    public void setUseNewAuth(boolean useNewAuth) {
        this.useNewAuth = useNewAuth;
    }

    public boolean isUseNewAuth() {
        return this.useNewAuth;
    }

    public void setStoredUserId(String userId) {
        this.storedUserId = userId;
    }

    public String getStoredUserId() {
        return this.storedUserId;
    }

    public void setStoredUserName(String userName) {
        this.storedUserName = userName;
    }

    public String getStoredUserName() {
        return this.storedUserName;
    }

    public void setStoredDomain(String domain) {
        this.storedDomain = domain;
    }

    public String getStoredDomain() {
        return this.storedDomain;
    }

    public void setStoredHost(String host) {
        this.storedHost = host;
    }

    public String getStoredHost() {
        return this.storedHost;
    }

    public void setStoredPort(String port) {
        this.storedPort = port;
    }

    public String getStoredPort() {
        return this.storedPort;
    }

    public void setRemember(boolean remember) {
        this.remember = remember;
    }

    public boolean isRemember() {
        return this.remember;
    }

    private boolean licenseAllows() {
        if (AppContext.platformDetector == null) {
            AppContext.platformDetector = new PlatformDetector();
        }

        if (AppContext.platformDetector != null && AppContext.platformDetector.isLicensed()) {
            return AppContext.isFeatureEnabled();
        }

        return true;
    }

    public boolean canLoadSettings() {
        return this.licenseAllows();
    }

    public boolean canSaveSettings() {
        return this.licenseAllows();
    }

    public boolean canUseBackend() {
        return this.licenseAllows();
    }

    public boolean canEditSettings() {
        return this.licenseAllows();
    }

    public boolean canLaunch() {
        return this.licenseAllows();
    }

    public boolean canSaveRemember() {
        return this.licenseAllows();
    }

    public boolean saveAll() {
        boolean result = true;
        if (!this.loadUserName()) {
            result = false;
        }

        if (!this.saveAuthMode()) {
            result = false;
        }

        if (!this.loadUseNewAuth()) {
            result = false;
        }

        if (!this.loadStoredCredentials()) {
            result = false;
        }

        if (!this.loadAutoConnect()) {
            result = false;
        }

        if (!this.loadUserNameSetting()) {
            result = false;
        }

        if (!this.loadDomainSetting()) {
            result = false;
        }

        if (!this.loadHostSetting()) {
            result = false;
        }

        if (!this.loadPortSetting()) {
            result = false;
        }

        if (!this.loadRemember()) {
            result = false;
        }

        return result;
    }

    public boolean saveAllAndReport() {
        String message = null;
        boolean result = true;
        if (this.canLoadSettings() && !this.saveCredentials()) {
            result = false;
            message = SettingsStore.getLastMessage();
        }

        if (this.canSaveSettings() && !this.saveAuthTypeSetting()) {
            result = false;
            message = SettingsStore.getLastMessage();
        }

        // Evaluated for its side effects only.
        if (this.canUseBackend()) {
        }

        if (this.canUseBackend() && !this.saveStoredCredentials()) {
            result = false;
            message = SettingsStore.getLastMessage();
        }

        if (this.canLaunch() && !this.saveAutoConnect()) {
            result = false;
            message = SettingsStore.getLastMessage();
        }

        if (this.canEditSettings() && !this.saveUserNameSetting()) {
            result = false;
            message = SettingsStore.getLastMessage();
        }

        if (this.canEditSettings() && !this.saveDomainSetting()) {
            result = false;
            message = SettingsStore.getLastMessage();
        }

        if (this.canEditSettings() && !this.saveHostSetting()) {
            result = false;
            message = SettingsStore.getLastMessage();
        }

        if (this.canEditSettings() && !this.savePortSetting()) {
            result = false;
            message = SettingsStore.getLastMessage();
        }

        if (this.canSaveRemember() && !this.saveRemember()) {
            result = false;
            message = SettingsStore.getLastMessage();
        }

        if (!result) {
            SettingsStore.setFailure(true, message);
        }

        return result;
    }

    @Override
    public Object clone() {
        SecureSettings copy;
        try {
            copy = (SecureSettings) super.clone();
        } catch (CloneNotSupportedException e) {
            copy = null;
        }

        return copy;
    }

    // Reverses the XOR scrambling applied to the stored key strings.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 5) {
                case 0:
                    key = 66;
                    break;
                case 1:
                    key = 93;
                    break;
                case 2:
                    key = 98;
                    break;
                case 3:
                    key = 67;
                    break;
                default:
                    key = 105;
                    break;
            }

            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);

        return new String(chars).intern();
    }
}
