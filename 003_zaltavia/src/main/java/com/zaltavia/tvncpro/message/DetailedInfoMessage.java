/*
 * Builds a DetailedInfoMessage with type code 15 from a message body. read13 first checks that
 * length covers the 68-byte header and reads its seventeen big-endian ints into inherited fields.
 * It then takes the rest as a byte array and splits it at zero bytes into as many as ten strings
 * in a fixed order. toString frames the parent's text with two labels made once by decode.
 */
package com.zaltavia.tvncpro.message;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

/**
 * Message relating to file information and/or contents.
 */
public class DetailedInfoMessage extends FileDescriptor {
	// XOR key for the obfuscated labels
	private static final int[] KEY = {58, 42, 84, 68, 31};

	/**
	 * Decoded at class load; toString uses index 0 before the parent's text and index 1 after it.
	 */
	private static final String[] labels2 = {
		decode(""), decode("")
	};

	/**
	 * The key repeats every five chars, so for example chars 0 and 5 are both XORed with KEY[0];
	 * interning lets equal labels share one instance.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			chars[index] = (char) (chars[index] ^ KEY[index % KEY.length]);
		}
		return new String(chars).intern();
	}

	/**
	 * The buffer is at most 8192 bytes and is refilled until the count is met, so a short read
	 * only costs another pass; running out of stream throws EOFException.
	 */
	private static byte[] readBytes(DataInputStream in, int count) throws IOException {
		byte[] chunk = new byte[Math.min(count, 8192)];
		ByteArrayOutputStream buffer = new ByteArrayOutputStream(chunk.length);
		int remaining = count;
		while (remaining > 0) {
			int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
			if (n < 0)
				throw new EOFException();
			buffer.write(chunk, 0, n);
			remaining -= n;
		}
		return buffer.toByteArray();
	}

	public static RfbMessage read13(DataInputStream in, int length) throws IOException {
		if (length < 68)
			throw new IOException("Invalid message length: " + length);
		DetailedInfoMessage msg = new DetailedInfoMessage();
		
		// These reads must stay in this order, because each int is taken from the stream position
		// the previous one left.
		msg.flags = in.readInt();
		msg.format = in.readInt();
		msg.xPos = in.readInt();
		msg.yPos = in.readInt();
		msg.width = in.readInt();
		msg.height = in.readInt();
		msg.depth = in.readInt();
		msg.stride = in.readInt();
		msg.mask = in.readInt();
		msg.offset = in.readInt();
		msg.count = in.readInt();
		msg.firstValue = in.readInt();
		msg.secondValue = in.readInt();
		msg.thirdValue = in.readInt();
		msg.fourthValue = in.readInt();
		msg.fifthValue = in.readInt();
		msg.sixthValue = in.readInt();
		// For length 80 this leaves 12 bytes for the strings.
		byte bytes[] = readBytes(in, length-68);
		int offset = 0;
		// Each found terminator moves offset just past it. A missing terminator leaves the field
		// and offset unchanged, so later fields are also left as they were.
		int nullIndex = indexOfZero(bytes, offset);
		if(nullIndex != -1) {
			msg.name = new String(bytes, offset, nullIndex-offset);
			offset = nullIndex+1;
		}
		nullIndex = indexOfZero(bytes, offset);
		if(nullIndex != -1) {
			msg.path = new String(bytes, offset, nullIndex-offset);
			offset = nullIndex+1;
		}
		nullIndex = indexOfZero(bytes, offset);
		if(nullIndex != -1) {
			msg.owner = new String(bytes, offset, nullIndex-offset);
			offset = nullIndex+1;
		}
		nullIndex = indexOfZero(bytes, offset);
		if(nullIndex != -1) {
			msg.group = new String(bytes, offset, nullIndex-offset);
			offset = nullIndex+1;
		}
		nullIndex = indexOfZero(bytes, offset);
		if(nullIndex != -1) {
			msg.comment = new String(bytes, offset, nullIndex-offset);
			offset = nullIndex+1;
		}
		nullIndex = indexOfZero(bytes, offset);
		if(nullIndex != -1) {
			msg.name3 = new String(bytes, offset, nullIndex-offset);
			offset = nullIndex+1;
		}
		nullIndex = indexOfZero(bytes, offset);
		if(nullIndex != -1) {
			msg.owner2 = new String(bytes, offset, nullIndex-offset);
			offset = nullIndex+1;
		}
		nullIndex = indexOfZero(bytes, offset);
		if(nullIndex != -1) {
			msg.group3 = new String(bytes, offset, nullIndex-offset);
			offset = nullIndex+1;
		}
		nullIndex = indexOfZero(bytes, offset);
		if(nullIndex != -1) {
			msg.comment2 = new String(bytes, offset, nullIndex-offset);
			offset = nullIndex+1;
		}
		nullIndex = indexOfZero(bytes, offset);
		if(nullIndex != -1) {
			msg.location = new String(bytes, offset, nullIndex-offset);
			offset = nullIndex+1;
		}

		msg.computeLength();
		return msg;
	}
	
	/**
	 * Default constructor
	 */
	public DetailedInfoMessage() {
		// Fixed here, so every instance, including those from read13, carries this code.
		type = 15;
	}

	@Override
	public String toString() {
		String str = labels2[0] + super.toString() + "\n";
		str += labels2[1];
		return str;
	}
}
