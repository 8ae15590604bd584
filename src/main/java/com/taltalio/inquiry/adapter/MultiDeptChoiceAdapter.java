/*
 * Lists departments, adding a check-mark drawable on the right of checked entries and a split line
 * under every row except the last.
 */
package com.taltalio.inquiry.adapter;

import android.widget.TextView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.recycler.RecyclerAdapter;
import com.taltalio.inquiry.bean.SwitchDeptEntity;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

/**
 * 多科室选择适配器
 */
public class MultiDeptChoiceAdapter extends RecyclerAdapter<SwitchDeptEntity> {
    public MultiDeptChoiceAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    private boolean isLastItem(int position) {
        return  position == getItemCount() - 1;
    }


    @Override
    protected void convert(BaseViewHolder helper, SwitchDeptEntity item) {
        TextView deptNameView = helper.getView(R.id.tv_dept_name);
        // The view's enabled state follows the checked flag. Unchecked rows pass 0 for the right
        // drawable, which clears a check mark left on a reused view.
        deptNameView.setEnabled(item.isChecked());
        deptNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.isChecked() ? R.drawable.inquiry_multi_dept_checked : 0, 0);
        deptNameView.setText(item.getSwitchName());

        // The split line is hidden only at the last position of the current item count; with 3
        // items only position 2 hides it.
        helper.setVisible(R.id.v_split_line, !isLastItem(helper.getAdapterPosition()));
    }


}
