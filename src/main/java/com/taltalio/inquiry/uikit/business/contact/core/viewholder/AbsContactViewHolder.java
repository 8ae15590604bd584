/*
 * Base for contact list row holders: create must run first, storing the context and building the
 * root view through the subclass's inflate, after which getView returns that view and refresh
 * binds an item at a position.
 */
package com.taltalio.inquiry.uikit.business.contact.core.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.taltalio.inquiry.uikit.business.contact.core.item.AbsContactItem;
import com.taltalio.inquiry.uikit.business.contact.core.model.ContactDataAdapter;

/**
 * 通讯录列表项ViewHolder基类
 */
public abstract class AbsContactViewHolder<T extends AbsContactItem> {
    protected Context context;

    protected View view;

    public final View getView() {
        return view;
    }

    public void create(Context context) {
        this.context = context;
        // Until create runs, both context and view are null, so getView returns null.
        this.view = inflate(LayoutInflater.from(context));
    }

    /**
     * 视图实例化产生ViewHolder根视图
     */
    public abstract View inflate(LayoutInflater inflater);

    /**
     * Subclasses fill the inflated view from item; the adapter and position are passed in case
     * display depends on them.
     */
    public abstract void refresh(ContactDataAdapter adapter, int position, T item);
}
