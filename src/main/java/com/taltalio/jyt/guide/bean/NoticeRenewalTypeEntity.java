package com.taltalio.jyt.guide.bean;

import com.taltalio.jyt.base.BaseBean;

/**
 * @Description: 院外开药复诊通知的一类。RenewalNoticeAdapter 每类显示一行，行内容全部来自布局，
 * 所以这里不带字段。
 */
public class NoticeRenewalTypeEntity extends BaseBean {
}
