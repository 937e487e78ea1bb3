/*
 * Holds a message's type, channel and 16-bit body length together with a body buffer. The first
 * three are serialised into a reused four-byte big-endian header. Subclasses set these fields
 * directly or through setHeader and setBody. encodeHeader copies whatever values are current, so
 * it must run after they are final.
 */
package com.zaltavia.common.connector;

import java.nio.ByteOrder;

public class Message implements ConnectorComponent 
{
    protected byte type = 0;
    protected byte channel = 0;
    protected short length = 0;
    protected MessageBuffer headerBuffer = null;
    protected MessageBuffer body = null;
    
    public Message()
    {
        this.headerBuffer = new MessageBuffer(4);
        this.headerBuffer.getBuffer().order(ByteOrder.BIG_ENDIAN);
    }
    
    public void setHeader(byte type, byte channel, short length)
    {
        this.type = type;
        this.channel = channel;
        this.length = length;
    }
    
    public MessageBuffer encodeHeader()
    {
        // Only reached if a subclass nulled the field, since the constructor always allocates it.
        if(null == this.headerBuffer)
        {
            this.headerBuffer = new MessageBuffer(4);
            this.headerBuffer.getBuffer().order(ByteOrder.BIG_ENDIAN);
        }
        this.headerBuffer.clear();
        this.headerBuffer.beginWrite();
        this.headerBuffer.getBuffer().put(this.type);
        this.headerBuffer.getBuffer().put(this.channel);
        // Example: type 3, channel 2 and length 8 encode as the bytes 03 02 00 08.
        this.headerBuffer.getBuffer().putShort(this.length);
        this.headerBuffer.endWrite();
        return this.headerBuffer;
    }
    
    public void setBody(MessageBuffer body)
    {
        this.body = body;
    }
    
    public MessageBuffer getBody()
    {
        return this.body;
    }
}
