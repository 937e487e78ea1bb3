/*
 * Extends FileInfoMessage with eleven int fields and five extra strings, and converts the whole
 * record to and from a big-endian byte stream. read takes seventeen ints and then ten
 * zero-terminated strings, five into inherited fields and five into this class's own, and finishes
 * with computeLength so length matches what was parsed. write recomputes length first, then emits
 * type and length followed by the same ints and strings in the order read consumes them. getFormat
 * and getFormatFlags convert format between small codes and flag bits. toString builds its labels
 * from a string table filled once by the static initializer.
 */
package com.zaltavia.tvncpro.message;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A new instance has type 13, flags and format at 0, every other int at -1 and all strings null; a
 * null string is written as an empty string plus its terminator.
 */
public class FileDescriptor extends FileInfoMessage {

  /**
   * First int after the length word on the wire; toString shows it both in hex and in decimal.
   */
  protected int flags = 0;
  
  /**
   * Holds either a code from 1 to 9 or flag bits; getFormat and getFormatFlags convert between the
   * two forms.
   */
  protected int format = 0;
  
  /**
   * xPos through count default to -1 and are sent as-is, so an unset value goes out as 0xFFFFFFFF.
   */
  protected int xPos = -1;
  
  protected int yPos = -1;
  
  protected int width = -1;
  
  protected int height = -1;
  
  protected int depth = -1;
  
  protected int stride = -1;
  
  protected int mask = -1;
  
  protected int offset = -1;
  
  protected int count = -1;
  
  /**
   * name3 through location are the five strings that follow the inherited ones in the string area,
   * in declaration order.
   */
  protected String name3 = null;
  
  protected String owner2 = null;
  
  protected String group3 = null;
  
  protected String comment2 = null;
  
  protected String location = null;
  
  /**
   * Read a FileDescriptor from the dataInput.
   *
   * @param dataInput stream to read from.
   * @param length number of bytes to be read.
   */
  public static RfbMessage read(DataInputStream dataInput, int length)
      throws IOException {
    FileDescriptor instance = new FileDescriptor();
    // Seventeen ints, 68 bytes in all, come first in a fixed order; the last six land in inherited
    // fields.
    instance.flags = dataInput.readInt();
    instance.format = dataInput.readInt();
    instance.xPos = dataInput.readInt();
    instance.yPos = dataInput.readInt();
    instance.width = dataInput.readInt();
    instance.height = dataInput.readInt();
    instance.depth = dataInput.readInt();
    instance.stride = dataInput.readInt();
    instance.mask = dataInput.readInt();
    instance.offset = dataInput.readInt();
    instance.count = dataInput.readInt();
    instance.firstValue = dataInput.readInt();
    instance.secondValue = dataInput.readInt();
    instance.thirdValue = dataInput.readInt();
    instance.fourthValue = dataInput.readInt();
    instance.fifthValue = dataInput.readInt();
    instance.sixthValue = dataInput.readInt();

    // Subtracting the 68 bytes already consumed leaves the size of the string area; a length below
    // 68 gives a negative size, which readContent rejects.
    byte[] content = readContent(dataInput, length - 68);

    // zero-terminated strings; a missing terminator leaves the field unset
    int start = 0;
    // Each search starts just past the previous terminator, so the strings are taken in order:
    // five inherited ones, then this class's five. When no terminator is found, start is not
    // advanced and the next field searches from the same place. Example: content "a\0\0b\0" gives
    // name "a", path "" and owner "b".
    int index = indexOfZero(content, start);
    if (index != -1) {
      instance.name = new String(content, start, index - start);
      start = index + 1;
    }

    index = indexOfZero(content, start);
    if (index != -1) {
      instance.path = new String(content, start, index - start);
      start = index + 1;
    }

    index = indexOfZero(content, start);
    if (index != -1) {
      instance.owner = new String(content, start, index - start);
      start = index + 1;
    }

    index = indexOfZero(content, start);
    if (index != -1) {
      instance.group = new String(content, start, index - start);
      start = index + 1;
    }

    index = indexOfZero(content, start);
    if (index != -1) {
      instance.comment = new String(content, start, index - start);
      start = index + 1;
    }

    index = indexOfZero(content, start);
    if (index != -1) {
      // The next five strings fill this class's own fields.
      instance.name3 = new String(content, start, index - start);
      start = index + 1;
    }

    index = indexOfZero(content, start);
    if (index != -1) {
      instance.owner2 = new String(content, start, index - start);
      start = index + 1;
    }

    index = indexOfZero(content, start);
    if (index != -1) {
      instance.group3 = new String(content, start, index - start);
      start = index + 1;
    }

    index = indexOfZero(content, start);
    if (index != -1) {
      instance.comment2 = new String(content, start, index - start);
      start = index + 1;
    }

    index = indexOfZero(content, start);
    if (index != -1) {
      instance.location = new String(content, start, index - start);
      start = index + 1;
    }

    // length is recomputed from the parsed fields rather than copied from the argument, so bytes
    // after the last terminator are not counted.
    instance.computeLength();
    return instance;
  }

  /**
   * Reads exactly size bytes in chunks of at most 8192, so a large declared size is not allocated
   * up front and the buffer grows only as bytes arrive; readFully throws EOFException if the
   * stream ends first. For size 20000 the reads are 8192, 8192 and 3616 bytes; size 0 skips the
   * loop and returns an empty array.
   */
  private static byte[] readContent(DataInputStream dataInput, int size)
      throws IOException {
    if (size < 0) {
      throw new IOException("Invalid message length");
    }
    int chunkSize = Math.min(size, 8192);
    ByteArrayOutputStream buffer = new ByteArrayOutputStream(chunkSize);
    byte[] chunk = new byte[chunkSize];
    int remaining = size;
    while (remaining > 0) {
      int n = Math.min(remaining, chunk.length);
      dataInput.readFully(chunk, 0, n);
      buffer.write(chunk, 0, n);
      remaining -= n;
    }
    return buffer.toByteArray();
  }
  
  /**
   * Resets every field except flags, which keeps its initializer value 0.
   */
  public FileDescriptor() {
    super();
    this.type = 13;
    this.format = 0;
    this.xPos = -1;
    this.yPos = -1;
    this.width = -1;
    this.height = -1;
    this.depth = -1;
    this.stride = -1;
    this.mask = -1;
    this.offset = -1;
    this.count = -1;
    this.firstValue = -1;
    this.secondValue = -1;
    this.thirdValue = -1;
    this.fourthValue = -1;
    this.fifthValue = -1;
    this.sixthValue = -1;
    this.name = null;
    this.path = null;
    this.owner = null;
    this.group = null;
    this.comment = null;
    this.name3 = null;
    this.owner2 = null;
    this.group3 = null;
    this.comment2 = null;
    this.location = null;
  }

  public int getFlags() {
    return flags;
  }

  public void setFlags(int flags) {
    this.flags = flags;
  }

  /**
   * Codes 1 to 9 are translated into flag bits; any other value is
   * returned unchanged.
   */
  public int getFormatFlags() {
    boolean verbose = RfbMessage.verbose;
    int result = format;
    // With verbose false, 5 gives 0x40000000, 6 gives 0x10000000 and each other code from 1 to 9
    // gives 0x40000000. With verbose true, every code from 1 to 9 reaches the final assignment and
    // gives 0x40000000. Values of 0, of 10 and above, and negatives pass through unchanged.
    if (format < 10 && format > 0) {
      if (format == 5) {
        result = 0x40000000;
        if (!verbose) {
          return result;
        }
      }
      if (format == 6) {
        result = 0x10000000;
        if (!verbose) {
          return result;
        }
      }
      result = 0x40000000;
    }
    return result;
  }

  public void setFormat(int format) {
    this.format = format;
  }

  /**
   * Codes 1 to 9 are returned as they are; flag bits are translated back
   * into a code.
   */
  public int getFormat() {
    boolean verbose = RfbMessage.verbose;
    int result;
    if (format < 10 && format > 0) {
      result = format;
      if (!verbose) {
        return result;
      }
    }

    // Bit 0x10000000 is tested before 0x40000000, so with verbose false a value holding both bits,
    // such as 0x50000000, gives 6. A value with neither bit, including 0, ends at 5, and with
    // verbose true every path falls through to that final 5.
    if (0 != (format & 0x10000000)) {
      result = 6;
      if (!verbose) {
        return result;
      }
    }

    if (0 != (format & 0x40000000)) {
      result = 5;
      if (!verbose) {
        return result;
      }
    }

    result = 5;
    return result;
  }

  public int getXPos() {
    return xPos;
  }

  public void setXPos(int xPos) {
    this.xPos = xPos;
  }

  public int getYPos() {
    return yPos;
  }

  public void setYPos(int yPos) {
    this.yPos = yPos;
  }

  public int getWidth() {
    return width;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public int getHeight() {
    return height;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public int getDepth() {
    return depth;
  }

  public void setDepth(int depth) {
    this.depth = depth;
  }

  public int getStride() {
    return stride;
  }

  public void setStride(int stride) {
    this.stride = stride;
  }

  public int getMask() {
    return mask;
  }

  public void setMask(int mask) {
    this.mask = mask;
  }

  public int getOffset() {
    return offset;
  }

  public void setOffset(int offset) {
    this.offset = offset;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public String getName3() {
    return name3;
  }

  public void setName3(String name3) {
    this.name3 = name3;
  }

  public String getOwner2() {
    return owner2;
  }

  public void setOwner2(String owner2) {
    this.owner2 = owner2;
  }

  public String getGroup3() {
    return group3;
  }

  public void setGroup3(String group3) {
    this.group3 = group3;
  }

  /**
   * getNote/setNote and getComment2/setComment2 share the comment2 field.
   */
  public String getNote() {
    return comment2;
  }

  public void setNote(String comment2) {
    this.comment2 = comment2;
  }

  public String getComment2() {
    return comment2;
  }

  public void setComment2(String comment2) {
    this.comment2 = comment2;
  }

  /**
   * getPath2/setPath2 and getLocation/setLocation all read and write location.
   */
  public String getPath2() {
    return location;
  }

  public void setPath2(String location) {
    this.location = location;
  }

  public String getLocation() {
    return getPath2();
  }

  public void setLocation(String location) {
    setPath2(location);
  }

  /**
   * Compute the messages length.
   */
  @Override
  public int computeLength() {
    // Adds to the inherited length 44 bytes for the eleven ints from flags to count, at 4 bytes
    // each. Each of the five own strings then adds its char count plus one terminator, and a null
    // string adds only the terminator. Example: name3 "ab" with the other four null gives super +
    // 44 + 3 + 4, that is super + 51.
    length = super.computeLength();
    
    length += 44;
    
    if (null != name3) {
      length += name3.length();
    }
    length += 1;
    
    if (null != owner2) {
      length += owner2.length();
    }
    length += 1;

    if (null != group3) {
      length += group3.length();
    }
    length += 1;

    if (null != comment2) {
      length += comment2.length();
    }
    length += 1;

    if (null != location) {
      length += location.length();
    }
    length += 1;

    return length;
  }

  /**
   * Write the message to the dataoutput.
   *
   * @param dataOutput with which to be written to.
   */
  @Override
  public void write(DataOutputStream dataOutput)
      throws IOException {

    // Recomputing first keeps the written length in step with changes made through setters since
    // the last computation.
    computeLength();
    dataOutput.writeInt(type);
    dataOutput.writeInt(length);
    dataOutput.writeInt(flags);
    dataOutput.writeInt(format);
    dataOutput.writeInt(xPos);
    dataOutput.writeInt(yPos);
    dataOutput.writeInt(width);
    dataOutput.writeInt(height);
    dataOutput.writeInt(depth);
    dataOutput.writeInt(stride);
    dataOutput.writeInt(mask);
    dataOutput.writeInt(offset);
    dataOutput.writeInt(count);
    dataOutput.writeInt(firstValue);
    dataOutput.writeInt(secondValue);
    dataOutput.writeInt(thirdValue);
    dataOutput.writeInt(fourthValue);
    dataOutput.writeInt(fifthValue);
    dataOutput.writeInt(sixthValue);
    // writeBytes emits only the low byte of each char, one byte per char, as computeLength counts
    // them. The zero byte is written even for a null string, so read still finds ten terminators.
    if (null != name) {
      dataOutput.writeBytes(name);
    }
    dataOutput.writeByte(0);
    
    if (null != path) {
      dataOutput.writeBytes(path);
    }
    dataOutput.writeByte(0);
    
    if (null != owner) {
      dataOutput.writeBytes(owner);
    }
    dataOutput.writeByte(0);

    if (null != group) {
      dataOutput.writeBytes(group);
    }
    dataOutput.writeByte(0);

    if (null != comment) {
      dataOutput.writeBytes(comment);
    }
    dataOutput.writeByte(0);

    if (null != name3) {
      dataOutput.writeBytes(name3);
    }
    dataOutput.writeByte(0);

    if (null != owner2) {
      dataOutput.writeBytes(owner2);
    }
    dataOutput.writeByte(0);

    if (null != group3) {
      dataOutput.writeBytes(group3);
    }
    dataOutput.writeByte(0);

    if (null != comment2) {
      dataOutput.writeBytes(comment2);
    }
    dataOutput.writeByte(0);

    if (null != location) {
      dataOutput.writeBytes(location);
    }
    dataOutput.writeByte(0);
  }
  
  /**
   * Return a string representation of the FileDescriptor.
   */
  @Override
  public String toString() {
    String baseToString = super.toString();

    // Labels are taken from strings2 by index, in an order unrelated to their array positions;
    // strings2[8] serves for both the hex and the decimal flags.
    String str = (new StringBuilder())
        .append(strings2[1])
        .append(baseToString).append("\n")
        .append(strings2[8])
        .append( Integer.toHexString(flags) ) .append("\n")
        .append(strings2[8])
        .append(flags) .append("\n")

        .append(strings2[15])
        .append( Integer.toHexString(format) )

        .append(strings2[6])
        .append(xPos)
        .append(strings2[9])
        .append(yPos).append("\n")

        .append(strings2[0])
        .append(width)
        .append(strings2[12])
        .append(height)
        .append(strings2[17])
        .append(depth)
        .append(strings2[10])
        .append(stride).append("\n")

        .append(strings2[4])
        .append(mask)
        .append(strings2[3])
        .append(offset)
        .append(strings2[7])
        .append(count).append("\n")

        .append(strings2[5])
        .append(name3)
        .append(strings2[14])
        .append(owner2).append("\n")

        .append(strings2[16])
        .append(group3).append("\n")

        .append(strings2[11])
        .append(comment2)
        .append(strings2[13])
        .append(location).append("\n")

        .append(strings2[2])
        .toString();

    return str;
  }

  private static final String[] strings2;

  // Decodes the XOR-encoded string table used by toString().
  static
  {
    // values and strings name the same array, which strings2 takes at the end.
    String[] values = new String[18];
    String temp = "";
    String[] strings = values;
    int stringsIndex = 0;
    // tempIndex starts at -1, so the first pass takes the default branch and fills slot 0. Each
    // case k then fills slot k+1, until case 16 fills slot 17 and leaves the loop, so all 18 slots
    // are set in order.
    int tempIndex = -1;
    decoding:
    while(true)
    {
      int index =  tempIndex;
      char[] chars =  temp .toCharArray();
      int count = chars.length;
      int offset = 0;
      int length = count;
      // Each char is XORed with one of five key bytes chosen by its position modulo 5; the
      // do-while body runs only for non-empty input.
      if(offset < length) do {
        char c = chars[offset];
        int keyIndex = offset % 5;
        switch(keyIndex) {
          case 1: c ^= 0x1f; break;
          case 2: c ^= 0x67; break;
          case 3: c ^= 0x1a; break;
          case 0: c ^= 0x6c; break;
          default: c ^= 0x19;
        }
        chars[offset] = c; offset++;
      } while(offset < length);
      // Interning lets equal decoded strings share one instance.
      temp = (new String(chars)).intern();
      switch(index) {
        case 0: strings[stringsIndex] = temp; tempIndex =  1;  stringsIndex = 2;  temp = ""; break;
        case 1: strings[stringsIndex] = temp; tempIndex =  2;  stringsIndex = 3;  temp = ""; break;
        case 2: strings[stringsIndex] = temp; tempIndex =  3;  stringsIndex = 4;  temp = ""; break;
        case 3: strings[stringsIndex] = temp; tempIndex =  4;  stringsIndex = 5;  temp = ""; break;
        case 4: strings[stringsIndex] = temp; tempIndex =  5;  stringsIndex = 6;  temp = ""; break;
        case 5: strings[stringsIndex] = temp; tempIndex =  6;  stringsIndex = 7;  temp = ""; break;
        case 6: strings[stringsIndex] = temp; tempIndex =  7;  stringsIndex = 8;  temp = ""; break;
        case 7: strings[stringsIndex] = temp; tempIndex =  8;  stringsIndex = 9;  temp = ""; break;
        case 8: strings[stringsIndex] = temp; tempIndex =  9;  stringsIndex = 10;  temp = ""; break;
        case 9: strings[stringsIndex] = temp; tempIndex =  10;  stringsIndex = 11;  temp = ""; break;
        case 10: strings[stringsIndex] = temp; tempIndex =  11;  stringsIndex = 12;  temp = ""; break;
        case 11: strings[stringsIndex] = temp; tempIndex =  12;  stringsIndex = 13;  temp = ""; break;
        case 12: strings[stringsIndex] = temp; tempIndex =  13;  stringsIndex = 14;  temp = ""; break;
        case 13: strings[stringsIndex] = temp; tempIndex =  14;  stringsIndex = 15;  temp = ""; break;
        case 14: strings[stringsIndex] = temp; tempIndex =  15;  stringsIndex = 16;  temp = ""; break;
        case 15: strings[stringsIndex] = temp; tempIndex =  16;  stringsIndex = 17;  temp = ""; break;
        case 16: strings[stringsIndex] = temp; break decoding;
        default: strings[stringsIndex] = temp; tempIndex =  0;  stringsIndex = 1;  temp = "";
      }
    }
    strings2 = strings;
  }
}
