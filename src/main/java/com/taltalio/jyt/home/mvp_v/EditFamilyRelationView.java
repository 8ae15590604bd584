/*
 * Receives the loaded list of family relations and a signal that changing a relation succeeded.
 */
package com.taltalio.jyt.home.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.home.bean.EditFamilyRelationEntity;

import java.util.List;

public interface EditFamilyRelationView extends BaseView {
    void loadRelationSuccess(List<EditFamilyRelationEntity.Relation> relationList);
    void modifyRelationSuccess();
}
