/*
 * Parses one extended framebuffer record from a DataInputStream. read10 reads seventeen ints into
 * the inherited fields, then pulls the remaining bytes through readBody and splits them into up to
 * ten NUL-terminated strings. The constructor sets messageType to 15, and toString wraps the
 * inherited text between two labels built once in the static initializer.
 */
package com.zaltavia.tvncpro.records;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

public class ExtendedRecordA extends FramebufferRect {

	/**
	 * length covers the ints and the string body, so with length 100 the ints take 68 bytes and
	 * the body is 32 bytes. The ints are read before length is checked.
	 */
	public static Message read10(DataInputStream d, int length) throws IOException {
		ExtendedRecordA msg = new ExtendedRecordA();
		msg.flags5 = d.readInt();
		msg.encoding = d.readInt();
		msg.left = d.readInt();
		msg.top = d.readInt();
		msg.right = d.readInt();
		msg.bottom = d.readInt();
		msg.width2 = d.readInt();
		msg.height2 = d.readInt();
		msg.deltaX = d.readInt();
		msg.deltaY = d.readInt();
		msg.dataLength = d.readInt();
		msg.originX = d.readInt();
		msg.originY = d.readInt();
		msg.width = d.readInt();
		msg.height = d.readInt();
		msg.depthBits = d.readInt();
		msg.flags = d.readInt();

		if (length < 8 + 60) {
			throw new IOException("Invalid record length: " + length);
		}
		byte data[] = readBody(d, length - 8 - 60);
		int start = 0, stop;
		// Each field takes the bytes from start up to the next NUL, decoded with the platform
		// default charset, and start then moves past that NUL. When indexOfNul returns -1, the
		// field is left as it was and start does not advance.
		stop = indexOfNul(data, start);
		if (stop != -1) { msg.name = new String(data, start, stop - start); start = stop+1; }
		stop = indexOfNul(data, start);
		if (stop != -1) { msg.path = new String(data, start, stop - start); start = stop+1; }
		stop = indexOfNul(data, start);
		if (stop != -1) { msg.owner = new String(data, start, stop - start); start = stop+1; }
		stop = indexOfNul(data, start);
		if (stop != -1) { msg.group = new String(data, start, stop - start); start = stop+1; }
		stop = indexOfNul(data, start);
		if (stop != -1) { msg.comment = new String(data, start, stop - start); start = stop+1; }
		stop = indexOfNul(data, start);
		if (stop != -1) { msg.rectName = new String(data, start, stop - start); start = stop+1; }
		stop = indexOfNul(data, start);
		if (stop != -1) { msg.rectPath = new String(data, start, stop - start); start = stop+1; }
		stop = indexOfNul(data, start);
		if (stop != -1) { msg.rectOwner = new String(data, start, stop - start); start = stop+1; }
		stop = indexOfNul(data, start);
		if (stop != -1) { msg.rectGroup = new String(data, start, stop - start); start = stop+1; }
		stop = indexOfNul(data, start);
		if (stop != -1) { msg.rectComment = new String(data, start, stop - start); start = stop+1; }

		msg.computeLength();

		return msg;
	}

	/**
	 * Loops because read may return fewer bytes than asked. With size 20000 the buffer is 8192
	 * bytes, and full reads take 8192, 8192, then 3616. Size 0 returns an empty array, and the
	 * caller's length check keeps size from going negative.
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

	public ExtendedRecordA() {
		messageType = 15;
	}

	private static final String[] labelTable2;
	// Decodes the labels used by toString
	static {
		// Each pass XORs f's chars with one of five keys chosen by position mod 5. State -1 stores
		// index 0 and switches to state 0, whose pass stores index 1 and exits, so exactly two
		// entries are filled.
		String[] tmp2 = new String[2];
		int idx = 0;
		String f = "";
		int state = -1;
		decode:
		while(true) {
			String tmp;
			char[] data = f.toCharArray();
			int p = 0;
			int len = data.length;
			while (p < len) {
				int xor = 0;
				switch(p%5) {
				case 0:
					xor = 0x1f; // 31
					break;
				case 1:
					xor = 0x3b; // 59
					break;
				case 2:
					xor = 0x6b; // 107
					break;
				case 3:
					xor = 0x42; // 66
					break;
				default:
					xor = 0x45; // 69
				}
				data[p] ^= xor;
				p++;
			}
			tmp = new String(data).intern();

			switch(state) {
			case 0:
				tmp2[idx++] = tmp;
				break decode;
			default:
				tmp2[idx++] = tmp;
				f="";state = 0;continue;
			}
		}
		labelTable2 = tmp2;
	}

	@Override
	public String toString() {
		String s = "";
		s += labelTable2[0]+super.toString()+"\n";
		s += labelTable2[1];
		return s;
	}

}
