/*
 * Builds a type-3 message through setHeader and setBody: a big-endian int code, then the string's
 * platform-charset bytes, then a zero byte. A null string gives length zero and leaves the body
 * unset, so the code is not stored at all.
 */
package com.zaltavia.common.connector;

public class IntStringMessage extends Message
{
    public static final short INT_LENGTH = 4;
    
    public IntStringMessage(byte channel, int code, String str)
    {
        byte[] strBytes = null;
        type = 3;
        this.channel = channel;
        if(null != str)
        {
            strBytes = str.getBytes();
            // Example: "abc" gives 4 + 3 + 1 = 8; totals above 32767 come out negative once cast
            // to short.
            length = (short)((((short)(INT_LENGTH) + strBytes.length) + 1) & 0xffff);
        }
        else length = 0;
        setHeader((byte)3, channel, length);
        if(null != strBytes)
        {
            MessageBuffer newBody = new MessageBuffer(length);
            newBody.clear();
            newBody.beginWrite();
            newBody.getBuffer().putInt(code);
            newBody.getBuffer().put(strBytes);
            newBody.getBuffer().put((byte)0);
            newBody.endWrite();
            setBody(newBody);
        }
    }
}
