package com.zaltavia.tvncpro.info;

import com.zaltavia.tvncpro.message.RfbMessage;
import com.zaltavia.tvncpro.nodegui.ClientOptions;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Server information message: twelve integer header values followed by
 * seven zero-terminated strings.
 */
public class ServerInfo extends RfbMessage
{
    // /////////////////////////////////
    // / Member Variables
    // /////////////////////////////////

    // Flags
    protected int flags = 0;

    // Desktop size
    protected int xPosition = 0;
    protected int yPosition = 0;
    /** the width of the desktop image */
    protected int width = 0;
    /** the height of the desktop image */
    protected int height = 0;

    // Pixel format
    /** the depth of the desktop image */
    protected int depth = 0;
    protected int colorMask = 0;
    protected int redShift = 0;
    protected int greenShift = 0;
    protected int blueShift = 0;

    // Encoding count and compression
    protected int encodingCount = 0;
    protected int compression = 0;

    // Strings
    protected String host = null;
    protected String user = null;
    protected String password = null;
    protected String domain = null;
    protected String path = null;
    protected String proxy = null;
    protected String title = null;

    /** Labels used by toString(), decoded when the class is loaded. */
    private static final String[] labels;

    static {
        String[] encoded = {
            "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", ""
        };
        labels = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            labels[index] = decode(encoded[index]);
        }
    }

    /**
     * Reverses the XOR scrambling of a label string.
     * @param encoded the scrambled string.
     * @return the interned plain string.
     */
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int key;
            switch (pos % 5) {
                case 0:
                    key = 69;
                    break;
                case 1:
                    key = 33;
                    break;
                case 2:
                    key = 33;
                    break;
                case 3:
                    key = 105;
                    break;
                default:
                    key = 24;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ key);
        }
        return new String(chars).intern();
    }

    // /////////////////////////////////
    // / Constructors
    // /////////////////////////////////
    /**
     * This reads an RFB message off of a data input stream. The length of the
     * message is known already and is passed in. This is done since different
     * types of messages can have different lengths. Also, some messages have
     * length that changes depending upon contents, so the message must be read
     * here.
     * @param is the DataInputStream to read a message from.
     * @param len The length of the message to read.
     * @exception IOException on a read exception.
     */
    public static RfbMessage read(DataInputStream is, int len) throws IOException
    {
        ServerInfo message = new ServerInfo();

        try {
            if (len >= 48) {
                // Header Info
                message.flags = is.readInt();
                message.xPosition = is.readInt();
                message.yPosition = is.readInt();
                message.width = is.readInt();
                message.height = is.readInt();
                message.depth = is.readInt();
                message.colorMask = is.readInt();
                message.redShift = is.readInt();
                message.greenShift = is.readInt();
                message.blueShift = is.readInt();
                message.encodingCount = is.readInt();
                message.compression = is.readInt();
            }
        } catch (IOException ioEx) {
            throw ioEx;
        }

        int stringsLen = len - 48;
        byte[] strings;
        int copyLen;
        int offset;
        int eos;

        if (stringsLen > 0) {
            // Read all the strings
            strings = readBytes(is, stringsLen);

            // Read in each string
            offset = 0;
            eos = indexOfZero(strings, offset);
            if (eos != -1) {
                copyLen = eos - offset;
                message.host = new String(strings, offset, copyLen, StandardCharsets.ISO_8859_1);
                offset = eos + 1;
            }

            eos = indexOfZero(strings, offset);
            if (eos != -1) {
                copyLen = eos - offset;
                message.user = new String(strings, offset, copyLen, StandardCharsets.ISO_8859_1);
                offset = eos + 1;
            }

            eos = indexOfZero(strings, offset);
            if (eos != -1) {
                copyLen = eos - offset;
                message.password = new String(strings, offset, copyLen, StandardCharsets.ISO_8859_1);
                offset = eos + 1;
            }

            eos = indexOfZero(strings, offset);
            if (eos != -1) {
                copyLen = eos - offset;
                message.domain = new String(strings, offset, copyLen, StandardCharsets.ISO_8859_1);
                offset = eos + 1;
            }

            eos = indexOfZero(strings, offset);
            if (eos != -1) {
                copyLen = eos - offset;
                message.path = new String(strings, offset, copyLen, StandardCharsets.ISO_8859_1);
                offset = eos + 1;
            }

            eos = indexOfZero(strings, offset);
            if (eos != -1) {
                copyLen = eos - offset;
                message.proxy = new String(strings, offset, copyLen, StandardCharsets.ISO_8859_1);
                offset = eos + 1;
            }

            eos = indexOfZero(strings, offset);
            if (eos != -1) {
                copyLen = eos - offset;
                message.title = new String(strings, offset, copyLen, StandardCharsets.ISO_8859_1);
                offset = eos + 1;
            }
        }

        // Make sure our lengths are correct
        message.computeLength();
        // Return the message
        return message;

    }

    /**
     * Reads exactly count bytes, growing the buffer only as data arrives.
     * @param is the stream to read from.
     * @param count the number of bytes to read.
     * @return the bytes read.
     * @exception IOException on a read exception or end of stream.
     */
    private static byte[] readBytes(DataInputStream is, int count) throws IOException
    {
        byte[] chunk = new byte[Math.min(count, 8192)];
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(chunk.length);
        int remaining = count;
        while (remaining > 0) {
            int n = is.read(chunk, 0, Math.min(remaining, chunk.length));
            if (n < 0)
                throw new EOFException();
            buffer.write(chunk, 0, n);
            remaining -= n;
        }
        return buffer.toByteArray();
    }

    /**
     * The default Constructor.
     */
    public ServerInfo()
    {
        super();
        type = 2002;

        flags = 0;
        xPosition = 0;
        yPosition = 0;
        width = 0;
        height = 0;
        depth = 0;
        colorMask = 0;
        redShift = 0;
        greenShift = 0;
        blueShift = 0;
        encodingCount = 0;
        compression = 0;
        host = null;
        user = null;
        password = null;
        domain = null;
        path = null;
        proxy = null;
        title = null;
    }

    // /////////////////////////////////
    // / Methods
    // /////////////////////////////////
    /**
     * @return Returns the flags.
     */
    public int getFlags()
    {
        return flags;
    }

    /**
     * @param flags
     *            The flags to set.
     */
    public void setFlags(int flags)
    {
        this.flags = flags;
    }

    /**
     * @return Returns the xPosition.
     */
    public int getXPosition()
    {
        return xPosition;
    }

    /**
     * @param xPosition
     *            The xPosition to set.
     */
    public void setXPosition(int xPosition)
    {
        this.xPosition = xPosition;
    }

    /**
     * @return Returns the yPosition.
     */
    public int getYPosition()
    {
        return yPosition;
    }

    /**
     * @param yPosition
     *            The yPosition to set.
     */
    public void setYPosition(int yPosition)
    {
        this.yPosition = yPosition;
    }

    /**
     * @return Returns the width.
     */
    public int getWidth()
    {
        return width;
    }

    /**
     * @param width
     *            The width to set.
     */
    public void setWidth(int width)
    {
        this.width = width;
    }

    /**
     * @return Returns the height.
     */
    public int getHeight()
    {
        return height;
    }

    /**
     * @param height
     *            The height to set.
     */
    public void setHeight(int height)
    {
        this.height = height;
    }

    /**
     * @return Returns the depth.
     */
    public int getDepth()
    {
        return depth;
    }

    /**
     * @param depth
     *            The depth to set.
     */
    public void setDepth(int depth)
    {
        this.depth = depth;
    }

    /**
     * @return Returns the colorMask.
     */
    public int getColorMask()
    {
        return colorMask;
    }

    /**
     * @param colorMask
     *            The colorMask to set.
     */
    public void setColorMask(int colorMask)
    {
        this.colorMask = colorMask;
    }

    /**
     * @return Returns the redShift.
     */
    public int getRedShift()
    {
        return redShift;
    }

    /**
     * @param redShift
     *            The redShift to set.
     */
    public void setRedShift(int redShift)
    {
        this.redShift = redShift;
    }

    /**
     * @return Returns the greenShift.
     */
    public int getGreenShift()
    {
        return greenShift;
    }

    /**
     * @param greenShift
     *            The greenShift to set.
     */
    public void setGreenShift(int greenShift)
    {
        this.greenShift = greenShift;
    }

    /**
     * @return Returns the blueShift.
     */
    public int getBlueShift()
    {
        return blueShift;
    }

    /**
     * @param blueShift
     *            The blueShift to set.
     */
    public void setBlueShift(int blueShift)
    {
        this.blueShift = blueShift;
    }

    /**
     * @return Returns the encodingCount.
     */
    public int getEncodingCount()
    {
        return encodingCount;
    }

    /**
     * @param encodingCount
     *            The encodingCount to set.
     */
    public void setEncodingCount(int encodingCount)
    {
        this.encodingCount = encodingCount;
    }

    /**
     * @return Returns the compression.
     */
    public int getCompression()
    {
        return compression;
    }

    /**
     * @param compression
     *            The compression to set.
     */
    public void setCompression(int compression)
    {
        this.compression = compression;
    }

    /**
     * @return Returns the host.
     */
    public String getHost()
    {
        return host;
    }

    /**
     * @param host
     *            The host to set.
     */
    public void setHost(String host)
    {
        this.host = host;
    }

    /**
     * @return Returns the user.
     */
    public String getUser()
    {
        return user;
    }

    /**
     * @param user
     *            The user to set.
     */
    public void setUser(String user)
    {
        this.user = user;
    }

    /**
     * @return Returns the password.
     */
    public String getPassword()
    {
        return password;
    }

    /**
     * @param password
     *            The password to set.
     */
    public void setPassword(String password)
    {
        this.password = password;
    }

    /**
     * @return Returns the domain.
     */
    public String getDomain()
    {
        return domain;
    }

    /**
     * @param domain
     *            The domain to set.
     */
    public void setDomain(String domain)
    {
        this.domain = domain;
    }

    /**
     * @return Returns the path.
     */
    public String getPath()
    {
        return path;
    }

    /**
     * @param path
     *            The path to set.
     */
    public void setPath(String path)
    {
        this.path = path;
    }

    /**
     * @return Returns the proxy.
     */
    public String getProxy()
    {
        return proxy;
    }

    /**
     * @param proxy
     *            The proxy to set.
     */
    public void setProxy(String proxy)
    {
        this.proxy = proxy;
    }

    /**
     * @return Returns the title.
     */
    public String getTitle()
    {
        return title;
    }

    /**
     * @param title
     *            The title to set.
     */
    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * This computes and sets the length of the message body.
     * @return The length of the message.
     */
    @Override
    public int computeLength()
    {
        // Info = 12 * int, plus each string and its terminator
        length = 48;
        if (host != null)
            length += host.length();
        length++;
        if (user != null)
            length += user.length();
        length++;
        if (password != null)
            length += password.length();
        length++;
        if (domain != null)
            length += domain.length();
        length++;
        if (path != null)
            length += path.length();
        length++;
        if (proxy != null)
            length += proxy.length();
        length++;
        if (title != null)
            length += title.length();
        length++;

        return length;
    }

    /**
     * This writes an ServerInfo message to the output stream.
     * @param os The DataOutputStream to write to.
     * @exception IOException on write error.
     */
    @Override
    public void write(DataOutputStream os) throws IOException
    {
        try {
            computeLength();

            os.writeInt(type);
            os.writeInt(length);
            // Header Info
            os.writeInt(flags);
            os.writeInt(xPosition);
            os.writeInt(yPosition);
            os.writeInt(width);
            os.writeInt(height);
            os.writeInt(depth);
            os.writeInt(colorMask);
            os.writeInt(redShift);
            os.writeInt(greenShift);
            os.writeInt(blueShift);
            os.writeInt(encodingCount);
            os.writeInt(compression);
            if (host != null)
                os.writeBytes(host);
        } catch (IOException ioEx) {
            throw ioEx;
        }

        try {
            os.writeByte(0);
            if (user != null)
                os.writeBytes(user);
        } catch (IOException ioEx) {
            throw ioEx;
        }

        try {
            os.writeByte(0);
            if (password != null)
                os.writeBytes(password);
        } catch (IOException ioEx) {
            throw ioEx;
        }

        try {
            os.writeByte(0);
            if (domain != null)
                os.writeBytes(domain);
        } catch (IOException ioEx) {
            throw ioEx;
        }

        try {
            os.writeByte(0);
            if (path != null)
                os.writeBytes(path);
        } catch (IOException ioEx) {
            throw ioEx;
        }

        try {
            os.writeByte(0);
            if (proxy != null)
                os.writeBytes(proxy);
        } catch (IOException ioEx) {
            throw ioEx;
        }

        try {
            os.writeByte(0);
            if (title != null)
                os.writeBytes(title);
        } catch (IOException ioEx) {
            throw ioEx;
        }

        // Write our Terminator
        os.writeByte(0);
        return;
    }

    /**
     * This returns a string representation of the object.
     * @return A string representation of the object.
     */
    @Override
    public String toString()
    {
        int mode = InfoFlags.mode;
        // Start our message
        String str = labels[0] + super.toString() + "\n";
        str += labels[18] + Integer.toHexString(flags) + "\n";
        str += labels[12] + xPosition + "\n";
        str += labels[9] + yPosition + "\n";
        str += labels[5] + width + "\n";
        str += labels[14] + height + "\n";
        str += labels[20] + depth + "\n";
        str += labels[11] + colorMask + "\n";
        str += labels[1] + redShift + "\n";
        str += labels[13] + greenShift + "\n";
        str += labels[6] + blueShift + "\n";
        str += labels[4] + encodingCount + "\n";
        str += labels[19] + compression + "\n";
        str += labels[17] + host + "\n";
        str += labels[2] + user + "\n";
        str += labels[16] + (password == null ? null : "********") + "\n";
        str += labels[15] + domain + "\n";
        str += labels[10] + path + "\n";
        str += labels[7] + proxy + "\n";
        str += labels[8] + title + "\n";
        str += labels[3];

        if (mode != 0) {
            ClientOptions.toggle = !ClientOptions.toggle;
        }

        return str;
    }

}
