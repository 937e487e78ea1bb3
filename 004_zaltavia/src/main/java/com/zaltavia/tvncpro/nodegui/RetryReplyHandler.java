package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.records.Message;
import com.zaltavia.tvncpro.protocol.records.StatusReply;

class RetryReplyHandler implements ReplyListener {
    RetryReplyHandler(ReplyHandlerOwner owner, SessionManager session, ChatPanel listener) {
        this.owner = owner;
        this.session = session;
        this.listener = listener;
    }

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
                if (listener == null) return;
                listener.requestFailed();
                if (GuiFlags.state == 0) return;
            }
            String uid = msg.getUid();
            Thread thr = new Thread(new ConnectTask3(this, uid));
            try {
                thr.setName(threadName);
            } catch (SecurityException exc) {
            }
            try {
                thr.setDaemon(false);
                thr.start();
            } catch (IllegalThreadStateException exc) {
                if (listener != null) listener.requestFailed();
            } catch (SecurityException exc) {
                if (listener != null) listener.requestFailed();
            }
        } catch (NullPointerException exc) {
            session.removeReplyListener(this);
            ReplyHandlerOwner.requestFailed(owner);
            if (listener != null) listener.requestFailed();
        }
    }

    @Override
    public void errorReceived(ServerMessage sm) {
    }

    final ReplyHandlerOwner owner;
    final SessionManager session;
    final ChatPanel listener;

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
            chars[index] = (char) (chars[index] ^ (index % 5 == 0 ? 15 : index % 5 == 1 ? 51 : index % 5 == 2 ? 127 : index % 5 == 3 ? 78 : 40));
            index++;
            checkFirst = 1;
        }
        threadName = new String(chars).intern();
    }
}
