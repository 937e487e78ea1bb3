package com.zaltavia.tvncpro.records;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * This class represents the Alternate Resource Header record.
 * 
 */
public class AlternateResourceHeader extends FileEntry {

  private static final String[] labels;
  static {
    String[] strs = new String[2];
    int state = -1, slot = 0;
    String str = "";
    decoding:
    do {
      char[] charArray = str.toCharArray();
      int n = charArray.length;
      int pos = 0;
      // Each character is XORed with a five-value rolling key; the first
      // character is always processed, even for shorter strings.
      do {
        int key;
        switch (pos % 5) {
          case 0:
            key = 91;
            break;
          case 1:
            key = 47;
            break;
          case 2:
            key = 42;
            break;
          case 3:
            key = 75;
            break;
          default:
            key = 67;
        }
        charArray[pos] = (char) (charArray[pos] ^ key);
        pos++;
      } while (pos < n);
      String intern = new String(charArray).intern();
      switch (state) {
        case -1:
          state = 0;
          strs[slot] = intern;
          str = "";
          slot = 1;
          break;
        case 0:
          strs[slot] = intern;
          break decoding;
      }
    } while (true);
    labels = strs;
  }
  /**
   * Reads an Alternate Resource Header record.
   * 
   * @param in the DataInputStream.
   * @param length the length of the record.
   * 
   * @return the Alternate Resource Header record.
   * 
   * @throws IOException on IO error.
   */
  public static Message readRecord(DataInputStream in, int length) throws IOException {

    // Create a new Alternate Resource Header.
    AlternateResourceHeader alternateResourceHeader = new AlternateResourceHeader();

    // Read the Resource Header flags.
    alternateResourceHeader.flags = in.readInt();

    // Read the Resource Header encoding.
    alternateResourceHeader.encoding = in.readInt();

    // Read the Resource Header sourceX.
    alternateResourceHeader.sourceX = in.readInt();

    // Read the Resource Header sourceY.
    alternateResourceHeader.sourceY = in.readInt();

    // Read the Resource Header destX.
    alternateResourceHeader.destX = in.readInt();

    // Read the Resource Header destY.
    alternateResourceHeader.destY = in.readInt();

    // Read the Resource Header width.
    alternateResourceHeader.width = in.readInt();

    // Read the Resource Header height.
    alternateResourceHeader.height = in.readInt();

    // Read the Resource Header depth.
    alternateResourceHeader.depth = in.readInt();

    // Read the Resource Header stride.
    alternateResourceHeader.stride = in.readInt();

    // Read the Resource Header dataLength.
    alternateResourceHeader.dataLength = in.readInt();

    // Read the Resource Header ID.
    alternateResourceHeader.id = in.readInt();

    // Read the Resource Header size.
    alternateResourceHeader.size = in.readInt();

    // Read the Resource Header rows.
    alternateResourceHeader.rows = in.readInt();

    // Read the Resource Header columns.
    alternateResourceHeader.columns = in.readInt();

    // Read the Resource Header pageSize.
    alternateResourceHeader.pageSize = in.readInt();

    // Read the Resource Header count.
    alternateResourceHeader.count = in.readInt();

    // Read the data block.
    byte[] data = readBlock(in, length, 68);

    // Extract the strings.
    int start = 0;

    // Extract the Resource Header name.
    int end = indexOfZero(data, start);
    if (end != -1) {
      alternateResourceHeader.name = new String(data, start, end - start);
      start = end + 1;
    }

    // Extract the Resource Header title.
    end = indexOfZero(data, start);
    if (end != -1) {
      alternateResourceHeader.title = new String(data, start, end - start);
      start = end + 1;
    }

    // Extract the Resource Header author.
    end = indexOfZero(data, start);
    if (end != -1) {
      alternateResourceHeader.author = new String(data, start, end - start);
      start = end + 1;
    }

    // Extract the Resource Header description.
    end = indexOfZero(data, start);
    if (end != -1) {
      alternateResourceHeader.description = new String(data, start, end - start);
      start = end + 1;
    }

    // Extract the Resource Header copyright.
    end = indexOfZero(data, start);
    if (end != -1) {
      alternateResourceHeader.copyright = new String(data, start, end - start);
      start = end + 1;
    }

    // Extract the Resource Header name2.
    end = indexOfZero(data, start);
    if (end != -1) {
      alternateResourceHeader.name2 = new String(data, start, end - start);
      start = end + 1;
    }

    // Extract the Resource Header path.
    end = indexOfZero(data, start);
    if (end != -1) {
      alternateResourceHeader.path = new String(data, start, end - start);
      start = end + 1;
    }

    // Extract the Resource Header label.
    end = indexOfZero(data, start);
    if (end != -1) {
      alternateResourceHeader.label = new String(data, start, end - start);
      start = end + 1;
    }

    // Extract the Resource Header info.
    end = indexOfZero(data, start);
    if (end != -1) {
      alternateResourceHeader.info = new String(data, start, end - start);
      start = end + 1;
    }

    // Extract the Resource Header tail.
    end = indexOfZero(data, start);
    if (end != -1) {
      alternateResourceHeader.tail = new String(data, start, end - start);
      start = end + 1;
    }

    alternateResourceHeader.size();

    return alternateResourceHeader;
  }

  private static byte[] readBlock(DataInputStream in, int length, int headerSize) throws IOException {
    if (length < headerSize) {
      throw new IOException("Invalid record length: " + length);
    }
    int remaining = length - headerSize;
    byte[] chunk = new byte[Math.min(remaining, 8192)];
    ByteArrayOutputStream block = new ByteArrayOutputStream(chunk.length);
    while (remaining > 0) {
      int n = Math.min(remaining, chunk.length);
      in.readFully(chunk, 0, n);
      block.write(chunk, 0, n);
      remaining -= n;
    }
    return block.toByteArray();
  }

  /**
   * Creates a default AlternateResourceHeader.
   * 
   */
  public AlternateResourceHeader() {

    // Set the type of the AlternateResourceHeader.
    this.type = 14;
  }

  /**
   * Returns a string (in pretty text format) representing this record.
   * 
   * @return A string representation of this record.
   */
  @Override
  public String toString() {

    StringBuffer buffer = new StringBuffer();

    buffer.append(labels[1]).append(super.toString()).append("\n");
    buffer.append(labels[0]);

    return buffer.toString();
  }
}
