/*
 * A concrete track message of type 73 that puts a version integer before the shared track body.
 * read parses the version, eight geometry ints and nine NUL-terminated strings. writeTo writes the
 * type and length header and the version, then hands the rest to TrackInfo.writeTo. computeLength
 * adds the 4 version bytes to the inherited body size, so the header length covers everything
 * after the header.
 */
package com.zaltavia.tvncpro.records;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

public class TrackInfoExtended extends TrackInfo {
    /**
     * The fixed part is 36 bytes: the version plus the eight geometry ints. Only size - 36 bytes
     * are treated as string area, and a size under 36 raises IOException instead of reaching
     * readBytes with a negative count.
     */
    public static Message read(DataInputStream stream, int size) throws IOException {
        TrackInfoExtended info = new TrackInfoExtended();
        info.version = stream.readInt();
        info.left = stream.readInt();
        info.top = stream.readInt();
        info.right = stream.readInt();
        info.bottom = stream.readInt();
        info.width = stream.readInt();
        info.height = stream.readInt();
        info.xPos = stream.readInt();
        info.yPos = stream.readInt();
        if(size < 36) {
            throw new IOException("Invalid message size: " + size);
        }
        // The whole string area is consumed, leaving the stream past this message even when
        // terminators are missing.
        byte[] data = readBytes(stream, size - 36);
        int pos = 0;
        // The nine strings are found one after another and decoded with the platform default
        // charset. A missing terminator leaves that field null, and later searches start from the
        // same pos.
        int titleEnd = Message.indexOfNul(data, pos);
        if(titleEnd != -1) {
            info.title = new String(data, pos, titleEnd - pos);
            pos = titleEnd + 1;
        }
        int subtitleEnd = Message.indexOfNul(data, pos);
        if(subtitleEnd != -1) {
            info.subtitle = new String(data, pos, subtitleEnd - pos);
            pos = subtitleEnd + 1;
        }
        int artistEnd = Message.indexOfNul(data, pos);
        if(artistEnd != -1) {
            info.artist = new String(data, pos, artistEnd - pos);
            pos = artistEnd + 1;
        }
        int albumEnd = Message.indexOfNul(data, pos);
        if(albumEnd != -1) {
            info.album = new String(data, pos, albumEnd - pos);
            pos = albumEnd + 1;
        }
        int genreEnd = Message.indexOfNul(data, pos);
        if(genreEnd != -1) {
            info.genre = new String(data, pos, genreEnd - pos);
            pos = genreEnd + 1;
        }
        int commentEnd = Message.indexOfNul(data, pos);
        if(commentEnd != -1) {
            info.comment = new String(data, pos, commentEnd - pos);
            pos = commentEnd + 1;
        }
        int urlEnd = Message.indexOfNul(data, pos);
        if(urlEnd != -1) {
            info.url = new String(data, pos, urlEnd - pos);
            pos = urlEnd + 1;
        }
        int copyrightEnd = Message.indexOfNul(data, pos);
        if(copyrightEnd != -1) {
            info.copyright = new String(data, pos, copyrightEnd - pos);
            pos = copyrightEnd + 1;
        }
        int licenseEnd = Message.indexOfNul(data, pos);
        if(licenseEnd != -1) {
            info.license = new String(data, pos, licenseEnd - pos);
            int next = licenseEnd + 1;
        }
        // The length is recomputed from the parsed fields; with all nine strings absent it is 41 +
        // 4 = 45.
        info.computeLength();
        return info;
    }

    /**
     * Sets type 73 and version 0; TrackInfo's constructor runs first and supplies the -1 geometry
     * and null string defaults.
     */
    public TrackInfoExtended() {
        this.version = 0;
        super.messageType = 73;
        this.version = 0;
    }

    public int getVersion() {
        return this.version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Adds the 4 version bytes to TrackInfo's count, so a title "Song" alone gives 45 + 4 = 49.
     */
    @Override
    public int computeLength() {
        super.length = super.computeLength() + 4;
        return super.length;
    }

    /**
     * The header and version must come before super.writeTo, which writes only the geometry and
     * strings. Its own computeLength call comes back to this override and yields the value already
     * written.
     */
    @Override
    public void writeTo(DataOutputStream stream) throws IOException {
        this.computeLength();
        stream.writeInt(super.messageType);
        stream.writeInt(super.length);
        stream.writeInt(this.version);
        super.writeTo(stream);
    }

    /**
     * The version is shown in hexadecimal, so 255 prints as ff, and TrackInfo's dump is embedded
     * between the entries of decodedStrings.
     */
    @Override
    public String toString() {
        String header = TrackInfoExtended.decodedStrings[1];
        String withVersion = header + TrackInfoExtended.decodedStrings[0] + Integer.toHexString(this.version) + "\n";
        String withBase = withVersion + super.toString() + "\n";
        String text = withBase + TrackInfoExtended.decodedStrings[2];
        return text;
    }

    // Reads count bytes, growing the buffer only as the data actually arrives.
    private static byte[] readBytes(DataInputStream stream, int count) throws IOException {
        // Same helper as FileInfo's: the chunk is capped at 8192, zero returns an empty array, and
        // a negative count would fail, which is why read checks size first.
        byte[] chunk = new byte[Math.min(count, 8192)];
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(chunk.length);
        int remaining = count;
        while (remaining > 0) {
            int read = stream.read(chunk, 0, Math.min(remaining, chunk.length));
            if (read < 0) {
                throw new EOFException();
            }
            buffer.write(chunk, 0, read);
            remaining -= read;
        }
        return buffer.toByteArray();
    }

    // Reverses the XOR obfuscation of this class's string literals.
    private static String decode(String encoded) {
        // The mask repeats every five chars, so index 6 uses the case 1 mask of 103.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0: mask = 97; break;
                case 1: mask = 103; break;
                case 2: mask = 81; break;
                case 3: mask = 25; break;
                default: mask = 92; break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }

    /**
     * toString reads indexes 0 to 2 by position.
     */
    private static final String[] decodedStrings = new String[] { decode(""), decode(""), decode("") };
    /**
     * Written right after the header, ahead of the geometry ints, and counted as the extra 4 bytes
     * in computeLength.
     */
    protected int version;

}
