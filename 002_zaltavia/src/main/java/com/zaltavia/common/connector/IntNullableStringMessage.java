/*
 * Builds a type-4 message whose body is a big-endian int code. When the string is non-null, the
 * int is followed by the string's bytes in the platform charset and a zero terminator.
 */
package com.zaltavia.common.connector;

public class IntNullableStringMessage extends Message
{
    public static final short INT_LENGTH = 4;
    
    public IntNullableStringMessage(byte channel, int code, String str)
    {
        type = 4;
        this.channel = channel;
        if(null != str)
        {
            // Example: "ab" gives 4 + 2 + 1 = 7 bytes of body.
            length = (short)((((short)(INT_LENGTH) + str.getBytes().length) + 1) & 0xffff);
        }
        else length = INT_LENGTH;
        if(Connection.controlFlag) length = INT_LENGTH;
        body = new MessageBuffer(length);
        body.clear();
        body.beginWrite();
        body.getBuffer().putInt(code);
        if(null != str)
        {
            body.getBuffer().put(str.getBytes());
            body.getBuffer().put((byte)0);
        }
        body.endWrite(); 
    }
}
