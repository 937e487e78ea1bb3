package com.zaltavia.tvncpro.records;

import java.io.DataInputStream;
import java.io.IOException;

public class MessageType46
	extends BlockRecord
{

	public static Message read(DataInputStream in, int length) throws IOException
	{
		return readData(new MessageType46(), in, length);
	}

	public MessageType46()
	{
		messageType = 46;
	}
}
