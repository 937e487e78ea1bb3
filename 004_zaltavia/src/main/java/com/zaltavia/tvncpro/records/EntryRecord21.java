/*
 * Models the type-21 entry record: the ResourceHeader fields plus one int, count5. read5 creates a
 * record through the constructor, reads seven ints and up to five zero-terminated strings decoded
 * as ISO-8859-1, and calls size() to set length. writeTo calls size() again. It then writes type,
 * length, the seven ints and the strings with zero separators and a trailing zero, which is the
 * block read5 expects after the ints.
 */
package com.zaltavia.tvncpro.records;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Entry record of type 0x15.
 */
public class EntryRecord21 extends ResourceHeader {
	/**
	 * On the wire this sits between length and id. It stays 0 unless read5 or setCount5 sets it.
	 */
	protected int count5 = 0;
	
	public static Message read5(DataInputStream message, int length) throws IOException {
		EntryRecord21 returnedMessage = new EntryRecord21();
		
		returnedMessage.count5 = message.readInt();
		returnedMessage.id = message.readInt();
		returnedMessage.size = message.readInt();
		returnedMessage.rows = message.readInt();
		returnedMessage.columns = message.readInt();
		returnedMessage.pageSize = message.readInt();
		returnedMessage.count = message.readInt();
		
		// The seven ints already consumed take 28 bytes, and this array holds everything after
		// them. readFully throws EOFException if the stream ends before the array is full.
		byte[] entries = new byte[length-28];
		int firstZero = 0;
		int zero = 0;
		
		message.readFully(entries);
		firstZero = zero;
		// Each search resumes one byte past the last terminator. A field with no terminator stays
		// null, and the later fields are searched from the same offset.
		zero = indexOfZero(entries, firstZero);

		if(zero != -1){
			// ISO-8859-1 maps each byte to one char, and DataOutputStream.writeBytes keeps only
			// the low byte of each char. As a result, strings whose chars are all below 256 pass
			// through writeTo and read5 unchanged.
			returnedMessage.name = new String(entries, firstZero, zero-firstZero, StandardCharsets.ISO_8859_1);
			firstZero = zero + 1;
		}

		zero = indexOfZero(entries, firstZero);
		

		if(zero != -1) {
			returnedMessage.title = new String(entries, firstZero, zero-firstZero, StandardCharsets.ISO_8859_1);
			firstZero = zero + 1;
		}
		zero = indexOfZero(entries, firstZero);
		

		if(zero != -1) {
			returnedMessage.author = new String(entries, firstZero, zero-firstZero, StandardCharsets.ISO_8859_1);
			firstZero = zero + 1;
		}

		zero = indexOfZero(entries, firstZero);
		

		if(zero != -1) {
			returnedMessage.description = new String(entries, firstZero, zero-firstZero, StandardCharsets.ISO_8859_1);
			firstZero = zero + 1;
		}

		zero = indexOfZero(entries, firstZero);
		

		if(zero != -1) {
			returnedMessage.copyright = new String(entries, firstZero, zero-firstZero, StandardCharsets.ISO_8859_1);
			firstZero = zero + 1;
		}
		
		returnedMessage.size();
		return returnedMessage;
		}
	
	public EntryRecord21() {
		// Unset ints are -1 and unset strings are null. writeTo writes a null string as zero
		// bytes, so it reads back as an empty string rather than null.
		type = 21;
		id = -1;
		size = -1;
		rows = -1;
		columns = -1;
		pageSize = -1;
		count = -1;
		name = null;
		title = null;
		author = null;
		description = null;
		copyright = null;
		}

		int getCount5() {
		return count5;
		}

	void setCount5(int count) {
		count5 = count;
		}

	@Override
	public int size() {
	// The extra 4 bytes are for count5.
	length = super.size() + 4;
	return length;
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException {
	try {  size();
			try{
			out.writeInt(type);
			out.writeInt(length);
			out.writeInt(count5);
			out.writeInt(id);
			out.writeInt(size);
			out.writeInt(rows);
			out.writeInt(columns);
			out.writeInt(pageSize);
			out.writeInt(count);
			
			if(name!=null){out.writeBytes(name);}
			}catch(IOException e){throw e;
			}

			try{
			out.writeByte(0);
			if(title!=null){out.writeBytes(title);}
			}catch(IOException e){
			throw e;
			}

			try{out.writeByte(0);if(author!=null){out.writeBytes(author);}
			}catch(IOException e){throw e;}

			try{out.writeByte(0);
			if(description!=null){out.writeBytes(description);}
			}catch(IOException e){throw e;}

			try{out.writeByte(0);if(copyright!=null){out.writeBytes(copyright); }
			}catch(IOException e){throw e;}
			
			out.writeByte(0);
			}catch (IOException e) {throw e;
			} 
	}

	@Override
	public String toString() {
	
	String output=labels[1] + super.toString() + "\n";
	// In this record labels[0] comes before count5 and labels[2] after it.
	output+=labels[0] + count5;output+=labels[2];return output;
	}

	private static final String[] labels;

	// Decodes the strings used by toString() with a repeating five-value XOR key
	static{
		String[] encoded = { "", "", "" };
		String[] decoded = new String[encoded.length];
		for(int index=0;index<encoded.length;index++){
		char[] c=encoded[index].toCharArray();
		for(int j=0;j<c.length;j++){c[j]^=j%5==0?98:j%5==1?46:j%5==2?40:j%5==3?41:88;}
		decoded[index]=new String(c).intern();
		}
		labels=decoded;
	}
}
