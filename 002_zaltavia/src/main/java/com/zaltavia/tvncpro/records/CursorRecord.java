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

	/** The target the record is about: the first integer of its body. */
	public int getOriginX()
	{
		return data.length < 4 ? -1 : java.nio.ByteBuffer.wrap(data).getInt();
	}
}
