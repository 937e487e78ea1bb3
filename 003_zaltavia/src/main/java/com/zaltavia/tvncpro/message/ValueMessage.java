/*
 * Defines a message of type 19 whose payload is a single big-endian int. read takes that int from
 * the stream, and writeTo sends the type, the length and the value. computeLength fixes length at
 * the 4 bytes of that int.
 */
package com.zaltavia.tvncpro.message;

import com.zaltavia.tvncpro.records.Message;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * This is a simple message that contains a single int value. */
public class ValueMessage extends Message {
  
  protected int value = 0;
  
  public static Message read(DataInputStream dataInput, int length)
      throws IOException {
    ValueMessage instance = new ValueMessage();
    // The length argument is not consulted; exactly four bytes are read.
    instance.value = dataInput.readInt();
    instance.computeLength();
    return instance;
  }
  
  public ValueMessage() {
    super();
    this.messageType = 19;
  }
  
  public int getValue() {
    return value;
  }
  
  public void setValue(int value) {
    this.value = value;
  }
  
  /**
   * Compute the messages length.
   */
  @Override
  public int computeLength() {
    // Always 4, the size of the single int, whatever value holds.
    length = 4;
    return length;
  }
  
  
  /**
   * Writes a ValueMessage to a dataOutput.
   *
   * @param dataOutput stream to write to.
   */
  @Override
  public void writeTo(DataOutputStream dataOutput)
      throws IOException {
    // Called first so that length is set even for an instance built with the constructor rather
    // than read.
    computeLength();
    dataOutput.writeInt(messageType);
    dataOutput.writeInt(length);
    dataOutput.writeInt(value);
  }
  
  /**
   * Return a string representation of the ValueMessage.
   */
  @Override
  public String toString() {
    String baseToString = super.toString();
    // Shows value in hex between two labels from the decoded table.
    String str = (new StringBuilder())
        .append(strings[1])
        .append(baseToString).append("\n")
        .append(strings[0])
        .append( Integer.toHexString(value) )
        .append(strings[2])
        .toString();
    return str;
  }

  private static final String[] strings;

  // Decodes the XOR-encoded string table used by toString().
  static
  {
    String[] values = new String[3];
    String temp = "";
    int stringsIndex = 0;
    // As in the larger tables, -1 sends the first pass to default for slot 0; case 0 fills slot 1,
    // and case 1 fills slot 2 and exits.
    int tempIndex = -1;
    decoding:
    while(true)
    {
      int index =  tempIndex;
      char[] chars =  temp .toCharArray();
      int count = chars.length;
      int offset = 0;
      int length = count;
      // Each char is XORed with one of five key bytes chosen by its position modulo 5.
      if(offset < length) do {
        char c = chars[offset];
        int keyIndex = offset % 5;
        switch(keyIndex) {
          case 1: c ^= 0x5; break;
          case 2: c ^= 0x39; break;
          case 3: c ^= 0x4c; break;
          case 0: c ^= 0x7; break;
          default: c ^= 0x7;
        }
        chars[offset] = c; offset++;
      } while(offset < length);
      temp = (new String(chars)).intern();
      switch(index) {
        case 0: values[stringsIndex] = temp; tempIndex =  1;  stringsIndex = 2;  temp = ""; break;
        case 1: values[stringsIndex] = temp; break decoding;
        default: values[stringsIndex] = temp; tempIndex =  0;  stringsIndex = 1;  temp = "";
      }
    }
    strings = values;
  }
}
