package com.zaltavia.tvncpro.info;

import com.zaltavia.tvncpro.message.RfbMessage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * A message carrying a server profile: eight integer fields followed by
 * seven zero-terminated strings.
 *
 */
public class ServerProfile extends RfbMessage
{
    /**
     * The name of this profile of the server
     */
    protected String name      = null;
    
    /**
     * The host of this profile of the server
     */
    protected String host      = null;
    
    /**
     * The user name of this profile
     */
    protected String user      = null;
    
    /**
     * The password of this profile
     */
    protected String password  = null;
    
    /**
     * The path of this profile
     */
    protected String path      = null;
    
    /**
     * The label of this profile
     */
    protected String label     = null;
    
    /**
     * The comment for this profile.
     */
    protected String comment   = null;
    
    protected int flags       = 0;
    protected int x           = 0;
    protected int y           = 0;
    protected int width       = 0;
    protected int height      = 0;
    protected int depth       = 0;
    protected int format      = 0;
    protected int reserved    = 0;

    public ServerProfile()
    {
        type = 2001;
        flags = 0;
        x = 0;
        y = 0;
        width = 0;
        height = 0;
        depth = 0;
        format = 0;
        reserved = 0;
        name = null;
        host = null;
        user = null;
        password = null;
        path = null;
        label = null;
        comment = null;
    }

    /**
     * Read and unmarshal a server profile message from the given data input
     * stream.  The message type is assumed to have already been read.
     *
     * @param dataIn The input stream from which to read the message.
     * @param length The length of the message to be read.
     * @return The read and unmarshalled server profile message.
     * @throws java.io.IOException If an I/O error occurs during the read.
     */
    static public RfbMessage read(
        DataInputStream dataIn,
        int             length)
        throws IOException
    {
        // -- Create a server profile message
        ServerProfile msg = new ServerProfile();
        int           n;
        try {
            if (length >= 32) {
                msg.flags = dataIn.readInt();
                msg.x = dataIn.readInt();
                msg.y = dataIn.readInt();
                msg.width = dataIn.readInt();
                msg.height = dataIn.readInt();
                msg.depth = dataIn.readInt();
                msg.format = dataIn.readInt();
                msg.reserved = dataIn.readInt();
            }
        } catch (IOException ioe) {
            throw ioe;
        }
        n = length - 32;
        // -- Read the zero-terminated strings
        if (n > 0) {
            byte data[] = readBytes(dataIn, n);
            int b = 0;
            int i = indexOfZero(data, b);
            if (i != -1) {
                msg.name = new String(data, b, i - b, StandardCharsets.ISO_8859_1);
                b = i + 1;
            }
            i = indexOfZero(data, b);
            if (i != -1) {
                msg.host = new String(data, b, i - b, StandardCharsets.ISO_8859_1);
                b = i + 1;
            }
            i = indexOfZero(data, b);
            if (i != -1) {
                msg.user = new String(data, b, i - b, StandardCharsets.ISO_8859_1);
                b = i + 1;
            }
            i = indexOfZero(data, b);
            if (i != -1) {
                msg.password = new String(data, b, i - b, StandardCharsets.ISO_8859_1);
                b = i + 1;
            }
            i = indexOfZero(data, b);
            if (i != -1) {
                msg.path = new String(data, b, i - b, StandardCharsets.ISO_8859_1);
                b = i + 1;
            }
            i = indexOfZero(data, b);
            if (i != -1) {
                msg.label = new String(data, b, i - b, StandardCharsets.ISO_8859_1);
                b = i + 1;
            }
            i = indexOfZero(data, b);
            if (i != -1) {
                msg.comment = new String(data, b, i - b, StandardCharsets.ISO_8859_1);
                b = i + 1;
            }
        }
        msg.computeLength();
        return (msg);
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public int getReserved() {
        return reserved;
    }

    public void setReserved(int reserved) {
        this.reserved = reserved;
    }

    /**
     * Returns the profile's name.
     *
     * @return Profile's name.
     */
    public String getName() {
        return (name);
    }
    /**
     * Sets the profile's name.
     *
     * @param name The profile name.
     */
    public void setName(String name) {
        this.name = name;
    }
    /**
     * Returns the profile's host.
     *
     * @return Profile's host.
     */
    public String getHost() {
        return (host);
    }
    /**
     * Sets the profile's host.
     *
     * @param host The profile host.
     */
    public void setHost(String host) {
        this.host = host;
    }
    /**
     * Returns the profile's user name.
     *
     * @return Profile's user name.
     */
    public String getUser() {
        return (user);
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPassword() {
        return (password);
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPath() {
        return (path);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getLabel() {
        return (label);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getComment() {
        return (comment);
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Overrides the <code>RfbMessage.computeLength()</code> method.<br>
     * Computes the length of this message's body (the integer fields and the
     * zero-terminated strings) and returns it.
     *
     * @return the length of this message.
     */
    @Override
    public int computeLength() {
        length = 32;
        if (name != null)
            length += name.length();
        length++;
        if (host != null)
            length += host.length();
        length++;
        if (user != null)
            length += user.length();
        length++;
        if (password != null)
            length += password.length();
        length++;
        if (path != null)
            length += path.length();
        length++;
        if (label != null)
            length += label.length();
        length++;
        if (comment != null)
            length += comment.length();
        length++;
        return (length);
    }

    /**
     * Marshal a server profile message to the given data output stream.
     *
     * @param dataOut The output stream to send the message.
     * @throws java.io.IOException If an I/O error occurs during the write.
     */
    @Override
    public void write(DataOutputStream dataOut)
        throws IOException
    {
        try {
            // -- Refresh the length before writing it
            computeLength();
            // -- Write the type and length, then the fields
            dataOut.writeInt(type);
            dataOut.writeInt(length);
            dataOut.writeInt(flags);
            dataOut.writeInt(x);
            dataOut.writeInt(y);
            dataOut.writeInt(width);
            dataOut.writeInt(height);
            dataOut.writeInt(depth);
            dataOut.writeInt(format);
            dataOut.writeInt(reserved);
            if (name != null)
                dataOut.writeBytes(name);
        } catch (IOException ioe) {
            throw ioe;
        }
        try {
            dataOut.writeByte('\0');
            if (host != null)
                dataOut.writeBytes(host);
        } catch (IOException ioe) {
            throw ioe;
        }
        try {
            dataOut.writeByte('\0');
            if (user != null)
                dataOut.writeBytes(user);
        } catch (IOException ioe) {
            throw ioe;
        }
        try {
            dataOut.writeByte('\0');
            if (password != null)
                dataOut.writeBytes(password);
        } catch (IOException ioe) {
            throw ioe;
        }
        try {
            dataOut.writeByte('\0');
            if (path != null)
                dataOut.writeBytes(path);
        } catch (IOException ioe) {
            throw ioe;
        }
        try {
            dataOut.writeByte('\0');
            if (label != null)
                dataOut.writeBytes(label);
        } catch (IOException ioe) {
            throw ioe;
        }
        try {
            dataOut.writeByte('\0');
            if (comment != null)
                dataOut.writeBytes(comment);
        } catch (IOException ioe) {
            throw ioe;
        }
        dataOut.writeByte('\0');
    }

    /*
     * Returns a text description of this RfbMessage instance.
     */
    @Override
    public String toString() {
        String s;
        s = labels[14] + super.toString() + "\n";
        s = s + labels[7] + Integer.toHexString(flags) + "\n";
        s = s + labels[2] + x + "\n";
        s = s + labels[4] + y + "\n";
        s = s + labels[13] + width + "\n";
        s = s + labels[3] + height + "\n";
        s = s + labels[15] + depth + "\n";
        s = s + labels[5] + format + "\n";
        s = s + labels[10] + reserved + "\n";
        s = s + labels[1] + name + "\n";
        s = s + labels[0] + host + "\n";
        s = s + labels[16] + user + "\n";
        s = s + labels[9] + (password == null ? null : "********") + "\n";
        s = s + labels[6] + path + "\n";
        s = s + labels[12] + label + "\n";
        s = s + labels[11] + comment + "\n";
        s = s + labels[8];
        return (s);
    }
    /***** Private *****/

    /**
     * Reads exactly n bytes, growing the buffer only as data arrives.
     */
    private static byte[] readBytes(DataInputStream dataIn, int n)
        throws IOException
    {
        int chunkSize = Math.min(n, 8192);
        ByteArrayOutputStream buf = new ByteArrayOutputStream(chunkSize);
        byte chunk[] = new byte[chunkSize];
        int remaining = n;
        while (remaining > 0) {
            int count = Math.min(remaining, chunk.length);
            dataIn.readFully(chunk, 0, count);
            buf.write(chunk, 0, count);
            remaining -= count;
        }
        return buf.toByteArray();
    }

    private static final String labels[] = new String[17];
    static {
        labels[0] = decode("");
        labels[1] = decode("");
        labels[2] = decode("");
        labels[3] = decode("");
        labels[4] = decode("");
        labels[5] = decode("");
        labels[6] = decode("");
        labels[7] = decode("");
        labels[8] = decode("");
        labels[9] = decode("");
        labels[10] = decode("");
        labels[11] = decode("");
        labels[12] = decode("");
        labels[13] = decode("");
        labels[14] = decode("");
        labels[15] = decode("");
        labels[16] = decode("");
    }

    /**
     * XORs each character with a repeating five-value key.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int key;
            switch (pos % 5) {
                case 0:
                    key = 28;
                    break;
                case 1:
                    key = 54;
                    break;
                case 2:
                    key = 98;
                    break;
                case 3:
                    key = 23;
                    break;
                default:
                    key = 14;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ key);
        }
        return new String(chars).intern();
    }

}
