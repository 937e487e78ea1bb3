package com.zaltavia.tvncpro.session;

import java.io.DataInputStream;
import java.io.IOException;
import com.zaltavia.tvncpro.records.BlockRecord;
import com.zaltavia.tvncpro.records.Message;

public class SessionRecord2
	extends BlockRecord
{

	public static Message read(DataInputStream in, int length) throws IOException
	{
		return readData(new SessionRecord2(), in, length);
	}

	public SessionRecord2()
	{
		messageType = 2001;
	}
}
