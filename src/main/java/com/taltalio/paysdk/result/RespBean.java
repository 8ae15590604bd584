/*
 * Value holder for the outcome of a payment call, passed to listeners by ResultUtil. It carries
 * the error code, message, success flag, method label, openid and a loosely typed payload, with
 * getters and setters and no checks between them. Success is a separate flag, so a reader should
 * check isSuccess rather than infer it from errCode. The int constants are the codes the rest of
 * the SDK assigns to errCode. Besides ERR_OK (9000), they cover cancellation, network and
 * parameter errors, processing (8000) and failure (4000).
 */
package com.taltalio.paysdk.result;

public class RespBean {
    /**
     * Sits above every error code defined here (all are 4000 to 9000), so it cannot clash with
     * them.
     */
    public static final int HAS_RESULT = 9999;
    /**
     * 成功
     */
    public static final int ERR_OK = 9000;
    /**
     * 用户中断
     */
    public static final int ERR_USER_CANCEL = 6001;
    /**
     * 网络异常
     */
    public static final int ERR_NET_ERROR = 6002;
    /**
     * 无认证
     */
    public static final int ERR_AUTH_DENIED = 6003;
    /**
     * 无支付结果返回
     */
    public static final int ERR_NO_RESULT = 6004;
    /**
     * 缺少参数
     */
    public static final int ERR_LACK_PARAM = 6005;
    /**
     * 错误码未知
     */
    public static final int errcode_unknown = 6006;
    /**
     * 订单待支付
     */
    public static final int ERR_HAS_PAY = 6010;
    /**
     * 系统繁忙
     */
    public static final int ERR_INNER_ERR = 8888;
    /**
     * 缺少订单号
     */
    public static final int ERR_NO_CHARGENO = 6007;
    /**
     * SDK自身错误
     */
    public static final int ERR_YLZ_ERR = 6008;
    /**
     * 微信错误
     */
    public static final int ERR_WX_ERR = 6009;
    /**
     * 正在处理
     */
    public static final int ERR_DOING = 8000;
    /**
     * 支付失败
     */
    public static final int ERR_FAILURE = 4000;

    /**
     * 可能类型为string,int,float,bool等具体看method
     */
    private Object sources;
    /**
     * 错误提示
     */
    private String message;
    /**
     * 错误码
     */
    private int errCode;
    /**
     * 是否成功
     */
    private boolean success;
    /**
     * Error results built by ResultUtil.getErrRespBean set this to an empty string, not null.
     */
    private String openid;

    /**
     * 返回错误结果的方法名
     */
    private String method;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Object getSources() {
        return sources;
    }

    public void setSources(Object sources) {
        this.sources = sources;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    @Override
    public String toString() {
        // Prints the payload through its own toString, so the output depends on what type was
        // stored in sources.
        return "RespBean{" +
                "errCode=" + errCode +
                ", message='" + message + '\'' +
                ", success=" + success +
                ", sources=" + sources +
                ", openid='" + openid + '\'' +
                ", method='" + method + '\'' +
                '}';
    }
}
