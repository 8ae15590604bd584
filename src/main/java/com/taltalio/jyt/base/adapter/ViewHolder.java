package com.taltalio.jyt.base.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvivan.ehui.image.utils.GlideUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.utils.CommonUtil;

/**
 * Row holder of CommonAdapter: caches the child views of one inflated row and is kept as that
 * row's tag, so a recycled row reuses it. The setters return the holder for chaining.
 */
public class ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private int mPosition;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        mPosition = position;
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * A recycled row keeps its holder; layoutId is used only for a new row.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.mPosition = position;
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Null text leaves what the view showed before.
     */
    public ViewHolder setText(int viewId, CharSequence text) {
        if (text != null) {
            TextView view = getView(viewId);
            view.setText(text);
        }
        return this;
    }

    public ViewHolder setHtmlText(int viewId, String html) {
        if (html != null) {
            TextView view = getView(viewId);
            view.setText(Html.fromHtml(html));
        }
        return this;
    }

    /**
     * textColor is a color value, not a resource id.
     */
    public ViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    /**
     * resId is a drawable or color resource.
     */
    public ViewHolder setBackground(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
        return this;
    }

    public ViewHolder setBackgroundDrawable(int viewId, Drawable drawable) {
        getView(viewId).setBackground(drawable);
        return this;
    }

    /**
     * false removes the view from the layout (GONE), true shows it.
     */
    public ViewHolder setVisibility(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder gone(int viewId) {
        getView(viewId).setVisibility(View.GONE);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * Loads the picture at url into the ImageView.
     */
    public ViewHolder setImageResource(int viewId, String url) {
        ImageView view = getView(viewId);
        GlideUtils.getInstance().load(view, url, false);
        return this;
    }

    /**
     * Loads the picture at url, or the girl/boy head picture for the sex code when there is none.
     */
    public ViewHolder setImageResourceAboutSex(int viewId, String url, boolean isCircle, String sex) {
        ImageView view = getView(viewId);
        GlideUtils.getInstance().load(view, url, isCircle,
                CommonUtil.isFemaleBySex(sex) ? R.drawable.user_girl_no_shadow : R.drawable.user_boy_no_shadow);
        return this;
    }

    public ViewHolder setOnCLickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
