/*
 * RecyclerView holder that adds Glide loading of an image URL into an ImageView looked up by id.
 */
package com.taltalio.jyt.base.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.jyt.R;

public class CommonViewHolder extends BaseViewHolder {

    public CommonViewHolder(View view) {
        super(view);
    }

    /**
     * The optional varargs give the placeholder first and the error image second, and any that is
     * missing falls back to default_img_rect; passing one id uses it as the placeholder and the
     * default on error. Returns this so calls can be chained.
     */
    public BaseViewHolder setImageUrl(int viewId, String imageUrl, int... placeAndErrorHoler) {
        ImageView view = getView(viewId);
        ((RequestBuilder) ((RequestBuilder) Glide.with(view.getContext())
                .load(imageUrl)
                .placeholder(placeAndErrorHoler.length>0?placeAndErrorHoler[0]:R.drawable.default_img_rect))
                .error(placeAndErrorHoler.length>1?placeAndErrorHoler[1]:R.drawable.default_img_rect))
                .into(view);
        return this;
    }
}
