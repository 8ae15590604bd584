/*
 * Opens a full-screen pager of web images. onInitialization fills mImages from the intent, then
 * gives the pager an adapter that builds one PhotoView per page and loads its address with Glide.
 * The indicator text is set once for the starting page and then by a page-change listener. finish
 * adds a fade transition.
 */
package com.taltalio.jyt.base.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.viewpager.HackyViewPager;

import java.util.ArrayList;

import butterknife.BindView;

/**
 * Full-screen viewer of web images: the addresses come in the "bundle" extra as "list_image" with
 * the "index" to open at; each page can be zoomed, the indicator shows "current/total", and a tap
 * on an image closes the viewer.
 */
public class ShowWebImageActivity extends BaseActivity {

    @BindView(R.id.show_web_image_indicator)
    TextView mIndicator;
    @BindView(R.id.show_web_image_pager)
    HackyViewPager hackyViewPager;

    /**
     * Filled only in onInitialization, before the adapter is set; the adapter reads it both for
     * the page count and for each page's address.
     */
    private final ArrayList<String> mImages = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_show_web_image;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Stays 0 when there is no bundle, so the viewer opens on the first page.
        int index = 0;
        if (bundle != null) {
            ArrayList<String> list = bundle.getStringArrayList("list_image");
            if (list != null) {
                mImages.addAll(list);
            }
            index = bundle.getInt("index", 0);
        }
        hackyViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its PhotoView itself, as returned by instantiateItem.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(container.getContext());
                Glide.with(ShowWebImageActivity.this).load(mImages.get(position)).into(photoView);
                photoView.setOnClickListener(v -> finish());
                // The adapter must add the page to the container itself; the pager only keeps the
                // returned object.
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        hackyViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // An index outside the list, e.g. 5 with three images, is ignored and the pager stays on
        // page 0.
        if (index >= 0 && index < mImages.size()) {
            hackyViewPager.setCurrentItem(index, false);
        }
        // Sets the text even when no page change is reported, as when the pager stays on page 0:
        // with four images this shows 1/4.
        showIndicator(hackyViewPager.getCurrentItem());
    }

    private void showIndicator(int position) {
        // Shows a 1-based position: page index 2 of five images gives "3/5".
        mIndicator.setText(mImages.isEmpty() ? "" : (position + 1) + "/" + mImages.size());
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.alpht_in, R.anim.alpht_out);
    }
}
