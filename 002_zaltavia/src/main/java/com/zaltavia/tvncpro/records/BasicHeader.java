package com.zaltavia.tvncpro.records;

import java.io.DataInputStream;
import java.io.IOException;

public class BasicHeader
	extends BlockRecord
{

	public static Message read(DataInputStream in, int length) throws IOException
	{
		return readData(new BasicHeader(), in, length);
	}

	public BasicHeader()
	{
		messageType = 44;
	}
}
