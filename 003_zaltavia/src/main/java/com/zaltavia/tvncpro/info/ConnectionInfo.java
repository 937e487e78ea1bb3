/*
 * Holds one connection record and turns it to and from a binary message of type 2004. The record
 * has five 32-bit integers followed by eight strings, and each string ends with a zero byte. read
 * builds the record from a stream, and write sends it back out in the same field order.
 * computeLength sets the inherited length field to the body size, meaning everything after the
 * type and length ints; write calls it first so the header matches the bytes that follow. toString
 * prints the fields, showing asterisks in place of a non-null password.
 */
package com.zaltavia.tvncpro.info;

import com.zaltavia.tvncpro.message.RfbMessage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

public class ConnectionInfo extends RfbMessage
{
   protected int flags = 0;
   protected int width = 0;
   protected int height = 0;
   protected int depth = 0;
   protected int count = 0;
   protected String host = null;
   protected String user = null;
   protected String password = null;
   protected String domain = null;
   protected String path = null;
   protected String label = null;
   protected String comment = null;
   protected String extra = null;

	/**
	 * len is the body size that follows the header. If len is below 20, none of the integers are
	 * read and len goes negative, so every field keeps its default.
	 */
	public static RfbMessage read(DataInputStream is,int len) throws IOException
	{
		ConnectionInfo result = new ConnectionInfo();
		try {
			if (len >= 20) {
				result.flags=is.readInt();
				result.width=is.readInt();
				result.height=is.readInt();
				result.depth=is.readInt();
				result.count=is.readInt();
			}
		} catch (IOException e) {
			throw e;
		}
		// The 20 bytes are the five 4-byte ints just read. What is left, if anything, is the
		// string area.
		len -= 20;
		if (len > 0) {
			// the remaining bytes hold the zero-terminated strings in field order
			byte[] data = readBytes(is,len);
			int index = 0;
			int end = indexOfZero(data,index);
			// When indexOfZero gives -1, no terminator remains, so this field stays null and index
			// does not move. Every later search then fails too, so all later fields are null as
			// well. Each string is built from raw bytes with the platform default charset.
			if (end != -1) {
				result.host = new String(data,index,end-index);
				index = end+1;
			}
			end = indexOfZero(data,index);
			if (end != -1) {
				result.user = new String(data,index,end-index);
				index = end+1;
			}
			end = indexOfZero(data,index);
			if (end != -1) {
				result.password = new String(data,index,end-index);
				index = end+1;
			}
			end = indexOfZero(data,index);
			if (end != -1) {
				result.domain = new String(data,index,end-index);
				index = end+1;
			}
			end = indexOfZero(data,index);
			if (end != -1) {
				result.path = new String(data,index,end-index);
				index = end+1;
			}
			end = indexOfZero(data,index);
			if (end != -1) {
				result.label = new String(data,index,end-index);
				index = end+1;
			}
			end = indexOfZero(data,index);
			if (end != -1) {
				result.comment = new String(data,index,end-index);
				index = end+1;
			}
			end = indexOfZero(data,index);
			if (end != -1) {
				result.extra = new String(data,index,end-index);
				index = end+1;
			}
		}
		// The length is recomputed from the parsed strings rather than taken from len, so extra
		// trailing bytes or missing terminators do not carry over into length.
		result.computeLength();
		return result;
	}

	/**
	 * Reads exactly len bytes, in chunks of at most 8192, because a single read may return fewer
	 * bytes than asked. A stream that ends early raises EOFException instead of returning a short
	 * array. For len 10000 the chunk is 8192 bytes, and it takes at least two reads.
	 */
	private static byte[] readBytes(DataInputStream is,int len) throws IOException
	{
		byte[] chunk = new byte[Math.min(len,8192)];
		ByteArrayOutputStream buffer = new ByteArrayOutputStream(chunk.length);
		int remaining = len;
		while (remaining > 0) {
			int n = is.read(chunk,0,Math.min(remaining,chunk.length));
			if (n < 0)
				throw new EOFException();
			buffer.write(chunk,0,n);
			remaining -= n;
		}
		return buffer.toByteArray();
	}

	public ConnectionInfo()
	{
		// type and length are inherited from RfbMessage. This fixes the message type used in the
		// header that write sends.
		type = 2004;
		flags = 0;
		width = 0;
		height = 0;
		depth = 0;
		count = 0;
		host = null;
		user = null;
		password = null;
		domain = null;
		path = null;
		label = null;
		comment = null;
		extra = null;
	}

	public int getFlags()
	{
		return flags;
	}

	public void setFlags(int flags)
	{
		this.flags = flags;
	}

	public int getWidth()
	{
		return width;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}

	public int getHeight()
	{
		return height;
	}

	public void setHeight(int height)
	{
		this.height = height;
	}

	public int getDepth()
	{
		return depth;
	}

	public void setDepth(int depth)
	{
		this.depth = depth;
	}

	public int getCount()
	{
		return count;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	public String getHost()
	{
		return host;
	}

	public void setHost(String host)
	{
		this.host = host;
	}

	public String getUser()
	{
		return user;
	}

	public void setUser(String user)
	{
		this.user = user;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public String getDomain()
	{
		return domain;
	}

	public void setDomain(String domain)
	{
		this.domain = domain;
	}

	public String getPath()
	{
		return path;
	}

	public void setPath(String path)
	{
		this.path = path;
	}

	public String getLabel()
	{
		return label;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	/**
	 * This is a second name for the label field. Setting either the label or its alias changes the
	 * same value.
	 */
	public String getLabelAlias()
	{
		return label;
	}

	public void setLabelAlias(String label)
	{
		this.label = label;
	}

	public String getComment()
	{
		return comment;
	}

	public void setComment(String comment)
	{
		this.comment = comment;
	}

	public String getExtra()
	{
		return extra;
	}

	public void setExtra(String extra)
	{
		this.extra = extra;
	}

	@Override
	public int computeLength()
	{
		// The count starts with the five 4-byte ints. Each string then adds one per char plus one
		// for its zero byte, even when it is null. For example, host "ab" with all other strings
		// null gives 20 + 2 + 8 = 30.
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
		if (path != null)
			length += path.length();
		length++;
		if (label != null)
			length += label.length();
		length++;
		if (comment != null)
			length += comment.length();
		length++;
		if (extra != null)
			length += extra.length();
		length++;
		return length;
	}

	@Override
	public void write(DataOutputStream os) throws IOException
	{
		try {
			// write must call this first so that the length it sends matches the body. The count
			// is in chars, which fits because writeBytes emits one byte per char, the low eight
			// bits.
			computeLength();
			os.writeInt(type);
			os.writeInt(length);
			os.writeInt(flags);
			os.writeInt(width);
			os.writeInt(height);
			os.writeInt(depth);
			os.writeInt(count);
			// A null string writes no bytes, but its zero terminator is still sent. read then sees
			// an empty string rather than null.
			if (host != null)
				os.writeBytes(host);
		} catch (IOException e) {
			throw e;
		}
		try {
			os.writeByte(0);
			if (user != null)
				os.writeBytes(user);
		} catch (IOException e) {
			throw e;
		}
		try {
			os.writeByte(0);
			if (password != null)
				os.writeBytes(password);
		} catch (IOException e) {
			throw e;
		}
		try {
			os.writeByte(0);
			if (domain != null)
				os.writeBytes(domain);
		} catch (IOException e) {
			throw e;
		}
		try {
			os.writeByte(0);
			if (path != null)
				os.writeBytes(path);
		} catch (IOException e) {
			throw e;
		}
		try {
			os.writeByte(0);
			if (label != null)
				os.writeBytes(label);
		} catch (IOException e) {
			throw e;
		}
		try {
			os.writeByte(0);
			if (comment != null)
				os.writeBytes(comment);
		} catch (IOException e) {
			throw e;
		}
		try {
			os.writeByte(0);
			if (extra != null)
				os.writeBytes(extra);
		} catch (IOException e) {
			throw e;
		}
		// This is the terminator for extra, the last of the eight. Without it, read would leave
		// extra null.
		os.writeByte(0);
	}

	@Override
	public String toString()
	{
		String result = "";
		result += decodedStrings[10];
		result += super.toString()+"\n";
		result += decodedStrings[7]+Integer.toHexString(flags)+"\n";
		result += decodedStrings[3]+width+"\n";
		result += decodedStrings[8]+height+"\n";
		result += decodedStrings[0]+depth+"\n";
		result += decodedStrings[9]+count+"\n";
		result += decodedStrings[4]+host+"\n";
		result += decodedStrings[2]+user+"\n";
		// The password itself is never added to the text, only asterisks or null.
		result += decodedStrings[13]+(password == null ? null : "********")+"\n";
		result += decodedStrings[12]+domain+"\n";
		result += decodedStrings[6]+path+"\n";
		result += decodedStrings[1]+label+"\n";
		result += decodedStrings[14]+comment+"\n";
		result += decodedStrings[11]+extra+"\n";
		result += decodedStrings[5];
		return result;
	}

    /**
     * toString reads these, in the fixed index order it uses, as the text that comes before each
     * field value.
     */
    private final static String[] decodedStrings;

    // each stored string is decoded by XOR with a repeating five-value key
    static
    {
        String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++)
        {
            char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++)
            {
                int key;
                switch (pos % 5)
                {
                    case 0:
                        key = 28;
                        break;
                    case 1:
                        key = 9;
                        break;
                    case 2:
                        key = 59;
                        break;
                    case 3:
                        key = 92;
                        break;
                    default:
                        key = 114;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
            }
            // Decoded strings are interned, so equal entries share one instance.
            decoded[index] = new String(chars).intern();
        }
        decodedStrings = decoded;
    }
}
