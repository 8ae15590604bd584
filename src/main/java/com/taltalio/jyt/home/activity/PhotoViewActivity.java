/*
 * Shows one image full screen in a zoomable PhotoView, with a retake button. Callers build the
 * intent with getIntent, passing the image path and a content type. The content type plays no part
 * in display; it is only sent back in the retake event posted on EventBus just before the screen
 * closes.
 */
package com.taltalio.jyt.home.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.Utils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.utils.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class PhotoViewActivity extends BaseActivity implements View.OnClickListener {

    private static final String KEY_IMG_PATH = "imagePath";
    private static final String KEY_CONTENT_TYPE = "imageType";

    /**
     * Read from the intent only so it can be carried in the retake event.
     */
    private String contentType;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_photo_view;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .hidenSpliteLine()
                .hidenTitleLine()
                .setBackgroundColor(R.color.black)
                .setLeftDrawable(R.drawable.arrow_white_left)
                .build();

        final PhotoView photoView = (PhotoView) findViewById(R.id.photo_view);
        String imagePath = getIntent().getStringExtra(KEY_IMG_PATH);
        contentType = getIntent().getStringExtra(KEY_CONTENT_TYPE);
        // Disk caching is off, so Glide keeps no disk copy and loads from imagePath instead of
        // from a disk cache.
        Glide.with(photoView.getContext()).load(imagePath)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        photoView.setImageDrawable(resource);
                    }
                });
        findViewById(R.id.btn_photo_view_retake).setOnClickListener(this);
    }

    public static Intent getIntent(String imagePath, String contentType) {
        Intent intent = new Intent(Utils.getApp(), PhotoViewActivity.class);
        intent.putExtra(KEY_IMG_PATH, imagePath);
        intent.putExtra(KEY_CONTENT_TYPE, contentType);
        return intent;
    }

    @Override
    public void onClick(View v) {
        if (R.id.btn_photo_view_retake == v.getId()) {
            // 124: retake-photo event
            EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_RE_TAKE_PHOTO, contentType));
            // The screen closes right after the event is posted.
            doBack();
        }
    }
}
