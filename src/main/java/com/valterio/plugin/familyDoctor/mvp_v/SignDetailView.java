package com.valterio.plugin.familyDoctor.mvp_v;

import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.ui.mvp.view.BaseView;

/**
 * 签约信息详情页面View接口
 */
public interface SignDetailView extends BaseView {

    /**
     * 解约成功
     */
    void cancelCallback(BaseEntity entity);
}
