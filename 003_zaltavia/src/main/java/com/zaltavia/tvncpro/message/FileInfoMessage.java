package com.zaltavia.tvncpro.message;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

/**
 * Message relating to file information and/or contents.
 */
public class FileInfoMessage extends RfbMessage {
	// instance attributes
	protected int firstValue = -1;				// 32	-1  - First 32-bit value
	protected int secondValue = -1;				// 32	-1  - Second 32-bit value
	protected int thirdValue = -1;				// 32	-1  - Third 32-bit value 
	protected int fourthValue = -1;				// 32	-1  - Fourth 32-bit value
	protected int fifthValue = -1;				// 32	-1  - Fifth 32-bit value
	protected int sixthValue = -1;				// 32	-1  - Sixth 32-bit value
	protected String name = null;				// var	    - File name or path in straight ASCII (NO UTF-8)
	protected String path = null;				// var	    - File path in straight ASCII (NO UTF-8)
	protected String owner = null;				// var	    - File owner in straight ASCII (NO UTF-8)
	protected String group = null;				// var	    - File group in straight ASCII (NO UTF-8)
	protected String comment = null;			// var	    - File comment in straight ASCII (NO UTF-8)

	// XOR key for the obfuscated labels
	private static final int[] KEY = {93, 1, 27, 70, 19};

	private static final String[] labels = {
		decode(""), decode(""), decode(""), decode(""), decode(""),
		decode(""), decode(""), decode(""), decode(""), decode(""),
		decode(""), decode(""), decode("")
	};

	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			chars[index] = (char) (chars[index] ^ KEY[index % KEY.length]);
		}
		return new String(chars).intern();
	}

	private static byte[] readBytes(DataInputStream in, int count) throws IOException {
		byte[] chunk = new byte[Math.min(count, 8192)];
		ByteArrayOutputStream buffer = new ByteArrayOutputStream(chunk.length);
		int remaining = count;
		while (remaining > 0) {
			int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
			if (n < 0)
				throw new EOFException();
			buffer.write(chunk, 0, n);
			remaining -= n;
		}
		return buffer.toByteArray();
	}

	public static RfbMessage read(DataInputStream in, int length) throws IOException {
		if (length < 24)
			throw new IOException("Invalid message length: " + length);
		FileInfoMessage msg = new FileInfoMessage();
		
		msg.firstValue = in.readInt();
		msg.secondValue = in.readInt();
		msg.thirdValue = in.readInt();
		msg.fourthValue = in.readInt();
		msg.fifthValue = in.readInt();
		msg.sixthValue = in.readInt();

		byte bytes[] = readBytes(in, length - 24);
		int offset = 0;
		int nullIndex = indexOfZero(bytes, offset);
		if(nullIndex != -1) {
			msg.name = new String(bytes, offset, nullIndex-offset);
			offset = nullIndex+1;
		}
		nullIndex = indexOfZero(bytes, offset);
		if(nullIndex != -1) {
			msg.path = new String(bytes, offset, nullIndex-offset);
			offset = nullIndex+1;
		}
		nullIndex = indexOfZero(bytes, offset);
		if(nullIndex != -1) {
			msg.owner = new String(bytes, offset, nullIndex-offset);
			offset = nullIndex+1;
		}
		nullIndex = indexOfZero(bytes, offset);
		if(nullIndex != -1) {
			msg.group = new String(bytes, offset, nullIndex-offset);
			offset = nullIndex+1;
		}
		nullIndex = indexOfZero(bytes, offset);
		if(nullIndex != -1) {
			msg.comment = new String(bytes, offset, nullIndex-offset);
			offset = nullIndex+1;
		}

		msg.computeLength();
		return msg;
	}

	/**
	 * Default constructor
	 */
	public FileInfoMessage() {
		type = 5;
		firstValue = -1;
		secondValue = -1;
		thirdValue = -1;
		fourthValue = -1;
		fifthValue = -1;
		sixthValue = -1;
		name = null;
		path = null;
		owner = null;
		group = null;
		comment = null;
	}

	/**
	 * @return the firstValue
	 */
	public int getFirstValue() {
		return firstValue;
	}

	/**
	 * @param firstValue the firstValue to set
	 */
	public void setFirstValue(int firstValue) {
		this.firstValue = firstValue;
	}

	/**
	 * @return the secondValue
	 */
	public int getSecondValue() {
		return secondValue;
	}

	/**
	 * @param secondValue the secondValue to set
	 */
	public void setSecondValue(int secondValue) {
		this.secondValue = secondValue;
	}

	/**
	 * @return the thirdValue
	 */
	public int getThirdValue() {
		return thirdValue;
	}

	/**
	 * @param thirdValue the thirdValue to set
	 */
	public void setThirdValue(int thirdValue) {
		this.thirdValue = thirdValue;
	}

	/**
	 * @return the fourthValue
	 */
	public int getFourthValue() {
		return fourthValue;
	}

	/**
	 * @param fourthValue the fourthValue to set
	 */
	public void setFourthValue(int fourthValue) {
		this.fourthValue = fourthValue;
	}

	/**
	 * @return the fifthValue
	 */
	public int getFifthValue() {
		return fifthValue;
	}

	/**
	 * @param fifthValue the fifthValue to set
	 */
	public void setFifthValue(int fifthValue) {
		this.fifthValue = fifthValue;
	}

	/**
	 * @return the sixthValue
	 */
	public int getSixthValue() {
		return sixthValue;
	}

	/**
	 * @param sixthValue the sixthValue to set
	 */
	public void setSixthValue(int sixthValue) {
		this.sixthValue = sixthValue;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the path
	 */
	public String getPath() {
		return path;
	}

	/**
	 * @param path the path to set
	 */
	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * @return the owner
	 */
	public String getOwner() {
		return owner;
	}

	/**
	 * @param owner the owner to set
	 */
	public void setOwner(String owner) {
		this.owner = owner;
	}

	/**
	 * @return the group
	 */
	public String getGroup() {
		return group;
	}

	/**
	 * @param group the group to set
	 */
	public void setGroup(String group) {
		this.group = group;
	}

	/**
	 * @return the comment
	 */
	public String getComment() {
		return comment;
	}

	/**
	 * @param comment the comment to set
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}

	/* (non-Javadoc)
	 * @see com.zaltavia.tvncpro.message.RfbMessage#computeLength()
	 */
	@Override
	public int computeLength() {
		 length = 24;
		 if(name != null) {
			 length += name.length();
		 }
		 length += 1;
		 if(path != null) {
			 length += path.length();
		 }
		 length += 1;
		 if(owner != null) {
			 length += owner.length();
		 }
		 length += 1;
		 if(group != null) {
			 length += group.length();
		 }
		 length += 1;
		 if(comment != null) {
			 length += comment.length();
		 }
		 length += 1;
		 
		return length;
	}

	/* (non-Javadoc)
	 * @see com.zaltavia.tvncpro.message.RfbMessage#write(java.io.DataOutputStream)
	 */
	@Override
	public void write(DataOutputStream out) throws IOException {
		// recompute and write length
		computeLength();

		// write data
		try {
			out.writeInt(type);
			out.writeInt(length);
			out.writeInt(firstValue);
			out.writeInt(secondValue);
			out.writeInt(thirdValue);
			out.writeInt(fourthValue);
			out.writeInt(fifthValue);
			out.writeInt(sixthValue);
			if(name != null)
				out.writeBytes(name);
		} catch(IOException ioex) {
			throw ioex;
		}
		try {
			out.writeByte(0);	// null
			if(path != null)
				out.writeBytes(path);
		} catch(IOException ioex) {
			throw ioex;
		}
		try {
			out.writeByte(0);	// null
			if(owner != null)
				out.writeBytes(owner);
		} catch(IOException ioex) {
			throw ioex;
		}
		try {
			out.writeByte(0);	// null
			if(group != null)
				out.writeBytes(group);
		} catch(IOException ioex) {
			throw ioex;
		}
		try {
			out.writeByte(0);	// null
			if(comment != null)
				out.writeBytes(comment);
		} catch(IOException ioex) {
			throw ioex;
		}
		out.writeByte(0);	// null
	}

	@Override
	public String toString() {
		String str = labels[6] + super.toString() + "\n";
		str += labels[3] + firstValue;
		str += labels[11] + secondValue;
		str += labels[5] + thirdValue + "\n";
		str += labels[9] + fourthValue;
		str += labels[2] + fifthValue;
		str += labels[7] + sixthValue + "\n";
		str += labels[0] + name + "\n";
		str += labels[10] + path + "\n";
		str += labels[4] + owner;
		str += labels[1] + group;
		str += labels[8] + comment + "\n";
		str += labels[12];
		return str;
	}

}
