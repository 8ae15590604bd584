/*
 * Encrypts login secrets with an RSA public key and derives MD5 password digests. The encrypt
 * methods each build a plaintext, RSA-encrypt it without padding, and return Base64 with
 * whitespace removed. Most plaintexts have the form T=<token>INFO=<user
 * id>PASSWORD=<password>;<random>. decryptPassword reverses the two-argument form when a private
 * key has been set. The key strings are decoded on every call, so setPublicKey or setPrivateKey
 * take effect on the next call.
 */
package com.taltalio.jyt.utils.messageDeal;

import android.util.Base64;

import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.net.utils.MD5Utils;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 密码工具类
 * <p>
 * <p>
 * 1, encryptPassword：通过公钥加密密码。
 * <p>
 * 1, encryptWebMessage：通过公钥加密sessionId和时间戳。
 */
public class PasswordTool {
  private static final String RSA = "RSA";
  /** System property that, when set, replaces the public key below (e.g. the backend stand-in's). */
  public static final String KEY_PROPERTY = "jyt.payKey";
  /**
   * Taken once per instance from the system property when it is set, otherwise from the built-in
   * Base64 X.509 key; setPublicKey can replace it later.
   */
  private String publicKey = System.getProperty(KEY_PROPERTY, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCVm97c9C0SpJxbHCpf2L6rpB9qZKOMe1cSfIaRw79XyrMe9dnA4NfvdV/vmtiGDWijxm1LgUeHbJ2XHiNdxCHbr6WB30K/SYD70nAtgoGczt+i4NPQP7SzWLg2vZEcOLAGF3lVOe8d3yxKf/L89n/ye4OQFzjk23HOGhcKdrTeMQIDAQAB");// 公钥
  /**
   * Null until setPrivateKey is called; decryptPassword then fails inside its catch and returns
   * null.
   */
  private String privateKey;// 私钥
  /**
   * Left null if RSA is unavailable; every later key operation then throws inside its try, so the
   * methods return null.
   */
  private KeyFactory keyFactory;

  public PasswordTool() {
    try {
      keyFactory = KeyFactory.getInstance(RSA);
    } catch (NoSuchAlgorithmException e) {
    }
  }

  /** 公钥加密 */
  public String encryptPassword(String token, String password, String userId, String random) {
    // The fields are joined with no separators, e.g. token "ab", user "7", password "pw", random
    // "99" give "T=abINFO=7PASSWORD=pw;99". Under NOPADDING a plaintext longer than the key
    // modulus makes doFinal throw, and the method returns null.
    String encrypt;
    StringBuilder sb = new StringBuilder();
    sb.append("T=").append(token);
    sb.append("INFO=").append(userId);
    sb.append("PASSWORD=").append(password);
    sb.append(';').append(random);

    try {
      byte[] toBeEncrypted = sb.toString().getBytes("UTF-8");
      X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(
          Base64.decode(publicKey, Base64.DEFAULT));
      PublicKey pubKey = keyFactory.generatePublic(x509EncodedKeySpec);
      Cipher c;
      c = Cipher.getInstance("RSA/ECB/NOPADDING");
      c.init(Cipher.ENCRYPT_MODE, pubKey);
      byte[] data = c.doFinal(toBeEncrypted);
      encrypt = new String(Base64.encode(data, Base64.DEFAULT));

      // Base64.DEFAULT inserts line breaks; stripping them yields one continuous token.
      return encrypt.replaceAll("[\\s*\t\n\r]", "");
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  public String encryptPassword(String token, String password) {
    String encrypt;
    // The user id comes from LoginHelper, and the random part is a SecureRandom long that may be
    // negative, e.g. ";-42".
    StringBuilder sb = buildPrefix(token);
    sb.append(password);
    sb.append(';');
    SecureRandom sr = new SecureRandom();
    sb.append(sr.nextLong());

    try {
      byte[] toBeEncrypted = sb.toString().getBytes("UTF-8");
      X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(
          Base64.decode(publicKey, Base64.DEFAULT));
      PublicKey pubKey = keyFactory.generatePublic(x509EncodedKeySpec);
      Cipher c;
      c = Cipher.getInstance("RSA/ECB/NOPADDING");
      c.init(Cipher.ENCRYPT_MODE, pubKey);
      byte[] data = c.doFinal(toBeEncrypted);
      encrypt = new String(Base64.encode(data, Base64.DEFAULT));

      return encrypt.replaceAll("[\\s*\t\n\r]", "");
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  public String encryptWebMessage() {
    String encrypt;
    JSONObject object = new JSONObject();
    try {
      // A JSONException is only logged, and encryption goes on with whatever fields were stored.
      object.put("sessionId", LoginHelper.getInstance().getSessionId());
      object.put("timestamp", String.valueOf(System.currentTimeMillis()));
    } catch (JSONException e) {
      e.printStackTrace();
    }

    try {
      byte[] toBeEncrypted = object.toString().getBytes("UTF-8");
      X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(
          Base64.decode(publicKey, Base64.DEFAULT));
      PublicKey pubKey = keyFactory.generatePublic(x509EncodedKeySpec);
      Cipher c;
      c = Cipher.getInstance("RSA/ECB/NOPADDING");
      c.init(Cipher.ENCRYPT_MODE, pubKey);
      byte[] data = c.doFinal(toBeEncrypted);
      encrypt = new String(Base64.encode(data, Base64.DEFAULT));
      // URL-encoded as well, because Base64 output can contain '+', '/' and '=', which are not
      // safe unescaped in a query string.
      return URLEncoder.encode(encrypt.replaceAll("[\\s*\t\n\r]", ""),
          "UTF-8");
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /** 私钥解密 */
  public String decryptPassword(String token, String encryptedPassword) {
    try {
      PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(
          Base64.decode(privateKey, Base64.DEFAULT));
      PrivateKey privKey = keyFactory.generatePrivate(pkcs8EncodedKeySpec);
      Cipher c = Cipher.getInstance("RSA/ECB/NOPADDING");
      c.init(Cipher.DECRYPT_MODE, privKey);
      byte[] data = c.doFinal(Base64.decode(encryptedPassword, Base64.DEFAULT));
      int start = 0;
      // Unpadded RSA returns a block the size of the modulus, with the short plaintext left-padded
      // by zero bytes; these are skipped before decoding UTF-8.
      while (start < data.length && data[start] == 0) {
        start++;
      }
      String plainText = new String(data, start, data.length - start, "UTF-8");
      StringBuilder sb = buildPrefix(token);
      String prefix = sb.toString();
      // The prefix is rebuilt from the current LoginHelper user id, so only text made for the same
      // token and user matches; otherwise the result is null.
      if (plainText.startsWith(prefix)) {
        int beginIndex = prefix.length();
        // The last ';' is used because the random suffix never contains one, so a password
        // containing ';' survives, e.g. "T=abINFO=7PASSWORD=p;w;99" yields "p;w".
        int endIndex = plainText.lastIndexOf(';');
        return plainText.substring(beginIndex, endIndex);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  private StringBuilder buildPrefix(String token) {
    StringBuilder sb = new StringBuilder();
    sb.append("T=").append(token);
    sb.append("INFO=").append(
        LoginHelper.getInstance().getUPPUserId());
    sb.append("PASSWORD=");
    return sb;
  }

  public void setPublicKey(String publicKey) {
    this.publicKey = publicKey;
  }

  public void setPrivateKey(String privateKey) {
    this.privateKey = privateKey;
  }

  /**
   * 给密码加前缀后做MD5
   */
  public static String getPwdWithPrefix(String pwd) {
    // A null password is returned as null without hashing.
    if (pwd != null) {
      pwd = "5bxjcj" + pwd;
      pwd = MD5Utils.getMD5String(pwd);
    }
    return pwd;
  }

  /**
   * Computes MD5(MD5(prefix + pwd) + rs). A null rs is appended as the text "null".
   */
  public static String getPwdWithPrefixAndSuffixAndRs(String pwd, String rs) {
    if (pwd != null) {
      pwd = "5bxjcj" + pwd;
      pwd = MD5Utils.getMD5String(pwd);
      pwd = pwd + rs;
      pwd = MD5Utils.getMD5String(pwd);
    }
    return pwd;
  }
}
