/*
 * Lists pushed reminder messages. Each row shows its plan's name, its ring time reformatted for
 * display and one row per drug in that plan. convert reads only the first plan of each message and
 * rebuilds the drug rows through createChildView on every bind.
 */
package com.valterio.plugin.medicineRemind.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvivan.ehui.image.utils.GlideUtils;
import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.lorvivan.ehui.ui.utils.ViewCreateUtils;
import com.lorvivan.ehui.utils.TimeUtils;
import com.valterio.plugin.medicineRemind.R;
import com.valterio.plugin.medicineRemind.entity.DrugDetailEntity;
import com.valterio.plugin.medicineRemind.entity.DrugPushEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PushPlanInfoAdapter extends RecyclerAdapter<DrugPushEntity.PushMsg> {

    /**
     * Parses ring times written as twelve digits running from year to minute; the second format
     * renders only month, day and time for display.
     */
    private SimpleDateFormat rawSimpleDateFormat = new SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA);
    private SimpleDateFormat tranSimpleDateFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);

    public PushPlanInfoAdapter(Context context, int layoutId, List<DrugPushEntity.PushMsg> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, DrugPushEntity.PushMsg pushMsg, int i) {
        // Only the first plan of the message is shown; an empty plan list makes get(0) throw
        // IndexOutOfBoundsException.
        DrugDetailEntity.PlanDetailGroup planDetailGroup = pushMsg.getPlanDTOList().get(0);
        viewHolder.setText(R.id.tv_push_plan_name, planDetailGroup.getName());

        //时间格式化 yyyyMMddHHmm ====> MM月dd日 HH:mm
        Date rawDate = TimeUtils.string2Date(pushMsg.getRingTime(), rawSimpleDateFormat);
        String ringTime = TimeUtils.date2String(rawDate, tranSimpleDateFormat);
        viewHolder.setText(R.id.tv_push_ring_time, ringTime);

        LinearLayout drugInfoLayout = viewHolder.getView(R.id.ll_push_plan_drug_info_layout);
        // Rows are cleared first because the holder is recycled and would otherwise keep the
        // previous message's drugs.
        drugInfoLayout.removeAllViews();
        int totalChildSize = planDetailGroup.getChilds().size();
        for (int index = 0; index < totalChildSize; index++) {
            DrugDetailEntity.PlanDetailChild detailChild = planDetailGroup.getChilds().get(index);
            View view = createChildView(detailChild, index, totalChildSize);
            drugInfoLayout.addView(view);
        }
    }

    private View createChildView(DrugDetailEntity.PlanDetailChild detailChild, int index, int totalChildSize) {
        View childView = ViewCreateUtils.createViewById(R.layout.medicine_item_push_plan_child);
        //药品图片
        ImageView drawPic = childView.findViewById(R.id.iv_push_plan_drug_pic);
        // Falls back to the bottle drawable when there is no image, the same placeholder the other
        // adapters use.
        GlideUtils.getInstance().load(drawPic, detailChild.getFileUrl(), true, R.drawable.medicine_remind_bottle);
        //药品名称
        TextView tvDrawName = childView.findViewById(R.id.tv_push_plan_drug_name);
        tvDrawName.setText(detailChild.getMedicineName());
        //药品说明
        TextView tvRemark = childView.findViewById(R.id.tv_push_plan_remark);
        // Dosage and remark are joined as "每次<dosage>; <remark>".
        tvRemark.setText(String.format("每次%s; %s", detailChild.getDosage(), detailChild.getRemark()));
        //分隔线
        if (index == totalChildSize - 1) {
            childView.findViewById(R.id.v_push_plan_split_line).setVisibility(View.GONE);
        }
        return childView;
    }
}
