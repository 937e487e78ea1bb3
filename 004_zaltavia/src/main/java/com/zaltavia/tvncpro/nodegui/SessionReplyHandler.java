package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.records.Message;
import com.zaltavia.tvncpro.protocol.records.StatusReply;

class SessionReplyHandler implements ReplyListener {
    SessionReplyHandler(ReplyHandlerOwner owner, SessionManager session) {
        this.owner = owner;
        this.session = session;
    }

    final ReplyHandlerOwner owner;
    final SessionManager session;

    @Override
    public void connectionOpened(ServerMessage sm) {
    }

    @Override
    public void connectionClosed(ServerMessage sm) {
    }

    @Override
    public void connectionFailed(ServerMessage sm) {
    }

    @Override
    public void requestSent(ServerMessage sm) {
    }

    @Override
    public void dataReceived(ServerMessage sm) {
    }

    @Override
    public void replyReceived(ServerMessage sm) {
        Message m = null;
        StatusReply msg = null;
        try {
            m = sm.getMessage();
            if (!(m instanceof StatusReply)) return;
            msg = (StatusReply) m;
            session.removeReplyListener(this);
            int code = msg.getStatus();
            ReplyHandlerOwner.recordStatus(owner, code);
            if (code != 0) {
                ReplyHandlerOwner.requestFailed(owner);
                if (GuiFlags.state == 0) return;
            }
            String uid = msg.getUid();
            Thread thr = new Thread(new ConnectTask2(this, uid));
            try {
                thr.setName(threadName);
            } catch (SecurityException exc) {
            }
            try {
                thr.setDaemon(false);
                thr.start();
            } catch (IllegalThreadStateException | SecurityException exc) {
                ReplyHandlerOwner.requestFailed(owner);
            }
        } catch (NullPointerException exc) {
            session.removeReplyListener(this);
            ReplyHandlerOwner.requestFailed(owner);
        }
    }

    @Override
    public void errorReceived(ServerMessage sm) {
    }

    private static final String threadName;

    // XOR-decodes the thread name
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        int checkFirst;
        if (length <= 1) checkFirst = 0;
        else checkFirst = 1;
        for (; ; ) {
            if (checkFirst != 0) {
                if (length <= index) break;
            }
            chars[index] = (char) (chars[index] ^ (index % 5 == 0 ? 25 : index % 5 == 1 ? 87 : index % 5 == 2 ? 50 : index % 5 == 3 ? 32 : 33));
            index++;
            checkFirst = 1;
        }
        threadName = new String(chars).intern();
    }
}
