package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.core.protocol.CloseRecord;
import com.zaltavia.tvncpro.records.Connection;
import com.zaltavia.tvncpro.records.ConnectionEvent;
import com.zaltavia.tvncpro.records.Event;
import com.zaltavia.tvncpro.records.FileEntry;
import com.zaltavia.tvncpro.records.FrameRequest;
import com.zaltavia.tvncpro.records.Header;
import com.zaltavia.tvncpro.records.Message;
import com.zaltavia.tvncpro.core.protocol.MessageListener;
import com.zaltavia.tvncpro.records.PositionedRecord;
import com.zaltavia.tvncpro.core.protocol.StatusReply;
import com.zaltavia.tvncpro.core.protocol.TableRecord;
import java.util.Vector;

public class SessionQuery
implements Runnable,
MessageListener
{
    final String titleKey;
    final String sourceKey;
    final String typeKey;
    final String nameKey;
    protected boolean running;
    protected Connection dispatcher;
    protected FileEntry target;
    protected Vector messageQueue;
    protected Thread worker;
    protected String firstValue;
    protected String secondValue;
    protected String thirdValue;
    final iScriptQuerySettings settings;
    private static final String[] lookupStrings;

    static {
        // Decodes the XOR-masked lookup strings.
        String[] strings = new String[4];
        String[] slots = strings;
        int index = 0;
        String encoded = "";
        int nextCase = -1;
        decode : do {
            int caseId = nextCase;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int end = length;
            char[] buffer = chars;
            int state = length <= 1 ? 0 : 1;
            while (true) {
                if (state == 0) {
                    char[] current = buffer;
                    int at = pos;
                    while (true) {
                        char c = current[at];
                        int key;
                        switch (pos % 5) {
                            case 0: {
                                key = 4;
                                break;
                            }
                            case 1: {
                                key = 24;
                                break;
                            }
                            case 2: {
                                key = 109;
                                break;
                            }
                            case 3: {
                                key = 45;
                                break;
                            }
                            default: {
                                key = 46;
                            }
                        }
                        current[at] = (char)(c ^ key);
                        ++pos;
                        if ((length = end) != 0) break;
                        current = buffer;
                        at = end;
                    }
                    state = 1;
                    continue;
                }
                if ((end = length) <= pos) break;
                state = 0;
            }
            String decoded = new String(buffer).intern();
            int last = end;
            switch (caseId) {
                case 0: {
                    slots[index] = decoded;
                    slots = strings;
                    index = 2;
                    encoded = "";
                    nextCase = 1;
                    continue decode;
                }
                case 1: {
                    slots[index] = decoded;
                    slots = strings;
                    index = 3;
                    encoded = "";
                    nextCase = 2;
                    continue decode;
                }
                case 2: {
                    slots[index] = decoded;
                    break;
                }
                default: {
                    slots[index] = decoded;
                    slots = strings;
                    index = 1;
                    encoded = "";
                    nextCase = 0;
                    continue decode;
                }
            }
            break;
        } while (true);
        lookupStrings = strings;
    }

    public SessionQuery(iScriptQuerySettings settings, FileEntry fileEntry, Connection connection) {
        this.settings = settings;
        this.titleKey = lookupStrings[3];
        this.sourceKey = lookupStrings[0];
        this.typeKey = lookupStrings[2];
        this.nameKey = lookupStrings[1];
        this.dispatcher = connection;
        this.target = fileEntry;
        this.messageQueue = new Vector(100);
        this.running = true;
        this.worker = null;
    }

    public void start() {
        if (null != this.dispatcher && null != this.target) {
            this.running = true;
            this.dispatcher.addListener(this);
            this.worker = new Thread(this, this.target.getName());
            this.worker.setDaemon(true);
            this.worker.start();
        }
    }

    public void stop() {
        if (null != this.dispatcher) {
            this.dispatcher.removeListener(this);
        }
        this.running = false;
        Vector queue = this.messageQueue;
        synchronized (queue) {
            this.messageQueue.notifyAll();
        }
        synchronized (this.settings.activeQueries) {
            this.settings.activeQueries.remove(this);
            this.settings.activeQueries.notifyAll();
        }
    }

    public void sendRequest(FileEntry fileEntry) {
        FrameRequest frameRequest = new FrameRequest();
        frameRequest.setTargetId(fileEntry.getId());
        frameRequest.setRequestCode(iScriptQuerySettings.QUERY_CODE);
        this.dispatcher.send(frameRequest);
    }

    public void captureInfo(PositionedRecord positionedRecord) {
        if (null == positionedRecord) {
            return;
        }
        String section = positionedRecord.getSection();
        String key = positionedRecord.getKey();
        String value = positionedRecord.getValue();
        if (section.toLowerCase().indexOf(lookupStrings[3].toLowerCase()) == -1) {
            return;
        }
        if (key.toLowerCase().indexOf(lookupStrings[0].toLowerCase()) > -1) {
            this.firstValue = value;
        }
        if (key.toLowerCase().indexOf(lookupStrings[2].toLowerCase()) > -1) {
            this.secondValue = value;
        }
        if (key.toLowerCase().indexOf(lookupStrings[1].toLowerCase()) > -1) {
            this.thirdValue = value;
        }
    }

    @Override
    public void run() {
        int flag = ErrorReporter.stopFlag;
        this.sendRequest(this.target);
        boolean awaitingHeader = true;
        boolean proceed;
        while (true) {
            if (this.running) {
                proceed = awaitingHeader;
                if (flag != 0) break;
                if (proceed) {
                    Event event = this.takeMessage();
                    if (null == event && flag == 0) continue;
                    Message message = event.getMessage();
                    if (message instanceof PositionedRecord) {
                        this.captureInfo((PositionedRecord)message);
                    }
                    if (message instanceof Header) {
                        Header header = (Header)message;
                        awaitingHeader = false;
                    }
                    if (message instanceof TableRecord) {
                        TableRecord table = (TableRecord)message;
                    }
                    if (!(message instanceof CloseRecord)) continue;
                    CloseRecord closeRecord = (CloseRecord)message;
                    if (flag == 0) continue;
                }
            }
            proceed = this.running;
            break;
        }
        if (!proceed) {
            this.stop();
            return;
        }
        System.out.println(this.target.getName() + "" + lookupStrings[3] + "" + lookupStrings[0] + "" + this.firstValue);
        System.out.println(this.target.getName() + "" + lookupStrings[3] + "" + lookupStrings[2] + "" + this.secondValue);
        System.out.println(this.target.getName() + "" + lookupStrings[3] + "" + lookupStrings[1] + "" + this.thirdValue);
        int pending = 0;
        while (this.running && pending != 0) {
            Event event = this.takeMessage();
            if (null == event && flag == 0) continue;
            Message message = event.getMessage();
            if (message instanceof PositionedRecord) {
                PositionedRecord positionedRecord = (PositionedRecord)message;
            }
            if (message instanceof Header) {
                Header header = (Header)message;
            }
            if (message instanceof TableRecord) {
                TableRecord table = (TableRecord)message;
            }
            if (!(message instanceof CloseRecord)) continue;
            CloseRecord closeRecord = (CloseRecord)message;
            pending = 0;
            StatusReply reply = new StatusReply();
            reply.setTargetId(closeRecord.getTargetId());
            reply.setStatus(5);
            this.dispatcher.send(reply);
            if (flag != 0) break;
        }
        this.stop();
    }

    @Override
    public void connectionClosed(ConnectionEvent connectionEvent) {
        this.stop();
    }

    @Override
    public void connectionFailed(ConnectionEvent connectionEvent) {
        this.stop();
    }

    protected void enqueue(Event event) {
        Vector queue = this.messageQueue;
        synchronized (queue) {
            this.messageQueue.insertElementAt(event, this.messageQueue.size());
            this.messageQueue.notifyAll();
        }
    }

    protected Event takeMessage() {
        Event event = null;
        try {
            Vector queue = this.messageQueue;
            synchronized (queue) {
                if (this.messageQueue.size() == 0) {
                    try {
                        if (this.running) {
                            this.messageQueue.wait(90000L);
                        }
                    }
                    catch (InterruptedException interruptedException) {
                        throw interruptedException;
                    }
                }
                if (this.messageQueue.size() > 0) {
                    event = (Event)this.messageQueue.firstElement();
                    this.messageQueue.removeElementAt(0);
                } else {
                    this.running = false;
                }
            }
        }
        catch (InterruptedException interruptedException) {
            this.running = false;
        }
        return event;
    }

    @Override
    public void onPropertyRecord(Event event) {
        if (null != event && ((PositionedRecord)event.getMessage()).getTargetId() == this.target.getId()) {
            this.enqueue(event);
        }
    }

    @Override
    public void onHeader(Event event) {
        if (null != event && ((Header)event.getMessage()).getTargetId() == this.target.getId()) {
            this.enqueue(event);
        }
    }

    @Override
    public void onTable(Event event) {
        if (null != event && ((TableRecord)event.getMessage()).getTargetId() == this.target.getId()) {
            this.enqueue(event);
        }
    }

    @Override
    public void onClose(Event event) {
        if (null != event && ((CloseRecord)event.getMessage()).getTargetId() == this.target.getId()) {
            this.enqueue(event);
        }
    }
}
