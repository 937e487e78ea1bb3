package com.zaltavia.tvncpro.records;

import java.io.DataInputStream;
import java.io.IOException;

public class SizedMetaRecord
	extends BlockRecord
{

	public static Message readFrom(DataInputStream in, int length) throws IOException
	{
		return readData(new SizedMetaRecord(), in, length);
	}

	public SizedMetaRecord()
	{
		messageType = 36;
	}
}
