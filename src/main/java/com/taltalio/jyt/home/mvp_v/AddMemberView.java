/*
 * Callbacks a presenter uses to hand results to the add-member view: guide entries for importing
 * family, ID card data obtained through WeChat, the family configuration, and success signals.
 */
package com.taltalio.jyt.home.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.home.bean.FamilyConfigResponseBean;
import com.taltalio.jyt.home.bean.FamilyInlineEntity;
import com.taltalio.jyt.home.bean.OcrIdCardInfoResponseBean;

import java.util.List;

public interface AddMemberView extends BaseView {
    /**
     * 加载导入家庭成员帮助指引
     */
    void loadFamilyGuideSuccess(List<FamilyInlineEntity.Param> params);

    /**
     * 从微信获取身份证信息成功
     */
    void getInfoFromIdCardByWxSuccess(OcrIdCardInfoResponseBean.OcrIdCardInfoBean ocrIdCardInfoBean);

    /**
     * 添加家庭成员成功
     */
    void addMemberSuccess();

    /**
     * 快速添加家庭成员成功
     */
    void fastAddMemberSuccess(String msg);

    /**
     * 获取家庭配置成功
     */
    void aquireFamilyConfigSuccess(FamilyConfigResponseBean.FamilyConfigBean familyConfig);

}
