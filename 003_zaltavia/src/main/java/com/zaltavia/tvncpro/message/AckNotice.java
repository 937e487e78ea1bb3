package com.zaltavia.tvncpro.message;

import com.zaltavia.tvncpro.records.Message;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Record type 80: five integers (the first names the target) and three strings; the
 * management server ends its answer to a request for a target with it.
 **/
public class AckNotice extends Message {
    protected int recordType;
    protected int size;
    protected int flags;
    protected int offset;
    protected int dataLength;
    protected String name;
    protected String path;
    protected String owner;

    public static Message read(DataInputStream in, int length) throws IOException
    {
        AckNotice message = new AckNotice();
        if (length >= 20) {
            message.recordType = in.readInt();
            message.size = in.readInt();
            message.flags = in.readInt();
            message.offset = in.readInt();
            message.dataLength = in.readInt();
            length -= 20;
        }
        byte[] buffer = new byte[length];
        in.readFully(buffer);
        String[] strings = new String[3];
        for (int i = 0, start = 0, stop; i < strings.length && (stop = indexOfNul(buffer, start)) != -1; i++, start = stop + 1) {
            strings[i] = new String(buffer, start, stop - start);
        }
        message.name = strings[0];
        message.path = strings[1];
        message.owner = strings[2];
        message.computeLength();
        return message;
    }

    public AckNotice()
    {
        messageType = 80;
    }

    public int getTarget()
    {
        return recordType;
    }

    public void setTarget(int target)
    {
        recordType = target;
    }

    @Override
    public int computeLength()
    {
        length = 20;
        for (String s : new String[] { name, path, owner }) {
            length += (s != null ? s.length() : 0) + 1;
        }
        return length;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException
    {
        computeLength();
        out.writeInt(messageType);
        out.writeInt(length);
        out.writeInt(recordType);
        out.writeInt(size);
        out.writeInt(flags);
        out.writeInt(offset);
        out.writeInt(dataLength);
        for (String s : new String[] { name, path, owner }) {
            if (s != null) {
                out.writeBytes(s);
            }
            out.writeByte(0);
        }
    }

    @Override
    public String toString()
    {
        return "AckNotice[target=" + recordType + " size=" + size + " flags=" + flags + " name=" + name + "]";
    }
}
