/*
 * Wraps one row view and caches its child views by id, so each findViewById runs once per holder.
 * The setters fetch through that cache, change one view and return the holder for chaining; the
 * image setters hand loading to GlideUtils.
 */
package com.lorvivan.ehui.ui.adapter.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.ehui.image.utils.GlideUtils;

/**
 * Row holder of the adapters: finds the row's views once and sets them by id.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id. An id that is not found is stored as null, so it is looked up again on
     * every call.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private final Context mContext;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mConvertView = itemView;
    }

    /**
     * Wraps a view that is already built, such as a header view, without inflating anything.
     */
    public static ViewHolder createViewHolder(Context context, View itemView) {
        return new ViewHolder(context, itemView);
    }

    public static ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        // With attachToRoot false the RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(context, itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: the caller's target type decides, and a view of another type fails with
        // ClassCastException where the result is assigned.
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        // Hiding uses GONE, so the view gives up its space instead of leaving a gap.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * The view must implement Checkable, such as a CheckBox, or the cast throws.
     */
    public ViewHolder setChecked(int viewId, boolean checked) {
        ((Checkable) getView(viewId)).setChecked(checked);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * @param isCircle crop the picture to a circle
     */
    public ViewHolder setImageResource(int viewId, int resId, boolean isCircle) {
        ImageView view = getView(viewId);
        if (isCircle) {
            // A circle needs Glide's crop; a plain resource is set directly, without Glide.
            GlideUtils.getInstance().load(view, resId, true);
        } else {
            view.setImageResource(resId);
        }
        return this;
    }

    /**
     * Loads url into the ImageView; defaultRes (optional) shows while loading and on failure.
     */
    public ViewHolder setImageViewUrl(int viewId, String url, boolean isCircle, int... defaultRes) {
        ImageView view = getView(viewId);
        GlideUtils.getInstance().load(view, url, isCircle, defaultRes);
        return this;
    }

    public ViewHolder setImageViewRoundCorner(int viewId, String url, int radius, int... defaultRes) {
        ImageView view = getView(viewId);
        GlideUtils.getInstance().loadRoundCorners(view, url, radius, defaultRes);
        return this;
    }

    public ViewHolder setImageViewRoundCorner(int viewId, int resId, int radius) {
        ImageView view = getView(viewId);
        // No default picture is passed, so withDefault adds no placeholder or error image.
        GlideUtils.getInstance().loadRoundCorners(view, resId, radius);
        return this;
    }
}
