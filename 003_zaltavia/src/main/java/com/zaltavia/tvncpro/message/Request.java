package com.zaltavia.tvncpro.message;

import com.zaltavia.tvncpro.records.Message;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Record type 78: a request to the management server about a target (its id) of a
 * kind of query (its type).
 **/
public class Request extends Message {
    protected int target;
    protected int requestType;

    public static Message read(DataInputStream in, int length) throws IOException
    {
        Request message = new Request();
        message.target = in.readInt();
        message.requestType = in.readInt();
        in.skipBytes(length - 8);
        message.computeLength();
        return message;
    }

    public Request()
    {
        messageType = 78;
    }

    public int getTarget()
    {
        return target;
    }

    public void setTarget(int target)
    {
        this.target = target;
    }

    public int getType()
    {
        return requestType;
    }

    public void setType(int type)
    {
        requestType = type;
    }

    @Override
    public int computeLength()
    {
        length = 8;
        return length;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException
    {
        computeLength();
        out.writeInt(messageType);
        out.writeInt(length);
        out.writeInt(target);
        out.writeInt(requestType);
    }

    @Override
    public String toString()
    {
        return "Request[target=" + target + " type=" + requestType + "]";
    }
}
