/*
 * Stand-in for a shrunk Spongy Castle name: org.spongycastle.f.b_2 is BigIntegers (served
 * org.spongycastle.util.BigIntegers): unsigned big-endian bytes to and from BigInteger.
 */
package org.spongycastle.f;

import org.spongycastle.util.BigIntegers;

import java.math.BigInteger;

public final class b_2 {

    private b_2() {
    }

    /** BigIntegers.fromUnsignedByteArray(bytes) */
    public static BigInteger a(byte[] bytes) {
        return BigIntegers.fromUnsignedByteArray(bytes);
    }

    /** BigIntegers.fromUnsignedByteArray(bytes, offset, length) */
    public static BigInteger a(byte[] bytes, int offset, int length) {
        return BigIntegers.fromUnsignedByteArray(bytes, offset, length);
    }

    /** BigIntegers.asUnsignedByteArray(value) */
    public static byte[] a(BigInteger value) {
        return BigIntegers.asUnsignedByteArray(value);
    }

    /** BigIntegers.asUnsignedByteArray(length, value): exactly length bytes. */
    public static byte[] a(int length, BigInteger value) {
        return BigIntegers.asUnsignedByteArray(length, value);
    }
}
