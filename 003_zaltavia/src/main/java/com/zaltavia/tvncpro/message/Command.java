package com.zaltavia.tvncpro.message;

import com.zaltavia.tvncpro.records.Message;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The console's status reply for a target: its id and a code. The record type is
 * part 004's name for type 4 (ClientReply); no part holds its layout.
 **/
public class Command extends Message {
    protected int target;
    protected int code;

    public Command()
    {
        messageType = 4;
    }

    public void setTarget(int target)
    {
        this.target = target;
    }

    public void setCode(int code)
    {
        this.code = code;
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
        out.writeInt(code);
    }
}
