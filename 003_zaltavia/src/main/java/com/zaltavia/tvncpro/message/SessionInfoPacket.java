package com.zaltavia.tvncpro.message;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class SessionInfoPacket extends RfbMessage {

  protected int mode = 0;

  protected int limit = 31800;

  protected int depth = 5;

  protected int level = 0;

  protected int count = 0;

  protected int flags = 0;

  protected String name = null;

  protected String title = null;

  protected String path = null;

  protected String host = null;

  protected String owner = null;

  protected String tag = null;

  protected String note = null;

  /* * * * FACTORY METHOD * * * */

  public static RfbMessage read(DataInputStream is, int bufLength)
      throws IOException {
    SessionInfoPacket obj = new SessionInfoPacket();
    obj.mode = is.readInt();
    obj.limit = is.readInt();
    obj.depth = is.readInt();
    obj.level = is.readInt();
    obj.count = is.readInt();
    obj.flags = is.readInt();

    int remainder = bufLength - 24;

    if (remainder <= 0) {
      obj.computeLength();
      return obj;
    }

    byte buffer[] = readBytes(is, remainder);
    int bufferPosition = 0;
    int mark;

    if ((mark = indexOfZero(buffer, bufferPosition)) != -1) {
      obj.name = new String(buffer, bufferPosition, mark - bufferPosition, StandardCharsets.ISO_8859_1);
      bufferPosition = mark + 1;
    }

    if ((mark = indexOfZero(buffer, bufferPosition)) != -1) {
      obj.title = new String(buffer, bufferPosition, mark - bufferPosition, StandardCharsets.ISO_8859_1);
      bufferPosition = mark + 1;
    }
    if ((mark = indexOfZero(buffer, bufferPosition)) != -1) {
      obj.path = new String(buffer, bufferPosition, mark - bufferPosition, StandardCharsets.ISO_8859_1);
      bufferPosition = mark + 1;
    }
    if ((mark = indexOfZero(buffer, bufferPosition)) != -1) {
      obj.host = new String(buffer, bufferPosition, mark - bufferPosition, StandardCharsets.ISO_8859_1);
      bufferPosition = mark + 1;
    }
    if ((mark = indexOfZero(buffer, bufferPosition)) != -1) {
      obj.owner = new String(buffer, bufferPosition, mark - bufferPosition, StandardCharsets.ISO_8859_1);
      bufferPosition = mark + 1;
    }

    if ((mark = indexOfZero(buffer, bufferPosition)) != -1) {
      obj.tag = new String(buffer, bufferPosition, mark - bufferPosition, StandardCharsets.ISO_8859_1);
      bufferPosition = mark + 1;
    }
    if ((mark = indexOfZero(buffer, bufferPosition)) != -1) {
      obj.note = new String(buffer, bufferPosition, mark - bufferPosition, StandardCharsets.ISO_8859_1);
      bufferPosition = mark + 1;
    }
    obj.computeLength();
    return obj;
  } /* read(DataInputStream, int) */

  private static byte[] readBytes(DataInputStream is, int count)
      throws IOException {
    byte[] chunk = new byte[Math.min(count, 8192)];
    ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
    int left = count;
    while (left > 0) {
      int n = is.read(chunk, 0, Math.min(left, chunk.length));
      if (n < 0) throw new EOFException();
      out.write(chunk, 0, n);
      left -= n;
    }
    return out.toByteArray();
  } /* readBytes(DataInputStream, int) */

  /* * * * CONSTRUCTOR * * * */

  public SessionInfoPacket() {

    type = 97;

  } /* default Constructor() */

  /* * * * GETTERS * * * */

  public int getMode() {

    return (mode);

  } /* getMode() */

  public void setMode(int mode) {
    this.mode = mode;

  } /* setMode(int) */

  public int getLimit() {

    return (limit);

  } /* getLimit() */

  public void setLimit(int limit) {
    this.limit = limit;

  } /* setLimit(int) */

  public int getDepth() {

    return (depth);

  } /* getDepth() */

  public void setDepth(int depth) {
    this.depth = depth;

  } /* setDepth(int) */

  public int getLevel() {

    return (level);

  } /* getLevel() */

  public void setLevel(int level) {
    this.level = level;

  } /* setLevel(int) */

  public int getCount() {

    return (count);

  } /* getCount() */

  public void setCount(int count) {
    this.count = count;

  } /* setCount(int) */

  public int getFlags() {

    return (flags);

  } /* getFlags() */

  public void setFlags(int flags) {
    this.flags = flags;

  } /* setFlags(int) */

  public String getName() {

    return (name);

  } /* getName() */

  public void setName(String name) {
    this.name = name;

  } /* setName(String) */

  public String getTitle() {

    return (title);

  } /* getTitle() */

  public void setTitle(String title) {
    this.title = title;

  } /* setTitle(String) */

  public String getPath() {

    return (path);

  } /* getPath() */

  public void setPath(String path) {
    this.path = path;

  } /* setPath(String) */

  public String getHost() {

    return (host);

  } /* getHost() */

  public void setHost(String host) {
    this.host = host;

  } /* setHost(String) */

  public String getOwner() {

    return (owner);

  } /* getOwner() */

  public void setOwner(String owner) {
    this.owner = owner;

  } /* setOwner(String) */

  public String getTag() {

    return (tag);

  } /* getTag() */

  public void setTag(String tag) {
    this.tag = tag;

  } /* setTag(String) */

  public String getNote() {

    return (note);

  } /* getNote() */

  public void setNote(String note) {
    this.note = note;

  } /* setNote(String) */

  /* * * * COMPUTE-LENGTH * * * */

  @Override
  public int computeLength() {

    length = 24;
    if (name != null) length += name.length();

    length++;
    if (title != null) length += title.length();
    length++;
    if (path != null) length += path.length();
    length++;
    if (host != null) length += host.length();
    length++;
    if (owner != null) length += owner.length();

    length++;
    if (tag != null) length += tag.length();
    length++;
    if (note != null) length += note.length();
    length++;
    return length;
  } /* computeLength() */

  /* * * * WRITE * * * */

  @Override
  public void write(DataOutputStream os) throws IOException {

    try {
      computeLength();
      os.writeInt(type);
      os.writeInt(length);
      os.writeInt(mode);
      os.writeInt(limit);
      os.writeInt(depth);
      os.writeInt(level);
      os.writeInt(count);
      os.writeInt(flags);

      if (name != null) os.writeBytes(name);
    }
    catch (IOException ioe) {
      throw ioe;
    }

    // the strings are written as ascii text, separated by null-byte delimiters
    //
    try {
      os.writeByte(0);
      if (title != null) os.writeBytes(title);
    }
    catch (IOException ioe) {
      throw ioe;
    }

    try {
      os.writeByte(0);
      if (path != null) os.writeBytes(path);
    }
    catch (IOException ioe) {
      throw ioe;
    }

    try {
      os.writeByte(0);
      if (host != null) os.writeBytes(host);
    }
    catch (IOException ioe) {
      throw ioe;
    }

    try {
      os.writeByte(0);
      if (owner != null) os.writeBytes(owner);
    }
    catch (IOException ioe) {
      throw ioe;
    }

    try {
      os.writeByte(0);
      if (tag != null) os.writeBytes(tag);
    }
    catch (IOException ioe) {
      throw ioe;
    }

    try {
      os.writeByte(0);
      if (note != null) os.writeBytes(note);
    }
    catch (IOException ioe) {
      throw ioe;
    }
    os.writeByte(0);
  } /* write(DataOutputStream) */

  /* * * * TO-STRING * * * */

  // labels are stored xor-masked and unmasked when the class loads
  private static final String[] LABELS = {
      decode(""), decode(""), decode(""),
      decode(""), decode(""), decode(""),
      decode(""), decode(""), decode(""),
      decode(""), decode(""), decode(""),
      decode(""), decode(""), decode("")
  };

  private static String decode(String text) {
    char[] chars = text.toCharArray();
    for (int index = 0; index < chars.length; index++) {
      int mask;
      switch (index % 5) {
        case 0:
          mask = 118;
          break;
        case 1:
          mask = 111;
          break;
        case 2:
          mask = 41;
          break;
        case 3:
          mask = 50;
          break;
        default:
          mask = 71;
          break;
      }
      chars[index] = (char) (chars[index] ^ mask);
    }
    return new String(chars).intern();
  } /* decode(String) */

  @Override
  public String toString() {

    String outstr = LABELS[13] + super.toString() + "\n";
    outstr += LABELS[8] + mode;
    outstr += LABELS[1] + limit;
    outstr += LABELS[9] + depth + "\n";
    outstr += LABELS[10] + Integer.toHexString(level);
    outstr += LABELS[5] + count;
    outstr += LABELS[14] + flags + "\n";
    outstr += LABELS[0] + name;
    outstr += LABELS[6] + title + "\n";
    outstr += LABELS[3] + path;
    outstr += LABELS[2] + host + "\n";
    outstr += LABELS[12] + owner;
    outstr += LABELS[7] + tag;
    outstr += LABELS[11] + note;
    outstr += LABELS[4];
    return outstr;
  } /* toString() */

} /* class SessionInfoPacket */
