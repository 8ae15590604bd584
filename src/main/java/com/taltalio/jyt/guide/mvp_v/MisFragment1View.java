/*
 * View callback that hands a whole MisEntity to its implementer.
 */
package com.taltalio.jyt.guide.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.guide.bean.MisEntity;

public interface MisFragment1View extends BaseView {
    void loadMis(MisEntity bean1);
}
