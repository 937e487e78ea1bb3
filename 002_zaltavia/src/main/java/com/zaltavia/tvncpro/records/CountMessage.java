package com.zaltavia.tvncpro.records;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CountMessage
	extends Message
{

	/**
	 * Count value.
	 */
	protected int count = 0;

	private static final String[] strings;

	static {
		final String[] encoded = new String[] { "", "", "" };
		strings = new String[encoded.length];

		for (int i = 0; i < encoded.length; i++) {
			strings[i] = CountMessage.decode(encoded[i]);
		}
	}

	/**
	 * Reverses the XOR masking of a stored string.
	 */
	private static String decode(final String encoded)
	{
		final char[] chars = encoded.toCharArray();

		for (int i = 0; i < chars.length; i++) {
			final int key;
			switch (i % 5) {
				case 0:
					key = 9;
					break;
				case 1:
					key = 20;
					break;
				case 2:
					key = 60;
					break;
				case 3:
					key = 25;
					break;
				default:
					key = 99;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Reads a count message from a stream.
	 * @param inStream the stream to read from.
	 * @return the CountMessage with the new information.
	 * @throws IOException
	 */
	public static Message read(final DataInputStream inStream, final int length) throws IOException
	{
		final CountMessage r = new CountMessage();
		r.count = inStream.readInt();
		r.computeLength();
		return r;
	}

	public CountMessage()
	{
		messageType = 17;
	}

	/**
	 * Obtains count in this message.
	 * @return the value of the count field.
	 */
	public int getCount()
	{
		return count;
	}

	/**
	 * Sets the count within this message.
	 * @param newCount the new count
	 */
	public void setCount(final int newCount)
	{
		this.count = newCount;

	}

	/**
	 * Calculates the length required for this entry.
	 * @return the calculated length
	 */
	@Override
	public int computeLength()
	{
		length = 4;
		return length;
	}

	/**
	 * Writes the countMessage to an output stream.
	 * @param outStream the stream to write to.
	 * @throws IOException
	 */
	@Override
	public void writeTo(final DataOutputStream outStream) throws IOException
	{
		computeLength();
		outStream.writeInt(messageType);
		outStream.writeInt(length);
		outStream.writeInt(count);
	}

	@Override
	public String toString()
	{
		String s = "";

		s = CountMessage.strings[1] + super.toString() + "\n";

		s += CountMessage.strings[2] + Integer.toHexString(count);

		s += CountMessage.strings[0];

		return s;
	}
}
