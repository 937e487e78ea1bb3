/*
 * Holds the richest record of the three: four ints (type, priority, level, count) ahead of the
 * inherited origin, size, depth and flag ints, then eleven NUL-terminated Latin-1 strings. read2
 * rebuilds an instance from a stream already positioned after the messageType and length ints, and
 * writeTo emits those two ints followed by the same fields in the same order. Nothing on the wire
 * names a field, so a field read by read2 must sit in the same place in writeTo and in
 * computeLength. computeLength derives the byte count from the current strings and must run before
 * length is written. toString lays the fields out with labels decoded once when the class loads.
 */
package com.zaltavia.tvncpro.records;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class ExtendedInfo extends ProfileHeader{
	
	protected int type = 0;
	/**
	 * 126 is only the constructor default; read2 overwrites it with the value on the wire.
	 */
	protected int priority = 126;
	protected int level = 0;
	protected int count = 0;
	protected String title = null;
	protected String author = null;
	/**
	 * Separate from the inherited comment; on the wire it comes after author, as the eighth
	 * string.
	 */
	protected String comment2 = null;
	protected String description = null;
	protected String keywords = null;
	protected String url = null;
	
	/**
	 * Decoded once in the static block; toString picks entries in a different order than the array
	 * holds, so inserting or moving an entry shifts every label it prints.
	 */
	private static final String[] LABELS;
	
	static {
		// toString() labels, stored XOR-encoded
		String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "" };
		String[] decoded = new String[encoded.length];
		for (int pos = 0; pos < encoded.length; pos++) {
			decoded[pos] = decode(encoded[pos]);
		}
		LABELS = decoded;
	}
	
	/**
	 * Each char is XORed with one of five fixed keys chosen by its index modulo 5, so the key
	 * pattern repeats every five chars; XOR is its own inverse. The decoded String is interned.
	 */
	private static String decode(String text) {
		char[] chars = text.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int key;
			switch (pos % 5) {
			case 0:
				key = 33;
				break;
			case 1:
				key = 83;
				break;
			case 2:
				key = 39;
				break;
			case 3:
				key = 111;
				break;
			default:
				key = 88;
				break;
			}
			chars[pos] = (char) (chars[pos] ^ key);
		}
		return new String(chars).intern();
	}
	
	/**
	 * Keeps reading until exactly size bytes are collected, since a single read can come back
	 * short; if the stream ends first it throws EOFException instead of returning a partial array.
	 * The starting capacity never exceeds 8192, so a large size is not allocated up front.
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
	 * length counts ten ints (40 bytes) plus the strings, so a length of 52 gives a 12-byte string
	 * area. A value under 40 is rejected before anything is read, which also keeps the payload
	 * size from going negative.
	 */
	public static Message read2(DataInputStream dis, int length) throws IOException {
		if (length < 40) throw new IOException("Invalid message length: " + length);
		ExtendedInfo xi = new ExtendedInfo();
		
		xi.type = dis.readInt();
		xi.priority = dis.readInt();
		xi.level = dis.readInt();
		xi.count = dis.readInt();
		xi.originX = dis.readInt();
		xi.originY = dis.readInt();
		xi.width = dis.readInt();
		xi.height = dis.readInt();
		xi.depthBits = dis.readInt();
		xi.flags = dis.readInt();
		
		int idx; 
		int end;
		byte [] buf = readPayload(dis, length - 40);
		idx = 0;
		
		// NUL-terminated strings follow the fixed header
		if((end = indexOfNul(buf, idx)) != -1) { xi.name = new String(buf, idx, end - idx, StandardCharsets.ISO_8859_1); idx = end + 1; }
		// Each field ends at the next NUL and idx moves one past it. If a terminator is missing,
		// idx stays put, every later lookup starts from the same index, and this field and the
		// ones after it keep their null defaults.
		if((end = indexOfNul(buf, idx)) != -1) { xi.path = new String(buf, idx, end - idx, StandardCharsets.ISO_8859_1); idx = end + 1; }
		if((end = indexOfNul(buf, idx)) != -1) { xi.owner = new String(buf, idx, end - idx, StandardCharsets.ISO_8859_1); idx = end + 1; }
		if((end = indexOfNul(buf, idx)) != -1) { xi.group = new String(buf, idx, end - idx, StandardCharsets.ISO_8859_1); idx = end + 1; }
		if((end = indexOfNul(buf, idx)) != -1) { xi.comment = new String(buf, idx, end - idx, StandardCharsets.ISO_8859_1); idx = end + 1; }
		if((end = indexOfNul(buf, idx)) != -1) { xi.title = new String(buf, idx, end - idx, StandardCharsets.ISO_8859_1); idx = end + 1; }
		if((end = indexOfNul(buf, idx)) != -1) { xi.author = new String(buf, idx, end - idx, StandardCharsets.ISO_8859_1); idx = end + 1; }
		if((end = indexOfNul(buf, idx)) != -1) { xi.comment2 = new String(buf, idx, end - idx, StandardCharsets.ISO_8859_1); idx = end + 1; }
		if((end = indexOfNul(buf, idx)) != -1) { xi.description = new String(buf, idx, end - idx, StandardCharsets.ISO_8859_1); idx = end + 1; }
		if((end = indexOfNul(buf, idx)) != -1) { xi.keywords = new String(buf, idx, end - idx, StandardCharsets.ISO_8859_1); idx = end + 1; }
		// url does not advance idx, so bytes after its NUL are dropped.
		if((end = indexOfNul(buf, idx)) != -1) { xi.url = new String(buf, idx, end - idx, StandardCharsets.ISO_8859_1); }
		// The length passed in is discarded; length is recomputed from what was parsed.
		xi.computeLength();
		
		return xi;
	}
	
	/**
	 * Only the inherited fields are reset to -1 or null here; the six strings declared in this
	 * class already start null and priority starts at 126.
	 */
	public ExtendedInfo() {
		messageType = 28;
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
		comment =  null;
	}
	
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}

	public int getPriority() {
		return priority;
	}
	public void setPriority(int priority) {
		this.priority = priority;
	}
	
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title  = title;
	}
	
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	
	public String getComment2() {
		return comment2;
	}
	public void setComment2(String comment2) {
		this.comment2 = comment2;
	}
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getKeywords() {
		return keywords;
	}
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
	
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
	
	/**
	 * Adds 16 bytes for the four ints this class writes, then each string's length plus one NUL.
	 * For example, title "Ab" with the other five strings null adds 16 + 3 + 5 = 24 to the
	 * inherited count. String.length counts chars, which matches the bytes writeBytes emits, one
	 * per char.
	 */
	@Override
	public int computeLength() {
		length = super.computeLength() + 16;
		if(title != null) length += title.length();
		length++;
		if(author != null) length += author.length();
		length++;
		if(comment2 != null) length += comment2.length();
		length++;
		if(description != null) length += description.length();
		length++;
		if(keywords != null) length += keywords.length();
		length++;
		if(url != null) length += url.length();
		length++;
		return length;
	}

	@Override
	public void writeTo(DataOutputStream dos) throws IOException
	{
		try {
			// Must come before writeInt(length) so the header matches the strings as they stand
			// now.
			computeLength();
			dos.writeInt(messageType);
			dos.writeInt(length);
			// These four ints must stay in this order, the order read2 reads them.
			dos.writeInt(type);
			dos.writeInt(priority);
			dos.writeInt(level);
			dos.writeInt(count);
			dos.writeInt(originX);
			dos.writeInt(originY);
			dos.writeInt(width);
			dos.writeInt(height);
			dos.writeInt(depthBits);
			dos.writeInt(flags);
			
			// A null string is sent as just its NUL, so it reads back as an empty string rather
			// than null.
			if(name != null) dos.writeBytes(name);
			dos.writeByte(0);
			if(path != null) dos.writeBytes(path);
			dos.writeByte(0);
			if(owner != null) dos.writeBytes(owner);
			dos.writeByte(0);
			if(group != null) dos.writeBytes(group);
			dos.writeByte(0);
			if(comment != null) dos.writeBytes(comment );
			dos.writeByte(0);
			// writeBytes drops the high byte of each char; read2's ISO-8859-1 decoding returns
			// only chars up to U+00FF unchanged.
			if(title != null) dos.writeBytes(title);
			dos.writeByte(0);
			if(author != null) dos.writeBytes(author);
			dos.writeByte(0);
			if(comment2 != null) dos.writeBytes(comment2);
			dos.writeByte(0);
			if(description != null) dos.writeBytes(description);
			dos.writeByte(0);
			if(keywords != null) dos.writeBytes(keywords);
			dos.writeByte(0);
			if(url != null) dos.writeBytes(url);
			dos.writeByte(0);
			
		}
		catch (IOException e) {
			throw e;
		}
		
	}
	
	/**
	 * The four leading ints go on one line, then the inherited text, then one line per string
	 * field; label 3 closes the text. A null string prints as "null".
	 */
	@Override
	public String toString() {
		String tostring = LABELS[0];
		tostring += LABELS[6] + type;
		tostring += LABELS[4] + priority;
		tostring += LABELS[2] + level;
		tostring += LABELS[10] + count + "\n";
		tostring += super.toString() + "\n";
		tostring += LABELS[11] + title + "\n";
		tostring += LABELS[1] + author + "\n";
		tostring += LABELS[8] + comment2 + "\n";
		tostring += LABELS[5] + description + "\n";
		tostring += LABELS[9] + keywords + "\n"; 
		tostring += LABELS[7] + url  + "\n"; 
		tostring += LABELS[3];
		return tostring;
	}
}
