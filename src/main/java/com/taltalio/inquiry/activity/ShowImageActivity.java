/*
 * Pages through a list of pictures with a ViewPager. onCreate reads the list and the start
 * position, the adapter builds one ImageView per page, and a page-change listener keeps the
 * "n/total" counter in step. The images list is shared by the adapter and the counter, and it is
 * only replaced before the adapter is set.
 */
package com.taltalio.inquiry.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.constant.UrlConstant;
import com.taltalio.inquiry.task.BaseActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows pictures full screen, one page each, starting at a given one. The pictures (files or
 * addresses) come in the "bundle" extra as "list_image", the first one shown as "index"; a tap
 * closes the screen.
 */
public class ShowImageActivity extends BaseActivity {

    /**
     * Starts empty, so a missing bundle or list gives zero pages instead of a null list.
     */
    private ArrayList<String> images = new ArrayList<>();
    private TextView indexView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_show_image);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        int index = 0;
        if (bundle != null) {
            // Only a non-null list replaces the empty default.
            if (bundle.getStringArrayList("list_image") != null) {
                images = bundle.getStringArrayList("list_image");
            }
            index = bundle.getInt("index", 0);
        }
        indexView = findViewById(R.id.tv_image_index);
        ViewPager pager = findViewById(R.id.vp_images);
        pager.setAdapter(new ImagePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // An out-of-range index is ignored and the pager stays on page 0; for example, index 5
        // with three pictures. A valid index jumps straight there, with no scroll animation.
        if (index >= 0 && index < images.size()) {
            pager.setCurrentItem(index, false);
        }
        // The listener reports page changes, so the counter is set here once for the page the
        // pager starts on.
        showIndex(pager.getCurrentItem());
    }

    private void showIndex(int position) {
        // Position is zero-based, so page 0 of three reads "1/3". With no pictures the counter is
        // blank.
        indexView.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key object of each page is its ImageView itself, since instantiateItem returns
            // the view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String image = images.get(position);
            // A string naming an existing local file is loaded from disk. Anything else is passed
            // through UrlConstant.getBaseUrl and loaded as an address.
            Object source = new File(image).isFile() ? new File(image) : UrlConstant.getBaseUrl(image);
            Glide.with(ShowImageActivity.this).load(source)
                    .apply(new RequestOptions().placeholder(R.drawable.nim_default_img).error(R.drawable.nim_default_img_failed))
                    .into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The view must be added to the container here. The pager only keeps the returned
            // object, and destroyItem removes that same view.
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
