package com.zaltavia.tvncpro.records;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

public class GridRecord extends Message {
   
   protected int typeCode = 0;

   protected int flagBits = 0;

   protected int rowCount = 0;

   protected int columnCount = 0;

   protected String title = null;

   protected String subtitle = null;

   protected String note = null;

   protected String footer = null;

   public static Message read(DataInputStream dataInputStream, int i) throws IOException {
      GridRecord gridRecord = new GridRecord();
      try {
         if (i >= 16) {
            gridRecord.typeCode = dataInputStream.readInt();
            gridRecord.flagBits = dataInputStream.readInt();
            gridRecord.rowCount = dataInputStream.readInt();
            gridRecord.columnCount = dataInputStream.readInt();
         }
      } catch (IOException ioException) {
         throw ioException;
      }
      int remaining = i - 16;
      if (remaining > 0) {
         byte[] bs = readBytes(dataInputStream, remaining);
         int offset = 0;
         int end = indexOfZero(bs, offset);
         if (end != -1) {
            gridRecord.title = new String(bs, offset, end - offset);
            offset = end + 1;
         }
         end = indexOfZero(bs, offset);
         if (end != -1) {
            gridRecord.subtitle = new String(bs, offset, end - offset);
            offset = end + 1;
         }
         end = indexOfZero(bs, offset);
         if (end != -1) {
            gridRecord.note = new String(bs, offset, end - offset);
            offset = end + 1;
         }
         end = indexOfZero(bs, offset);
         if (end != -1) {
            gridRecord.footer = new String(bs, offset, end - offset);
            offset = end + 1;
         }
      }
      gridRecord.size();
      return gridRecord;
   }

   private static byte[] readBytes(DataInputStream in, int count) throws IOException {
      byte[] chunk = new byte[Math.min(count, 8192)];
      ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
      int left = count;
      while (left > 0) {
         int n = in.read(chunk, 0, Math.min(left, chunk.length));
         if (n < 0) throw new EOFException();
         out.write(chunk, 0, n);
         left -= n;
      }
      return out.toByteArray();
   }

   public GridRecord() {
      type = 44;
      typeCode = 0;
      flagBits = 0;
      rowCount = 0;
      columnCount = 0;
      title = null;
      subtitle = null;
      note = null;
      footer = null;
   }

   public int getTypeCode() {
      return typeCode;
   }

   public void setTypeCode(int i) {
      typeCode = i;
   }

   public int getFlagBits() {
      return flagBits;
   }

   public void setFlagBits(int i) {
      flagBits = i;
   }

   public int getRowCount() {
      return rowCount;
   }

   public void setRowCount(int i) {
      rowCount = i;
   }

   public int getColumnCount() {
      return columnCount;
   }

   public void setColumnCount(int i) {
      columnCount = i;
   }

   public String getTitle() {
      return title;
   }

   public void setTitle(String string) {
      title = string;
   }

   public String getSubtitle() {
      return subtitle;
   }

   public void setSubtitle(String string) {
      subtitle = string;
   }

   public String getNote() {
      return note;
   }

   public void setNote(String string) {
      note = string;
   }

   public String getFooter() {
      return footer;
   }

   public void setFooter(String string) {
      footer = string;
   }

   @Override
   public int size() {
      length = 16;
      if (title != null) length += title.length();
      length++;
      if (subtitle != null) length += subtitle.length();
      length++;
      if (note != null) length += note.length();
      length++;
      if (footer != null) length += footer.length();
      length++;
      return length;
   }

   @Override
   public void writeTo(DataOutputStream dataOutputStream) throws IOException {
      try {
         size();
         dataOutputStream.writeInt(type);
         dataOutputStream.writeInt(length);
         dataOutputStream.writeInt(typeCode);
         dataOutputStream.writeInt(flagBits);
         dataOutputStream.writeInt(rowCount);
         dataOutputStream.writeInt(columnCount);
         if (title != null) dataOutputStream.writeBytes(title);
      } catch (IOException ioException) {
         throw ioException;
      }
      try {
         dataOutputStream.writeByte(0);
         if (subtitle != null) dataOutputStream.writeBytes(subtitle);
      } catch (IOException ioException) {
         throw ioException;
      }
      try {
         dataOutputStream.writeByte(0);
         if (note != null) dataOutputStream.writeBytes(note);
      } catch (IOException ioException) {
         throw ioException;
      }
      try {
         dataOutputStream.writeByte(0);
         if (footer != null) dataOutputStream.writeBytes(footer);
      } catch (IOException ioException) {
         throw ioException;
      }
      dataOutputStream.writeByte(0);
   }

   @Override
   public String toString() {
      String string = GridRecord.labels[6] + super.toString() + "\n";
      string += GridRecord.labels[2] + typeCode + GridRecord.labels[5];
      string += GridRecord.labels[10] + flagBits + "\n";
      string += GridRecord.labels[4] + rowCount + "\n";
      string += GridRecord.labels[0] + columnCount + "\n";
      string += GridRecord.labels[7] + title + GridRecord.labels[5];
      string += GridRecord.labels[8] + subtitle + "\n";
      string += GridRecord.labels[9] + note + "\n";
      string += GridRecord.labels[1] + footer + "\n";
      string += GridRecord.labels[3];
      return string;
   }

   private static final String[] labels;

   // Decodes the masked label strings: each character is XORed with a key that repeats every five characters
   static {
      String[] strings = new String[11];
      int index = 0;
      String string = "";
      int state = -1;
      decoding:
      while (true) {
         int current = state;
         char[] cs = string.toCharArray();
         int charCount = cs.length;
         int position = 0;
         boolean decodeNext = charCount <= 1;
         while (true) {
            if (decodeNext) {
               int key;
               switch (position % 5) {
                  case 0:
                     key = 105;
                     break;
                  case 1:
                     key = 87;
                     break;
                  case 2:
                     key = 36;
                     break;
                  case 3:
                     key = 85;
                     break;
                  default:
                     key = 113;
               }
               cs[position] = (char) (cs[position] ^ key);
               position++;
            }
            if (charCount <= position) break;
            decodeNext = true;
         }
         String decoded = new String(cs).intern();
         switch (current) {
            case 0:
               strings[index] = decoded;
               string = "";
               index = 2;
               state = 1;
               break;
            case 1:
               strings[index] = decoded;
               string = "";
               index = 3;
               state = 2;
               break;
            case 2:
               strings[index] = decoded;
               string = "";
               index = 4;
               state = 3;
               break;
            case 3:
               strings[index] = decoded;
               string = "";
               index = 5;
               state = 4;
               break;
            case 4:
               strings[index] = decoded;
               string = "";
               index = 6;
               state = 5;
               break;
            case 5:
               strings[index] = decoded;
               string = "";
               index = 7;
               state = 6;
               break;
            case 6:
               strings[index] = decoded;
               string = "";
               index = 8;
               state = 7;
               break;
            case 7:
               strings[index] = decoded;
               string = "";
               index = 9;
               state = 8;
               break;
            case 8:
               strings[index] = decoded;
               string = "";
               index = 10;
               state = 9;
               break;
            case 9:
               strings[index] = decoded;
               break decoding;
            default:
               strings[index] = decoded;
               string = "";
               index = 1;
               state = 0;
         }
      }
      labels = strings;
   }
}
