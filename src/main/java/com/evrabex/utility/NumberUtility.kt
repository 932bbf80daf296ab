package com.evrabex.utility

import java.math.BigInteger

object NumberUtility {

    fun toSignedLong(l: String): Long {
        // toLong keeps the low 64 bits, so "18446744073709551615" gives -1.
        return asUnsignedDecimalString(l).toLong()
    }

    /**
     * Convert given string into BigInteger
     *
     * @param l combination of integer and long(can be exceeds integer limit)
     * @return BigInteger of given string
     */

    fun asUnsignedDecimalString(l: String): BigInteger {
        // Throws NumberFormatException unless the text is a decimal integer.
        var b = BigInteger(l)
        // Negative input is read as unsigned: "-1" becomes 18446744073709551615.
        if (b.signum() < 0) {
            b = b.add(TWO_64)
        }
        return b
    }

    /**
     * Convert given long to a signed long via its unsigned BigInteger value
     */
    fun toSignedLong(l: Long): Long {

        // Adding 2^64 leaves the low 64 bits unchanged, so this returns l itself.
        return toBigInteger(l).toLong()
    }

    /**
     * Convert given long to BigInteger, treating negative values as unsigned
     */
    fun toBigInteger(l: Long): BigInteger {
        var b = BigInteger.valueOf(l)
        if (l < 0) {
            b = b.add(TWO_64)
        }
        return b
    }

    /**
     * Return unsigned String of Long
     *
     * @param l
     * @return String
     */
    fun toUnsignedString(l: Long): String {
        // For example, -1 gives "18446744073709551615".
        return if (l >= 0) l.toString() else toBigInteger(l).toString()
    }

    private val TWO_64: BigInteger = BigInteger.ONE.shiftLeft(64)


    /**
     * Returns the given BigInteger unchanged
     *
     * @param bigInteger
     * @return the given BigInteger
     */
    fun toSignedLong(bigInteger: BigInteger): BigInteger {
        return bigInteger
    }
}
