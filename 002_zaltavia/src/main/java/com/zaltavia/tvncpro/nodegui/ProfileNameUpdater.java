/*
 * Checks a new profile name typed into a text event and, if valid, applies it to the session, its
 * address, its settings and the stores and indexes around it. textChanged stores the outcome of
 * validateValue in the valid flag. Every failure and most successes are logged through
 * reportError. The store and the two name indexes may be null; each is skipped when absent.
 */
package com.zaltavia.tvncpro.nodegui;

public final class ProfileNameUpdater implements TextChangeListener {
    private static final boolean DEBUG = false;
    private static final String MSG_UNUSED;
    private static final String MSG_NO_INPUT;
    private static final String MSG_NO_ITEM;
    private static final String MSG_EMPTY_VALUE;
    private static final String MSG_INVALID_VALUE;
    private static final String MSG_EMPTY_PATH;
    private static final String MSG_INVALID_PAIR;
    private static final String MSG_INVALID_PATH;
    private static final String MSG_EXTRA;
    private static final String MSG_NO_STORE;
    private static final String MSG_NO_HANDLER;
    private static final String MSG_NO_WRITER;
    private static final String MSG_SAVE_FAILED;
    private static final String MSG_WRITE_FAILED;
    private static final String MSG_SAVE_VALUE_FAILED;
    private static final String MSG_WRITE_VALUE_FAILED;
    private static final String MSG_NOT_RUNNING;
    private static final String MSG_OK;
    /**
     * The profile being renamed; a null session makes every validation fail.
     */
    private Profile session = null;
    /**
     * Result of the most recent textChanged call; false until one arrives.
     */
    private boolean valid = false;
    private ProfileStore listener = null;
    private NameIndex pageCache = null;
    private NameIndex cacheWriter = null;
    /**
     * Entry 0 prefixes every logged message; entry 1 is a value for which name service
     * registration and config writing are skipped.
     */
    private static final String[] STRINGS;

    static {
        MSG_WRITE_FAILED = decode("");
        MSG_EMPTY_PATH = decode("");
        MSG_UNUSED = decode("");
        MSG_NO_HANDLER = decode("");
        MSG_WRITE_VALUE_FAILED = decode("");
        MSG_SAVE_FAILED = decode("");
        MSG_NO_STORE = decode("");
        MSG_EMPTY_VALUE = decode("");
        MSG_OK = decode("");
        MSG_INVALID_PAIR = decode("");
        MSG_SAVE_VALUE_FAILED = decode("");
        MSG_NOT_RUNNING = decode("");
        MSG_EXTRA = decode("");
        MSG_NO_INPUT = decode("");
        MSG_NO_WRITER = decode("");
        MSG_NO_ITEM = decode("");
        MSG_INVALID_VALUE = decode("");
        MSG_INVALID_PATH = decode("");
        String[] strings = new String[2];
        strings[0] = decode("");
        strings[1] = decode("");
        STRINGS = strings;
    }

    // Strings are stored XOR-masked with a repeating five-value key.
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 7;
                    break;
                case 1:
                    key = 64;
                    break;
                case 2:
                    key = 54;
                    break;
                case 3:
                    key = 68;
                    break;
                default:
                    key = 2;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // Interning makes equal decoded strings share one instance.
        return new String(chars).intern();
    }

    /**
     * The setters are used so construction and later reassignment store the collaborators the same
     * way.
     */
    public ProfileNameUpdater(Profile session, ProfileStore listener, NameIndex pageCache, NameIndex cacheWriter) {
        this.session = session;
        this.valid = false;
        setListener(listener);
        setPageCache(pageCache);
        setCacheWriter(cacheWriter);
    }

    /**
     * Replaces the valid flag on each change, so one bad edit clears an earlier success.
     */
    @Override // com.zaltavia.tvncpro.nodegui.TextChangeListener
    public void textChanged(TextEvent e) {
        this.valid = validateValue(e);
    }

    /**
     * Returns false and logs a message at the first failed check: null event, null session, null
     * item, empty value, invalid value, bad address parts, missing store, nonzero error mode,
     * missing name service, a failed registration, a missing config writer or a failed write.
     */
    public boolean validateValue(TextEvent e) {
        if (e == null) {
            reportError(MSG_NO_INPUT);
            return false;
        }
        Profile session = this.session;
        if (session == null) {
            reportError(MSG_NO_INPUT);
            return false;
        }
        BaseItem item = session.getItem();
        if (item == null) {
            reportError(MSG_NO_ITEM);
            return false;
        }
        String value = e.getText();
        if (value == null || value.length() <= 0) {
            reportError(MSG_EMPTY_VALUE);
            return false;
        } else if (!AddressUtils.isValid(value)) {
            reportError(MSG_INVALID_VALUE);
            return false;
        } else {
            String path = null;
            // RootNode counts as a folder, but only FolderNode can be read-only.
            boolean isFolder = (item instanceof FolderNode) || (item instanceof RootNode);
            boolean readOnly = (item instanceof FolderNode) && ((FolderNode) item).isReadOnly();
            // Non-folders and read-only folders are renamed; writable folders and roots take the
            // value as an address instead.
            if (!isFolder || readOnly) {
                // The old name is read before the store renames the session, so the indexes can
                // drop the entry under its previous name.
                String oldName = this.session.getName();
                ProfileStore store = this.listener;
                if (store != null) {
                    store.setName(this.session, value);
                    store.notifyChanged(this.session, false, true);
                }
                NameIndex cache = this.pageCache;
                if (cache != null) {
                    int id = this.session.getId();
                    // The page cache is updated only for ids that BuildInfo supports; the cache
                    // writer below is updated for every id.
                    if (BuildInfo.isSupported(id)) {
                        cache.removeName(oldName, id);
                        cache.addName(value, id);
                    }
                }
                NameIndex writer = this.cacheWriter;
                if (writer != null) {
                    int id2 = this.session.getId();
                    writer.removeName(oldName, id2);
                    writer.addName(value, id2);
                }
            } else {
                String path2 = AddressUtils.normalize(value);
                if (path2 == null || path2.length() <= 0) {
                    reportError(MSG_EMPTY_PATH);
                    return false;
                }
                // The normalized path is split into host and port, and both parts must pass the
                // same check as the whole value.
                AddressPair pair = new AddressPair(path2);
                String host = pair.getHostPart();
                String port = pair.getPortPart();
                if (!AddressUtils.isValid(host) || !AddressUtils.isValid(port)) {
                    reportError(MSG_INVALID_PAIR);
                    return false;
                } else if (!AddressUtils.isWellFormed(path2)) {
                    reportError(MSG_INVALID_PATH);
                    return false;
                } else {
                    // path is set only in this branch, which is the same isFolder && !readOnly
                    // case that later passes it to registerPath and writePath, so those calls
                    // never receive null from here.
                    item.setAddress(path2);
                    this.session.setAddress(path2);
                    path = path2;
                }
            }
            ViewerSettings2 prof = this.session.getSettings();
            if (prof != null) {
                prof.setHostName(value);
            }
            // This store comes from SessionRegistry and is separate from the listener field used
            // for renaming.
            ProfileStore listener = SessionRegistry.getStore();
            if (listener == null) {
                reportError(MSG_NO_STORE);
                return false;
            }
            listener.reload();
            listener.update(this.session);
            listener.notifyChanged(this.session, false, true);
            // The error mode is read only after the store has been reloaded and updated, so those
            // changes are kept even when false is returned.
            if (ErrorReporter.mode != 0) {
                reportError(MSG_NO_STORE);
                return false;
            }
            // With the service disabled, validation succeeds without registering or writing
            // anything.
            if (!AppContext.isServiceEnabled()) {
                reportError(MSG_OK);
                return true;
            }
            NameService handler = MainController.getNameService();
            if (handler == null) {
                reportError(MSG_NO_HANDLER);
                return false;
            }
            if (!value.equals(STRINGS[1])) {
                // Writable folders and roots register the address; other items register the name.
                if (isFolder && !readOnly) {
                    if (!handler.registerPath(path)) {
                        reportError(MSG_SAVE_FAILED);
                        return false;
                    }
                } else if (!handler.registerName(value)) {
                    reportError(MSG_SAVE_VALUE_FAILED);
                    return false;
                }
            }
            // Only view-only settings restart the service and write the config; otherwise the
            // method returns true once registration succeeds.
            if (prof != null && prof.isViewOnly()) {
                MainController.stopService();
                MainController.startService();
                ConfigWriter writer2 = AppController.getConfigWriter();
                if (writer2 == null) {
                    reportError(MSG_NO_WRITER);
                    return false;
                }
                if (!value.equals(STRINGS[1])) {
                    if (isFolder && !readOnly) {
                        if (!writer2.writePath(path)) {
                            reportError(MSG_WRITE_FAILED);
                            return false;
                        }
                    } else if (!writer2.writeName(value)) {
                        reportError(MSG_WRITE_VALUE_FAILED);
                        return false;
                    }
                }
                // View-only is checked again after the writes; true is returned on both branches.
                if (prof != null && prof.isViewOnly()) {
                    AppController.stopWriter();
                    AppController.startWriter();
                    reportError(MSG_OK);
                    return true;
                }
                reportError(MSG_NOT_RUNNING);
                return true;
            }
            reportError(MSG_NOT_RUNNING);
            return true;
        }
    }

    public void setListener(ProfileStore l) {
        this.listener = l;
    }

    public ProfileStore getListener() {
        return this.listener;
    }

    public void setPageCache(NameIndex c) {
        this.pageCache = c;
    }

    public NameIndex getPageCache() {
        return this.pageCache;
    }

    public void setCacheWriter(NameIndex c) {
        this.cacheWriter = c;
    }

    public NameIndex getCacheWriter() {
        return this.cacheWriter;
    }

    /**
     * A null message is not logged; non-null ones are prefixed with STRINGS[0] and include success
     * messages.
     */
    private void reportError(String s) {
        if (s != null) {
            DebugLog.log(STRINGS[0] + s);
        }
    }
}
