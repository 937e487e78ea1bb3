package com.zaltavia.tvncpro.records;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

//##################################################################
//#                                                                #
//#   This class encapsulates a catalog entry                      #
//#                                                                #
//##################################################################

public class CatalogEntry extends Message {

    private final static boolean DEBUG = false;

    protected int flags = 0;
    protected String name = null;
    protected String description = null;
    protected String author = null;
    protected int size;
    protected Vector items;

    private static CatalogEntry readFields(CatalogEntry ce, DataInputStream s, int length)

            throws IOException {
        byte[] b;

        if (length <= 0) {
            ce.size = 0;
            return ce;
        }
        b = new byte[length];
        s.readFully(b);
        {
            int n;
            int i = 0;
            n = indexOfZero(b, i);
            if (n == -1) {
                ce.size = 0;
                return ce;
            }
            String ms = new String(b, i, n - i);
            i = n + 1;
            if (verbose2) {
                ce.size = 0;
                return ce;
            }
            int length2;
            try {
                length2 = Integer.parseInt(ms);
            } catch (NumberFormatException e) {
                ce.size = 0;
                return ce;
            }
            ce.setSize(length2);
            for (int j = 0; j < length2; j++) {
                n = indexOfZero(b, i);
                if (n == -1) {
                    ce.size = 0;
                    return ce;
                }
                ce.setItem(j, new String(b, i, n - i));
                i = n + 1;
                if (verbose2) {
                    ce.size = 0;
                    return ce;
                }
            }
        }
        return ce;
    }

    public static Message read(DataInputStream s, int havelength) throws IOException {
        // Read this message type.
        // Expects the message type to have already been read.
        int i;
        int n = 0;
        CatalogEntry ce = new CatalogEntry();
        ce.flags = s.readInt();
        /* a list entry carries its items instead of the name fields */
        {
            if ((ce.flags & 0x20) != 0) {
                if (havelength <= 4) {
                    ce.size();
                    return ce;
                }
                ce = readFields(ce, s, havelength - 4);
                if (!verbose2) {
                    ce.size();
                    return ce;
                }
            }
        }

        if (havelength > 4) {
            byte[] b = new byte[havelength - 4];

            s.readFully(b);
            i = 0;
            if ((ce.flags & 4) != 0 || (ce.flags & 8) != 0 || (ce.flags & 0x10) != 0 || (ce.flags & 0x40) != 0) {
                n = indexOfZero(b, i);
                if (n != -1) {
                    ce.name = new String(b, i, n - i);
                    i = n + 1;
                    if (verbose2) {
                        return ce;
                    }
                } else {
                    return ce;
                }
            }
            if ((ce.flags & 4) != 0 || (ce.flags & 8) != 0 || (ce.flags & 0x10) != 0 || (ce.flags & 0x40) != 0
                    || (ce.flags & 2) != 0) {
                n = indexOfZero(b, i);
                if (n != -1) {
                    ce.description = new String(b, i, n - i);
                    i = n + 1;
                    if (verbose2) {
                        return ce;
                    }
                } else {
                    return ce;
                }
            }
            if ((ce.flags & 0x20000000) != 0) {
                n = indexOfZero(b, i);
                if (n != -1) {
                    ce.author = new String(b, i, n - i);
                    i = n + 1;
                    if (verbose2) {
                        return ce;
                    }
                } else {
                    return ce;
                }
            }
        }
        ce.size();
        return ce;
    }

    /**
     * Default constructor
     */
    public CatalogEntry() {
        type = 2;
        flags = 0;
        name = null;
        description = null;
        size = 0;
        items = null;
    }

    /**
     * Returns the low 28 bits of the flags field.
     */
    public int getFlagBits() {
        return (flags & 0xfffffff);
    }

    /**
     * Sets the low 28 bits of the flags field to exactly one of the bits 1, 2, 4, 8, 16, 32 or 64,
     * keeping the high bits. Any other value is rejected.
     */
    public void setKind(int kind) {
        int val = (kind & 0xfffffff);
        switch (val) {

            case 1:
                flags = (flags & 0xf0000000);
                flags = (flags | 1);
                if (!verbose2) {
                    return;
                }
                break;
            case 2:
                flags = (flags & 0xf0000000);
                flags = (flags | 2);
                if (!verbose2) {
                    return;
                }
                break;
            case 4:
                flags = (flags & 0xf0000000);
                flags = (flags | 4);
                if (!verbose2) {
                    return;
                }
                break;
            case 8:
                flags = (flags & 0xf0000000);
                flags = (flags | 8);
                if (!verbose2) {
                    return;
                }
                break;
            case 0x10:
                flags = (flags & 0xf0000000);
                flags = (flags | 0x10);
                if (!verbose2) {
                    return;
                }
                break;
            case 0x20:
                flags = (flags & 0xf0000000);
                flags = (flags | 0x20);
                if (!verbose2) {
                    return;
                }
                break;
            case 0x40:
                flags = (flags & 0xf0000000);
                flags = (flags | 0x40);
                if (!verbose2) {
                    return;
                }
                break;
            default:
                break;
        }
        throw new java.lang.IllegalArgumentException(strings[10]);
    }

    /**
     * Returns the high four bits of the flags field.
     */
    public int getTypeCode() {
        return (flags & 0xf0000000);
    }

    /**
     * Sets the high four bits of the flags field, leaving the low bits unchanged.
     *
     * @param type value whose high four bits are used
     */
    public void setTypeCode(int type) {
        int val = (type & 0xf0000000);
        flags = flags & 0xfffffff;
        flags = flags | val;
    }

    /**
     * Gets the item/category description
     *
     * @return item/category description
     */
    public String getDescription() {
        return (description);
    }

    /**
     * Sets the item/category description
     *
     * @param description item/category description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Gets the item/category name
     *
     * @return item/category name
     */
    public String getName() {
        return (name);
    }

    /**
     * Sets the item/category name
     *
     * @param name item/category name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gets the item/category author name
     *
     * @return item/category author name
     */
    public String getAuthor() {
        return (author);
    }

    /**
     * Sets the item/category author name
     *
     * @param author item/category author name
     */
    public void setAuthor(String author) {
        int type = this.getTypeCode();

        this.author = author;
        if (null != this.author) {
            type |= 0x20000000;
            this.setTypeCode(type);
            if (!verbose2) {
                return;
            }
        }

        this.setTypeCode(type & ~0x20000000);
    }

    /**
     * Returns the number of list items
     *
     * @return The number of list items
     */
    public int getSize() {
        return (size);
    }


    /**
     * Sets the list of children to be of the given size (array length)
     *
     * @param size The new number of list items
     */
    public void setSize(int size) {
        this.size = size;
        if (null != items) {
            items.setSize(this.size);
            if (!verbose2) {
                return;
            }
        }
        items = new Vector(this.size);
        items.setSize(this.size);
    }


    /**
     * get the indexed item, which should be a String id
     */
    public String getItem(int index) {
        String ret = null;
        if (null != items) {
            Object o = items.elementAt(index);
            if (o instanceof String) {
                ret = (String) o;
            }
        }
        return ret;
    }


    /**
     * set the indexed item, which should be a String id
     */
    public void setItem(int index, String item) {
        if (null == items) {
            items = new Vector(index * 2 + 5);
            items.setSize(index * 2 + 5);
        }
        items.setElementAt(item, index);
    }

    // computes and stores the length of a list entry; entries without
    // the list flag have a length of 4
    private int computeListLength() {
        int i;
        int len, leng;
        String item;

        if ((flags & 0x20) == 0) {
            length = 4;
            return length;
        }

        len = 4;
        leng = getSize();

        len += (String.valueOf(leng)).length() + 1; // add the number of size characters

        for (i = 0; i < leng; i++) {
            item = getItem(i);
            if (verbose2) {
                return len;
            }
            if (null != item) {
                len += item.length() + 1; // add the number of item characters
            } else {
                len++;
            }
        }
        length = len;
        return length;
    }

    @Override
    public int size() {
        length = 4; // the flags field

        if ((flags & 0x20) != 0) {
            length = computeListLength();
            return length;
        }

        if ((flags & 0x5c) != 0) {
            if (name != null) {
                length += name.length();
            }
            length++;
        }

        if ((flags & 0x5e) != 0) {
            if (description != null) {
                length += description.length();
            }
            length++;
        }

        if ((flags & 0x20000000) != 0) {
            if (author != null) {
                length += author.length();
            }
            length++;
        }
        return length;
    }

    private void writeList(DataOutputStream s) throws IOException {
        int i;
        int leng;
        String item;
        String len;

        if ((flags & 0x20) == 0) {
            return;
        }

        leng = getSize();
        len = String.valueOf(leng);
        if (null != len) {
            s.writeBytes(len);
        }
        s.writeByte(0);

        for (i = 0; i < leng; i++) {
            item = getItem(i);
            if (null != item) {
                s.writeBytes(item);
            }
            s.writeByte(0);
            if (verbose2) {
                break;
            }
        }

    }

    /**
     * Writes the contents of this message to an output stream.
     *
     * @param s the stream to write the data to.
     */
    @Override
    public void writeTo(DataOutputStream s) throws IOException {
        size(); // cause the length to be set
        s.writeInt(type);
        s.writeInt(length);
        s.writeInt(flags);

        if ((flags & 0x20) != 0) {
            writeList(s);
            return;
        }

        if ((flags & 0x5c) != 0) {
            if (null != name) {
                s.writeBytes(name);
            }
            s.writeByte(0);
        }
        if ((flags & 0x5e) != 0) {
            if (null != description) {
                s.writeBytes(description);
            }
            s.writeByte(0);
        }

        if ((flags & 0x20000000) != 0) {
            if (null != author) {
                s.writeBytes(author);
            }
            s.writeByte(0);
        }
    }

    /**
     * Returns the contents of this object as text.
     */
    @Override
    public String toString() {
        String r = strings[8] + super.toString() + "\n";
        r += strings[2] + Integer.toHexString(flags) + strings[3] + Integer.toBinaryString(flags) + "\n";
        if ((flags & 0x20) != 0) {
            int i, n;
            n = getSize();
            r += (strings[0] + n + "\n");

            for (i = 0; i < n; i++) {
                r += (strings[4] + i + strings[1] + getItem(i));
                if (verbose2) {
                    break;
                }
            }
            if (i >= n) {
                r += "\n";
            }
        }
        if ((flags & 0x20) == 0 || verbose2) {
            r += (strings[9] + name +
                    strings[7] +
                    strings[6] +
                    author + "\n");
        }
        return r + strings[5];
    }

    private static final String[] strings;

    static {
        String[] strs = new String[11];
        String[] encoded = {"", "", "", "", "", "", "", "", "", "", ""};
        // each entry is XOR-encoded with a repeating five-value key
        for (int index = 0; index < strs.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int k = 0; k < chars.length; k++) {
                int key;
                switch (k % 5) {
                    case 0:
                        key = 0x0B;
                        break;
                    case 1:
                        key = 0x1E;
                        break;
                    case 2:
                        key = 0x43;
                        break;
                    case 3:
                        key = 0x29;
                        break;
                    default:
                        key = 0x53;
                        break;
                }
                chars[k] = (char) (chars[k] ^ key);
            }
            strs[index] = new String(chars).intern();
        }
        strings = strs;
    }
}
