/*
 * Models the type-24 entry record, which adds the int count2 to ResourceHeader's fields. read2
 * builds a record through the constructor, reads seven ints and up to five zero-terminated
 * strings, and recomputes length with size(). writeTo calls size() before writing so the emitted
 * length matches the content. It then writes the ints and the zero-terminated strings. toString
 * formats the superclass text and count2 with labels from the static block.
 */
package com.zaltavia.tvncpro.records;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Entry record of type 0x18.
 */
public class EntryRecord24 extends ResourceHeader {
	/**
	 * The package-private accessors below read and set this value. It is 0 until assigned.
	 */
	protected int count2 = 0;
	
	public static Message read2(DataInputStream message, int length) throws IOException {
		EntryRecord24 returnedMessage = new EntryRecord24();
		
		returnedMessage.count2 = message.readInt();
		returnedMessage.id = message.readInt();
		returnedMessage.size = message.readInt();
		returnedMessage.rows = message.readInt();
		returnedMessage.columns = message.readInt();
		returnedMessage.pageSize = message.readInt();
		returnedMessage.count = message.readInt();
		
		// For example, a length of 35 leaves 7 bytes, which is enough for "ab" plus five zero
		// terminators.
		byte[] entries = new byte[length-28];
		int firstZero = 0;
		int zero = 0;
		
		message.readFully(entries);
		firstZero = zero;
		zero = indexOfZero(entries, firstZero);

		if(zero != -1) {
			returnedMessage.name = new String(entries, firstZero, zero-firstZero);
			firstZero = zero + 1;
		}
		// Two zeros in a row give an empty title. That differs from the null title left when the
		// search returns -1.
		zero = indexOfZero(entries, firstZero);
		

		if(zero != -1) {
			returnedMessage.title = new String(entries, firstZero, zero-firstZero);
			firstZero = zero + 1;
		}
		zero = indexOfZero(entries, firstZero);
		

		if(zero != -1) {
			returnedMessage.author = new String(entries, firstZero, zero-firstZero);
			firstZero = zero + 1;
		}
		zero = indexOfZero(entries, firstZero);
		

		if(zero != -1) {
			returnedMessage.description = new String(entries, firstZero, zero-firstZero);
			firstZero = zero + 1;
		}
		zero = indexOfZero(entries, firstZero);
		

		if(zero != -1) {
			returnedMessage.copyright = new String(entries, firstZero, zero-firstZero);
			firstZero = zero + 1;
		}
		
		returnedMessage.size();
		return returnedMessage;
		}
	
	public EntryRecord24() {
		// writeTo writes 24 first as the type. The other fields get the sentinels -1 and null.
		type = 24;
		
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

int getCount2() {
		return count2;
		}

void setCount2(int count) {
	count2 = count;
	}

@Override
public int size() {
	// The extra 4 is for count2.
	length = super.size() + 4;
	
	return length;
	
	}

@Override
public void writeTo(DataOutputStream out) throws IOException {
	try {
		size();
					try{
		out.writeInt(type);
		out.writeInt(length);
		out.writeInt(count2);
		out.writeInt(id);
		out.writeInt(size);
		out.writeInt(rows);
		out.writeInt(columns);
		out.writeInt(pageSize);
		out.writeInt(count);
		
		if(name!=null){
		out.writeBytes(name);}
	}
	catch(IOException e){
		throw e;
		}

					try{
	out.writeByte(0);
	if(title!=null){
	out.writeBytes(title);}
	}
				catch(IOException e){
				throw e;
				}

					try{
	out.writeByte(0);
	if(author!=null){
	out.writeBytes(author);}
				}
			catch(IOException e){
			throw e;
			}

					try{
	out.writeByte(0);
	if(description!=null){
	out.writeBytes(description); }
				}
				catch(IOException e){
				throw e;
				}

					try{
	out.writeByte(0);
	if(copyright!=null){
	out.writeBytes(copyright);}
	}
	catch(IOException e){
	throw e;
	}

	out.writeByte(0);
	}
	catch (IOException e) {
	throw e;
	} 	
	}

@Override
public String toString() {

	
	String output=labels[1] + super.toString() + "\n";

	// labels[2] precedes count2 and labels[0] ends the text.
	output+=labels[2] + count2;
	output+=labels[0];
	return output;
	}


	private static final String[] labels;

	// Decodes the strings used by toString() with a repeating five-value XOR key
	static{
	String[] encoded = { "", "", "" };
	String[] decoded = new String[encoded.length];
	for(int index=0;index<encoded.length;index++){
	char[] c=encoded[index].toCharArray();
	// The key value is chosen by j%5, so positions 0, 5 and 10 use 62.
	for(int j=0;j<c.length;j++){c[j]^=
	j%5==0?62:j%5==1?113:j%5==2?92:j%5==3?37:50;}
	decoded[index]=new String(c).intern();
	}
	labels=decoded;
	}
	}
