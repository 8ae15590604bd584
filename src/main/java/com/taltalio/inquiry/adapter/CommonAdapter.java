/*
 * Base ListView adapter that holds a list and a row layout id and leaves filling each row to the
 * subclass's convert. getView gets a holder from ViewHolder.get, passing the recycled view and
 * layout, and calls convert only for non-null items. setItems and removeItem change the list and
 * then call notifyDataSetChanged so the list redraws.
 */
package com.taltalio.inquiry.adapter;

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
     * A null context leaves mInflater unset, and getCount then reports 0, so nothing is ever
     * drawn.
     */
    public CommonAdapter(Context context, int layoutId) {
        this.mContext = context;
        if(mContext != null) {
            this.mInflater = LayoutInflater.from(mContext);
        }
        mLayoutId = layoutId;
    }

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        if(mContext != null) {
            this.mInflater = LayoutInflater.from(mContext);
        }
        mLayoutId = layoutId;
    }

    public void setItems(List<T> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Without a context no rows can be built, so the adapter reports itself empty even when
        // data is present.
        if (this.mContext == null) {
            return 0;
        }
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas == null?null:mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId, position);
        // A null entry still yields a row, but convert is skipped, so the row keeps whatever
        // content it had when it was recycled.
        if (mDatas.get(position) != null) {
            convert(holder, mDatas.get(position), position);
        }
        return holder.getConvertView();
    }

    protected abstract void convert(ViewHolder holder, T item, int position);

    public List<T> getDatas() {
        return mDatas;
    }

    public void removeItem(T data) {
        if (mDatas == null) {
            return;
        }
        // The list is only changed and redrawn when the item is present; remove takes out just the
        // first equal element.
        if (mDatas.contains(data)) {
            mDatas.remove(data);
            notifyDataSetChanged();
        }
    }
}
