/*
 * Holds one message record with nine integer fields and seven text fields, and converts it to and
 * from a binary stream. The static read parses a body whose length is already known into a new
 * instance, and writeTo writes the type code, the body length and then the same layout back.
 * computeLength is the single place the body size is derived; read and writeTo both call it, so
 * the stored length always matches the current field values. toString builds a text dump and, when
 * tracing is on, also bumps a counter kept in SessionInfo.
 */
package com.zaltavia.tvncpro.info;

import com.zaltavia.tvncpro.records.Message;
import com.zaltavia.tvncpro.nodegui.NodeState;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

/**
 * The body on the wire is nine big-endian ints followed by seven NUL-terminated byte strings, in
 * field declaration order.
 */
public class ConnectionInfo2 extends Message {
	/**
	 * The nine ints take 4 bytes each, which is where the 36-byte fixed part used by read and
	 * computeLength comes from.
	 */
	protected int flags      = 0;
	protected int x          = 0;
	protected int y          = 0;
	protected int width      = 0;
	protected int height     = 0;
	protected int depth      = 0;
	protected int colours  = 0;
	protected int extra      = 0;
	protected int mode       = 0;

	/**
	 * Null text fields are written as empty strings, so after a write and read round trip they
	 * come back as "" rather than null.
	 */
	protected String title   = null;
	protected String author  = null;
	protected String comment = null;
	protected String path    = null;
	protected String label   = null;
	protected String owner  = null;
	protected String note = null;

	/**
	 * Builds a new instance from length body bytes, where length excludes the type and length
	 * words that writeTo puts in front. Integers are read only when at least 36 bytes are present.
	 */
	public static Message read(DataInputStream in, int length) throws IOException
	{
		ConnectionInfo2 msg = new ConnectionInfo2();

		try {
			int i = 0;

			// With a body shorter than 36 bytes no integer is read, and the subtraction below
			// leaves length at zero or below, so no strings are read either and every field keeps
			// its default.
			if (length >= 36) {
				msg.flags      = in.readInt();
				msg.x          = in.readInt();
				msg.y          = in.readInt();
				msg.width      = in.readInt();
				msg.height     = in.readInt();
				msg.depth      = in.readInt();
				msg.colours  = in.readInt();
				msg.extra      = in.readInt();
				msg.mode       = in.readInt();
			}

			length -= 36;
			if (length > 0) {
				// Example: length 40 leaves 4 string bytes; "ab\0\0" gives title "ab", author "",
				// and the remaining five fields stay null because no further terminator is found.
				byte[] data = readBytes(in, length);

				// the start offset only advances past a string whose terminator was found
				i = indexOfNul(data, 0);
				int j = 0;
				if (i != -1) {
					// Bytes are decoded with the platform default charset, while writeTo emits one
					// byte per char.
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

		// The stored length is recomputed from the parsed fields, so any bytes after the seventh
		// terminator do not count toward it.
		msg.computeLength();
		return msg;
	}

	/**
	 * Reads exactly length bytes, looping because a single read call may return fewer than
	 * requested.
	 */
	private static byte[] readBytes(DataInputStream in, int length) throws IOException {
		// The initial capacity is capped at 8192 so a large declared length does not allocate the
		// whole buffer before any data arrives.
		ByteArrayOutputStream buf = new ByteArrayOutputStream(Math.min(length, 8192));
		byte[] chunk = new byte[8192];
		int remaining = length;
		while (remaining > 0) {
			int n = in.read(chunk, 0, Math.min(chunk.length, remaining));
			// A stream that ends before length bytes arrive fails with EOFException rather than
			// returning a short array.
			if (n < 0) throw new EOFException();
			buf.write(chunk, 0, n);
			remaining -= n;
		}
		return buf.toByteArray();
	}


	public ConnectionInfo2() {
		// Type code written first by writeTo.
		messageType = 2003;
		flags      = 0;
		x          = 0;
		y          = 0;
		width      = 0;
		height     = 0;
		depth      = 0;
		colours  = 0;
		extra      = 0;
		mode       = 0;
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
	public int getColours() {
		return colours;
	}
	public void setColours(int i) {
		colours = i;
	}
	public int getExtra() {
		return extra;
	}
	public void setExtra(int i) {
		extra = i;
	}
	public int getMode() {
		return mode;
	}
	public void setMode(int i) {
		mode = i;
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
		// Body size is 36 fixed bytes plus, for each text field, its char count and one terminator
		// byte. Example: title "ab" with every other text field null gives 36 + 3 + 6 = 45.
		length = 36;
		if (title != null) length += title.length();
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
	 * Calls computeLength first so the length word matches the body that follows it; writeBytes
	 * emits only the low 8 bits of each char, one byte per char, which is the count computeLength
	 * assumes.
	 */
	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		try {
			computeLength();
			out.writeInt(messageType);
			out.writeInt(length);
			out.writeInt(flags);
			out.writeInt(x);
			out.writeInt(y);
			out.writeInt(width);
			out.writeInt(height);
			out.writeInt(depth);
			out.writeInt(colours);
			out.writeInt(extra);
			out.writeInt(mode);
			if (title != null) out.writeBytes(title);
		} catch (IOException e) {
			throw e;
        }
		try {
			// Each terminator comes after the preceding string, so a null field still costs one
			// byte, as computeLength counts.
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
		// Terminates the seventh string; without it read would leave note null.
		out.writeByte(0);
	}

	// labels are kept XOR-encoded and decoded once when the class loads
	private static final String labels[] = new String[] {
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode("")
	};

	/**
	 * XORs each char with a key chosen by its position modulo 5, so every fifth char reuses the
	 * same key; applying it twice restores the input.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int n = 0; n < chars.length; n++) {
			int key;
			switch (n % 5) {
				case 0:
					key = 25;
					break;
				case 1:
					key = 13;
					break;
				case 2:
					key = 107;
					break;
				case 3:
					key = 108;
					break;
				default:
					key = 3;
					break;
			}
			chars[n] = (char) (chars[n] ^ key);
		}
		// Interning makes equal decoded labels share one String instance.
		return new String(chars).intern();
	}

	@Override
	public String toString() {

		// The counter is read before the string is built and written back as one more than that
		// value only when tracing is enabled.
		int accum = SessionInfo.hits;
		String s = "";
		s += labels[16];
		s += super.toString() + "\n";
		s += labels[8] + Integer.toHexString(flags)	+ "\n" ;
		s += labels[3] + x	+ "\n" ;
		s += labels[7] + y	+ "\n" ;
		s += labels[1] + width	+ "\n" ;
		s += labels[15] + height	+ "\n" ;
		s += labels[2] + depth	+ "\n" ;
		s += labels[10] + colours	+ "\n" ;
		s += labels[11] + extra	+ "\n" ;
		s += labels[12] + mode	+ "\n" ;
		s += labels[0] + title	+ "\n" ;
		s += labels[14] + author	+ "\n" ;
		s += labels[9] + comment	+ "\n" ;
		s += labels[6] + path	+ "\n" ;
		s += labels[4] + label	+ "\n" ;
		s += labels[13] + owner	+ "\n" ;
		s += labels[17] + note	+ "\n" ;
		s += labels[5];
		if (NodeState.tracing) {
			SessionInfo.hits = ++accum;
		}
		return s;
	}
}
