/*
 * Defines the common frame for messages: a 32-bit type, a 32-bit body length, then a type-specific
 * body. readMessage reads the header, rejects a negative length, and dispatches on the type to the
 * matching subclass's static reader, passing the body length. Types with no listed case go to
 * GenericRecord. fromPacket runs a received datagram's buffer through readMessage, and toPacket
 * serialises a message through its subclass's writeTo into a new datagram. Subclasses provide size
 * and writeTo and keep the protected type and length fields current.
 */
package com.zaltavia.tvncpro.records;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;

/// Every message starts with a "type" integer describing the meaning of the
/// following data, whose length is then given by another integer. The meaning
/// of the data is message-specific.
///
/// All messages offer some common functionality, like conversion to a UDP
/// datagram, or conversion from one. This abstract class implements that
/// functionality.
public abstract class Message implements ClientListener {

  /// Read bytes in the byte array data until a zero byte is hit.
  /// Return the zero byte's index, or -1 if the array is exhausted, is null,
  /// or start lies outside it.
  public static int indexOfZero(byte[] data, int start) {

    // A null array, a negative start, or a start at or past the end returns -1 without scanning.
    // Callers can therefore pass the offset just past the last terminator without an index error.
    // For example, data {'a', 0} with start 2 returns -1, and with start 0 it returns 1.
    if( data == null || (start < 0 || start >= data.length )) {
      return -1;
    } else for (int i = start; i < data.length; i++) {
      if (data[i] == 0) {
        return i;
      }
    }

    return -1;
  }

  /// Reads a message: its type and length, then the type-specific data.
  /// Unknown types are read as a generic record.
  public static Message readMessage(DataInputStream in) throws IOException {
    Message message = null;

    // Both header ints are big-endian, since DataInputStream.readInt reads them that way. If the
    // stream ends inside the header, readInt throws EOFException.
    int type = in.readInt();
    int length = in.readInt();
    // A negative length is rejected before dispatch, so no reader ever sees it. The failure is
    // reported as IllegalArgumentException rather than IOException, after the message is printed
    // to standard output.
    if (length < 0) {
      String string = strings[1];
      System.out.println(string);
      throw new IllegalArgumentException(string);
    }

    // Each reader receives only the body length, because the type has already been consumed here.
    // The readers are expected to read the body themselves from the same stream.
    switch (type) {
      case 0x01:
        message = EncodingSet.readFrom(in, length);
        break;
      case 0x02:
        message = CatalogEntry.readFrom(in, length);
        break;
      case 0x03:
        message = CountPacket.readFrom(in, length);
        break;
      case 0x04:
        message = ClientReply.readFrom(in, length);
        break;
      case 0x05:
        message = ResourceHeader.read(in, length);
        break;
      case 0x0c:
        message = Record12.readFrom(in, length);
        break;
      case 0x0d:
        message = FileEntry.read6(in, length);
        break;
      case 0x0e:
        message = AlternateResourceHeader.read6(in, length);
        break;
      case 0x0f:
        message = ExtendedResourceHeader.read6(in, length);
        break;
      case 0x10:
        message = EmptyRecord.read(in, length);
        break;
      case 0x11:
        message = downIconCache.readFrom(in, length);
        break;
      case 0x12:
        message = Record18.readFrom(in, length);
        break;
      case 0x13:
        message = IntRecord.read(in, length);
        break;
      case 0x14:
        message = EntryRecord20.read3(in, length);
        break;
      case 0x15:
        message = EntryRecord21.read5(in, length);
        break;
      case 0x16:
        message = EntryRecord22.read4(in, length);
        break;
      case 0x17:
        message = Record23.readFrom(in, length);
        break;
      case 0x18:
        message = EntryRecord24.read2(in, length);
        break;
      case 0x19:
        message = Record25.readFrom(in, length);
        break;
      case 0x1a:
        message = Record26.readFrom(in, length);
        break;
      case 0x1b:
        message = Record27.readFrom(in, length);
        break;
      case 0x1c:
        message = FrameInfo.readFrom(in, length);
        break;
      case 0x1f:
        message = Record31.readFrom(in, length);
        break;
      case 0x20:
        message = Record32.readFrom(in, length);
        break;
      case 0x21:
        message = Record33.readFrom(in, length);
        break;
      case 0x22:
        message = Record34.readFrom(in, length);
        break;
      case 0x23:
        message = Record35.readFrom(in, length);
        break;
      case 0x24:
        message = Record36.readFrom(in, length);
        break;
      case 0x25:
        message = Record37.readFrom(in, length);
        break;
      case 0x26:
        message = Record38.readFrom(in, length);
        break;
      case 0x27:
        message = Record39.readFrom(in, length);
        break;
      case 0x2a:
        message = RegionRecord.read(in, length);
        break;
      case 0x2b:
        message = ServerParams.readFrom(in, length);
        break;
      case 0x2c:
        message = GridRecord.read(in, length);
        break;
      case 0x2d:
        message = Record45.readFrom(in, length);
        break;
      case 0x2e:
        message = leftIconCache.readFrom(in, length);
        break;
      case 0x2f:
        message = FlaggedPacket.readFrom(in, length);
        break;
      case 0x30:
        message = Record48.readFrom(in, length);
        break;
      case 0x31:
        message = Record49.readFrom(in, length);
        break;
      case 0x32:
        message = Record50.readFrom(in, length);
        break;
      case 0x33:
        message = Record51.readFrom(in, length);
        break;
      case 0x34:
        message = Record52.readFrom(in, length);
        break;
      case 0x35:
        message = TypedPacket.readFrom(in, length);
        break;
      case 0x36:
        message = Record54.readFrom(in, length);
        break;
      case 0x37:
        message = Record55.readFrom(in, length);
        break;
      case 0x38:
        message = Record56.readFrom(in, length);
        break;
      case 0x39:
        message = Record57.readFrom(in, length);
        break;
      case 0x3a:
        message = Record58.readFrom(in, length);
        break;
      case 0x3b:
        message = ControlFlags.readFrom(in, length);
        break;
      case 0x3c:
        message = Record60.readFrom(in, length);
        break;
      case 0x3d:
        message = Record61.readFrom(in, length);
        break;
      case 0x3e:
        message = Record62.readFrom(in, length);
        break;
      case 0x3f:
        message = Record63.readFrom(in, length);
        break;
      case 0x40:
        message = com.zaltavia.tvncpro.jobs.ServerProfile.read(in, length);
        break;
      case 0x41:
        message = com.zaltavia.tvncpro.protocol.jobs.ConnectionProfile.read(in, length);
        break;
      case 0x46:
        message = Record70.readFrom(in, length);
        break;
      case 0x47:
        message = Record71.readFrom(in, length);
        break;
      case 0x48:
        message = Record72.readFrom(in, length);
        break;
      case 0x49:
        message = Record73.readFrom(in, length);
        break;
      case 0x4a:
        message = Record74.readFrom(in, length);
        break;
      case 0x4b:
        message = Record75.readFrom(in, length);
        break;
      case 0x4c:
        message = Record76.readFrom(in, length);
        break;
      case 0x4d:
        message = Record77.readFrom(in, length);
        break;
      case 0x4e:
        message = FrameRequest.readFrom(in, length);
        break;
      case 0x4f:
        message = PositionedRecord.read(in, length);
        break;
      case 0x50:
        message = Header.readFrom(in, length);
        break;
      case 0x51:
        message = Record81.readFrom(in, length);
        break;
      case 0x52:
        message = SmallRecordB.read(in, length);
        break;
      case 0x53:
        message = Record83.readFrom(in, length);
        break;
      case 0x54:
        message = SmallRecordA.read(in, length);
        break;
      case 0x61:
        message = ConfigMessage.readFrom(in, length);
        break;
      case 0x66:
        message = searchIconCache.readFrom(in, length);
        break;
      case 0x7d1:
        message = com.zaltavia.tvncpro.profile.ProfileRecord.read(in, length);
        break;
      case 0x7d2:
        message = com.zaltavia.tvncpro.profile.SessionInfo.readFrom(in, length);
        break;
      case 0x7d3:
        message = com.zaltavia.tvncpro.protocol.profile.ExtendedRecord.readFrom(in, length);
        break;
      case 0x7d4:
        message = com.zaltavia.tvncpro.protocol.profile.ConnectionProfile.read(in, length);
        break;
      case 0x7d5:
        message = com.zaltavia.tvncpro.protocol.profile.Record2005.readFrom(in, length);
        break;
      case 0x7d6:
        message = com.zaltavia.tvncpro.profile.BasicRecord.readFrom(in, length);
        break;
      case 0x7d7:
        message = com.zaltavia.tvncpro.profile.RecordHeader.read(in, length);
        break;
      default:
        // GenericRecord is the only reader also given the type, since this branch handles every
        // value without its own case.
        message = GenericRecord.readFrom(in, type, length);
        break;
    }

    return message;
  }

  /// Converts a DatagramPacket holding a received UDP packet to a Message.
  ///
  /// @throws IOException If p is null.
  public static Message fromPacket(DatagramPacket p) throws IOException {
    if (p == null) {
      // A null packet is reported as IOException, the same exception type that read failures
      // produce.
      throw new IOException(strings[0]);
    }

    // The stream starts at index 0 of the packet's backing buffer. If that buffer holds fewer
    // bytes than the header and body need, the reads throw EOFException.
    ByteArrayInputStream in = new ByteArrayInputStream(p.getData());
    return Message.readMessage(new DataInputStream(in));
  }

  /**
   * This delegates to size, which in ConfigMessage also refreshes the stored length as a side
   * effect.
   */
  int length2() {
    return size();
  }

  public int getType() {
    return type;
  }

  /**
   * Returns the body length in bytes, excluding the 8-byte type and length header. This is the
   * value readMessage passes to the readers, so the two must agree for a written message to read
   * back.
   */
  public abstract int size();

  /**
   * Writes the complete message, header and body, which is what toPacket places in the datagram
   * and what readMessage expects to read.
   */
  public abstract void writeTo(DataOutputStream out) throws IOException;

  public DatagramPacket toPacket(InetAddress address, int port)
    throws IOException {
    // 500 is only the starting capacity; the stream grows if writeTo produces more.
    ByteArrayOutputStream out = new ByteArrayOutputStream(500);
    this.writeTo(new DataOutputStream(out));
    byte[] data = out.toByteArray();

    // The datagram carries exactly the bytes writeTo produced, addressed to the given address and
    // port.
    return new DatagramPacket(data, data.length, address, port);
  }

  public static boolean verbose = false;

  /**
   * The type code that readMessage dispatches on; ConfigMessage sets it in its constructor.
   */
  protected int type;

  /**
   * Body length in bytes, without the header. ConfigMessage refreshes it in size and writes it as
   * the second header int.
   */
  protected int length;

  /**
   * Labels and error texts used by readMessage, fromPacket and toString, filled by the static
   * block below.
   */
  private static final String[] strings;

  // Decodes the class's string table once at load time.
  static {
    // Six slots are filled in sequence, using the same scheme as ConfigMessage but a different
    // five-position key. The default branch fills slot 0, cases 0 to 3 fill slots 1 to 4, and case
    // 4 fills slot 5 and publishes the array.
    String[] decoded = new String[6];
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
                key = 59;
                break;
              case 1:
                key = 58;
                break;
              case 2:
                key = 125;
                break;
              case 3:
                key = 60;
                break;
              default:
                key = 64;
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
    // Reports the type in decimal and the current size() between fixed labels. Calling size here
    // can also refresh the stored length in subclasses that update it there.
    StringBuilder buf = new StringBuilder();
    buf.append(strings[3]);
    buf.append(strings[5]).append(type);
    buf.append(strings[4]).append(size());
    buf.append(strings[2]);
    return buf.toString();
  }
}
