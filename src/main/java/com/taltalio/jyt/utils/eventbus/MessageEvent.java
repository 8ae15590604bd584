/*
 * Carries a numeric event code plus an optional payload, with named int constants for the codes
 * that senders and receivers compare. Every constant has a distinct value, so a receiver can
 * switch on what. The values are not declared in numeric order: most fall in 101–127, with 201 and
 * 501 outside that run.
 */
package com.taltalio.jyt.utils.eventbus;

public class MessageEvent {

    /**
     * 登录成功
     */
    public static final int EVENT_LOGIN_SUCCESS = 101;
    /**
     * 注销成功
     */
    public static final int EVENT_LOGOUT_SUCCESS = 102;
    /**
     * 自动登录成功
     */
    public static final int EVENT_AUTO_LOGIN_SUCCESS = 103;
    /**
     * 自动登录失败
     */
    public static final int EVENT_AUTO_LOGIN_FAILURE = 104;

    /**
     * 自动登录被登录
     */
    public static final int EVENT_AUTO_LOGIN_BE_LOGIN = 105;
    /**
     * 网络状态改变
     */
    public static final int EVENT_NETWORK_CHANGE = 501;
    /**
     * 充值成功
     */
    public static final int EVENT_RECHARGE_SUCCESS = 106;

    /**
     * 实名认证成功
     */
    public static final int EVENT_IDENTIFI_SUCCESS = 107;

    /**
     * 签约成功
     */
    public static final int EVENT_SIGNIN_SUCCESS = 108;
    /**
     * 更换支付方式
     */
    public static final int EVENT_CHANGE_PIC = 109;
    /**
     * 支付成功
     */
    public static final int EVENT_PAY_SUCCESS = 110;
    /**
     * 预约成功
     */
    public static final int EVENT_APPO_BOOK_SUCCESS = 201;

    /**
     * 输入身份证号
     */
    public static final int EVENT_ENTER_ID_NO = 114;
    /**
     * 我的就诊人输入身份证号或手机号
     */
    public static final int EVENT_INPUT_ID_OR_PHONE = 117;
    /**
     * 刷新账户详情
     */
    public static final int EVENT_REFRESH_ACOUNT_DETAIL = 116;
    /**
     * 添加代理账户
     */
    public static final int EVENT_CREATE_RELATION_ACCOUNT = 118;


    /**
     * 添加家庭成员，列表刷新
     */
    public static final int EVENT_FAMILY_LIST = 119;
    /**
     * 插件加载结果返回
     */
    public static final int EVENT_LOAD_PLUGIN_CALLBACK = 123;
    /**
     * 人脸识别失败，再次拍摄照片
     */
    public static final int EVENT_RE_TAKE_PHOTO = 124;
    public static final int UPDATE_UNREAD_IM_MSG_COUNT = 125;
    public static final int UPDATE_UNREAD_NOTICELIST = 126;
    /**
     * 绑卡/新增成员/资料修改/解绑等之后账户信息的同步修改，并且返回账户列表activity必须finish掉。
     */
    public static final int EVENT_SYNC_ACCOUNT = 127;
    /**
     * 授权确认页，更新家庭账户交易记录
     */
    public static final int EVENT_UPDATE_FAMILY_TRANS = 121;
    /**
     * 家庭成员被踢刷新登录信息
     */
    public static final int REFRESH_LOGIN_INFO = 120;

    /**
     * Event code, normally one of the constants above. Neither constructor checks it, so any int
     * is accepted.
     */
    public int what;
    /**
     * Optional payload whose type depends on the event, so receivers must cast it. It stays null
     * when the one-argument constructor is used.
     */
    public Object obj;

    public MessageEvent(int what) {
        this.what = what;
    }

    public MessageEvent(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }
}
