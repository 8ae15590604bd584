/*
 * Round-trips a JSON string through SM4-ECB with hex output and decrypts it back, and checks a
 * SHA-256 hex digest against a fixed value. It signs and verifies bytes with a freshly generated
 * 2048-bit RSA pair, and matches a bcrypt hash against the right password and a one-character-off
 * one. All four helpers run for real in one test, in that order.
 */
package com.garvemex.yhtool.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import org.junit.Test;

/**
 * The toolkit's encryption, digest, signing and password helpers do their work for real.
 */
public class CryptoHelpersTest {

    @Test
    public void encryptsDigestsSignsAndChecksPasswords() throws Exception {
        String plain = "{\"psnNo\":\"35000000000000000001\",\"name\":\"张三\"}";
        // The key is 16 ASCII characters, the 128 bits SM4 takes; hex output lets the cipher be
        // compared as a string.
        String cipherHex = EasyCipherUtils.sm4EcbEncryptAsHexFromString(plain, "0123456789ABCDEF");
        assertNotEquals(plain, cipherHex);
        assertEquals(plain, EasyCipherUtils.sm4EcbDecryptAsStringFromHex(cipherHex, "0123456789ABCDEF"));

        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", EasyDigestUtils.sha256Hex("abc"));

        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        byte[] data = "appId=A0001&key=S".getBytes(StandardCharsets.UTF_8);
        // Verification needs only the public key, and changing A0001 to A0002 in the signed bytes
        // must make it fail.
        byte[] sign = EasySignerUtils.signSHA256withRSA(keys.getPrivate(), keys.getPublic(), data);
        assertTrue(EasySignerUtils.verifySHA256withRSA(keys.getPublic(), data, sign));
        assertFalse(EasySignerUtils.verifySHA256withRSA(keys.getPublic(), "appId=A0002&key=S".getBytes(StandardCharsets.UTF_8), sign));

        // bcrypt salts each hash, so the stored value is only ever checked by matching, never
        // against a fixed string.
        String stored = EasyPasswordUtils.bcryptEncode("Pass1234");
        assertTrue(EasyPasswordUtils.bcryptMatches("Pass1234", stored));
        assertFalse(EasyPasswordUtils.bcryptMatches("Pass1235", stored));
    }
}
