/*
 * Loads and saves the connection settings of one session through SettingsStore. Each setting has a
 * sync method and a check method. The sync method reads the setting with selector 1, reads it
 * again with selector 2 when SettingsStore.isAvailable() is true, and applies the result. The
 * check method writes the current value back with selector 1 only. Ten on/off options and the
 * gateway are applied to RemoteSettings; the other twelve settings are kept in this object's
 * fields behind plain getters and setters. validateAll runs every sync and validateAndReport runs
 * every check, each in a fixed order, and every one of these methods starts with
 * SettingsStore.reset().
 */
package com.zaltavia.tvncpro.nodegui;

public final class ConnectionSettings2 {
    /**
     * Fallback that syncHost passes to SettingsStore; the host field itself starts as null, not as
     * this value.
     */
    public static final String DEFAULT_HOST = "";
    /**
     * Used both as the initial port and as the fallback in syncPort.
     */
    public static final int DEFAULT_PORT = 26824;
    public static final String DEFAULT_PASSWORD = "";
    /**
     * Fallback for syncGateway only; this class has no gateway field, because the gateway value
     * goes to RemoteSettings.
     */
    private static final String gatewayDefault = "";
    public static final String DEFAULT_USERNAME = "";
    /**
     * DEFAULT_ENCODING and DEFAULT_COMPRESS_LEVEL share the value 2 but are read and written under
     * separate keys.
     */
    public static final int DEFAULT_ENCODING = 2;
    public static final boolean DEFAULT_AUTO_ENCODING = true;

    public static final int DEFAULT_COMPRESS_LEVEL = 2;
    public static final boolean DEFAULT_SHOW_CURSOR = true;
    public static final boolean DEFAULT_FULL_SCREEN = false;
    public static final boolean DEFAULT_USE_PROXY = false;
    /**
     * Initial timeout and fallback in syncTimeout, passed through unchanged as an int.
     */
    public static final int DEFAULT_TIMEOUT = 2000;
    public static final boolean DEFAULT_USE_SSL = false;
    /**
     * Each setting is read and written under one of these names with both selectors, so changing a
     * name changes which stored entry its sync and check methods touch.
     */
    private static final String gatewayKey = "Gateway";
    private static final String hostKey = "Host";
    private static final String passwordKey = "Password";
    private static final String portKey = "Port";
    private static final String useSslKey = "UseSSL";
    private static final String useProxyKey = "UseProxy";
    private static final String timeoutKey = "Timeout";
    private static final String usernameKey = "Username";
    private static final String fullScreenKey = "FullScreen";
    private static final String recordingKey = "Recording";
    private static final String chatKey = "Chat";
    private static final String audioKey = "Audio";
    private static final String fileTransferKey = "FileTransfer";
    private static final String scalingKey = "Scaling";
    private static final String clipboardKey = "Clipboard";
    private static final String bellKey = "Bell";
    private static final String localCursorKey = "LocalCursor";
    private static final String trackCursorKey = "TrackCursor";
    private static final String grabKeyboardKey = "GrabKeyboard";
    private static final String encodingKey = "Encoding";
    private static final String autoEncodingKey = "AutoEncoding";
    private static final String compressLevelKey = "CompressLevel";
    private static final String showCursorKey = "ShowCursor";
    /**
     * These twelve fields hold the only settings that this object owns; the clipboard, bell,
     * scaling and the other on/off options are held by RemoteSettings instead.
     */
    private int encoding = DEFAULT_ENCODING;
    private boolean autoEncoding = DEFAULT_AUTO_ENCODING;
    private int compressLevel = DEFAULT_COMPRESS_LEVEL;
    private boolean showCursor = DEFAULT_SHOW_CURSOR;
    /**
     * host and password start as null. Until syncHost or setHost runs, getHost returns null, and
     * checkHost, like checkPassword for a null password, then writes nothing and returns true.
     */
    private String host = null;
    private String password = null;
    private int port = DEFAULT_PORT;
    private boolean useProxy = DEFAULT_USE_PROXY;
    private boolean useSsl = DEFAULT_USE_SSL;
    private int timeout = DEFAULT_TIMEOUT;
    private String username = DEFAULT_USERNAME;
    private boolean fullScreen = DEFAULT_FULL_SCREEN;

    /**
     * Every sync method follows this pattern; they differ only in key, fallback and where the
     * value goes. The success flag comes from SettingsStore.isFailed() after both reads, not from
     * the value that was read.
     */
    private boolean syncClipboard() {
      SettingsStore.reset();
      boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), clipboardKey, false);
      // The selector-2 read replaces the selector-1 value only when isAvailable() is true after
      // the first read; otherwise the selector-1 value, or the fallback false, is kept.
      if(SettingsStore.isAvailable())
        value = SettingsStore.getBoolean(2, AppContext.settingsNode(), clipboardKey, false);
      // Applies the value to RemoteSettings, not to this object, so getters here never reflect it.
      RemoteSettings.setClipboard(value);
      return(!SettingsStore.isFailed());
    }

    /**
     * Every check method follows this pattern: it writes only with selector 1 and returns the
     * setter's result directly instead of consulting isFailed().
     */
    private boolean checkClipboard() {
      SettingsStore.reset();
      boolean value = RemoteSettings.getClipboard();
      return(SettingsStore.setBoolean(1, AppContext.settingsNode(), clipboardKey, value));
    }

    /**
     * Bell falls back to true, while clipboard falls back to false.
     */
    private boolean syncBell() {
      SettingsStore.reset();
      boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), bellKey, true);
      if(SettingsStore.isAvailable())
        value = SettingsStore.getBoolean(2, AppContext.settingsNode(), bellKey, true);
      RemoteSettings.setBell(value);
      return(!SettingsStore.isFailed());
    }

    private boolean checkBell() {
      SettingsStore.reset();
      boolean value = RemoteSettings.getBell();
      return(SettingsStore.setBoolean(1, AppContext.settingsNode(), bellKey, value));
    }

    /**
     * Scaling falls back to true when neither read supplies a value.
     */
    private boolean syncScaling() {
      SettingsStore.reset();
      boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), scalingKey, true);
      if(SettingsStore.isAvailable())
        value = SettingsStore.getBoolean(2, AppContext.settingsNode(), scalingKey, true);
      RemoteSettings.setScaling(value);
      return(!SettingsStore.isFailed());
    }

    private boolean checkScaling() {
      SettingsStore.reset();
      boolean value = RemoteSettings.getScaling();
      return(SettingsStore.setBoolean(1, AppContext.settingsNode(), scalingKey, value));
    }

    /**
     * Grab-keyboard falls back to true, like bell and scaling.
     */
    private boolean syncGrabKeyboard() {
      SettingsStore.reset();
      boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), grabKeyboardKey, true);
      if(SettingsStore.isAvailable())
        value = SettingsStore.getBoolean(2, AppContext.settingsNode(), grabKeyboardKey, true);
      RemoteSettings.setGrabKeyboard(value);
      return(!SettingsStore.isFailed());
    }

    private boolean checkGrabKeyboard() {
      SettingsStore.reset();
      boolean value = RemoteSettings.getGrabKeyboard();
      return(SettingsStore.setBoolean(1, AppContext.settingsNode(), grabKeyboardKey, value));
    }

    /**
     * Track-cursor falls back to false and is stored in RemoteSettings, separate from the
     * ShowCursor key that this object keeps.
     */
    private boolean syncTrackCursor() {
      SettingsStore.reset();
      boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), trackCursorKey, false);
      if(SettingsStore.isAvailable())
        value = SettingsStore.getBoolean(2, AppContext.settingsNode(), trackCursorKey, false);
      RemoteSettings.setTrackCursor(value);
      return(!SettingsStore.isFailed());
    }

    private boolean checkTrackCursor() {
      SettingsStore.reset();
      boolean value = RemoteSettings.getTrackCursor();
      return(SettingsStore.setBoolean(1, AppContext.settingsNode(), trackCursorKey, value));
    }

    /**
     * Local-cursor falls back to false; it uses its own key, distinct from both TrackCursor and
     * ShowCursor.
     */
    private boolean syncLocalCursor() {
      SettingsStore.reset();
      boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), localCursorKey, false);
      if(SettingsStore.isAvailable())
        value = SettingsStore.getBoolean(2, AppContext.settingsNode(), localCursorKey, false);
      RemoteSettings.setLocalCursor(value);
      return(!SettingsStore.isFailed());
    }

    private boolean checkLocalCursor() {
      SettingsStore.reset();
      boolean value = RemoteSettings.getLocalCursor();
      return(SettingsStore.setBoolean(1, AppContext.settingsNode(), localCursorKey, value));
    }

    /**
     * File transfer falls back to false.
     */
    private boolean syncFileTransfer() {
      SettingsStore.reset();
      boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), fileTransferKey, false);
      if(SettingsStore.isAvailable())
        value = SettingsStore.getBoolean(2, AppContext.settingsNode(), fileTransferKey, false);
      RemoteSettings.setFileTransfer(value);
      return(!SettingsStore.isFailed());
    }

    private boolean checkFileTransfer() {
      SettingsStore.reset();
      boolean value = RemoteSettings.getFileTransfer();
      return(SettingsStore.setBoolean(1, AppContext.settingsNode(), fileTransferKey, value));
    }

    /**
     * Chat falls back to false.
     */
    private boolean syncChat() {
      SettingsStore.reset();
      boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), chatKey, false);
      if(SettingsStore.isAvailable())
        value = SettingsStore.getBoolean(2, AppContext.settingsNode(), chatKey, false);
      RemoteSettings.setChat(value);
      return(!SettingsStore.isFailed());
    }

    private boolean checkChat() {
      SettingsStore.reset();
      boolean value = RemoteSettings.getChat();
      return(SettingsStore.setBoolean(1, AppContext.settingsNode(), chatKey, value));
    }

    /**
     * Audio falls back to false.
     */
    private boolean syncAudio() {
      SettingsStore.reset();
      boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), audioKey, false);
      if(SettingsStore.isAvailable())
        value = SettingsStore.getBoolean(2, AppContext.settingsNode(), audioKey, false);
      RemoteSettings.setAudio(value);
      return(!SettingsStore.isFailed());
    }

    private boolean checkAudio() {
      SettingsStore.reset();
      boolean value = RemoteSettings.getAudio();
      return(SettingsStore.setBoolean(1, AppContext.settingsNode(), audioKey, value));
    }

    /**
     * Recording falls back to false; it is the last of the ten on/off options that go to
     * RemoteSettings.
     */
    private boolean syncRecording() {
      SettingsStore.reset();
      boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), recordingKey, false);
      if(SettingsStore.isAvailable())
        value = SettingsStore.getBoolean(2, AppContext.settingsNode(), recordingKey, false);
      RemoteSettings.setRecording(value);
      return(!SettingsStore.isFailed());
    }

    private boolean checkRecording() {
      SettingsStore.reset();
      boolean value = RemoteSettings.getRecording();
      return(SettingsStore.setBoolean(1, AppContext.settingsNode(), recordingKey, value));
    }

    /**
     * This is the string form of the same pattern, with gatewayDefault as the fallback and
     * RemoteSettings as the target.
     */
    private boolean syncGateway() {
      SettingsStore.reset();
      String value = SettingsStore.getString(1, AppContext.settingsNode(), gatewayKey, gatewayDefault);
      if(SettingsStore.isAvailable())
        value = SettingsStore.getString(2, AppContext.settingsNode(), gatewayKey, gatewayDefault);
      RemoteSettings.setGateway(value);
      return(!SettingsStore.isFailed());
  }
  
  /**
   * A null or empty gateway skips the write and counts as success, so a blank value leaves
   * whatever is stored under Gateway untouched. For example, a gateway of "" returns true without
   * calling setString.
   */
  public boolean checkGateway()
  {
    SettingsStore.reset();
    String value = RemoteSettings.getGateway();
    if(value != null && value.length() > 0)
      return(SettingsStore.setString(1, AppContext.settingsNode(), gatewayKey, value));
    return(true);
  }

    /**
     * The value read is stored through setEncoding with no range check, so any int found under
     * Encoding becomes the field value.
     */
    public boolean syncEncoding() {
        SettingsStore.reset();
        int value = SettingsStore.getInt(1, AppContext.settingsNode(), encodingKey, DEFAULT_ENCODING);
        if (SettingsStore.isAvailable()) value = SettingsStore.getInt(2, AppContext.settingsNode(), encodingKey, DEFAULT_ENCODING);
        setEncoding(value);
        return(!SettingsStore.isFailed());
    }

    /**
     * Saves the field value as it is; a value set through setEncoding is written even if it never
     * came from SettingsStore.
     */
    public boolean checkEncoding() {
        SettingsStore.reset();
        int value = getEncoding();
        return(SettingsStore.setInt(1, AppContext.settingsNode(), encodingKey, value));
    }


    /**
     * Same flow as syncEncoding, but for the boolean AutoEncoding key with a fallback of true.
     */
    public boolean syncAutoEncoding() {
        SettingsStore.reset();
        boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), autoEncodingKey, DEFAULT_AUTO_ENCODING);
        if (SettingsStore.isAvailable()) value = SettingsStore.getBoolean(2, AppContext.settingsNode(), autoEncodingKey, DEFAULT_AUTO_ENCODING);
        setAutoEncoding(value);
        return(!SettingsStore.isFailed());
    }

    public boolean checkAutoEncoding() {
        SettingsStore.reset();
        boolean value = getAutoEncoding();
        return(SettingsStore.setBoolean(1, AppContext.settingsNode(), autoEncodingKey, value));
    }


    /**
     * The compression level is read as an int and stored as it is; the fallback is 2.
     */
    public boolean syncCompressLevel() {
        SettingsStore.reset();
        int value = SettingsStore.getInt(1, AppContext.settingsNode(), compressLevelKey, DEFAULT_COMPRESS_LEVEL);
        if (SettingsStore.isAvailable()) value = SettingsStore.getInt(2, AppContext.settingsNode(), compressLevelKey, DEFAULT_COMPRESS_LEVEL);
        setCompressLevel(value);
        return(!SettingsStore.isFailed());
    }

    /**
     * Writes the current compression level with selector 1 and returns setInt's result.
     */
    public boolean checkCompressLevel() {
        SettingsStore.reset();
        int value = getCompressLevel();
        return(SettingsStore.setInt(1, AppContext.settingsNode(), compressLevelKey, value));
    }

    /**
     * This method is private while checkShowCursor is public, so outside code can save this
     * setting but can load it only through validateAll.
     */
    private boolean syncShowCursor() {
        SettingsStore.reset();
        boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), showCursorKey, DEFAULT_SHOW_CURSOR);
        if (SettingsStore.isAvailable()) value = SettingsStore.getBoolean(2, AppContext.settingsNode(), showCursorKey, DEFAULT_SHOW_CURSOR);
        setShowCursor(value);
        return(!SettingsStore.isFailed());
    }

    public boolean checkShowCursor() {
        SettingsStore.reset();
        boolean value = getShowCursor();
        return(SettingsStore.setBoolean(1, AppContext.settingsNode(), showCursorKey, value));
    }

    /**
     * The SSL flag falls back to false and is kept in the useSsl field.
     */
    private boolean syncUseSsl() {
        SettingsStore.reset();
        boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), useSslKey, DEFAULT_USE_SSL);
        if (SettingsStore.isAvailable()) value = SettingsStore.getBoolean(2, AppContext.settingsNode(), useSslKey, DEFAULT_USE_SSL);
        setUseSsl(value);
        return(!SettingsStore.isFailed());
    }

    private boolean checkUseSsl() {
        SettingsStore.reset();
        boolean value = getUseSsl();
        return(SettingsStore.setBoolean(1, AppContext.settingsNode(), useSslKey, value));
    }

    /**
     * The fallback here is DEFAULT_HOST; after this runs, the field holds whatever getString
     * returned.
     */
    private boolean syncHost() {
        SettingsStore.reset();
        String value = SettingsStore.getString(1, AppContext.settingsNode(), hostKey, DEFAULT_HOST);
        if (SettingsStore.isAvailable()) value = SettingsStore.getString(2, AppContext.settingsNode(), hostKey, DEFAULT_HOST);
        setHost(value);
        return(!SettingsStore.isFailed());
    }

    /**
     * Like checkGateway, a null or empty host is not written and is reported as success.
     */
    public boolean checkHost() {
        SettingsStore.reset();
        String value = getHost();
        if (value != null && value.length() > 0) {
            return(SettingsStore.setString(1, AppContext.settingsNode(), hostKey, value));
        } else {
            return(true);
        }
    }

    /**
     * The password fallback is DEFAULT_PASSWORD; the value read replaces the field even when it is
     * the fallback.
     */
    private boolean syncPassword() {
        SettingsStore.reset();
        String value = SettingsStore.getString(1, AppContext.settingsNode(), passwordKey, DEFAULT_PASSWORD);
        if (SettingsStore.isAvailable()) value = SettingsStore.getString(2, AppContext.settingsNode(), passwordKey, DEFAULT_PASSWORD);
        setPassword(value);
        return(!SettingsStore.isFailed());
    }

    /**
     * Only null is skipped here, unlike host, username and gateway. For example, a password of ""
     * is still written under Password, whereas a host of "" is not written.
     */
    public boolean checkPassword() {
        SettingsStore.reset();
        String value = getPassword();
        if (value != null) {
            return(SettingsStore.setString(1, AppContext.settingsNode(), passwordKey, value));
        } else {
            return(true);
        }
    }

    /**
     * The port read from the store goes to setPort unchanged, with 26824 as the fallback.
     */
    private boolean syncPort() {
        SettingsStore.reset();
        int value = SettingsStore.getInt(1, AppContext.settingsNode(), portKey, DEFAULT_PORT);
        if (SettingsStore.isAvailable()) value = SettingsStore.getInt(2, AppContext.settingsNode(), portKey, DEFAULT_PORT);
        setPort(value);
        return(!SettingsStore.isFailed());
    }

    private boolean checkPort() {
        SettingsStore.reset();
        int value = getPort();
        return(SettingsStore.setInt(1, AppContext.settingsNode(), portKey, value));
    }

    private boolean syncUseProxy() {
        SettingsStore.reset();
        boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), useProxyKey, DEFAULT_USE_PROXY);
        if (SettingsStore.isAvailable()) value = SettingsStore.getBoolean(2, AppContext.settingsNode(), useProxyKey, DEFAULT_USE_PROXY);
        setUseProxy(value);
        return(!SettingsStore.isFailed());
    }

    private boolean checkUseProxy() {
        SettingsStore.reset();
        boolean value = getUseProxy();
        return(SettingsStore.setBoolean(1, AppContext.settingsNode(), useProxyKey, value));
    }

    /**
     * The timeout is read as an int with a fallback of 2000 and stored as it is.
     */
    private boolean syncTimeout() {
        SettingsStore.reset();
        int value = SettingsStore.getInt(1, AppContext.settingsNode(), timeoutKey, DEFAULT_TIMEOUT);
        if (SettingsStore.isAvailable()) value = SettingsStore.getInt(2, AppContext.settingsNode(), timeoutKey, DEFAULT_TIMEOUT);
        setTimeout(value);
        return(!SettingsStore.isFailed());
    }

    private boolean checkTimeout() {
        SettingsStore.reset();
        int value = getTimeout();
        return(SettingsStore.setInt(1, AppContext.settingsNode(), timeoutKey, value));
    }

    /**
     * The username field starts as DEFAULT_USERNAME rather than null; this overwrites it with the
     * value read.
     */
    private boolean syncUsername() {
        SettingsStore.reset();
        String value = SettingsStore.getString(1, AppContext.settingsNode(), usernameKey, DEFAULT_USERNAME);
        if (SettingsStore.isAvailable()) value = SettingsStore.getString(2, AppContext.settingsNode(), usernameKey, DEFAULT_USERNAME);
        setUsername(value);
        return(!SettingsStore.isFailed());
    }

    /**
     * A null or empty username is skipped and counts as success, matching checkHost.
     */
    public boolean checkUsername() {
        SettingsStore.reset();
        String value = getUsername();
        if (value != null && value.length() > 0) {
            return(SettingsStore.setString(1, AppContext.settingsNode(), usernameKey, value));
        } else {
            return(true);
        }
    }

    /**
     * Full-screen falls back to false and is the last setting that validateAll loads.
     */
    private boolean syncFullScreen() {
        SettingsStore.reset();
        boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), fullScreenKey, DEFAULT_FULL_SCREEN);
        if (SettingsStore.isAvailable()) value = SettingsStore.getBoolean(2, AppContext.settingsNode(), fullScreenKey, DEFAULT_FULL_SCREEN);
        setFullScreen(value);
        return(!SettingsStore.isFailed());
    }

    private boolean checkFullScreen() {
        SettingsStore.reset();
        boolean value = getFullScreen();
        return(SettingsStore.setBoolean(1, AppContext.settingsNode(), fullScreenKey, value));
    }

    /**
     * None of the setters below check their argument, and the sync methods call them with whatever
     * SettingsStore returned.
     */
    public void setEncoding(int encoding) {
        this.encoding = encoding;
    }

    public int getEncoding() {
        return(encoding);
    }

    public void setAutoEncoding(boolean autoEncoding) {
        this.autoEncoding = autoEncoding;
    }

    public boolean getAutoEncoding() {
        return(autoEncoding);
    }

    public void setCompressLevel(int compressLevel) {
        this.compressLevel = compressLevel;
    }

    public int getCompressLevel() {
        return(compressLevel);
    }

    public void setShowCursor(boolean showCursor) {
        this.showCursor = showCursor;
    }

    public boolean getShowCursor() {
        return(showCursor);
    }

    public void setUseSsl(boolean useSsl) {
        this.useSsl = useSsl;
    }

    public boolean getUseSsl() {
        return(useSsl);
    }

    /**
     * Passing null restores the starting state, in which checkHost writes nothing.
     */
    public void setHost(String host) {
        this.host = host;
    }

    public String getHost() {
        return(host);
    }

    /**
     * With null, checkPassword skips the write; an empty string is written.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return(password);
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getPort() {
        return(port);
    }

    public void setUseProxy(boolean useProxy) {
        this.useProxy = useProxy;
    }

    public boolean getUseProxy() {
        return(useProxy);
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getTimeout() {
        return(timeout);
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return(username);
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public boolean getFullScreen() {
        return(fullScreen);
    }

    // Undoes the XOR scrambling applied to the stored setting names.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 53;
                    break;
                case 1:
                    mask = 58;
                    break;
                case 2:
                    mask = 23;
                    break;
                case 3:
                    mask = 23;
                    break;
                default:
                    mask = 96;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        // intern() makes equal results share one String instance.
        return(new String(chars).intern());
    }


    /**
     * Runs every sync without stopping at a failure, so later settings still load after an earlier
     * one fails. The result is false if any sync reported failure.
     */
    public boolean validateAll() {
        boolean success = true;
        if (!syncClipboard()) success = false;
        if (!syncBell()) success = false;
        if (!syncScaling()) success = false; 
        if (!syncGrabKeyboard()) success = false;
        if (!syncTrackCursor()) success = false; 
        if (!syncLocalCursor()) success = false;
        if (!syncFileTransfer()) success = false;
        if (!syncChat()) success = false; 
        if (!syncAudio()) success = false;
        if (!syncRecording()) success = false;
    // The gateway is loaded between the on/off options and the settings that this object holds.
    if(!syncGateway())
      success = false;
        if (!syncEncoding()) success = false;
        if (!syncAutoEncoding()) success = false;
        if (!syncCompressLevel()) success = false;
        if (!syncShowCursor()) success = false;
        if (!syncUseSsl()) success = false;
        if (!syncHost()) success = false;
        if (!syncPassword()) success = false;
        if (!syncPort()) success = false;
        if (!syncUseProxy()) success = false;
        if (!syncTimeout()) success = false;
        if (!syncUsername()) success = false;
        if (!syncFullScreen()) success = false;
    return(success);
    }

    /**
     * Runs every check in the same order as validateAll, continuing after failures.
     */
    public boolean validateAndReport() {
        String lastMessage = null;
        boolean success = true;
        if (!checkClipboard()) {
      success = false;
      // The message is read right after the failing check and before the next check's reset().
      // Each later failure overwrites it, so only the last one survives.
      lastMessage = SettingsStore.getLastMessage();
    }
        if (!checkBell()) {
      success = false;
      lastMessage = SettingsStore.getLastMessage();
    }
        if (!checkScaling()) {
      success = false;
      lastMessage = SettingsStore.getLastMessage();
    }
        if (!checkGrabKeyboard()) {
      success = false;
      lastMessage = SettingsStore.getLastMessage();
    }
        if (!checkTrackCursor()) {
      success = false;
      lastMessage = SettingsStore.getLastMessage();
    }
        if (!checkLocalCursor()) {
      success = false;
      lastMessage = SettingsStore.getLastMessage();
    }
        if (!checkFileTransfer()) {
      success = false;
      lastMessage = SettingsStore.getLastMessage();
    }
        if (!checkChat()) {
      success = false;
      lastMessage = SettingsStore.getLastMessage();
    }
        if (!checkAudio()) {
      success = false;
      lastMessage = SettingsStore.getLastMessage();
    }
        if (!checkRecording()) {
      success = false;
      lastMessage = SettingsStore.getLastMessage();
    }
    // A check that skips its write because a value is blank returns true, so it never sets
    // lastMessage.
    if(!checkGateway())
    {
      success = false;
      lastMessage = SettingsStore.getLastMessage();
    }
        if (!checkEncoding()) {
      success = false;
      lastMessage = SettingsStore.getLastMessage();
    }
        if (!checkAutoEncoding()) {
      success = false;
      lastMessage = SettingsStore.getLastMessage();
    }
        if (!checkCompressLevel()) {
      success = false;
      lastMessage = SettingsStore.getLastMessage();
    }
        if (!checkShowCursor()) {
      success = false;
      lastMessage = SettingsStore.getLastMessage();
    }
        if (!checkUseSsl()) {
      success = false;
      lastMessage = SettingsStore.getLastMessage();
    }
        // An empty host makes checkHost return true without writing, which counts as success here.
        if (!checkHost()) {
      success = false;
      lastMessage = SettingsStore.getLastMessage();
    }
        if (!checkPassword()) {
      success = false;
      lastMessage = SettingsStore.getLastMessage();
    }
        if (!checkPort()) {
      success = false;
      lastMessage = SettingsStore.getLastMessage();
    }
        if (!checkUseProxy()) {
      success = false;
      lastMessage = SettingsStore.getLastMessage();
    }
        if (!checkTimeout()) {
      success = false;
      lastMessage = SettingsStore.getLastMessage();
    }
        if (!checkUsername()) {
      success = false;
      lastMessage = SettingsStore.getLastMessage();
    }
        if (!checkFullScreen()) {
      success = false;
      lastMessage = SettingsStore.getLastMessage();
    }
        // The failure is recorded only when some check failed, with the message from the last
        // failing check in order. For example, if checkBell and checkPort both fail, the message
        // from checkPort is kept.
        if (!success) SettingsStore.setFailure(true, lastMessage);
    return(success);
  }
}
