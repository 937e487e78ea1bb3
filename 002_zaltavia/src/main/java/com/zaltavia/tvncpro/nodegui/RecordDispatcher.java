package com.zaltavia.tvncpro.nodegui;

import javax.swing.SwingUtilities;

import com.zaltavia.tvncpro.records.Event;
import com.zaltavia.tvncpro.records.EventAdapter;
import com.zaltavia.tvncpro.records.EventHandler;
import com.zaltavia.tvncpro.records.ExtendedRecordA;
import com.zaltavia.tvncpro.records.ExtendedRecordB;
import com.zaltavia.tvncpro.records.FramebufferRect;
import com.zaltavia.tvncpro.records.MessageType38;

/**
 * Hands the records of types 13, 14, 15 and 38 a connection receives to its target on the event thread.
 */
final class RecordDispatcher extends EventAdapter {

    private final EventHandler target;

    RecordDispatcher(EventHandler target) {
        this.target = target;
    }

    static void handleFramebufferRect(RecordDispatcher owner, FramebufferRect item) {
        owner.target.handleEventD(new Event(owner, 1, item));
    }

    static void handleExtendedRecordB(RecordDispatcher owner, ExtendedRecordB item) {
        owner.target.handleEventE(new Event(owner, 1, item));
    }

    static void handleExtendedRecordA(RecordDispatcher owner, ExtendedRecordA item) {
        owner.target.handleEventF(new Event(owner, 1, item));
    }

    static void handleMessageType38(RecordDispatcher owner, MessageType38 item) {
        owner.target.handleEventL(new Event(owner, 1, item));
    }

    public void handleEventD(Event event) {
        SwingUtilities.invokeLater(new XDispatchTask(this, (FramebufferRect) event.getPayload()));
    }

    public void handleEventE(Event event) {
        SwingUtilities.invokeLater(new WDispatchTask(this, (ExtendedRecordB) event.getPayload()));
    }

    public void handleEventF(Event event) {
        SwingUtilities.invokeLater(new VDispatchTask(this, (ExtendedRecordA) event.getPayload()));
    }

    public void handleEventL(Event event) {
        SwingUtilities.invokeLater(new BsDispatchTask(this, (MessageType38) event.getPayload()));
    }
}
