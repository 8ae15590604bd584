/*
 * Renders one rating row per evaluation item, with a three-column grid of selectable labels for
 * the currently chosen score. Each row picks one score bean from the item's scores and shows its
 * description, its optional remark and a color that depends on the score. The rating bar is then
 * either fixed for viewing or made editable. Moving the bar writes the star count back into the
 * item and redraws the whole list, so convert picks a different score bean and label set. The
 * adapter also listens to label clicks from the nested grid and marks the clicked label checked.
 */
package com.taltalio.inquiry.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.EvaluateSummaryResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价内容adapter
 */

public class EvaluateContentAdapter extends CommonRecycleViewAdapter<EvaluateSummaryResponse.ItemsBean> implements RatingBar.OnRatingBarChangeListener, CommonRecycleViewAdapter.OnItemClickListener {

    /**
     * Holds the last holder bound in convert; onRatingChanged checks it only to see whether any
     * row has been bound yet.
     */
    private CommonViewHolder mCommonViewHolder;

    public EvaluateContentAdapter(Context context, List<EvaluateSummaryResponse.ItemsBean> datas) {
        super(context, datas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_evaluate_content;
    }

    @Override
    protected void convert(CommonViewHolder holder, EvaluateSummaryResponse.ItemsBean data, int position) {
        // Rows whose item is not a rating-bar item are left unbound.
        if(!data.isRatingBarType()){
            return;
        }
        mCommonViewHolder = holder;
        EvaluateSummaryResponse.ScoresBean scoresBean;
        // A single score is used directly. Otherwise the checked score item is a 1-based star
        // count, so 3 stars reads index 2. It must lie between 1 and the size of the score list.
        if(data.getScores().size() == 1){
            scoresBean = data.getScores().get(0);
        }else{
            scoresBean = data.getScores().get(data.getCheckedScoreItem()-1);
        }


        holder.setText(R.id.tv_evaluate_content_title,data.getTitle());
        AppCompatRatingBar ratingBar = holder.getView(R.id.evaluate_content_rating_bar);
        holder.setText(R.id.tv_evaluate_content_sub_title, scoresBean.getDescription());

        if(TextUtils.isEmpty(scoresBean.getRemark())){
            holder.setGone(R.id.tv_evaluate_content_remark,false);

        }else{
            holder.setGone(R.id.tv_evaluate_content_remark,true);
            holder.setText(R.id.tv_evaluate_content_remark,scoresBean.getRemark());
        }

        holder.setTextColor(R.id.tv_evaluate_content_sub_title,txtColorByScore(scoresBean.getScore()));




        if(data.isLookOver()){
            ratingBar.setIsIndicator(true);
            // In view mode the score string sets the stars: "4" shows four stars. Null or text
            // that is not a number makes parseFloat throw, and the catch leaves one star.
            float rating= 1;
            try{
              rating = Float.parseFloat(scoresBean.getScore());
            }catch (Exception e){
                e.printStackTrace();
            }

            ratingBar.setRating(rating);
        }else{
            ratingBar.setIsIndicator(false);
            ratingBar.setOnRatingBarChangeListener(this);
            // The row position is kept as the bar's tag so onRatingChanged can find which item the
            // bar belongs to.
            ratingBar.setTag(position);
        }
        //标签
        RecyclerView tablesView = holder.getView(R.id.rv_evaluate_tables);
        // The labels go into a new list, but it holds the same label objects, so checking a label
        // changes the score bean's own label.
        List<EvaluateSummaryResponse.LabelsBean> temp = new ArrayList<>();
        temp.addAll(scoresBean.getLabels());
        // The grid and its adapter are built once per row view. A reused view only reloads the
        // labels into its existing adapter, and the look-over flag stays whatever it was when that
        // adapter was made.
        if(tablesView.getAdapter() == null){
            tablesView.setNestedScrollingEnabled(false);
            tablesView.setLayoutManager(new GridLayoutManager(mContext, 3));
            EvaluateTablesAdapter evaluateTablesAdapter = new EvaluateTablesAdapter(mContext,temp,data.isLookOver());
            tablesView.setAdapter(evaluateTablesAdapter);
            evaluateTablesAdapter.setOnItemClickListener(this);

        }else{
            ((EvaluateTablesAdapter) tablesView.getAdapter()).loadData(temp);
        }

    }



    /**
     * Scores "1" and "2" get the first color; any other string, null included, gets the second.
     */
    private int txtColorByScore(String score){
        boolean  isDiscontent="1".equals(score)||"2".equals(score);
        return Color.parseColor(isDiscontent?"#90919A":"#FF9609");
    }


    @Override
    public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
        if(null == mCommonViewHolder){
            return;
        }
        // A rating below one star is set back to one, and nothing else is updated on this call.
        if(v < 1){
            ratingBar.setRating(1);
            return;
        }
        // The tag from convert gives the item position. The star count is cut to an int (3.0
        // becomes 3) and stored as the checked score. notifyDataSetChanged then rebinds every row,
        // so the matching score bean and labels appear.
        int position = (int)ratingBar.getTag();
        EvaluateSummaryResponse.ItemsBean item = getItem(position);
        item.setCheckedScoreItem((int)v);
        notifyDataSetChanged();
    }

    @Override
    public void onItemClick(Object obj, int position) {
          // The clicked object is the label bean itself. It is only ever set to checked, so a
          // click never unchecks a label.
          EvaluateSummaryResponse.LabelsBean labelsBean = (EvaluateSummaryResponse.LabelsBean) obj;
          labelsBean.setChecked(true);
    }
}
