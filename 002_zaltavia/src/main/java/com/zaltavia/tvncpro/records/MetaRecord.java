package com.zaltavia.tvncpro.records;

import java.io.DataInputStream;
import java.io.IOException;

public class MetaRecord
	extends BlockRecord
{

	public static Message read9(DataInputStream in, int length) throws IOException
	{
		return readData(new MetaRecord(), in, length);
	}

	public MetaRecord()
	{
		messageType = 33;
	}
}
