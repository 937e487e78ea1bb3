package com.zaltavia.tvncpro.records;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class RangeMessage
	extends Message
{

	/**
	 * The channel of this message.
	 */
	protected int channel = 0;

	/**
	 * End of range offset.
	 */
	protected int endOffset = 0;

	/**
	 * Start of range offset.
	 */
	protected int startOffset = 0;

	private static final String[] strings;

	static {
		final String[] encoded = new String[] { "", "", "", "", "" };
		strings = new String[encoded.length];

		for (int i = 0; i < encoded.length; i++) {
			strings[i] = RangeMessage.decode(encoded[i]);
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
					key = 42;
					break;
				case 1:
					key = 95;
					break;
				case 2:
					key = 27;
					break;
				case 3:
					key = 115;
					break;
				default:
					key = 6;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Reads a range message from a stream.
	 * @param inStream the stream to read from.
	 * @return the RangeMessage with the new information.
	 * @throws IOException
	 */
	public static Message read(final DataInputStream inStream, final int length) throws IOException
	{
		final RangeMessage r = new RangeMessage();
		r.channel = inStream.readInt();
		r.startOffset = inStream.readInt();
		r.endOffset = inStream.readInt();
		r.computeLength();
		return r;
	}

	public RangeMessage()
	{
		messageType = 25;
	}

	/**
	 * Obtains channel in this message.
	 * @return the value of the channel field.
	 */
	public int getChannel()
	{
		return channel;
	}

	/**
	 * Sets the channel within this message.
	 * @param newChannel the new channel
	 */
	public void setChannel(final int newChannel)
	{
		this.channel = newChannel;
	}

	/**
	 * Obtains the endOffset in the message.
	 * @return the endOffset for this message
	 */
	public int getEndOffset()
	{
		return this.endOffset;
	}

	/**
	 * Sets the endOffset value.
	 * @param newEndOffset the new offset to set.
	 */
	public void setEndOffset(final int newEndOffset)
	{
		this.endOffset = newEndOffset;
	}

	/**
	 * Obtains the offset.
	 * @return the offset set for this message
	 */
	public int getStartOffset()
	{
		return this.startOffset;
	}

	/**
	 * Changes the offset for this message.
	 */
	public void setStartOffset(final int newStartOffset)
	{
		this.startOffset = newStartOffset;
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
	 * Writes the rangeMessage to an output stream.
	 * @param outStream the stream to write to.
	 * @throws IOException
	 */
	@Override
	public void writeTo(final DataOutputStream outStream) throws IOException
	{
		computeLength();
		outStream.writeInt(messageType);
		outStream.writeInt(length);
		outStream.writeInt(channel);
		outStream.writeInt(startOffset);
		outStream.writeInt(endOffset);
	}

	@Override
	public String toString()
	{
		String s = "";

		s = RangeMessage.strings[1] + super.toString() + "\n";

		s += RangeMessage.strings[4] + channel;

		s += RangeMessage.strings[3] + endOffset;

		s += RangeMessage.strings[2] + startOffset;

		s += RangeMessage.strings[0];

		return s;
	}
}
