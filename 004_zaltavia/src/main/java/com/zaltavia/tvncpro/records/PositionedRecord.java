package com.zaltavia.tvncpro.records;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PositionedRecord extends ExtendedRecord {

  protected int x = 0;
  protected int y = 0;
  private static final String[] labels;

  public static Message read(DataInputStream input, int length)
      throws IOException {
    PositionedRecord record = new PositionedRecord();
    record.x = input.readInt();
    record.y = input.readInt();
    record.valueOne = input.readInt();
    record.valueTwo = input.readInt();
    record.valueThree = input.readInt();
    record.valueFour = input.readInt();
    record.valueFive = input.readInt();
    record.valueSix = input.readInt();
    record.valueSeven = input.readInt();
    record.valueEight = input.readInt();
    record.valueNine = input.readInt();
    byte data[] = new byte[length - 44/* the eleven ints read above */];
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
    index = indexOfZero(data, ptr);
    if (index != -1) {
      record.textFour = new String(data, ptr, index - ptr);
      ptr = index + 1;
    }
    index = indexOfZero(data, ptr);
    if (index != -1) {
      record.textFive = new String(data, ptr, index - ptr);
      ptr = index + 1;
    }
    index = indexOfZero(data, ptr);
    if (index != -1) {
      record.textSix = new String(data, ptr, index - ptr);
      ptr = index + 1;
    }
    index = indexOfZero(data, ptr);
    if (index != -1) {
      record.textSeven = new String(data, ptr, index - ptr);
      ptr = index + 1;
    }
    index = indexOfZero(data, ptr);
    if (index != -1) {
      record.textEight = new String(data, ptr, index - ptr);
      ptr = index + 1;
    }
    index = indexOfZero(data, ptr);
    if (index != -1) {
      record.textNine = new String(data, ptr, index - ptr);
      ptr = index + 1;
    }
    index = indexOfZero(data, ptr);
    if (index != -1) {
      record.textTen = new String(data, ptr, index - ptr);
      ptr = index + 1;
    }
    index = indexOfZero(data, ptr);
    if (index != -1) {
      record.textEleven = new String(data, ptr, index - ptr);
      ptr = index + 1;
    }
    record.computeSize();
    return record;
  }

  public PositionedRecord() {
    super();
    type = 79;
    x = 0;
    y = 0;
  }

  public int getX() {
    return x;
  }

  public void setX(int x) {
    this.x = x;
  }

  public int getY() {
    return y;
  }

  public void setY(int y) {
    this.y = y;
  }

  @Override
  public int computeSize() {
    length = super.computeSize() + 4 + 4;
    return length;
  }

  @Override
  public void writeTo(DataOutputStream output) throws IOException {
    computeSize();
    output.writeInt(type);
    output.writeInt(length);
    output.writeInt(x);
    output.writeInt(y);
    super.writeTo(output);
  }

  @Override
  public String toString() {
    return (labels[2]+labels[3]+Integer.toHexString(x)+"\n"+
            labels[0]+Integer.toHexString(y)+"\n"+
            super.toString()+"\n"+labels[1]);
  }

  // Labels are stored XOR-masked and unmasked once when the class loads.
  static {
    labels = new String[] {
      unmask(""),
      unmask(""),
      unmask(""),
      unmask("")
    };
  }

  private static String unmask(String masked) {
    char[] chars = masked.toCharArray();
    for (int n = 0; n < chars.length; n++) {
      int key;
      switch (n % 5) {
        case 0: key = 5; break;
        case 1: key = 96; break;
        case 2: key = 100; break;
        case 3: key = 78; break;
        default: key = 36; break;
      }
      chars[n] = (char) (chars[n] ^ key);
    }
    return new String(chars).intern();
  }

}
