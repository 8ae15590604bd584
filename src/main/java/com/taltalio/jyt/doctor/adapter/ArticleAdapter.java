/*
 * Binds each article to a list row: its release date and title go into two text views, and its
 * cover image is shown with 2dp rounded corners only when a cover URL is present.
 */
package com.taltalio.jyt.doctor.adapter;

import android.content.Context;

import com.kaozhibao.mylibrary.utils.StringUtils;
import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.lorvivan.ehui.utils.SizeUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.doctor.bean.ArticleResponseEntity;

import java.util.List;

public class ArticleAdapter extends RecyclerAdapter<ArticleResponseEntity.ArticleBean> {

    public ArticleAdapter(Context context, int layoutId, List<ArticleResponseEntity.ArticleBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ArticleResponseEntity.ArticleBean resultBean, int position) {
        holder.setText(R.id.tv_article_date, resultBean.getReleaseDate());
        holder.setText(R.id.tv_article_title, resultBean.getArticleTitle());
        if (!StringUtils.isEmpty(resultBean.getCoverImage())) {    //图片url为空时,不显示图片
            holder.setVisible(R.id.iv_article_cover, true);
            holder.setImageViewRoundCorner(R.id.iv_article_cover, resultBean.getCoverImage(), SizeUtils.dp2px(2f), R.drawable.default_img_rect);
        } else {
            // The cover is hidden explicitly rather than left alone, since a reused row may still
            // show the image of an earlier article that had one.
            holder.setVisible(R.id.iv_article_cover, false);
        }
    }
}
