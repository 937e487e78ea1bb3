/*
 * Reads, sizes and writes a type 0x61 message whose body is six 32-bit integers followed by seven
 * zero-terminated strings. readFrom is reached from Message.readMessage after the type and length
 * header has been read. It reads the integers, then takes the remaining length - 24 bytes and
 * splits them at zero bytes into the string fields in a fixed order. size recomputes the body
 * length from the current fields and stores it in the inherited length field; writeTo calls it
 * first, so the length it writes matches the bytes that follow. toString dumps every field using
 * labels from a string table built when the class loads.
 */
package com.zaltavia.tvncpro.records;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/// Message of type 0x61: six integers followed by seven strings, each
/// terminated by a zero byte. No string's length is given.
public class ConfigMessage extends Message {

  /**
   * length is the body length that follows the type and length header, and its first 24 bytes are
   * the integers. A string whose terminator is not found keeps its null default. Each search
   * restarts at the same offset, so once one terminator is missing every later string stays null
   * as well.
   */
  public static Message readFrom(DataInputStream in, int length)
    throws IOException {

    ConfigMessage record = new ConfigMessage();

    record.flags = in.readInt();
    record.port = in.readInt();
    record.quality = in.readInt();
    record.compression = in.readInt();
    record.encoding = in.readInt();
    record.depth = in.readInt();

    // When length is 24 or less there are no string bytes and all seven strings stay null. For
    // example, length 30 leaves 6 bytes, a b 0 c 0 0: title becomes "ab" (offset 3), user "c"
    // (offset 5) and host "" (offset 6). indexOfZero then gets a start equal to the array length
    // and returns -1, so path, version, extra and label stay null.
    int stringsLength = length - 6 * 4;
    if (stringsLength > 0) {
      // readBytes consumes exactly stringsLength bytes, which leaves the stream at the end of this
      // message's body for the next readMessage call.
      byte[] data = readBytes(in, stringsLength);

      int offset = 0;
      int index = indexOfZero(data, offset);
      if (index != -1) {
        // ISO-8859-1 maps each byte to the char with the same value. This matches writeTo, which
        // writes only the low byte of each char, so strings made of chars up to 0xFF come back
        // unchanged.
        record.title = new String(data, offset, index - offset, StandardCharsets.ISO_8859_1);
        // Skipping past the terminator makes the next search begin at the first byte of the
        // following string.
        offset = index + 1;
      }

      index = indexOfZero(data, offset);
      if (index != -1) {
        record.user = new String(data, offset, index - offset, StandardCharsets.ISO_8859_1);
        offset = index + 1;
      }

      index = indexOfZero(data, offset);
      if (index != -1) {
        record.host = new String(data, offset, index - offset, StandardCharsets.ISO_8859_1);
        offset = index + 1;
      }

      index = indexOfZero(data, offset);
      if (index != -1) {
        record.path = new String(data, offset, index - offset, StandardCharsets.ISO_8859_1);
        offset = index + 1;
      }

      index = indexOfZero(data, offset);
      if (index != -1) {
        record.version = new String(data, offset, index - offset, StandardCharsets.ISO_8859_1);
        offset = index + 1;
      }

      index = indexOfZero(data, offset);
      if (index != -1) {
        record.extra = new String(data, offset, index - offset, StandardCharsets.ISO_8859_1);
        offset = index + 1;
      }

      index = indexOfZero(data, offset);
      if (index != -1) {
        // The offset is not advanced after label, so any bytes after its terminator are read but
        // ignored.
        record.label = new String(data, offset, index - offset, StandardCharsets.ISO_8859_1);
      }
    }

    // The stored length is recomputed from the parsed fields rather than kept from the header. It
    // can differ from the header value when strings were missing or when extra bytes followed the
    // last terminator.
    record.length = record.size();
    return record;
  }

  /// Reads exactly count bytes, growing the buffer only as data arrives.
  private static byte[] readBytes(DataInputStream in, int count)
    throws IOException {
    // Capping the chunk at 8192 bytes means a large declared count does not allocate its whole
    // buffer up front. Memory grows only with the bytes that actually arrive.
    int chunkSize = Math.min(count, 8192);
    ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
    byte[] chunk = new byte[chunkSize];
    int remaining = count;
    while (remaining > 0) {
      // read may return fewer bytes than requested, so the loop repeats until remaining reaches
      // zero. Each call asks for at most what is still missing, so no byte of the next message is
      // consumed.
      int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
      // A result of -1 means the stream ended before count bytes arrived. This is reported as
      // EOFException instead of returning a short array.
      if (n < 0) {
        throw new EOFException();
      }
      out.write(chunk, 0, n);
      remaining -= n;
    }
    return out.toByteArray();
  }


  public ConfigMessage() {
    // The type is fixed at construction, so writeTo and getType report 0x61 for both built and
    // parsed messages.
    type = 0x61;
  }

  /**
   * These are the defaults for a message built with the constructor. readFrom overwrites all six
   * integers, but a string keeps its default whenever its terminator is absent.
   */
  protected int flags = 0;
  protected int port = 31800;
  protected int quality = 5;
  protected int compression = 0;
  protected int encoding = 0;
  protected int depth = 0;
  /**
   * A null string counts as zero characters in size and is written as a lone terminator, so on the
   * wire it is the same as an empty string.
   */
  protected String title = null;
  protected String user = null;
  protected String host = null;
  protected String path = null;
  protected String version = null;
  protected String extra = null;
  protected String label = null;

  public int getFlags() {
    return flags;
  }

  public void setFlags(int flags) {
    this.flags = flags;
  }

  public int getPort() {
    return port;
  }

  public void setPort(int port) {
    this.port = port;
  }

  public int getQuality() {
    return quality;
  }

  public void setQuality(int quality) {
    this.quality = quality;
  }

  public int getCompression() {
    return compression;
  }

  public void setCompression(int compression) {
    this.compression = compression;
  }

  public int getEncoding() {
    return encoding;
  }

  public void setEncoding(int encoding) {
    this.encoding = encoding;
  }

  public int getDepth() {
    return depth;
  }

  public void setDepth(int depth) {
    this.depth = depth;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getUser() {
    return user;
  }

  public void setUser(String user) {
    this.user = user;
  }

  public String getHost() {
    return host;
  }

  public void setHost(String host) {
    this.host = host;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public String getExtra() {
    return extra;
  }

  public void setExtra(String extra) {
    this.extra = extra;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  @Override
  public int size() {
    // The base of 24 bytes covers the six integers only; the 8-byte type and length header is left
    // out, matching the length that readFrom receives. Each string then adds its char count plus
    // one terminator. For example, title "ab" with the other six strings null gives 24 + 3 + 6 =
    // 33.
    length = 24;

    if (title != null) {
      length += title.length();
    }
    length += 1;

    if (user != null) {
      length += user.length();
    }
    length += 1;

    if (host != null) {
      length += host.length();
    }
    length += 1;

    if (path != null) {
      length += path.length();
    }
    length += 1;

    if (version != null) {
      length += version.length();
    }
    length += 1;

    if (extra != null) {
      length += extra.length();
    }
    length += 1;

    if (label != null) {
      length += label.length();
    }
    length += 1;

    return length;
  }

  @Override
  public void writeTo(DataOutputStream out) throws IOException {
    try {
      // size is called for its side effect of refreshing length from the current fields, so the
      // header written next agrees with the body.
      size();

      // The header is the type and body length as big-endian ints, the same layout
      // Message.readMessage reads before dispatching.
      out.writeInt(type);
      out.writeInt(length);

      out.writeInt(flags);
      out.writeInt(port);
      out.writeInt(quality);
      out.writeInt(compression);
      out.writeInt(encoding);
      out.writeInt(depth);

      if (title != null) {
        // writeBytes writes one byte per char, so the bytes written equal title.length(), the
        // amount size counted.
        out.writeBytes(title);
      }
      // The terminator is written even when the string is null, so readFrom always finds seven
      // fields in order.
      out.writeByte(0);

      if (user != null) {
        out.writeBytes(user);
      }
      out.writeByte(0);

      if (host != null) {
        out.writeBytes(host);
      }
      out.writeByte(0);

      if (path != null) {
        out.writeBytes(path);
      }
      out.writeByte(0);

      if (version != null) {
        out.writeBytes(version);
      }
      out.writeByte(0);

      if (extra != null) {
        out.writeBytes(extra);
      }
      out.writeByte(0);

      if (label != null) {
        out.writeBytes(label);
      }
      out.writeByte(0);
    } catch (IOException e) {
      throw e;
    }
  }

  /**
   * This is the label table used only by toString; its contents are filled by the static block
   * below.
   */
  private static final String[] strings;

  // Decodes the class's string table once at load time.
  static {
    // Fifteen slots are filled in sequence. Each pass XORs the characters of the current text with
    // a key that repeats every five positions and interns the result. The switch on currentCase
    // then stores it at slot and moves slot and the case forward, so the next pass fills the next
    // slot.
    String[] decoded = new String[15];
    String[] target = decoded;
    int slot = 0;
    String encoded = "";
    int nextCase = -1;
    decode:
    while (true) {
      int currentCase = nextCase;
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int pos = 0;
      int end = length;
      char[] buffer = chars;
      int done;
      if (length <= 1) {
        done = 0;
      } else {
        done = 1;
      }
      while (true) {
        if (done == 0) {
          char[] work = buffer;
          int index = pos;
          while (true) {
            char ch = work[index];
            int key;
            switch (pos % 5) {
              case 0:
                key = 69;
                break;
              case 1:
                key = 112;
                break;
              case 2:
                key = 37;
                break;
              case 3:
                key = 84;
                break;
              default:
                key = 11;
                break;
            }
            work[index] = (char) (ch ^ key);
            pos++;
            if (end != 0) {
              break;
            }
            work = buffer;
            index = end;
          }
          done = 1;
          continue;
        }
        if (end <= pos) {
          String value = new String(buffer).intern();
          // The first pass runs with currentCase -1 and takes the default branch, which fills slot
          // 0. Cases 0 to 12 then fill slots 1 to 13.
          switch (currentCase) {
            case 0:
              target[slot] = value;
              target = decoded;
              slot = 2;
              encoded = "";
              nextCase = 1;
              continue decode;
            case 1:
              target[slot] = value;
              target = decoded;
              slot = 3;
              encoded = "";
              nextCase = 2;
              continue decode;
            case 2:
              target[slot] = value;
              target = decoded;
              slot = 4;
              encoded = "";
              nextCase = 3;
              continue decode;
            case 3:
              target[slot] = value;
              target = decoded;
              slot = 5;
              encoded = "";
              nextCase = 4;
              continue decode;
            case 4:
              target[slot] = value;
              target = decoded;
              slot = 6;
              encoded = "";
              nextCase = 5;
              continue decode;
            case 5:
              target[slot] = value;
              target = decoded;
              slot = 7;
              encoded = "";
              nextCase = 6;
              continue decode;
            case 6:
              target[slot] = value;
              target = decoded;
              slot = 8;
              encoded = "";
              nextCase = 7;
              continue decode;
            case 7:
              target[slot] = value;
              target = decoded;
              slot = 9;
              encoded = "";
              nextCase = 8;
              continue decode;
            case 8:
              target[slot] = value;
              target = decoded;
              slot = 10;
              encoded = "";
              nextCase = 9;
              continue decode;
            case 9:
              target[slot] = value;
              target = decoded;
              slot = 11;
              encoded = "";
              nextCase = 10;
              continue decode;
            case 10:
              target[slot] = value;
              target = decoded;
              slot = 12;
              encoded = "";
              nextCase = 11;
              continue decode;
            case 11:
              target[slot] = value;
              target = decoded;
              slot = 13;
              encoded = "";
              nextCase = 12;
              continue decode;
            case 12:
              target[slot] = value;
              target = decoded;
              slot = 14;
              encoded = "";
              nextCase = 13;
              continue decode;
            // The final case fills slot 14 and is the only branch that assigns strings and leaves
            // the loop, so the table is published only once every slot is set.
            case 13:
              target[slot] = value;
              strings = decoded;
              break decode;
            default:
              target[slot] = value;
              target = decoded;
              slot = 1;
              encoded = "";
              nextCase = 0;
              continue decode;
          }
        }
        done = 0;
      }
    }
  }

  @Override
  public String toString() {
    // The base summary of type and size comes first, followed by the fields on four lines. A null
    // string field appears as the text null, because StringBuilder.append prints a null String
    // that way.
    String string = super.toString();

    StringBuilder buf = new StringBuilder();

    buf.append(strings[12]);
    buf.append(string).append("\n");
    buf.append(strings[14]).append(flags);
    buf.append(strings[3]).append(port);
    buf.append(strings[13]).append(quality).append("\n");
    // Compression is the only field shown in hexadecimal; the other integers are shown in decimal.
    buf.append(strings[5]).append(Integer.toHexString(compression));
    buf.append(strings[2]).append(encoding);
    buf.append(strings[6]).append(depth).append("\n");
    buf.append(strings[10]).append(title);
    buf.append(strings[4]).append(user).append("\n");
    buf.append(strings[9]).append(host);
    buf.append(strings[7]).append(path).append("\n");
    buf.append(strings[8]).append(version);
    buf.append(strings[0]).append(extra);
    buf.append(strings[1]).append(label);
    buf.append(strings[11]);

    return buf.toString();
  }
}
