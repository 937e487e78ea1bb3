package com.zaltavia.tvncpro.records;

import java.io.DataInputStream;
import java.io.IOException;

public class ClientInfoRecord
	extends BlockRecord
{

	public static Message read6(DataInputStream in, int length) throws IOException
	{
		return readData(new ClientInfoRecord(), in, length);
	}

	public ClientInfoRecord()
	{
		messageType = 21;
	}
}
