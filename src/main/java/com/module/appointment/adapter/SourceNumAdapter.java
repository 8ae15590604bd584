/*
 * Shows bookable time slots as radio buttons, each checked from its entry's flag, and records the
 * checked row's position during binding. notifyDataSetChangedByRange uses that position to uncheck
 * and redraw the old slot together with the newly chosen one, instead of rebinding the whole list.
 */
package com.module.appointment.adapter;

import android.content.Context;
import android.widget.RadioButton;

import com.module.appointment.R;
import com.module.appointment.entity.SourceNumEntity;
import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;

import java.util.List;

/**
 * 号源时间
 */
public class SourceNumAdapter extends RecyclerAdapter<SourceNumEntity.Param> {
    /**
     * 上一次选择之后的位置
     */
    private int lastCheckPosition = -1;

    public SourceNumAdapter(Context context, int layoutId, List<SourceNumEntity.Param> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, SourceNumEntity.Param sourceNumParam, int position) {
        viewHolder.setText(R.id.tv_source_num_time, sourceNumParam.getTime());
        RadioButton timeView = (RadioButton) viewHolder.getView(R.id.tv_source_num_time);
        timeView.setBackgroundResource(R.drawable.appointment_shape_source_num_bg);
        timeView.setChecked(sourceNumParam.isCheck());
        // 如果被选中，保存老位置，作为下次刷新的旧位置
        if (sourceNumParam.isCheck()) {
            // Binding the newly checked row updates this, so the next call treats that row as the
            // old selection.
            lastCheckPosition = position;
        }
    }

    public void notifyDataSetChangedByRange(int checkPosition) {
        // -1 means no checked row has been bound yet, so there is nothing to clear.
        if (lastCheckPosition != -1) {
            getDatas().get(lastCheckPosition).setCheck(false);
            notifyItemChanged(lastCheckPosition);
        }
        notifyItemChanged(checkPosition);
    }
}
