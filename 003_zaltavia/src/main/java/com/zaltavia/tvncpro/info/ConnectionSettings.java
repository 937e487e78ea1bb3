/*
 * RFB message of type 2005, carrying five ints followed by seven zero-terminated ISO-8859-1
 * strings. The ints are width, height, depth, quality and compression; the strings are host, user,
 * domain, label, description, title and comment. read parses a body of a given length from a
 * stream, and write emits the type, the length, the ints, and each string followed by a zero byte.
 * computeLength sets the length both of them rely on: 20 bytes for the ints, plus each string's
 * length, plus one terminator per string. toString builds a multi-line dump using labels decoded
 * when the class loads.
 */
package com.zaltavia.tvncpro.info;

import com.zaltavia.tvncpro.message.RfbMessage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class ConnectionSettings extends RfbMessage {

	private static final String[] labels;

	/**
	 * For a length under 20, neither the ints nor the string area is read, so nothing is consumed
	 * and all fields keep their defaults. For a length of 35, the five ints are read and then 15
	 * more bytes are read for the strings.
	 */
	public static RfbMessage read(
      DataInputStream in, 
      int directionless_length
    ) throws IOException {
    ConnectionSettings msg = new ConnectionSettings();
    try {
      if (directionless_length >= 20) {
          msg.width = in.readInt();
          msg.height = in.readInt();
          msg.depth = in.readInt();
          msg.quality = in.readInt();
          msg.compression = in.readInt();
      }
    } catch (IOException e) {
      throw e;
    }
    // dpos starts at 20 only to compute the remaining string bytes. It is then reset to 0 and used
    // as an offset into data.
    int dpos = 20;
    int remaining = directionless_length - dpos;
    if (remaining > 0) {
      byte[] data = readBytes(in, remaining);
      dpos = 0;
      // Each string is terminated by a zero byte
      int end = findTerminator(data, dpos);
      if (end != -1) {
        msg.host = new String(data, dpos, end - dpos, StandardCharsets.ISO_8859_1);
        dpos = end + 1;
      }
      end = findTerminator(data, dpos);
      if (end != -1) {
        msg.user = new String(data, dpos, end - dpos, StandardCharsets.ISO_8859_1);
        dpos = end + 1;
      }
      end = findTerminator(data, dpos);
      if (end != -1) {
        msg.domain = new String(data, dpos, end - dpos, StandardCharsets.ISO_8859_1);
        dpos = end + 1;
      }
      end = findTerminator(data, dpos);
      if (end != -1) {
        msg.label = new String(data, dpos, end - dpos, StandardCharsets.ISO_8859_1);
        dpos = end + 1;
      }
      end = findTerminator(data, dpos);
      if (end != -1) {
        msg.description = new String(data, dpos, end - dpos, StandardCharsets.ISO_8859_1);
        dpos = end + 1;
      }
      end = findTerminator(data, dpos);
      if (end != -1) {
        msg.title = new String(data, dpos, end - dpos, StandardCharsets.ISO_8859_1);
        dpos = end + 1;
      }
      end = findTerminator(data, dpos);
      if (end != -1) {
        // dpos is not advanced after comment; any bytes after its terminator are read but ignored.
        msg.comment = new String(data, dpos, end - dpos, StandardCharsets.ISO_8859_1);
      }

    }

    // Update RfbMessage Length
    msg.computeLength();
    return msg;
  }

  /**
   * Reads exactly count bytes through a buffer of at most 8192 bytes, looping over short reads. It
   * throws EOFException if the stream ends first. For count 10000, it reads up to 8192 bytes
   * first, then the remaining 1808.
   */
  private static byte[] readBytes(DataInputStream in, int count) throws IOException {
    byte[] chunk = new byte[Math.min(count, 8192)];
    ByteArrayOutputStream buf = new ByteArrayOutputStream(chunk.length);
    int left = count;
    while (left > 0) {
      int n = in.read(chunk, 0, Math.min(left, chunk.length));
      if (n < 0) {
        throw new EOFException();
      }
      buf.write(chunk, 0, n);
      left -= n;
    }
    return buf.toByteArray();
  }

	
	/**
	 * Sets the message type that write sends as the first int.
	 */
	public ConnectionSettings() {
		this.type = 2005;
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

	public int getQuality() {
		return quality;
	}

	public void setQuality(int quality) {
		this.quality = quality;
	}

	public int getCompression() {
		return compression;
	}

	public void setCompression(int compression) {
		this.compression = compression;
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

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * Ints default to 0 and strings to null; write sends a null string as empty, followed by its
	 * terminator.
	 */
	protected  int width = 0;
	protected  int height = 0;
	protected  int depth = 0;
	protected  int quality = 0;
	protected  int compression = 0;
	
	protected String host = null;
	protected String user = null;
	protected String domain = null;
	protected String label = null;
	protected String description = null;
	protected String title = null;
	protected String comment = null;

	@Override
  public int computeLength() {
		length = 20;
		if (host != null) length += host.length();
		length++;
		if (user != null) length += user.length();
		length++;
		if (domain != null) length += domain.length();
		length++;
		if (label != null) length += label.length();
		length++;
		if (description != null) length += description.length();
		length++;
		if (title != null) length += title.length();
		length++;
		if (comment != null) length += comment.length();
		length++; // to account for last delimiter.
		return length;
	}

	@Override
  public void write(DataOutputStream out) throws IOException {
		try {
      // Recomputed first so the length header matches the strings exactly as they are written now.
      computeLength();
			out.writeInt(this.type);
			out.writeInt(this.length);
			out.writeInt(this.width);
			out.writeInt(this.height);
			out.writeInt(this.depth);
			out.writeInt(this.quality);
			out.writeInt(this.compression);
			// writeBytes keeps only the low byte of each char, so characters above 0xFF do not
			// survive a round trip through read.
			if (host != null) out.writeBytes(host);
		} catch (IOException e) {
			throw e;
		}
		try {
			out.writeByte((byte)0);
			if (user != null) out.writeBytes(user);
		} catch (IOException e) {
			throw e;
		}			
		try {
			out.writeByte((byte)0);
			if (domain != null) out.writeBytes(domain);
		} catch (IOException e) {
			throw e;
		}			
		try {
			out.writeByte((byte)0);
			if (label != null) out.writeBytes(label);
		} catch (IOException e) {
			throw e;
		}			
		try {
			out.writeByte((byte)0);
			if (description != null) out.writeBytes(description);
		} catch (IOException e) {
			throw e;
		}			
		try {
			out.writeByte((byte)0);
			if (title != null) out.writeBytes(title);
		} catch (IOException e) {
			throw e;
		}			
		try {
			out.writeByte((byte)0);
			if (comment != null) out.writeBytes(comment);
		} catch (IOException e) {
			throw e;
		}			
		// Terminates comment. The ints, strings and seven zero bytes written after the header add
		// up to exactly the computed length.
		out.writeByte((byte)0);
	}
	
	@Override
	public String toString() {
		// The labels are used out of index order. Width and height print in hex and the other ints
		// in decimal, and null strings appear as "null".
		String s = labels[1];
		
		s += super.toString() + "\n";
			s += labels[11]
				+ Integer.toHexString(this.width) + "\n";
			s += labels[12]
				+ Integer.toHexString(this.height) + "\n";
			s += labels[9]
				+ this.depth + "\n";
			s += labels[4]
				+ this.quality + "\n";
			s += labels[5]
				+ this.compression + "\n";
			s += labels[8]
				+ this.host + "\n";
			s += labels[13]
				+ this.user + "\n";
			s += labels[2]
				+ this.domain + "\n";
			s += labels[0]
				+ this.label + "\n";
			s += labels[3]
				+ this.description + "\n";
			s += labels[7]
				+ this.title + "\n";
			s += labels[6]
				+ this.comment + "\n";
			s += labels[10];

		return s;
	}

    /**
     * Uses the same XOR decoding with this class's key cycle; for example, index 3 uses key 13.
     */
    private static String decode(String str) {
        char[] chars = str.toCharArray();
        for (int n = 0; n < chars.length; n++) {
            int key;
            switch (n % 5) {
                case 0:
                    key = 109;
                    break;
                case 1:
                    key = 101;
                    break;
                case 2:
                    key = 93;
                    break;
                case 3:
                    key = 13;
                    break;
                default:
                    key = 120;
                    break;
            }
            chars[n] = (char) (chars[n] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        // toString indexes entries 0 through 13, so the array must keep all 14 entries.
        final String[] tmp_labels = new String[14];
        for (int n = 0; n < tmp_labels.length; n++) {
            tmp_labels[n] = decode("");
        }
        labels = tmp_labels;
    }
}
