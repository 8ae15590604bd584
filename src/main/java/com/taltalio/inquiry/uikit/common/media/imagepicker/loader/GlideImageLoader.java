package com.taltalio.inquiry.uikit.common.media.imagepicker.loader;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.taltalio.inquiry.constant.UrlConstant;
import com.taltalio.inquiry.utils.HeadUtil;

/**
 * Loads pictures of the inquiry lists with Glide; relative addresses are taken against the
 * inquiry server.
 */
public class GlideImageLoader {

    /**
     * A patient's avatar at url, or the default one for the sex code while loading and when
     * there is none.
     */
    public static void loadDefaultAvatar(Context context, String sex, String url, ImageView imageView) {
        int defaultRes = HeadUtil.getPatientDefaultHeadBySex(sex);
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(defaultRes);
            return;
        }
        Glide.with(context).load(UrlConstant.getBaseUrl(url))
                .apply(new RequestOptions().placeholder(defaultRes).error(defaultRes).circleCrop())
                .into(imageView);
    }

    public static void displayByUrl(ImageView imageView, String url, int placeholderRes, int errorRes) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(errorRes);
            return;
        }
        Glide.with(imageView.getContext()).load(url.startsWith("/") && !new java.io.File(url).exists()
                ? UrlConstant.getBaseUrl(url) : url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(errorRes))
                .into(imageView);
    }
}
