package com.zaltavia.tvncpro.records;

import java.io.DataInputStream;
import java.io.IOException;

public class CursorRecord
	extends BlockRecord
{

	public static Message read(DataInputStream in, int length) throws IOException
	{
		return readData(new CursorRecord(), in, length);
	}

	public CursorRecord()
	{
		messageType = 83;
	}
}
