/*
 * Response envelope that fastjson parses from the reply body. The JSONField names map the JSON
 * keys, and the BeanMapField names give the keys of the field map over which verifyHsaResponse
 * rebuilds the signed text. When encryption is on, decHsaResponse fills data from encData, so data
 * ends up as a JSONObject or another parsed JSON value.
 */
package cn.melreza.iep.sdk;

import com.alibaba.fastjson.annotation.JSONField;
import com.garvemex.yhtool.crypto.util.BeanMapField;

/**
 * Hsa响应数据
 */
public class HsaResponse {

	// 应用标识
	@JSONField(name = "appId")
	@BeanMapField(name = "appId")
	private String 				appId;

	// 协议版本
	@JSONField(name = "version")
	@BeanMapField(name = "version")
	private String 				version;

	// 签名方式
	@JSONField(name = "signType")
	@BeanMapField(name = "signType")
	private String 				signType;

	// 加密方式
	@JSONField(name = "encType")
	@BeanMapField(name = "encType")
	private String 				encType;

	// 时间戳
	@JSONField(name = "timestamp")
	@BeanMapField(name = "timestamp")
	private String 				timestamp;

	// 签名数据
	@JSONField(name = "signData")
	@BeanMapField(name = "signData")
	private String 				signData;

	// 响应代码
	@JSONField(name = "code")
	@BeanMapField(name = "code")
	private Integer				code;

	// 响应类型
	@JSONField(name = "type")
	@BeanMapField(name = "type")
	private String 				type;

	// 响应文本信息
	@JSONField(name = "message")
	@BeanMapField(name = "message")
	private String 				message;

	// 是否成功
	@JSONField(name = "success")
	@BeanMapField(name = "success")
	private Boolean 			success;

	// 响应业务数据
	@JSONField(name = "data")
	@BeanMapField(name = "data")
	private Object 				data;

	// 响应业务数据SM4加密
	@JSONField(name = "encData")
	@BeanMapField(name = "encData")
	private String 				encData;

	/**
	 * Filled by fastjson while parsing. decHsaResponse also calls setData after decrypting.
	 */
	public void setAppId(String appId){ this.appId = appId; }
	public void setCode(Integer code){	this.code = code; }
	public void setData(Object data){ this.data = data; }
	public void setEncData(String encData){ this.encData = encData; }
	public void setEncType(String encType){ this.encType = encType; }
	public void setMessage(String message){	this.message = message;	}
	public void setSignData(String signData){ this.signData = signData; }
	public void setSignType(String signType){ this.signType = signType; }
	public void setSuccess(Boolean success){ this.success = success; }
	public void setTimestamp(String timestamp){ this.timestamp = timestamp; }
	public void setType(String type){ this.type = type; }
	public void setVersion(String version){	this.version = version;	}

	public String getAppId() { return appId; }
	public String getVersion() { return version; }
	public String getEncType() { return encType; }
	public String getEncData() { return encData; }
	public String getSignType() { return signType; }
	public String getSignData() { return signData; }
	public String getTimestamp() { return timestamp; }
	public Integer getCode() { return code; }
	public String getType() { return type; }
	public String getMessage() { return message; }
	public Boolean getSuccess() { return success; }
	/**
	 * Either the server's plain payload or the decrypted one; it holds Object because the
	 * decrypted text may parse to a non-object JSON value.
	 */
	public Object getData() { return data; }

	/**
	 * Decided by code alone; the success and type fields are not read. Code 0 with success false
	 * counts as success, and code 1001 with success true counts as failure. The code must be
	 * present, since it is unboxed for the comparison.
	 */
	public boolean isSuccess(){ return getCode() == 0; }

}
