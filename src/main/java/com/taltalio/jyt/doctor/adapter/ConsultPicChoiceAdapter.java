/*
 * Shows the chosen pictures, each with a cancel button that removes it from the adapter's data,
 * plus an add tile marked by a fixed picPath name. The add tile's picPath is looked up as a
 * drawable resource name and gets no cancel button. Other entries load their picPath as an image
 * with 8dp corners.
 */
package com.taltalio.jyt.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.lorvivan.ehui.utils.SizeUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.doctor.bean.ConsultPicChoiceEntity;

import java.util.List;

/**
 * description:图片选择
 */
public class ConsultPicChoiceAdapter extends RecyclerAdapter<ConsultPicChoiceEntity> implements View.OnClickListener {
    public ConsultPicChoiceAdapter(Context context, int layoutId, List<ConsultPicChoiceEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ConsultPicChoiceEntity consultPicChoiceEntity, int position) {
        ImageView cancelView = holder.getView(R.id.iv_consult_pic_cancel);
        if ("jdy_consult_pic_choice_add".equals(consultPicChoiceEntity.getPicPath())) {
            cancelView.setVisibility(View.GONE);
            int resId = mContext.getResources().getIdentifier(consultPicChoiceEntity.getPicPath(), "drawable", mContext.getPackageName());
            holder.setImageViewRoundCorner(R.id.iv_consult_pic_preview, resId, SizeUtils.dp2px(8));
        } else {
            cancelView.setTag(position);
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setOnClickListener(this);
            holder.setImageViewRoundCorner(R.id.iv_consult_pic_preview, consultPicChoiceEntity.getPicPath(), SizeUtils.dp2px(8));
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is unboxed to a primitive int, so remove(int) deletes by index rather than by
        // value. Removing index 1 of 4 items leaves 3, and the range notice then rebinds indices 1
        // and 2.
        int position = (int) v.getTag();
        getDatas().remove(position);
        notifyItemRemoved(position);
        // rebind the following items so their stored positions stay current
        notifyItemRangeChanged(position, getDatas().size() - position);
    }
}
