package com.zaltavia.tvncpro.session;

import com.zaltavia.tvncpro.records.Message;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * This class implements the SessionInfo message. It carries five integer
 * fields followed by eight NUL-terminated strings.
 *
 */
public class SessionInfo extends Message
{
	protected int flags = 0;
	
	protected int offset = 0;
	
	protected int length3 = 0;
	
	protected int count = 0;
	
	protected int index = 0;
	
	protected String host = null;
	
	protected String user = null;
	
	protected String password = null;
	
	protected String domain = null;
	
	protected String title = null;
	
	protected String description = null;
	
	protected String notes = null;
	
	protected String tag = null;
	

	//
	// labels used by toString()
	//
	private static final String[] labels;
	static {
		labels = new String[] {
			"tag ", "title ", "domain ", "password ", "count ",
			"offset ", "description ", "host ", "SessionInfo[", "length ",
			"]", "flags ", "index ", "notes ", "user "
		};
	}

	/**
	 * XORs each character with a five-byte repeating key and interns the
	 * result.
	 */
	private static String decode(String te)
	{
		char s[] = te.toCharArray();
		for (int i = 0; i < s.length; i++) {
			switch (i % 5) {
			case 0: s[i] ^= 20; break;
			case 1: s[i] ^= 39; break;
			case 2: s[i] ^= 111; break;
			case 3: s[i] ^= 30; break;
			default: s[i] ^= 35;
			}
		}
		return new String(s).intern();
	}

	
	/**
	 * This method reads the next message from a data input stream. The
	 * message type and length must have already been read.
	 * 
	 * @param in
	 *            the data input stream to read from
	 * @param length
	 *            the message data length
	 * 
	 * @return the message instance
	 * 
	 * @throws IOException
	 *             if an I/O error occurs
	 */
	public static Message readFrom(DataInputStream in, int length) throws IOException
	{
		SessionInfo sessOut = new SessionInfo();
		try {
			if (length >= 20) {
				sessOut.flags = in.readInt();
				sessOut.offset = in.readInt();
				sessOut.length3 = in.readInt();
				sessOut.count = in.readInt();
				sessOut.index = in.readInt();
			}
		} catch (IOException e) {
			throw e;
		}
		length -= 20;
		if (length > 0) {
			// Read items.
			byte rfbItems[] = readItems(in, length);
			// Parse items
			int offset = 0;
			int runCount = 0;
			// item1 - host
			runCount = indexOfNul(rfbItems, offset);
			if (runCount != -1) {
				sessOut.host = new String(rfbItems, offset, runCount
						- offset, StandardCharsets.ISO_8859_1);
				offset = runCount + 1;
			}
			// item2 - user
			runCount = indexOfNul(rfbItems, offset);
			if (runCount != -1) {
				sessOut.user = new String(rfbItems, offset, runCount
						- offset, StandardCharsets.ISO_8859_1);
				offset = runCount + 1;
			}
			// item3 - password
			runCount = indexOfNul(rfbItems, offset);
			if (runCount != -1) {
				sessOut.password = new String(rfbItems, offset, runCount
						- offset, StandardCharsets.ISO_8859_1);
				offset = runCount + 1;
			}
			// item4 - domain
			runCount = indexOfNul(rfbItems, offset);
			if (runCount != -1) {
				sessOut.domain = new String(rfbItems, offset, runCount
						- offset, StandardCharsets.ISO_8859_1);
				offset = runCount + 1;
			}
			// item5 - title
			runCount = indexOfNul(rfbItems, offset);
			if (runCount != -1) {
				sessOut.title = new String(rfbItems, offset, runCount
						- offset, StandardCharsets.ISO_8859_1);
				offset = runCount + 1;
			}
			// item6 - description
			runCount = indexOfNul(rfbItems, offset);
			if (runCount != -1) {
				sessOut.description = new String(rfbItems, offset,
						runCount - offset, StandardCharsets.ISO_8859_1);
				offset = runCount + 1;
			}
			// item7 - notes
			runCount = indexOfNul(rfbItems, offset);
			if (runCount != -1) {
				sessOut.notes = new String(rfbItems, offset, runCount
						- offset, StandardCharsets.ISO_8859_1);
				offset = runCount + 1;
			}
			// item8 - tag
			runCount = indexOfNul(rfbItems, offset);
			if (runCount != -1) {
				sessOut.tag = new String(rfbItems, offset, runCount - offset, StandardCharsets.ISO_8859_1);
				offset = runCount + 1;
			}
		}
		sessOut.computeLength();
		return sessOut;
	}

	/**
	 * Reads the given number of bytes in chunks, so that the buffer only
	 * grows as data actually arrives on the stream.
	 */
	private static byte[] readItems(DataInputStream in, int length) throws IOException
	{
		int chunkSize = Math.min(length, 8192);
		ByteArrayOutputStream buf = new ByteArrayOutputStream(chunkSize);
		byte chunk[] = new byte[chunkSize];
		int remaining = length;
		while (remaining > 0) {
			int n = Math.min(remaining, chunk.length);
			in.readFully(chunk, 0, n);
			buf.write(chunk, 0, n);
			remaining -= n;
		}
		return buf.toByteArray();
	}

	
	/**
	 * Construct an empty session info message
	 */
	public SessionInfo()
	{
		messageType = 2004;
		flags = 0;
		offset = 0;
		length3 = 0;
		count = 0;
		index = 0;
		host = null;
		user = null;
		password = null;
		domain = null;
		title = null;
		description = null;
		notes = null;
		tag = null;
	}

	/**
	 * @return Returns the flags.
	 */
	public int getFlags() {
		return flags;
	}

	/**
	 * @param flags
	 *            The flags to set.
	 */
	public void setFlags(int flags) {
		this.flags = flags;
	}

	/**
	 * @return Returns the offset.
	 */
	public int getOffset() {
		return offset;
	}

	/**
	 * @param offset
	 *            The offset to set.
	 */
	public void setOffset(int offset) {
		this.offset = offset;
	}

	/**
	 * @return Returns the length3.
	 */
	public int getLength3() {
		return length3;
	}

	/**
	 * @param length3
	 *            the length3 to set.
	 */
	public void setLength(int length3) {
		this.length3 = length3;
	}

	/**
	 * @return Returns the count.
	 */
	public int getCount() {
		return count;
	}

	/**
	 * @param count
	 *            The count to set.
	 */
	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * @return Returns the index.
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * @param index
	 *            The index to set.
	 */
	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * @return Returns the host.
	 */
	public String getHost() {
		return host;
	}

	/**
	 * @param host
	 *            The host to set.
	 */
	public void setHost(String host) {
		this.host = host;
	}

	/**
	 * @return Returns the user.
	 */
	public String getUser() {
		return user;
	}

	/**
	 * @param user
	 *            The user to set.
	 */
	public void setUser(String user) {
		this.user = user;
	}

	/**
	 * @return Returns the password.
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param password
	 *            The password to set.
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * @return Returns the domain.
	 */
	public String getDomain() {
		return domain;
	}

	/**
	 * @param domain
	 *            The domain to set.
	 */
	public void setDomain(String domain) {
		this.domain = domain;
	}

	/**
	 * @return Returns the title.
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title
	 *            The title to set.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            The description to set.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return Returns the description.
	 */
	public String getDescriptionAlias() {
		return description;
	}

	/**
	 * @param description
	 *            The description to set.
	 */
	public void setDescriptionAlias(String description) {
		this.description = description;
	}
	
	/**
	 * @return Returns the notes.
	 */
	public String getNotes() {
		return notes;
	}

	/**
	 * @param notes
	 *            The notes to set.
	 */
	public void setNotes(String notes) {
		this.notes = notes;
	}

	/**
	 * @return Returns the tag.
	 */
	public String getTag() {
		return tag;
	}

	/**
	 * @param tag
	 *            The tag to set.
	 */
	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * @see com.zaltavia.tvncpro.records.Message#computeLength()
	 */
	@Override
	public int computeLength()
	{
		length = 20;
		if (host != null)
			length += host.length();
		length++;
		if (user != null)
			length += user.length();
		length++;
		if (password != null)
			length += password.length();
		length++;
		if (domain != null)
			length += domain.length();
		length++;
		if (title != null)
			length += title.length();
		length++;
		if (description != null)
			length += description.length();
		length++;
		if (notes != null)
			length += notes.length();
		length++;
		if (tag != null)
			length += tag.length();
		length++;
		return length;
	}

	/**
	 * @see com.zaltavia.tvncpro.records.Message#writeTo(java.io.DataOutputStream)
	 */
	@Override
	public void writeTo(DataOutputStream out) throws IOException
	{
		try {
			computeLength();
			out.writeInt(messageType);
			out.writeInt(length);
			out.writeInt(flags);
			out.writeInt(offset);
			out.writeInt(length3);
			out.writeInt(count);
			out.writeInt(index);
			if (host != null)
				out.writeBytes(host);
		} catch (IOException e) {
			throw e;
		}
		try {
			out.writeByte(0);
			if (user != null)
				out.writeBytes(user);
		} catch (IOException e) {
			throw e;
		}
		try {
			out.writeByte(0);
			if (password != null)
				out.writeBytes(password);
		} catch (IOException e) {
			throw e;
		}
		try {
			out.writeByte(0);
			if (domain != null)
				out.writeBytes(domain);
		} catch (IOException e) {
			throw e;
		}
		try {
			out.writeByte(0);
			if (title != null)
				out.writeBytes(title);
		} catch (IOException e) {
			throw e;
		}
		try {
			out.writeByte(0);
			if (description != null)
				out.writeBytes(description);
		} catch (IOException e) {
			throw e;
		}
		try {
			out.writeByte(0);
			if (notes != null)
				out.writeBytes(notes);
		} catch (IOException e) {
			throw e;
		}
		try {
			out.writeByte(0);
			if (tag != null)
				out.writeBytes(tag);
		} catch (IOException e) {
			throw e;
		}
		out.writeByte(0);
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		String data;
		data = labels[8] + super.toString() + "\n";
		data += labels[11] + Integer.toHexString(flags) + "\n";
		data += labels[5] + offset + "\n";
		data += labels[9] + length3 + "\n";
		data += labels[4] + count + "\n";
		data += labels[12] + index + "\n";
		data += labels[7] + host + "\n";
		data += labels[14] + user + "\n";
		data += labels[3] + (password == null ? null : "********") + "\n";
		data += labels[2] + domain + "\n";
		data += labels[1] + title + "\n";
		data += labels[6] + description + "\n";
		data += labels[13] + notes + "\n";
		data += labels[0] + tag + "\n";
		data += labels[10];
		return data;
	}
}
