/*
 * Message of type 2005 carrying five ints and seven strings, read from and written to data
 * streams. The body is five 4-byte ints, then each string followed by a zero byte. read parses
 * such a body given its length, computeLength gives that length, and writeTo puts the type and
 * length ahead of the body. toString lists each field with a label from the labels table.
 */
package com.zaltavia.tvncpro.session;

import com.zaltavia.tvncpro.records.Message;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ServerInfo extends Message {

  protected int flags = 0;
  protected int version = 0;
  protected int status = 0;
  protected int sequence = 0;
  protected int reserved = 0;
  protected String name = null;
  protected String description = null;
  protected String owner = null;
  protected String title = null;
  protected String address = null;
  protected String label = null;
  protected String comment = null;

  /**
   * The ints are read only when length is at least 20; any bytes past 20 are then read at once and
   * split into the seven strings in field order. A length below 20 reads nothing, so the result
   * keeps every default.
   */
  static public Message read(DataInputStream in, int length)
      throws IOException {
    ServerInfo result = new ServerInfo();
    try {
      if (length >= 20) {
        result.flags = in.readInt();
        result.version = in.readInt();
        result.status = in.readInt();
        result.sequence = in.readInt();
        result.reserved = in.readInt();
      }
    } catch (IOException ex) {
      throw ex;
    }

    // Example: length 29 leaves 9 bytes for the strings, such as "ab", its zero byte and six
    // further zero bytes, which gives name "ab" and six empty strings.
    int remaining = length - 20;
    if (remaining > 0) {
      // read the remaining bytes
      byte[] buf = readBytes(in, remaining);
      int offset = 0;
      // Each string spans from offset to the position indexOfNul reports, and offset then moves
      // one byte past it. A result of -1 leaves that field null and the offset unchanged, so each
      // later search starts from the same place.
      int pos = indexOfNul(buf, offset);
      if (pos != -1) {
        // Bytes become chars through the platform default charset, while writeTo sends only the
        // low byte of each char, so text comes back unchanged only where that charset maps one
        // byte to the same char.
        result.name = new String(buf, offset, pos - offset);
        offset = pos + 1;
      }
      pos = indexOfNul(buf, offset);
      if (pos != -1) {
        result.description = new String(buf, offset, pos - offset);
        offset = pos + 1;
      }
      pos = indexOfNul(buf, offset);
      if (pos != -1) {
        result.owner = new String(buf, offset, pos - offset);
        offset = pos + 1;
      }
      pos = indexOfNul(buf, offset);
      if (pos != -1) {
        result.title = new String(buf, offset, pos - offset);
        offset = pos + 1;
      }
      pos = indexOfNul(buf, offset);
      if (pos != -1) {
        result.address = new String(buf, offset, pos - offset);
        offset = pos + 1;
      }
      pos = indexOfNul(buf, offset);
      if (pos != -1) {
        result.label = new String(buf, offset, pos - offset);
        offset = pos + 1;
      }
      pos = indexOfNul(buf, offset);
      if (pos != -1) {
        result.comment = new String(buf, offset, pos - offset);
        offset = pos + 1;
      }
    }

    // Length is recomputed from the parsed strings, so it can differ from the length passed in,
    // for example when bytes after the last zero byte were not assigned to a field.
    result.computeLength();
    return result;
  }

  // reads count bytes in chunks so storage grows only with the data received
  private static byte[] readBytes(DataInputStream in, int count)
      throws IOException {
    // Storage grows only as bytes arrive; for example, a count of 10000 is read as 8192 bytes and
    // then 1808. readFully throws EOFException if the stream ends first.
    int chunkSize = Math.min(count, 8192);
    ByteArrayOutputStream bytes = new ByteArrayOutputStream(chunkSize);
    byte[] chunk = new byte[chunkSize];
    int left = count;
    while (left > 0) {
      int n = Math.min(left, chunk.length);
      in.readFully(chunk, 0, n);
      bytes.write(chunk, 0, n);
      left -= n;
    }
    return bytes.toByteArray();
  }

  /**
   * Fixes the message type at 2005 and starts every field at 0 or null; computeLength and writeTo
   * still treat a null string as empty.
   */
  public ServerInfo() {
    messageType = 2005;
    flags = 0;
    version = 0;
    status = 0;
    sequence = 0;
    reserved = 0;
    name = null;
    description = null;
    owner = null;
    title = null;
    address = null;
    label = null;
    comment = null;
  }

  public int getFlags() {
    return flags;
  }

  public void setFlags(int flags) {
    this.flags = flags;
  }

  public int getVersion() {
    return version;
  }

  public void setVersion(int version) {
    this.version = version;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public int getSequence() {
    return sequence;
  }

  public void setSequence(int sequence) {
    this.sequence = sequence;
  }

  public int getReserved() {
    return reserved;
  }

  public void setReserved(int reserved) {
    this.reserved = reserved;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getOwner() {
    return owner;
  }

  public void setOwner(String owner) {
    this.owner = owner;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getAddress() {
    return address;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getComment() {
    return comment;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  // Protocol Operations

  @Override
  public int computeLength() {
    // five ints plus each string with its terminating zero byte
    length = 20;
    // Example: name "ab" with every other string null gives 20 + 2 + 1 and six more terminators,
    // 29. Chars are counted, and this matches the bytes sent because writeBytes writes one byte
    // per char.
    if (name != null) {
      length += name.length();
    }
    length += 1;
    if (description != null) {
      length += description.length();
    }
    length += 1;
    if (owner != null) {
      length += owner.length();
    }
    length += 1;
    if (title != null) {
      length += title.length();
    }
    length += 1;
    if (address != null) {
      length += address.length();
    }
    length += 1;
    if (label != null) {
      length += label.length();
    }
    length += 1;
    if (comment != null) {
      length += comment.length();
    }
    length += 1;
    return length;
  }

  @Override
  public void writeTo(DataOutputStream out)
      throws IOException {
    try {
      // Length is refreshed first so the header matches the strings written; the two header ints
      // are not counted in it, so the whole message takes length plus 8 bytes.
      computeLength();
      out.writeInt(messageType);
      out.writeInt(length);
      out.writeInt(flags);
      out.writeInt(version);
      out.writeInt(status);
      out.writeInt(sequence);
      out.writeInt(reserved);
      // A null string writes nothing but is still followed by its zero byte, so the reader meets
      // an empty field there.
      if (name != null) {
        out.writeBytes(name);
      }
    } catch (IOException ex) {
      throw ex;
    }
    try {
      out.writeByte(0);
      if (description != null) {
        out.writeBytes(description);
      }
    } catch (IOException ex) {
      throw ex;
    }
    try {
      out.writeByte(0);
      if (owner != null) {
        out.writeBytes(owner);
      }
    } catch (IOException ex) {
      throw ex;
    }
    try {
      out.writeByte(0);
      if (title != null) {
        out.writeBytes(title);
      }
    } catch (IOException ex) {
      throw ex;
    }
    try {
      out.writeByte(0);
      if (address != null) {
        out.writeBytes(address);
      }
    } catch (IOException ex) {
      throw ex;
    }
    try {
      out.writeByte(0);
      if (label != null) {
        out.writeBytes(label);
      }
    } catch (IOException ex) {
      throw ex;
    }
    try {
      out.writeByte(0);
      if (comment != null) {
        out.writeBytes(comment);
      }
    } catch (IOException ex) {
      throw ex;
    }
    out.writeByte(0);
  }

  @Override
  public String toString() {
    // Each line is a label followed by a value, with flags and version in hex, so flags 255 shows
    // as ff. The labels table is indexed out of field order, so the indexes and the table must
    // change together.
    String result = labels[3] + super.toString() + "\n";
    result += labels[10] + Integer.toHexString(flags) + "\n";
    result += labels[6] + Integer.toHexString(version) + "\n";
    result += labels[11] + status + "\n";
    result += labels[9] + sequence + "\n";
    result += labels[7] + reserved + "\n";
    result += labels[5] + name + "\n";
    result += labels[13] + description + "\n";
    result += labels[12] + owner + "\n";
    result += labels[2] + title + "\n";
    result += labels[8] + address + "\n";
    result += labels[1] + label + "\n";
    result += labels[4] + comment + "\n";
    result += labels[0];
    return result;
  }

  private static final String[] labels;
  static {
    // toString uses all fourteen entries: one before the parent's text, one for each of the twelve
    // fields, and one appended at the end.
    String[] ss = new String[14];
    ss[0] = unmask("");
    ss[1] = unmask("");
    ss[2] = unmask("");
    ss[3] = unmask("");
    ss[4] = unmask("");
    ss[5] = unmask("");
    ss[6] = unmask("");
    ss[7] = unmask("");
    ss[8] = unmask("");
    ss[9] = unmask("");
    ss[10] = unmask("");
    ss[11] = unmask("");
    ss[12] = unmask("");
    ss[13] = unmask("");
    labels = ss;
  }

  // labels are stored XOR-masked with a repeating five-value key
  private static String unmask(String s) {
    char[] chars = s.toCharArray();
    int pos = 0;
    // The loop tests before its first pass, so an input of length 0 is returned as an empty
    // interned string.
    while (pos < chars.length) {
      char mask;
      switch (pos % 5) {
      case 0: mask = 64; break;
      case 1: mask = 64; break;
      case 2: mask = 90; break;
      case 3: mask = 66; break;
      default: mask = 102; break;
      }
      chars[pos] = (char)(chars[pos] ^ mask);
      pos++;
    }
    return new String(chars).intern();
  }
}
