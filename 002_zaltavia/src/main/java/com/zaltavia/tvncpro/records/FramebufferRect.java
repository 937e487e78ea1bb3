package com.zaltavia.tvncpro.records;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A profile header with a rectangle and a second set of names.
 */
public class FramebufferRect
	extends ProfileHeader
{

	protected int flags5, encoding, left, top, right, bottom, width2, height2, deltaX, deltaY, dataLength;

	protected String rectName, rectPath, rectOwner, rectGroup, rectComment;

	public static Message read10(DataInputStream d, int length) throws IOException
	{
		FramebufferRect msg = new FramebufferRect();
		int[] v = new int[17];
		for (int i = 0; i < v.length; i++) {
			v[i] = d.readInt();
		}
		if (length < 68) {
			throw new IOException("Invalid record length: " + length);
		}
		byte[] data = new byte[length - 68];
		d.readFully(data);
		String[] s = new String[10];
		for (int i = 0, start = 0, stop; i < s.length && (stop = indexOfNul(data, start)) != -1; i++, start = stop + 1) {
			s[i] = new String(data, start, stop - start);
		}
		msg.setValues(v, s);
		msg.computeLength();
		return msg;
	}

	public FramebufferRect()
	{
		messageType = 13;
	}

	void setValues(int[] v, String[] s)
	{
		flags5 = v[0]; encoding = v[1]; left = v[2]; top = v[3]; right = v[4]; bottom = v[5];
		width2 = v[6]; height2 = v[7]; deltaX = v[8]; deltaY = v[9]; dataLength = v[10];
		originX = v[11]; originY = v[12]; width = v[13]; height = v[14]; depthBits = v[15]; flags = v[16];
		name = s[0]; path = s[1]; owner = s[2]; group = s[3]; comment = s[4];
		rectName = s[5]; rectPath = s[6]; rectOwner = s[7]; rectGroup = s[8]; rectComment = s[9];
	}

	@Override
	public int computeLength()
	{
		length = 68;
		for (String s : new String[] { name, path, owner, group, comment, rectName, rectPath, rectOwner, rectGroup, rectComment }) {
			length += (s != null ? s.length() : 0) + 1;
		}
		return length;
	}

	@Override
	public void writeTo(DataOutputStream d) throws IOException
	{
		computeLength();
		d.writeInt(messageType);
		d.writeInt(length);
		for (int v : new int[] { flags5, encoding, left, top, right, bottom, width2, height2, deltaX, deltaY, dataLength,
				originX, originY, width, height, depthBits, flags }) {
			d.writeInt(v);
		}
		for (String s : new String[] { name, path, owner, group, comment, rectName, rectPath, rectOwner, rectGroup, rectComment }) {
			if (s != null) {
				d.writeBytes(s);
			}
			d.writeByte(0);
		}
	}
}
