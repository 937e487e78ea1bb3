package com.zaltavia.tvncpro.records;

import java.io.DataInputStream;
import java.io.IOException;

public class RectRecord
	extends BlockRecord
{

	public static Message read(DataInputStream in, int length) throws IOException
	{
		return readData(new RectRecord(), in, length);
	}

	public RectRecord()
	{
		messageType = 79;
	}
}
