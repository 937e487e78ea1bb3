package com.zaltavia.tvncpro.nodegui;

/** 
 * Used to store, retrieve, and persist application settings.
*/

//-------------------------------------------------------------
public final class AppSettings {

    //*** PROGRAM CONSTANTS ************/
    /** Toggle to allow default setting. **/
    public static final boolean ALLOW_DEFAULT = true;
    /** Empty Text. **/
    public static final String EMPTY_TEXT = "";

    /** Toggle to turn on debugging mode. **/
    public static final boolean DEBUG_MODE = false;

    //*** DEFAULT SETTINGS ************/
    /** Default toolbar visibility flag. **/
    public static final boolean SHOW_TOOLBAR = true;
    /** Default status bar visibility flag. **/
    public static final boolean SHOW_STATUS = true;
    /** Default lines visibility flag. **/
    public static final boolean SHOW_LINES = true;
    /** Default grid visibility flag. **/
    public static final boolean SHOW_GRID = true;

    //*** SETTING KEYS ************/
    /** Storage key for the enabled flag. **/
    private static final String keyEnabled = decode("");

    /** Storage key for the filter text. **/
    private static final String keyFilter = decode("");

    /** Storage key for the option flag. **/
    private static final String keyOption = decode("");

    /** Storage key for the recent flag. **/
    private static final String keyRecent = decode("");

    /** Storage key for the history flag. **/
    private static final String keyHistory = decode("");

    /** Storage key for the toolbar visibility flag. **/
    private static final String keyToolbar = decode("");

    /** Storage key for the statusbar visibility flag. **/
    private static final String keyStatus = decode("");

    /** enabled flag. **/
    private boolean    enabled = true;
    /** filter text. **/
    private String     filter  = null;
    /** option flag. **/
    private boolean    option  = false;
    /** recent flag. **/
    private boolean    recent  = true;
    /** history flag. **/
    private boolean    history = true;
    /** toolbar visibility flag. **/
    private boolean    toolbar = true;
    /** statusbar visibility flag. **/
    private boolean    status  = true;

    //********************************************
    //*** PERSISTENT PROPERTY METHODS ************/
    //********************************************

    /** Retrieve an option value from persistent storage.
    *   <p>Call SettingsStore.reset before every
    *   pass through an options group.
    *   @return flag (SettingsStore!=available): Not success? true==error.
    */
    private boolean loadEnabled() {
        boolean value;
        SettingsStore.reset();
        // Retrieve default-value to be stored when missing:
        value = SettingsStore.getBoolean( 2,
                                          AppContext.settingsNode(),
                                          keyEnabled,
                                          ALLOW_DEFAULT);
        // Retrieve persistent option-value:
        value = SettingsStore.getBoolean( 1,
                                          AppContext.settingsNode(),
                                          keyEnabled,
                                          value);
        setEnabled( value);
        // Report any storage-error:
        return !SettingsStore.isFailed();
    }

    /** Store option to persistent storage.
    *   <p>Call SettingsStore.reset before every
    *   pass through an options group.
    *   @return success flag, success==true.
    */
    private boolean saveEnabled() {
        SettingsStore.reset();
        boolean value = isEnabled();
        return SettingsStore.setBoolean( 1,
                                  AppContext.settingsNode(),
                                  keyEnabled,
                                  value);
    }

    /** Retrieve an option value from persistent storage.
    *   <p>Call SettingsStore.reset before every
    *   pass through an options group.
    *   @return flag (SettingsStore!=available): Not success? true==error.
    */
    private boolean loadFilter() {
        String text;
        SettingsStore.reset();
        // Default value to be stored when missing:
        text = SettingsStore.getString( 2,
                                  AppContext.settingsNode(),
                                  keyFilter,
                                  EMPTY_TEXT);
        // Retrieve persistent option-value:
        text = SettingsStore.getString( 1,
                                  AppContext.settingsNode(),
                                  keyFilter,
                                  text);
        setFilter( text);
        // Report any storage-error:
        return !SettingsStore.isFailed();
    }

    /** Store option-value to persistent storage.
    *   <p>Call SettingsStore.reset before every
    *   pass through an options group.
    *   @return boolean  success flag, success==true.
    */
    public boolean saveFilter() {
        SettingsStore.reset();
        String text = getFilter();
        if( text == null || text.length() <= 0)
            return true;  // Don't remove the old user-setting
        return SettingsStore.setString( 1,
                                  AppContext.settingsNode(),
                                  keyFilter,
                                  text);
    }

    /** Retrieve an option value from persistent storage.
    *   <p>Call SettingsStore.reset before every
    *   pass through an options group.
    *   @return flag (SettingsStore!=available): Not success? true==error.
    */
    private boolean loadOption() {
        boolean value;
        SettingsStore.reset();
        // Retrieve default-value to be stored when missing:
        value = SettingsStore.getBoolean( 2,
                                          AppContext.settingsNode(),
                                          keyOption,
                                          false);
        // Retrieve persistent option-value:
        value = SettingsStore.getBoolean( 1,
                                          AppContext.settingsNode(),
                                          keyOption,
                                          value );
        setOption( value);
        // Report any storage-error:
        return !SettingsStore.isFailed();
    }

    /** Store option to persistent storage.
    *   <p>Call SettingsStore.reset before every
    *   pass through an options group.
    *   @return success flag, success==true.
    */
    private boolean saveOption() {
        SettingsStore.reset();
        boolean value = isOption();
        return SettingsStore.setBoolean( 1,
                                  AppContext.settingsNode(),
                                  keyOption,
                                  value);
    }

    /** Retrieve an option value from persistent storage.
    *   <p>Call SettingsStore.reset before every
    *   pass through an options group.
    *   @return flag (SettingsStore!=available): Not success? true==error.
    */
    private boolean loadRecent() {
        boolean value;
        SettingsStore.reset();
        // Retrieve default-value to be stored when missing:
        value = SettingsStore.getBoolean( 2,
                                          AppContext.settingsNode(),
                                          keyRecent,
                                          ALLOW_DEFAULT);
        // Retrieve persistent option-value:
        value = SettingsStore.getBoolean( 1,
                                          AppContext.settingsNode(),
                                          keyRecent,
                                          value);
        setRecent( value);
        // Report any storage-error:
        return !SettingsStore.isFailed();
    }

    /** Store option to persistent storage.
    *   <p>Call SettingsStore.reset before every
    *   pass through an options group.
    *   @return success flag, success==true.
    */
    private boolean saveRecent() {
        SettingsStore.reset();
        boolean value = isRecent();
        return SettingsStore.setBoolean( 1,
                                  AppContext.settingsNode(),
                                  keyRecent,
                                  value);
    }

    /** Retrieve an option value from persistent storage.
    *   <p>Call SettingsStore.reset before every
    *   pass through an options group.
    *   @return flag (SettingsStore!=available): Not success? true==error.
    */
    private boolean loadHistory() {
        boolean value;
        SettingsStore.reset();
        // Retrieve default-value to be stored when missing:
        value = SettingsStore.getBoolean( 2,
                                          AppContext.settingsNode(),
                                          keyHistory,
                                          ALLOW_DEFAULT);
        // Retrieve persistent option-value:
        value = SettingsStore.getBoolean( 1,
                                          AppContext.settingsNode(),
                                          keyHistory,
                                          value);
        setHistory( value);
        // Report any storage-error:
        return !SettingsStore.isFailed();
    }

    /** Store option to persistent storage.
    *   <p>Call SettingsStore.reset before every
    *   pass through an options group.
    *   @return success flag, success==true.
    */
    private boolean saveHistory() {
        SettingsStore.reset();
        boolean value = isHistory();
        return SettingsStore.setBoolean( 1,
                                  AppContext.settingsNode(),
                                  keyHistory,
                                  value);
    }

    /** Retrieve an option value from persistent storage.
    *   <p>Call SettingsStore.reset before every
    *   pass through an options group.
    *   @return flag (SettingsStore!=available): Not success? true==error.
    */
    private boolean loadToolbar() {
        boolean value;
        SettingsStore.reset();
        // Retrieve default-value to be stored when missing:
        value = SettingsStore.getBoolean( 2,
                                          AppContext.settingsNode(),
                                          keyToolbar,
                                          SHOW_TOOLBAR);
        // Retrieve persistent option-value:
        value = SettingsStore.getBoolean( 1,
                                          AppContext.settingsNode(),
                                          keyToolbar,
                                          value);
        setToolbar( value);
        // Report any storage-error:
        return !SettingsStore.isFailed();
    }

    /** Store option to persistent storage.
    *   <p>Call SettingsStore.reset before every
    *   pass through an options group.
    *   @return success flag, success==true.
    */
    private boolean saveToolbar() {
        SettingsStore.reset();
        boolean value = isToolbar();
        return SettingsStore.setBoolean( 1,
                                  AppContext.settingsNode(),
                                  keyToolbar,
                                  value);
    }

    /** Retrieve an option value from persistent storage.
    *   <p>Call SettingsStore.reset before every
    *   pass through an options group.
    *   @return flag (SettingsStore!=available): Not success? true==error.
    */
    private boolean loadStatus() {
        boolean value;
        SettingsStore.reset();
        // Retrieve default-value to be stored when missing:
        value = SettingsStore.getBoolean( 2,
                                          AppContext.settingsNode(),
                                          keyStatus,
                                          SHOW_STATUS);
        // Retrieve persistent option-value:
        value = SettingsStore.getBoolean( 1,
                                          AppContext.settingsNode(),
                                          keyStatus,
                                          value);
        setStatus( value);
        // Report any storage-error:
        return !SettingsStore.isFailed();
    }

    /** Store option to persistent storage.
    *   <p>Call SettingsStore.reset before every
    *   pass through an options group.
    *   @return success flag, success==true.
    */
    private boolean saveStatus() {
        SettingsStore.reset();
        boolean value = isStatus();
        return SettingsStore.setBoolean( 1,
                                  AppContext.settingsNode(),
                                  keyStatus,
                                  value);
    }

    //********************************************
    //*** ACCESS METHODS *************************
    //********************************************

    /** auto-enabling flag. */
    public boolean isEnabled() {
        return enabled;
    }
    public void setEnabled( boolean value) {
        enabled = value;
    }

    /** filter text. */
    public String getFilter() {
        return filter;
    }
    public void setFilter( String value) {
        filter = value;
    }

    /** option flag. */
    public boolean isOption() {
        return option;
    }
    public void setOption( boolean value) {
        option = value;
    }

    /** recent flag. */
    public void setRecent( boolean value) {
        recent = value;
    }
    public boolean isRecent() {
        return recent;
    }

    /** history flag. */
    public void setHistory( boolean value) {
        history = value;
    }
    public boolean isHistory() {
        return history;
    }

    /** toolbar visibility flag. */
    public void setToolbar( boolean value) {
        toolbar = value;
    }
    public boolean isToolbar() {
        return toolbar;
    }

    /** statusbar visibility flag. */
    public void setStatus( boolean value) {
        status = value;
    }
    public boolean isStatus() {
        return status;
    }

    //********************************************
    //*** I/O METHODS ****************************
    //********************************************
    // Central save/retrieve methods

    /** Loads all from persistent storage.
    *   @return false if any load method returned false.
    */
    public boolean loadAll() {
        boolean success = true;

        if( !loadEnabled()) success = false;

        if( !loadFilter()) success = false;
        
        if( !loadOption()) success = false;

        if( !loadRecent()) success = false;

        if( !loadHistory()) success = false;

        if( !loadToolbar()) success = false;

        if( !loadStatus()) success = false;

        return success;
    }

    /** Writes all to persistent storage.
    *   @return flag: all writes succeeded? true==success.
    */
    public boolean saveAll() {
        String  reason  = null;
        boolean success = true;

        if( !saveEnabled()) { success = false;  reason = SettingsStore.getLastMessage();}

        if( !saveFilter())  { success = false;  reason = SettingsStore.getLastMessage();}

        if( !saveOption())  { success = false;  reason = SettingsStore.getLastMessage();}

        if( !saveRecent())  { success = false;  reason = SettingsStore.getLastMessage();}

        if( !saveHistory()) { success = false;  reason = SettingsStore.getLastMessage();}

        if( !saveToolbar()) { success = false;  reason = SettingsStore.getLastMessage();}

        if( !saveStatus())  { success = false;  reason = SettingsStore.getLastMessage();}

        if( !success) SettingsStore.setFailure( true, reason);

        return success;
    }

    // Decodes an obfuscated string constant
    private static String decode( String s) {
        char[] chars = s.toCharArray();
        for( int i = 0; i < chars.length; i++) {
            int key;
            switch( i % 5) {
                case 0: key = 29; break;
                case 1: key = 72; break;
                case 2: key = 115; break;
                case 3: key = 74; break;
                default: key = 50; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}


//------------------------------------------------------------

//~
