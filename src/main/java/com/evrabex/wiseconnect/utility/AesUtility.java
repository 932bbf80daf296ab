package com.evrabex.wiseconnect.utility;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128 on single 16-byte blocks with a 16-byte key (network key or pairing key). No IV is
 * carried in any packet, so the mode is ECB without padding: input and output are one block each.
 */
public class AesUtility {

    private final SecretKeySpec keySpec;

    public AesUtility(byte[] key) throws Exception {
        if (key == null || key.length != 16) {
            throw new IllegalArgumentException("AES key must be 16 bytes");
        }
        keySpec = new SecretKeySpec(key, "AES");
    }

    public byte[] encrypt(byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        return cipher.doFinal(data);
    }

    public byte[] decrypt(byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        return cipher.doFinal(data);
    }
}
