/*
 * Shows a popup for choosing one department from a list. setDatas binds the list. Tapping a row
 * makes it the only checked entry, redraws the rows and reports it, while the popup stays open.
 * The close icon dismisses the popup.
 */
package com.taltalio.inquiry.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.MultiDeptChoiceAdapter;
import com.taltalio.inquiry.bean.SwitchDeptEntity;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 多科室切换
 */
public class MultiDeptChoiceDialog extends BasePopupWindow implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * The same list the adapter shows, so the checked flags changed in onItemClick are exactly
     * what gets redrawn.
     */
    private List<SwitchDeptEntity> switchDeptEntities;
    private RecyclerView deptSummary;
    private OnItemClickListener mOnItemClickListener;

    public MultiDeptChoiceDialog(Context context) {
        super(context);
        setContentView(R.layout.inquiry_pop_choice_dept_list);
        doInit();
    }

    private void doInit() {
        findViewById(R.id.iv_close_dialog).setOnClickListener(this);
        deptSummary = findViewById(R.id.rv_dept_summary);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * Must be called before any row can be tapped. Each call builds a fresh adapter over the given
     * list.
     */
    public void setDatas(List<SwitchDeptEntity> datas) {
        switchDeptEntities = datas;
        MultiDeptChoiceAdapter multiDeptChoiceAdapter = new MultiDeptChoiceAdapter(R.layout.inquiry_item_multi_dept_choice, switchDeptEntities);
        deptSummary.setAdapter(multiDeptChoiceAdapter);
        multiDeptChoiceAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clears every flag and then sets one, which keeps selection single. For example, if row 1
        // of three is checked and row 0 is tapped, only row 0 ends up checked.
        for (SwitchDeptEntity item : switchDeptEntities) {
            if (item.isChecked()) {
                item.setChecked(false);
            }
        }
        SwitchDeptEntity switchDeptEntity = switchDeptEntities.get(position);
        switchDeptEntity.setChecked(true);
        // A full refresh is used because at least two rows may change: the old selection and the
        // new one.
        adapter.notifyDataSetChanged();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onMultiDeptItemClick(switchDeptEntity);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onMultiDeptItemClick(SwitchDeptEntity switchDeptEntity);
    }
}
