/*
 * Reads and writes message type 53, which carries only the fields shared through ExtendedMessage.
 * read takes the five ints, then reads length minus 20 body bytes and splits them at zero bytes
 * into the nine strings. write sends type and length and then lets ExtendedMessage write the body.
 * No extra field is added, so length is exactly the shared figure of 20 plus the string bytes and
 * terminators.
 */
package com.zaltavia.tvncpro.message;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

public class ExtendedMessageLite extends ExtendedMessage {
  
  public static RfbMessage read(DataInputStream in, int length) throws IOException {
    // The 20 bytes are the five shared ints; anything smaller leaves no room for them.
    if (length < 20) {
      throw new IOException("Invalid message length: " + length);
    }
    ExtendedMessageLite msg = new ExtendedMessageLite();
    msg.code = in.readInt();
    msg.flags = in.readInt();
    msg.offset = in.readInt();
    msg.size = in.readInt();
    msg.index = in.readInt();
    // The rest of the message is the string area; each string is set only when indexOfZero does
    // not return -1, and otherwise that string stays null and position stays where it is.
    byte[] buf = readBody(in, length-20);
    int position = 0;
    int zeroPosition = -1;
    zeroPosition = indexOfZero(buf, position);
    if (zeroPosition != -1) {
      msg.name = new String(buf, position, zeroPosition - position);
      position = zeroPosition + 1;
    }
    zeroPosition = indexOfZero(buf, position);
    if (zeroPosition != -1) {
      msg.title = new String(buf, position, zeroPosition - position);
      position = zeroPosition + 1;
    }
    zeroPosition = indexOfZero(buf, position);
    if (zeroPosition != -1) {
      msg.author = new String(buf, position, zeroPosition - position);
      position = zeroPosition + 1;
    }
    zeroPosition = indexOfZero(buf, position);
    if (zeroPosition != -1) {
      msg.description = new String(buf, position, zeroPosition - position);
      position = zeroPosition + 1;
    }
    zeroPosition = indexOfZero(buf, position);
    if (zeroPosition != -1) {
      msg.path = new String(buf, position, zeroPosition - position);
      position = zeroPosition + 1;
    }
    zeroPosition = indexOfZero(buf, position);
    if (zeroPosition != -1) {
      msg.owner = new String(buf, position, zeroPosition - position);
      position = zeroPosition + 1;
    }
    zeroPosition = indexOfZero(buf, position);
    if (zeroPosition != -1) {
      msg.host = new String(buf, position, zeroPosition - position);
      position = zeroPosition + 1;
    }
    zeroPosition = indexOfZero(buf, position);
    if (zeroPosition != -1) {
      msg.version = new String(buf, position, zeroPosition - position);
      position = zeroPosition + 1;
    }
    zeroPosition = indexOfZero(buf, position);
    if (zeroPosition != -1) {
      msg.comment = new String(buf, position, zeroPosition - position);
      position = zeroPosition + 1;
    }
    // Length comes from the parsed fields, not from the length argument, so a message with
    // trailing bytes after the ninth terminator reports a smaller length than the one it was read
    // with.
    msg.computeLength();
    return msg;
  }
  
  private static byte[] readBody(DataInputStream in, int count) throws IOException {
    // Reads exactly count bytes in chunks of at most 8192, so the first allocation stays bounded;
    // if the stream ends early it throws EOFException instead of returning a short array.
    byte[] chunk = new byte[Math.min(count, 8192)];
    ByteArrayOutputStream body = new ByteArrayOutputStream(chunk.length);
    int remaining = count;
    while (remaining > 0) {
      int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
      if (n < 0) throw new EOFException();
      body.write(chunk, 0, n);
      remaining -= n;
    }
    return body.toByteArray();
  }
  
  public ExtendedMessageLite() {
    type = 53;
  }
  
  @Override
  public int computeLength() {
    // Nothing is added to the shared figure, so with all strings null the length is 20 + 9 = 29.
    length = super.computeLength() + 0;
    return length;
  }
  
  @Override
  public void write(DataOutputStream out) throws IOException {
    // The order is type, then length, then the shared body; unlike type 47, there is no extra int
    // before the body.
    computeLength();
    out.writeInt(type);
    out.writeInt(length);
    super.write(out);
  }

  @Override
  public String toString() {
    String value = "";
    value += labels[0];
    value += super.toString() + "\n";
    value += labels[1];
    return value;
  }

  // Labels are stored XOR-encoded and decoded when the class loads
  private static final char[] LABEL_KEY = { 111, 16, 108, 84, 98 };

  private static final String[] labels = new String[] {
   decode(""), decode("") };

  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      chars[i] ^= LABEL_KEY[i % 5];
    }
    return new String(chars).intern();
  }
}
