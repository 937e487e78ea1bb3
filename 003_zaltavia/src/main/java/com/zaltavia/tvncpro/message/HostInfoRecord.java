/*
 * Represents message type 44, which holds four integers followed by four zero-terminated strings,
 * and converts it to and from a byte stream. readFrom builds an instance from a payload whose byte
 * count the caller supplies, reading the integers first and the strings after. It then calls
 * computeLength so the inherited length matches the parsed content. writeTo writes the type, the
 * length, the integers and each string with a trailing zero byte.
 */
package com.zaltavia.tvncpro.message;

import com.zaltavia.tvncpro.records.Message;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

public class HostInfoRecord extends Message {

	protected int flags = 0;

	protected int kind = 0;

	protected int offset = 0;

	protected int length4 = 0;

	protected String title = null;

	protected String author = null;

	protected String subject = null;

	protected String keywords = null;

	private final static String[] labels;

	static {
		// labels are stored masked and unmasked once when the class loads
		String[] encoded = { "", "", "", "", "", "", "", "", "", "", "" };
		labels = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int c = 0; c < chars.length; c++) {
				int mask;
				// The mask depends on character position modulo 5, so character 7 uses 7 % 5 = 2
				// and is XORed with 4. The cycle then repeats every five characters.
				switch (c % 5) {
				case 0:
					mask = 39;
					break;
				case 1:
					mask = 31;
					break;
				case 2:
					mask = 4;
					break;
				case 3:
					mask = 16;
					break;
				default:
					mask = 50;
					break;
				}
				chars[c] = (char) (chars[c] ^ mask);
			}
			labels[n] = new String(chars).intern();
		}
	}

	/*
	 * Four integer fields (16 bytes) followed by zero terminated strings.
	 */
	public static Message readFrom(DataInputStream in, int length)
			throws IOException {
		HostInfoRecord msg = new HostInfoRecord();
		int j;
		try {
			// With fewer than 16 bytes no integer is read and the fields stay 0. The length then
			// drops to zero or below (10 becomes -6), so no strings are parsed either.
			if (length >= 16) {
				msg.flags = in.readInt();
				msg.kind = in.readInt();
				msg.offset = in.readInt();
				msg.length4 = in.readInt();
			}
		} catch (IOException e) {
			throw e;
		}
		length -= 16;
		if (length > 0) {
			// The whole string area is read at once. Each block below takes the text from i up to
			// the next zero byte that indexOfNul reports and moves i past it. A field stays null
			// when no position is reported, and bytes after the fourth terminator are ignored.
			byte[] fieldBytes = readBytes(in, length);
			int i = 0;
			if ((j = indexOfNul(fieldBytes, i)) != -1) {
				int strLen = j - i;
				msg.title = new String(fieldBytes, i, strLen);
				i = j + 1;
			}
			if ((j = indexOfNul(fieldBytes, i)) != -1) {
				int strLen = j - i;
				msg.author = new String(fieldBytes, i, strLen);
				i = j + 1;
			}
			if ((j = indexOfNul(fieldBytes, i)) != -1) {
				int strLen = j - i;
				msg.subject = new String(fieldBytes, i, strLen);
				i = j + 1;
			}
			if ((j = indexOfNul(fieldBytes, i)) != -1) {
				int strLen = j - i;
				msg.keywords = new String(fieldBytes, i, strLen);
				i = j + 1;
			}
		}
		// Resets the inherited length from the parsed fields instead of keeping the length
		// argument.
		msg.computeLength();
		return msg;
	}

	private static byte[] readBytes(DataInputStream in, int length)
			throws IOException {
		// The buffer is capped at 8192 bytes, and the loop repeats because read may return fewer
		// bytes than asked. For length 10000 it takes up to 8192 and then the remaining 1808, and
		// a stream that ends early throws EOFException.
		byte[] buf = new byte[Math.min(length, 8192)];
		ByteArrayOutputStream out = new ByteArrayOutputStream(buf.length);
		int remaining = length;
		while (remaining > 0) {
			int n = in.read(buf, 0, Math.min(remaining, buf.length));
			if (n < 0)
				throw new EOFException();
			out.write(buf, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}

	public HostInfoRecord() {
		super();
		messageType = 44;
		flags = 0;
		kind = 0;
		offset = 0;
		length4 = 0;
		title = null;
		author = null;
		subject = null;
		keywords = null;
	}

	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public int getKind() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getLength4() {
		return length4;
	}

	/**
	 * Sets length4 only; computeLength still recomputes the inherited length.
	 */
	public void setLength(int length) {
		this.length4 = length;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	@Override
	public int computeLength() {
		// Counts 16 bytes of integers plus, for each string, its characters and one terminator; a
		// null string adds just the terminator. A title of "ab" with the other strings null gives
		// 16 + 3 + 1 + 1 + 1 = 22.
		length = 16;
		if (title != null)
			length += title.length();
		length++;
		if (author != null)
			length += author.length();
		length++;
		if (subject != null)
			length += subject.length();
		length++;
		if (keywords != null)
			length += keywords.length();
		length++;
		return length;
	}

	@Override
	public void writeTo(DataOutputStream stream) throws IOException {
		try {
			computeLength();
			stream.writeInt(messageType);
			stream.writeInt(length);
			stream.writeInt(flags);
			stream.writeInt(kind);
			stream.writeInt(offset);
			stream.writeInt(length4);
			if (title != null)
				stream.writeBytes(title);
		} catch (IOException e) {
			throw e;
		}
		try {
			// Each zero byte ends the string written before it, so a null string still takes its
			// one-byte slot, as computeLength counts.
			stream.writeByte(0);
			if (author != null)
				stream.writeBytes(author);
		} catch (IOException e) {
			throw e;
		}
		try {
			stream.writeByte(0);
			if (subject != null)
				stream.writeBytes(subject);
		} catch (IOException e) {
			throw e;
		}
		try {
			stream.writeByte(0);
			if (keywords != null)
				stream.writeBytes(keywords);
		} catch (IOException e) {
			throw e;
		}
		stream.writeByte(0);
	}

	@Override
	public String toString() {
		String s = labels[9] + super.toString() + "\n";
		s += labels[8] + flags + labels[0];
		s += labels[10] + kind + "\n";
		s += labels[6] + offset + "\n";
		s += labels[2] + length4 + "\n";
		s += labels[3] + title + labels[0];
		s += labels[7] + author + "\n";
		s += labels[1] + subject + "\n";
		s += labels[4] + keywords + "\n";
		s += labels[5];
		return s;
	}
}
