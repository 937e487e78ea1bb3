package com.zaltavia.tvncpro.records;

import java.io.DataInputStream;
import java.io.IOException;

public class ServerInfoRecord
	extends BlockRecord
{

	public static Message read7(DataInputStream in, int length) throws IOException
	{
		return readData(new ServerInfoRecord(), in, length);
	}

	public ServerInfoRecord()
	{
		messageType = 23;
	}
}
