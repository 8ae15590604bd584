/*
 * Callback contract for delivering a list of article detail result entries to the view.
 */
package com.taltalio.jyt.doctor.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.doctor.bean.ArticleDetailResponseEntity;

import java.util.List;

public interface ArticleDetailView extends BaseView {
    //获取文章详情
    void loadArticleDetail(List<ArticleDetailResponseEntity.ResultBean> articleDetail);
}
