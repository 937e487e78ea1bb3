package com.zaltavia.tvncpro.records;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * This class represents the Extended Resource Header record.
 * 
 */
public class ExtendedResourceHeader extends FileEntry {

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
            key = 113;
            break;
          case 1:
            key = 121;
            break;
          case 2:
            key = 80;
            break;
          case 3:
            key = 10;
            break;
          default:
            key = 100;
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
   * Reads an Extended Resource Header record.
   * 
   * @param in the DataInputStream.
   * @param length the length of the record.
   * 
   * @return the Extended Resource Header record.
   * 
   * @throws IOException on IO error.
   */
  public static Message readRecord(DataInputStream in, int length) throws IOException {

    // Create a new Extended Resource Header.
    ExtendedResourceHeader extendedResourceHeader = new ExtendedResourceHeader();

    // Read the Resource Header flags.
    extendedResourceHeader.flags = in.readInt();

    // Read the Resource Header encoding.
    extendedResourceHeader.encoding = in.readInt();

    // Read the Resource Header sourceX.
    extendedResourceHeader.sourceX = in.readInt();

    // Read the Resource Header sourceY.
    extendedResourceHeader.sourceY = in.readInt();

    // Read the Resource Header destX.
    extendedResourceHeader.destX = in.readInt();

    // Read the Resource Header destY.
    extendedResourceHeader.destY = in.readInt();

    // Read the Resource Header width.
    extendedResourceHeader.width = in.readInt();

    // Read the Resource Header height.
    extendedResourceHeader.height = in.readInt();

    // Read the Resource Header depth.
    extendedResourceHeader.depth = in.readInt();

    // Read the Resource Header stride.
    extendedResourceHeader.stride = in.readInt();

    // Read the Resource Header dataLength.
    extendedResourceHeader.dataLength = in.readInt();

    // Read the Resource Header ID.
    extendedResourceHeader.id = in.readInt();

    // Read the Resource Header size.
    extendedResourceHeader.size = in.readInt();

    // Read the Resource Header rows.
    extendedResourceHeader.rows = in.readInt();

    // Read the Resource Header columns.
    extendedResourceHeader.columns = in.readInt();

    // Read the Resource Header pageSize.
    extendedResourceHeader.pageSize = in.readInt();

    // Read the Resource Header count.
    extendedResourceHeader.count = in.readInt();

    // Read the data block.
    byte[] data = readBlock(in, length, 68);

    // Extract the strings.
    int start = 0;

    // Extract the Resource Header name.
    int end = indexOfZero(data, start);
    if (end != -1) {
      extendedResourceHeader.name = new String(data, start, end - start);
      start = end + 1;
    }

    // Extract the Resource Header title.
    end = indexOfZero(data, start);
    if (end != -1) {
      extendedResourceHeader.title = new String(data, start, end - start);
      start = end + 1;
    }

    // Extract the Resource Header author.
    end = indexOfZero(data, start);
    if (end != -1) {
      extendedResourceHeader.author = new String(data, start, end - start);
      start = end + 1;
    }

    // Extract the Resource Header description.
    end = indexOfZero(data, start);
    if (end != -1) {
      extendedResourceHeader.description = new String(data, start, end - start);
      start = end + 1;
    }

    // Extract the Resource Header copyright.
    end = indexOfZero(data, start);
    if (end != -1) {
      extendedResourceHeader.copyright = new String(data, start, end - start);
      start = end + 1;
    }

    // Extract the Resource Header name2.
    end = indexOfZero(data, start);
    if (end != -1) {
      extendedResourceHeader.name2 = new String(data, start, end - start);
      start = end + 1;
    }

    // Extract the Resource Header path.
    end = indexOfZero(data, start);
    if (end != -1) {
      extendedResourceHeader.path = new String(data, start, end - start);
      start = end + 1;
    }

    // Extract the Resource Header label.
    end = indexOfZero(data, start);
    if (end != -1) {
      extendedResourceHeader.label = new String(data, start, end - start);
      start = end + 1;
    }

    // Extract the Resource Header info.
    end = indexOfZero(data, start);
    if (end != -1) {
      extendedResourceHeader.info = new String(data, start, end - start);
      start = end + 1;
    }

    // Extract the Resource Header tail.
    end = indexOfZero(data, start);
    if (end != -1) {
      extendedResourceHeader.tail = new String(data, start, end - start);
      start = end + 1;
    }

    extendedResourceHeader.size();

    return extendedResourceHeader;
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
   * Creates a default ExtendedResourceHeader.
   * 
   */
  public ExtendedResourceHeader() {

    // Set the type of the ExtendedResourceHeader.
    this.type = 15;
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
