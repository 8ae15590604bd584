/*
 * Holds one row view and a cache of its child views by id, so each child is found once per holder
 * and reused on every rebind. Every setter finds its child through getView and returns this, so
 * several fields of a row can be set in one chain inside convert.
 * BaseQuickAdapter.onCreateViewHolder supplies the adapter reference; child clicks read it, and
 * the row's current position, only when they happen.
 */
package com.taltalio.inquiry.uikit.common.ui.recyclerview.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.taltalio.inquiry.constant.UrlConstant;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;

import java.util.LinkedHashSet;

/**
 * Row holder of BaseQuickAdapter: finds child views by id once and fills them through chainable
 * setters. Children registered with addOnClickListener report to the adapter's
 * OnItemChildClickListener.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Caches child views by id for this row only; a holder is reused for other rows, but its view
     * tree stays the same.
     */
    private final SparseArray<View> views = new SparseArray<>();
    /**
     * Ids registered for child clicks, each kept once, in the order first added.
     */
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
    /**
     * Null until the adapter sets it; child clicks before then are ignored.
     */
    private BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    public View getConvertView() {
        return itemView;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A lookup that finds nothing stores null, so a missing id is searched again on each call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: asking for a TextView at an id that holds an ImageView fails with
        // ClassCastException where the result is used.
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setText(int viewId, int strId) {
        TextView view = getView(viewId);
        // strId is a string resource id, not a number to show.
        view.setText(strId);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    /**
     * Loads url (relative ones against the inquiry server) into the image view, showing
     * defaultResId while loading and when there is no picture.
     */
    public BaseViewHolder setImageUrl(Context context, int viewId, String url, int defaultResId) {
        ImageView view = getView(viewId);
        // A null or empty url shows the default at once, without starting a Glide request.
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(defaultResId);
        } else {
            // Glide ties the request to context's lifecycle, and into(view) replaces any earlier
            // request for the same view, so a reused row does not show the previous row's picture.
            Glide.with(context).load(UrlConstant.getBaseUrl(url))
                    .apply(new RequestOptions().placeholder(defaultResId).error(defaultResId))
                    .into(view);
        }
        return this;
    }

    /**
     * A person's picture at url, or the default patient picture.
     */
    public BaseViewHolder setImageUrl(Context context, int viewId, String url) {
        return setImageUrl(context, viewId, url, com.taltalio.inquiry.R.drawable.inquiry_base_core_default_patien_no_sex);
    }

    /**
     * A department icon: the picture at url, or the default department icon.
     */
    public BaseViewHolder setDeptIconUrl(Context context, int viewId, String url) {
        return setImageUrl(context, viewId, url, com.taltalio.inquiry.R.drawable.inquiry_dept_default_icon);
    }

    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseViewHolder setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    /**
     * true shows the view, false hides it keeping its room (INVISIBLE).
     */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // INVISIBLE keeps the view's space, so neighbouring views do not move.
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /**
     * true shows the view, false removes it from the layout (GONE).
     */
    public BaseViewHolder setGone(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setEnable(int viewId, boolean enable) {
        View view = getView(viewId);
        view.setEnabled(enable);
        return this;
    }

    public BaseViewHolder setTag(int viewId, Object tag) {
        View view = getView(viewId);
        view.setTag(tag);
        return this;
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * Clicks on this child go to the adapter's OnItemChildClickListener with the row position.
     */
    public BaseViewHolder addOnClickListener(int viewId) {
        // Adding an id twice keeps one entry, but the click listener is set again, replacing the
        // earlier one.
        childClickViewIds.add(viewId);
        View view = getView(viewId);
        if (view != null) {
            // Makes views that are not clickable by default, such as images, deliver clicks.
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter != null && adapter.getOnItemChildClickListener() != null) {
                        // Read at click time, so rows moved since binding report where they are
                        // now; NO_POSITION during removal or before layout sends nothing.
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Subtracting the header row gives the position in getData(), matching
                        // what row clicks report.
                        adapter.getOnItemChildClickListener().onItemChildClick(adapter, v,
                                position - adapter.getHeaderLayoutCount());
                    }
                }
            });
        }
        return this;
    }

    public LinkedHashSet<Integer> getChildClickViewIds() {
        return childClickViewIds;
    }

    public BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        return this;
    }
}
