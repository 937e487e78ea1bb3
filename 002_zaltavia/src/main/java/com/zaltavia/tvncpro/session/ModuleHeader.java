package com.zaltavia.tvncpro.session;

import com.zaltavia.tvncpro.records.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The error answer to a request: six values and seven strings.
 */
public class ModuleHeader extends Message {

  protected int[] values = new int[6];
  protected String[] texts = new String[7];

  public int getCode() {
    return values[1];
  }

  public void setCode(int code) {
    values[1] = code;
  }

  public String getText() {
    return texts[0];
  }

  public void setText(String text) {
    texts[0] = text;
  }

  static public Message read(DataInputStream in, int length) throws IOException {
    ModuleHeader result = new ModuleHeader();
    for (int i = 0; i < result.values.length; i++) {
      result.values[i] = in.readInt();
    }
    byte[] buf = new byte[length - 24];
    in.readFully(buf);
    for (int i = 0, offset = 0, pos; i < result.texts.length && (pos = indexOfNul(buf, offset)) != -1; i++, offset = pos + 1) {
      result.texts[i] = new String(buf, offset, pos - offset);
    }
    result.computeLength();
    return result;
  }

  public ModuleHeader() {
    messageType = 2006;
  }

  @Override
  public int computeLength() {
    length = 24;
    for (String text : texts) {
      length += (text != null ? text.length() : 0) + 1;
    }
    return length;
  }

  @Override
  public void writeTo(DataOutputStream out) throws IOException {
    computeLength();
    out.writeInt(messageType);
    out.writeInt(length);
    for (int value : values) {
      out.writeInt(value);
    }
    for (String text : texts) {
      if (text != null) {
        out.writeBytes(text);
      }
      out.writeByte(0);
    }
  }
}
