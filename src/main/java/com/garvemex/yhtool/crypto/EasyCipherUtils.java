/*
 * Provides one-call symmetric encryption and decryption with AES, DES, DESede and SM4, each in ECB
 * or CBC mode. Every public entry point ends in the process overload that takes a Key and an
 * IvParameterSpec. That method reads the algorithm and mode back from the cipher's transformation
 * string, initializes the cipher and runs doFinal over the whole input in one step. The byte-array
 * and String key/IV overloads first pass through getKey and getIv, which cut or zero-pad the
 * material to the per-algorithm lengths held in static maps. Wrapper layers add UTF-8 text
 * conversion and hex or Base64 encoding, and the per-algorithm methods fix the transformation.
 */
package com.garvemex.yhtool.crypto;

import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.spongycastle.util.encoders.Base64;
import org.spongycastle.util.encoders.Hex;

/**
 * 加解密工具类
 */
public class EasyCipherUtils {

    /**
     * Required key length in bytes for each algorithm name, where the name is the part of a
     * transformation before the first slash. getKey uses this to size every key built from raw
     * bytes or a String, so a key for an algorithm missing here cannot be built. The map is filled
     * once in the static block below and only read afterwards.
     */
    private static final Map<String, Integer> ALGORITHM_KEY_LENS = new ConcurrentHashMap<>();
    /**
     * Charset used for all plaintext conversions: String data is encoded with it before
     * encryption, and decrypted bytes are decoded with it. Key and IV Strings do not go through
     * it; getKey and getIv call getBytes() with no argument.
     */
    private static final Charset DEFAULT_CHARSET_UTF8 = Charset.forName("UTF-8");

    static {
        // AES and SM4 take 16-byte keys here, DES 8 and DESede 24. A caller's key of any length is
        // forced to exactly this size by getKey, so a 32-byte key given for AES is cut to its
        // first 16 bytes.
        ALGORITHM_KEY_LENS.put("AES", 16);
        ALGORITHM_KEY_LENS.put("DES", 8);
        ALGORITHM_KEY_LENS.put("DESede", 24);
        ALGORITHM_KEY_LENS.put("SM4", 16);
    }

    /**
     * Fallback IV used by process when an AES CBC call gets no IV. The 16-character digit string
     * becomes 16 bytes, which matches the AES block size that the CBC init expects.
     */
    private static IvParameterSpec AES_IV_DEFAULT = new IvParameterSpec("0102030405060708".getBytes());
    /**
     * DES fallback IV; its 8 characters give the 8 bytes that match the DES block size.
     */
    private static IvParameterSpec DES_IV_DEFAULT = new IvParameterSpec("01020304".getBytes());
    /**
     * DESede also works on 8-byte blocks, so its fallback IV is 8 bytes even though its key is 24
     * bytes.
     */
    private static IvParameterSpec DESEDE_IV_DEFAULT = new IvParameterSpec("01020304".getBytes());
    /**
     * SM4 uses 16-byte blocks like AES, so it gets a 16-character fallback IV.
     */
    private static IvParameterSpec SM4_IV_DEFAULT = new IvParameterSpec("0102030405060708".getBytes());
    /**
     * Maps an algorithm name to the IV that process uses in CBC mode when the caller passes null.
     * ECB calls never read it.
     */
    private static Map<String, IvParameterSpec> ALGORITHM_IV_DEFAULTS = new ConcurrentHashMap<>();
    static {
        // This block must come after the four IV fields above. Static initializers run in the
        // order they appear, and a block placed earlier would put null values into this map; a
        // ConcurrentHashMap rejects null values.
        ALGORITHM_IV_DEFAULTS.put("AES", AES_IV_DEFAULT);
        ALGORITHM_IV_DEFAULTS.put("DES", DES_IV_DEFAULT);
        ALGORITHM_IV_DEFAULTS.put("DESede", DESEDE_IV_DEFAULT);
        ALGORITHM_IV_DEFAULTS.put("SM4", SM4_IV_DEFAULT);
    }

    /**
     * IV length in bytes per algorithm, equal to the block size. getIv cuts or zero-pads a
     * caller's IV to this length before it reaches Cipher.init.
     */
    private static Map<String, Integer> ALGORITHM_IV_LENS = new ConcurrentHashMap<>();
    static {
        ALGORITHM_IV_LENS.put("AES", 16);
        ALGORITHM_IV_LENS.put("DES", 8);
        // The DESede IV length follows its 8-byte block size, not its 24-byte key length.
        ALGORITHM_IV_LENS.put("DESede", 8);
        ALGORITHM_IV_LENS.put("SM4", 16);
    }

    /**
     * 获取一个 Cipher 实例
     */
    public static Cipher getCipher(String transformation) {
        // All cipher instances in this class are obtained here, so any change to how instances or
        // providers are chosen belongs in ProviderUtils.
        return ProviderUtils.getCipher(transformation);
    }

    /**
     * 获取 cipher 算法，例如 AES
     */
    public static String getCipherAlgorithm(String transformation) {
        // Takes everything before the first slash, or the whole string when there is none.
        // "AES/CBC/PKCS5Padding" gives "AES", and "SM4" gives "SM4". The result is the lookup key
        // for the three algorithm maps.
        int slashIndex = transformation.indexOf("/");
        return slashIndex < 0 ? transformation : transformation.substring(0, slashIndex);
    }

    /**
     * 获取 cipher 模式，即工作模式，例如 ECB、CBC
     */
    public static String getCipherMode(String transformation) {
        // indexOf returns -1 when there is no slash, so adding 1 gives 0 and a bare algorithm name
        // like "DES" yields an empty mode. process then treats it as not CBC and initializes
        // without an IV.
        int modeStartIndex = transformation.indexOf("/") + 1;
        if (modeStartIndex == 0) {
            return "";
        }
        int modeEndIndex = transformation.indexOf("/", modeStartIndex);
        // For "DES/CBC/PKCS5Padding" the first slash is at 3, so the mode starts at 4. The next
        // slash is at 7, and substring(4, 7) gives "CBC".
        return transformation.substring(modeStartIndex, modeEndIndex);
    }

    /**
     * Builds a key of exactly the length the algorithm needs. The algorithm argument may be a full
     * transformation, because it is reduced to its first part first. The supplied bytes are copied
     * from the start into a zero-filled array. Longer input is truncated, and shorter or null
     * input leaves the trailing bytes at zero. The SecretKeySpec is named with the bare algorithm
     * so that Cipher.init accepts it for that cipher.
     */
    private static Key getKey(byte[] keyBytes, String algorithm) {
        String cipherAlgorithm = getCipherAlgorithm(algorithm);
        // get returns null for an algorithm not in the map, and unboxing that null into an int
        // throws NullPointerException before any key is built.
        int keyLen = ALGORITHM_KEY_LENS.get(cipherAlgorithm);
        byte[] keyRealBytes = new byte[keyLen];
        if (keyBytes != null) {
            // The copy length is the smaller of the two lengths. For DES (8) with the 3-byte key
            // "abc" it copies 3 bytes and leaves 5 zeros. With a 20-byte key it copies only the
            // first 8.
            System.arraycopy(keyBytes, 0, keyRealBytes, 0, keyLen >= keyBytes.length ? keyBytes.length : keyLen);
        }
        return new SecretKeySpec(keyRealBytes, cipherAlgorithm);
    }

    /**
     * A String key is turned into bytes with the platform default charset, then sized like any
     * byte key. A null String stays null, so the result is a key made only of the zero fill.
     */
    private static Key getKey(String key, String algorithm) {
        return getKey(key == null ? null : key.getBytes(), algorithm);
    }

    /**
     * Shapes a caller's IV to the algorithm's block size, the same way getKey shapes keys. A null
     * IV is returned as null rather than padded, which is the signal process uses to switch to the
     * per-algorithm fallback IV.
     */
    private static IvParameterSpec getIv(byte[] iv, String algorithm) {
        if (iv == null) {
            return null;
        }
        String cipherAlgorithm = getCipherAlgorithm(algorithm);
        // Reading this for an algorithm missing from ALGORITHM_IV_LENS throws NullPointerException
        // on unboxing, just as in getKey.
        int ivLen = ALGORITHM_IV_LENS.get(cipherAlgorithm);
        byte[] ivRealBytes = new byte[ivLen];
        // For AES (16) with the 3-byte IV "xyz", 3 bytes are copied and 13 zeros follow. A 24-byte
        // IV keeps only its first 16 bytes.
        System.arraycopy(iv, 0, ivRealBytes, 0, ivLen >= iv.length ? iv.length : ivLen);
        return new IvParameterSpec(ivRealBytes);
    }

    /**
     * The null check has to come before getBytes(), so that a missing String IV also reaches
     * process as null and takes the fallback.
     */
    private static IvParameterSpec getIv(String iv, String algorithm) {
        if (iv == null) {
            return null;
        }
        return getIv(iv.getBytes(), algorithm);
    }

    /**
     * ECB does not use an IV, so the ECB convenience methods pass a null IV and process never
     * reads one for them.
     */
    public static Cipher getAesEcbCipher() {
        return getCipher("AES/ECB/PKCS5Padding");
    }

    /**
     * With this transformation getCipherMode returns "CBC", which makes process supply either the
     * caller's IV or the AES fallback.
     */
    public static Cipher getAesCbcCipher() {
        return getCipher("AES/CBC/PKCS5Padding");
    }

    public static Cipher getDesEcbCipher() {
        return getCipher("DES/ECB/PKCS5Padding");
    }

    public static Cipher getDesCbcCipher() {
        return getCipher("DES/CBC/PKCS5Padding");
    }

    public static Cipher getDesedeEcbCipher() {
        return getCipher("DESede/ECB/PKCS5Padding");
    }

    public static Cipher getDesedeCbcCipher() {
        return getCipher("DESede/CBC/PKCS5Padding");
    }

    public static Cipher getSm4EcbCipher() {
        // Both SM4 transformations name PKCS7Padding, while the AES, DES and DESede ones name
        // PKCS5Padding. Because process only looks at the first two parts, the padding name does
        // not change how the key or IV is prepared.
        return getCipher("SM4/ECB/PKCS7Padding");
    }

    public static Cipher getSm4CbcCipher() {
        return getCipher("SM4/CBC/PKCS7Padding");
    }

    /**
     * Central one-shot operation that every other method in this class reaches. The cipher is
     * re-initialized on each call, so any earlier state on the instance is discarded. type is
     * Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE, and all of data is processed by a single
     * doFinal. The four checked crypto exceptions are rethrown unchecked, so a wrong key, a bad IV
     * or corrupt ciphertext reaches callers as IllegalArgumentException.
     */
    public static byte[] process(Cipher cipher, byte[] data, Key key, IvParameterSpec iv, int type) {
        try {
            // Cipher.getAlgorithm returns the transformation the instance was created with, such
            // as "SM4/CBC/PKCS7Padding". Both the algorithm name and the mode are derived from
            // that string, not passed in separately.
            String algorithm = getCipherAlgorithm(cipher.getAlgorithm());
            if ("CBC".equalsIgnoreCase(getCipherMode(cipher.getAlgorithm()))) {
                // In CBC mode a null IV is replaced by the algorithm's fallback from
                // ALGORITHM_IV_DEFAULTS. Encryption and decryption with a null IV therefore use
                // the same bytes and still round-trip.
                cipher.init(type, key, iv == null ? ALGORITHM_IV_DEFAULTS.get(algorithm) : iv);
            } else {
                // Any mode other than CBC is initialized with the key alone, and a supplied IV is
                // ignored.
                cipher.init(type, key);
            }
            // doFinal applies the padding named in the transformation when encrypting and removes
            // it when decrypting. Ciphertext whose length is not a whole number of blocks, or
            // whose padding does not check out, raises one of the exceptions caught below.
            return cipher.doFinal(data);
        } catch (InvalidKeyException | InvalidAlgorithmParameterException | BadPaddingException | IllegalBlockSizeException e) {
            // The original exception is kept as the cause, so its type and stack can still be
            // inspected after wrapping.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Converts raw key and IV bytes to sized JCA objects through getKey and getIv, using the
     * cipher's own transformation. The caller therefore never states the algorithm twice. A null
     * IV stays null and picks up the fallback later in process.
     */
    public static byte[] process(Cipher cipher, byte[] data, byte[] key, byte[] iv, int type) {
        return process(cipher, data, getKey(key, cipher.getAlgorithm()), getIv(iv, cipher.getAlgorithm()), type);
    }

    /**
     * Same as the byte-array overload, except that the key and IV Strings are turned into bytes
     * with the platform default charset before sizing.
     */
    public static byte[] process(Cipher cipher, byte[] data, String key, String iv, int type) {
        return process(cipher, data, getKey(key, cipher.getAlgorithm()), getIv(iv, cipher.getAlgorithm()), type);
    }

    /**
     * The encrypt, encryptAsHex and encryptAsBase64 families differ only in how they present the
     * ciphertext. Each one fixes the mode to ENCRYPT_MODE and forwards to the process overload for
     * its key type.
     */
    public static byte[] encrypt(Cipher cipher, byte[] data, Key key, IvParameterSpec iv) {
        return process(cipher, data, key, iv, Cipher.ENCRYPT_MODE);
    }

    /**
     * Encrypts, then renders the ciphertext as a hex string. The output is twice as long as the
     * ciphertext, so a single padded AES block of 16 bytes becomes 32 characters.
     */
    public static String encryptAsHex(Cipher cipher, byte[] data, Key key, IvParameterSpec iv) {
        return Hex.toHexString(process(cipher, data, key, iv, Cipher.ENCRYPT_MODE));
    }

    /**
     * Encrypts, then renders the ciphertext as Base64. A 16-byte ciphertext becomes 24 characters,
     * including padding.
     */
    public static String encryptAsBase64(Cipher cipher, byte[] data, Key key, IvParameterSpec iv) {
        return Base64.toBase64String(process(cipher, data, key, iv, Cipher.ENCRYPT_MODE));
    }

    /**
     * The byte-array key and IV go through getKey and getIv in process, so a key that is too short
     * or too long is padded or cut without any error.
     */
    public static byte[] encrypt(Cipher cipher, byte[] data, byte[] key, byte[] iv) {
        return process(cipher, data, key, iv, Cipher.ENCRYPT_MODE);
    }

    public static String encryptAsHex(Cipher cipher, byte[] data, byte[] key, byte[] iv) {
        return Hex.toHexString(process(cipher, data, key, iv, Cipher.ENCRYPT_MODE));
    }

    public static String encryptAsBase64(Cipher cipher, byte[] data, byte[] key, byte[] iv) {
        return Base64.toBase64String(process(cipher, data, key, iv, Cipher.ENCRYPT_MODE));
    }

    /**
     * String key and IV variant; the String is converted to bytes before sizing, as described in
     * the String process overload.
     */
    public static byte[] encrypt(Cipher cipher, byte[] data, String key, String iv) {
        return process(cipher, data, key, iv, Cipher.ENCRYPT_MODE);
    }

    public static String encryptAsHex(Cipher cipher, byte[] data, String key, String iv) {
        return Hex.toHexString(process(cipher, data, key, iv, Cipher.ENCRYPT_MODE));
    }

    public static String encryptAsBase64(Cipher cipher, byte[] data, String key, String iv) {
        return Base64.toBase64String(process(cipher, data, key, iv, Cipher.ENCRYPT_MODE));
    }

    /**
     * The FromString variants encode the plaintext as UTF-8 before encrypting. A null data String
     * causes an exception here, before any cipher work starts.
     */
    public static byte[] encryptFromString(Cipher cipher, String data, Key key, IvParameterSpec iv) {
        return process(cipher, data.getBytes(DEFAULT_CHARSET_UTF8), key, iv, Cipher.ENCRYPT_MODE);
    }

    /**
     * UTF-8 encoding means a non-ASCII character takes more than one byte, so the ciphertext
     * length follows the byte count, not the character count.
     */
    public static String encryptAsHexFromString(Cipher cipher, String data, Key key, IvParameterSpec iv) {
        return Hex.toHexString(process(cipher, data.getBytes(DEFAULT_CHARSET_UTF8), key, iv, Cipher.ENCRYPT_MODE));
    }

    public static String encryptAsBase64FromString(Cipher cipher, String data, Key key, IvParameterSpec iv) {
        return Base64.toBase64String(process(cipher, data.getBytes(DEFAULT_CHARSET_UTF8), key, iv, Cipher.ENCRYPT_MODE));
    }

    public static byte[] encryptFromString(Cipher cipher, String data, byte[] key, byte[] iv) {
        return process(cipher, data.getBytes(DEFAULT_CHARSET_UTF8), key, iv, Cipher.ENCRYPT_MODE);
    }

    public static String encryptAsHexFromString(Cipher cipher, String data, byte[] key, byte[] iv) {
        return Hex.toHexString(process(cipher, data.getBytes(DEFAULT_CHARSET_UTF8), key, iv, Cipher.ENCRYPT_MODE));
    }

    public static String encryptAsBase64FromString(Cipher cipher, String data, byte[] key, byte[] iv) {
        return Base64.toBase64String(process(cipher, data.getBytes(DEFAULT_CHARSET_UTF8), key, iv, Cipher.ENCRYPT_MODE));
    }

    public static byte[] encryptFromString(Cipher cipher, String data, String key, String iv) {
        return process(cipher, data.getBytes(DEFAULT_CHARSET_UTF8), key, iv, Cipher.ENCRYPT_MODE);
    }

    public static String encryptAsHexFromString(Cipher cipher, String data, String key, String iv) {
        return Hex.toHexString(process(cipher, data.getBytes(DEFAULT_CHARSET_UTF8), key, iv, Cipher.ENCRYPT_MODE));
    }

    public static String encryptAsBase64FromString(Cipher cipher, String data, String key, String iv) {
        return Base64.toBase64String(process(cipher, data.getBytes(DEFAULT_CHARSET_UTF8), key, iv, Cipher.ENCRYPT_MODE));
    }

    /**
     * The decrypt families run process in DECRYPT_MODE. The key, the IV (or null for the same
     * fallback) and the transformation must match those used to encrypt; otherwise the result is
     * an IllegalArgumentException from bad padding or unreadable output.
     */
    public static byte[] decrypt(Cipher cipher, byte[] data, Key key, IvParameterSpec iv) {
        return process(cipher, data, key, iv, Cipher.DECRYPT_MODE);
    }

    /**
     * The hex text is decoded to bytes before decryption, and any failure from either step is
     * caught here.
     */
    public static byte[] decryptFromHex(Cipher cipher, String data, Key key, IvParameterSpec iv) {
        try {
            return process(cipher, Hex.decode(data), key, iv, Cipher.DECRYPT_MODE);
        } catch (Exception e) {
            // The new exception carries only the message of the original, not the cause. An
            // IllegalArgumentException already thrown by process is wrapped again, and its nested
            // cause is dropped.
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    /**
     * Unlike the hex variants, nothing is caught here, so a Base64 decoding failure and the
     * IllegalArgumentException from process both reach the caller unchanged.
     */
    public static byte[] decryptFromBase64(Cipher cipher, String data, Key key, IvParameterSpec iv) {
        return process(cipher, Base64.decode(data), key, iv, Cipher.DECRYPT_MODE);
    }

    /**
     * Byte-array key and IV decryption; the sizing rules of getKey and getIv apply, so a key must
     * be shaped the same way it was when encrypting.
     */
    public static byte[] decrypt(Cipher cipher, byte[] data, byte[] key, byte[] iv) {
        return process(cipher, data, key, iv, Cipher.DECRYPT_MODE);
    }

    public static byte[] decryptFromHex(Cipher cipher, String data, byte[] key, byte[] iv) {
        try {
            return process(cipher, Hex.decode(data), key, iv, Cipher.DECRYPT_MODE);
        } catch (Exception e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    public static byte[] decryptFromBase64(Cipher cipher, String data, byte[] key, byte[] iv) {
        return process(cipher, Base64.decode(data), key, iv, Cipher.DECRYPT_MODE);
    }

    /**
     * String key and IV decryption; the Strings are converted with the platform default charset,
     * as they are when encrypting.
     */
    public static byte[] decrypt(Cipher cipher, byte[] data, String key, String iv) {
        return process(cipher, data, key, iv, Cipher.DECRYPT_MODE);
    }

    public static byte[] decryptFromHex(Cipher cipher, String data, String key, String iv) {
        try {
            return process(cipher, Hex.decode(data), key, iv, Cipher.DECRYPT_MODE);
        } catch (Exception e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    public static byte[] decryptFromBase64(Cipher cipher, String data, String key, String iv) {
        return process(cipher, Base64.decode(data), key, iv, Cipher.DECRYPT_MODE);
    }

    /**
     * The decrypted bytes are decoded as UTF-8. new String replaces malformed sequences instead of
     * throwing, so a plaintext that was not UTF-8 text returns with replacement characters rather
     * than an error.
     */
    public static String decryptAsString(Cipher cipher, byte[] data, Key key, IvParameterSpec iv) {
        return new String(process(cipher, data, key, iv, Cipher.DECRYPT_MODE), DEFAULT_CHARSET_UTF8);
    }

    /**
     * Hex-decodes, decrypts and UTF-8-decodes in turn. Failures from the first two steps are
     * rethrown with the message only, as in decryptFromHex.
     */
    public static String decryptAsStringFromHex(Cipher cipher, String data, Key key, IvParameterSpec iv) {
        try {
            return new String(process(cipher, Hex.decode(data), key, iv, Cipher.DECRYPT_MODE), DEFAULT_CHARSET_UTF8);
        } catch (Exception e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    /**
     * Base64 counterpart of the method above; no exception is caught or rewrapped.
     */
    public static String decryptAsStringFromBase64(Cipher cipher, String data, Key key, IvParameterSpec iv) {
        return new String(process(cipher, Base64.decode(data), key, iv, Cipher.DECRYPT_MODE), DEFAULT_CHARSET_UTF8);
    }

    public static String decryptAsString(Cipher cipher, byte[] data, byte[] key, byte[] iv) {
        return new String(process(cipher, data, key, iv, Cipher.DECRYPT_MODE), DEFAULT_CHARSET_UTF8);
    }

    public static String decryptAsStringFromHex(Cipher cipher, String data, byte[] key, byte[] iv) {
        try {
            return new String(process(cipher, Hex.decode(data), key, iv, Cipher.DECRYPT_MODE), DEFAULT_CHARSET_UTF8);
        } catch (Exception e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    public static String decryptAsStringFromBase64(Cipher cipher, String data, byte[] key, byte[] iv) {
        return new String(process(cipher, Base64.decode(data), key, iv, Cipher.DECRYPT_MODE), DEFAULT_CHARSET_UTF8);
    }

    public static String decryptAsString(Cipher cipher, byte[] data, String key, String iv) {
        return new String(process(cipher, data, key, iv, Cipher.DECRYPT_MODE), DEFAULT_CHARSET_UTF8);
    }

    public static String decryptAsStringFromHex(Cipher cipher, String data, String key, String iv) {
        try {
            return new String(process(cipher, Hex.decode(data), key, iv, Cipher.DECRYPT_MODE), DEFAULT_CHARSET_UTF8);
        } catch (Exception e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    public static String decryptAsStringFromBase64(Cipher cipher, String data, String key, String iv) {
        return new String(process(cipher, Base64.decode(data), key, iv, Cipher.DECRYPT_MODE), DEFAULT_CHARSET_UTF8);
    }

    /**
     * The cast picks the byte-array overload. A bare null would match the byte[], String and
     * IvParameterSpec overloads equally and would not compile. ECB then ignores the null IV.
     */
    public static byte[] aesEcbEncrypt(byte[] data, byte[] key) {
        return encrypt(getAesEcbCipher(), data, key, (byte[]) null);
    }

    public static String aesEcbEncryptAsHex(byte[] data, byte[] key) {
        return encryptAsHex(getAesEcbCipher(), data, key, (byte[]) null);
    }

    public static String aesEcbEncryptAsBase64(byte[] data, byte[] key) {
        return encryptAsBase64(getAesEcbCipher(), data, key, (byte[]) null);
    }

    /**
     * Here the cast is to String so that the String overload of encrypt is chosen to match the
     * String key.
     */
    public static byte[] aesEcbEncrypt(byte[] data, String key) {
        return encrypt(getAesEcbCipher(), data, key, (String) null);
    }

    public static String aesEcbEncryptAsHex(byte[] data, String key) {
        return encryptAsHex(getAesEcbCipher(), data, key, (String) null);
    }

    public static String aesEcbEncryptAsBase64(byte[] data, String key) {
        return encryptAsBase64(getAesEcbCipher(), data, key, (String) null);
    }

    /**
     * The caller's IV is passed through as given. A null IV leads to the AES fallback IV in
     * process, and a non-null one is sized to 16 bytes.
     */
    public static byte[] aesCbcEncrypt(byte[] data, byte[] key, byte[] iv) {
        return encrypt(getAesCbcCipher(), data, key, iv);
    }

    public static String aesCbcEncryptAsHex(byte[] data, byte[] key, byte[] iv) {
        return encryptAsHex(getAesCbcCipher(), data, key, iv);
    }

    public static String aesCbcEncryptAsBase64(byte[] data, byte[] key, byte[] iv) {
        return encryptAsBase64(getAesCbcCipher(), data, key, iv);
    }

    public static byte[] aesCbcEncrypt(byte[] data, String key, String iv) {
        return encrypt(getAesCbcCipher(), data, key, iv);
    }

    public static String aesCbcEncryptAsHex(byte[] data, String key, String iv) {
        return encryptAsHex(getAesCbcCipher(), data, key, iv);
    }

    public static String aesCbcEncryptAsBase64(byte[] data, String key, String iv) {
        return encryptAsBase64(getAesCbcCipher(), data, key, iv);
    }

    /**
     * Text plaintext is UTF-8 encoded in encryptFromString before the AES ECB encryption, and the
     * null IV cast again only selects the overload.
     */
    public static byte[] aesEcbEncryptFromString(String data, byte[] key) {
        return encryptFromString(getAesEcbCipher(), data, key, (byte[]) null);
    }

    public static String aesEcbEncryptAsHexFromString(String data, byte[] key) {
        return encryptAsHexFromString(getAesEcbCipher(), data, key, (byte[]) null);
    }

    public static String aesEcbEncryptAsBase64FromString(String data, byte[] key) {
        return encryptAsBase64FromString(getAesEcbCipher(), data, key, (byte[]) null);
    }

    public static byte[] aesEcbEncryptFromString(String data, String key) {
        return encryptFromString(getAesEcbCipher(), data, key, (String) null);
    }

    public static String aesEcbEncryptAsHexFromString(String data, String key) {
        return encryptAsHexFromString(getAesEcbCipher(), data, key, (String) null);
    }

    public static String aesEcbEncryptAsBase64FromString(String data, String key) {
        return encryptAsBase64FromString(getAesEcbCipher(), data, key, (String) null);
    }

    /**
     * AES CBC over UTF-8 text; the IV rules match aesCbcEncrypt, including the fallback when iv is
     * null.
     */
    public static byte[] aesCbcEncryptFromString(String data, byte[] key, byte[] iv) {
        return encryptFromString(getAesCbcCipher(), data, key, iv);
    }

    public static String aesCbcEncryptAsHexFromString(String data, byte[] key, byte[] iv) {
        return encryptAsHexFromString(getAesCbcCipher(), data, key, iv);
    }

    public static String aesCbcEncryptAsBase64FromString(String data, byte[] key, byte[] iv) {
        return encryptAsBase64FromString(getAesCbcCipher(), data, key, iv);
    }

    public static byte[] aesCbcEncryptFromString(String data, String key, String iv) {
        return encryptFromString(getAesCbcCipher(), data, key, iv);
    }

    public static String aesCbcEncryptAsHexFromString(String data, String key, String iv) {
        return encryptAsHexFromString(getAesCbcCipher(), data, key, iv);
    }

    public static String aesCbcEncryptAsBase64FromString(String data, String key, String iv) {
        return encryptAsBase64FromString(getAesCbcCipher(), data, key, iv);
    }

    /**
     * AES ECB decryption of raw bytes. The key is shaped by getKey, so it must produce the same 16
     * bytes that were used for encryption.
     */
    public static byte[] aesEcbDecrypt(byte[] data, byte[] key) {
        return decrypt(getAesEcbCipher(), data, key, (byte[]) null);
    }

    /**
     * Goes through decryptFromHex, so bad hex and decryption failures both reach the caller as
     * IllegalArgumentException carrying only a message.
     */
    public static byte[] aesEcbDecryptFromHex(String data, byte[] key) {
        return decryptFromHex(getAesEcbCipher(), data, key, (byte[]) null);
    }

    /**
     * Goes through decryptFromBase64, so decode and decryption exceptions propagate without being
     * rewrapped.
     */
    public static byte[] aesEcbDecryptFromBase64(String data, byte[] key) {
        return decryptFromBase64(getAesEcbCipher(), data, key, (byte[]) null);
    }

    public static byte[] aesEcbDecrypt(byte[] data, String key) {
        return decrypt(getAesEcbCipher(), data, key, (String) null);
    }

    public static byte[] aesEcbDecryptFromHex(String data, String key) {
        return decryptFromHex(getAesEcbCipher(), data, key, (String) null);
    }

    public static byte[] aesEcbDecryptFromBase64(String data, String key) {
        return decryptFromBase64(getAesEcbCipher(), data, key, (String) null);
    }

    /**
     * AES CBC decryption of raw bytes; a null IV selects the same fallback used when encrypting.
     */
    public static byte[] aesCbcDecrypt(byte[] data, byte[] key, byte[] iv) {
        return decrypt(getAesCbcCipher(), data, key, iv);
    }

    public static byte[] aesCbcDecryptFromHex(String data, byte[] key, byte[] iv) {
        return decryptFromHex(getAesCbcCipher(), data, key, iv);
    }

    public static byte[] aesCbcDecryptFromBase64(String data, byte[] key, byte[] iv) {
        return decryptFromBase64(getAesCbcCipher(), data, key, iv);
    }

    public static byte[] aesCbcDecrypt(byte[] data, String key, String iv) {
        return decrypt(getAesCbcCipher(), data, key, iv);
    }

    public static byte[] aesCbcDecryptFromHex(String data, String key, String iv) {
        return decryptFromHex(getAesCbcCipher(), data, key, iv);
    }

    public static byte[] aesCbcDecryptFromBase64(String data, String key, String iv) {
        return decryptFromBase64(getAesCbcCipher(), data, key, iv);
    }

    /**
     * Decrypts with AES ECB and returns the plaintext decoded as UTF-8.
     */
    public static String aesEcbDecryptAsString(byte[] data, byte[] key) {
        return decryptAsString(getAesEcbCipher(), data, key, (byte[]) null);
    }

    public static String aesEcbDecryptAsStringFromHex(String data, byte[] key) {
        return decryptAsStringFromHex(getAesEcbCipher(), data, key, (byte[]) null);
    }

    public static String aesEcbDecryptAsStringFromBase64(String data, byte[] key) {
        return decryptAsStringFromBase64(getAesEcbCipher(), data, key, (byte[]) null);
    }

    public static String aesEcbDecryptAsString(byte[] data, String key) {
        return decryptAsString(getAesEcbCipher(), data, key, (String) null);
    }

    public static String aesEcbDecryptAsStringFromHex(String data, String key) {
        return decryptAsStringFromHex(getAesEcbCipher(), data, key, (String) null);
    }

    public static String aesEcbDecryptAsStringFromBase64(String data, String key) {
        return decryptAsStringFromBase64(getAesEcbCipher(), data, key, (String) null);
    }

    /**
     * AES CBC decryption to UTF-8 text, with the byte-array key and IV sized by getKey and getIv.
     */
    public static String aesCbcDecryptAsString(byte[] data, byte[] key, byte[] iv) {
        return decryptAsString(getAesCbcCipher(), data, key, iv);
    }

    public static String aesCbcDecryptAsStringFromHex(String data, byte[] key, byte[] iv) {
        return decryptAsStringFromHex(getAesCbcCipher(), data, key, iv);
    }

    public static String aesCbcDecryptAsStringFromBase64(String data, byte[] key, byte[] iv) {
        return decryptAsStringFromBase64(getAesCbcCipher(), data, key, iv);
    }

    public static byte[] aesCbcDecryptAsString(byte[] data, String key, String iv) {
        return decrypt(getAesCbcCipher(), data, key, iv);
    }

    public static String aesCbcDecryptAsStringFromHex(String data, String key, String iv) {
        return decryptAsStringFromHex(getAesCbcCipher(), data, key, iv);
    }

    public static String aesCbcDecryptAsStringFromBase64(String data, String key, String iv) {
        return decryptAsStringFromBase64(getAesCbcCipher(), data, key, iv);
    }

    /**
     * The DES methods mirror the AES ones with the DES transformations. Keys are cut or padded to
     * 8 bytes, and CBC IVs to 8 bytes.
     */
    public static byte[] desEcbEncrypt(byte[] data, byte[] key) {
        return encrypt(getDesEcbCipher(), data, key, (byte[]) null);
    }

    public static String desEcbEncryptAsHex(byte[] data, byte[] key) {
        return encryptAsHex(getDesEcbCipher(), data, key, (byte[]) null);
    }

    public static String desEcbEncryptAsBase64(byte[] data, byte[] key) {
        return encryptAsBase64(getDesEcbCipher(), data, key, (byte[]) null);
    }

    public static byte[] desEcbEncrypt(byte[] data, String key) {
        return encrypt(getDesEcbCipher(), data, key, (String) null);
    }

    public static String desEcbEncryptAsHex(byte[] data, String key) {
        return encryptAsHex(getDesEcbCipher(), data, key, (String) null);
    }

    public static String desEcbEncryptAsBase64(byte[] data, String key) {
        return encryptAsBase64(getDesEcbCipher(), data, key, (String) null);
    }

    /**
     * DES CBC encryption. A null IV selects the 8-byte DES fallback, and a longer IV keeps only
     * its first 8 bytes.
     */
    public static byte[] desCbcEncrypt(byte[] data, byte[] key, byte[] iv) {
        return encrypt(getDesCbcCipher(), data, key, iv);
    }

    public static String desCbcEncryptAsHex(byte[] data, byte[] key, byte[] iv) {
        return encryptAsHex(getDesCbcCipher(), data, key, iv);
    }

    public static String desCbcEncryptAsBase64(byte[] data, byte[] key, byte[] iv) {
        return encryptAsBase64(getDesCbcCipher(), data, key, iv);
    }

    public static byte[] desCbcEncrypt(byte[] data, String key, String iv) {
        return encrypt(getDesCbcCipher(), data, key, iv);
    }

    public static String desCbcEncryptAsHex(byte[] data, String key, String iv) {
        return encryptAsHex(getDesCbcCipher(), data, key, iv);
    }

    public static String desCbcEncryptAsBase64(byte[] data, String key, String iv) {
        return encryptAsBase64(getDesCbcCipher(), data, key, iv);
    }

    /**
     * DES ECB over UTF-8 text; the String data is encoded before encryption, and no IV is used.
     */
    public static byte[] desEcbEncryptFromString(String data, byte[] key) {
        return encryptFromString(getDesEcbCipher(), data, key, (byte[]) null);
    }

    public static String desEcbEncryptAsHexFromString(String data, byte[] key) {
        return encryptAsHexFromString(getDesEcbCipher(), data, key, (byte[]) null);
    }

    public static String desEcbEncryptAsBase64FromString(String data, byte[] key) {
        return encryptAsBase64FromString(getDesEcbCipher(), data, key, (byte[]) null);
    }

    public static byte[] desEcbEncryptFromString(String data, String key) {
        return encryptFromString(getDesEcbCipher(), data, key, (String) null);
    }

    public static String desEcbEncryptAsHexFromString(String data, String key) {
        return encryptAsHexFromString(getDesEcbCipher(), data, key, (String) null);
    }

    public static String desEcbEncryptAsBase64FromString(String data, String key) {
        return encryptAsBase64FromString(getDesEcbCipher(), data, key, (String) null);
    }

    /**
     * DES CBC over UTF-8 text with the caller's IV, or the DES fallback when it is null.
     */
    public static byte[] desCbcEncryptFromString(String data, byte[] key, byte[] iv) {
        return encryptFromString(getDesCbcCipher(), data, key, iv);
    }

    public static String desCbcEncryptAsHexFromString(String data, byte[] key, byte[] iv) {
        return encryptAsHexFromString(getDesCbcCipher(), data, key, iv);
    }

    public static String desCbcEncryptAsBase64FromString(String data, byte[] key, byte[] iv) {
        return encryptAsBase64FromString(getDesCbcCipher(), data, key, iv);
    }

    public static byte[] desCbcEncryptFromString(String data, String key, String iv) {
        return encryptFromString(getDesCbcCipher(), data, key, iv);
    }

    public static String desCbcEncryptAsHexFromString(String data, String key, String iv) {
        return encryptAsHexFromString(getDesCbcCipher(), data, key, iv);
    }

    public static String desCbcEncryptAsBase64FromString(String data, String key, String iv) {
        return encryptAsBase64FromString(getDesCbcCipher(), data, key, iv);
    }

    /**
     * DES ECB decryption of raw bytes with a key sized to 8 bytes.
     */
    public static byte[] desEcbDecrypt(byte[] data, byte[] key) {
        return decrypt(getDesEcbCipher(), data, key, (byte[]) null);
    }

    public static byte[] desEcbDecryptFromHex(String data, byte[] key) {
        return decryptFromHex(getDesEcbCipher(), data, key, (byte[]) null);
    }

    public static byte[] desEcbDecryptFromBase64(String data, byte[] key) {
        return decryptFromBase64(getDesEcbCipher(), data, key, (byte[]) null);
    }

    public static byte[] desEcbDecrypt(byte[] data, String key) {
        return decrypt(getDesEcbCipher(), data, key, (String) null);
    }

    public static byte[] desEcbDecryptFromHex(String data, String key) {
        return decryptFromHex(getDesEcbCipher(), data, key, (String) null);
    }

    public static byte[] desEcbDecryptFromBase64(String data, String key) {
        return decryptFromBase64(getDesEcbCipher(), data, key, (String) null);
    }

    /**
     * DES CBC decryption; the IV must equal the encrypting one after both are sized to 8 bytes.
     */
    public static byte[] desCbcDecrypt(byte[] data, byte[] key, byte[] iv) {
        return decrypt(getDesCbcCipher(), data, key, iv);
    }

    public static byte[] desCbcDecryptFromHex(String data, byte[] key, byte[] iv) {
        return decryptFromHex(getDesCbcCipher(), data, key, iv);
    }

    public static byte[] desCbcDecryptFromBase64(String data, byte[] key, byte[] iv) {
        return decryptFromBase64(getDesCbcCipher(), data, key, iv);
    }

    public static byte[] desCbcDecrypt(byte[] data, String key, String iv) {
        return decrypt(getDesCbcCipher(), data, key, iv);
    }

    public static byte[] desCbcDecryptFromHex(String data, String key, String iv) {
        return decryptFromHex(getDesCbcCipher(), data, key, iv);
    }

    public static byte[] desCbcDecryptFromBase64(String data, String key, String iv) {
        return decryptFromBase64(getDesCbcCipher(), data, key, iv);
    }

    /**
     * DES ECB decryption whose result is decoded as UTF-8, with replacement characters for
     * malformed input.
     */
    public static String desEcbDecryptAsString(byte[] data, byte[] key) {
        return decryptAsString(getDesEcbCipher(), data, key, (byte[]) null);
    }

    public static String desEcbDecryptAsStringFromHex(String data, byte[] key) {
        return decryptAsStringFromHex(getDesEcbCipher(), data, key, (byte[]) null);
    }

    public static String desEcbDecryptAsStringFromBase64(String data, byte[] key) {
        return decryptAsStringFromBase64(getDesEcbCipher(), data, key, (byte[]) null);
    }

    public static String desEcbDecryptAsString(byte[] data, String key) {
        return decryptAsString(getDesEcbCipher(), data, key, (String) null);
    }

    public static String desEcbDecryptAsStringFromHex(String data, String key) {
        return decryptAsStringFromHex(getDesEcbCipher(), data, key, (String) null);
    }

    public static String desEcbDecryptAsStringFromBase64(String data, String key) {
        return decryptAsStringFromBase64(getDesEcbCipher(), data, key, (String) null);
    }

    /**
     * DES CBC decryption to UTF-8 text, with the byte-array key and IV sized as for DES.
     */
    public static String desCbcDecryptAsString(byte[] data, byte[] key, byte[] iv) {
        return decryptAsString(getDesCbcCipher(), data, key, iv);
    }

    public static String desCbcDecryptAsStringFromHex(String data, byte[] key, byte[] iv) {
        return decryptAsStringFromHex(getDesCbcCipher(), data, key, iv);
    }

    public static String desCbcDecryptAsStringFromBase64(String data, byte[] key, byte[] iv) {
        return decryptAsStringFromBase64(getDesCbcCipher(), data, key, iv);
    }

    public static byte[] desCbcDecryptAsString(byte[] data, String key, String iv) {
        return decrypt(getDesCbcCipher(), data, key, iv);
    }

    public static String desCbcDecryptAsStringFromHex(String data, String key, String iv) {
        return decryptAsStringFromHex(getDesCbcCipher(), data, key, iv);
    }

    public static String desCbcDecryptAsStringFromBase64(String data, String key, String iv) {
        return decryptAsStringFromBase64(getDesCbcCipher(), data, key, iv);
    }

    /**
     * The DESede methods use 24-byte keys but 8-byte IVs. A 16-byte key given here is padded with
     * 8 zero bytes to reach 24.
     */
    public static byte[] desedeEcbEncrypt(byte[] data, byte[] key) {
        return encrypt(getDesedeEcbCipher(), data, key, (byte[]) null);
    }

    public static String desedeEcbEncryptAsHex(byte[] data, byte[] key) {
        return encryptAsHex(getDesedeEcbCipher(), data, key, (byte[]) null);
    }

    public static String desedeEcbEncryptAsBase64(byte[] data, byte[] key) {
        return encryptAsBase64(getDesedeEcbCipher(), data, key, (byte[]) null);
    }

    public static byte[] desedeEcbEncrypt(byte[] data, String key) {
        return encrypt(getDesedeEcbCipher(), data, key, (String) null);
    }

    public static String desedeEcbEncryptAsHex(byte[] data, String key) {
        return encryptAsHex(getDesedeEcbCipher(), data, key, (String) null);
    }

    public static String desedeEcbEncryptAsBase64(byte[] data, String key) {
        return encryptAsBase64(getDesedeEcbCipher(), data, key, (String) null);
    }

    /**
     * DESede CBC encryption; the IV is sized to the 8-byte block, not to the 24-byte key, and a
     * null IV uses the DESede fallback.
     */
    public static byte[] desedeCbcEncrypt(byte[] data, byte[] key, byte[] iv) {
        return encrypt(getDesedeCbcCipher(), data, key, iv);
    }

    public static String desedeCbcEncryptAsHex(byte[] data, byte[] key, byte[] iv) {
        return encryptAsHex(getDesedeCbcCipher(), data, key, iv);
    }

    public static String desedeCbcEncryptAsBase64(byte[] data, byte[] key, byte[] iv) {
        return encryptAsBase64(getDesedeCbcCipher(), data, key, iv);
    }

    public static byte[] desedeCbcEncrypt(byte[] data, String key, String iv) {
        return encrypt(getDesedeCbcCipher(), data, key, iv);
    }

    public static String desedeCbcEncryptAsHex(byte[] data, String key, String iv) {
        return encryptAsHex(getDesedeCbcCipher(), data, key, iv);
    }

    public static String desedeCbcEncryptAsBase64(byte[] data, String key, String iv) {
        return encryptAsBase64(getDesedeCbcCipher(), data, key, iv);
    }

    /**
     * DESede ECB over UTF-8 text; the plaintext is encoded by encryptFromString and the null IV is
     * ignored.
     */
    public static byte[] desedeEcbEncryptFromString(String data, byte[] key) {
        return encryptFromString(getDesedeEcbCipher(), data, key, (byte[]) null);
    }

    public static String desedeEcbEncryptAsHexFromString(String data, byte[] key) {
        return encryptAsHexFromString(getDesedeEcbCipher(), data, key, (byte[]) null);
    }

    public static String desedeEcbEncryptAsBase64FromString(String data, byte[] key) {
        return encryptAsBase64FromString(getDesedeEcbCipher(), data, key, (byte[]) null);
    }

    public static byte[] desedeEcbEncryptFromString(String data, String key) {
        return encryptFromString(getDesedeEcbCipher(), data, key, (String) null);
    }

    public static String desedeEcbEncryptAsHexFromString(String data, String key) {
        return encryptAsHexFromString(getDesedeEcbCipher(), data, key, (String) null);
    }

    public static String desedeEcbEncryptAsBase64FromString(String data, String key) {
        return encryptAsBase64FromString(getDesedeEcbCipher(), data, key, (String) null);
    }

    /**
     * DESede CBC over UTF-8 text with the caller's IV, or the fallback when it is null.
     */
    public static byte[] desedeCbcEncryptFromString(String data, byte[] key, byte[] iv) {
        return encryptFromString(getDesedeCbcCipher(), data, key, iv);
    }

    public static String desedeCbcEncryptAsHexFromString(String data, byte[] key, byte[] iv) {
        return encryptAsHexFromString(getDesedeCbcCipher(), data, key, iv);
    }

    public static String desedeCbcEncryptAsBase64FromString(String data, byte[] key, byte[] iv) {
        return encryptAsBase64FromString(getDesedeCbcCipher(), data, key, iv);
    }

    public static byte[] desedeCbcEncryptFromString(String data, String key, String iv) {
        return encryptFromString(getDesedeCbcCipher(), data, key, iv);
    }

    public static String desedeCbcEncryptAsHexFromString(String data, String key, String iv) {
        return encryptAsHexFromString(getDesedeCbcCipher(), data, key, iv);
    }

    public static String desedeCbcEncryptAsBase64FromString(String data, String key, String iv) {
        return encryptAsBase64FromString(getDesedeCbcCipher(), data, key, iv);
    }

    /**
     * DESede ECB decryption of raw bytes with a key cut or padded to 24 bytes.
     */
    public static byte[] desedeEcbDecrypt(byte[] data, byte[] key) {
        return decrypt(getDesedeEcbCipher(), data, key, (byte[]) null);
    }

    public static byte[] desedeEcbDecryptFromHex(String data, byte[] key) {
        return decryptFromHex(getDesedeEcbCipher(), data, key, (byte[]) null);
    }

    public static byte[] desedeEcbDecryptFromBase64(String data, byte[] key) {
        return decryptFromBase64(getDesedeEcbCipher(), data, key, (byte[]) null);
    }

    public static byte[] desedeEcbDecrypt(byte[] data, String key) {
        return decrypt(getDesedeEcbCipher(), data, key, (String) null);
    }

    public static byte[] desedeEcbDecryptFromHex(String data, String key) {
        return decryptFromHex(getDesedeEcbCipher(), data, key, (String) null);
    }

    public static byte[] desedeEcbDecryptFromBase64(String data, String key) {
        return decryptFromBase64(getDesedeEcbCipher(), data, key, (String) null);
    }

    /**
     * DESede CBC decryption; the caller's IV is sized to 8 bytes, or the fallback is used when it
     * is null.
     */
    public static byte[] desedeCbcDecrypt(byte[] data, byte[] key, byte[] iv) {
        return decrypt(getDesedeCbcCipher(), data, key, iv);
    }

    public static byte[] desedeCbcDecryptFromHex(String data, byte[] key, byte[] iv) {
        return decryptFromHex(getDesedeCbcCipher(), data, key, iv);
    }

    public static byte[] desedeCbcDecryptFromBase64(String data, byte[] key, byte[] iv) {
        return decryptFromBase64(getDesedeCbcCipher(), data, key, iv);
    }

    public static byte[] desedeCbcDecrypt(byte[] data, String key, String iv) {
        return decrypt(getDesedeCbcCipher(), data, key, iv);
    }

    public static byte[] desedeCbcDecryptFromHex(String data, String key, String iv) {
        return decryptFromHex(getDesedeCbcCipher(), data, key, iv);
    }

    public static byte[] desedeCbcDecryptFromBase64(String data, String key, String iv) {
        return decryptFromBase64(getDesedeCbcCipher(), data, key, iv);
    }

    /**
     * DESede ECB decryption returning UTF-8 text.
     */
    public static String desedeEcbDecryptAsString(byte[] data, byte[] key) {
        return decryptAsString(getDesedeEcbCipher(), data, key, (byte[]) null);
    }

    public static String desedeEcbDecryptAsStringFromHex(String data, byte[] key) {
        return decryptAsStringFromHex(getDesedeEcbCipher(), data, key, (byte[]) null);
    }

    public static String desedeEcbDecryptAsStringFromBase64(String data, byte[] key) {
        return decryptAsStringFromBase64(getDesedeEcbCipher(), data, key, (byte[]) null);
    }

    public static String desedeEcbDecryptAsString(byte[] data, String key) {
        return decryptAsString(getDesedeEcbCipher(), data, key, (String) null);
    }

    public static String desedeEcbDecryptAsStringFromHex(String data, String key) {
        return decryptAsStringFromHex(getDesedeEcbCipher(), data, key, (String) null);
    }

    public static String desedeEcbDecryptAsStringFromBase64(String data, String key) {
        return decryptAsStringFromBase64(getDesedeEcbCipher(), data, key, (String) null);
    }

    /**
     * DESede CBC decryption returning UTF-8 text.
     */
    public static String desedeCbcDecryptAsString(byte[] data, byte[] key, byte[] iv) {
        return decryptAsString(getDesedeCbcCipher(), data, key, iv);
    }

    public static String desedeCbcDecryptAsStringFromHex(String data, byte[] key, byte[] iv) {
        return decryptAsStringFromHex(getDesedeCbcCipher(), data, key, iv);
    }

    public static String desedeCbcDecryptAsStringFromBase64(String data, byte[] key, byte[] iv) {
        return decryptAsStringFromBase64(getDesedeCbcCipher(), data, key, iv);
    }

    public static byte[] desedeCbcDecryptAsString(byte[] data, String key, String iv) {
        return decrypt(getDesedeCbcCipher(), data, key, iv);
    }

    public static String desedeCbcDecryptAsStringFromHex(String data, String key, String iv) {
        return decryptAsStringFromHex(getDesedeCbcCipher(), data, key, iv);
    }

    public static String desedeCbcDecryptAsStringFromBase64(String data, String key, String iv) {
        return decryptAsStringFromBase64(getDesedeCbcCipher(), data, key, iv);
    }

    /**
     * The SM4 methods use the PKCS7Padding transformations, 16-byte keys and 16-byte IVs. An SM4
     * cipher instance has to come from ProviderUtils.getCipher like every other cipher here.
     */
    public static byte[] sm4EcbEncrypt(byte[] data, byte[] key) {
        return encrypt(getSm4EcbCipher(), data, key, (byte[]) null);
    }

    public static String sm4EcbEncryptAsHex(byte[] data, byte[] key) {
        return encryptAsHex(getSm4EcbCipher(), data, key, (byte[]) null);
    }

    public static String sm4EcbEncryptAsBase64(byte[] data, byte[] key) {
        return encryptAsBase64(getSm4EcbCipher(), data, key, (byte[]) null);
    }

    public static byte[] sm4EcbEncrypt(byte[] data, String key) {
        return encrypt(getSm4EcbCipher(), data, key, (String) null);
    }

    public static String sm4EcbEncryptAsHex(byte[] data, String key) {
        return encryptAsHex(getSm4EcbCipher(), data, key, (String) null);
    }

    public static String sm4EcbEncryptAsBase64(byte[] data, String key) {
        return encryptAsBase64(getSm4EcbCipher(), data, key, (String) null);
    }

    /**
     * SM4 CBC encryption; a null IV uses the SM4 fallback, and a non-null one is sized to 16
     * bytes.
     */
    public static byte[] sm4CbcEncrypt(byte[] data, byte[] key, byte[] iv) {
        return encrypt(getSm4CbcCipher(), data, key, iv);
    }

    public static String sm4CbcEncryptAsHex(byte[] data, byte[] key, byte[] iv) {
        return encryptAsHex(getSm4CbcCipher(), data, key, iv);
    }

    public static String sm4CbcEncryptAsBase64(byte[] data, byte[] key, byte[] iv) {
        return encryptAsBase64(getSm4CbcCipher(), data, key, iv);
    }

    public static byte[] sm4CbcEncrypt(byte[] data, String key, String iv) {
        return encrypt(getSm4CbcCipher(), data, key, iv);
    }

    public static String sm4CbcEncryptAsHex(byte[] data, String key, String iv) {
        return encryptAsHex(getSm4CbcCipher(), data, key, iv);
    }

    public static String sm4CbcEncryptAsBase64(byte[] data, String key, String iv) {
        return encryptAsBase64(getSm4CbcCipher(), data, key, iv);
    }

    /**
     * SM4 ECB over UTF-8 text, with no IV used.
     */
    public static byte[] sm4EcbEncryptFromString(String data, byte[] key) {
        return encryptFromString(getSm4EcbCipher(), data, key, (byte[]) null);
    }

    public static String sm4EcbEncryptAsHexFromString(String data, byte[] key) {
        return encryptAsHexFromString(getSm4EcbCipher(), data, key, (byte[]) null);
    }

    public static String sm4EcbEncryptAsBase64FromString(String data, byte[] key) {
        return encryptAsBase64FromString(getSm4EcbCipher(), data, key, (byte[]) null);
    }

    public static byte[] sm4EcbEncryptFromString(String data, String key) {
        return encryptFromString(getSm4EcbCipher(), data, key, (String) null);
    }

    public static String sm4EcbEncryptAsHexFromString(String data, String key) {
        return encryptAsHexFromString(getSm4EcbCipher(), data, key, (String) null);
    }

    public static String sm4EcbEncryptAsBase64FromString(String data, String key) {
        return encryptAsBase64FromString(getSm4EcbCipher(), data, key, (String) null);
    }

    /**
     * SM4 CBC over UTF-8 text; the plaintext is encoded before encryption, and the IV rules match
     * sm4CbcEncrypt.
     */
    public static byte[] sm4CbcEncryptFromString(String data, byte[] key, byte[] iv) {
        return encryptFromString(getSm4CbcCipher(), data, key, iv);
    }

    public static String sm4CbcEncryptAsHexFromString(String data, byte[] key, byte[] iv) {
        return encryptAsHexFromString(getSm4CbcCipher(), data, key, iv);
    }

    public static String sm4CbcEncryptAsBase64FromString(String data, byte[] key, byte[] iv) {
        return encryptAsBase64FromString(getSm4CbcCipher(), data, key, iv);
    }

    public static byte[] sm4CbcEncryptFromString(String data, String key, String iv) {
        return encryptFromString(getSm4CbcCipher(), data, key, iv);
    }

    public static String sm4CbcEncryptAsHexFromString(String data, String key, String iv) {
        return encryptAsHexFromString(getSm4CbcCipher(), data, key, iv);
    }

    public static String sm4CbcEncryptAsBase64FromString(String data, String key, String iv) {
        return encryptAsBase64FromString(getSm4CbcCipher(), data, key, iv);
    }

    /**
     * SM4 ECB decryption of raw bytes with a 16-byte sized key.
     */
    public static byte[] sm4EcbDecrypt(byte[] data, byte[] key) {
        return decrypt(getSm4EcbCipher(), data, key, (byte[]) null);
    }

    public static byte[] sm4EcbDecryptFromHex(String data, byte[] key) {
        return decryptFromHex(getSm4EcbCipher(), data, key, (byte[]) null);
    }

    public static byte[] sm4EcbDecryptFromBase64(String data, byte[] key) {
        return decryptFromBase64(getSm4EcbCipher(), data, key, (byte[]) null);
    }

    public static byte[] sm4EcbDecrypt(byte[] data, String key) {
        return decrypt(getSm4EcbCipher(), data, key, (String) null);
    }

    public static byte[] sm4EcbDecryptFromHex(String data, String key) {
        return decryptFromHex(getSm4EcbCipher(), data, key, (String) null);
    }

    public static byte[] sm4EcbDecryptFromBase64(String data, String key) {
        return decryptFromBase64(getSm4EcbCipher(), data, key, (String) null);
    }

    /**
     * SM4 CBC decryption; the IV must match the encrypting one after sizing, and a null IV on both
     * sides gives the same fallback.
     */
    public static byte[] sm4CbcDecrypt(byte[] data, byte[] key, byte[] iv) {
        return decrypt(getSm4CbcCipher(), data, key, iv);
    }

    public static byte[] sm4CbcDecryptFromHex(String data, byte[] key, byte[] iv) {
        return decryptFromHex(getSm4CbcCipher(), data, key, iv);
    }

    public static byte[] sm4CbcDecryptFromBase64(String data, byte[] key, byte[] iv) {
        return decryptFromBase64(getSm4CbcCipher(), data, key, iv);
    }

    public static byte[] sm4CbcDecrypt(byte[] data, String key, String iv) {
        return decrypt(getSm4CbcCipher(), data, key, iv);
    }

    public static byte[] sm4CbcDecryptFromHex(String data, String key, String iv) {
        return decryptFromHex(getSm4CbcCipher(), data, key, iv);
    }

    public static byte[] sm4CbcDecryptFromBase64(String data, String key, String iv) {
        return decryptFromBase64(getSm4CbcCipher(), data, key, iv);
    }

    /**
     * SM4 ECB decryption decoded as UTF-8 text.
     */
    public static String sm4EcbDecryptAsString(byte[] data, byte[] key) {
        return decryptAsString(getSm4EcbCipher(), data, key, (byte[]) null);
    }

    public static String sm4EcbDecryptAsStringFromHex(String data, byte[] key) {
        return decryptAsStringFromHex(getSm4EcbCipher(), data, key, (byte[]) null);
    }

    public static String sm4EcbDecryptAsStringFromBase64(String data, byte[] key) {
        return decryptAsStringFromBase64(getSm4EcbCipher(), data, key, (byte[]) null);
    }

    public static String sm4EcbDecryptAsString(byte[] data, String key) {
        return decryptAsString(getSm4EcbCipher(), data, key, (String) null);
    }

    public static String sm4EcbDecryptAsStringFromHex(String data, String key) {
        return decryptAsStringFromHex(getSm4EcbCipher(), data, key, (String) null);
    }

    public static String sm4EcbDecryptAsStringFromBase64(String data, String key) {
        return decryptAsStringFromBase64(getSm4EcbCipher(), data, key, (String) null);
    }

    /**
     * SM4 CBC decryption decoded as UTF-8 text, with the byte-array key and IV sized to 16 bytes.
     */
    public static String sm4CbcDecryptAsString(byte[] data, byte[] key, byte[] iv) {
        return decryptAsString(getSm4CbcCipher(), data, key, iv);
    }

    public static String sm4CbcDecryptAsStringFromHex(String data, byte[] key, byte[] iv) {
        return decryptAsStringFromHex(getSm4CbcCipher(), data, key, iv);
    }

    public static String sm4CbcDecryptAsStringFromBase64(String data, byte[] key, byte[] iv) {
        return decryptAsStringFromBase64(getSm4CbcCipher(), data, key, iv);
    }

    public static byte[] sm4CbcDecryptAsString(byte[] data, String key, String iv) {
        return decrypt(getSm4CbcCipher(), data, key, iv);
    }

    public static String sm4CbcDecryptAsStringFromHex(String data, String key, String iv) {
        return decryptAsStringFromHex(getSm4CbcCipher(), data, key, iv);
    }

    /**
     * Base64-decodes, decrypts with SM4 CBC and decodes the result as UTF-8. Exceptions from each
     * step propagate unwrapped, as in the other Base64 variants.
     */
    public static String sm4CbcDecryptAsStringFromBase64(String data, String key, String iv) {
        return decryptAsStringFromBase64(getSm4CbcCipher(), data, key, iv);
    }
}
