package com.zaltavia.tvncpro.records;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * This class represents the Resource Header record.
 * 
 */
public class ResourceHeader extends Message {

  /** The Resource Header ID. */
  protected int id;

  /** The Resource Header size. */
  protected int size;

  /** The Resource Header rows. */
  protected int rows;

  /** The Resource Header columns. */
  protected int columns;

  /** The Resource Header pageSize. */
  protected int pageSize;

  /** The Resource Header count. */
  protected int count;

  /** The Resource Header name. */
  protected String name;

  /** The Resource Header title. */
  protected String title;

  /** The Resource Header author. */
  protected String author;

  /** The Resource Header description. */
  protected String description;

  /** The Resource Header copyright. */
  protected String copyright;

  private static final String[] strings;
  static {
    String[] strs = new String[13];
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
            key = 69;
            break;
          case 1:
            key = 120;
            break;
          case 2:
            key = 121;
            break;
          case 3:
            key = 100;
            break;
          default:
            key = 127;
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
          state = 1;
          strs[slot] = intern;
          str = "";
          slot = 2;
          break;
        case 1:
          state = 2;
          strs[slot] = intern;
          str = "";
          slot = 3;
          break;
        case 2:
          state = 3;
          strs[slot] = intern;
          str = "";
          slot = 4;
          break;
        case 3:
          state = 4;
          strs[slot] = intern;
          str = "";
          slot = 5;
          break;
        case 4:
          state = 5;
          strs[slot] = intern;
          str = "";
          slot = 6;
          break;
        case 5:
          state = 6;
          strs[slot] = intern;
          str = "";
          slot = 7;
          break;
        case 6:
          state = 7;
          strs[slot] = intern;
          str = "";
          slot = 8;
          break;
        case 7:
          state = 8;
          strs[slot] = intern;
          str = "";
          slot = 9;
          break;
        case 8:
          state = 9;
          strs[slot] = intern;
          str = "";
          slot = 10;
          break;
        case 9:
          state = 10;
          strs[slot] = intern;
          str = "";
          slot = 11;
          break;
        case 10:
          state = 11;
          strs[slot] = intern;
          str = "";
          slot = 12;
          break;
        case 11:
          strs[slot] = intern;
          break decoding;
      }
    } while (true);
    strings = strs;
  }

  /**
   * Reads a Resource Header record.
   * 
   * @param in the DataInputStream.
   * @param length the length of the record.
   * 
   * @return the Resource Header record.
   * 
   * @throws IOException on IO error.
   */
  public static Message read(DataInputStream in, int length) throws IOException {

    // Create a new Resource Header.
    ResourceHeader resourceHeader = new ResourceHeader();

    // Read the Resource Header ID.
    resourceHeader.id = in.readInt();

    // Read the Resource Header size.
    resourceHeader.size = in.readInt();

    // Read the Resource Header rows.
    resourceHeader.rows = in.readInt();

    // Read the Resource Header columns.
    resourceHeader.columns = in.readInt();

    // Read the Resource Header pageSize.
    resourceHeader.pageSize = in.readInt();

    // Read the Resource Header count.
    resourceHeader.count = in.readInt();

    // Read the data block.
    byte[] data = readBlock(in, length, 24);

    // Extract the strings.
    int start = 0;

    // Extract the Resource Header name.
    int end = indexOfZero(data, start);
    if (end != -1) {
      resourceHeader.name = new String(data, start, end - start);
      start = end + 1;
    }

    // Extract the Resource Header title.
    end = indexOfZero(data, start);
    if (end != -1) {
      resourceHeader.title = new String(data, start, end - start);
      start = end + 1;
    }

    // Extract the Resource Header author.
    end = indexOfZero(data, start);
    if (end != -1) {
      resourceHeader.author = new String(data, start, end - start);
      start = end + 1;
    }

    // Extract the Resource Header description.
    end = indexOfZero(data, start);
    if (end != -1) {
      resourceHeader.description = new String(data, start, end - start);
      start = end + 1;
    }

    // Extract the Resource Header copyright.
    end = indexOfZero(data, start);
    if (end != -1) {
      resourceHeader.copyright = new String(data, start, end - start);
      start = end + 1;
    }

    resourceHeader.size();

    return resourceHeader;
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
   * Creates a default ResourceHeader.
   * 
   */
  public ResourceHeader() {

    // Set the type of the ResourceHeader.
    this.type = 5;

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

  /**
   * Gets the ID field of the Resource Header record.
   * 
   * @return the Resource Header ID.
   */
  public int getId() {
    return id;
  }

  /**
   * Sets the ID field of the Resource Header record.
   * 
   * @param id the Resource Header ID
   */
  public void setId(int id) {
    this.id = id;
  }

  /**
   * Gets the size field of the Resource Header record.
   * 
   * @return the Resource Header size.
   */
  public int getSize() {
    return size;
  }

  /**
   * Sets the size field of the Resource Header record.
   * 
   * @param size the Resource Header size.
   */
  public void setSize(int size) {
    this.size = size;
  }

  /**
   * Gets the rows field of the Resource Header record.
   * 
   * @return the Resource Header rows.
   */
  public int getRows() {
    return rows;
  }

  /**
   * Sets the rows field of the Resource Header record.
   * 
   * @param rows the Resource Header rows
   */
  public void setRows(int rows) {
    this.rows = rows;
  }

  /**
   * Gets the columns field of the Resource Header record.
   * 
   * @return the Resource Header columns.
   */
  public int getColumns() {
    return columns;
  }

  /**
   * Sets the columns field of the Resource Header record.
   * 
   * @param columns the Resource Header columns
   */
  public void setColumns(int columns) {
    this.columns = columns;
  }

  /**
   * Gets the page size field of the Resource Header record.
   * 
   * @return the Resource Header page size.
   */
  public int getPageSize() {
    return pageSize;
  }

  /**
   * Sets the page size field of the Resource Header record.
   * 
   * @param pageSize the Resource Header page size
   */
  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  /**
   * Gets the count field of the Resource Header record.
   * 
   * @return the Resource Header count.
   */
  public int getCount() {
    return count;
  }

  /**
   * Sets the count field of the Resource Header record.
   * 
   * @param count the Resource Header count
   */
  public void setCount(int count) {
    this.count = count;
  }

  /**
   * Gets the Resource Header name string.
   * 
   * @return The Resource Header name.
   */
  public String getName() {
    return name;
  }

  /**
   * Sets the Resource Header name string.
   * 
   * @param name The Resource Header name.
   */
  public void setName(String name) {
    this.name = name;
  }

  /**
   * Gets the Resource Header title string.
   * 
   * @return The Resource Header title.
   */
  public String getTitle() {
    return title;
  }

  /**
   * Sets the Resource Header title string.
   * 
   * @param title The Resource Header title.
   */
  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * Gets the Resource Header author string.
   * 
   * @return The Resource Header author.
   */
  public String getAuthor() {
    return author;
  }

  /**
   * Sets the Resource Header author string.
   * 
   * @param author The Resource Header author.
   */
  public void setAuthor(String author) {
    this.author = author;
  }

  /**
   * Gets the Resource Header description string.
   * 
   * @return The Resource Header description.
   */
  public String getDescription() {
    return description;
  }

  /**
   * Sets the Resource Header description string.
   * 
   * @param description The Resource Header description.
   */
  public void setDescription(String description) {
    this.description = description;
  }

  /**
   * Gets the Resource Header copyright string.
   * 
   * @return The Resource Header copyright.
   */
  public String getCopyright() {
    return copyright;
  }

  /**
   * Sets the Resource Header copyright string.
   * 
   * @param copyright The Resource Header copyright.
   */
  public void setCopyright(String copyright) {
    this.copyright = copyright;
  }

  /**
   * Calculate the size (in bytes) of this ResourceHeader record.
   * 
   * @return The length of the ResourceHeader.
   */
  @Override
  public int size() {

    length = 24;

    // Length of the Resource Header name.
    if (name != null) {
      length += name.length();
    }
    length++;

    // Length of the Resource Header title.
    if (title != null) {
      length += title.length();
    }
    length++;

    // Length of the Resource Header author.
    if (author != null) {
      length += author.length();
    }
    length++;

    // Length of the Resource Header description.
    if (description != null) {
      length += description.length();
    }
    length++;

    // Length of the Resource Header copyright.
    if (copyright != null) {
      length += copyright.length();
    }
    length++;

    return length;
  }

  /**
   * This is the standard writeTo method which is used to write this particular
   * record to the provided DataOutputStream.
   * 
   * @param out the DataOutputStream.
   * 
   * @throws IOException if one occurs during writing.
   */
  @Override
  public void writeTo(DataOutputStream out) throws IOException {

    // Calculate the length of this record.
    size();

    try {

      // Write the message header.
      out.writeInt(type);
      out.writeInt(length);
      out.writeInt(id);
      out.writeInt(size);
      out.writeInt(rows);
      out.writeInt(columns);
      out.writeInt(pageSize);
      out.writeInt(count);

      // Write the name if it is available.
      if (name != null) {
        out.writeBytes(name);
      }
    } catch (IOException ex) {
      throw ex;
    }
    out.writeByte(0);

    try {

      // Write the title if it is available.
      if (title != null) {
        out.writeBytes(title);
      }
    } catch (IOException ex) {
      throw ex;
    }
    out.writeByte(0);

    try {

      // Write the author if it is available.
      if (author != null) {
        out.writeBytes(author);
      }
    } catch (IOException ex) {
      throw ex;
    }
    out.writeByte(0);

    try {

      // Write the description if it is available.
      if (description != null) {
        out.writeBytes(description);
      }
    } catch (IOException ex) {
      throw ex;
    }
    out.writeByte(0);

    try {

      // Write the copyright if it is available.
      if (copyright != null) {
        out.writeBytes(copyright);
      }
    } catch (IOException ex) {
      throw ex;
    }
    out.writeByte(0);
  }

  /**
   * Returns a string (in pretty text format) representing this record.
   * 
   * @return A string representation of this record.
   */
  @Override
  public String toString() {

    StringBuffer buffer = new StringBuffer();

    buffer.append(strings[12]).append(super.toString()).append("\n");
    buffer.append(strings[11]).append(id);
    buffer.append(strings[7]).append(size);
    buffer.append(strings[3]).append(rows).append("\n");
    buffer.append(strings[5]).append(columns);
    buffer.append(strings[4]).append(pageSize);
    buffer.append(strings[9]).append(count).append("\n");
    buffer.append(strings[1]).append(name).append("\n");
    buffer.append(strings[6]).append(title).append("\n");
    buffer.append(strings[10]).append(author);
    buffer.append(strings[2]).append(description);
    buffer.append(strings[8]).append(copyright).append("\n");
    buffer.append(strings[0]);

    return buffer.toString();
  }
}
