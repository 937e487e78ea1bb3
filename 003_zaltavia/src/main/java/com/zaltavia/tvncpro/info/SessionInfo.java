/*
 * Holds one message record with six integer fields and seven text fields, and converts it to and
 * from a binary stream. The static read turns a body of known length into a new instance, writeTo
 * writes the type code, the body length and the same body layout, and computeLength derives the
 * body size from the current fields for both of them. The public static hits counter is shared
 * state that ConnectionInfo2.toString increments while tracing is on.
 */
package com.zaltavia.tvncpro.info;

import com.zaltavia.tvncpro.records.Message;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

public class SessionInfo extends Message {
	protected int flags      = 0;
	protected int x          = 0;
	protected int y          = 0;
	protected int width      = 0;
	protected int height     = 0;
	protected int depth      = 0;

	protected String title   = null;
	protected String author  = null;
	protected String comment = null;
	protected String path    = null;
	protected String label   = null;
	protected String owner  = null;
	protected String note = null;

	/**
	 * Written only from ConnectionInfo2.toString when tracing is on; it starts at zero per class
	 * load.
	 */
	public static int hits = 0;

	/**
	 * Parses a body of length bytes following the type and length words: six ints take the first
	 * 24 bytes, then up to seven NUL-terminated strings.
	 */
	public static Message read(DataInputStream in, int length) throws IOException
	{
		SessionInfo msg = new SessionInfo();

		try {
			int i = 0;

			// A body under 24 bytes reads no integers, and the subtraction below then leaves no
			// string bytes to read, so defaults remain.
			if (length >= 24) {
				msg.flags      = in.readInt();
				msg.x          = in.readInt();
				msg.y          = in.readInt();
				msg.width      = in.readInt();
				msg.height     = in.readInt();
				msg.depth      = in.readInt();
			}

			// Example: length 30 leaves 6 bytes; "a\0b\0c\0" yields title "a", author "b", comment
			// "c", with the other four strings null.
			length -= 24;
			if (length > 0) {
				// Reads all string bytes up front, so index searches below work on an in-memory
				// array.
				byte[] data = readBytes(in, length);

				// the start offset only advances past a string whose terminator was found
				i = indexOfNul(data, 0);
				int j = 0;
				if (i != -1) {
					// Strings are built from the bytes with the platform default charset.
					msg.title = new String(data, 0, i - 0);
					j = i+1;
				}

				i = indexOfNul(data, j);
				if (i != -1) {
					msg.author = new String(data, j, i - j);
					j = i+1;
				}

				i = indexOfNul(data, j);
				if (i != -1) {
					msg.comment = new String(data, j, i - j);
					j = i+1;
				}

				i = indexOfNul(data, j);
				if (i != -1) {
					msg.path = new String(data, j, i - j);
					j = i+1;
				}

				i = indexOfNul(data, j);
				if (i != -1) {
					msg.label = new String(data, j, i - j);
					j = i+1;
				}

				i = indexOfNul(data, j);
				if (i != -1) {
					msg.owner = new String(data, j, i - j);
					j = i+1;
				}

				i = indexOfNul(data, j);
				if (i != -1) {
					msg.note = new String(data, j, i - j);
					j = i+1;
				}
			}
		} catch (IOException e) {
			throw e;
		}

		// Replaces the received length with one derived from the parsed fields, so trailing bytes
		// past the seventh terminator are dropped from it.
		msg.computeLength();
		return msg;
	}

	/**
	 * Loops until length bytes have been copied, since read may return fewer bytes than asked for.
	 */
	private static byte[] readBytes(DataInputStream in, int length) throws IOException {
		// Capping the start capacity at 8192 keeps a large declared length from allocating up
		// front; the buffer grows as data arrives.
		ByteArrayOutputStream buf = new ByteArrayOutputStream(Math.min(length, 8192));
		byte[] chunk = new byte[8192];
		int remaining = length;
		while (remaining > 0) {
			int n = in.read(chunk, 0, Math.min(chunk.length, remaining));
			// A negative count means the stream ended early, reported as EOFException.
			if (n < 0) throw new EOFException();
			buf.write(chunk, 0, n);
			remaining -= n;
		}
		return buf.toByteArray();
	}


	public SessionInfo() {
		// Type code that writeTo sends before the length word.
		messageType = 2006;
		flags      = 0;
		x          = 0;
		y          = 0;
		width      = 0;
		height     = 0;
		depth      = 0;
		title      = null;
		author     = null;
		comment    = null;
		path       = null;
		label      = null;
		owner   = null;
		note = null;
	}

	public int getFlags() {
		return flags;
	}
	public void setFlags(int i) {
		flags = i;
	}
	public int getX() {
		return x;
	}
	public void setX(int i) {
		x = i;
	}
	public int getY() {
		return y;
	}
	public void setY(int i) {
		y = i;
	}
	public int getWidth() {
		return width;
	}
	public void setWidth(int i) {
		width = i;
	}
	public int getHeight() {
		return height;
	}
	public void setHeight(int i) {
		height = i;
	}
	public int getDepth() {
		return depth;
	}
	public void setDepth(int i) {
		depth = i;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String s) {
		title = s;
	}
	public String getAuthor() {
		return author;
    }
	public void setAuthor(String s) {
		author = s;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String s) {
		comment = s;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String s) {
		path = s;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String s) {
		label = s;
	}
	/**
	 * Alias of getLabel; both read the same label field.
	 */
	public String getLabelValue() {
		return label;
	}
	public void setLabelValue(String s) {
		label = s;
	}
	public String getOwner() {
		return owner;
	}
	public void setOwner(String s) {
		owner = s;
	}
	public String getNote() {
		return note;
	}
	public void setNote(String s) {
		note = s;
	}

	@Override
	public int computeLength() {
		// 24 bytes for the six ints, plus each string's char count and one terminator; with all
		// strings null the result is 24 + 7 = 31.
		length = 24;
		if (title != null) length += title.length();
		// The terminator byte is counted even when the field is null, matching the zero byte
		// writeTo always writes.
		length += 1;
		if (author != null) length += author.length();
		length += 1;
		if (comment != null) length += comment.length();
		length += 1;
		if (path != null) length += path.length();
		length += 1;
		if (label != null) length += label.length();
		length += 1;
		if (owner != null) length += owner.length();
		length += 1;
		if (note != null) length += note.length();
		length += 1;
        return length;
	}

	/**
	 * Writes the length computed just before, so callers need not call computeLength themselves;
	 * one byte per char is emitted, matching that count.
	 */
	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		try {
			computeLength();
			out.writeInt(messageType);
			out.writeInt(length);
			out.writeInt(flags);
			out.writeInt(this.x);
			out.writeInt(y);
			out.writeInt(width);
			out.writeInt(height);
			out.writeInt(depth);
			// Null strings write nothing here but still get a terminator, so they read back as
			// empty strings.
			if (title != null) out.writeBytes(title);
		} catch (IOException e) {
			throw e;
        }
		try {
			out.writeByte(0);
			if (author != null) out.writeBytes(author);
		} catch (IOException e) {
			throw e;
        }
		try {
			out.writeByte(0);
			if (comment != null) out.writeBytes(comment);
		} catch (IOException e) {
			throw e;
        }
		try {
			out.writeByte(0);
			if (path != null) out.writeBytes(path);
		} catch (IOException e) {
			throw e;
        }
		try {
			out.writeByte(0);
			if (label != null) out.writeBytes(label);
		} catch (IOException e) {
			throw e;
        }
		try {
			out.writeByte(0);
			if (owner != null) out.writeBytes(owner);
		} catch (IOException e) {
			throw e;
        }
		try {
			out.writeByte(0);
			if (note != null) out.writeBytes(note);
		} catch (IOException e) {
			throw e;
        }
		// Closes the last string.
		out.writeByte(0);
	}

	// labels are kept XOR-encoded and decoded once when the class loads
	private static final String labels[] = new String[] {
		"width ",
		"depth ",
		"owner ",
		"]",
		"x ",
		"y ",
		"author ",
		"path ",
		"note ",
		"label ",
		"title ",
		"flags ",
		"height ",
		"SessionInfo[",
		"comment "
	};

	/**
	 * Each char is XORed with one of five keys picked by its index modulo 5; the same call
	 * reverses the change.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int n = 0; n < chars.length; n++) {
			int key;
			switch (n % 5) {
				case 0:
					key = 88;
					break;
				case 1:
					key = 17;
					break;
				case 2:
					key = 109;
					break;
				case 3:
					key = 65;
					break;
				default:
					key = 103;
					break;
			}
			chars[n] = (char) (chars[n] ^ key);
		}
		return new String(chars).intern();
	}

	@Override
	public String toString() {

		String s = "";
		s += labels[13];
		// The output opens with the class prefix and the inherited toString, then one labeled line
		// per field.
		s += super.toString() + "\n";
		s += labels[11] + Integer.toHexString(flags)	+ "\n" ;
		// Both flags and x are printed in hexadecimal, while the other integers are printed in
		// decimal.
		s += labels[4] + Integer.toHexString(x)	+ "\n" ;
		s += labels[5] + y	+ "\n" ;
		s += labels[0] + width	+ "\n" ;
		s += labels[12] + height	+ "\n" ;
		s += labels[1] + depth	+ "\n" ;
		s += labels[10] + title	+ "\n" ;
		s += labels[6] + author	+ "\n" ;
		s += labels[14] + comment	+ "\n" ;
		s += labels[7] + path	+ "\n" ;
		s += labels[9] + label	+ "\n" ;
		s += labels[2] + owner	+ "\n" ;
		s += labels[8] + note	+ "\n" ;
		s += labels[3];
		return s;
	}
}
