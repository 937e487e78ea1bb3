package com.zaltavia.tvncpro.records;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A notification without a title window: a code, a title and a summary.
 */
public class ExtendedTitledRecord
	extends TitledRecord
{

	public static Message read8(DataInputStream in, int length) throws IOException
	{
		return readBody(new ExtendedTitledRecord(), in, length);
	}

	public ExtendedTitledRecord()
	{
		messageType = 32;
	}
}
