/*
 * Represents one connection-profile record (type code 2004) that converts to and from a binary
 * layout on a data stream. The layout is five big-endian ints (flags, width, height, originX,
 * originY) followed by eight zero-terminated single-byte strings (title, host, user, password,
 * domain, path, comment, url). read parses that layout from a stream whose body length is already
 * known, and writeTo emits the type, the length and then the body. size recomputes the inherited
 * length field from the current strings, and both read and writeTo call it, so that field always
 * reflects the fields rather than the incoming header.
 */
package com.zaltavia.tvncpro.profile;

import com.zaltavia.tvncpro.records.Message;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class ConnectionProfile extends Message {
   /**
    * The five ints make up the fixed 20-byte prefix of the body, 4 bytes each; null strings below
    * still cost one terminator byte each on output.
    */
   protected int flags = 0;
   protected int width = 0;
   protected int height = 0;
   protected int originX = 0;
   protected int originY = 0;
   protected String title = null;
   protected String host = null;
   protected String user = null;
   protected String password = null;
   protected String domain = null;
   protected String path = null;
   protected String comment = null;
   protected String url = null;
   /**
    * Label table used only by toString, filled once by the static initializer; the indexes used
    * there are not in field order.
    */
   private static final String[] STRINGS;

   /**
    * Builds a profile from the next length bytes of the body; the returned object's length is
    * recomputed by size, not copied from the argument.
    */
   public static Message read(DataInputStream stream, int length) throws IOException {
      ConnectionProfile profile = new ConnectionProfile();

      try {
         // With fewer than 20 bytes, no ints are read, and remaining below is zero or negative, so
         // no strings are read either and every field keeps its default.
         if(length >= 20) {
            profile.flags = stream.readInt();
            profile.width = stream.readInt();
            profile.height = stream.readInt();
            profile.originX = stream.readInt();
            profile.originY = stream.readInt();
         }
      } catch (IOException exception) {
         throw exception;
      }

      int remaining;
      // Everything past the fixed prefix is read in one go, so for length 30 exactly 10 string
      // bytes are consumed even if they hold fewer terminators than expected.
      if((remaining = length - 20) > 0) {
         // the rest of the record holds zero-terminated strings
         byte[] data = readBytes(stream, remaining);
         int offset = 0;
         int end;
         // offset moves only past a terminator that was found, so when a lookup returns -1 that
         // field stays null and later lookups start from the same offset; bytes after the url
         // terminator are ignored.
         if((end = indexOfZero(data, offset)) != -1) {
            profile.title = new String(data, offset, end - offset, StandardCharsets.ISO_8859_1);
            offset = end + 1;
         }

         if((end = indexOfZero(data, offset)) != -1) {
            profile.host = new String(data, offset, end - offset, StandardCharsets.ISO_8859_1);
            offset = end + 1;
         }

         if((end = indexOfZero(data, offset)) != -1) {
            profile.user = new String(data, offset, end - offset, StandardCharsets.ISO_8859_1);
            offset = end + 1;
         }

         if((end = indexOfZero(data, offset)) != -1) {
            profile.password = new String(data, offset, end - offset, StandardCharsets.ISO_8859_1);
            offset = end + 1;
         }

         if((end = indexOfZero(data, offset)) != -1) {
            profile.domain = new String(data, offset, end - offset, StandardCharsets.ISO_8859_1);
            offset = end + 1;
         }

         if((end = indexOfZero(data, offset)) != -1) {
            profile.path = new String(data, offset, end - offset, StandardCharsets.ISO_8859_1);
            offset = end + 1;
         }

         if((end = indexOfZero(data, offset)) != -1) {
            profile.comment = new String(data, offset, end - offset, StandardCharsets.ISO_8859_1);
            offset = end + 1;
         }

         if((end = indexOfZero(data, offset)) != -1) {
            profile.url = new String(data, offset, end - offset, StandardCharsets.ISO_8859_1);
         }
      }

      // Resets length to the value writeTo would produce, which can differ from the length
      // argument when the record carried extra or missing string bytes.
      profile.size();
      return profile;
   }

   private static byte[] readBytes(DataInputStream stream, int count) throws IOException {
      // For count 0 the chunk is empty and the loop is skipped, giving an empty array.
      byte[] chunk = new byte[Math.min(count, 8192)];
      ByteArrayOutputStream buffer = new ByteArrayOutputStream(chunk.length);
      while(count > 0) {
         // A single read may return fewer bytes than asked, so the loop keeps going until count
         // reaches zero; a negative result means the stream ended early.
         int read = stream.read(chunk, 0, Math.min(count, chunk.length));
         if(read < 0) {
            throw new EOFException();
         }
         buffer.write(chunk, 0, read);
         count -= read;
      }
      return buffer.toByteArray();
   }

   public ConnectionProfile() {
      // type is inherited from Message and is the first int writeTo puts on the stream.
      this.type = 2004;
      this.flags = 0;
      this.width = 0;
      this.height = 0;
      this.originX = 0;
      this.originY = 0;
      this.title = null;
      this.host = null;
      this.user = null;
      this.password = null;
      this.domain = null;
      this.path = null;
      this.comment = null;
      this.url = null;
   }

   public int getFlags() {
      return this.flags;
   }

   public void setFlags(int flags) {
      this.flags = flags;
   }

   public int getWidth() {
      return this.width;
   }

   public void setWidth(int width) {
      this.width = width;
   }

   public int getHeight() {
      return this.height;
   }

   public void setHeight(int height) {
      this.height = height;
   }

   public int getOriginX() {
      return this.originX;
   }

   public void setOriginX(int originX) {
      this.originX = originX;
   }

   public int getOriginY() {
      return this.originY;
   }

   public void setOriginY(int originY) {
      this.originY = originY;
   }

   public String getTitle() {
      return this.title;
   }

   public void setTitle(String title) {
      this.title = title;
   }

   public String getHost() {
      return this.host;
   }

   public void setHost(String host) {
      this.host = host;
   }

   public String getUser() {
      return this.user;
   }

   public void setUser(String user) {
      this.user = user;
   }

   public String getPassword() {
      return this.password;
   }

   public void setPassword(String password) {
      this.password = password;
   }

   public String getDomain() {
      return this.domain;
   }

   public void setDomain(String domain) {
      this.domain = domain;
   }

   public String getPath() {
      return this.path;
   }

   public void setPath(String path) {
      this.path = path;
   }

   /**
    * Reads and writes the same path field as getPath and setPath.
    */
   public String getPathCopy() {
      return this.path;
   }

   public void setPathCopy(String path) {
      this.path = path;
   }

   public String getComment() {
      return this.comment;
   }

   public void setComment(String comment) {
      this.comment = comment;
   }

   public String getUrl() {
      return this.url;
   }

   public void setUrl(String url) {
      this.url = url;
   }

   @Override
   public int size() {
      // Counts the body only: 20 prefix bytes plus one byte per char plus one terminator per
      // string. For example, title "ab", host "h" and the rest null give 20+2+1+1+1+6 = 31, and
      // all null gives 28.
      this.length = 20;
      if(this.title != null) {
         this.length += this.title.length();
      }

      ++this.length;
      if(this.host != null) {
         this.length += this.host.length();
      }

      ++this.length;
      if(this.user != null) {
         this.length += this.user.length();
      }

      ++this.length;
      if(this.password != null) {
         this.length += this.password.length();
      }

      ++this.length;
      if(this.domain != null) {
         this.length += this.domain.length();
      }

      ++this.length;
      if(this.path != null) {
         this.length += this.path.length();
      }

      ++this.length;
      if(this.comment != null) {
         this.length += this.comment.length();
      }

      ++this.length;
      if(this.url != null) {
         this.length += this.url.length();
      }

      ++this.length;
      return this.length;
   }

   @Override
   public void writeTo(DataOutputStream stream) throws IOException {
      try {
         this.size();
         // Type and length are written ahead of the body but are not counted in length, which
         // therefore matches the byte count read consumes when given that value.
         stream.writeInt(this.type);
         stream.writeInt(this.length);
         stream.writeInt(this.flags);
         stream.writeInt(this.width);
         stream.writeInt(this.height);
         stream.writeInt(this.originX);
         stream.writeInt(this.originY);
         if(this.title != null) {
            // writeBytes keeps only the low byte of each char, so chars up to 255 round-trip
            // through read's ISO-8859-1 decoding, and size's char count equals the bytes written.
            stream.writeBytes(this.title);
         }
      } catch (IOException exception) {
         throw exception;
      }

      try {
         // Each zero ends the previous string, so a null field becomes an empty string followed by
         // its terminator, and read later turns it into "" rather than null.
         stream.writeByte(0);
         if(this.host != null) {
            stream.writeBytes(this.host);
         }
      } catch (IOException exception) {
         throw exception;
      }

      try {
         stream.writeByte(0);
         if(this.user != null) {
            stream.writeBytes(this.user);
         }
      } catch (IOException exception) {
         throw exception;
      }

      try {
         stream.writeByte(0);
         if(this.password != null) {
            stream.writeBytes(this.password);
         }
      } catch (IOException exception) {
         throw exception;
      }

      try {
         stream.writeByte(0);
         if(this.domain != null) {
            stream.writeBytes(this.domain);
         }
      } catch (IOException exception) {
         throw exception;
      }

      try {
         stream.writeByte(0);
         if(this.path != null) {
            stream.writeBytes(this.path);
         }
      } catch (IOException exception) {
         throw exception;
      }

      try {
         stream.writeByte(0);
         if(this.comment != null) {
            stream.writeBytes(this.comment);
         }
      } catch (IOException exception) {
         throw exception;
      }

      try {
         stream.writeByte(0);
         if(this.url != null) {
            stream.writeBytes(this.url);
         }
      } catch (IOException exception) {
         throw exception;
      }

      // Terminator for url, the last string; without it read would leave url null.
      stream.writeByte(0);
   }

   @Override
   public String toString() {
      String text = STRINGS[14] + super.toString() + "\n";
      text = text + STRINGS[9] + Integer.toHexString(this.flags) + "\n";
      text = text + STRINGS[1] + this.width + "\n";
      text = text + STRINGS[4] + this.height + "\n";
      text = text + STRINGS[5] + this.originX + "\n";
      text = text + STRINGS[8] + this.originY + "\n";
      text = text + STRINGS[10] + this.title + "\n";
      text = text + STRINGS[13] + this.host + "\n";
      text = text + STRINGS[11] + this.user + "\n";
      // The password text is never printed: a set password shows as asterisks and an unset one as
      // null.
      text = text + STRINGS[0] + (this.password == null ? null : "********") + "\n";
      text = text + STRINGS[7] + this.domain + "\n";
      text = text + STRINGS[6] + this.path + "\n";
      text = text + STRINGS[12] + this.comment + "\n";
      text = text + STRINGS[2] + this.url + "\n";
      return text + STRINGS[3];
   }

   static {
      String[] encoded = {
         "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""
      };
      String[] strings = new String[15];

      // each string is XOR-encoded with a repeating five-value key
      for(int entry = 0; entry < strings.length; entry++) {
         char[] chars = encoded[entry].toCharArray();
         for(int index = 0; index < chars.length; index++) {
            int key;
            switch(index % 5) {
            case 0:
               key = 99;
               break;
            case 1:
               key = 106;
               break;
            case 2:
               key = 92;
               break;
            case 3:
               key = 3;
               break;
            default:
               key = 121;
               break;
            }
            chars[index] = (char)(chars[index] ^ key);
         }
         // Interning makes each decoded label share the canonical String instance for equal text.
         strings[entry] = new String(chars).intern();
      }

      STRINGS = strings;
   }
}
