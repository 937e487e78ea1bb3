/*
 * Uses the same body layout, length rule and writeTo as NamedValueRecord, but tags the message
 * with type 32 and wraps the parent's toString. read8 parses the value and the two zero-terminated
 * strings exactly as the parent's read does, but creates this subclass, so the parsed object
 * carries type 32. Only the constructor, read8, readBytes and toString are defined here;
 * everything else is inherited.
 */
package com.zaltavia.tvncpro.message;

import com.zaltavia.tvncpro.records.Message;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

public class NamedValueRecordExt extends NamedValueRecord {

    /**
     * Separate from the parent's private STRINGS, which this class cannot see; toString uses only
     * these two entries.
     */
    private static final String[] STRINGS;

    /**
     * Calling NamedValueRecord.read instead would return a parent instance of type 31, so the
     * parsing is repeated here around a NamedValueRecordExt.
     */
    public static Message read8(DataInputStream stream, int size) throws IOException {
        NamedValueRecordExt record = new NamedValueRecordExt();
        record.value = stream.readInt();
        int offset;
        // Two optional zero-terminated strings follow the value.
        if (size > 4) {
            byte[] bytes = readBytes(stream, size - 4);
            offset = 0;
            // As in the parent, a missing terminator leaves the field null and offset unchanged.
            int nameEnd = indexOfNul(bytes, offset);
            if (nameEnd != -1) {
                record.name = new String(bytes, offset, nameEnd - offset);
                offset = nameEnd + 1;
            }

            int textEnd = indexOfNul(bytes, offset);
            if (textEnd != -1) {
                record.text = new String(bytes, offset, textEnd - offset);
                offset = textEnd + 1;
            }
        }

        // The inherited computeLength counts four bytes plus each string and its terminator.
        record.computeLength();
        return record;
    }

    /**
     * A separate copy is needed because the parent's readBytes is private. It reads at most 8192
     * bytes per call and throws EOFException if the stream ends early.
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

    public NamedValueRecordExt() {
        // The parent constructor runs first, setting type 31, value 0 and null strings; this line
        // then replaces the type with 32.
        messageType = 32;
    }

    @Override
    public String toString() {
        String result = STRINGS[1];
        // Places the whole parent description, built with the parent's own entries, between this
        // class's two entries.
        result = result + super.toString() + "\n" + STRINGS[0];
        return result;
    }

    static {
        // Decodes the XOR-encoded strings used by toString().
        String[] strings = new String[2];
        String[] encoded = {"", ""};
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int pos = 0;
            while (pos < chars.length) {
                int key;
                // The key is chosen by pos % 5 and repeats every five characters.
                switch (pos % 5) {
                    case 0:
                        key = 27;
                        break;
                    case 1:
                        key = 66;
                        break;
                    case 2:
                        key = 122;
                        break;
                    case 3:
                        key = 70;
                        break;
                    default:
                        key = 55;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
                pos++;
            }
            strings[index] = new String(chars).intern();
        }
        STRINGS = strings;
    }
}
