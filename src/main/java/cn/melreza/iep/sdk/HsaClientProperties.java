/*
 * Holds the connection, identity and key settings that HsaClient reads on every call, together
 * with the header names, the protocol version and the field names passed as ignored when signing.
 * Signing and encryption are each off only when their type equals "plain", ignoring case, which is
 * the default.
 */
package cn.melreza.iep.sdk;

import com.garvemex.yhtool.crypto.EasyCipherUtils;

public class HsaClientProperties {

	/**
	 * Header names written by HsaClient.generateHeaders; the signature header carries the SHA-256
	 * digest of timestamp, token, nonce and timestamp.
	 */
	public static final String HEADER_PASSID 	= "x-tif-paasid";
	public static final String HEADER_NONCE 	= "x-tif-nonce";
	public static final String HEADER_TIMESTAMP = "x-tif-timestamp";
	public static final String HEADER_SIGNATURE = "x-tif-signature";
	public static final String HEADER_APPID 	= "appId";

	// 协议版本
	public static final String VERSION = "1.0.0";

	// 服务请求地址
	private String serverUrl;

	// Paas注册标识
	private String paasId;
	
	// Paas注册密钥
	private String paasToken;

	// 应用标识
	private String appId;

	// 应用秘钥
	private String appSecret;

	// 客户端私钥
	private String clientPrivateKey;

	// 客户端公钥
	private String clientPubliceKey;

	// 服务端公钥
	private String serverPubliceKey;

	// 签名方式, plain:不签名
	private String signType = "plain";

	// 加密方式, plain:不加密
	private String encType = "plain";

	public void setAppId(String appId){ this.appId = appId;}
	public void setAppSecret(String appSecret){ this.appSecret = appSecret;}
	public void setClientPrivateKey(String clientPrivateKey){ this.clientPrivateKey = clientPrivateKey;}
	public void setClientPubliceKey(String clientPubliceKey){ this.clientPubliceKey = clientPubliceKey;}
	public void setEncType(String encType){ this.encType = encType;}
	public void setPaasId(String paasId){ this.paasId = paasId;}
	public void setPaasToken(String paasToken){ this.paasToken = paasToken;}
	public void setServerPubliceKey(String serverPubliceKey){ this.serverPubliceKey = serverPubliceKey;}
	public void setServerUrl(String serverUrl){ this.serverUrl = serverUrl;}
	public void setSignType(String signType){ this.signType = signType;}

	public String getServerUrl() { return serverUrl; }
	public String getPaasId() { return paasId; }
	public String getPaasToken() { return paasToken; }
	public String getAppId() { return appId; }
	public String getAppSecret() { return appSecret; }
	public String getClientPrivateKey() { return clientPrivateKey; }
	public String getClientPubliceKey() { return clientPubliceKey; }
	public String getServerPubliceKey() { return serverPubliceKey; }
	public String getSignType() { return signType; }
	public String getEncType() { return encType; }

	/**
	 * Any other value turns the feature on, null included, because equalsIgnoreCase(null) is
	 * false.
	 */
	public boolean isSign(){ return !"plain".equalsIgnoreCase(signType); }
	public boolean isEnc(){	 return !"plain".equalsIgnoreCase(encType); }

	// 以appId为密钥对appSecret做SM4加密, 得到数据加密密钥
	public String getEncKey() {
		// The key is derived again on every call, so appSecret and appId must both be set first.
		// Upper-casing is part of the key text, so both sides must derive it the same way.
		String encKey = EasyCipherUtils.sm4EcbEncryptAsHexFromString(appSecret, appId);
		return encKey.toUpperCase();
	}

	/**
	 * Passed as the fields to ignore both when signing requests and when verifying responses, so
	 * the signature text and the ciphertext are kept out of the signed text.
	 */
	public final static String[] IGNORE_FIELDS = {"signData", "encData", "extra"};

}
