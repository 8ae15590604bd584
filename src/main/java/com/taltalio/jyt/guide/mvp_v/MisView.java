/*
 * View callback that receives only a MisEntity.SettleList, not the whole entity.
 */
package com.taltalio.jyt.guide.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.guide.bean.MisEntity;

public interface MisView extends BaseView {
    void loadMis(MisEntity.SettleList bean);
}
