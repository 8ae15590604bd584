/*
 * Stand-in for a shrunk Spongy Castle name: org.spongycastle.f.a.f is the Hex encoder (served
 * org.spongycastle.util.encoders.Hex).
 */
package org.spongycastle.f.a;

import org.spongycastle.util.encoders.Hex;

public final class f {

    private f() {
    }

    /** Hex.toHexString: lower-case hex text of the bytes. */
    public static String a(byte[] data) {
        return Hex.toHexString(data);
    }

    /** Hex.decode: the bytes of hex text. */
    public static byte[] a(String data) {
        return Hex.decode(data);
    }
}
