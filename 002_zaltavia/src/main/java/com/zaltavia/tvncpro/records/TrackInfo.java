/*
 * Holds the fields shared by track messages: eight 32-bit geometry integers followed by nine
 * NUL-terminated strings. The class is abstract, and its writeTo writes only this body, with no
 * type or length header. A subclass writes the header and its own fields first, then calls
 * super.writeTo. computeLength gives this body's size, which a subclass extends with its own
 * bytes. Strings go out through writeBytes, one byte per char, so char counts serve as byte
 * counts.
 */
package com.zaltavia.tvncpro.records;

import java.io.DataOutputStream;
import java.io.IOException;

public abstract class TrackInfo extends Message {
    /**
     * Integers start at -1 and strings at null, so a record with nothing set writes eight ints of
     * 0xFFFFFFFF followed by nine zero bytes.
     */
    public TrackInfo() {
        this.left = -1;
        this.top = -1;
        this.right = -1;
        this.bottom = -1;
        this.width = -1;
        this.height = -1;
        this.xPos = -1;
        this.yPos = -1;
        this.title = null;
        this.subtitle = null;
        this.artist = null;
        this.album = null;
        this.genre = null;
        this.comment = null;
        this.url = null;
        this.copyright = null;
        this.license = null;
    }

    public int getLeft() {
        return this.left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return this.top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getRight() {
        return this.right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getBottom() {
        return this.bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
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

    public int getXPos() {
        return this.xPos;
    }

    public void setXPos(int xPos) {
        this.xPos = xPos;
    }

    public int getYPos() {
        return this.yPos;
    }

    public void setYPos(int yPos) {
        this.yPos = yPos;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getArtist() {
        return this.artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return this.album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getGenre() {
        return this.genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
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

    public String getCopyright() {
        return this.copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getLicense() {
        return this.license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    /**
     * 32 covers the eight ints; each of the nine strings adds its char count plus one terminator,
     * with null counted as empty. With all strings null the result is 32 + 9 = 41; a title "Song"
     * alone gives 45. The value is stored in the inherited length field and returned, and
     * subclasses write the header length from that field.
     */
    @Override
    public int computeLength() {
        super.length = 32;
        if(this.title != null) {
            super.length = super.length + this.title.length();
        }
        super.length = super.length + 1;
        if(this.subtitle != null) {
            super.length = super.length + this.subtitle.length();
        }
        super.length = super.length + 1;
        if(this.artist != null) {
            super.length = super.length + this.artist.length();
        }
        super.length = super.length + 1;
        if(this.album != null) {
            super.length = super.length + this.album.length();
        }
        super.length = super.length + 1;
        if(this.genre != null) {
            super.length = super.length + this.genre.length();
        }
        super.length = super.length + 1;
        if(this.comment != null) {
            super.length = super.length + this.comment.length();
        }
        super.length = super.length + 1;
        if(this.url != null) {
            super.length = super.length + this.url.length();
        }
        super.length = super.length + 1;
        if(this.copyright != null) {
            super.length = super.length + this.copyright.length();
        }
        super.length = super.length + 1;
        if(this.license != null) {
            super.length = super.length + this.license.length();
        }
        super.length = super.length + 1;
        return super.length;
    }

    /**
     * The computeLength call dispatches to any subclass override, so a subclass that already wrote
     * its length gets the same value again here. The write order is left, top, right, bottom,
     * width, height, xPos, yPos, then title through license, and it must match both computeLength
     * and the subclass read.
     */
    @Override
    public void writeTo(DataOutputStream stream) throws IOException {
        try {
            this.computeLength();
            stream.writeInt(this.left);
            stream.writeInt(this.top);
            stream.writeInt(this.right);
            stream.writeInt(this.bottom);
            stream.writeInt(this.width);
            stream.writeInt(this.height);
            stream.writeInt(this.xPos);
            stream.writeInt(this.yPos);
            if(this.title != null) {
                stream.writeBytes(this.title);
            }
        } catch (IOException e) {
            throw e;
        }
        try {
            // Each zero byte ends the previous string and is written even when that string is
            // null, so the reader still finds nine terminators in order.
            stream.writeByte(0);
            if(this.subtitle != null) {
                stream.writeBytes(this.subtitle);
            }
        } catch (IOException e) {
            throw e;
        }
        try {
            stream.writeByte(0);
            if(this.artist != null) {
                stream.writeBytes(this.artist);
            }
        } catch (IOException e) {
            throw e;
        }
        try {
            stream.writeByte(0);
            if(this.album != null) {
                stream.writeBytes(this.album);
            }
        } catch (IOException e) {
            throw e;
        }
        try {
            stream.writeByte(0);
            if(this.genre != null) {
                stream.writeBytes(this.genre);
            }
        } catch (IOException e) {
            throw e;
        }
        try {
            stream.writeByte(0);
            if(this.comment != null) {
                stream.writeBytes(this.comment);
            }
        } catch (IOException e) {
            throw e;
        }
        try {
            stream.writeByte(0);
            if(this.url != null) {
                stream.writeBytes(this.url);
            }
        } catch (IOException e) {
            throw e;
        }
        try {
            stream.writeByte(0);
            if(this.copyright != null) {
                stream.writeBytes(this.copyright);
            }
        } catch (IOException e) {
            throw e;
        }
        try {
            stream.writeByte(0);
            if(this.license != null) {
                stream.writeBytes(this.license);
            }
        } catch (IOException e) {
            throw e;
        }
        // Ends license, the last string; without this byte a reader finds no terminator and leaves
        // license null.
        stream.writeByte(0);
    }

    /**
     * Joins entries of decodedStrings, chosen by fixed index rather than array order, with the
     * field values. Some entries end a line with a newline and others continue the same line, and
     * null strings appear as the text null.
     */
    @Override
    public String toString() {
        String header = TrackInfo.decodedStrings[9] + super.toString() + "\n";
        String withLeft = header + TrackInfo.decodedStrings[8] + this.left;
        String withTop = withLeft + TrackInfo.decodedStrings[4] + this.top;
        String withRight = withTop + TrackInfo.decodedStrings[2] + this.right + "\n";
        String withBottom = withRight + TrackInfo.decodedStrings[13] + this.bottom;
        String withWidth = withBottom + TrackInfo.decodedStrings[10] + this.width;
        String withTitle = withWidth + TrackInfo.decodedStrings[12] + this.title + "\n";
        String withSubtitle = withTitle + TrackInfo.decodedStrings[0] + this.subtitle + "\n";
        String withArtist = withSubtitle + TrackInfo.decodedStrings[7] + this.artist;
        String withAlbum = withArtist + TrackInfo.decodedStrings[14] + this.album + "\n";
        String withGenre = withAlbum + TrackInfo.decodedStrings[11] + this.genre;
        String withComment = withGenre + TrackInfo.decodedStrings[5] + this.comment + "\n";
        String withUrl = withComment + TrackInfo.decodedStrings[1] + this.url;
        String withCopyright = withUrl + TrackInfo.decodedStrings[15] + this.copyright;
        String withLicense = withCopyright + TrackInfo.decodedStrings[6] + this.license;
        String text = withLicense + TrackInfo.decodedStrings[3];
        return text;
    }

    // Reverses the XOR obfuscation of this class's string literals.
    private static String decode(String encoded) {
        // The mask repeats every five chars, so index 5 uses the case 0 mask of 122 again;
        // interning makes equal results share one instance.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0: mask = 122; break;
                case 1: mask = 92; break;
                case 2: mask = 6; break;
                case 3: mask = 23; break;
                default: mask = 73; break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }

    /**
     * toString uses indexes 0 to 15, so removing or reordering an entry shifts every label after
     * it.
     */
    private static final String[] decodedStrings = new String[] { decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("") };
    /**
     * Geometry ints, sent as 4-byte big-endian values in this declaration order.
     */
    protected int left;
    protected int top;
    protected int right;
    protected int bottom;
    protected int width;
    protected int height;
    protected int xPos;
    protected int yPos;
    /**
     * Nine text fields, sent in this declaration order as bytes with a zero terminator; null is
     * sent as an empty string.
     */
    protected String title;
    protected String subtitle;
    protected String artist;
    protected String album;
    protected String genre;
    protected String comment;
    protected String url;
    protected String copyright;
    protected String license;

}
