/*
 * Request envelope that HsaClient sends as the JSON body. Each field carries the same name in
 * JSONField, used for the JSON body, and in BeanMapField, used for the field map that is signed,
 * so the signed keys match the sent keys. The payload travels in only one of data or encData:
 * encryption copies data into encData and then sets data to null. HsaClient leaves orgId and extra
 * unset.
 */
package cn.melreza.iep.sdk;

import com.alibaba.fastjson.annotation.JSONField;
import com.garvemex.yhtool.crypto.util.BeanMapField;

import java.util.Map;

/**
 * A plain mutable bean with no checks; every field may be null.
 */
public class HsaRequest {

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

	// 时间戳(秒)
	@JSONField(name = "timestamp")
	@BeanMapField(name = "timestamp")
	private String 				timestamp;

	// 签名数据
	@JSONField(name = "signData")
	@BeanMapField(name = "signData")
	private String 				signData;

	// 机构标识
	@JSONField(name = "orgId")
	@BeanMapField(name = "orgId")
	private String              orgId ;

	// 交易类型
	@JSONField(name = "transType")
	@BeanMapField(name = "transType")
	private String 				transType ;

	// 会话ID
	@JSONField(name = "sessionId")
	@BeanMapField(name = "sessionId")
	private String 				sessionId ;

	// 业务数据，未加密时使用
	@JSONField(name = "data")
	@BeanMapField(name = "data")
	private Object 				data ;

	// 加密数据，加密时使用
	@JSONField(name = "encData")
	@BeanMapField(name = "encData")
	private String 				encData ;

	// 扩展数据
	@JSONField(name = "extra")
	@BeanMapField(name = "extra")
	private Map 			extra ;

	/**
	 * HsaClient sets appId, version, signType, encType, transType, timestamp, sessionId and data
	 * first. It sets signData next, and encData last, once signing has read the plain data.
	 */
	public void setAppId(String appId){ this.appId = appId; }
	public void setData(Object data){ this.data = data; }
	public void setEncData(String encData){ this.encData = encData; }
	public void setEncType(String encType){ this.encType = encType; }
	public void setExtra(Map extra){ this.extra = extra; }
	public void setOrgId(String orgId){ this.orgId = orgId ;}
	public void setSessionId(String sessionId){ this.sessionId = sessionId;}
	public void setSignData(String signData){ this.signData = signData;}
	public void setSignType(String signType){ this.signType = signType;}
	public void setTimestamp(String timestamp){ this.timestamp = timestamp;}
	public void setTransType(String transType){ this.transType = transType ;}
	public void setVersion(String version){ this.version = version;}

	public String getAppId() { return appId; }
	public String getVersion() { return version; }
	public String getEncType() { return encType; }
	public String getEncData() { return encData; }
	public String getSignType() { return signType; }
	public String getSignData() { return signData; }
	public String getTimestamp() { return timestamp; }
	/**
	 * Holds the caller's Map before encryption, and null once encHsaRequest has moved it into
	 * encData.
	 */
	public Object getData() { return data; }
	public Map getExtra() {return extra;}
	public String getOrgId(){ return orgId ;}
	public String getTransType(){ return transType ;}
	public String getSessionId(){ return sessionId;}

	/**
	 * No-argument constructor; HsaClient creates the empty bean and then fills it through the
	 * setters.
	 */
	public HsaRequest(){}
}
