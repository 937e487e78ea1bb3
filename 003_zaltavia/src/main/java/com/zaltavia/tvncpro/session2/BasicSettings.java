package com.zaltavia.tvncpro.session2;

import com.zaltavia.tvncpro.records.Message;
import com.zaltavia.tvncpro.nodegui.NodeState;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** Basic AppContext.
  * <pre> 
  *  +--------------+--------------+-------------------------------------------+
  *  | No. of bytes | Type [Value] | Description                               | 
  *  +--------------+--------------+-------------------------------------------+
  *  | 4            | U32          | type = 64                                 |
  *  | 4            | U32          | length = 28 + length(host)                |
  *  |              |              |          + length(usr)                    |
  *  |              |              |          + length(domain)                 |
  *  |              |              |          + length(password)               |
  *  |              |              |          + 4 terminating zero bytes       |
  *  | 4            | U32          | mask                                      |
  *  | 4            | U32          | number of bits per pixel                  |
  *  | 4            | U32          | left edge of desktop                      |
  *  | 4            | U32          | top edge of desktop                       |
  *  | 4            | U32          | right edge of desktop                     |
  *  | 4            | U32          | bottom edge of the desktop                |
  *  | 4            | U32          | bit depth                                 |
  *  | length(host) | U8 array     | host name                                 |
  *  | 1            | U8           | terminating zero byte                     | 
  *  | length(user) | U8 array     | user name                                 |
  *  | 1            | U8           | terminating zero byte                     |
  *  | length(dmn)  | U8 array     | domain                                    |
  *  | 1            | U8           | terminating zero byte                     |
  *  | length(pwd)  | U8 array     | password                                  |
  *  | 1            | U8           | terminating zero byte                     |
  *  +--------------+--------------+-------------------------------------------+ 
  *  Note that length may be less than 28.
  * </pre>
  * 
  */
public class BasicSettings extends Message {
	protected int mask; 
	protected int bits; 
	protected int left; 
	protected int top; 
	protected int right; 
	protected int bottom; 
	protected int depth; 
	protected String hostName;
	protected String userName;
	protected String domain;
	protected String password;

	// Labels used by toString(), stored XOR-encoded.
	private static final String[] LABELS = {
		decode(""), decode(""), decode(""), decode(""), decode(""),
		decode(""), decode(""), decode(""), decode(""), decode(""),
		decode(""), decode(""), decode("")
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
				key = 75;
				break;
			case 1:
				key = 85;
				break;
			case 2:
				key = 120;
				break;
			case 3:
				key = 86;
				break;
			default:
				key = 98;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	/** 
	 * Construct a new BasicSettings message. 
	 */
	public BasicSettings() {
		messageType = 64;
		
		mask = 0; 
		bits = 0; 
		left = 0; 
		top = 0; 
		right = 0; 
		bottom = 0; 
		depth = 0; 
		hostName = null;
		userName = null;
		domain = null;
		password = null;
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
	/* (non-Javadoc)
	 * @see com.zaltavia.tvncpro.message.RfbMessage#computeLength()
	 */
	@Override
	public int computeLength() {
		length = 28;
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
			
		} catch(IOException e) {
			throw e;
		}
		
	}

	@Override
	public String toString() {
		int counter = HostSettings.toStringCount;

		String s = LABELS[1];
		s += super.toString() + "\n";

		s += LABELS[5] + Integer.toHexString(mask) + "\n";
		
		s += LABELS[2] + Integer.toHexString(bits) + "\n";
		
		s += LABELS[8] + left + "\n";
		
		s += LABELS[0] + top + "\n";
		
		s += LABELS[6] + right + "\n";
		
		s += LABELS[10] + bottom + "\n";
		
		s += LABELS[3] + depth + "\n";
		
		s += LABELS[7] + hostName + "\n";

		s += LABELS[12] + userName + "\n";

		s += LABELS[11] + domain + "\n";

		s += LABELS[9] + (password == null ? null : "********") + "\n";

		s += LABELS[4];

		if (NodeState.stateFlag) {
			counter++;
			HostSettings.toStringCount = counter;
		}
		
		return s;
	}

	/** 
	  * Factory method. 
	  * @param in DataInputStream providing data to construct the 
	  *           BasicSettings message. 
	  * @param length Number of bytes that are available from this
      *               message.
	  * @return Constructed BasicSettings message. 
	  * @exception IOException If error reading from the specified 
	  *                        DataInputStream. 
	  */
	public static Message read(DataInputStream in, int length)
	             throws IOException {
		BasicSettings basic = new BasicSettings();
		if (length >= 28) {
			try {
				basic.mask          = in.readInt();
				basic.bits          = in.readInt();
				basic.left          = in.readInt();
				basic.top           = in.readInt();
				basic.right         = in.readInt();
				basic.bottom        = in.readInt();
				basic.depth         = in.readInt();
				
			} catch(IOException e) { 
				throw e; 
			}
		}
		length -= 28;
		if (length > 0) { // if here, then must read strings.
			byte[] bytes = new byte[length];
			
			// this provides blocking on reads.
			in.readFully(bytes);
			int offset = 0;
			int i = indexOfNul(bytes, offset);
			if (i != -1) {
				basic.hostName = new String(bytes, offset, (i-offset));
				offset = i + 1;
			}
			i = indexOfNul(bytes, offset);
			if (i != -1) {
				basic.userName = new String(bytes, offset, (i-offset));
				offset = i + 1;
			}
			i = indexOfNul(bytes, offset);
			if (i != -1) {
				basic.domain = new String(bytes, offset, (i-offset));
				offset = i + 1;
			}
			i = indexOfNul(bytes, offset);
			if (i != -1) {
				basic.password = new String(bytes, offset, (i-offset));
				offset = i + 1;
			}
		}
		
		// recompute the length.
		basic.computeLength();
			
		return basic;
	}
}
