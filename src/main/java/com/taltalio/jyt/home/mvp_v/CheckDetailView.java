/*
 * Receives one check's detail entity through a single callback once its presenter has loaded it.
 */
package com.taltalio.jyt.home.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.home.bean.CheckDetailResponseEntity;

public interface CheckDetailView extends BaseView {
    /**
     * 加载详情数据
     */
    void loadCheckDetailInfo(CheckDetailResponseEntity.CheckDetailEntity checkDetailInfo);
}
