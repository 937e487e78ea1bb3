package com.zaltavia.tvncpro.records;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A notification: a code, a title and a summary.
 */
public class TitledRecord
	extends Message
{

	protected int code = 0;

	protected String title = null;

	protected String summary = null;

	public int getCode() { return code; }

	public void setCode(int value) { code = value; }

	public String getTitle() { return title; }

	public void setTitle(String value) { title = value; }

	public String getSummary() { return summary; }

	public void setSummary(String value) { summary = value; }

	public static Message read(DataInputStream in, int length) throws IOException
	{
		return readBody(new TitledRecord(), in, length);
	}

	protected static Message readBody(TitledRecord msg, DataInputStream in, int length) throws IOException
	{
		msg.code = in.readInt();
		if (length > 4) {
			byte[] data = new byte[length - 4];
			in.readFully(data);
			int stop = indexOfNul(data, 0);
			if (stop != -1) {
				msg.title = new String(data, 0, stop);
				int start = stop + 1;
				stop = indexOfNul(data, start);
				if (stop != -1) {
					msg.summary = new String(data, start, stop - start);
				}
			}
		}
		msg.computeLength();
		return msg;
	}

	public TitledRecord()
	{
		messageType = 31;
	}

	@Override
	public int computeLength()
	{
		length = 4 + (title != null ? title.length() : 0) + 1 + (summary != null ? summary.length() : 0) + 1;
		return length;
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException
	{
		computeLength();
		out.writeInt(messageType);
		out.writeInt(length);
		out.writeInt(code);
		if (title != null) {
			out.writeBytes(title);
		}
		out.writeByte(0);
		if (summary != null) {
			out.writeBytes(summary);
		}
		out.writeByte(0);
	}
}
