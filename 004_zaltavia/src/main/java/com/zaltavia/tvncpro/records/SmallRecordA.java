package com.zaltavia.tvncpro.records;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SmallRecordA extends Header {

  private static final String[] labels;

  public static Message read(DataInputStream input, int size)
      throws IOException {
    SmallRecordA record = new SmallRecordA();
    try { if (size >= 20) {
        record.valueOne = input.readInt();
        record.valueTwo = input.readInt();
        record.valueThree = input.readInt();
        record.valueFour = input.readInt();
        record.valueFive = input.readInt();
      }
    }
    catch (IOException exception) { throw exception; }
    int i = size - 20;
    if (i > 0) {
    byte data[] = new byte[i];
    input.readFully(data);
    int ptr = 0;
    int index = indexOfZero(data, ptr);
    if (index != -1) {
      record.textOne = new String(data, ptr, index - ptr);
      ptr = index + 1;
    }
    index = indexOfZero(data, ptr);
    if (index != -1) {
      record.textTwo = new String(data, ptr, index - ptr);
      ptr = index + 1;
    }
    index = indexOfZero(data, ptr);
    if (index != -1) {
      record.textThree = new String(data, ptr, index - ptr);
      ptr = index + 1;
    }
    }
    record.computeSize();
    return record;
  }

  public SmallRecordA() {
    super();
    type = 84;
  }

  @Override
  public int computeSize() {
    length = super.computeSize();
    return length;
  }

  @Override
  public void writeTo(DataOutputStream output) throws IOException {
    computeSize();
    super.writeTo(output);
  }

  @Override
  public String toString() {
    return labels[1]+super.toString()+"\n"+labels[0];
  }

  // Labels are stored XOR-masked and unmasked once when the class loads.
  static {
    labels = new String[] {
      unmask(""),
      unmask("")
    };
  }

  private static String unmask(String masked) {
    char[] chars = masked.toCharArray();
    for (int n = 0; n < chars.length; n++) {
      int key;
      switch (n % 5) {
        case 0: key = 63; break;
        case 1: key = 55; break;
        case 2: key = 121; break;
        case 3: key = 101; break;
        default: key = 68; break;
      }
      chars[n] = (char) (chars[n] ^ key);
    }
    return new String(chars).intern();
  }

}
