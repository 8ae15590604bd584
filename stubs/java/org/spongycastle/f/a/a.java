/*
 * Stand-in for a shrunk Spongy Castle name: org.spongycastle.f.a.a is the Base64 encoder (served
 * org.spongycastle.util.encoders.Base64).
 */
package org.spongycastle.f.a;

import org.spongycastle.util.encoders.Base64;

public final class a {

    private a() {
    }

    /** Base64.toBase64String */
    public static String a(byte[] data) {
        return Base64.toBase64String(data);
    }

    /** Base64.decode */
    public static byte[] a(String data) {
        return Base64.decode(data);
    }
}
