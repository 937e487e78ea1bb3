package com.zaltavia.tvncpro.records;

import java.io.DataInputStream;
import java.io.IOException;

public class PaletteRecord
	extends BlockRecord
{

	public static Message read(DataInputStream in, int length) throws IOException
	{
		return readData(new PaletteRecord(), in, length);
	}

	public PaletteRecord()
	{
		messageType = 81;
	}
}
