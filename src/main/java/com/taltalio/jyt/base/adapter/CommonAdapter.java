/*
 * Base ListView adapter that binds a list of T items to rows inflated from a single layout id.
 * getView asks ViewHolder.get for a holder, passing convertView so it can be reused, and then
 * hands the holder, the item and its position to the subclass's convert. setItems keeps the given
 * list by reference and calls notifyDataSetChanged so the list redraws.
 */
package com.taltalio.jyt.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    private int mLayoutId;

    /**
     * This constructor leaves mDatas null, so getCount reports 0 until setItems supplies a list.
     */
    public CommonAdapter(Context context, int layoutId) {
        this.mContext = context;
        // mInflater stays null when no context is given.
        if (context != null) {
            this.mInflater = LayoutInflater.from(context);
        }
        this.mLayoutId = layoutId;
    }

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        if (context != null) {
            this.mInflater = LayoutInflater.from(context);
        }
        this.mLayoutId = layoutId;
    }


    public void setItems(List<T> items) {
        this.mDatas = items;
        notifyDataSetChanged();
    }

    public int getCount() {
        // A null context or a null list both give an empty adapter; for example, a null context
        // with 5 items still yields 0 rows.
        if (mContext == null || this.mDatas == null) {
            return 0;
        }
        return this.mDatas.size();
    }

    public Object getItem(int position) {
        if (this.mDatas != null) {
            return this.mDatas.get(position);
        }
        return null;
    }

    public long getItemId(int position) {
        return (long) position;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(this.mContext, convertView, parent, this.mLayoutId, position);
        T t = this.mDatas.get(position);
        // Null entries skip convert, so the returned row keeps whatever its holder's views already
        // show.
        if (t != null) {
            convert(holder, this.mDatas.get(position), position);
        }
        return holder.getConvertView();
    }

    /**
     * Subclasses fill the holder's views for item t at position i. Only non-null items reach this
     * method.
     */
    protected abstract void convert(ViewHolder viewHolder, T t, int i);
}
