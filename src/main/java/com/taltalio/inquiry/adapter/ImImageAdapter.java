/*
 * Binds each picture address to the iv_image view of its row, loading it through GlideImageLoader
 * with the default and failed drawables passed along.
 */
package com.taltalio.inquiry.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.common.media.imagepicker.loader.GlideImageLoader;

import java.util.List;

/**
 * The pictures of a symptom description in a chat card, one grid cell each.
 */
public class ImImageAdapter extends CommonAdapter<String> {

    /**
     * layoutId must contain a view with id iv_image, which convert casts to ImageView.
     */
    public ImImageAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, String url, int position) {
        GlideImageLoader.displayByUrl((ImageView) holder.getView(R.id.iv_image), url,
                R.drawable.nim_default_img, R.drawable.nim_default_img_failed);
    }
}
