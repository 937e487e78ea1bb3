package com.zaltavia.tvncpro.records;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class FlagsMessage
	extends Message
{

	/**
	 * The flags for this message.
	 */
	protected int flags = 0;

	/**
	 * Quality level in this message.
	 */
	protected int quality = 0;

	/**
	 * The offset of this message.
	 */
	protected int offset = 0;

	private static final String[] strings;

	static {
		final String[] encoded = new String[] { "", "", "", "", "" };
		strings = new String[encoded.length];

		for (int i = 0; i < encoded.length; i++) {
			strings[i] = FlagsMessage.decode(encoded[i]);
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
					key = 55;
					break;
				case 1:
					key = 16;
					break;
				case 2:
					key = 35;
					break;
				case 3:
					key = 5;
					break;
				default:
					key = 72;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Reads a flags message from a stream.
	 * @param inStream the stream to read from.
	 * @return the FlagsMessage with the new information.
	 * @throws IOException
	 */
	public static Message read(final DataInputStream inStream, final int length) throws IOException
	{
		final FlagsMessage r = new FlagsMessage();
		r.flags = inStream.readInt();
		r.quality = inStream.readInt();
		r.offset = inStream.readInt();
		r.computeLength();
		return r;
	}

	public FlagsMessage()
	{
		messageType = 18;
	}

	/**
	 * Obtains flags in this message.
	 * @return the value of the flags field.
	 */
	public int getFlags()
	{
		return flags;
	}

	/**
	 * Sets the flags within this message.
	 * @param newFlags the new flags
	 */
	public void setFlags(final int newFlags)
	{
		this.flags = newFlags;
	}

	/**
	 * Obtains the quality in the message.
	 * @return the quality for this message
	 */
	public int getQuality()
	{
		return this.quality;
	}

	/**
	 * Sets the quality value.
	 * @param newQuality the new quality to set.
	 */
	public void setQuality(final int newQuality)
	{
		this.quality = newQuality;
	}

	/**
	 * Obtains the offset.
	 * @return the offset set for this message
	 */
	public int getOffset()
	{
		return this.offset;
	}

	/**
	 * Changes the offset for this message.
	 */
	public void setOffset(final int newOffset)
	{
		this.offset = newOffset;
	}

	/**
	 * Calculates the length required for this entry.
	 * @return the calculated length
	 */
	@Override
	public int computeLength()
	{
		length = 12;
		return length;
	}

	/**
	 * Writes the flagsMessage to an output stream.
	 * @param outStream the stream to write to.
	 * @throws IOException
	 */
	@Override
	public void writeTo(final DataOutputStream outStream) throws IOException
	{
		computeLength();
		outStream.writeInt(messageType);
		outStream.writeInt(length);
		outStream.writeInt(flags);
		outStream.writeInt(quality);
		outStream.writeInt(offset);
	}

	@Override
	public String toString()
	{
		String s = "";

		s = FlagsMessage.strings[1] + super.toString() + "\n";

		s += FlagsMessage.strings[2] + Integer.toHexString(flags);

		s += FlagsMessage.strings[0] + quality;

		s += FlagsMessage.strings[3] + offset;

		s += FlagsMessage.strings[4];

		return s;
	}
}
