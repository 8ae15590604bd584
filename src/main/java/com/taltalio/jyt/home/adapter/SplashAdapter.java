/*
 * Pages the given views in a ViewPager. Each page's key object is the view itself, so the pager
 * matches pages by identity.
 */
package com.taltalio.jyt.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of the splash guide: each page is one of the given views, attached while the pager keeps it.
 */
public class SplashAdapter extends PagerAdapter {

    private final List<View> views;

    public SplashAdapter(List<View> views) {
        // The list is held, not copied. After changing it, call notifyDataSetChanged.
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // The view must have no parent at this point, because adding a view that is still attached
        // elsewhere throws.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removing the view here lets the same view be added again when the pager returns to that
        // page.
        container.removeView((View) object);
    }
}
