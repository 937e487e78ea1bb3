package com.zaltavia.tvncpro.nodegui;

import javax.swing.SwingUtilities;

import com.zaltavia.tvncpro.records.Connection;
import com.zaltavia.tvncpro.records.Event;
import com.zaltavia.tvncpro.records.EventHandler;
import com.zaltavia.tvncpro.records.ExtendedRecordA;
import com.zaltavia.tvncpro.records.ExtendedRecordB;
import com.zaltavia.tvncpro.records.FramebufferRect;
import com.zaltavia.tvncpro.records.MessageType38;

/**
 * Hands the records of types 13, 14, 15 and 38 a connection receives to its target on the event thread.
 */
final class RecordDispatcher implements EventHandler {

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

    public void onSent(Connection conn) { }
    public void onReceived(Connection conn) { }
    public void handleEventA(Event event) { }
    public void handleEventB(Event event) { }
    public void handleEventC(Event event) { }
    public void handleEventG(Event event) { }
    public void handleEventH(Event event) { }
    public void handleEventI(Event event) { }
    public void handleEventJ(Event event) { }
    public void handleEventK(Event event) { }
    public void handleEventM(Event event) { }
    public void handleEventN(Event event) { }
    public void handleEventO(Event event) { }
    public void handleEventP(Event event) { }
    public void handleEventQ(Event event) { }
    public void handleEventR(Event event) { }
    public void handleEventS(Event event) { }
    public void handleEventT(Event event) { }
    public void handleEventU(Event event) { }
    public void handleEventV(Event event) { }
    public void handleEventW(Event event) { }
    public void handleEventX(Event event) { }
    public void handleEventY(Event event) { }
    public void handleEventZ(Event event) { }
    public void handleStateA(Event event) { }
    public void handleStateB(Event event) { }
    public void handleStateC(Event event) { }
    public void handleStateD(Event event) { }
    public void handleStateE(Event event) { }
    public void handleStateF(Event event) { }
}
