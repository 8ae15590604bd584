/*
 * Computes one-shot digests in four families (md5, sha1, sha256, sm3), each taking a byte array, a
 * string or a stream and returning either raw bytes or hex. Every family gets its MessageDigest by
 * algorithm name from ProviderUtils. String input is first turned into bytes, and stream input is
 * fed through a shared chunked read loop before the digest is finished.
 */
package com.garvemex.yhtool.crypto;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;

import org.spongycastle.util.encoders.Hex;

/**
 * Digest Utility
 *
 */
public class EasyDigestUtils {

  public static byte[] md5(byte[] bytes) {
    // Each call asks ProviderUtils for a digest and finishes it in one step. The Hex variants
    // return the same bytes as lowercase hex text.
    return getMD5Digest().digest(bytes);
  }

  public static byte[] md5(InputStream in) throws IOException {
    // Reads to end of stream through updateDigest. The stream is left open, so the caller must
    // close it.
    return updateDigest(getMD5Digest(), in).digest();
  }

  public static byte[] md5(String key) {
    // Hashes the UTF-8 bytes, so results do not depend on the platform charset.
    return md5(getBytes(key));
  }

  public static String md5Hex(byte[] bytes) {
    return Hex.toHexString(md5(bytes));
  }

  public static String md5Hex(InputStream in) throws IOException {
    return Hex.toHexString(md5(in));
  }

  public static String md5Hex(String key) {
    return Hex.toHexString(md5(key));
  }

  // sha1

  public static byte[] sha1(byte[] bytes) {
    // Same pattern as the md5 family, using the digest named SHA-1.
    return getSHA1Digest().digest(bytes);
  }

  public static byte[] sha1(InputStream in) throws IOException {
    return updateDigest(getSHA1Digest(), in).digest();
  }

  public static byte[] sha1(String key) {
    return sha1(getBytes(key));
  }

  public static String sha1Hex(byte[] bytes) {
    return Hex.toHexString(sha1(bytes));
  }

  public static String sha1Hex(InputStream in) throws IOException {
    return Hex.toHexString(sha1(in));
  }

  public static String sha1Hex(String key) {
    return Hex.toHexString(sha1(key));
  }

  // sha256

  public static byte[] sha256(byte[] bytes) {
    // Same pattern, using the digest named SHA-256.
    return getSHA256Digest().digest(bytes);
  }

  public static byte[] sha256(InputStream in) throws IOException {
    return updateDigest(getSHA256Digest(), in).digest();
  }

  public static byte[] sha256(String key) {
    return sha256(getBytes(key));
  }

  public static String sha256Hex(byte[] bytes) {
    return Hex.toHexString(sha256(bytes));
  }

  public static String sha256Hex(InputStream in) throws IOException {
    return Hex.toHexString(sha256(in));
  }

  public static String sha256Hex(String key) {
    return Hex.toHexString(sha256(key));
  }

  // sm3

  public static byte[] sm3(byte[] bytes) {
    return getSm3Digest().digest(bytes);
  }

  public static byte[] sm3(InputStream in) throws IOException {
    return updateDigest(getSm3Digest(), in).digest();
  }

  public static byte[] sm3(String key) {
    return sm3(getBytes(key));
  }

  public static String sm3Hex(byte[] bytes) {
    return Hex.toHexString(sm3(bytes));
  }

  public static String sm3Hex(InputStream in) throws IOException {
    return Hex.toHexString(sm3(in));
  }

  public static String sm3Hex(String key) {
    return Hex.toHexString(sm3(key));
  }

  private static MessageDigest getMD5Digest() {
    return ProviderUtils.getMessageDigest("");
  }

  private static MessageDigest getSHA1Digest() {
    return ProviderUtils.getMessageDigest("SHA-1");
  }

  private static MessageDigest getSHA256Digest() {
    return ProviderUtils.getMessageDigest("SHA-256");
  }

  private static MessageDigest getSm3Digest() {
    return ProviderUtils.getMessageDigest("");
  }

  private static MessageDigest updateDigest(MessageDigest digest, InputStream in) throws IOException {
    // Reads in 1024-byte chunks until read returns -1. A read of 0 bytes feeds nothing and the
    // loop tries again.
    byte[] buffer = new byte[1024];
    int bytesRead = 0;
    while ((bytesRead = in.read(buffer, 0, 1024)) >= 0) {
      digest.update(buffer, 0, bytesRead);
    }

    return digest;
  }

  private static byte[] getBytes(String str) {
    return str.getBytes(Charset.forName("UTF-8"));
  }
}
