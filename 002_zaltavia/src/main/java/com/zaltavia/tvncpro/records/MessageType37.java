package com.zaltavia.tvncpro.records;

import java.io.DataInputStream;
import java.io.IOException;

public class MessageType37
	extends BlockRecord
{

	public static Message read(DataInputStream in, int length) throws IOException
	{
		return readData(new MessageType37(), in, length);
	}

	public MessageType37()
	{
		messageType = 37;
	}
}
