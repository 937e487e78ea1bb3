package com.zaltavia.tvncpro.records;

import java.io.DataInputStream;
import java.io.IOException;

public class ExtendedHeader
	extends BlockRecord
{

	public static Message read(DataInputStream in, int length) throws IOException
	{
		return readData(new ExtendedHeader(), in, length);
	}

	public ExtendedHeader()
	{
		messageType = 42;
	}
}
