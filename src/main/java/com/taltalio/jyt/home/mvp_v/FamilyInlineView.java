/*
 * Its one callback carries no data; the view only learns that the batch add succeeded.
 */
package com.taltalio.jyt.home.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;

public interface FamilyInlineView extends BaseView {
    /**
     * 一键导入家庭成员成功
     */
    void addFamilyByBatchSuccess();
}
