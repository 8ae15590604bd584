/*
 * Shows a popup list of message templates. Callers fill it through setNewData or addData. Tapping
 * a row closes the popup and then reports that template and its position to the listener.
 */
package com.taltalio.inquiry.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.MsgTemplatePopAdapter;
import com.taltalio.inquiry.bean.MsgTemplate;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 消息模板
 */
public class MsgTemplateListPopupWindow extends BasePopupWindow {
    private RecyclerView rvTemplates;
    private OnItemClickListener mOnItemClickListener;
    private MsgTemplatePopAdapter mTemplateAdapter;

    public MsgTemplateListPopupWindow(Context context) {
        super(context);
        setContentView(R.layout.popwindow_msg_template);

        rvTemplates = findViewById(R.id.pop_rv_msg_template);

        // Starting with an empty list lets data be set or appended at any time after construction.
        mTemplateAdapter = new MsgTemplatePopAdapter(R.layout.inquiry_item_msg_template_pop, new ArrayList<>());
        rvTemplates.setAdapter(mTemplateAdapter);
        mTemplateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dismisses before the callback. The item is read from the adapter at the tapped
                // position, which the dismiss call does not change.
                dismiss();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mTemplateAdapter.getItem(position), position);
                }
            }
        });
        setBackground(0);
        // A non-focusable popup leaves input focus with the window beneath it.
        getPopupWindow().setFocusable(false);
    }

    /**
     * Replaces the whole list. The null check always passes once the constructor has run.
     */
    public void setNewData(List<MsgTemplate.ListBean> listBeans) {
        if (mTemplateAdapter != null) {
            mTemplateAdapter.setNewData(listBeans);
        }
    }

    /**
     * Appends to the current rows, for example when paging adds a further page.
     */
    public void addData(List<MsgTemplate.ListBean> listBeans) {
        if (mTemplateAdapter != null) {
            mTemplateAdapter.addData(listBeans);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * position is the row index in the adapter's current data.
     */
    public interface OnItemClickListener {
        void onItemClick(MsgTemplate.ListBean template, int position);
    }
}
