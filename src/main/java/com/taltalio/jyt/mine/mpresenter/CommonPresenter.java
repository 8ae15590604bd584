/*
 * Contract for presenters that take a CommonView through setView.
 */
package com.taltalio.jyt.mine.mpresenter;

import com.taltalio.jyt.mine.mview.CommonView;

public interface CommonPresenter {
    void setView(CommonView view);

}
