package com.zaltavia.tvncpro.message;

/**
 * The console's status reply for a target: its id and a code. The record type is
 * part 004's name for type 4 (ClientReply); no part holds its layout, so it is
 * written as a request's two values.
 **/
public class Command extends Request {

    public Command()
    {
        messageType = 4;
    }

    public void setCode(int code)
    {
        setType(code);
    }
}
