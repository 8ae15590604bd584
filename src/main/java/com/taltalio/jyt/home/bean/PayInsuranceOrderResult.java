package com.taltalio.jyt.home.bean;

import com.taltalio.jyt.base.BaseBean;

/**
 * @Description: 结算支付结果（portal.app.settleOnepayQuery 的返回）
 * payStatus：init 未支付，succ 成功，fail 失败，exp 异常，ing 支付中，closed 已关闭，notfound 未找到订单。
 */
public class PayInsuranceOrderResult extends BaseBean {

    private String payStatus; // 支付状态

    public String getPayStatus() {
        return payStatus;
    }
}
