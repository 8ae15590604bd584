package com.garvemex.yhtool.crypto;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

import org.spongycastle.jce.provider.BouncyCastleProvider;

/**
 * Hands out the JCA objects of this toolkit (ciphers, digests, key factories, signatures), all
 * from the Spongy Castle provider, so the national algorithms (SM2, SM3, SM4) are there on every
 * device. An algorithm name the provider does not know is reported as IllegalArgumentException.
 */
public final class ProviderUtils {

    private static final Provider PROVIDER = new BouncyCastleProvider();

    private ProviderUtils() {
    }

    public static Cipher getCipher(String transformation) {
        try {
            return Cipher.getInstance(transformation, PROVIDER);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    public static MessageDigest getMessageDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm, PROVIDER);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /**
     * @param algorithm key algorithm, e.g. "RSA" or "EC"
     */
    public static KeyFactory getKeyFactory(String algorithm) {
        try {
            return KeyFactory.getInstance(algorithm, PROVIDER);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    public static Signature getSignature(String algorithm) {
        try {
            return Signature.getInstance(algorithm, PROVIDER);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /**
     * The private key in this provider's own form (re-read from its PKCS#8 encoding), so a key
     * made by another provider can sign here. This provider derives the public point from the
     * private value itself, so the public key is not needed for that.
     */
    public static PrivateKey transferPrivateKey(PrivateKey privateKey, PublicKey publicKey) {
        if (privateKey == null) {
            throw new IllegalArgumentException("private key is null");
        }
        try {
            return getKeyFactory(privateKey.getAlgorithm())
                    .generatePrivate(new PKCS8EncodedKeySpec(privateKey.getEncoded()));
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /**
     * Parameters carrying the default signer ID of an algorithm. This provider applies the
     * standard default ID of SM2 on its own, so no parameters are needed (null).
     */
    public static AlgorithmParameterSpec getDefaultId(String algorithm) {
        return null;
    }

    /**
     * Parameters carrying a custom signer ID. This provider version takes no signer parameters,
     * so a custom ID can't be applied and is refused.
     */
    public static AlgorithmParameterSpec createAlgorithmParameterSpec(String algorithm, byte[] id) {
        throw new IllegalArgumentException("custom " + algorithm + " id not supported");
    }
}
