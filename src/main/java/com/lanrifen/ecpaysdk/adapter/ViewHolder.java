/*
 * Row holder for list adapters. A new instance inflates the layout and stores itself as the root
 * view's tag, and get reuses that tag for recycled rows while updating the position. Child views
 * are looked up once per id and cached, and the setters return this so calls can be chained.
 */
package com.lanrifen.ecpaysdk.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
	private SparseArray<View> mViews;
	private int mPosition;
	private View mConvertView;
	protected Context mContext;

	private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
		this.mContext = context;
		this.mPosition = position;
		this.mViews = new SparseArray<View>();
		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		mConvertView.setTag(this);
	}

	public static ViewHolder get(Context context, View convertView, ViewGroup parent,
			int layoutId, int position) {
		if (convertView == null) {
			return new ViewHolder(context, parent, layoutId, position);
		} else {
			// Assumes every recycled view was inflated by this class; a view without this tag
			// would fail the cast or give a null holder.
			ViewHolder holder = (ViewHolder) convertView.getTag();
			holder.mPosition = position;
			return holder;
		}
	}

	public int getPosition() {
		return mPosition;
	}

	public View getConvertView() {
		return mConvertView;
	}

	/**
	 * The cast is unchecked, so asking for the wrong view type throws ClassCastException where the
	 * result is used. An id absent from the layout caches null and is searched again on the next
	 * call.
	 */
	public <T extends View> T getView(int viewId) {
		View view = mViews.get(viewId);
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}

		return (T) view;
	}

	public ViewHolder setText(int viewId, Spanned text) {
		// Null text leaves the TextView unchanged rather than clearing it, so a recycled row keeps
		// its old text.
		if (text == null) {
			return this;
		}
		TextView view = getView(viewId);
		view.setText(text);
		return this;
	}

	public ViewHolder setText(int viewId, String text) {
		if (text == null) {
			return this;
		}
		TextView view = getView(viewId);
		view.setText(text);
		return this;
	}

	public ViewHolder setHtmlText(int viewId, String text) {
		if (text == null) {
			return this;
		}
		TextView view = getView(viewId);
		view.setText(Html.fromHtml(text));
		return this;
	}

	public ViewHolder setTextColor(int viewId, int textColor) {
		TextView view = getView(viewId);
		view.setTextColor(textColor);
		return this;
	}

	/**
	 * Takes a drawable or color resource id, unlike setBackgroundColor, which passes its int
	 * straight to View.setBackgroundColor as a color value.
	 */
	public ViewHolder setBackground(int viewId, int colorResId) {
		View view = getView(viewId);
		view.setBackgroundResource(colorResId);
		return this;
	}

	public ViewHolder setBackgroundColor(int viewId, int colorResId) {
		View view = getView(viewId);
		view.setBackgroundColor(colorResId);
		return this;
	}

	/**
	 * False hides the view but keeps its space (INVISIBLE); use gone to remove it from the layout.
	 */
	public ViewHolder setVisibility(int viewId, boolean flag) {
		if (flag) {
			getView(viewId).setVisibility(View.VISIBLE);
		} else {
			getView(viewId).setVisibility(View.INVISIBLE);
		}
		return this;
	}

	public ViewHolder gone(int viewId) {
		getView(viewId).setVisibility(View.GONE);
		return this;
	}

	public ViewHolder invisible(int viewId) {
		getView(viewId).setVisibility(View.INVISIBLE);
		return this;
	}

	/**
	 * The view must be an ImageView, or the cast throws.
	 */
	public ViewHolder setImageResource(int viewId, int resId) {
		ImageView view = (ImageView) getView(viewId);
		view.setImageResource(resId);
		return this;
	}

	public ViewHolder setOnCLickListener(int viewId, View.OnClickListener listener) {
		View view = getView(viewId);
		view.setOnClickListener(listener);
		return this;
	}

	public ViewHolder setImageResourceAboutSex(int viewId, String sexCode, boolean isRightImg, String msg, int[] imgIds) {
		getView(viewId);
		return this;
	}

	public ViewHolder setBackgroundDrawable(int viewId, Drawable drawable) {
		getView(viewId).setBackgroundDrawable(drawable);
		return this;
	}

}
