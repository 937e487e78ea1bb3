/*
 * Carries one int value and two optional strings, name and text, as a message of type 31. read
 * parses a body that starts with the value. computeLength counts that body as four bytes plus each
 * string and its zero terminator, and writeTo sends type, length and the same body. The length
 * therefore never includes the two leading ints, matching the size that read receives.
 * NamedValueRecordExt reuses this layout with its own type.
 */
package com.zaltavia.tvncpro.message;

import com.zaltavia.tvncpro.records.Message;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

public class NamedValueRecord extends Message {

    protected int value;
    protected String name;
    protected String text;
    private static final String[] STRINGS;

    /**
     * The type and length ints must already be consumed; size covers the value and the string
     * bytes.
     */
    public static Message read(DataInputStream stream, int size) throws IOException {
        NamedValueRecord record = new NamedValueRecord();
        record.value = stream.readInt();
        int offset;
        // Two optional zero-terminated strings follow the value.
        if (size > 4) {
            byte[] bytes = readBytes(stream, size - 4);
            offset = 0;
            // A -1 result leaves name null and offset at 0, so text is then searched from the
            // start of the region.
            int nameEnd = indexOfNul(bytes, offset);
            if (nameEnd != -1) {
                // Decoded with the platform default charset.
                record.name = new String(bytes, offset, nameEnd - offset);
                offset = nameEnd + 1;
            }

            int textEnd = indexOfNul(bytes, offset);
            if (textEnd != -1) {
                record.text = new String(bytes, offset, textEnd - offset);
                offset = textEnd + 1;
            }
        }

        // Length comes from the parsed strings, not from size. With size 10 and the bytes a, b, 0,
        // c, 0, x, name is "ab", text is "c", and length is 4 + 2 + 1 + 1 + 1 = 9, so the trailing
        // x is not counted.
        record.computeLength();
        return record;
    }

    /**
     * Collects count bytes in chunks of at most 8192, throwing EOFException if the stream ends
     * early. Here size > 4 ensures count is at least 1.
     */
    private static byte[] readBytes(DataInputStream stream, int count) throws IOException {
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

    public NamedValueRecord() {
        // messageType is inherited from Message; writeTo sends this 31 first.
        messageType = 31;
        this.value = 0;
        this.name = null;
        this.text = null;
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Counts chars, which equals the bytes written because writeBytes emits one byte per char.
     * Name "ab" with a null text gives 4 + 2 + 1 + 0 + 1 = 8.
     */
    @Override
    public int computeLength() {
        super.length = 4;
        if (this.name != null) {
            super.length += this.name.length();
        }

        ++super.length;
        if (this.text != null) {
            super.length += this.text.length();
        }

        ++super.length;
        return super.length;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        try {
            // Recomputed so that the length int reflects name and text as the setters left them.
            this.computeLength();
            out.writeInt(messageType);
            out.writeInt(super.length);
            out.writeInt(this.value);
            // A null name writes nothing, but the zero that follows is still written, so read
            // returns an empty string rather than null.
            if (this.name != null) {
                out.writeBytes(this.name);
            }
        } catch (IOException e) {
            throw e;
        }

        try {
            out.writeByte(0);
            if (this.text != null) {
                out.writeBytes(this.text);
            }
        } catch (IOException e) {
            throw e;
        }

        // Ends text, so exactly two zero bytes follow the value.
        out.writeByte(0);
    }

    @Override
    public String toString() {
        String result = STRINGS[1];
        result = result + super.toString() + "\n" + STRINGS[3] + this.value + STRINGS[4] + this.name + STRINGS[0] + this.text + "\n" + STRINGS[2];
        return result;
    }

    static {
        // Decodes the XOR-encoded strings used by toString().
        String[] strings = new String[5];
        String[] encoded = {"", "", "", "", ""};
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int pos = 0;
            while (pos < chars.length) {
                int key;
                // The XOR key cycles by pos % 5, so pos 6 reuses the key of pos 1.
                switch (pos % 5) {
                    case 0:
                        key = 90;
                        break;
                    case 1:
                        key = 111;
                        break;
                    case 2:
                        key = 58;
                        break;
                    case 3:
                        key = 17;
                        break;
                    default:
                        key = 124;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
                pos++;
            }
            // Interning makes the decoded text the pooled instance.
            strings[index] = new String(chars).intern();
        }
        STRINGS = strings;
    }
}
