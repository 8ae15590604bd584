/*
 * A second view callback that also hands a whole MisEntity to its implementer.
 */
package com.taltalio.jyt.guide.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.guide.bean.MisEntity;

public interface MisFragment2View extends BaseView {
    void loadMis(MisEntity bean2);
}
