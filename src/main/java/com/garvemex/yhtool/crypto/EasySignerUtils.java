package com.garvemex.yhtool.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;

import org.spongycastle.util.encoders.Base64;
import org.spongycastle.util.encoders.Hex;

/**
 * 签名、验签工具
 * 
 */
public class EasySignerUtils {

	/**
	 * Parameters, when given, are set before initSign so the SM2 ID is in place when the signer
	 * initialises; the RSA paths pass null and set none. The public key only feeds
	 * ProviderUtils.transferPrivateKey. Checked failures surface as IllegalArgumentException
	 * carrying only the message, and a null data array throws NullPointerException.
	 */
	private static byte[] sign(Signature signer, PrivateKey privatekey, PublicKey publicKey, byte[] data,
			AlgorithmParameterSpec retinfo) {
        try {
        	if(retinfo != null) signer.setParameter(retinfo);
            signer.initSign(ProviderUtils.transferPrivateKey(privatekey,publicKey), new SecureRandom());
            signer.update(data, 0, data.length);
            return signer.sign();
        } catch(SignatureException | InvalidKeyException | InvalidAlgorithmParameterException e){
        	throw new IllegalArgumentException(e.getMessage());
        }
	}
	
	/**
	 * A well-formed signature that does not match returns false. A badly encoded one makes
	 * Signature.verify throw, which arrives as IllegalArgumentException, so callers must handle
	 * both outcomes.
	 */
	private static boolean verify(Signature verifier, PublicKey publickey, byte[] data, byte[] sign ,AlgorithmParameterSpec retinfo) {
        try {
        	if(retinfo != null) verifier.setParameter(retinfo);
            verifier.initVerify(publickey);
            verifier.update(data, 0, data.length);
            return verifier.verify(sign);
        }  catch (SignatureException | InvalidKeyException | InvalidAlgorithmParameterException e) {
        	throw new IllegalArgumentException(e.getMessage());
        }
	}
	
	/**
	 * The algorithm name is passed to ProviderUtils unchanged; the two getters below supply the
	 * names this class uses.
	 */
	public static Signature getSignature(String alg) {
		return ProviderUtils.getSignature(alg);
	}
	
	public static Signature getSHA256withRSASignature() {
		return getSignature("SHA256withRSA");
	}
	public static Signature getSM3withSM2Signature() {
        return getSignature("SM3withSM2");
    }
	

    /*------------- 算法  SHA256withRSA----------------*/
	public static byte[] signSHA256withRSA(PrivateKey privatekey, PublicKey publicKey, byte[] data) {
		return sign(getSHA256withRSASignature(), privatekey, publicKey, data, null);
	}
	
	/**
	 * Both keys are parsed with the RSA algorithm; a key spec that does not parse becomes
	 * IllegalArgumentException.
	 */
	public static byte[] signSHA256withRSAPkcs8(byte[] privatePkcs8Bytes, byte[] publicX509Bytes, byte[] data) {
		try {
			return signSHA256withRSA(
					CryptHelper.getPrivatekeyFromPkcs8("RSA", privatePkcs8Bytes), 
					CryptHelper.getPublickeyFromX509Bytes("RSA", publicX509Bytes),
					data);
		} catch (InvalidKeySpecException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}
	
	public static byte[] signSHA256withRSAPkcs8(String privatePkcs8Base64, String publicX509Base64, byte[] data) {
		return signSHA256withRSAPkcs8(Base64.decode(privatePkcs8Base64), Base64.decode(publicX509Base64), data);
	}
	
	/**
	 * Expects the signature bytes exactly as Signature.sign produced them, with no conversion,
	 * unlike the SM2 verifiers.
	 */
	public static boolean verifySHA256withRSA(PublicKey publickey, byte[] data, byte[] sign) {
		return verify(getSHA256withRSASignature(), publickey, data, sign, null);
	}
	
	public static boolean verifySHA256withRSAX509(byte[] publicX509Bytes, byte[] data, byte[] sign) {
		try {
			return verifySHA256withRSA(CryptHelper.getPublickeyFromX509Bytes("RSA",publicX509Bytes), data, sign);
		} catch (InvalidKeySpecException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}
	
	/**
	 * 
	 * @param publicKey Base64（X509公钥） 
	 * @param data 数据
	 * @param sign 签名
	 * @return
	 */
	public static boolean verifySHA256withRSAX509(String publicKey, byte[] data, byte[] sign) {
		return verifySHA256withRSAX509(Base64.decode(publicKey), data, sign);
	}
	
	
	
	/* -------------------算法  SM3withSM2默认ID-----------------------*/
	/**
	 * 对数据进行SM3withSM2签名
	 * @param privatekey 私钥
	 * @param publicKey 公钥
	 * @param data
	 * @return 签名数据
	 */
	public static byte[] signSM3withSM2(PrivateKey privatekey, PublicKey publicKey, byte[] data) {
		// Returns the plain R/S byte form converted from the ASN.1 result. It verifies only
		// through verifySM3withSM2, not through the Asn1Rs variant.
		return CryptHelper.rsAsn1ToPlainByteArray(signSM3withSM2Asn1Rs(privatekey, publicKey, data));
	}
	
	/**
	 * 对数据进行SM3withSM2签名
	 * @param privatePkcs8Bytes  私钥
	 * @param publicX509Bytes 公钥
	 * @param data
	 * @return 签名数据
	 */
	public static byte[] signSM3withSM2Pkcs8(byte[] privatePkcs8Bytes, byte[] publicX509Bytes, byte[] data) {
		// SM2 keys are parsed with the EC key algorithm.
		try {
			return signSM3withSM2(
					CryptHelper.getPrivatekeyFromPkcs8("EC", privatePkcs8Bytes), 
					CryptHelper.getPublickeyFromX509Bytes("EC", publicX509Bytes),
					data);
		} catch (InvalidKeySpecException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}
	
	/**
	 * 对数据进行SM3withSM2签名
	 * @param privatePkcs8Base64 私钥 Base64（Pkcs8私钥）
	 * @param publicX509Base64  公钥 Base64（X509公钥）
	 * @param data
	 * @return 签名数据
	 */
	public static byte[] signSM3withSM2Pkcs8(String privatePkcs8Base64, String publicX509Base64, byte[] data) {
		return signSM3withSM2Pkcs8(Base64.decode(privatePkcs8Base64), Base64.decode(publicX509Base64), data);
	}
	
	/**
	 * 
	 * @param privateDBytes  私钥d
	 * @param publicXYBytes 公钥XY
	 * @param data
	 * @return 签名数据
	 */
	public static byte[] signSM3withSM2DBytes(byte[] privateDBytes, byte[] publicXYBytes, byte[] data) {
		// Takes raw d and XY key bytes rather than PKCS#8 or X.509 encodings.
		try {
			return signSM3withSM2(
					CryptHelper.getPrivatekeyFromDBytes(privateDBytes), 
					CryptHelper.getPublickeyFromXYBytes(publicXYBytes),
					data);
		} catch (InvalidKeySpecException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}
	
	/**
	 * 		
	 * @param privateDHex Hex私钥d X:0x{hex}
	 * @param publicXYHex Hex公钥XY X:0x{hex}Y:0x{hex}
	 * @param data
	 * @return
	 */
	public static byte[] signSM3withSM2DHex(String privateDHex, String publicXYHex, byte[] data) {
		// Catches every Exception, so any failure in converting the arguments or in signing
		// reaches the caller as IllegalArgumentException.
		try {
			return signSM3withSM2DBytes(
					Hex.decode(privateDHex), 
					Hex.decode(publicXYHex),
					data);
		} catch (Exception e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}
	
	/**
	 * 
	 * @param privateDBase64 私钥d Base64
	 * @param publicXYBase64 公钥XY Base64
	 * @param data
	 * @return
	 */
	public static byte[] signSM3withSM2DBase64(String privateDBase64, String publicXYBase64, byte[] data) {
		return signSM3withSM2DBytes(Base64.decode(privateDBase64), Base64.decode(publicXYBase64), data);
	}
	
	/**
	 * SM3withSM2验签
	 * @param publicKey
	 * @param data 数据
	 * @param sign 签名数据
	 * @return 
	 */
	public static boolean verifySM3withSM2(PublicKey publicKey, byte[] data, byte[] sign) {
		// The plain signature is turned back into ASN.1 before the provider checks it, mirroring
		// signSM3withSM2.
		return verifySM3withSM2Asn1Rs(publicKey, data, CryptHelper.rsPlainByteArrayToAsn1(sign));
	}
	
	/**
	 * 
	 * @param publicX509Bytes
	 * @param data 数据
	 * @param sign 签名数据
	 * @return
	 */
	public static boolean verifySM3withSM2X509(byte[] publicX509Bytes, byte[] data, byte[] sign) {
		try {
			return verifySM3withSM2(CryptHelper.getPublickeyFromX509Bytes("EC",publicX509Bytes), data, sign);
		} catch (InvalidKeySpecException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}
	
	/**
	 * 
	 * @param publicKey Base64（X509公钥）
	 * @param data 数据
	 * @param sign 签名数据
	 * @return
	 */
	public static boolean verifySM3withSM2X509(String publicKey, byte[] data, byte[] sign) {
		return verifySM3withSM2X509(Base64.decode(publicKey), data, sign);
	}
	
	/**
	 * Takes raw XY public key bytes; parse failures become IllegalArgumentException.
	 */
	public static boolean verifySM3withSM2XYBytes(byte[] publicXYBytes, byte[] data, byte[] sign) {
		try {
			return verifySM3withSM2(CryptHelper.getPublickeyFromXYBytes(publicXYBytes), data, sign);
		} catch (InvalidKeySpecException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}
	
	/**
	 * 
	 * @param publicXYHex Hex公钥XY X:0x{hex}Y:0x{hex}
	 * @param data
	 * @param sign
	 * @return
	 */
	public static boolean verifySM3withSM2XYHex(String publicXYHex, byte[] data, byte[] sign) {
		try {
			// Catches every Exception, so a bad key string and a badly encoded signature both
			// surface as IllegalArgumentException.
			return verifySM3withSM2XYBytes(Hex.decode(publicXYHex), data, sign);
		} catch (Exception e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}
	
	/**
	 * 
	 * @param publicXYBase64 公钥Base64 XY
	 * @param data
	 * @param sign
	 * @return
	 */
	public static boolean verifySM3withSM2XYBase64(String publicXYBase64, byte[] data, byte[] sign) {
		return verifySM3withSM2XYBytes(Base64.decode(publicXYBase64), data, sign);
	}
	
	/** 
	 * @param privatekey 
	 * @param publicKey
	 * @param data 数据 
	 */
	public static byte[] signSM3withSM2Asn1Rs(PrivateKey privatekey, PublicKey publicKey, byte[] data) {
		// Uses the default SM2 ID from ProviderUtils. A signature made here verifies only where
		// the same ID is applied, not through a custom-id overload given a different id.
		return sign(getSM3withSM2Signature(), privatekey, publicKey, data, ProviderUtils.getDefaultId("SM2"));
	}
	
	/** 
	 * @param publicKey
	 * @param data 数据
	 * @param sign 签名数据 ASN1 RS签名数据
	 */
	public static boolean verifySM3withSM2Asn1Rs(PublicKey publicKey, byte[] data, byte[] sign) {
		// sign must be in ASN.1 form, as returned by signSM3withSM2Asn1Rs, and must have been made
		// with the default ID.
		return verify(getSM3withSM2Signature(), publicKey, data, sign, ProviderUtils.getDefaultId("SM2"));
	}
	
	
	
	
	/*-----------------------SM3withSM2 指定ID----------------------*/
	/**
	 * 对数据进行SM3withSM2签名
	 * @param privatekey 私钥
	 * @param publicKey 公钥
	 * @param data
	 * @param id SM2 ID
	 * @return 签名数据
	 */
	public static byte[] signSM3withSM2(PrivateKey privatekey, PublicKey publicKey, byte[] data, byte[] id) {
		// Same as the default-ID version except that the caller's id goes into the signer, so
		// verification must use the same id.
		return CryptHelper.rsAsn1ToPlainByteArray(signSM3withSM2Asn1Rs(privatekey, publicKey, data, id));
	}
	
	/**
	 * 对数据进行SM3withSM2签名
	 * @param privatePkcs8Bytes  私钥
	 * @param publicX509Bytes 公钥
	 * @param data
	 * @param id SM2 ID
	 * @return 签名数据
	 */
	public static byte[] signSM3withSM2Pkcs8(byte[] privatePkcs8Bytes, byte[] publicX509Bytes, byte[] data, byte[] id) {
		try {
			return signSM3withSM2(
					CryptHelper.getPrivatekeyFromPkcs8("EC", privatePkcs8Bytes), 
					CryptHelper.getPublickeyFromX509Bytes("EC", publicX509Bytes),data, id);
		} catch (InvalidKeySpecException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}
	
	/**
	 * 对数据进行SM3withSM2签名
	 * @param privatePkcs8Base64 私钥 Base64（Pkcs8私钥）
	 * @param publicX509Base64  公钥 Base64（X509公钥）
	 * @param data
	 * @param id SM2 ID
	 * @return 签名数据
	 */
	public static byte[] signSM3withSM2Pkcs8(String privatePkcs8Base64, String publicX509Base64, byte[] data, byte[] id) {
		return signSM3withSM2Pkcs8(Base64.decode(privatePkcs8Base64), Base64.decode(publicX509Base64), data, id);
	}
	
	/**
	 * 
	 * @param privateDBytes  私钥d
	 * @param publicXYBytes 公钥XY
	 * @param data
	 * @param id SM2 ID
	 * @return 签名数据
	 */
	public static byte[] signSM3withSM2DBytes(byte[] privateDBytes, byte[] publicXYBytes, byte[] data, byte[] id) {
		// Takes raw d and XY key bytes with a caller-supplied id, so the matching verifier needs
		// the same id.
		try {
			return signSM3withSM2(
					CryptHelper.getPrivatekeyFromDBytes(privateDBytes), 
					CryptHelper.getPublickeyFromXYBytes(publicXYBytes),
					data, id);
		} catch (InvalidKeySpecException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}
	
	/**
	 * 		
	 * @param privateDHex Hex私钥d X:0x{hex}
	 * @param publicXYHex Hex公钥XY X:0x{hex}Y:0x{hex}
	 * @param data
	 * @param id SM2 ID
	 * @return
	 */
	public static byte[] signSM3withSM2DHex(String privateDHex, String publicXYHex, byte[] data, byte[] id) {
		try {
			return signSM3withSM2DBytes(
					Hex.decode(privateDHex), 
					Hex.decode(publicXYHex),
					data, id);
		} catch (Exception e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}
	
	/**
	 * 
	 * @param privateDBase64 私钥d Base64
	 * @param publicXYBase64 公钥XY Base64
	 * @param data
	 * @param id SM2 ID
	 * @return
	 */
	public static byte[] signSM3withSM2DBase64(String privateDBase64, String publicXYBase64, byte[] data, byte[] id) {
		return signSM3withSM2DBytes(Base64.decode(privateDBase64), Base64.decode(publicXYBase64), data, id);
	}
	
	/**
	 * SM3withSM2验签
	 * @param publicKey
	 * @param data 数据
	 * @param sign 签名数据
	 * @param id SM2 ID
	 * @return 
	 */
	public static boolean verifySM3withSM2(PublicKey publicKey, byte[] data, byte[] sign, byte[] id) {
		// sign must be in the plain form produced by signSM3withSM2 with this same id.
		return verifySM3withSM2Asn1Rs(publicKey, data, CryptHelper.rsPlainByteArrayToAsn1(sign), id);
	}
	
	/**
	 * 
	 * @param publicX509Bytes
	 * @param data 数据
	 * @param sign 签名数据
	 * @param id SM2 ID
	 * @return
	 */
	public static boolean verifySM3withSM2X509(byte[] publicX509Bytes, byte[] data, byte[] sign, byte[] id) {
		try {
			return verifySM3withSM2(CryptHelper.getPublickeyFromX509Bytes("EC",publicX509Bytes), data, sign, id);
		} catch (InvalidKeySpecException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}
	
	/**
	 * 
	 * @param publicKey Base64（X509公钥）
	 * @param data 数据
	 * @param sign 签名数据
	 * @param id SM2 ID
	 * @return
	 */
	public static boolean verifySM3withSM2X509(String publicKey, byte[] data, byte[] sign, byte[] id) {
		return verifySM3withSM2X509(Base64.decode(publicKey), data, sign, id);
	}
	
	public static boolean verifySM3withSM2XYBytes(byte[] publicXYBytes, byte[] data, byte[] sign, byte[] id) {
		try {
			return verifySM3withSM2(CryptHelper.getPublickeyFromXYBytes(publicXYBytes), data, sign, id);
		} catch (InvalidKeySpecException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}
	
	/**
	 * 
	 * @param publicXYHex Hex公钥XY X:0x{hex}Y:0x{hex}
	 * @param data
	 * @param sign
	 * @param id SM2 ID
	 * @return
	 */
	public static boolean verifySM3withSM2XYHex(String publicXYHex, byte[] data, byte[] sign, byte[] id) {
		try {
			return verifySM3withSM2XYBytes(Hex.decode(publicXYHex), data, sign, id);
		} catch (Exception e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}
	
	/**
	 * 
	 * @param publicXYBase64 公钥Base64 XY
	 * @param data
	 * @param sign
	 * @param id SM2 ID
	 * @return
	 */
	public static boolean verifySM3withSM2XYBase64(String publicXYBase64, byte[] data, byte[] sign, byte[] id) {
		return verifySM3withSM2XYBytes(Base64.decode(publicXYBase64), data, sign, id);
	}
	
	/**
	 * @param privatekey 
	 * @param publicKey
	 * @param data 数据 
	 * @param id SM2 ID
	 */
	public static byte[] signSM3withSM2Asn1Rs(PrivateKey privatekey, PublicKey publicKey, byte[] data, byte[] id) {
		// ProviderUtils wraps the id into the SM2 parameter spec, and sign applies it before
		// initSign.
		return sign(getSM3withSM2Signature(), privatekey, publicKey, data, ProviderUtils.createAlgorithmParameterSpec("SM2",id));
	}
	
	/**
	 * @param publicKey
	 * @param data 数据 
	 * @param sign 签名数据 ASN1 RS签名数据
	 * @param id SM2 ID
	 */
	public static boolean verifySM3withSM2Asn1Rs(PublicKey publicKey, byte[] data, byte[] sign, byte[] id) {
		return verify(getSM3withSM2Signature(), publicKey, data, sign, ProviderUtils.createAlgorithmParameterSpec("SM2",id));
	}
	
	
	
}
