package com.taltalio.jyt.home.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.home.bean.LoginVO;
import com.taltalio.jyt.home.bean.VerifyEhcEntity;

/**
 * 实名验证电子健康卡
 */
public interface VerifyEhcView extends BaseView {

    /**
     * 实名验证电子健康卡结果回调
     * @param entity 返回的结构体
     */
    void verifyEhc(VerifyEhcEntity entity);

    /**
     * 绑定电子健康卡成功
     * @param loginVO 返回的结构体
     */
    void bingEHCCardSuccess(LoginVO loginVO);

    /**
     * 添加家庭成员成功
     */
    void addFamilyFromEhcSuccess();

}
