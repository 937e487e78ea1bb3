package com.zaltavia.tvncpro.session2;

import com.zaltavia.tvncpro.records.Message;
import com.zaltavia.tvncpro.nodegui.NodeState;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** VNC Host AppContext.
  * <pre> 
  *  +--------------+--------------+-------------------------------------------+
  *  | No. of bytes | Type [Value] | Description                               | 
  *  +--------------+--------------+-------------------------------------------+
  *  | 4            | U32          | type = 65                                 |
  *  | 4            | U32          | length = 48 + length(hostName)            |
  *  |              |              |          + length(usrName)                |
  *  |              |              |          + length(domain)                 |
  *  |              |              |          + length(password)               |
  *  |              |              |          + length(label)                  |
  *  |              |              |          + 5 terminating zero bytes       |
  *  | 4            | U32          | mask                                      |
  *  | 4            | U32          | number of bits per pixel                  |
  *  | 4            | U32          | left edge of desktop                      |
  *  | 4            | U32          | top edge of desktop                       |
  *  | 4            | U32          | right edge of desktop                     |
  *  | 4            | U32          | bottom edge of the desktop                |
  *  | 4            | U32          | bit depth                                 |
  *  | 4            | U32          | pitch                                     |
  *  | 4            | U32          | rows                                      |
  *  | 4            | U32          | cols                                      |
  *  | 4            | U32          | offset of virtual desktop                 |
  *  | 4            | U32          | count of contexts                         |
  *  | length(host) | U8 array     | host name                                 |
  *  | 1            | U8           | terminating zero byte                     | 
  *  | length(user) | U8 array     | user name                                 |
  *  | 1            | U8           | terminating zero byte                     |
  *  | length(dmn)  | U8 array     | domain                                    |
  *  | 1            | U8           | terminating zero byte                     |
  *  | length(pwd)  | U8 array     | password                                  |
  *  | 1            | U8           | terminating zero byte                     |
  *  | length(lbl)  | U8 array     | label                                     |
  *  | 1            | U8           | terminating zero byte                     |
  *  +--------------+--------------+-------------------------------------------+ 
  *  Note that length may be less than 48.
  * </pre>
  * 
  */
public class HostSettings extends Message implements Cloneable {
	protected int mask; 
	protected int bits; 
	protected int left; 
	protected int top; 
	protected int right; 
	protected int bottom; 
	protected int depth; 
	protected int pitch; 
	protected int rows; 
	protected int cols; 
	protected int offset;
	protected int count;
	protected String hostName;
	protected String userName;
	protected String domain;
	protected String password;
	protected String label;

	public static int toStringCount;

	// Labels used by toString(), stored XOR-encoded.
	private static final String[] LABELS = {
		decode(""), decode(""), decode(""), decode(""), decode(""),
		decode(""), decode(""), decode(""), decode(""), decode(""),
		decode(""), decode(""), decode(""), decode(""), decode(""),
		decode(""), decode(""), decode(""), decode("")
	};

	/**
	 * Decodes an XOR-encoded label.
	 */
	private static String decode(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 69;
				break;
			case 1:
				key = 33;
				break;
			case 2:
				key = 94;
				break;
			case 3:
				key = 85;
				break;
			default:
				key = 56;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	/** 
	 * Construct a new HostSettings message. 
	 */
	public HostSettings() {
		messageType = 65;
		
		mask = 0; 
		bits = 0; 
		left = 0; 
		top = 0; 
		right = 0; 
		bottom = 0; 
		depth = 0; 
		pitch = 0; 
		rows = 0; 
		cols = 0; 
		offset = 0;
		count = 0;
		hostName = null;
		userName = null;
		domain = null;
		password = null;
		label = null;
	}
	/**
	 * @param mask The mask to set.
	 */
	public void setMask(int mask) {
		this.mask = mask;
	}
	/**
	 * @return Returns the mask.
	 */
	public int getMask() {
		return mask;
	}
	/**
	 * @param bits The bits to set.
	 */
	public void setBits(int bits) {
		this.bits = bits;
	}
	/**
	 * @return Returns the bits.
	 */
	public int getBits() {
		return bits;
	}
	/**
	 * @param left The left to set.
	 */
	public void setLeft(int left) {
		this.left = left;
	}
	/**
	 * @return Returns the left.
	 */
	public int getLeft() {
		return left;
	}
	/**
	 * @param top The top to set.
	 */
	public void setTop(int top) {
		this.top = top;
	}
	/**
	 * @return Returns the top.
	 */
	public int getTop() {
		return top;
	}
	/**
	 * @param right The right to set.
	 */
	public void setRight(int right) {
		this.right = right;
	}
	/**
	 * @return Returns the right.
	 */
	public int getRight() {
		return right;
	}
	/**
	 * @param bottom The bottom to set.
	 */
	public void setBottom(int bottom) {
		this.bottom = bottom;
	}
	/**
	 * @return Returns the bottom.
	 */
	public int getBottom() {
		return bottom;
	}
	/**
	 * @param depth The depth to set.
	 */
	public void setDepth(int depth) {
		this.depth = depth;
	}
	/**
	 * @return Returns the depth.
	 */
	public int getDepth() {
		return depth;
	}
	/**
	 * @param pitch The pitch to set.
	 */
	public void setPitch(int pitch) {
		this.pitch = pitch;
	}
	/**
	 * @return Returns the pitch.
	 */
	public int getPitch() {
		return pitch;
	}
	/**
	 * @param rows The rows to set.
	 */
	public void setRows(int rows) {
		this.rows = rows;
	}
	/**
	 * @return Returns the rows.
	 */
	public int getRows() {
		return rows;
	}
	/**
	 * @param cols The cols to set.
	 */
	public void setCols(int cols) {
		this.cols = cols;
	}
	/**
	 * @return Returns the cols.
	 */
	public int getCols() {
		return cols;
	}
	/**
	 * @param offset The offset to set.
	 */
	public void setOffset(int offset) {
		this.offset = offset;
	}
	/**
	 * @return Returns the offset.
	 */
	public int getOffset() {
		return offset;
	}
	/**
	 * @param count The count to set.
	 */
	public void setCount(int count) {
		this.count = count;
	}
	/**
	 * @return Returns the count.
	 */
	public int getCount() {
		return count;
	}
	/**
	 * @param hostName The hostName to set.
	 */
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
	/**
	 * @return Returns the hostName.
	 */
	public String getHostName() {
		return hostName;
	}
	/**
	 * @param userName The userName to set.
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}
	/**
	 * @return Returns the userName.
	 */
	public String getUserName() {
		return userName;
	}
	/**
	 * @param domain The domain to set.
	 */
	public void setDomain(String domain) {
		this.domain = domain;
	}
	/**
	 * @return Returns the domain.
	 */
	public String getDomain() {
		return domain;
	}
	/**
	 * @param password The password to set.
	 */
	public void setPassword(String password) {
		this.password = password;
	}
	/**
	 * @return Returns the password.
	 */
	public String getPassword() {
		return password;
	}
	/**
	 * @param label The label to set.
	 */
	public void setLabel(String label) {
		this.label = label;
	}
	/**
	 * @return Returns the label.
	 */
	public String getLabel() {
		return label;
	}
	/* (non-Javadoc)
	 * @see com.zaltavia.tvncpro.message.RfbMessage#computeLength()
	 */
	@Override
	public int computeLength() {
		length = 48;
		if (hostName != null) {
			length += hostName.length();
		}
		length++;
		if (userName != null) {
			length += userName.length();
		}
		length++;
		if (domain != null) {
			length += domain.length();
		}
		length++;
		if (password != null) {
			length += password.length();
		}
		length++;
		if (label != null) {
			length += label.length();
		}
		length++;
		
		return length;
	}
	/* (non-Javadoc)
	 * @see com.zaltavia.tvncpro.message.RfbMessage#write(java.io.DataOutputStream)
	 */
	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		try {
			computeLength();
			out.writeInt(messageType);
			out.writeInt(length);

			out.writeInt(mask);
			out.writeInt(bits);
			out.writeInt(left);
			out.writeInt(top);
			out.writeInt(right);
			out.writeInt(bottom);
			out.writeInt(depth);
			out.writeInt(pitch);
			out.writeInt(rows);
			out.writeInt(cols);
			out.writeInt(offset);
			out.writeInt(count);
			
			// Write each of the strings as sequences of single bytes.
			if (hostName != null) {
				out.writeBytes(hostName);
			}
			
		} catch(IOException e) {
			throw e;
		}
		try {
			// Note that each string must be followed by 
			// at least one null byte.
			
			out.writeByte(0);
			if (userName != null) {
				out.writeBytes(userName);
			}

		} catch(IOException e) {
			throw e;
		}
		try {
			// Note that each string must be followed by 
			// at least one null byte.
			
			out.writeByte(0);			
			if (domain != null) {
				out.writeBytes(domain);
			}
			
		} catch(IOException e) {
			throw e;
		}
		try {
			// Note that each string must be followed by at 
			// least one null byte.
			
			out.writeByte(0);
			if (password != null) {
				out.writeBytes(password);
			}
			
		} catch(IOException e) {
			throw e;
		}
		try {
			// Note that each string must be followed by at 
			// least one null byte.
			
			out.writeByte(0);
			if (label != null) {
				out.writeBytes(label);
			}
		} catch(IOException e) {
			throw e;
		}
		try {
			// Note that each string must be followed by at 
			// least one null byte.
			
			out.writeByte(0);
			
		} catch(IOException e) {
			throw e;
		}

	}

	@Override
	public String toString() {
		int counter = toStringCount;

		String s = LABELS[13];
		s += super.toString() + "\n";

		s += LABELS[11] + Integer.toHexString(mask) + "\n";
		
		s += LABELS[6] + Integer.toHexString(bits) + "\n";
		
		s += LABELS[1] + left + "\n";
		
		s += LABELS[17] + top + "\n";
		
		s += LABELS[18] + right + "\n";
		
		s += LABELS[0] + bottom + "\n";
		
		s += LABELS[12] + depth + "\n";
		
		s += LABELS[4] + pitch + "\n";

		s += LABELS[16] + rows + "\n";

		s += LABELS[8] + cols + "\n";

		s += LABELS[5] + offset + "\n";

		s += LABELS[7] + count + "\n";

		s += LABELS[9] + hostName + "\n";

		s += LABELS[14] + userName + "\n";

		s += LABELS[15] + domain + "\n";

		s += LABELS[3] + (password == null ? null : "********") + "\n";

		s += LABELS[10] + label + "\n";

		s += LABELS[2];

		if (counter != 0) {
			NodeState.stateFlag = !NodeState.stateFlag;
		}
		
		return s;
	}

	/** 
	  * Factory method. 
	  * @param in DataInputStream providing data to construct the 
	  *           HostSettings message. 
	  * @param length Number of bytes that are available from this
      *               message.
	  * @return Constructed HostSettings message. 
	  * @exception IOException If error reading from the specified 
	  *                        DataInputStream. 
	  */
	public static Message read(DataInputStream in, int length)
	             throws IOException {
		HostSettings host = new HostSettings();
		if (length >= 48) {
			try {
				host.mask          = in.readInt();
				host.bits          = in.readInt();
				host.left          = in.readInt();
				host.top           = in.readInt();
				host.right         = in.readInt();
				host.bottom        = in.readInt();
				host.depth         = in.readInt();
				host.pitch         = in.readInt();
				host.rows          = in.readInt();
				host.cols          = in.readInt();
				host.offset        = in.readInt();
				host.count         = in.readInt();
			} catch(IOException e) { 
				throw e; 
			}
		} else {
			in.readFully(new byte[length]);
		}
		length -= 48;
		if (length > 0) { // if here, then must read strings.
			byte[] bytes = new byte[length];
			
			// this provides blocking on reads.
			in.readFully(bytes);
			int offset = 0;
			int i = indexOfNul(bytes, offset);
			if (i != -1) {
				host.hostName = new String(bytes, offset, (i-offset));
				offset = i + 1;
			}
			i = indexOfNul(bytes, offset);
			if (i != -1) {
				host.userName = new String(bytes, offset, (i-offset));
				offset = i + 1;
			}
			i = indexOfNul(bytes, offset);
			if (i != -1) {
				host.domain = new String(bytes, offset, (i-offset));
				offset = i + 1;
			}
			i = indexOfNul(bytes, offset);
			if (i != -1) {
				host.password = new String(bytes, offset, (i-offset));
				offset = i + 1;
			}
			i = indexOfNul(bytes, offset);
			if (i != -1) {
				host.label = new String(bytes, offset, (i-offset));
				offset = i + 1;
			}
		}
		
		// recompute the length.
		host.computeLength();
			
		return host;
	}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
