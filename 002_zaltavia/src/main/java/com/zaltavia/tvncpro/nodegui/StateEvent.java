/*
 * Carries an on, off or unset state, plus optional flags, from a source object.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.EventObject;

public class StateEvent extends EventObject {
    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;
    public static final int STATE_UNSET = -1;
    static final long serialVersionUID = 8745083655500577225L;
    /**
     * Both fields start at -1, matching STATE_UNSET; the constructor replaces state, while flags
     * stay -1 until setFlags is called.
     */
    private int state = -1;
    private int flags = -1;

    public StateEvent(Object source, int state) {
        super(source);
        this.state = state;
    }

    public int getState() {
        return this.state;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getFlags() {
        return this.flags;
    }
}
