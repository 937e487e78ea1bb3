package com.zaltavia.tvncpro.message;

import com.zaltavia.tvncpro.records.Message;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class EndMessage extends Message {
  
  /**
   * Reads a EndMessage from a dataInput. 
   *
   * @param dataInput stream to read from.
   * @param length count of bytes to read.
   */
  public static Message read(DataInputStream dataInput, int length)
      throws IOException {
    EndMessage instance = new EndMessage();
    instance.computeLength();
    return instance;
  }
  
  public EndMessage() {
    super();
    this.messageType = 16;
  }
  
  /**
   * Compute the messages length.
   */
  @Override
  public int computeLength() {
    length = 0;
    return length;
  }

  /**
   * Write the EndMessage to a dataOutput.
   *
   * @param dataOutput stream to write to.
   */
  @Override
  public void writeTo(DataOutputStream dataOutput)
      throws IOException {
    computeLength();
    dataOutput.writeInt(messageType);
    dataOutput.writeInt(length);
  }
  
  /**
   * Return a string representation of the EndMessage.
   */
  @Override
  public String toString() {
    String baseToString = super.toString();
    String str = (new StringBuilder())
        .append(strings[1])
        .append(baseToString).append("\n")
        .append(strings[0])
        .toString();
    return str;
  }

  private static final String[] strings;

  // Decodes the XOR-encoded string table used by toString().
  static
  {
    String[] values = new String[2];
    String temp = "";
    int stringsIndex = 0;
    int tempIndex = -1;
    decoding:
    while(true)
    {
      int index =  tempIndex;
      char[] chars =  temp .toCharArray();
      int count = chars.length;
      int offset = 0;
      int length = count;
      if(offset < length) do {
        char c = chars[offset];
        int keyIndex = offset % 5;
        switch(keyIndex) {
          case 1: c ^= 0x77; break;
          case 2: c ^= 0x75; break;
          case 3: c ^= 0x46; break;
          case 0: c ^= 0x44; break;
          default: c ^= 0xb;
        }
        chars[offset] = c; offset++;
      } while(offset < length);
      temp = (new String(chars)).intern();
      switch(index) {
        case 0: values[stringsIndex] = temp; break decoding;
        default: values[stringsIndex] = temp; tempIndex =  0;  stringsIndex = 1;  temp = "";
      }
    }
    strings = values;
  }
}
