package com.zaltavia.tvncpro.records;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A record holding one value: the compression level.
 */
public class SetCompression
	extends Message
{

	protected int level = 0;

	public int getLevel() { return level; }

	public void setLevel(int value) { level = value; }

	public static Message read(DataInputStream in, int length) throws IOException
	{
		SetCompression msg = new SetCompression();
		msg.level = in.readInt();
		in.skipBytes(length - 4);
		msg.computeLength();
		return msg;
	}

	public SetCompression()
	{
		messageType = 19;
	}

	@Override
	public int computeLength()
	{
		length = 4;
		return length;
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException
	{
		out.writeInt(messageType);
		out.writeInt(computeLength());
		out.writeInt(level);
	}
}
