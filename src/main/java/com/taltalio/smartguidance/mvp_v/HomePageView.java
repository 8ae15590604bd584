/*
 * View contract with a single callback that receives the queried list of AgeRange entries.
 */
package com.taltalio.smartguidance.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.smartguidance.entity.AgeRangeEntity;

import java.util.List;

public interface HomePageView extends BaseView {
    void afterQueryAgeRangeList(List<AgeRangeEntity.AgeRange> list);

}
