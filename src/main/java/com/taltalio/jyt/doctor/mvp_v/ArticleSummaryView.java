package com.taltalio.jyt.doctor.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.doctor.bean.ArticleResponseEntity;

import java.util.List;

/**
 * 文章列表View
 */
public interface ArticleSummaryView extends BaseView {
    //获取文章列表简要信息
    void loadArticle(List<ArticleResponseEntity.ArticleBean> articleSummary);
}
