/*
 * Holds the fields shared by the extended messages, five ints and nine strings, and turns them
 * into bytes. computeLength adds 4 bytes for each int, plus each string's char count and one zero
 * terminator per string. write sends the ints in field order and then each string followed by a
 * zero byte. ExtendedMessageFlags and ExtendedMessageLite write their own type and length header
 * before calling write here, and their read methods fill these protected fields in the same order.
 */
package com.zaltavia.tvncpro.message;

import java.io.DataOutputStream;
import java.io.IOException;

public abstract class ExtendedMessage extends RfbMessage {
  
  /**
   * Ints start at -1 and strings at null; write sends -1 as it is, and a null string writes no
   * bytes before its terminator, so null and an empty string produce the same bytes.
   */
  protected int code = -1;
  protected int flags = -1;
  protected int offset = -1;
  protected int size = -1;
  protected int index = -1;
  protected String name = null;
  protected String title = null;
  protected String author = null;
  protected String description = null;
  protected String path = null;
  protected String owner = null;
  protected String host = null;
  protected String version = null;
  protected String comment = null;
  
  public ExtendedMessage() {
    code = -1;
    flags = -1;
    offset = -1;
    size = -1;
    index = -1;
    name = null;
    title = null;
    author = null;
    description = null;
    path = null;
    owner = null;
    host = null;
    version = null;
    comment = null;
  }

  public int getCode() {
    return code;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public int getFlags() {
    return flags;
  }

  public void setFlags(int flags) {
    this.flags = flags;
  }

  public int getOffset() {
    return offset;
  }

  public void setOffset(int offset) {
    this.offset = offset;
  }

  public int getSize() {
    return size;
  }

  public void setSize(int size) {
    this.size = size;
  }

  public int getIndex() {
    return index;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getAuthor() {
    return author;
  }

  public void setAuthor(String author) {
    this.author = author;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public String getOwner() {
    return owner;
  }

  public void setOwner(String owner) {
    this.owner = owner;
  }

  public String getHost() {
    return host;
  }

  public void setHost(String host) {
    this.host = host;
  }

  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public String getComment() {
    return comment;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }
  
  // Five ints, then nine zero-terminated strings
  @Override
  public int computeLength() {
    // The base of 20 is five ints of 4 bytes each; every string then adds its char count and one
    // terminator byte, so name "ab" with all other strings null gives 20 + 2 + 9 = 31.
    length = 20;
    if (name != null) length += name.length();
    length += 1;
    if (title != null) length += title.length();
    length += 1;
    if (author != null) length += author.length();
    length += 1;
    if (description != null) length += description.length();
    length += 1;
    if (path != null) length += path.length();
    length += 1;
    if (owner != null) length += owner.length();
    length += 1;
    if (host != null) length += host.length();
    length += 1;
    if (version != null) length += version.length();
    length += 1;
    if (comment != null) length += comment.length();
    length += 1;
    return length;
  }
  
  @Override
  public void write(DataOutputStream out) throws IOException {
    try {
      // This method writes no length itself, but the call keeps the length field current; it
      // dispatches to the subclass override, so length ends up holding the subclass value.
      computeLength();
      out.writeInt(code);
      out.writeInt(flags);
      out.writeInt(offset);
      out.writeInt(size);
      out.writeInt(index);
      if (name != null) {
        // writeBytes sends only the low eight bits of each char, one byte per char, which matches
        // computeLength counting String.length() bytes.
        out.writeBytes(name);
      }
    } catch (IOException e) { throw e; }
    try {
      // The zero byte at the start of each block ends the string from the block before.
      out.writeByte(0x00);
      if (title != null) {
        out.writeBytes(title);
      }
    } catch (IOException e) { throw e; }
    try {
      out.writeByte(0x00);
      if (author != null) {
        out.writeBytes(author);
      }
    } catch (IOException e) { throw e; }
    try {
      out.writeByte(0x00);
      if (description != null) {
        out.writeBytes(description);
      }
    } catch (IOException e) { throw e; }
    try {
      out.writeByte(0x00);
      if (path != null) {
        out.writeBytes(path);
      }
    } catch (IOException e) { throw e; }
    try {
      out.writeByte(0x00);
      if (owner != null) {
        out.writeBytes(owner);
      }
    } catch (IOException e) { throw e; }
    try {
      out.writeByte(0x00);
      if (host != null) {
        out.writeBytes(host);
      }
    } catch (IOException e) { throw e; }
    try {
      out.writeByte(0x00);
      if (version != null) {
        out.writeBytes(version);
      }
    } catch (IOException e) { throw e; }
    try {
      out.writeByte(0x00);
      if (comment != null) {
        out.writeBytes(comment);
      }
    } catch (IOException e) { throw e; }  
    // This zero ends comment and is the ninth terminator, matching the nine single bytes added in
    // computeLength.
    out.writeByte(0x00);
  }

  @Override
  public String toString() {
    // Joins labels pieces around code, flags, name, title, author, description, path and owner;
    // offset, size, index, host, version and comment are left out, and a null string shows as the
    // text null.
    String value = "";
    value += labels[6];
    value += super.toString() + "\n";
    value += labels[9] + code;
    value += labels[8] + flags;
    value += labels[0] + name + "\n";
    value += labels[4] + title + "\n" + "\n";
    value += labels[7] + author;
    value += labels[2] + description;
    value += labels[1] + path + "\n";
    value += labels[5] + owner;
    value += labels[3];
    return value;
  }

  // Labels are stored XOR-encoded and decoded when the class loads
  private static final char[] LABEL_KEY = { 98, 101, 74, 86, 35 };

  /**
   * Built once while the class initialises, so toString does no decoding on each call.
   */
  private static final String[] labels = new String[] {
   decode(""), decode(""), decode(""), decode(""), decode(""),
   decode(""), decode(""), decode(""), decode(""), decode("") };

  /**
   * XORs each input char with LABEL_KEY[i % 5], cycling through the five key chars, and returns
   * the interned String.
   */
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      chars[i] ^= LABEL_KEY[i % 5];
    }
    return new String(chars).intern();
  }
}
