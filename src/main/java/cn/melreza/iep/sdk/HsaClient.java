/*
 * Sends one JSON POST to the configured server and turns the reply into an HsaResponse, throwing
 * HsaException when the HTTP status, the business code or the signature check fails. On the way
 * out, execute builds headers holding a nonce, a timestamp in seconds and a SHA-256 digest over
 * the PaaS token. It then builds the body by filling an HsaRequest, signing it and then encrypting
 * its data, each step only when the properties switch it on. The reply runs in reverse order:
 * decrypt encData back into data, then verify the signature over the restored fields. The only
 * state is the HsaClientProperties given to the constructor, which every step reads.
 */
package cn.melreza.iep.sdk;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.garvemex.yhtool.crypto.EasyCipherUtils;
import com.garvemex.yhtool.crypto.EasyDigestUtils;
import com.garvemex.yhtool.crypto.EasyFormatUtils;
import com.garvemex.yhtool.crypto.EasySignerUtils;
import com.garvemex.yhtool.crypto.util.BeanMapUtil;
import com.garvemex.yhtool.requests.RawResponse;
import com.garvemex.yhtool.requests.Requests;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongycastle.util.encoders.Base64;

/**
 * 发送请求: 拼装请求头, 按配置对报文签名、加密;
 * 处理响应: 检查是否成功, 按配置解密并验签.
 */
public class HsaClient {

	private static final Logger log = LoggerFactory.getLogger(HsaClient.class);

	private HsaClientProperties properties;

	public HsaClient(HsaClientProperties properties) {
		this.properties = properties;
	}

	/**
	 * Error codes follow one scheme: -2 for a non-200 HTTP status, -1 for a failed signature
	 * check, and the server's own code when the reply reports failure.
	 */
	public HsaResponse execute(String path, String transType, String sessionId, Map data) throws HsaException {
		RawResponse response =  Requests.post(generateUrl(path))
				.headers(generateHeaders())
				.jsonBody(generateHsaRequest(transType, sessionId, data))
				.timeout(60000)
				.verify(true)
				.send()
				;
		// Any status other than exactly 200, other 2xx codes included, is rejected with the status
		// line before the body is read.
		if ( response.statusCode() != 200 ) {
			throw new HsaException(-2, response.statusLine());
		}

		String responseBody = response.readToText();
		log.debug("responseBody[{}]", responseBody);

		HsaResponse hsaResponse = JSONObject.parseObject(responseBody, HsaResponse.class);

		// Success is decided by the code field alone (see HsaResponse.isSuccess). Decryption must
		// run before verification, because the signed text is built from the plain data field and
		// not from encData.
		if ( hsaResponse.isSuccess() ) {
			// 解密
			hsaResponse = decHsaResponse(hsaResponse);
			// 验签
			if ( verifyHsaResponse(hsaResponse) ) {
				return hsaResponse;
			} else {
				throw new HsaException(-1, "验签失败");
			}
		} else {
			throw new HsaException(hsaResponse.getCode(), hsaResponse.getMessage() );
		}
	}

	/**
	 * Example: with timestamp "100", token "tk" and nonce "ab", the digest input is "100tkab100",
	 * so the timestamp appears at both ends.
	 */
	private Map generateHeaders() {
		Map headers = new HashMap();

		// The nonce is a 32-character hex string taken from a random UUID, so it is new on each
		// call.
		String nonce = random32();
		String timestamp = Long.toString(System.currentTimeMillis() / 1000);
		String serverDigest = properties.getPaasToken();
		String template = timestamp + serverDigest + nonce + timestamp;
		String signature = EasyDigestUtils.sha256Hex(template);

		headers.put(HsaClientProperties.HEADER_PASSID, properties.getPaasId());
		headers.put(HsaClientProperties.HEADER_NONCE, nonce);
		headers.put(HsaClientProperties.HEADER_TIMESTAMP, timestamp);
		headers.put(HsaClientProperties.HEADER_SIGNATURE, signature);
		headers.put(HsaClientProperties.HEADER_APPID, properties.getAppId());
		return headers;
	}

	/**
	 * Signing runs before encryption, so the signature covers the plain data. Encryption then
	 * moves data into encData, which is one of the ignored fields, and the server has to decrypt
	 * before it can check the signature. A signing failure is rethrown as code -2 carrying only
	 * the cause's message.
	 */
	private HsaRequest generateHsaRequest(String transType, String sessionId, Map data) throws HsaException {
		HsaRequest hsaRequest = new HsaRequest();
		hsaRequest.setAppId(properties.getAppId());
		hsaRequest.setVersion(HsaClientProperties.VERSION);
		hsaRequest.setSignType(properties.getSignType());
		hsaRequest.setEncType(properties.getEncType());
		hsaRequest.setTransType(transType);
		hsaRequest.setTimestamp(Long.toString(System.currentTimeMillis() / 1000 ));
		hsaRequest.setSessionId(sessionId);
		hsaRequest.setData(data);

		if (properties.isSign()) {
			try {
				hsaRequest = signHsaRequest(hsaRequest);
			} catch (Exception e) {
				throw new HsaException(-2, e.getMessage());
			}
		}

		if (properties.isEnc()) {
			hsaRequest = encHsaRequest(hsaRequest);
		}

		// postHsaRequest returns its argument unchanged.
		hsaRequest = postHsaRequest(hsaRequest);

		log.debug("requestBody[{}]", JSONObject.toJSONString(hsaRequest));
		return hsaRequest;
	}

	/**
	 * The request's fields are turned into a map and formatted with the app secret. The resulting
	 * bytes are signed with SM3withSM2 using the client key pair, and the Base64 text is stored in
	 * signData. The isSign check repeats the caller's.
	 */
	private HsaRequest signHsaRequest(HsaRequest request) throws Exception {
		if ( properties.isSign() ) {
			// 获取签名明文, 设置签名数据
			String signText = EasyFormatUtils.formatMapWithAppsecret(BeanMapUtil.field2Map(request, false, true), properties.getAppSecret(),
																	 HsaClientProperties.IGNORE_FIELDS);
			byte[] rs = EasySignerUtils.signSM3withSM2DHex(properties.getClientPrivateKey(), properties.getClientPubliceKey(), signText.getBytes());
			String signData = Base64.toBase64String(rs);

			log.debug("signText length[{}]", signText.length());
			log.debug("signData[{}]", signData);

			request.setSignData(signData);
		}
		return request;
	}

	/**
	 * A null payload is encrypted as "{}", so encData always holds JSON text. Data is cleared
	 * afterwards so the plain payload does not go out next to its ciphertext.
	 */
	private HsaRequest encHsaRequest(HsaRequest request) {
		if ( properties.isEnc() ) {
			Object data = request.getData();
			// 业务参数为空时转为{}
			String jsonData = "{}";
			if (data != null) {
				jsonData = JSONObject.toJSONString(data);
			}

			// 加密
			String encData = EasyCipherUtils.sm4EcbEncryptAsHexFromString(jsonData, properties.getEncKey());
			log.debug("encData:[{}]", encData);

			// 设置加密数据
			request.setEncData(encData);

			// 清空业务数据, 已经加密放入encData
			request.setData(null);
		}

		return request;
	}

	private HsaRequest postHsaRequest(HsaRequest request) {
		return request;
	}

	private String generateUrl(String path) {
		return properties.getServerUrl() + path;
	}

	/**
	 * When encryption is on there are three cases. If encData is set and data is absent, the
	 * plaintext is parsed as a JSON object, falling back to generic JSON parsing for arrays or
	 * scalars. If data is present, the reply is rejected as unencrypted. If both are absent, the
	 * response is returned unchanged.
	 */
	private HsaResponse decHsaResponse(HsaResponse response) throws HsaException {
		// 解密
		if (properties.isEnc()) {
			String encKey = properties.getEncKey();
			String encData = response.getEncData();
			Object data = response.getData();

			// 解密并设置业务数据
			if ( encData != null && data == null ) {
				String plainText = EasyCipherUtils.sm4EcbDecryptAsStringFromHex(encData, encKey);
				Object plainObject = plainText;
				try {
					plainObject = JSONObject.parseObject(plainText);
				} catch (JSONException ex) {
					plainObject = JSONObject.parse(plainText);
				}
				response.setData(plainObject);
			} else if ( data != null ) {
				throw new HsaException(-1, "服务端返回数据未加密");
			}
		}

		return response;
	}

	/**
	 * Returns true at once when signing is off. When signing is on, a missing signData throws (-1)
	 * rather than returning false, while a false result from the library makes execute throw
	 * "验签失败".
	 */
	private boolean verifyHsaResponse(HsaResponse response) throws HsaException {
		// 是否签名
		if ( properties.isSign() ) {
			Map hsaResponseMap = null;
			try {
				hsaResponseMap = BeanMapUtil.field2Map(response , false, true);
			} catch (Exception e) {
				throw new HsaException(-1, "读取服务端返回数据异常:"+e.getMessage());
			}
			String signText = EasyFormatUtils.formatMapWithAppsecret(hsaResponseMap, properties.getAppSecret(),
																	 HsaClientProperties.IGNORE_FIELDS);
			log.debug("待验签串长度:{}", signText.length());

			String signData = response.getSignData();
			if (signData != null) {
				return EasySignerUtils.verifySM3withSM2XYHex(properties.getServerPubliceKey(), signText.getBytes(), Base64.decode(signData));
			} else {
				throw new HsaException(-1, "服务端返回数据未签名");
			}
		}

		return true;
	}

	private String random32() {
		String uuid = UUID.randomUUID().toString();
		return uuid.replace("-", "");
	}
}
