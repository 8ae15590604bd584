/*
 * Generic ListView adapter base that holds the item list and layout id and answers count and item
 * queries. In getView it gets a recycled or new ViewHolder, then passes the non-null item at that
 * position to the subclass's convert to fill the row.
 */
package com.lanrifen.ecpaysdk.adapter;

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

	public CommonAdapter(Context context, int layoutId) {
		mContext = context;
		// Without a context no inflater is made, and getCount then reports zero, so no rows are
		// requested.
		if (context != null) {
			mInflater = LayoutInflater.from(context);
		}
		mLayoutId = layoutId;
	}

	public CommonAdapter(Context context, List<T> datas, int layoutId) {
		mContext = context;
		mDatas = datas;
		if (context != null) {
			mInflater = LayoutInflater.from(context);
		}
		mLayoutId = layoutId;
	}

	/**
	 * Replaces the list reference rather than copying its contents, then asks the list view to
	 * redraw with the new items.
	 */
	public void setItems(List<T> items) {
		mDatas = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (null == mContext) {
			return 0;
		}
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas == null ? null : mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, mLayoutId, position);
		if (null != mDatas.get(position)) {
			convert(viewHolder, mDatas.get(position), position);
		}
		return viewHolder.getConvertView();
	}

	protected abstract void convert(ViewHolder holder, T item, int position);

}
