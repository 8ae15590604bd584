/*
 * Binds each Depart in a popup list to its name and a divider that is hidden after the last row.
 * The chosen entry gets a checked look.
 */
package com.taltalio.inquiry.adapter;

import android.widget.TextView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.recycler.RecyclerAdapter;
import com.taltalio.inquiry.bean.Depart;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

public class PopDeptAdapter extends RecyclerAdapter<Depart> {


    public PopDeptAdapter(List<Depart> data, int layoutResId) {
        // The base class takes the layout first, so the arguments are reordered here.
        super(layoutResId,data);

    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Depart type) {
        viewHolder.setText(R.id.tv_dept_name,type.getDeptName());
        // The divider is shown for every row except the one whose adapter position equals
        // getItemCount() - 1.
        viewHolder.setVisible(R.id.v_split_line,!isLastItem(viewHolder.getAdapterPosition()));

        TextView textView=viewHolder.getView(R.id.tv_dept_name);
        // A chosen department enables the text view and puts the check drawable at its end. An
        // unchosen one is disabled, and passing 0 leaves that side with no drawable.
        textView.setEnabled(type.isChoose());
        textView.setCompoundDrawablesWithIntrinsicBounds(0,
                0, type.isChoose()?R.drawable.inquiry_multi_dept_checked:0 , 0);

    }

    private boolean isLastItem(int adapterPosition) {
        return adapterPosition==getItemCount()-1;
    }
}
