/*
 * Lists FAQ search hits, capped at three rows unless isShowAll, with a rank icon on each row and a
 * separator between rows. A tap routes through ARouter to an answer screen whose path is the
 * shared group prefix plus "AnswerActivity", passing the question id, text and answer as extras.
 */
package com.module.appointment.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.module.appointment.R;
import com.module.appointment.entity.PolymerSearchResponseEntity;
import com.lorvivan.ehui.common.bean.CommonUserInfos;
import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;

import java.util.List;

public class SearchFaqSummaryAdapter extends RecyclerAdapter<PolymerSearchResponseEntity.FaqInfo> implements MultiItemTypeAdapter.OnItemClickListener<PolymerSearchResponseEntity.FaqInfo> {

    /**
     * Fixed at construction; false caps the rows at three.
     */
    private boolean isShowAll;

    public SearchFaqSummaryAdapter(Context context, int layoutId, List<PolymerSearchResponseEntity.FaqInfo> datas, boolean isShowAll) {
        super(context, layoutId, datas);
        this.isShowAll = isShowAll;
    }

    @Override
    public int getItemCount() {
        if (isShowAll) {
            return super.getItemCount();
        } else {
            return super.getItemCount() <= 3 ? super.getItemCount() : 3;
        }
    }

    @Override
    protected void convert(ViewHolder viewHolder, PolymerSearchResponseEntity.FaqInfo faqInfo, int position) {
        if (!isShowAll && position >= 3) {
            return;
        }
        // Makes this adapter the handler for its own row taps.
        setOnItemClickListener(this);
        final boolean isFirstItem = position == 0;
        // The last row is judged against the reported size, so under the cap row 2 drops its
        // separator.
        final boolean isLastItem = position == getItemCount() - 1;
        viewHolder.setText(R.id.tv_search_faq_summary_title, faqInfo.getQuestion2Span());
        viewHolder.setVisible(R.id.view_item_search_faq_bottom_split_line, !isLastItem);
        // Row 0 gets the first icon, row 1 the second, and every row from index 2 on the third.
        if (isFirstItem) {
            viewHolder.setImageResource(R.id.iv_search_faq_summary_icon, R.drawable.item_search_faq_summary_first, false);
        } else if (position == 1) {
            viewHolder.setImageResource(R.id.iv_search_faq_summary_icon, R.drawable.item_search_faq_summary_second, false);
        } else {
            viewHolder.setImageResource(R.id.iv_search_faq_summary_icon, R.drawable.item_search_faq_summary_third, false);
        }
    }

    @Override
    public void onItemClick(View view, PolymerSearchResponseEntity.FaqInfo faqInfo, int position) {
        // The route path is built at click time from CommonUserInfos, so it uses the prefix that
        // is current when the row is tapped.
        ARouter.getInstance().build(CommonUserInfos.getInstance().getGroupPrefix() + "AnswerActivity")
                .withString("faqId", faqInfo.getId())
                .withString("question", faqInfo.getQuestion())
                .withString("answer", faqInfo.getAnswer())
                .navigation();
    }
}
