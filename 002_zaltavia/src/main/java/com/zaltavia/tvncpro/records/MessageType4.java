package com.zaltavia.tvncpro.records;

import java.io.DataInputStream;
import java.io.IOException;

public class MessageType4
	extends BlockRecord
{

	public static Message read(DataInputStream in, int length) throws IOException
	{
		return readData(new MessageType4(), in, length);
	}

	public MessageType4()
	{
		messageType = 4;
	}
}
