/*
 * Reads, writes and prints a profile header record made of six ints and five NUL-terminated
 * strings. read fills a fresh instance from a stream and calls computeLength. writeTo recomputes
 * length, then emits messageType, length and the same fields in the order read consumes them. The
 * constructor gives every field -1 or null until read or a setter replaces it.
 */
package com.zaltavia.tvncpro.records;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

/**
 * Profile Header
 */
public class ProfileHeader
	extends Message {

	/**
	 * length excludes the type and length ints and counts the six ints (24 bytes) plus the string
	 * body. So length 40 yields a 16-byte body to split into name, path, owner, group and comment.
	 */
	public static Message read(DataInputStream d, int length) throws IOException {
		ProfileHeader msg = new ProfileHeader();
		msg.originX = d.readInt();
		msg.originY = d.readInt();
		msg.width = d.readInt();
		msg.height = d.readInt();
		msg.depthBits = d.readInt();
		msg.flags = d.readInt();

		// Rejects lengths that cannot hold the six ints. The ints have already been consumed by
		// then.
		if (length < 24) {
			throw new IOException("Invalid record length: " + length);
		}
		byte data[] = readBody(d, length - 24);
		int start = 0, stop;
		// Each found NUL ends one string and moves start past it. If no NUL is found, the field
		// stays null from the constructor and start stays where it was.
		stop = indexOfNul(data, start);
		if (stop != -1) {
			msg.name = new String(data, start, stop - start);
			start = stop+1;
		}
		stop = indexOfNul(data, start);
		if (stop != -1) {
			msg.path = new String(data, start, stop - start);
			start = stop+1;
		}
		stop = indexOfNul(data, start);
		if (stop != -1) {
			msg.owner = new String(data, start, stop - start);
			start = stop+1;
		}
		stop = indexOfNul(data, start);
		if (stop != -1) {
			msg.group = new String(data, start, stop - start);
			start = stop+1;
		}
		stop = indexOfNul(data, start);
		if (stop != -1) {
			msg.comment = new String(data, start, stop - start);
			start = stop+1;
		}

		msg.computeLength();

		return msg;
	}

	/**
	 * Copies exactly size bytes in chunks of at most 8192, because read may return short counts.
	 * Stream end before size bytes raises EOFException, and size 0 returns an empty array.
	 */
	private static byte[] readBody(DataInputStream d, int size) throws IOException {
		byte[] buf = new byte[Math.min(size, 8192)];
		ByteArrayOutputStream out = new ByteArrayOutputStream(buf.length);
		int remaining = size;
		while (remaining > 0) {
			int n = d.read(buf, 0, Math.min(buf.length, remaining));
			if (n < 0) {
				throw new EOFException();
			}
			out.write(buf, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}

	public ProfileHeader() {
		messageType = 5;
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

	protected int originX;
	public int getOriginX() { return originX; };
	public void setOriginX(int value) { originX = value; };

	protected int originY;
	public int getOriginY() { return originY; };
	public void setOriginY(int value) { originY = value; };

	protected int width;
	public int getWidth() { return width; };
	public void setWidth(int value) { width = value; };

	protected int height;
	public int getHeight() { return height; };
	public void setHeight(int value) { height = value; };

	protected int depthBits;
	public int getDepthBits() { return depthBits; };
	public void setDepthBits(int value) { depthBits = value; };

	protected int flags;
	public int getFlags() { return flags; };
	public void setFlags(int value) { flags = value; };

	protected String name;
	public String getName() { return name; };
	public void setName(String value) { name = value; };

	protected String path;
	public String getPath() { return path; };
	public void setPath(String value) { path = value; };

	protected String owner;
	public String getOwner() { return owner; };
	public void setOwner(String value) { owner = value; };

	protected String group;
	public String getGroup() { return group; };
	public void setGroup(String value) { group = value; };

	protected String comment;
	public String getComment() { return comment; };
	public void setComment(String value) { comment = value; };

	/**
	 * Counts 24 bytes of ints plus each string's char count and one NUL per string, null or not.
	 * With name "ab" and the other strings null, the result is 24 + 2 + 5 = 31.
	 */
	@Override
	public int computeLength() {
		// +4 +4 originX, originY
		// +4 +4 width, height
		// +4 +4 depthBits, flags
		length = 24;
		length += name != null ? name.length() : 0;
		length ++;
		length += path != null ? path.length() : 0;
		length ++;
		length += owner != null ? owner.length() : 0;
		length ++;
		length += group != null ? group.length() : 0;
		length ++;
		length += comment != null ? comment.length() : 0;
		length ++;

		return length;
	}

	@Override
	public void writeTo(DataOutputStream d) throws IOException {
		try {
			// Recomputing first keeps the written length in step with the current field values.
			computeLength();
			d.writeInt(messageType);
			d.writeInt(length);
			d.writeInt(originX);
			d.writeInt(originY);
			d.writeInt(width);
			d.writeInt(height);
			d.writeInt(depthBits);
			d.writeInt(flags);
			if ( name != null ) {
				// writeBytes writes only the low 8 bits of each char, so the byte count matches
				// the char count that computeLength added.
				d.writeBytes(name);
			}
			// The NUL is written even when the string is null, which is why computeLength always
			// adds one byte per string.
			d.writeByte(0);
		} catch(IOException e) {
			throw e;
		}
		try {
			if ( path != null ) {
				d.writeBytes(path);
			}
			d.writeByte(0);
		} catch(IOException e) {
			throw e;
		}
		try {
			if ( owner != null ) {
				d.writeBytes(owner);
			}
			d.writeByte(0);
		} catch(IOException e) {
			throw e;
		}
		try {
			if ( group != null ) {
				d.writeBytes(group);
			}
			d.writeByte(0);
		} catch(IOException e) {
			throw e;
		}
		try {
			if ( comment != null ) {
				d.writeBytes(comment);
			}
			d.writeByte(0);
		} catch(IOException e) {
			throw e;
		}
	}


	private static final String[] labelTable;
	// Decodes the labels used by toString
	static {
		// State -1 fills index 0, then states 0 through 11 each fill the next index, state 11
		// leaving the loop. That makes thirteen passes for thirteen slots.
		String[] tmp = new String[13];
		int idx = 0;
		String f ="";
		int state = -1;
		decode:
		while(true) {
			char[] data = f.toCharArray();
			int p = 0;
			int len = data.length;
			while (p < len) {
				int xor = 0;
				switch(p%5) {
				case 0:
					xor = 0x4b; // 75
					break;
				case 1:
					xor = 0x73; // 115
					break;
				case 2:
					xor = 0x48; // 72
					break;
				case 3:
					xor = 0x18; // 24
					break;
				default:
					xor = 0x4c; // 76
				}
				data[p] ^= xor;
				p++;
			}
			String tmp2 = new String(data).intern();

			switch(state) {
			case 0:
				tmp[idx++] = tmp2;
				f="";state = 1;continue;
			case 1:
				tmp[idx++] = tmp2;
				f="";state = 2;continue;
			case 2:
				tmp[idx++] = tmp2;
				f="";state = 3;continue;
			case 3:
				tmp[idx++] = tmp2;
				f="";state = 4;continue;
			case 4:
				tmp[idx++] = tmp2;
				f="";state = 5;continue;
			case 5:
				tmp[idx++] = tmp2;
				f="";state = 6;continue;
			case 6:
				tmp[idx++] = tmp2;
				f="";state = 7;continue;
			case 7:
				tmp[idx++] = tmp2;
				f="";state = 8;continue;
			case 8:
				tmp[idx++] = tmp2;
				f="";state = 9;continue;
			case 9:
				tmp[idx++] = tmp2;
				f="";state = 10;continue;
			case 10:
				tmp[idx++] = tmp2;
				f="";state = 11;continue;
			case 11:
				tmp[idx++] = tmp2;
				break decode;
			default:
				tmp[idx++] = tmp2;
				f="";state = 0;continue;
			}
		}
		// toString picks labels by index from this array, for example 7 for the opening
		// "ProfileHeader[" and 3 for the closing "]".
		labelTable = new String[] { ", flags ", ", height ", ", width ", "]", ", y ", "name ", ", depth ", "ProfileHeader[", "x ", ", group ", "comment ", ", owner ", "path " };
	}


	@Override
	public String toString() {
		// With originX 1, originY 2 and width 3, the second line reads "x 1, y 2, width 3". Null
		// strings print as "null".
		String s = "";
		s += labelTable[7]+super.toString()+"\n";
		s += labelTable[8]+originX;
		s += labelTable[4]+originY;
		s += labelTable[2]+width+"\n";
		s += labelTable[1]+height;
		s += labelTable[6]+depthBits;
		s += labelTable[0]+flags+"\n";
		s += labelTable[5]+name+"\n";
		s += labelTable[12]+path+"\n";
		s += labelTable[11]+owner;
		s += labelTable[9]+group;
		s += labelTable[10]+comment+"\n";
		s += labelTable[3];
		return s;
	}

}
