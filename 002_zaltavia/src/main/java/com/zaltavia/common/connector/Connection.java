package com.zaltavia.common.connector;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.Vector;

/**
 * A link whose messages wait on an output queue; OutputPump moves them into the bytes waiting to be
 * written (4-byte header, then the body, as ChannelHandler sends them) and writes those to the channel.
 */
class Connection
{
    static boolean controlFlag;
    volatile boolean active = true;
    volatile boolean flushPending;
    final Vector<Message> outputQueue = new Vector<Message>();
    private final WritableByteChannel channel;
    private final ByteBuffer pending = ByteBuffer.allocate(4 + 0xffff);

    Connection(WritableByteChannel channel)
    {
        this.channel = channel;
    }

    int queuedCount()
    {
        return outputQueue.size();
    }

    int pendingWrites()
    {
        return pending.position();
    }

    boolean pumpQueue(Vector<Message> from, Vector<Message> waiting)
    {
        if (from.isEmpty())
        {
            flushPending = false;
            return pendingWrites() == 0 || writePending();
        }
        Message m = from.get(0);
        ByteBuffer head = m.encodeHeader().getBuffer();
        ByteBuffer body = null == m.getBody() ? null : m.getBody().getBuffer();
        if (pending.remaining() < 4 + (null == body ? 0 : body.position()) && !writePending())
            return false;
        from.remove(0);
        head.flip();
        pending.put(head);
        if (null != body)
        {
            body.flip();
            pending.put(body);
        }
        if (from.isEmpty()) waiting.notifyAll();
        return true;
    }

    boolean writePending()
    {
        try
        {
            pending.flip();
            while (pending.hasRemaining())
                channel.write(pending);
            return true;
        }
        catch (IOException e)
        {
            active = false;
            return false;
        }
        finally
        {
            pending.compact();
        }
    }
}
