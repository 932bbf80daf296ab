package com.evrabex.wiseconnect.utility;

/**
 * Frames an encrypted 16-byte block for the mesh advertisement and takes it back out of a
 * received record.
 * <p>
 * The masked form is 19 bytes: a count header, the 16-byte block, and two padding bytes. The
 * count header carries the hop count ("hope", how many times mesh nodes may relay the packet)
 * in its low 5 bits; BasePacketCreator writes the retry number into its bits 5 and 6 afterwards.
 * With the 5-byte advertisement header in front this fills the 24 bytes of manufacturer data, and
 * in a received scan record (3 bytes of flags, length, type and 2-byte company id before the
 * frame) the header sits at index 12 and the block at 13..28, where the status parsers read it.
 */
public class ByteMasking {

    /** Length of the masked form. */
    private static final int MASKED_LENGTH = 19;
    /** Index of the count header in a received scan record. */
    private static final int RECORD_COUNT_HEADER_INDEX = 12;

    /**
     * Shared by all callers: BasePacketCreator sets it right before each mask call.
     */
    private static int sHope = 5;

    private ByteMasking() {
    }

    public static void setHope(int hope) {
        sHope = hope;
    }

    public static byte[] mask(byte[] block) {
        if (block == null || block.length != 16) {
            throw new IllegalArgumentException("Only a 16-byte block can be masked");
        }
        byte[] masked = new byte[MASKED_LENGTH];
        masked[0] = (byte) (sHope & 0x1F);
        System.arraycopy(block, 0, masked, 1, 16);
        return masked;
    }

    /**
     * The 16-byte block of a received scan record (bytes 13..28).
     */
    public static byte[] reverseMask(byte[] scanRecord) {
        if (scanRecord == null || scanRecord.length < RECORD_COUNT_HEADER_INDEX + 17) {
            throw new IllegalArgumentException("Record too short to hold a masked block");
        }
        byte[] block = new byte[16];
        System.arraycopy(scanRecord, RECORD_COUNT_HEADER_INDEX + 1, block, 0, 16);
        return block;
    }
}
