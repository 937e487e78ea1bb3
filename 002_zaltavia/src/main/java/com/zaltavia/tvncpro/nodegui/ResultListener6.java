/*
 * Watches change events for an item filter and acts only on deleted and selected events, which
 * carry a value reply or a flags reply; every other callback is empty. Each handled event is
 * logged and marks the owner pending. Every exit path then clears the pending state, whether the
 * event is null, holds the wrong message type, or carries an id other than the expected one. Only
 * a matching flags reply copies its offset and quality into the owner and enables it.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.records.FlagsMessage;
import com.zaltavia.tvncpro.records.Message;
import com.zaltavia.tvncpro.message.ValueMessage;

/**
 * This class listens for change results on behalf of its owner,
 * checks that they carry the expected id, and clears the owner's
 * pending state once a result has been handled.
 */

class ResultListener6 implements NodeChangeListener {

    final AbstractItemFilter owner;
    /**
     * The request id that a reply must carry; it is compared with the value of a value reply or
     * the flags of a flags reply.
     */
    final int expectedId;

    ResultListener6(AbstractItemFilter owner, int expectedId) {
        this.owner = owner;
        this.expectedId = expectedId;
    }

    @Override
    public void onCancelled(NodeChangeEvent event) {
        // Ignored.
    }

    @Override
    public void onError(NodeChangeEvent event) {
        // Ignored.
    }

    @Override
    public void onLoaded(NodeChangeEvent event) {
        // Ignored.
    }

    @Override
    public void onMoved(NodeChangeEvent event) {
        // Ignored.
    }

    @Override
    public void onRenamed(NodeChangeEvent event) {
        // Ignored.
    }

    @Override
    public void onDeleted(NodeChangeEvent event) {

        // The event is logged before the null check, so a null event appears as "Compression
        // reply: null".
        owner.log(strings[2] + event);
        AbstractItemFilter.setPending(owner, true);

        if (event == null) {
            AbstractItemFilter.clearPending(owner);
            return;
        }
        Message message = event.getState();
        if (message == null) {
            AbstractItemFilter.clearPending(owner);
            return;
        }
        if (!(message instanceof ValueMessage)) {
            AbstractItemFilter.clearPending(owner);
            return;
        }
        ValueMessage compression = (ValueMessage) message;
        int id = compression.getValue();
        // Both ids are logged in hex, so a reply of 31 against an expected 32 logs "Compression
        // reply id 1f does not match the request id 20".
        if (id != expectedId) {
            owner.log(strings[0]
                    + Integer.toHexString(id)
                    + strings[1]
                    + Integer.toHexString(expectedId));
            AbstractItemFilter.clearPending(owner);
            return;
        }
        AbstractItemFilter.clearPending(owner);
    }

    @Override
    public void onOpened(NodeChangeEvent event) {
        // Ignored.
    }

    @Override
    public void onSelected(NodeChangeEvent event) {

        owner.log(strings[3] + event);
        AbstractItemFilter.setPending(owner, true);

        if (event == null) {
            AbstractItemFilter.clearPending(owner);
            return;
        }
        Message message = event.getState();
        if (message == null) {
            AbstractItemFilter.clearPending(owner);
            return;
        }
        if (!(message instanceof FlagsMessage)) {
            AbstractItemFilter.clearPending(owner);
            return;
        }
        FlagsMessage flagsMessage = (FlagsMessage) message;
        int id = flagsMessage.getFlags();
        if (id != expectedId) {
            owner.log(strings[4]
                    + Integer.toHexString(id)
                    + strings[1]
                    + Integer.toHexString(expectedId));
            AbstractItemFilter.clearPending(owner);
            return;
        }
        // Pending is set to false before the owner takes the reply's offset and quality and is
        // enabled, and clearPending then runs here as it does on every other path.
        AbstractItemFilter.setPending(owner, false);
        owner.setOffset(flagsMessage.getOffset());
        owner.setQuality(flagsMessage.getQuality());
        owner.setEnabled(true);
        AbstractItemFilter.clearPending(owner);
    }

    @Override
    public void onUpdated(NodeChangeEvent event) {
        // Ignored.
    }

    @Override
    public void onClosed(NodeChangeEvent event) {
        // Ignored.
    }

    /**
     * Indices 0 and 4 open the mismatch messages, index 1 joins the two ids, and indices 2 and 3
     * prefix the event log lines.
     */
    private static final String[] strings = { "Compression reply id ", " does not match the request id ",
            "Compression reply: ", "Flags reply: ", "Flags reply id " };
}
