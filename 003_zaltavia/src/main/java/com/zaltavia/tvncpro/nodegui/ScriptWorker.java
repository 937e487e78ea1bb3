package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.message.AckNotice;
import com.zaltavia.tvncpro.message.Command;
import com.zaltavia.tvncpro.message.CompactRecord;
import com.zaltavia.tvncpro.message.ConnectEvent;
import com.zaltavia.tvncpro.message.Envelope;
import com.zaltavia.tvncpro.message.ExtraRecord;
import com.zaltavia.tvncpro.message.FileDescriptor;
import com.zaltavia.tvncpro.message.InputListener;
import com.zaltavia.tvncpro.message.InputMovePacket;
import com.zaltavia.tvncpro.message.MessageRouter;
import com.zaltavia.tvncpro.message.Request;
import com.zaltavia.tvncpro.message.RfbMessage;
import java.util.Vector;

public class ScriptWorker implements Runnable, InputListener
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
    protected MessageRouter sender;
    protected FileDescriptor session;
    private static final String[] keys;

    static
    {
        keys = new String[4];
        keys[0] = decode("");
        keys[1] = decode("");
        keys[2] = decode("");
        keys[3] = decode("");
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

    public ScriptWorker(iScriptQuerySettings scriptsettings, FileDescriptor fd, MessageRouter r)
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
        sender.addInputListener(this);
        thread = new Thread(this, session.getName());
        thread.setDaemon(true);
        thread.start();
    }

    public void stop()
    {
        if(null != sender)
        {
            sender.removeInputListener(this);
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

    public void requestSubscribe(FileDescriptor filedescriptor)
    {
        Request request = new Request();
        request.setTarget(filedescriptor.getFlags());
        request.setType(iScriptQuerySettings.queryType);
        sender.send(request);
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
            Envelope envelope = dequeue();
            if(null == envelope)
            {
                if(0 != i)
                {
                    break;
                }
            } else
            {
                RfbMessage rfbmessage = envelope.getMessage();
                if(rfbmessage instanceof ExtraRecord)
                {
                    readValues((ExtraRecord) rfbmessage);
                }
                if(rfbmessage instanceof AckNotice)
                {
                    AckNotice acknotice = (AckNotice) rfbmessage;
                    awaitingAck = false;
                }
                if(rfbmessage instanceof InputMovePacket)
                {
                    InputMovePacket inputmovepacket = (InputMovePacket) rfbmessage;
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
        System.out.println(session.getName() + "" + keys[2] + "" + keys[0] + "" + name);
        System.out.println(session.getName() + "" + keys[2] + "" + keys[3] + "" + value);
        System.out.println(session.getName() + "" + keys[2] + "" + keys[1] + "" + type);
        // Reply loop; it does not run because awaitingData starts out false.
        boolean awaitingData = false;
        while(running && awaitingData)
        {
            Envelope envelope = dequeue();
            if(null == envelope)
            {
                if(0 != i)
                {
                    break;
                }
            } else
            {
                RfbMessage rfbmessage = envelope.getMessage();
                if(rfbmessage instanceof ExtraRecord)
                {
                    ExtraRecord extrarecord = (ExtraRecord) rfbmessage;
                }
                if(rfbmessage instanceof AckNotice)
                {
                    AckNotice acknotice = (AckNotice) rfbmessage;
                }
                if(rfbmessage instanceof InputMovePacket)
                {
                    InputMovePacket inputmovepacket = (InputMovePacket) rfbmessage;
                }
                if(rfbmessage instanceof CompactRecord)
                {
                    CompactRecord compactrecord = (CompactRecord) rfbmessage;
                    awaitingData = false;
                    Command command = new Command();
                    command.setTarget(compactrecord.getTarget());
                    command.setCode(5);
                    sender.send(command);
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
    public void onClosed(ConnectEvent connectevent)
    {
        stop();
    }

    @Override
    public void onFailed(ConnectEvent connectevent)
    {
        stop();
    }

    protected void enqueue(Envelope envelope)
    {
        synchronized(queue)
        {
            queue.insertElementAt(envelope, queue.size());
            queue.notifyAll();
        }
    }

    // Waits up to 90 seconds for a message; stops the worker when none arrives.
    protected Envelope dequeue()
    {
        Envelope envelope = null;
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
                    envelope = (Envelope) queue.firstElement();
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
    public void acceptNotice(Envelope envelope)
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
    public void acceptAck(Envelope envelope)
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
    public void acceptStatus(Envelope envelope)
    {
        if(null != envelope)
        {
            InputMovePacket inputmovepacket = (InputMovePacket) envelope.getMessage();
            if(inputmovepacket.getOriginX() == session.getFlags())
            {
                enqueue(envelope);
            }
        }
    }

    @Override
    public void acceptData(Envelope envelope)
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
