/*
 * Reads and writes message type 3, which carries a single int, so its length is always 4. read
 * takes that int without checking the length argument, and write sends type, length and the value
 * in that order.
 */
package com.zaltavia.tvncpro.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SimpleMessage extends RfbMessage {
  
  protected int value = 0;
  
  public static RfbMessage read(DataInputStream in, int length) throws IOException {
    SimpleMessage msg = new SimpleMessage();
    msg.value = in.readInt();
    msg.computeLength();
    return msg;
  }
  
  public SimpleMessage() {
    this.type = 3;
    this.value = 0;
  }

  public int getValue() {
    return value;
  }

  // Only -1 and 0 are accepted
  public void setValue(int value) {
    // read assigns value directly, so a message taken from the stream can hold any int; only this
    // setter limits the value, and it throws IllegalArgumentException with a labels text for
    // anything else.
    try {
      if (value == -1) {
        this.value = value;
      } else if (value == 0) {
        this.value = value;
      } else throw new IllegalArgumentException(labels[3]);
    } catch (IllegalArgumentException e) {
      throw e;
    }
  }

  @Override
  public int computeLength() {
    length = 4;
    return length;
  }
  
  @Override
  public void write(DataOutputStream out) throws IOException {
    computeLength();
    out.writeInt(type);
    out.writeInt(length);
    out.writeInt(value);
  }
  
  @Override
  public String toString() {
    String value = "";
    value += labels[0];
    value += super.toString() + "\n";
    // The value is shown in hex, so -1 appears as ffffffff and 0 as 0.
    value += labels[2] + Integer.toHexString(this.value);
    value += labels[1];
    return value;
  }
  
  // Labels are stored XOR-encoded and decoded when the class loads
  private static final char[] LABEL_KEY = { 74, 6, 94, 40, 14 };

  private static final String[] labels = new String[] {
   decode(""), decode(""), decode(""), decode("")
  };

  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      chars[i] ^= LABEL_KEY[i % 5];
    }
    return new String(chars).intern();
  }
}
