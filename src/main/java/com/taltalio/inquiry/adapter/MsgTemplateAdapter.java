/*
 * Lists quick-reply templates with their name and content. Each row has edit and delete buttons
 * whose clicks are reported through the holder's child-click mechanism. The key field is only
 * stored and returned.
 */
package com.taltalio.inquiry.adapter;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.recycler.RecyclerAdapter;
import com.taltalio.inquiry.bean.MsgTemplate;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

/**
 * 快捷回复适配器
 */

public class MsgTemplateAdapter extends RecyclerAdapter<MsgTemplate.ListBean> {

    public String key;

    public MsgTemplateAdapter(int layoutResId, List<MsgTemplate.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MsgTemplate.ListBean listBean) {
        holder.setText(R.id.tv_template_name,listBean.getName());
        holder.setText(R.id.tv_template_content,listBean.getContent());

        // Each button carries its template bean as a tag, so a click handler can read the bean
        // straight from the clicked view.
        holder.getView(R.id.tv_template_edit).setTag(listBean);
        holder.getView(R.id.tv_template_del).setTag(listBean);

        // Registers both button ids with the holder so their clicks are reported for handling
        // outside this adapter.
        holder.addOnClickListener(R.id.tv_template_edit);
        holder.addOnClickListener(R.id.tv_template_del);
    }


    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
