/*
 * Binds each department row with a logo loaded from a URL built by UrlUtils and the department
 * name. Every character position listed in spanIndexs is drawn in the theme color.
 */
package com.module.appointment.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.module.appointment.R;
import com.module.appointment.entity.DepartmentEntity;
import com.module.appointment.utils.UrlUtils;
import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;

import java.util.List;

public class DepartmentChoiceInfosAdapter extends RecyclerAdapter<DepartmentEntity.Param> {

    public DepartmentChoiceInfosAdapter(Context context, int layoutId, List<DepartmentEntity.Param> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder recyclerViewHolder, DepartmentEntity.Param params, int position) {
        // The built URL is trimmed before loading, and the square default image is shown when
        // there is no image to display.
        recyclerViewHolder.setImageViewUrl(R.id.iv_department_type, UrlUtils.departmentUrl(params.getLogo()).trim(), false,  R.drawable.appointment_default_img_square);
        SpannableStringBuilder ssb = new SpannableStringBuilder(params.getName());
        // Each index colors exactly one character. Index 2 colors the range [2, 3). getSpanIndexs
        // must not be null, and every index must be less than the name length or setSpan throws.
        for (int i = 0; i < params.getSpanIndexs().size(); i++) {
            int spanIndex = params.getSpanIndexs().get(i);
            ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme)), spanIndex, spanIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        recyclerViewHolder.setText(R.id.tv_department_name, ssb);
    }
}
