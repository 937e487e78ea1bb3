package com.zaltavia.tvncpro.session;

import java.io.DataInputStream;
import java.io.IOException;
import com.zaltavia.tvncpro.records.BlockRecord;
import com.zaltavia.tvncpro.records.Message;

public class ModuleInfo
	extends BlockRecord
{

	public static Message read(DataInputStream in, int length) throws IOException
	{
		return readData(new ModuleInfo(), in, length);
	}

	public ModuleInfo()
	{
		messageType = 2003;
	}
}
