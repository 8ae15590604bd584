/*
 * Receives guide entries for importing family members; AddMemberView declares this same callback
 * with the same signature.
 */
package com.taltalio.jyt.home.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.home.bean.FamilyInlineEntity;

import java.util.List;

public interface FamilyGuideView extends BaseView {
    /**
     * 加载导入家庭成员帮助指引
     */
    void loadFamilyGuideSuccess(List<FamilyInlineEntity.Param> params);
}
