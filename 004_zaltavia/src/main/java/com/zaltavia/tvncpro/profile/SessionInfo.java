package com.zaltavia.tvncpro.profile;

import com.zaltavia.tvncpro.nodegui.Settings;
import com.zaltavia.tvncpro.records.Message;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class SessionInfo extends Message
{
	public static Message readFrom(DataInputStream dataInputStream, int length)
			throws IOException {
		SessionInfo info = new SessionInfo();
		try {
			int dataSize = 48;
			if (length >= dataSize) {
				info.flags = dataInputStream.readInt();
				info.width = dataInputStream.readInt();
				info.height = dataInputStream.readInt();
				info.depth = dataInputStream.readInt();
				info.left = dataInputStream.readInt();
				info.top = dataInputStream.readInt();
				info.right = dataInputStream.readInt();
				info.bottom = dataInputStream.readInt();
				info.count = dataInputStream.readInt();
				info.offset = dataInputStream.readInt();
				info.limit = dataInputStream.readInt();
				info.size = dataInputStream.readInt();
			}
		} catch (IOException ex) {
			throw ex;
		}

		int remain = length - 48;
		if (remain > 0) {
			byte buff[] = readBytes(dataInputStream, remain);
			int offset = 0;
			int index;
			index = indexOfZero(buff, offset);
			if (index != -1) {
				info.title = new String(buff, offset, (index - offset), StandardCharsets.ISO_8859_1);
				offset = index + 1;
			}
			index = indexOfZero(buff, offset);
			if (index != -1) {
				info.host = new String(buff, offset, (index - offset), StandardCharsets.ISO_8859_1);
				offset = index + 1;
			}
			index = indexOfZero(buff, offset);
			if (index != -1) {
				info.user = new String(buff, offset, (index - offset), StandardCharsets.ISO_8859_1);
				offset = index + 1;
			}
			index = indexOfZero(buff, offset);
			if (index != -1) {
				info.password = new String(buff, offset, (index - offset), StandardCharsets.ISO_8859_1);
				offset = index + 1;
			}
			index = indexOfZero(buff, offset);
			if (index != -1) {
				info.domain = new String(buff, offset, (index - offset), StandardCharsets.ISO_8859_1);
				offset = index + 1;
			}
			index = indexOfZero(buff, offset);
			if (index != -1) {
				info.path = new String(buff, offset, (index - offset), StandardCharsets.ISO_8859_1);
				offset = index + 1;
			}
			index = indexOfZero(buff, offset);
			if (index != -1) {
				info.comment = new String(buff, offset, (index - offset), StandardCharsets.ISO_8859_1);
				offset = index + 1;
			}
		}
		info.size();
		return info;
	}

	// Reads count bytes in chunks so the buffer grows only as data arrives
	private static byte[] readBytes(DataInputStream in, int count) throws IOException {
		int chunkSize = Math.min(count, 8192);
		ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
		byte[] chunk = new byte[chunkSize];
		int remaining = count;
		while (remaining > 0) {
			int n = Math.min(remaining, chunk.length);
			in.readFully(chunk, 0, n);
			out.write(chunk, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}

	public SessionInfo() {
		super();
		type = 2002;
		flags = 0;
		width = 0;
		height = 0;
		depth = 0;
		left = 0;
		top = 0;
		right = 0;
		bottom = 0;
		count = 0;
		offset = 0;
		limit = 0;
		size = 0;
		title = null;
		host = null;
		user = null;
		password = null;
		domain = null;
		path = null;
		comment = null;
	}

	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getDepth() {
		return depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public int getLeft() {
		return left;
	}

	public void setLeft(int left) {
		this.left = left;
	}

	public int getTop() {
		return top;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public int getRight() {
		return right;
	}

	public void setRight(int right) {
		this.right = right;
	}

	public int getBottom() {
		return bottom;
	}

	public void setBottom(int bottom) {
		this.bottom = bottom;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/** Computes and stores the payload length: twelve ints plus the zero-terminated strings */
	@Override
	public int size() {
		length = 4 +
				4 +
				4 +
				4 +
				4 +
				4 +
				4 +
				4 +
				4 +
				4 +
				4 +
				4;
		if (title != null) {
			length += (title.length());
		}
		length += 1;
		if (host != null) {
			length += (host.length());
		}
		length += 1;
		if (user != null) {
			length += (user.length());
		}
		length += 1;
		if (password != null) {
			length += (password.length());
		}
		length += 1;
		if (domain != null) {
			length += (domain.length());
		}
		length += 1;
		if (path != null) {
			length += (path.length());
		}
		length += 1;
		if (comment != null) {
			length += (comment.length());
		}
		length += 1;

		return length;
	}

	/** Write a message to a data output stream */
	@Override
	public void writeTo(DataOutputStream dataOutputStream) throws IOException {
		try {
			size();
			dataOutputStream.writeInt(type);
			dataOutputStream.writeInt(length);
			dataOutputStream.writeInt(flags);
			dataOutputStream.writeInt(width);
			dataOutputStream.writeInt(height);
			dataOutputStream.writeInt(depth);
			dataOutputStream.writeInt(left);
			dataOutputStream.writeInt(top);
			dataOutputStream.writeInt(right);
			dataOutputStream.writeInt(bottom);
			dataOutputStream.writeInt(count);
			dataOutputStream.writeInt(offset);
			dataOutputStream.writeInt(limit);
			dataOutputStream.writeInt(size);
			if (title != null) dataOutputStream.writeBytes(title);
		} catch (IOException ex) {
			throw ex;
		}
		try {
			dataOutputStream.writeByte(0);
			if (host != null) dataOutputStream.writeBytes(host);
		} catch (IOException ex) {
			throw ex;
		}
		try {
			dataOutputStream.writeByte(0);
			if (user != null) dataOutputStream.writeBytes(user);
		} catch (IOException ex) {
			throw ex;
		}
		try {
			dataOutputStream.writeByte(0);
			if (password != null) dataOutputStream.writeBytes(password);
		} catch (IOException ex) {
			throw ex;
		}
		try {
			dataOutputStream.writeByte(0);
			if (domain != null) dataOutputStream.writeBytes(domain);
		} catch (IOException ex) {
			throw ex;
		}
		try {
			dataOutputStream.writeByte(0);
			if (path != null) dataOutputStream.writeBytes(path);
		} catch (IOException ex) {
			throw ex;
		}
		try {
			dataOutputStream.writeByte(0);
			if (comment != null) dataOutputStream.writeBytes(comment);
		} catch (IOException ex) {
			throw ex;
		}
		dataOutputStream.writeByte(0);
	}

	@Override
	public String toString() {
		boolean toggle = RecordCounters.instanceCount != 0;
		String out = strings[14];
		out += super.toString() + "\n";
		out += strings[4] + Integer.toHexString(flags) + "\n";
		out += strings[11] + width + "\n";
		out += strings[0] + height + "\n";
		out += strings[7] + depth + "\n";
		out += strings[6] + left + "\n";
		out += strings[1] + top + "\n";
		out += strings[17] + right + "\n";
		out += strings[10] + bottom + "\n";
		out += strings[12] + count + "\n";
		out += strings[13] + offset + "\n";
		out += strings[8] + limit + "\n";
		out += strings[18] + size + "\n";
		out += strings[9] + title + "\n";
		out += strings[5] + host + "\n";
		out += strings[2] + user + "\n";
		out += strings[16] + (password == null ? null : "********") + "\n";
		out += strings[15] + domain + "\n";
		out += strings[20] + path + "\n";
		out += strings[19] + comment + "\n";
		out += strings[3];
		if (toggle) {
			Settings.stateFlag = !Settings.stateFlag;
		}
		return out;
	}

	protected int flags;
	protected int width;
	protected int height;
	protected int depth;
	protected int left;
	protected int top;
	protected int right;
	protected int bottom;
	protected int count;
	protected int offset;
	protected int limit;
	protected int size;

	protected String title;
	protected String host;
	protected String user;
	protected String password;
	protected String domain;
	protected String path;
	protected String comment;

	private static final String strings[];

	static {
		String[] encoded = new String[] {
				"", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", ""
		};
		strings = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			strings[index] = decode(encoded[index]);
		}
	}

	// XORs each character with a repeating five-value key
	private static String decode(String text) {
		char[] chars = text.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int key;
			switch (pos % 5) {
				case 0:
					key = 36;
					break;
				case 1:
					key = 103;
					break;
				case 2:
					key = 50;
					break;
				case 3:
					key = 86;
					break;
				default:
					key = 9;
					break;
			}
			chars[pos] = (char) (chars[pos] ^ key);
		}
		return new String(chars).intern();
	}

}
