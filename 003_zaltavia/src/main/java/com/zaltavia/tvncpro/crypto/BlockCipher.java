package com.zaltavia.tvncpro.crypto;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES on single 8-byte blocks, with the key padded with zeros to 8 bytes.
 */
public final class BlockCipher {

    private final SecretKeySpec key;

    public BlockCipher(byte[] keyBytes) {
        key = new SecretKeySpec(Arrays.copyOf(keyBytes, 8), "DES");
    }

    public void encryptBlock(byte[] in, int inOffset, byte[] out, int outOffset) {
        run(Cipher.ENCRYPT_MODE, in, inOffset, out, outOffset);
    }

    public void decryptBlock(byte[] in, int inOffset, byte[] out, int outOffset) {
        run(Cipher.DECRYPT_MODE, in, inOffset, out, outOffset);
    }

    private void run(int mode, byte[] in, int inOffset, byte[] out, int outOffset) {
        try {
            Cipher des = Cipher.getInstance("DES/ECB/NoPadding");
            des.init(mode, key);
            des.doFinal(in, inOffset, 8, out, outOffset);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
