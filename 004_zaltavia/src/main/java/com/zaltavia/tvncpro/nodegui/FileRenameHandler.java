/*
 * Applies a rename request to a tree node session: onRenameRequested runs applyRename and stores
 * its outcome in lastResult. applyRename checks the event, session, settings and name. For
 * EncodingTypeA settings, or EncodingTypeB settings that are not read-only, it normalizes the name
 * into a path and writes it to the settings and session. Otherwise it renames the entry through
 * the listener and moves it in the two stores from the old profile key to the new name. It then
 * renames the tunnel settings, refreshes the registry's controller and, when sync is on, pushes
 * the rename to the primary and then the secondary client, logging a status through reportStatus
 * and returning false at each failure.
 */
package com.zaltavia.tvncpro.nodegui;

public final class FileRenameHandler implements RenameListener {
    private static final boolean DEBUG_ENABLED;
    
    /**
     * Node being renamed; applyRename reads its settings, profile key, flags and tunnel settings,
     * and writes the new path back to it.
     */
    private TreeNode session;
    /**
     * Outcome of the latest applyRename started through onRenameRequested.
     */
    private boolean lastResult;
    private TreeController listener;
    /**
     * Optional stores keyed by name plus flags; a null store is skipped by applyRename.
     */
    private EntryStore primarySink;
    private EntryStore secondarySink;
    
    static {
        DEBUG_ENABLED = false;
    }
    
    /**
     * Listener and stores go through the setters and may be null; a null session makes every later
     * applyRename fail at its first check.
     */
    public FileRenameHandler(TreeNode session, TreeController listener, EntryStore primarySink, EntryStore secondarySink) {
        this.session = null;
        this.listener = null;
        this.primarySink = null;
        this.secondarySink = null;
        this.session = session;
        this.lastResult = false;
        this.setListener(listener);
        this.setPrimarySink(primarySink);
        this.setSecondarySink(secondarySink);
    }
    
    @Override
    public void onRenameRequested(final RenameEvent event) {
        this.lastResult = this.applyRename(event);
    }
    
    /**
     * Returns true only when every step succeeds or the sync stage exits early after an inactive
     * tunnel; a failing step does not undo the updates made before it.
     */
    public boolean applyRename(final RenameEvent renameEvent) {
        if (renameEvent == null || this.session == null) {
            this.reportStatus(FileRenameHandler.nullEventMessage);
            return false;
        }
        ConnectionSettings connectionSettings = this.session.getSettings();
        if (connectionSettings == null) {
            this.reportStatus(FileRenameHandler.noSessionMessage);
            return false;
        }
        final String newName = renameEvent.getName();
        if (newName == null || newName.length() <= 0) {
            this.reportStatus(FileRenameHandler.emptyNameMessage);
            return false;
        }
        if (!StringChecks.isValid(newName)) {
            this.reportStatus(FileRenameHandler.invalidNameMessage);
            return false;
        }
        // Chooses between the path branch and the entry branch: EncodingTypeA settings take the
        // path branch, and EncodingTypeB settings take it unless isReadOnly is true.
        final boolean isEncodingB = connectionSettings instanceof EncodingTypeB;
        final boolean isEncodingA = connectionSettings instanceof EncodingTypeA;
        boolean useEncodingPipeline = false;
        if (isEncodingB || isEncodingA) {
            useEncodingPipeline = true;
        }
        final boolean isReadOnly = isEncodingB && ((EncodingTypeB)connectionSettings).isReadOnly();
        String normalizedPath = null;
        // normalizedPath stays null outside this branch, and the later renamePath calls use the
        // same condition, so they only ever receive the non-empty path checked here.
        if (useEncodingPipeline && !isReadOnly) {
            normalizedPath = StringChecks.normalize(newName);
            if (normalizedPath == null || normalizedPath.length() <= 0) {
                this.reportStatus(FileRenameHandler.emptyPathMessage);
                return false;
            }
            // Both parsed halves of the normalized path must pass isValid before the whole path is
            // checked and accepted.
            final EndpointParser endpoints = new EndpointParser(normalizedPath);
            final String leftPart = endpoints.getLeftValues();
            final String rightPart = endpoints.getRightValues();
            if (!StringChecks.isValid(leftPart) || !StringChecks.isValid(rightPart)) {
                this.reportStatus(FileRenameHandler.invalidPartsMessage);
                return false;
            }
            if (!StringChecks.isValidPath(normalizedPath)) {
                this.reportStatus(FileRenameHandler.invalidPathMessage);
                return false;
            }
            // The path is written to both the settings object and the session so they stay
            // consistent.
            connectionSettings.setPath(normalizedPath);
            this.session.setPath(normalizedPath);
        }
        else {
            // The key is read before the listener renames the entry, so each store can remove the
            // entry under this key and add it again under newName.
            final String profileKey = this.session.getProfileKey();
            if (this.listener != null) {
                this.listener.renameEntry(this.session, newName);
                this.listener.refreshEntry(this.session, false, true);
            }
            if (this.primarySink != null) {
                final int flags = this.session.getFlags();
                // The primary store is updated only for flags that SessionAuthenticator supports;
                // the secondary store below is updated for any flags.
                if (SessionAuthenticator.supports(flags)) {
                    this.primarySink.removeEntry(profileKey, flags);
                    this.primarySink.addEntry(newName, flags);
                }
            }
            if (this.secondarySink != null) {
                final int flags = this.session.getFlags();
                this.secondarySink.removeEntry(profileKey, flags);
                this.secondarySink.addEntry(newName, flags);
            }
        }
        // Runs on both branches, so the tunnel settings always take the raw newName, never the
        // normalized path.
        final ConnectionSettings4 tunnelSettings = this.session.getTunnelSettings();
        if (tunnelSettings != null) {
            tunnelSettings.setName(newName);
        }
        // A missing controller fails the call after the local rename has already been applied.
        final TreeController instance = SessionRegistry.getContext();
        if (instance == null) {
            this.reportStatus(FileRenameHandler.handlerUnavailableMessage);
            return false;
        }
        // Reload first, then update and refresh this session's entry in the reloaded controller.
        instance.reload();
        instance.updateEntry(this.session);
        instance.refreshEntry(this.session, false, true);
        if (ErrorReporter.flag != 0) {
            this.reportStatus(FileRenameHandler.handlerUnavailableMessage);
            return false;
        }
        // With sync off, the method goes straight to the success status.
        if (AppContext.isSyncEnabled()) {
            final PrimaryClient primaryContext = PrimaryService.getClient();
            if (primaryContext == null) {
                this.reportStatus(FileRenameHandler.noEngineMessage);
                return false;
            }
            // A name equal to the second table entry skips the client rename but continues to the
            // tunnel check.
            if (!newName.equals(FileRenameHandler.messageTable[1])) {
                if (useEncodingPipeline && !isReadOnly) {
                    if (!primaryContext.renamePath(normalizedPath)) {
                        this.reportStatus(FileRenameHandler.renameFailedMessage);
                        return false;
                    }
                }
                else if (!primaryContext.renameEntry(newName)) {
                    this.reportStatus(FileRenameHandler.updateFailedMessage);
                    return false;
                }
            }
            // Without an active tunnel the rename stops after the primary client and reports the
            // skip status while still returning true.
            if (tunnelSettings == null || !tunnelSettings.isActive()) {
                this.reportStatus(FileRenameHandler.skippedMessage);
                return true;
            }
            // The primary service is flushed and reloaded before the secondary client is fetched.
            PrimaryService.flush();
            PrimaryService.reload();
            final SecondaryClient secondaryContext = SecondaryService.getClient();
            if (secondaryContext == null) {
                this.reportStatus(FileRenameHandler.noTargetMessage);
                return false;
            }
            if (!newName.equals(FileRenameHandler.messageTable[1])) {
                if (useEncodingPipeline && !isReadOnly) {
                    if (!secondaryContext.renamePath(normalizedPath)) {
                        this.reportStatus(FileRenameHandler.secondaryRenameFailedMessage);
                        return false;
                    }
                }
                else if (!secondaryContext.renameEntry(newName)) {
                    this.reportStatus(FileRenameHandler.secondaryUpdateFailedMessage);
                    return false;
                }
            }
            if (tunnelSettings == null || !tunnelSettings.isActive()) {
                this.reportStatus(FileRenameHandler.skippedMessage);
                return true;
            }
            // Same flush-then-reload order as for the primary service.
            SecondaryService.flush();
            SecondaryService.reload();
        }
        this.reportStatus(FileRenameHandler.successMessage);
        return true;
    }
    
    public void setListener(final TreeController listener) {
        this.listener = listener;
    }
    
    public TreeController getListener() {
        return this.listener;
    }
    
    public void setPrimarySink(final EntryStore primarySink) {
        this.primarySink = primarySink;
    }
    
    public EntryStore getPrimarySink() {
        return this.primarySink;
    }
    
    public void setSecondarySink(final EntryStore secondarySink) {
        this.secondarySink = secondarySink;
    }
    
    public EntryStore getSecondarySink() {
        return this.secondarySink;
    }
    
    /**
     * Each status is logged after the first table entry as a prefix; a null message logs nothing.
     */
    private void reportStatus(final String message) {
        if (message != null) {
            String logMessage = null;
            final StringBuilder sb = new StringBuilder(FileRenameHandler.messageTable[0]);
            sb.append(message);
            logMessage = sb.toString();
            DebugLog.log(logMessage);
        }
    }
    
    private static final String nullEventMessage;
    private static final String spareMessage;
    private static final String noSessionMessage;
    private static final String emptyNameMessage;
    private static final String invalidNameMessage;
    private static final String emptyPathMessage;
    private static final String invalidPartsMessage;
    private static final String invalidPathMessage;
    private static final String reservedMessage;
    private static final String handlerUnavailableMessage;
    private static final String noEngineMessage;
    private static final String noTargetMessage;
    private static final String renameFailedMessage;
    private static final String secondaryRenameFailedMessage;
    private static final String skippedMessage;
    private static final String updateFailedMessage;
    private static final String successMessage;
    private static final String secondaryUpdateFailedMessage;
    /**
     * Entry 0 is the prefix for every status log line; entry 1 is the name for which applyRename
     * skips the client rename calls.
     */
    private static final String[] messageTable;
    
    // Strings are stored masked with a five-value key that repeats over the characters.
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            final int mask;
            switch (index % 5) {
                case 0: {
                    mask = 40;
                    break;
                }
                case 1: {
                    mask = 29;
                    break;
                }
                case 2: {
                    mask = 35;
                    break;
                }
                case 3: {
                    mask = 90;
                    break;
                }
                default: {
                    mask = 111;
                    break;
                }
            }
            chars[index] = (char)(chars[index] ^ mask);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }
    
    static {
        emptyPathMessage = decode("");
        noTargetMessage = decode("");
        skippedMessage = decode("");
        renameFailedMessage = decode("");
        invalidNameMessage = decode("");
        updateFailedMessage = decode("");
        noSessionMessage = decode("");
        secondaryRenameFailedMessage = decode("");
        emptyNameMessage = decode("");
        handlerUnavailableMessage = decode("");
        reservedMessage = decode("");
        spareMessage = decode("");
        secondaryUpdateFailedMessage = decode("");
        nullEventMessage = decode("");
        noEngineMessage = decode("");
        invalidPartsMessage = decode("");
        successMessage = decode("");
        invalidPathMessage = decode("");
        final String[] table = new String[2];
        table[0] = decode("");
        table[1] = decode("");
        messageTable = table;
    }
}
