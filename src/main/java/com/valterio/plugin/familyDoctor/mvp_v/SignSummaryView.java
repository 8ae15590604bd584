/*
 * Callbacks for the family doctor detail page: loaded sign info arrives through one method, and
 * failures arrive as message text.
 */
package com.valterio.plugin.familyDoctor.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.valterio.plugin.familyDoctor.entity.SignInfoEntity;

/**
 * 家庭医生详情页面View接口
 */
public interface SignSummaryView extends BaseView {

    void loadSignSummary(SignInfoEntity entity);

    @Override
    void onError(String message);
}
