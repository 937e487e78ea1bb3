package com.zaltavia.tvncpro.message;

import com.zaltavia.tvncpro.records.Message;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class DataRecord extends Message {

    protected int offset;

    protected int dataLength;

    protected int checksum;

    protected int count;

    protected int mode;

    protected int limit;

    protected String name;

    protected String path;

    protected String group;

    protected String label;

    protected String target;

    protected int size;

    protected int flags;

    protected int recordType;

    protected String owner;

    /**
     * Default constructor.
     **/
    public DataRecord()
    {
        recordType = -1;
        size = -1;
        flags = -1;
        offset = -1;
        dataLength = -1;
        checksum = -1;
        count = -1;
        mode = -1;
        limit = -1;
        name = null;
        path = null;
        owner = null;
        group = null;
        comment = null;
        title = null;
        label = null;
        source = null;
        target = null;
        extra = null;
        description = null;
    }

    /**
     * Retrieves the type of the record.
     *
     * @return The type.
     **/
    public int getRecordType()
    {
        return recordType;
    }

    /**
     * Sets the type of the record.
     *
     * @param type The record type.
     **/
    public void setRecordType(int type)
    {
        recordType = type;
    }

    /**
     * Retrieves the size of the record.
     *
     * @return The size.
     **/
    public int getSize()
    {
        return size;
    }

    /**
     * Sets the size of the record.
     *
     * @param size The record size.
     **/
    public void setSize(int size)
    {
        this.size = size;
    }

    /**
     * Retrieves the flags for the record.
     *
     * @return The flags.
     **/
    public int getFlags()
    {
        return flags;
    }

    /**
     * Sets the flags for the record.
     *
     * @param flags The flags.
     **/
    public void setFlags(int flags)
    {
        this.flags = flags;
    }

    /**
     * Retrieves the offset.
     *
     * @return The offset.
     **/
    public int getOffset()
    {
        return offset;
    }

    /**
     * Sets the offset.
     *
     * @param offset The offset.
     **/
    public void setOffset(int offset)
    {
        this.offset = offset;
    }

    /**
     * Retrieves the data length.
     *
     * @return The data length.
     **/
    public int getDataLength()
    {
        return dataLength;
    }

    /**
     * Sets the data length.
     *
     * @param dataLength The data length.
     **/
    public void setDataLength(int dataLength)
    {
        this.dataLength = dataLength;
    }

    /**
     * Retrieves the checksum.
     *
     * @return The checksum.
     **/
    public int getChecksum()
    {
        return checksum;
    }

    /**
     * Sets the checksum.
     *
     * @param checksum The checksum.
     **/
    public void setChecksum(int checksum)
    {
        this.checksum = checksum;
    }

    /**
     * Retrieves the count.
     *
     * @return The count.
     **/
    public int getCount()
    {
        return count;
    }

    /**
     * Sets the count.
     *
     * @param count The count value.
     **/
    public void setCount(int count)
    {
        this.count = count;
    }

    /**
     * Retrieves the mode.
     *
     * @return The mode.
     **/
    public int getMode()
    {
        return mode;
    }

    /**
     * Sets the mode.
     *
     * @param mode The mode value.
     **/
    public void setMode(int mode)
    {
        this.mode = mode;
    }

    /**
     * Retrieves the limit.
     *
     * @return The limit.
     **/
    public int getLimit()
    {
        return limit;
    }

    /**
     * Sets the limit.
     *
     * @param limit The limit value.
     **/
    public void setLimit(int limit)
    {
        this.limit = limit;
    }

    /**
     * Retrieves the name.
     *
     * @return The name.
     **/
    public String getName()
    {
        return name;
    }

    /**
     * Sets the name.
     *
     * @param name The name.
     **/
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Retrieves the path.
     *
     * @return The path.
     **/
    public String getPath()
    {
        return path;
    }

    /**
     * Sets the path.
     *
     * @param path The path.
     **/
    public void setPath(String path)
    {
        this.path = path;
    }

    /**
     * Retrieves the owner.
     *
     * @return The owner.
     **/
    public String getOwner()
    {
        return owner;
    }

    /**
     * Sets the owner.
     *
     * @param owner The owner.
     **/
    public void setOwner(String owner)
    {
        this.owner = owner;
    }

    /**
     * Retrieves the group.
     *
     * @return The group.
     **/
    public String getGroup()
    {
        return group;
    }

    /**
     * Sets the group.
     *
     * @param group The group.
     **/
    public void setGroup(String group)
    {
        this.group = group;
    }

    /**
     * Retrieves the comment.
     *
     * @return The comment.
     **/
    public String getComment()
    {
        return comment;
    }

    /**
     * Sets the comment.
     *
     * @param comment The comment.
     **/
    public void setComment(String comment)
    {
        this.comment = comment;
    }

    /**
     * Retrieves the title.
     *
     * @return The title.
     **/
    public String getTitle()
    {
        return title;
    }

    /**
     * Sets the title.
     *
     * @param title The title.
     **/
    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * Retrieves the label.
     *
     * @return The label.
     **/
    public String getLabel()
    {
        return label;
    }

    /**
     * Sets the label.
     *
     * @param label The label.
     **/
    public void setLabel(String label)
    {
        this.label = label;
    }

    /**
     * Retrieves the source.
     *
     * @return The source.
     **/
    public String getSource()
    {
        return source;
    }

    /**
     * Sets the source.
     *
     * @param source The source.
     **/
    public void setSource(String source)
    {
        this.source = source;
    }

    /**
     * Retrieves the target.
     *
     * @return The target.
     **/
    public String getTarget()
    {
        return target;
    }

    /**
     * Sets the target.
     *
     * @param target The target.
     **/
    public void setTarget(String target)
    {
        this.target = target;
    }

    /**
     * Retrieves the extra information.
     *
     * @return The extra information.
     **/
    public String getExtra()
    {
        return extra;
    }

    /**
     * Sets the extra information.
     *
     * @param extra The extra information.
     **/
    public void setExtra(String extra)
    {
        this.extra = extra;
    }

    /**
     * Retrieves the description.
     *
     * @return The description.
     **/
    public String getDescription()
    {
        return description;
    }

    /**
     * Sets the description.
     *
     * @param description The description.
     **/
    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * Computes the length of the data record, in bytes.
     *
     * @return The length.
     **/
    @Override
    public int computeLength()
    {
        length = 36;
        length += name != null ? name.length() : 0;
        length++;
        length += path != null ? path.length() : 0;
        length++;
        length += owner != null ? owner.length() : 0;
        length++;
        length += group != null ? group.length() : 0;
        length++;
        length += comment != null ? comment.length() : 0;
        length++;
        length += title != null ? title.length() : 0;
        length++;
        length += label != null ? label.length() : 0;
        length++;
        length += source != null ? source.length() : 0;
        length++;
        length += target != null ? target.length() : 0;
        length++;
        length += extra != null ? extra.length() : 0;
        length++;
        length += description != null ? description.length() : 0;
        length++;
        return length;
    }

    /**
     * Writes the data record to the specified DataOutputStream.
     *
     * @param out DataOutputStream to write to.
     *
     * @throws java.io.IOException
     *              if writing to the stream fails.
     **/
    @Override
    public void writeTo(DataOutputStream out)
        throws IOException
    {
        try {
            computeLength();
            out.writeInt(recordType);
            out.writeInt(size);
            out.writeInt(flags);
            out.writeInt(offset);
            out.writeInt(dataLength);
            out.writeInt(checksum);
            out.writeInt(count);
            out.writeInt(mode);
            out.writeInt(limit);
            if (name != null) {
                out.writeBytes(name);
            }
        } catch (IOException ioe) {
            throw ioe;
        }
        try {
            out.writeByte(0);
            if (path != null) {
                out.writeBytes(path);
            }
        } catch (IOException ioe) {
            throw ioe;
        }
        try {
            out.writeByte(0);
            if (owner != null) {
                out.writeBytes(owner);
            }
        } catch (IOException ioe) {
            throw ioe;
        }
        try {
            out.writeByte(0);
            if (group != null) {
                out.writeBytes(group);
            }
        } catch (IOException ioe) {
            throw ioe;
        }
        try {
            out.writeByte(0);
            if (comment != null) {
                out.writeBytes(comment);
            }
        } catch (IOException ioe) {
            throw ioe;
        }
        try {
            out.writeByte(0);
            if (title != null) {
                out.writeBytes(title);
            }
        } catch (IOException ioe) {
            throw ioe;
        }
        try {
            out.writeByte(0);
            if (label != null) {
                out.writeBytes(label);
            }
        } catch (IOException ioe) {
            throw ioe;
        }
        try {
            out.writeByte(0);
            if (source != null) {
                out.writeBytes(source);
            }
        } catch (IOException ioe) {
            throw ioe;
        }
        try {
            out.writeByte(0);
            if (target != null) {
                out.writeBytes(target);
            }
        } catch (IOException ioe) {
            throw ioe;
        }
        try {
            out.writeByte(0);
            if (extra != null) {
                out.writeBytes(extra);
            }
        } catch (IOException ioe) {
            throw ioe;
        }
        try {
            out.writeByte(0);
            if (description != null) {
                out.writeBytes(description);
            }
        } catch (IOException ioe) {
            throw ioe;
        }
        out.writeByte(0);
    }

    /**
     * Retrieves the textual representation of the object.
     *
     * @return The string.
     **/
    @Override
    public String toString()
    {
        String str = STRINGS[0];
        str = str + super.toString() + "\n";
        str = str + STRINGS[14] + recordType;
        str = str + STRINGS[8] + size;
        str = str + STRINGS[6] + flags + "\n";
        str = str + STRINGS[4] + offset;
        str = str + STRINGS[12] + dataLength;
        str = str + STRINGS[7] + checksum;
        str = str + STRINGS[10] + count + "\n";
        str = str + STRINGS[16] + name;
        str = str + STRINGS[13] + path + "\n";
        str = str + STRINGS[9] + owner + "\n";
        str = str + STRINGS[1] + group + "\n";
        str = str + STRINGS[15] + comment + "\n";
        str = str + STRINGS[5] + title + "\n";
        str = str + STRINGS[2] + label + "\n";
        str = str + STRINGS[17] + source + "\n";
        str = str + STRINGS[11] + target;
        return str + STRINGS[3];
    }

    protected String extra;

    protected String title;

    protected String description;

    protected String comment;

    protected String source;

    private static final String[] STRINGS;

    static
    {
        String strings[] = new String[18];
        strings[0] = "DataRecord[";
        strings[1] = " group=";
        strings[2] = " label=";
        strings[3] = "]";
        strings[4] = " offset=";
        strings[5] = " title=";
        strings[6] = " flags=";
        strings[7] = " checksum=";
        strings[8] = " size=";
        strings[9] = " owner=";
        strings[10] = " count=";
        strings[11] = " target=";
        strings[12] = " dataLength=";
        strings[13] = " path=";
        strings[14] = " recordType=";
        strings[15] = " comment=";
        strings[16] = " name=";
        strings[17] = " source=";
        STRINGS = strings;
    }

    /**
     * Decodes a string stored XOR-ed with a repeating five-character key.
     **/
    private static String decode(String s)
    {
        char chars[] = s.toCharArray();
        int i = 0;
        do
        {
            char c;
            switch (i % 5)
            {
            default:
                c = '.';
                break;

            case 0:
                c = ']';
                break;

            case 1:
                c = '\005';
                break;

            case 2:
                c = '#';
                break;

            case 3:
                c = '\022';
                break;
            }
            chars[i] = (char)(c ^ chars[i]);
            i++;
        } while (i < chars.length);
        return (new String(chars)).intern();
    }

}
