/*
 * Shows three SwiftFragment pages in a pager, each created by SwiftFragment.getInstance with its
 * own index. When a page is selected, exactly one of three marker views, the one matching the
 * position, is made visible. The markers keep their layout state until the first page change.
 */
package com.taltalio.jyt;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lorvivan.ehui.ui.mvp.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SwiftActivity extends BaseActivity {

    @BindView(R.id.vp_splash)
    ViewPager mViewPager;
    @BindView(R.id.swift_select_0)
    View select0;
    @BindView(R.id.swift_select_1)
    View select1;
    @BindView(R.id.swift_select_2)
    View select2;

    /**
     * The activity builds these three instances, and the adapter hands back the same objects by
     * position.
     */
    List<SwiftFragment> swiftFragments = new ArrayList<>();

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        swiftFragments.add(SwiftFragment.getInstance(0));
        swiftFragments.add(SwiftFragment.getInstance(1));
        swiftFragments.add(SwiftFragment.getInstance(2));

        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return swiftFragments.get(position);
            }

            @Override
            public int getCount() {
                return swiftFragments.size();
            }
        });
        // Only onPageSelected does any work; the scroll and scroll-state callbacks are left empty.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each case shows one marker and hides the other two with INVISIBLE, keeping their
                // space in the layout; a position outside 0 to 2 changes nothing.
                switch (position) {
                    case 0:
                        select0.setVisibility(View.VISIBLE);
                        select1.setVisibility(View.INVISIBLE);
                        select2.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        select0.setVisibility(View.INVISIBLE);
                        select1.setVisibility(View.VISIBLE);
                        select2.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        select0.setVisibility(View.INVISIBLE);
                        select1.setVisibility(View.INVISIBLE);
                        select2.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_swift;
    }

    //是否显示状态栏
    @Override
    public boolean isShowStatusBar() {
        return false;
    }
}
