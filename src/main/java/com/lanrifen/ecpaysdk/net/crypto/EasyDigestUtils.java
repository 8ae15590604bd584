package com.lanrifen.ecpaysdk.net.crypto;

import java.nio.charset.StandardCharsets;

import org.spongycastle.crypto.digests.SM3Digest;
import org.spongycastle.util.encoders.Hex;

/**
 * Digests of the pay SDK.
 */
public class EasyDigestUtils {

    /**
     * SM3 of the text's UTF-8 bytes, as lower-case hex.
     */
    public static String sm3Hex(String text) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        SM3Digest digest = new SM3Digest();
        digest.update(data, 0, data.length);
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return Hex.toHexString(out);
    }
}
