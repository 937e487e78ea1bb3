package com.zaltavia.tvncpro.records;

import java.io.DataInputStream;
import java.io.IOException;

public class PlainMetaRecord
	extends BlockRecord
{

	public static Message readFrom(DataInputStream in, int length) throws IOException
	{
		return readData(new PlainMetaRecord(), in, length);
	}

	public PlainMetaRecord()
	{
		messageType = 34;
	}
}
