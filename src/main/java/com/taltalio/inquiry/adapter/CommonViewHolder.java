/*
 * View holder for RecyclerView rows with chainable setters for text, colours, backgrounds, images
 * and visibility. Each setter finds its child through getView, which caches child views by id in a
 * SparseArray so findViewById runs once per id per row. getView also forces the child visible on
 * every call, so a visibility change only lasts if it is made after the last getView for that id
 * in a bind. Image setters pass the URL through UrlConstant.getBaseUrl and then hand loading to
 * ImageLoad with a placeholder drawable.
 */
package com.taltalio.inquiry.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.constant.UrlConstant;
import com.taltalio.inquiry.utils.ImageLoad;
import com.taltalio.inquiry.utils.StringUtil;

public class CommonViewHolder extends RecyclerView.ViewHolder {

    private View mConvertView;
    /**
     * Cache of child views by id, filled on first lookup and kept for the life of the holder.
     */
    private SparseArray<View> mViews;
    private Context mContext;

    public CommonViewHolder(Context context, View itemView) {
        super(itemView);
        // The application context is kept so the holder does not keep an Activity alive; it is
        // used for resources and image loading.
        this.mContext = context.getApplicationContext();
        this.mConvertView = itemView;
        mViews = new SparseArray<View>();
    }

    public static CommonViewHolder createViewHolder(
            Context context, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        CommonViewHolder holder = new CommonViewHolder(context, itemView);
        return holder;
    }

    public static CommonViewHolder createViewHolder(
            Context context, View itemView) {
        CommonViewHolder holder = new CommonViewHolder(context, itemView);
        return holder;
    }

    public CommonViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        // Empty text, as judged by StringUtil.isEmpty, is shown as an empty string so a recycled
        // row does not keep the old text.
        if(StringUtil.isEmpty(text)) {
            tv.setText("");
        } else {
            tv.setText(text);
        }
        return this;
    }

    public CommonViewHolder setText(int viewId, String text,int color) {
        TextView tv = getView(viewId);
        tv.setTextColor(color);
        if(StringUtil.isEmpty(text)) {
            tv.setText("");
        } else {
            tv.setText(text);
        }
        return this;
    }

    public void setTextColor(int viewId,int colorId){
        TextView tv = getView(viewId);
        try{
            // colorId is tried first as a colour resource id; if the lookup throws, the same
            // number is used directly as an ARGB colour.
            tv.setTextColor(mContext.getResources().getColor(colorId));
        }catch (Exception e){
            tv.setTextColor(colorId);
        }
    }

    public CommonViewHolder setBackgroundColor(int viewId, int colorId) {
        View iv = getView(viewId);
        iv.setBackgroundColor(mContext.getResources().getColor(colorId));
        return this;
    }

    public CommonViewHolder setBackgroundDrawable(int viewId, int drawableRes) {
        View iv = getView(viewId);
        iv.setBackgroundResource(drawableRes);
        return this;
    }

    public CommonViewHolder setBackgroundDrawable(int viewId, Drawable drawable) {
        View iv = getView(viewId);
        iv.setBackgroundDrawable(drawable);
        return this;
    }

    public CommonViewHolder setImageView(int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
        return this;
    }

    public CommonViewHolder setImageView(int viewId, String url) {
        ImageView iv = getView(viewId);
        url = UrlConstant.getBaseUrl(url);
        // The default image shows when loading fails or while it is in progress, as far as
        // ImageLoad applies it.
        ImageLoad.getInstance(mContext).display(iv,url, R.drawable.nim_default_img);
        return this;
    }
    public CommonViewHolder setImageView(int viewId, String url,int defaultResId) {
        ImageView iv = getView(viewId);
        url = UrlConstant.getBaseUrl(url);
        ImageLoad.getInstance(mContext).display(iv, url, defaultResId);
        return this;
    }

    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // First lookup for this id; the result is cached, so later calls skip the view-tree
            // search.
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Any view fetched here is made visible again, which undoes an earlier setVisibility or
        // setGone on the same id if getView is called for it later in the bind.
        if(view.getVisibility() != View.VISIBLE){
            view.setVisibility(View.VISIBLE);
        }
        return (T) view;
    }

    public <T extends View> T getView(int viewId, Class<T> clazz) {
        return getView(viewId);
    }

    public View getConvertView() {
        return mConvertView;
    }

    public CommonViewHolder setVisibility(int viewId,boolean isVisible){
        View view = getView(viewId);
        if(view != null){
            // getView has already made the view visible, so only the hidden case really changes
            // anything; INVISIBLE keeps its space in the layout.
            view.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
        return this;
    }
    public CommonViewHolder setGone(int viewId,boolean isVisible){
        View view = getView(viewId);
        if(view != null){
            // Unlike setVisibility, GONE removes the view from the layout so it takes no space.
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        return this;
    }
}
