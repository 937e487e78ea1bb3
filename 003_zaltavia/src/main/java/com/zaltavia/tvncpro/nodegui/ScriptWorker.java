package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.message.AckNotice;
import com.zaltavia.tvncpro.message.Command;
import com.zaltavia.tvncpro.message.CompactRecord;
import com.zaltavia.tvncpro.records.Connection;
import com.zaltavia.tvncpro.records.Event;
import com.zaltavia.tvncpro.message.ExtraRecord;
import com.zaltavia.tvncpro.records.FramebufferRect;
import com.zaltavia.tvncpro.records.DataListener;
import com.zaltavia.tvncpro.records.CursorRecord;
import com.zaltavia.tvncpro.records.EventConnection;
import com.zaltavia.tvncpro.message.Request;
import com.zaltavia.tvncpro.records.Message;
import java.util.Vector;

public class ScriptWorker implements Runnable, DataListener
{
    protected Vector queue;
    protected Thread thread;
    protected boolean running;
    protected String name;
    protected String type;
    protected String value;
    final String typeKey;
    final String nameKey;
    final String matchKey;
    final String valueKey;
    final iScriptQuerySettings settings;
    protected EventConnection sender;
    protected FramebufferRect session;
    private static final String[] keys;

    static
    {
        keys = new String[4];
        keys[0] = "Name";
        keys[1] = "Type";
        keys[2] = "Script";
        keys[3] = "Value";
    }

    // Stored strings are XOR-encoded with a repeating five-value key.
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for(int i = 0; i < chars.length; i++)
        {
            int mask;
            switch(i % 5)
            {
            case 0:
                mask = 122;
                break;
            case 1:
                mask = 95;
                break;
            case 2:
                mask = 120;
                break;
            case 3:
                mask = 9;
                break;
            default:
                mask = 62;
                break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    public ScriptWorker(iScriptQuerySettings scriptsettings, FramebufferRect fd, EventConnection r)
    {
        settings = scriptsettings;
        matchKey = keys[2];
        nameKey = keys[0];
        valueKey = keys[3];
        typeKey = keys[1];
        sender = r;
        session = fd;
        queue = new Vector(100);
        running = true;
        thread = null;
    }

    public void start()
    {
        if(null == sender || null == session)
        {
            return;
        }
        running = true;
        sender.addDataListener(this);
        thread = new Thread(this, session.getName());
        thread.setDaemon(true);
        thread.start();
    }

    public void stop()
    {
        if(null != sender)
        {
            sender.removeDataListener(this);
        }
        running = false;
        synchronized(queue)
        {
            queue.notifyAll();
        }
        synchronized(settings.workers)
        {
            settings.workers.remove(this);
            settings.workers.notifyAll();
        }
    }

    public void requestSubscribe(FramebufferRect filedescriptor)
    {
        Request request = new Request();
        request.setTarget(filedescriptor.getFlags());
        request.setType(iScriptQuerySettings.queryType);
        sender.sendMessage(request);
    }

    public void readValues(ExtraRecord extrarecord)
    {
        if(null == extrarecord)
        {
            return;
        }
        String section = extrarecord.getSection();
        String key = extrarecord.getKey();
        String text = extrarecord.getValue();
        if(section.toLowerCase().indexOf(keys[2].toLowerCase()) == -1)
        {
            return;
        }
        if(key.toLowerCase().indexOf(keys[0].toLowerCase()) > -1)
        {
            name = text;
        }
        if(key.toLowerCase().indexOf(keys[3].toLowerCase()) > -1)
        {
            value = text;
        }
        if(key.toLowerCase().indexOf(keys[1].toLowerCase()) > -1)
        {
            type = text;
        }
    }

    @Override
    public void run()
    {
        boolean awaitingAck = true;
        int i = ErrorReporter.resultCode;
        requestSubscribe(session);
        while(running && 0 == i && awaitingAck)
        {
            Event envelope = dequeue();
            if(null == envelope)
            {
                if(0 != i)
                {
                    break;
                }
            } else
            {
                Message rfbmessage = envelope.getMessage();
                if(rfbmessage instanceof ExtraRecord)
                {
                    readValues((ExtraRecord) rfbmessage);
                }
                if(rfbmessage instanceof AckNotice)
                {
                    AckNotice acknotice = (AckNotice) rfbmessage;
                    awaitingAck = false;
                }
                if(rfbmessage instanceof CursorRecord)
                {
                    CursorRecord inputmovepacket = (CursorRecord) rfbmessage;
                }
                if(rfbmessage instanceof CompactRecord)
                {
                    CompactRecord compactrecord = (CompactRecord) rfbmessage;
                    if(0 != i)
                    {
                        break;
                    }
                }
            }
        }
        if(!running)
        {
            stop();
            return;
        }
        System.out.println(session.getName() + ": " + keys[2] + " " + keys[0] + " = " + name);
        System.out.println(session.getName() + ": " + keys[2] + " " + keys[3] + " = " + value);
        System.out.println(session.getName() + ": " + keys[2] + " " + keys[1] + " = " + type);
        // Reply loop; it does not run because awaitingData starts out false.
        boolean awaitingData = false;
        while(running && awaitingData)
        {
            Event envelope = dequeue();
            if(null == envelope)
            {
                if(0 != i)
                {
                    break;
                }
            } else
            {
                Message rfbmessage = envelope.getMessage();
                if(rfbmessage instanceof ExtraRecord)
                {
                    ExtraRecord extrarecord = (ExtraRecord) rfbmessage;
                }
                if(rfbmessage instanceof AckNotice)
                {
                    AckNotice acknotice = (AckNotice) rfbmessage;
                }
                if(rfbmessage instanceof CursorRecord)
                {
                    CursorRecord inputmovepacket = (CursorRecord) rfbmessage;
                }
                if(rfbmessage instanceof CompactRecord)
                {
                    CompactRecord compactrecord = (CompactRecord) rfbmessage;
                    awaitingData = false;
                    Command command = new Command();
                    command.setTarget(compactrecord.getTarget());
                    command.setCode(5);
                    sender.sendMessage(command);
                    if(0 != i)
                    {
                        break;
                    }
                }
            }
        }
        stop();
    }

    @Override
    public void onSent(Connection connectevent)
    {
        stop();
    }

    @Override
    public void onReceived(Connection connectevent)
    {
        stop();
    }

    protected void enqueue(Event envelope)
    {
        synchronized(queue)
        {
            queue.insertElementAt(envelope, queue.size());
            queue.notifyAll();
        }
    }

    // Waits up to 90 seconds for a message; stops the worker when none arrives.
    protected Event dequeue()
    {
        Event envelope = null;
        try
        {
            synchronized(queue)
            {
                if(queue.size() == 0)
                {
                    try
                    {
                        if(running)
                        {
                            queue.wait(90000L);
                        }
                    } catch(InterruptedException interrupted)
                    {
                        throw interrupted;
                    }
                }
                if(queue.size() > 0)
                {
                    envelope = (Event) queue.firstElement();
                    queue.removeElementAt(0);
                } else
                {
                    running = false;
                }
            }
        } catch(InterruptedException interrupted)
        {
            running = false;
        }
        return envelope;
    }

    @Override
    public void handleDataA(Event envelope)
    {
        if(null != envelope)
        {
            ExtraRecord extrarecord = (ExtraRecord) envelope.getMessage();
            if(extrarecord.getOriginX() == session.getFlags())
            {
                enqueue(envelope);
            }
        }
    }

    @Override
    public void handleDataB(Event envelope)
    {
        if(null != envelope)
        {
            AckNotice acknotice = (AckNotice) envelope.getMessage();
            if(acknotice.getTarget() == session.getFlags())
            {
                enqueue(envelope);
            }
        }
    }

    @Override
    public void handleDataC(Event envelope)
    {
        if(null != envelope)
        {
            CursorRecord inputmovepacket = (CursorRecord) envelope.getMessage();
            if(inputmovepacket.getOriginX() == session.getFlags())
            {
                enqueue(envelope);
            }
        }
    }

    @Override
    public void handleDataD(Event envelope)
    {
        if(null != envelope)
        {
            CompactRecord compactrecord = (CompactRecord) envelope.getMessage();
            if(compactrecord.getTarget() == session.getFlags())
            {
                enqueue(envelope);
            }
        }
    }
}
