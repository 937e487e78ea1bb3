/*
 * Each time it runs, copies the owner's progress into a ProgressDialogAlt. It returns early when
 * no dialog is set, marks the owner stopped when the dialog reports cancel, and otherwise moves
 * the bar to the owner's value and writes a percentage into the label. The dialog is attached
 * later through setDialog; the field is volatile, so a dialog set on one thread is seen by run on
 * another.
 */
package com.zaltavia.tvncpro.nodegui;

class ProgressTextUpdater implements Runnable
{
    private volatile ProgressDialogAlt dialog;
    
    final FlagHolder owner;
    
    /**
     * Two entries placed before and after the percentage in the label text.
     */
    private static final String[] strings;
    
    // Decodes the masked string table one character at a time.
    static {
        // Filled in order, slot 0 then slot 1, as the default branch hands over to case 0, which
        // publishes the table.
        String[] table = new String[2];
        String[] target = table;
        int slot = 0;
        String encoded = "";
        int nextCase = -1;
        decode:
        while (true) {
            int currentCase = nextCase;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int limit = length;
            char[] buffer = chars;
            int ready;
            if (length <= 1) {
                ready = 0;
            }
            else {
                ready = 1;
            }
            while (true) {
                if (ready == 0) {
                    char[] work = buffer;
                    int at = pos;
                    while (true) {
                        final char c = work[at];
                        int key;
                        // Keys cycle every five characters through 81, 106, 85, 7, 15.
                        switch (pos % 5) {
                            case 0: {
                                key = 81;
                                break;
                            }
                            case 1: {
                                key = 106;
                                break;
                            }
                            case 2: {
                                key = 85;
                                break;
                            }
                            case 3: {
                                key = 7;
                                break;
                            }
                            default: {
                                key = 15;
                                break;
                            }
                        }
                        work[at] = (char)(c ^ key);
                        ++pos;
                        if (limit != 0) {
                            break;
                        }
                        work = buffer;
                        at = limit;
                    }
                    ready = 1;
                    continue;
                }
                if (limit <= pos) {
                    String decoded = new String(buffer).intern();
                    switch (currentCase) {
                        case 0: {
                            target[slot] = decoded;
                            strings = table;
                            break decode;
                        }
                        default: {
                            target[slot] = decoded;
                            target = table;
                            slot = 1;
                            encoded = "";
                            nextCase = 0;
                            continue decode;
                        }
                    }
                }
                ready = 0;
            }
        }
    }
    
    private ProgressTextUpdater(final FlagHolder owner) {
        this.owner = owner;
        this.dialog = null;
    }
    
    @Override
    public void run() {
        if (this.dialog == null) {
            return;
        }
        // Cancel takes priority over progress: once the dialog reports cancel, the owner is
        // stopped and neither the bar nor the label changes on this run.
        if (this.dialog.isCancelled()) {
            FlagHolder.setStopped(this.owner, true);
            return;
        }
        this.dialog.setProgress(FlagHolder.getValue(this.owner));
        // The percentage uses float division and truncates toward zero: a value of 37 out of a
        // total of 150 gives 0.2467 times 100, which becomes 24. With mode 0, a total of 0 yields
        // 0 without dividing.
        int percent;
        if (FlagHolder.getTotal(this.owner) == 0) {
            percent = 0;
            if (ErrorReporter.mode != 0) {
                percent = (int)((float)FlagHolder.getValue(this.owner) / FlagHolder.getTotal(this.owner) * 100.0f);
            }
        }
        else {
            percent = (int)((float)FlagHolder.getValue(this.owner) / FlagHolder.getTotal(this.owner) * 100.0f);
        }
        // The label reads strings[0], then the whole-number percentage, then strings[1].
        this.dialog.setLabel(ProgressTextUpdater.strings[0] + percent + ProgressTextUpdater.strings[1]);
    }
    
    public void setDialog(final ProgressDialogAlt dialog) {
        this.dialog = dialog;
    }
    
    public ProgressDialogAlt getDialog() {
        return this.dialog;
    }
    
    /**
     * The StartListener argument is ignored; this delegates to the private constructor and leaves
     * the dialog unset until setDialog is called.
     */
    ProgressTextUpdater(final FlagHolder flagHolder, final StartListener startListener) {
        this(flagHolder);
    }
}
