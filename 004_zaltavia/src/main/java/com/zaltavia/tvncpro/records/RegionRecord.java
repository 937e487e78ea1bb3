package com.zaltavia.tvncpro.records;

import com.zaltavia.tvncpro.nodegui.Settings;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class RegionRecord extends Message {
   
   protected int rectX = 0;

   protected int rectY = 0;

   protected int rectWidth = 0;

   protected int rectHeight = 0;

   protected int encodingType = 0;

   protected int flags = 0;

   protected int dataLength = 0;

   protected String name = null;

   protected String description = null;

   protected String author = null;

   protected String version = null;

   protected String license = null;

   protected String url = null;

   protected String path = null;

   protected String source = null;

   protected String category = null;

   protected String label = null;

   protected String tag = null;

   protected String comment = null;

   public static Message read(DataInputStream dataInputStream, int i) throws IOException {
      RegionRecord regionRecord = new RegionRecord();
      try {
         if (i >= 28) {
            regionRecord.rectX = dataInputStream.readInt();
            regionRecord.rectY = dataInputStream.readInt();
            regionRecord.rectWidth = dataInputStream.readInt();
            regionRecord.rectHeight = dataInputStream.readInt();
            regionRecord.encodingType = dataInputStream.readInt();
            regionRecord.flags = dataInputStream.readInt();
            regionRecord.dataLength = dataInputStream.readInt();
         }
      } catch (IOException ioException) {
         throw ioException;
      }
      int remaining = i - 28;
      if (remaining > 0) {
         byte[] bs = readBytes(dataInputStream, remaining);
         int offset = 0;
         int end = indexOfZero(bs, offset);
         if (end != -1) {
            regionRecord.name = new String(bs, offset, end - offset, StandardCharsets.ISO_8859_1);
            offset = end + 1;
         }
         end = indexOfZero(bs, offset);
         if (end != -1) {
            regionRecord.description = new String(bs, offset, end - offset, StandardCharsets.ISO_8859_1);
            offset = end + 1;
         }
         end = indexOfZero(bs, offset);
         if (end != -1) {
            regionRecord.author = new String(bs, offset, end - offset, StandardCharsets.ISO_8859_1);
            offset = end + 1;
         }
         end = indexOfZero(bs, offset);
         if (end != -1) {
            regionRecord.version = new String(bs, offset, end - offset, StandardCharsets.ISO_8859_1);
            offset = end + 1;
         }
         end = indexOfZero(bs, offset);
         if (end != -1) {
            regionRecord.license = new String(bs, offset, end - offset, StandardCharsets.ISO_8859_1);
            offset = end + 1;
         }
         end = indexOfZero(bs, offset);
         if (end != -1) {
            regionRecord.url = new String(bs, offset, end - offset, StandardCharsets.ISO_8859_1);
            offset = end + 1;
         }
         end = indexOfZero(bs, offset);
         if (end != -1) {
            regionRecord.path = new String(bs, offset, end - offset, StandardCharsets.ISO_8859_1);
            offset = end + 1;
         }
         end = indexOfZero(bs, offset);
         if (end != -1) {
            regionRecord.source = new String(bs, offset, end - offset, StandardCharsets.ISO_8859_1);
            offset = end + 1;
         }
         end = indexOfZero(bs, offset);
         if (end != -1) {
            regionRecord.category = new String(bs, offset, end - offset, StandardCharsets.ISO_8859_1);
            offset = end + 1;
         }
         end = indexOfZero(bs, offset);
         if (end != -1) {
            regionRecord.label = new String(bs, offset, end - offset, StandardCharsets.ISO_8859_1);
            offset = end + 1;
         }
         end = indexOfZero(bs, offset);
         if (end != -1) {
            regionRecord.tag = new String(bs, offset, end - offset, StandardCharsets.ISO_8859_1);
            offset = end + 1;
         }
         end = indexOfZero(bs, offset);
         if (end != -1) {
            regionRecord.comment = new String(bs, offset, end - offset, StandardCharsets.ISO_8859_1);
            offset = end + 1;
         }
      }
      regionRecord.size();
      return regionRecord;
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

   public RegionRecord() {
      type = 42;
      rectX = 0;
      rectY = 0;
      rectWidth = 0;
      rectHeight = 0;
      encodingType = 0;
      flags = 0;
      dataLength = 0;
      name = null;
      description = null;
      author = null;
      version = null;
      license = null;
      url = null;
      path = null;
      source = null;
      category = null;
      label = null;
      tag = null;
      comment = null;
   }

   public int getRectX() {
      return rectX;
   }

   public void setRectX(int i) {
      rectX = i;
   }

   public int getRectY() {
      return rectY;
   }

   public void setRectY(int i) {
      rectY = i;
   }

   public int getRectWidth() {
      return rectWidth;
   }

   public void setRectWidth(int i) {
      rectWidth = i;
   }

   public int getRectHeight() {
      return rectHeight;
   }

   public void setRectHeight(int i) {
      rectHeight = i;
   }

   public int getEncodingType() {
      return encodingType;
   }

   public void setEncodingType(int i) {
      encodingType = i;
   }

   public int getFlags() {
      return flags;
   }

   public void setFlags(int i) {
      flags = i;
   }

   public int getDataLength() {
      return dataLength;
   }

   public void setDataLength(int i) {
      dataLength = i;
   }

   public String getName() {
      return name;
   }

   public void setName(String string) {
      name = string;
   }

   public String getDescription() {
      return description;
   }

   public void setDescription(String string) {
      description = string;
   }

   public String getAuthor() {
      return author;
   }

   public void setAuthor(String string) {
      author = string;
   }

   public String getVersion() {
      return version;
   }

   public void setVersion(String string) {
      version = string;
   }

   public String getLicense() {
      return license;
   }

   public void setLicense(String string) {
      license = string;
   }

   public String getSourceAlt() {
      return source;
   }

   public void setSourceAlt(String string) {
      source = string;
   }

   public String getUrl() {
      return url;
   }

   public void setUrl(String string) {
      url = string;
   }

   public String getPath() {
      return path;
   }

   public void setPath(String string) {
      path = string;
   }

   public String getSource() {
      return source;
   }

   public void setSource(String string) {
      source = string;
   }

   public String getCategory() {
      return category;
   }

   public void setCategory(String string) {
      category = string;
   }

   public String getLabel() {
      return label;
   }

   public void setLabel(String string) {
      label = string;
   }

   public String getTag() {
      return tag;
   }

   public void setTag(String string) {
      tag = string;
   }

   public String getComment() {
      return comment;
   }

   public void setComment(String string) {
      comment = string;
   }

   @Override
   public int size() {
      length = 28;
      if (name != null) length += name.length();
      length++;
      if (description != null) length += description.length();
      length++;
      if (author != null) length += author.length();
      length++;
      if (version != null) length += version.length();
      length++;
      if (license != null) length += license.length();
      length++;
      if (url != null) length += url.length();
      length++;
      if (path != null) length += path.length();
      length++;
      if (source != null) length += source.length();
      length++;
      if (category != null) length += category.length();
      length++;
      if (label != null) length += label.length();
      length++;
      if (tag != null) length += tag.length();
      length++;
      if (comment != null) length += comment.length();
      length++;
      return length;
   }

   @Override
   public void writeTo(DataOutputStream dataOutputStream) throws IOException {
      try {
         size();
         dataOutputStream.writeInt(type);
         dataOutputStream.writeInt(length);
         dataOutputStream.writeInt(rectX);
         dataOutputStream.writeInt(rectY);
         dataOutputStream.writeInt(rectWidth);
         dataOutputStream.writeInt(rectHeight);
         dataOutputStream.writeInt(encodingType);
         dataOutputStream.writeInt(flags);
         dataOutputStream.writeInt(dataLength);
         if (name != null) dataOutputStream.writeBytes(name);
      } catch (IOException ioException) {
         throw ioException;
      }
      try {
         dataOutputStream.writeByte(0);
         if (description != null) dataOutputStream.writeBytes(description);
      } catch (IOException ioException) {
         throw ioException;
      }
      try {
         dataOutputStream.writeByte(0);
         if (author != null) dataOutputStream.writeBytes(author);
      } catch (IOException ioException) {
         throw ioException;
      }
      try {
         dataOutputStream.writeByte(0);
         if (version != null) dataOutputStream.writeBytes(version);
      } catch (IOException ioException) {
         throw ioException;
      }
      try {
         dataOutputStream.writeByte(0);
         if (license != null) dataOutputStream.writeBytes(license);
      } catch (IOException ioException) {
         throw ioException;
      }
      try {
         dataOutputStream.writeByte(0);
         if (url != null) dataOutputStream.writeBytes(url);
      } catch (IOException ioException) {
         throw ioException;
      }
      try {
         dataOutputStream.writeByte(0);
         if (path != null) dataOutputStream.writeBytes(path);
      } catch (IOException ioException) {
         throw ioException;
      }
      try {
         dataOutputStream.writeByte(0);
         if (source != null) dataOutputStream.writeBytes(source);
      } catch (IOException ioException) {
         throw ioException;
      }
      try {
         dataOutputStream.writeByte(0);
         if (category != null) dataOutputStream.writeBytes(category);
      } catch (IOException ioException) {
         throw ioException;
      }
      try {
         dataOutputStream.writeByte(0);
         if (label != null) dataOutputStream.writeBytes(label);
      } catch (IOException ioException) {
         throw ioException;
      }
      try {
         dataOutputStream.writeByte(0);
         if (tag != null) dataOutputStream.writeBytes(tag);
      } catch (IOException ioException) {
         throw ioException;
      }
      try {
         dataOutputStream.writeByte(0);
         if (comment != null) dataOutputStream.writeBytes(comment);
      } catch (IOException ioException) {
         throw ioException;
      }
      dataOutputStream.writeByte(0);
   }

   @Override
   public String toString() {
      boolean bool = Message.verbose;
      String string = RegionRecord.labels[9] + super.toString() + "\n";
      string += RegionRecord.labels[5] + Integer.toHexString(rectX) + RegionRecord.labels[18];
      string += RegionRecord.labels[21] + Integer.toHexString(rectY) + RegionRecord.labels[18];
      string += RegionRecord.labels[1] + rectWidth + "\n";
      string += RegionRecord.labels[4] + rectHeight + "\n";
      string += RegionRecord.labels[3] + encodingType + "\n";
      string += RegionRecord.labels[12] + flags + "\n";
      string += RegionRecord.labels[17] + dataLength + "\n";
      string += RegionRecord.labels[11] + name + RegionRecord.labels[18];
      string += RegionRecord.labels[20] + description + RegionRecord.labels[18];
      string += RegionRecord.labels[0] + author + RegionRecord.labels[18];
      string += RegionRecord.labels[10] + version + RegionRecord.labels[18];
      string += RegionRecord.labels[16] + license + RegionRecord.labels[18];
      string += RegionRecord.labels[14] + url + RegionRecord.labels[18];
      string += RegionRecord.labels[6] + path + RegionRecord.labels[18];
      string += RegionRecord.labels[15] + source + "\n";
      string += RegionRecord.labels[7] + category + "\n";
      string += RegionRecord.labels[2] + label + "\n";
      string += RegionRecord.labels[8] + tag + "\n";
      string += RegionRecord.labels[13] + comment + "\n";
      string += RegionRecord.labels[19];
      if (Settings.toggle) Message.verbose = !bool;
      return string;
   }

   private static final String[] labels;

   // Decodes the masked label strings: each character is XORed with a key that repeats every five characters
   static {
      String[] strings = new String[22];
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
                     key = 71;
                     break;
                  case 1:
                     key = 61;
                     break;
                  case 2:
                     key = 59;
                     break;
                  case 3:
                     key = 106;
                     break;
                  default:
                     key = 106;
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
               string = "";
               index = 11;
               state = 10;
               break;
            case 10:
               strings[index] = decoded;
               string = "";
               index = 12;
               state = 11;
               break;
            case 11:
               strings[index] = decoded;
               string = "";
               index = 13;
               state = 12;
               break;
            case 12:
               strings[index] = decoded;
               string = "";
               index = 14;
               state = 13;
               break;
            case 13:
               strings[index] = decoded;
               string = "";
               index = 15;
               state = 14;
               break;
            case 14:
               strings[index] = decoded;
               string = "";
               index = 16;
               state = 15;
               break;
            case 15:
               strings[index] = decoded;
               string = "";
               index = 17;
               state = 16;
               break;
            case 16:
               strings[index] = decoded;
               string = "";
               index = 18;
               state = 17;
               break;
            case 17:
               strings[index] = decoded;
               string = "";
               index = 19;
               state = 18;
               break;
            case 18:
               strings[index] = decoded;
               string = "";
               index = 20;
               state = 19;
               break;
            case 19:
               strings[index] = decoded;
               string = "";
               index = 21;
               state = 20;
               break;
            case 20:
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
