/*
 * Represents message type 42, which carries seven integers and twelve zero-terminated strings, and
 * moves it between object form and a byte stream. readFrom takes a payload length from its caller
 * and reads the integers. It then slices the remaining bytes at zero bytes into the string fields
 * in a fixed order and calls computeLength. writeTo recomputes that length and writes the type,
 * the length, the seven integers and each string followed by a zero byte, in the order readFrom
 * expects. toString prints every field using the labels table built in the static initializer, and
 * it can flip the inherited verbose flag as a side effect.
 */
package com.zaltavia.tvncpro.message;

import com.zaltavia.tvncpro.records.Message;
import com.zaltavia.tvncpro.nodegui.NodeState;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class SessionInfoRecord extends Message {

	protected int flags = 0;

	protected int kind = 0;

	protected int offset = 0;

	protected int length3 = 0;

	protected int count = 0;

	protected int index = 0;

	protected int limit = 0;

	protected String title = null;

	protected String author = null;

	protected String subject = null;

	protected String keywords = null;

	protected String creator = null;

	protected String producer = null;

	protected String comment = null;

	protected String path = null;

	protected String owner = null;

	protected String group = null;

	protected String source = null;

	protected String target = null;

	/**
	 * Built once in the static initializer. toString reaches into it by index and reuses entry 14
	 * after several fields.
	 */
	private final static String[] labels;

	static {
		// labels are stored masked and unmasked once when the class loads
		String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "" };
		labels = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int c = 0; c < chars.length; c++) {
				int mask;
				// The mask depends on character position modulo 5, so character 6 uses 6 % 5 = 1
				// and is XORed with 56. Each position past 4 repeats the cycle.
				switch (c % 5) {
				case 0:
					mask = 60;
					break;
				case 1:
					mask = 56;
					break;
				case 2:
					mask = 80;
					break;
				case 3:
					mask = 98;
					break;
				default:
					mask = 77;
					break;
				}
				chars[c] = (char) (chars[c] ^ mask);
			}
			labels[n] = new String(chars).intern();
		}
	}

	/*
	 * Seven integer fields (28 bytes) followed by zero terminated strings.
	 */
	public static Message readFrom(DataInputStream in, int length)
			throws IOException {
		SessionInfoRecord msg = new SessionInfoRecord();
		int j;
		try {
			// A payload shorter than 28 bytes skips the integers, which stay 0. It also drives
			// length to zero or below, so no strings are read; for length 20 it becomes -8.
			if (length >= 28) {
				msg.flags = in.readInt();
				msg.kind = in.readInt();
				msg.offset = in.readInt();
				msg.length3 = in.readInt();
				msg.count = in.readInt();
				msg.index = in.readInt();
				msg.limit = in.readInt();
			}
		} catch (IOException e) {
			throw e;
		}
		length -= 28;
		if (length > 0) {
			// The strings are decoded as ISO-8859-1, one char per byte, so each string's length
			// equals its byte count. Each block takes the text from i to the next zero byte
			// reported by indexOfNul and steps i past it. A field with no reported terminator
			// stays null.
			byte[] fieldBytes = readBytes(in, length);
			int i = 0;
			if ((j = indexOfNul(fieldBytes, i)) != -1) {
				int strLen = j - i;
				msg.title = new String(fieldBytes, i, strLen, StandardCharsets.ISO_8859_1);
				i = j + 1;
			}
			if ((j = indexOfNul(fieldBytes, i)) != -1) {
				int strLen = j - i;
				msg.author = new String(fieldBytes, i, strLen, StandardCharsets.ISO_8859_1);
				i = j + 1;
			}
			if ((j = indexOfNul(fieldBytes, i)) != -1) {
				int strLen = j - i;
				msg.subject = new String(fieldBytes, i, strLen, StandardCharsets.ISO_8859_1);
				i = j + 1;
			}
			if ((j = indexOfNul(fieldBytes, i)) != -1) {
				int strLen = j - i;
				msg.keywords = new String(fieldBytes, i, strLen, StandardCharsets.ISO_8859_1);
				i = j + 1;
			}
			// The same slicing fills creator through target. The order must match writeTo because
			// the wire format holds no field names, and bytes after the twelfth terminator are
			// dropped.
			if ((j = indexOfNul(fieldBytes, i)) != -1) {
				int strLen = j - i;
				msg.creator = new String(fieldBytes, i, strLen, StandardCharsets.ISO_8859_1);
				i = j + 1;
			}
			if ((j = indexOfNul(fieldBytes, i)) != -1) {
				int strLen = j - i;
				msg.producer = new String(fieldBytes, i, strLen, StandardCharsets.ISO_8859_1);
				i = j + 1;
			}
			if ((j = indexOfNul(fieldBytes, i)) != -1) {
				int strLen = j - i;
				msg.comment = new String(fieldBytes, i, strLen, StandardCharsets.ISO_8859_1);
				i = j + 1;
			}
			if ((j = indexOfNul(fieldBytes, i)) != -1) {
				int strLen = j - i;
				msg.path = new String(fieldBytes, i, strLen, StandardCharsets.ISO_8859_1);
				i = j + 1;
			}
			if ((j = indexOfNul(fieldBytes, i)) != -1) {
				int strLen = j - i;
				msg.owner = new String(fieldBytes, i, strLen, StandardCharsets.ISO_8859_1);
				i = j + 1;
			}
			if ((j = indexOfNul(fieldBytes, i)) != -1) {
				int strLen = j - i;
				msg.group = new String(fieldBytes, i, strLen, StandardCharsets.ISO_8859_1);
				i = j + 1;
			}
			if ((j = indexOfNul(fieldBytes, i)) != -1) {
				int strLen = j - i;
				msg.source = new String(fieldBytes, i, strLen, StandardCharsets.ISO_8859_1);
				i = j + 1;
			}
			if ((j = indexOfNul(fieldBytes, i)) != -1) {
				int strLen = j - i;
				msg.target = new String(fieldBytes, i, strLen, StandardCharsets.ISO_8859_1);
				i = j + 1;
			}
		}
		// The stored length comes from the parsed fields, not from the length argument. A payload
		// with extra bytes after the last terminator therefore reports a smaller length.
		msg.computeLength();
		return msg;
	}

	private static byte[] readBytes(DataInputStream in, int length)
			throws IOException {
		// Reads in chunks of at most 8192 bytes and loops because read may return fewer bytes than
		// requested. A 20000-byte payload needs at least three reads (8192, 8192, 3616), and an
		// early end of stream throws EOFException.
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

	public SessionInfoRecord() {
		super();
		messageType = 42;
		flags = 0;
		kind = 0;
		offset = 0;
		length3 = 0;
		count = 0;
		index = 0;
		limit = 0;
		title = null;
		author = null;
		subject = null;
		keywords = null;
		creator = null;
		producer = null;
		comment = null;
		path = null;
		owner = null;
		group = null;
		source = null;
		target = null;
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

	public int getLength3() {
		return length3;
	}

	/**
	 * Updates length3, not the inherited length that computeLength overwrites.
	 */
	public void setLength(int length) {
		this.length3 = length;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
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

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getProducer() {
		return producer;
	}

	public void setProducer(String producer) {
		this.producer = producer;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * Reads and writes the same path field as getPath and setPath, so a value set through either
	 * pair is seen by both.
	 */
	public String getSecondaryPath() {
		return path;
	}

	public void setSecondaryPath(String secondaryPath) {
		this.path = secondaryPath;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	@Override
	public int computeLength() {
		/*
		 * 28 bytes of integer fields, then each string plus its terminating
		 * zero byte.
		 */
		length = 28;
		// With every string null the result is 28 + 12 terminators = 40; a title of "abc" raises
		// it to 43.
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
		if (creator != null)
			length += creator.length();
		length++;
		if (producer != null)
			length += producer.length();
		length++;
		if (comment != null)
			length += comment.length();
		length++;
		if (path != null)
			length += path.length();
		length++;
		if (owner != null)
			length += owner.length();
		length++;
		if (group != null)
			length += group.length();
		length++;
		if (source != null)
			length += source.length();
		length++;
		if (target != null)
			length += target.length();
		length++;

		return length;
	}

	@Override
	public void writeTo(DataOutputStream stream) throws IOException {
		try {
			// Calling computeLength here keeps the written length consistent with any fields
			// changed by setters since the last read.
			computeLength();
			stream.writeInt(messageType);
			stream.writeInt(length);
			stream.writeInt(flags);
			stream.writeInt(kind);
			stream.writeInt(offset);
			stream.writeInt(length3);
			stream.writeInt(count);
			stream.writeInt(index);
			stream.writeInt(limit);
			// writeBytes emits the low eight bits of each char, which matches the
			// one-byte-per-char ISO-8859-1 decoding in readFrom for chars up to 255.
			if (title != null)
				stream.writeBytes(title);
		} catch (IOException e) {
			throw e;
		}
		try {
			// Each try block starts with the zero byte that ends the previous string and then
			// writes the next string. A null string writes nothing, leaving an empty slot between
			// two terminators.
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
		try {
			stream.writeByte(0);
			if (creator != null)
				stream.writeBytes(creator);
		} catch (IOException e) {
			throw e;
		}
		try {
			stream.writeByte(0);
			if (producer != null)
				stream.writeBytes(producer);
		} catch (IOException e) {
			throw e;
		}
		try {
			stream.writeByte(0);
			if (comment != null)
				stream.writeBytes(comment);
		} catch (IOException e) {
			throw e;
		}
		try {
			stream.writeByte(0);
			if (path != null)
				stream.writeBytes(path);
		} catch (IOException e) {
			throw e;
		}
		try {
			stream.writeByte(0);
			if (owner != null)
				stream.writeBytes(owner);
		} catch (IOException e) {
			throw e;
		}
		try {
			stream.writeByte(0);
			if (group != null)
				stream.writeBytes(group);
		} catch (IOException e) {
			throw e;
		}
		try {
			stream.writeByte(0);
			if (source != null)
				stream.writeBytes(source);
		} catch (IOException e) {
			throw e;
		}
		try {
			stream.writeByte(0);
			if (target != null)
				stream.writeBytes(target);
		} catch (IOException e) {
			throw e;
		}
		// Terminates target, the twelfth string, so the byte count matches computeLength.
		stream.writeByte(0);
	}

	@Override
	public String toString() {
		// verbose is read before the text is built. When NodeState.toggleFlag is set, verbose is
		// flipped afterwards, so consecutive calls alternate its value.
		boolean v = verbose;
		String s = labels[3] + super.toString() + "\n";
		// flags and kind print in hexadecimal, so 255 shows as ff; the other integers print in
		// decimal.
		s += labels[19] + Integer.toHexString(flags) + labels[14];
		s += labels[10] + Integer.toHexString(kind) + labels[14];
		s += labels[21] + offset + "\n";
		s += labels[8] + length3 + "\n";
		s += labels[20] + count + "\n";
		s += labels[4] + index + "\n";
		s += labels[15] + limit + "\n";
		s += labels[7] + title + labels[14];
		s += labels[1] + author + labels[14];
		s += labels[13] + subject + labels[14];
		s += labels[6] + keywords + labels[14];
		s += labels[9] + creator + labels[14];
		s += labels[0] + producer + labels[14];
		s += labels[12] + comment + labels[14];
		s += labels[17] + path + "\n";
		s += labels[11] + owner + "\n";
		s += labels[2] + group + "\n";
		s += labels[16] + source + "\n";
		s += labels[18] + target + "\n";
		s += labels[5];
		if (NodeState.toggleFlag) verbose = !v;
		return s;
	}

}
