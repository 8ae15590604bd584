/*
 * Converts between raw and encoded forms for one elliptic curve, whose parameters are loaded once
 * at class start. It reorders ciphertext parts, switches signatures between DER sequences and
 * fixed 64-byte r||s arrays, and builds private and public keys from scalars, coordinates or
 * encoded bytes. Key builders first create spongycastle key objects on the shared curve
 * parameters. The plain PrivateKey/PublicKey variants then re-encode those objects as PKCS#8 or
 * X.509 and parse them back through the key factory from ProviderUtils. Numbers in byte form are
 * 32-byte big-endian, so coordinates, r and s are padded to that width.
 */
package com.garvemex.yhtool.crypto;

import java.io.IOException;
import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Integer;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.DERSequence;
import org.spongycastle.asn1.gm.GMNamedCurves;
import org.spongycastle.asn1.x9.X9ECParameters;
import org.spongycastle.crypto.params.ECDomainParameters;
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPrivateKey;
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.jce.spec.ECParameterSpec;
import org.spongycastle.jce.spec.ECPrivateKeySpec;
import org.spongycastle.jce.spec.ECPublicKeySpec;
import org.spongycastle.util.BigIntegers;
import org.spongycastle.util.encoders.Hex;

/**
 * Conversions between BigInteger, byte[] and key / ciphertext / signature encodings.
 */
public final class CryptHelper {
    private CryptHelper() {}

    /**
     * Curve parameters read once at class initialisation; every key built below uses this curve.
     */
    private static X9ECParameters x9ECParameters = GMNamedCurves.getByName("");
    private static ECDomainParameters ecDomainParameters = new ECDomainParameters(x9ECParameters.getCurve(), x9ECParameters.getG(), x9ECParameters.getN());
    /**
     * Curve, generator and order wrapped as the parameter spec that each key spec below receives.
     */
    private static ECParameterSpec ecParameterSpec = new ECParameterSpec(x9ECParameters.getCurve(), x9ECParameters.getG(), x9ECParameters.getN());

    /**
     * Byte width of each of r and s in the plain signature form, so r||s is 64 bytes.
     */
    private static final int RS_LEN = 32;


    //----------密文-----------------------------
    /**
     * 将密文编码序列C1||C2||C3转化为C1||C3||C2
     *
     * @param in
     * @return out
     */
    public static byte[] changeC1C2C3ToC1C3C2(byte[] in) {
        // The layout assumed is a 65-byte C1, then C2, then a 32-byte C3. For a 100-byte input,
        // bytes 0-64 stay, the last 32 (68-99) move to 65-96, and C2 (65-67) lands at 97-99.
        // Inputs shorter than 97 bytes make arraycopy throw.
        byte[] cipher = new byte[in.length];
        System.arraycopy(in, 0, cipher, 0, 65);
        System.arraycopy(in, in.length - 32, cipher, 65, 32);
        System.arraycopy(in, 65, cipher, 65 + 32, in.length - 65 - 32);

        return cipher;
    }

    public static byte[] changeC1C3C2ToC1C2C3(byte[] in) {
        // Reverse of changeC1C2C3ToC1C3C2: C3 is read from bytes 65-96 and placed at the end, and
        // C2 moves up to start at 65. The same 97-byte minimum applies.
        byte[] cipher = new byte[in.length];
        System.arraycopy(in, 0, cipher, 0, 65);
        System.arraycopy(in, 65 + 32, cipher, 65, in.length - 65 - 32);
        System.arraycopy(in, 65, cipher, in.length - 32, 32);

        return cipher;
    }

    //-----Sign-----------------------------------

    private static byte[] bigIntToFixexLengthBytes(BigInteger rOrS) {
        // r and s are the result of mod n, so they should be less than n and have length<=32
        byte[] rs = rOrS.toByteArray();
        // toByteArray is minimal two's complement, so a 32-byte value with its top bit set comes
        // back as 33 bytes led by 0x00, which the next branch strips. For example, 0x80 followed
        // by 31 zero bytes gives 33 bytes.
        if (rs.length == 32) {
            return rs;
        } else if (rs.length == 33 && rs[0] == 0) {
            return Arrays.copyOfRange(rs, 1, 33);
        } else if (rs.length < 32) {
            // Shorter values are right-aligned behind leading zeros, so a 30-byte value fills
            // bytes 2-31.
            byte[] result = new byte[32];
            Arrays.fill(result, (byte) 0);
            System.arraycopy(rs, 0, result, 32 - rs.length, rs.length);
            return result;
        } else {
            // More than 32 significant bytes cannot fit the fixed width, so the value is rejected
            // with its hex in the message.
            throw new RuntimeException("err rs: " + Hex.toHexString(rs));
        }
    }

    /**
     * r||s
     *
     * @param rsDer rs in der format
     * @return plain bytes
     */
    public static byte[] rsAsn1ToPlainByteArray(byte[] rsDer) {
        // Expects a DER SEQUENCE whose first two elements are the INTEGERs r and s; any further
        // elements are ignored. Each value is forced to 32 bytes, so a successful result is 64
        // bytes.
        ASN1Sequence seq = ASN1Sequence.getInstance(rsDer);
        byte[] r = bigIntToFixexLengthBytes(ASN1Integer.getInstance(seq.getObjectAt(0)).getValue());
        byte[] s = bigIntToFixexLengthBytes(ASN1Integer.getInstance(seq.getObjectAt(1)).getValue());

        byte[] result = new byte[RS_LEN * 2];
        System.arraycopy(r, 0, result, 0, r.length);
        System.arraycopy(s, 0, result, RS_LEN, s.length);
        return result;
    }

    public static byte[] rsPlainByteArrayToAsn1(byte[] sign) {
        // Any other length is rejected before splitting, because the halves are taken at fixed
        // offsets.
        if (sign.length != RS_LEN * 2) {
            throw new RuntimeException("err rs. ");
        }
        // Halves are read as unsigned (signum 1), so a half whose top bit is set still becomes a
        // positive INTEGER.
        BigInteger r = new BigInteger(1, Arrays.copyOfRange(sign, 0, RS_LEN));
        BigInteger s = new BigInteger(1, Arrays.copyOfRange(sign, RS_LEN, 2 * RS_LEN));

        ASN1EncodableVector seq = new ASN1EncodableVector();
        seq.add(new ASN1Integer(r));
        seq.add(new ASN1Integer(s));
        // The checked IOException from encoding is rethrown unchecked, so callers need no throws
        // clause.
        try {
            return new DERSequence(seq).getEncoded("");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    //-------Key---------------------------------

    public static BCECPrivateKey getBCECPrivatekeyFromD(BigInteger d) {
        // Builds the key directly on the shared curve spec with the provider configuration,
        // without going through a KeyFactory.
        ECPrivateKeySpec privateKeySpec = new ECPrivateKeySpec(d, ecParameterSpec);
        return new BCECPrivateKey("", privateKeySpec, BouncyCastleProvider.CONFIGURATION);
    }

    public static BCECPrivateKey getBCECPrivatekeyFromDBytes(byte[] dBytes) {
        // Bytes are read as an unsigned big-endian number of any length, so both the 32-byte form
        // and the shorter output of getDbytesFromD work.
        return getBCECPrivatekeyFromD(BigIntegers.fromUnsignedByteArray(dBytes));
    }

    public static PrivateKey getPrivatekeyFromD(BigInteger d)
            throws InvalidKeySpecException {
        // Round-trips through the PKCS#8 encoding, so the returned key comes from the
        // ProviderUtils key factory rather than being the spongycastle object itself.
        BCECPrivateKey privateKey = getBCECPrivatekeyFromD(d);
        return getPrivatekeyFromPkcs8("", privateKey.getEncoded());
    }

    public static PrivateKey getPrivatekeyFromDBytes(byte[] dBytes)
            throws InvalidKeySpecException {
        BCECPrivateKey privateKey = getBCECPrivatekeyFromDBytes(dBytes);
        return getPrivatekeyFromPkcs8("", privateKey.getEncoded());
    }

    public static PrivateKey getPrivatekeyFromPkcs8(String provider,
                                                    byte[] pkcs8Bytes) throws InvalidKeySpecException {
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(pkcs8Bytes);
        // Malformed PKCS#8 bytes surface as InvalidKeySpecException from generatePrivate.
        return ProviderUtils.getKeyFactory(provider).generatePrivate(keySpec);
    }

    //--Public key

    public static BCECPublicKey getBCECPublickeyFromXY(BigInteger x, BigInteger y) {
        // The coordinates become a point on the shared curve, and the key carries the shared
        // parameter spec.
        ECPublicKeySpec pubicKeySpec = new ECPublicKeySpec(x9ECParameters.getCurve().createPoint(x, y), ecParameterSpec);
        return new BCECPublicKey("", pubicKeySpec, BouncyCastleProvider.CONFIGURATION);
    }

    public static BCECPublicKey getBCECPublickeyFromXYBytes(byte[] xy) {
        // Accepts 65 bytes (a prefix byte, then x and y) or 64 bytes (x then y). In the 65-byte
        // form the prefix byte is skipped without being inspected.
        if (xy.length != 64 && xy.length != 65)
            throw new RuntimeException("err key length");
        BigInteger x;
        BigInteger y;
        if (xy.length > 64) {
            // Each coordinate is read as 32 unsigned big-endian bytes; for a 65-byte input, x is
            // bytes 1-32 and y is bytes 33-64.
            x = BigIntegers.fromUnsignedByteArray(xy, 1, 32);
            y = BigIntegers.fromUnsignedByteArray(xy, 1 + 32, 32);
        } else {
            x = BigIntegers.fromUnsignedByteArray(xy, 0, 32);
            y = BigIntegers.fromUnsignedByteArray(xy, 0 + 32, 32);
        }
        return getBCECPublickeyFromXY(x, y);
    }

    public static PublicKey getPublickeyFromXY(BigInteger x, BigInteger y) throws InvalidKeySpecException {
        // As with private keys, the key is encoded as X.509 and re-parsed through the
        // ProviderUtils key factory.
        return getPublickeyFromX509Bytes("", getBCECPublickeyFromXY(x, y)
                .getEncoded());
    }

    public static PublicKey getPublickeyFromXYBytes(byte[] xy) throws InvalidKeySpecException {
        return getPublickeyFromX509Bytes("", getBCECPublickeyFromXYBytes(xy)
                .getEncoded());
    }

    public static PublicKey getPublickeyFromX509Bytes(String provider,
                                                      byte[] publicKeyX509Bytes) throws InvalidKeySpecException {
        // Null or empty input yields null instead of an exception, so callers must check the
        // result.
        if (publicKeyX509Bytes == null || publicKeyX509Bytes.length == 0)
            return null;
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(
                publicKeyX509Bytes);
        return ProviderUtils.getKeyFactory(provider).generatePublic(keySpec);
    }

    //---保存key的bytes
    ////--Key To Bytes
    public static byte[] getXYBytesFromXY(BigInteger x, BigInteger y) {
        // Builds the 65-byte form 0x04||x||y that getBCECPublickeyFromXYBytes accepts, with each
        // coordinate left-padded to 32 bytes.
        byte[] result = new byte[1 + 32 + 32];
        result[0] = 0x04;
        System.arraycopy(BigIntegers.asUnsignedByteArray(32, x), 0, result, 1, 32);
        System.arraycopy(BigIntegers.asUnsignedByteArray(32, y), 0, result, 1 + 32, 32);
        return result;
    }

    public static byte[] getDbytesFromD(BigInteger d) {
        // Returns minimal unsigned big-endian bytes with no padding, so any d below 2^248 gives 31
        // bytes or fewer; getBCECPrivatekeyFromDBytes reads this back.
        return BigIntegers.asUnsignedByteArray(d);
    }

    public static boolean isHexString(String hex) {
        // Checks each byte of the string in the platform default charset against 0-9, A-F and a-f.
        // In UTF-8, non-ASCII characters give bytes outside these ranges and fail the check. Odd
        // lengths are not rejected.
        for (byte b : hex.getBytes()) {
            if (b < '0' || b > '9') {
                if (b < 'A' || b > 'F') {
                    if (b < 'a' || b > 'f') {
                        return false;
                    }
                }
            }
        }

        return true;
    }
}
