/*
 * Treats each string as an image URL and loads it through the Glide-based loader into the row's
 * image view, passing two default drawables along with the URL.
 */
package com.taltalio.inquiry.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.common.media.imagepicker.loader.GlideImageLoader;

import java.util.List;

/**
 * 图片适配器
 */
public class ImageAdapter extends CommonRecycleViewAdapter<String> {

    public ImageAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.inquiry_item_im_desc_image;
    }

    @Override
    protected void convert(CommonViewHolder holder, String data, int position) {
        // The cast needs iv_image in this row layout to be an ImageView.
        GlideImageLoader.displayByUrl((ImageView) holder.getView(R.id.iv_image), data, R.drawable.nim_default_img ,R.drawable.nim_default_img_failed);
    }
}
