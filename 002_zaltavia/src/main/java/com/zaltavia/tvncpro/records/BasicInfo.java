/*
 * Holds one record made of an int type, the inherited origin, size, depth and flag ints, and five
 * NUL-terminated Latin-1 strings, and moves it to and from a big-endian data stream. read4 starts
 * at the type field, so the stream must already be past the messageType and length ints that
 * writeTo emits first. Neither direction carries field tags, so read4 and writeTo must keep the
 * same field order. toString builds its text from labels decoded once when the class loads.
 */
package com.zaltavia.tvncpro.records;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class BasicInfo extends ProfileHeader{
	
	/**
	 * Written right after the length and read first by read4; a constructed instance keeps 0 until
	 * setType is called.
	 */
	protected int type = 0;
	
	/**
	 * Filled once by the static block; toString indexes it out of order, so reordering this array
	 * changes which label goes with which value.
	 */
	private static final String[] LABELS;
	
	static {
		// toString() labels, stored XOR-encoded
		String[] encoded = { "", "", "" };
		String[] decoded = new String[encoded.length];
		for (int pos = 0; pos < encoded.length; pos++) {
			decoded[pos] = decode(encoded[pos]);
		}
		LABELS = decoded;
	}
	
	/**
	 * XORs each char with one of five key values chosen by its position modulo 5, so chars 0 and 5
	 * share a key; since XOR undoes itself, this same routine would also encode. Interning lets
	 * equal labels share one String.
	 */
	private static String decode(String text) {
		char[] chars = text.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int key;
			switch (pos % 5) {
			case 0:
				key = 83;
				break;
			case 1:
				key = 80;
				break;
			case 2:
				key = 103;
				break;
			case 3:
				key = 75;
				break;
			default:
				key = 122;
				break;
			}
			chars[pos] = (char) (chars[pos] ^ key);
		}
		return new String(chars).intern();
	}
	
	/**
	 * Loops because one read may return fewer bytes than asked, and throws EOFException if the
	 * stream ends before size bytes arrive. The initial capacity is capped at 8192 so a large
	 * declared size is not allocated up front; size 0 returns an empty array.
	 */
	private static byte[] readPayload(DataInputStream dis, int size) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(size, 8192));
		byte[] chunk = new byte[8192];
		int remaining = size;
		while (remaining > 0) {
			int n = dis.read(chunk, 0, Math.min(chunk.length, remaining));
			if (n < 0) throw new EOFException();
			out.write(chunk, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}
	
	/**
	 * length counts seven ints (28 bytes) plus the string bytes, so a length of 40 leaves 12 bytes
	 * for strings; anything under 28 is rejected before the stream is touched.
	 */
	public static Message read4(DataInputStream dis, int length) throws IOException {
		if (length < 28) throw new IOException("Invalid message length: " + length);
		BasicInfo bi = new BasicInfo();
		
		bi.type = dis.readInt();
		bi.originX = dis.readInt();
		bi.originY = dis.readInt();
		bi.width = dis.readInt();
		bi.height = dis.readInt();
		bi.depthBits = dis.readInt();
		bi.flags = dis.readInt();
		
		int idx; 
		int end;
		byte [] buf = readPayload(dis, length - 28);
		idx = 0;
		
		// NUL-terminated strings follow the fixed header
		if((end = indexOfNul(buf, idx)) != -1) { bi.name = new String(buf, idx, end - idx, StandardCharsets.ISO_8859_1); idx = end + 1; }
		// A missing terminator leaves idx unchanged, so this lookup and each later one search from
		// the same place, and those fields stay null.
		if((end = indexOfNul(buf, idx)) != -1) { bi.path = new String(buf, idx, end - idx, StandardCharsets.ISO_8859_1); idx = end + 1; }
		if((end = indexOfNul(buf, idx)) != -1) { bi.owner = new String(buf, idx, end - idx, StandardCharsets.ISO_8859_1); idx = end + 1; }
		if((end = indexOfNul(buf, idx)) != -1) { bi.group = new String(buf, idx, end - idx, StandardCharsets.ISO_8859_1); idx = end + 1; }
		// idx is not advanced after the last string, so any bytes after its NUL are ignored.
		if((end = indexOfNul(buf, idx)) != -1) { bi.comment = new String(buf, idx, end - idx, StandardCharsets.ISO_8859_1); }
		// The length passed in is not stored; length is rebuilt from the fields just parsed.
		bi.computeLength();
		
		return bi;
	}
	
	/**
	 * Starts every inherited int at -1 and every string at null; writeTo sends a null string as a
	 * lone NUL, which read4 turns back into an empty string.
	 */
	public BasicInfo() {
		messageType = 20;
		originX = -1;
		originY = -1;
		width = -1;
		height = -1;
		depthBits = -1;
		flags = -1;
		name = null;
		path = null;
		owner = null;
		group = null;
		comment = null;
	}
	
	int getType() {
		return type;
	}
	
	void setType(int type) {
		this.type = type;
	}
	
	@Override
	public int computeLength() {
		// Adds 4 bytes for the type int to the inherited count.
		length = super.computeLength() + 4;
		return length;
	}

	@Override
	public void writeTo(DataOutputStream dos) throws IOException
	{
		try {
			// Runs first so the length written next matches the strings as they are now.
			computeLength();
			dos.writeInt(messageType);
			dos.writeInt(length);
			dos.writeInt(type);
			
			dos.writeInt(originX);
			dos.writeInt(originY);
			dos.writeInt(width);
			dos.writeInt(height);
			dos.writeInt(depthBits);
			dos.writeInt(flags);
			
			// writeBytes keeps only the low 8 bits of each char, which read4 mirrors with
			// ISO-8859-1; a char above U+00FF comes back as a different one.
			if(name != null) dos.writeBytes(name);
			dos.writeByte(0);
			if(path != null) dos.writeBytes(path);
			dos.writeByte(0);
			if(owner != null) dos.writeBytes(owner);
			dos.writeByte(0);
			if(group != null) dos.writeBytes(group);
			dos.writeByte(0);
			if(comment != null) dos.writeBytes(comment);
			dos.writeByte(0);
			
		}
		catch (IOException e) {
			throw e;
		}
		
		
	}
	
	@Override
	public String toString() {
		// Label 2 opens the text, label 1 precedes type and label 0 closes it, wrapping the
		// inherited text.
		String tostring = LABELS[2];
		tostring += super.toString() + "\n";
		tostring += LABELS[1] + type;
		tostring += LABELS[0];
		
		return tostring;
	}
	
}
