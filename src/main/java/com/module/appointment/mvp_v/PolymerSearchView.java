/*
 * Declares how a view receives search results together with the keywords passed alongside them.
 */
package com.module.appointment.mvp_v;

import com.module.appointment.entity.BasePloymerSearchEntity;
import com.lorvivan.ehui.ui.mvp.view.BaseView;

import java.util.List;

public interface PolymerSearchView extends BaseView {

    void loadSearchResult(String keyWords, List<BasePloymerSearchEntity> searchResult);
}
