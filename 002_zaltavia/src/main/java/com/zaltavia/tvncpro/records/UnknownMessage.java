package com.zaltavia.tvncpro.records;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A record of a type the factory does not know.
 */
public class UnknownMessage
	extends BlockRecord
{

	public static Message read(DataInputStream in, int messageType, int length) throws IOException
	{
		return readData(new UnknownMessage(messageType), in, length);
	}

	public UnknownMessage(int messageType)
	{
		this.messageType = messageType;
	}
}
