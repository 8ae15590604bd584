/*
 * Holds one day's fee figures, with getters only. The amounts are strings, so callers must parse
 * them before doing arithmetic.
 */
package com.taltalio.jyt.guide.bean;

import com.taltalio.jyt.base.BaseBean;

/**
 * @Description: 一天的费用汇总：日期和挂号费、原费用、检查费
 */
public class Expance extends BaseBean {

    private String data; // 日期
    private String fee; // 挂号费
    private String oFee; // 原费用
    private String cFee; // 检查费

    public String getData() {
        return data;
    }

    public String getFee() {
        return fee;
    }

    public String getoFee() {
        return oFee;
    }

    public String getcFee() {
        return cFee;
    }
}
