package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.crypto.BlockCipher;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Encodes a text with the DES block cipher keyed by a byte array (8-byte blocks, zero padded),
 * as hexadecimal digits, and decodes such a value back to the text.
 */
final class ValueCodec {
    private final BlockCipher cipher;
    private String text;

    ValueCodec(String text, byte[] key) {
        this.text = text;
        this.cipher = new BlockCipher(key);
    }

    void setText(String text) {
        this.text = text;
    }

    Object encode() {
        if (text == null) {
            return null;
        }
        byte[] plain = text.getBytes(StandardCharsets.UTF_8);
        byte[] data = Arrays.copyOf(plain, (plain.length / 8 + 1) * 8);
        for (int i = 0; i < data.length; i += 8) {
            cipher.encryptBlock(data, i, data, i);
        }
        StringBuilder out = new StringBuilder();
        for (byte b : data) {
            out.append(String.format("%02x", b & 0xff));
        }
        return out.toString();
    }

    Object decode(Object value) {
        if (value == null) {
            return null;
        }
        String digits = (String) value;
        byte[] data = new byte[digits.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
        }
        for (int i = 0; i + 8 <= data.length; i += 8) {
            cipher.decryptBlock(data, i, data, i);
        }
        int length = data.length;
        while (length > 0 && data[length - 1] == 0) {
            length--;
        }
        return new String(data, 0, length, StandardCharsets.UTF_8);
    }
}
