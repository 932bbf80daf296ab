package com.evrabex.imsafe.utilis.rc5;

/**
 * RC5 block cipher (Rivest) with 16-bit words, as RC5Impl uses it: the key is 16 bytes, one per
 * char, and a block is two chars (4 bytes, little-endian words). The code fixes no round count,
 * so this takes RC5's nominal 12 rounds: RC5-16/12/16, with the standard magic constants for
 * 16-bit words, P16 = 0xB7E1 and Q16 = 0x9E37.
 */
public class RC5 {

    private static final int W = 16;
    private static final int ROUNDS = 12;
    private static final int P16 = 0xB7E1;
    private static final int Q16 = 0x9E37;
    private static final int MASK = 0xFFFF;

    /** Expanded key table S[0 .. 2r+1]. */
    private final int[] s = new int[2 * (ROUNDS + 1)];

    /**
     * Key expansion from the key bytes (the low 8 bits of each char).
     */
    public void rc5KeyIninitialize(char[] key) {
        int b = key.length;
        int u = W / 8;
        int c = Math.max(1, (b + u - 1) / u);
        int[] l = new int[c];
        for (int i = b - 1; i >= 0; i--) {
            l[i / u] = ((l[i / u] << 8) + (key[i] & 0xFF)) & MASK;
        }

        s[0] = P16;
        for (int i = 1; i < s.length; i++) {
            s[i] = (s[i - 1] + Q16) & MASK;
        }

        int a = 0, bb = 0, i = 0, j = 0;
        for (int k = 0; k < 3 * Math.max(s.length, c); k++) {
            a = s[i] = rotl((s[i] + a + bb) & MASK, 3);
            bb = l[j] = rotl((l[j] + a + bb) & MASK, (a + bb));
            i = (i + 1) % s.length;
            j = (j + 1) % c;
        }
    }

    /**
     * Decrypts one block of two 16-bit words.
     */
    public char[] rc5Decrypt(char[] block) {
        int a = block[0];
        int b = block[1];
        for (int i = ROUNDS; i >= 1; i--) {
            b = rotr((b - s[2 * i + 1]) & MASK, a) ^ a;
            a = rotr((a - s[2 * i]) & MASK, b) ^ b;
        }
        b = (b - s[1]) & MASK;
        a = (a - s[0]) & MASK;
        return new char[]{(char) a, (char) b};
    }

    private static int rotl(int x, int n) {
        n &= W - 1;
        return ((x << n) | (x >>> (W - n))) & MASK;
    }

    private static int rotr(int x, int n) {
        n &= W - 1;
        return ((x >>> n) | (x << (W - n))) & MASK;
    }
}
