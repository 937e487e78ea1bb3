package com.zaltavia.tvncpro.records;

import java.io.DataInputStream;
import java.io.IOException;

public class FileInfoRecord
	extends BlockRecord
{

	public static Message read5(DataInputStream in, int length) throws IOException
	{
		return readData(new FileInfoRecord(), in, length);
	}

	public FileInfoRecord()
	{
		messageType = 22;
	}
}
