package com.zaltavia.tvncpro.records;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A record with no body.
 */
public class KeepAlive
	extends Message
{

	public static Message read(DataInputStream in, int length) throws IOException
	{
		in.skipBytes(length);
		return new KeepAlive();
	}

	public KeepAlive()
	{
		messageType = 16;
	}

	@Override
	public int computeLength()
	{
		length = 0;
		return length;
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException
	{
		out.writeInt(messageType);
		out.writeInt(computeLength());
	}
}
