package com.zaltavia.tvncpro.records;

import java.io.DataInputStream;
import java.io.IOException;

public class MessageType27
	extends BlockRecord
{

	public static Message read(DataInputStream in, int length) throws IOException
	{
		return readData(new MessageType27(), in, length);
	}

	public MessageType27()
	{
		messageType = 27;
	}
}
