/*
 * Decrypts a single four-byte block. The key bytes are widened into a 16-char key and the data is
 * packed into two 16-bit words. Both go through the RC5 object's key setup and then its block
 * decryption, and the two resulting words are unpacked back into four bytes in the same
 * low-byte-first order.
 */
package com.evrabex.imsafe.utilis.rc5;

public class RC5Impl {
    public static void main(String[] args) throws Exception {
        byte[] enKey = new byte[]{};
        byte[] enData = new byte[]{};
        decrypt(enKey, enData);
    }

    public static byte[] decrypt(byte[] key, byte[] data) throws Exception {
        // The key buffer is fixed at 16 chars. A shorter key leaves the remaining chars zero, and
        // a key longer than 16 bytes throws ArrayIndexOutOfBoundsException.
        char[] charKey = new char[16];
        for (int i = 0; i < key.length; i++) {
            charKey[i] = (char) (key[i] & 0x00FF);

        }
        RC5 rc5 = new RC5(); // rc5 object
        rc5.rc5KeyIninitialize(charKey); // initializing keys
        char[] block = new char[2];
        // Byte 0 is the low half and byte 1 the high half, so 0x34, 0x12 gives 0x1234. Only the
        // first four data bytes are read, so data needs at least four.
        block[0] = (char) ((((data[0] & 0x00FF)) | ((data[1] & 0x00FF) << 8)) & 65535);
        block[1] = (char) ((((data[2] & 0x00FF)) | ((data[3] & 0x00FF) << 8)) & 65535);
        char[] cipher = rc5.rc5Decrypt(block);
        char word0 = cipher[0];
        char word1 = cipher[1];
        byte[] send = new byte[4];
        System.out.println("Decrypted text0:  >> " + "");
        // Reorder and align the bytes for easy understanding
        send[0] = (byte) (word0 & 0x00FF);
        send[1] = (byte) ((word0 >> 8) & 0x00FF);
        send[2] = (byte) (word1 & 0x00FF);
        send[3] = (byte) ((word1 >> 8) & 0x00FF);
        String str2 = "";

        for (int i = 0; i < send.length; i++) {
            str2 += String.format("", send[i] & 0x00FF);
        }

        System.out.println("Decrypted text success:  >> " + str2);
        return send;
    }
}
