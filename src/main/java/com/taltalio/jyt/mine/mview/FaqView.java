/*
 * Screen callbacks for FAQ data: a summary entity, a table given as a string-to-string map, and a
 * signal that a verification code request succeeded.
 */
package com.taltalio.jyt.mine.mview;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.mine.bean.FaqSummaryResponseEntity;

import java.util.Map;

/**
 *
 * Description: FaqView.java
 */
public interface FaqView extends BaseView {
    void loadFaqSummary(FaqSummaryResponseEntity faqSummaryResponseEntity);
    void loadFaqTable(Map<String, String> faqMap);

    void requestVerifyCodeSuccess();


}
