package com.zaltavia.tvncpro.records;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A record whose body is kept as a plain byte block.
 */
public abstract class BlockRecord
	extends Message
{

	protected byte[] data = new byte[0];

	public byte[] getData() { return data; }

	public void setData(byte[] value) { data = value != null ? value : new byte[0]; }

	protected static Message readData(BlockRecord msg, DataInputStream in, int length) throws IOException
	{
		msg.data = new byte[length];
		in.readFully(msg.data);
		msg.computeLength();
		return msg;
	}

	@Override
	public int computeLength()
	{
		length = data.length;
		return length;
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException
	{
		computeLength();
		out.writeInt(messageType);
		out.writeInt(length);
		out.write(data);
	}
}
