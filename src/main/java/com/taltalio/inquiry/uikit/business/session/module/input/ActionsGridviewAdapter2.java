/*
 * Binds each BaseAction into a recycler item built from the layout given as mResourceId. The
 * action's icon goes into imageView and its title into textView.
 */
package com.taltalio.inquiry.uikit.business.session.module.input;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.recycler.RecyclerAdapter;
import com.taltalio.inquiry.uikit.business.session.actions.BaseAction;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

/**
 * 输入面板操作项适配器
 */
public class ActionsGridviewAdapter2 extends RecyclerAdapter<BaseAction> {

    public String key;

    public ActionsGridviewAdapter2(int mResourceId, List<BaseAction> data) {
        super(mResourceId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseAction item) {
        // The icon is set as the view's background, not its image source.
        helper.setBackgroundRes(R.id.imageView, item.getIconResId());
        helper.setText(R.id.textView, item.getTitle());
    }
}
