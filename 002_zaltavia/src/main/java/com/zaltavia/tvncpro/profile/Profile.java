package com.zaltavia.tvncpro.profile;

import java.io.DataInputStream;
import java.io.IOException;
import com.zaltavia.tvncpro.records.BlockRecord;
import com.zaltavia.tvncpro.records.Message;

public class Profile
	extends BlockRecord
{

	public static Message readFrom(DataInputStream in, int length) throws IOException
	{
		return readData(new Profile(), in, length);
	}

	public Profile()
	{
		messageType = 65;
	}
}
