package com.zaltavia.tvncpro.records;

import java.io.DataInputStream;
import java.io.IOException;

public class MessageType12
	extends BlockRecord
{

	public static Message read(DataInputStream in, int length) throws IOException
	{
		return readData(new MessageType12(), in, length);
	}

	public MessageType12()
	{
		messageType = 12;
	}
}
