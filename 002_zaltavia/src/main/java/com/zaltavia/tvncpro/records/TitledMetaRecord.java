package com.zaltavia.tvncpro.records;

import java.io.DataInputStream;
import java.io.IOException;

public class TitledMetaRecord
	extends BlockRecord
{

	public static Message readFrom(DataInputStream in, int length) throws IOException
	{
		return readData(new TitledMetaRecord(), in, length);
	}

	public TitledMetaRecord()
	{
		messageType = 35;
	}
}
