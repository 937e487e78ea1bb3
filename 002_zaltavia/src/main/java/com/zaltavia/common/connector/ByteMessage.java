/*
 * Builds a type-1 message whose one-byte body holds the given code; endWrite marks the body
 * complete because that single byte fills its capacity.
 */
package com.zaltavia.common.connector;

public class ByteMessage extends Message 
{
    public static final byte BYTE_LENGTH = 1;
    
    public ByteMessage(byte channel, byte code)
    {
        type = 1;
        this.channel = channel;
        length = BYTE_LENGTH;
        body = new MessageBuffer(BYTE_LENGTH);
        body.clear();
        body.beginWrite();
        body.getBuffer().put(code);
        body.endWrite();
    }
}
