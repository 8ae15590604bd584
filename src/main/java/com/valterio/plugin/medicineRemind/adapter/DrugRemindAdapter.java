/*
 * Shows a flat list of drug plan entries as grouped cards: each group row (a plan) is followed by
 * its child rows (drugs). getItemViewType reports each entity's own item type, and
 * onCreateViewHolder picks the group or child layout from that type. convert then binds the row
 * and sets margins and backgrounds so a group and its children read as one rounded card. The list
 * order must put each group directly before its children, and the last child must be flagged
 * through isLastItem.
 */
package com.valterio.plugin.medicineRemind.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.lorvivan.ehui.utils.SizeUtils;
import com.valterio.plugin.medicineRemind.R;
import com.valterio.plugin.medicineRemind.entity.DrugDetailEntity;
import com.valterio.plugin.medicineRemind.entity.DrugPlanBaseEntity;
import com.valterio.plugin.medicineRemind.utils.StringExtUtils;

import java.util.List;

public class DrugRemindAdapter extends MultiItemTypeAdapter<DrugPlanBaseEntity> {

    public DrugRemindAdapter(Context context, List<DrugPlanBaseEntity> datas) {
        super(context, datas);
    }

    @Override
    public void convert(ViewHolder holder, DrugPlanBaseEntity drugPlanBaseEntity) {
        // An entity reporting TYPE_GROUP must be a PlanDetailGroup and one reporting TYPE_CHILD
        // must be a PlanDetailChild, or the casts below throw ClassCastException.
        if (drugPlanBaseEntity.getItemType() == DrugPlanBaseEntity.TYPE_GROUP) {
            DrugDetailEntity.PlanDetailGroup groupEntity = (DrugDetailEntity.PlanDetailGroup) drugPlanBaseEntity;
            holder.setText(R.id.tv_malady_name, groupEntity.getName());
            holder.setText(R.id.tv_remind_date, StringExtUtils.startDateFormat(groupEntity.getStartDate()));

            //设置闹钟开关状态并切换显示开关文本内容
            ToggleButton tlBtn = holder.getView(R.id.tb_remind_status);
            // Status "3" is checked before the ring flag, so an expired plan is always shown
            // unchecked whatever its ring flag says.
            if ("3".equals(groupEntity.getStatus())) {
                //已过期
                tlBtn.setTextOff("已过期");
                tlBtn.setChecked(false);
            } else if ("1".equals(groupEntity.getRingFlag())) {
                tlBtn.setTextOn("已开启");
                tlBtn.setChecked(true);
            } else {
                tlBtn.setTextOff("已关闭");
                tlBtn.setChecked(false);
            }
            tlBtn.setTextOff("");

            // Margins and background are set on both branches because view holders are recycled;
            // leaving either branch out would keep the shape of whatever row used this view
            // before.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.getConvertView().getLayoutParams();
            // A group without children is a complete card, fully rounded with a 12dp gap below.
            // Otherwise it is only the top of a card, top-rounded with no gap, so the first child
            // row sits flush beneath it.
            if (groupEntity.getChilds().size() == 0) {
                holder.setVisible(R.id.v_malady_split_line, false);
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin,
                        SizeUtils.dp2px(12));
                holder.getConvertView().setBackgroundResource(R.drawable.fast_droid_shape_white_round_9);
            } else {
                holder.setVisible(R.id.v_malady_split_line, true);
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, 0);
                holder.getConvertView().setBackgroundResource(R.drawable.medicine_shape_white_top_round_9);
            }
        } else if (drugPlanBaseEntity.getItemType() == DrugPlanBaseEntity.TYPE_CHILD) {
            DrugDetailEntity.PlanDetailChild childEntity = (DrugDetailEntity.PlanDetailChild) drugPlanBaseEntity;
            holder.setText(R.id.tv_drug_name, childEntity.getMedicineName());
            holder.setImageViewUrl(R.id.iv_drug_imp, childEntity.getFileUrl(), true, R.drawable.medicine_remind_bottle);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.getConvertView().getLayoutParams();
            // Only the last child closes the card with the bottom-rounded shape and the 12dp gap;
            // earlier children stay plain white with zero bottom margin.
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin,
                    childEntity.isLastItem() ? SizeUtils.dp2px(12) : 0);
            holder.getConvertView().setBackgroundResource(childEntity.isLastItem() ? R.drawable.medicine_shape_white_bottom_round_9
                    : R.color.white);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        // viewType comes from getItemViewType, i.e. the entity's item type; any other value falls
        // back to the base adapter.
        if (viewType == DrugPlanBaseEntity.TYPE_GROUP) {
            viewHolder = ViewHolder.createViewHolder(mContext, parent, R.layout.medicine_item_malady);
        } else if (viewType == DrugPlanBaseEntity.TYPE_CHILD) {
            viewHolder = ViewHolder.createViewHolder(mContext, parent, R.layout.medicine_item_drug);
        } else {
            viewHolder = super.onCreateViewHolder(parent, viewType);
        }
        // Called for every holder built here, whichever branch created it.
        setListener(viewHolder, viewType);
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).getItemType();
    }

}
