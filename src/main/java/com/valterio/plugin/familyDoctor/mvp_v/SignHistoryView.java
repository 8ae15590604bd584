package com.valterio.plugin.familyDoctor.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.valterio.plugin.familyDoctor.entity.SignInfoEntity;

/**
 * 签约历史页面View接口
 */
public interface SignHistoryView extends BaseView {

    /**
     * 加载签约历史数据
     */
    void loadSignHistory(SignInfoEntity entity);

}
