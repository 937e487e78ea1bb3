/*
 * Holds a record with an int type, the inherited origin, size, depth and flag ints, and five
 * NUL-terminated Latin-1 strings; on the wire it has the same layout as BasicInfo, and only the
 * messageType set in the constructor differs. read3 expects the stream to be positioned just past
 * the messageType and length ints, reads the seven ints and the string area, and recomputes
 * length. writeTo writes the header and then the fields in the order read3 reads them. toString
 * uses labels decoded once when the class loads.
 */
package com.zaltavia.tvncpro.records;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class ShortInfo extends ProfileHeader{
	
	/**
	 * Written immediately after length; stays 0 until set or read from a stream.
	 */
	protected int type = 0;
	
	/**
	 * Built once by the static block; toString uses index 0 first and index 2 last.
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
	 * Each char is XORed with a key picked from five values by its index modulo 5, so the same key
	 * returns every fifth char. The result is interned.
	 */
	private static String decode(String text) {
		char[] chars = text.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int key;
			switch (pos % 5) {
			case 0:
				key = 36;
				break;
			case 1:
				key = 73;
				break;
			case 2:
				key = 102;
				break;
			case 3:
				key = 114;
				break;
			default:
				key = 123;
				break;
			}
			chars[pos] = (char) (chars[pos] ^ key);
		}
		return new String(chars).intern();
	}
	
	/**
	 * Repeats read calls until size bytes are gathered, since one call may return fewer; the
	 * stream ending early raises EOFException. Capacity starts at no more than 8192 bytes.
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
	 * Seven ints take 28 bytes, so length 28 means an empty string area and every string stays
	 * null; a length below 28 throws before any read.
	 */
	public static Message read3(DataInputStream dis, int length) throws IOException {
		if (length < 28) throw new IOException("Invalid message length: " + length);
		ShortInfo si = new ShortInfo();
		
		si.type = dis.readInt();
		si.originX = dis.readInt();
		si.originY = dis.readInt();
		si.width = dis.readInt();
		si.height = dis.readInt();
		si.depthBits = dis.readInt();
		si.flags = dis.readInt();
		
		int idx; 
		int end;
		byte [] buf = readPayload(dis, length - 28);
		idx = 0;
		
		// NUL-terminated strings follow the fixed header
		if((end = indexOfNul(buf, idx)) != -1) { si.name = new String(buf, idx, end - idx, StandardCharsets.ISO_8859_1); idx = end + 1; }
		// Without a NUL at or after idx, idx does not move, so this field and every field after it
		// stay null.
		if((end = indexOfNul(buf, idx)) != -1) { si.path = new String(buf, idx, end - idx, StandardCharsets.ISO_8859_1); idx = end + 1; }
		if((end = indexOfNul(buf, idx)) != -1) { si.owner = new String(buf, idx, end - idx, StandardCharsets.ISO_8859_1); idx = end + 1; }
		if((end = indexOfNul(buf, idx)) != -1) { si.group = new String(buf, idx, end - idx, StandardCharsets.ISO_8859_1); idx = end + 1; }
		// The final string does not move idx; anything after its NUL is left unread in buf.
		if((end = indexOfNul(buf, idx)) != -1) { si.comment = new String(buf, idx, end - idx, StandardCharsets.ISO_8859_1); }
		// Replaces the wire value with one computed from the parsed strings.
		si.computeLength();
		
		return si;
	}
	
	/**
	 * Every inherited int starts at -1 and every string at null; a null string is later written as
	 * a lone NUL.
	 */
	public ShortInfo() {
		messageType = 24;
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
		// Four bytes for type are added to the inherited total.
		length = super.computeLength() + 4;
		return length;
	}

	@Override
	public void writeTo(DataOutputStream dos) throws IOException
	{
		try {
			// Keeps the written length consistent with the current strings.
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
			
			// writeBytes emits one byte per char by dropping its high byte, which read3's
			// ISO-8859-1 decoding reverses only for chars up to U+00FF.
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
		// The inherited text sits between label 0 and label 1, and type is followed by label 2.
		String tostring = LABELS[0];
		tostring += super.toString() + "\n";
		tostring += LABELS[1] + type;
		tostring += LABELS[2];
		return tostring;
	}
	
}
