/*
 * Shows consultation orders in swipeable tabs, one DoctorOrderListFragment per order status, with
 * matching titles in the ViewPagerIndex. There are five tabs, and the inquiry_order_reback_special
 * resource flag adds a sixth for ORDER_STATUS_REBACK. The pager adapter and refreshFragmentData
 * share mFragments, so a reload requested by tab position reaches the fragment that tab displays.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.fragment.DoctorOrderListFragment;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.uikit.common.media.imagepicker.Constants;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.weight.ViewPagerIndex;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.util.ArrayList;
import java.util.List;

//订单
public class DoctorOrderListActivity extends BaseActivity {

    public static Intent getIntent(Context mContext) {
        Intent intent = new Intent(mContext, DoctorOrderListActivity.class);
        return intent;
    }

    ViewPagerIndex mVpiIndex;
    ViewPager mVpPager;
    /**
     * Five slots by default, in tab order; doInitView swaps in a six-slot array when the reback
     * flag is set.
     */
    DoctorOrderListFragment[] mFragments = new DoctorOrderListFragment[5];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_order_list);
        doInitView();
    }


    public void doInitView() {
        new CommonTitleBarManager.Builder(getRootView()).
                setLeftDrawable(R.drawable.inquiry_icon_back).
                setBackgroundColor(R.color.inquiry_white).
                setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "问诊订单", R.color.inquiry_text_color_title_bar)).
                setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).build();

        mVpiIndex = (ViewPagerIndex) findViewById(R.id.vpi_index);
        mVpPager = (ViewPager) findViewById(R.id.vp_pager);
        // The array is swapped before slots 0 to 4 are filled, so they land in the final array;
        // swapping it afterwards would leave them null.
        if (getResources().getBoolean(R.bool.inquiry_order_reback_special)) {
            mFragments = new DoctorOrderListFragment[6];
            mFragments[5] = DoctorOrderListFragment.getFragment(Constants.ORDER_STATUS_REBACK);
        }
        mFragments[0] = DoctorOrderListFragment.getFragment(Constants.ORDER_STATUS_ALL);
        mFragments[1] = DoctorOrderListFragment.getFragment(Constants.ORDER_STATUS_WAITTING_ACCEPT);
        mFragments[2] = DoctorOrderListFragment.getFragment(Constants.ORDER_STATUS_CONSULTING);
        mFragments[3] = DoctorOrderListFragment.getFragment(Constants.ORDER_STATUS_FINISHED);
        mFragments[4] = DoctorOrderListFragment.getFragment(Constants.ORDER_STATUS_CANCEL);
        // Titles are added in the same order as the fragment slots, and the same flag adds the
        // sixth, so the title count always equals the array length.
        List<String> indexTitle = new ArrayList<>();
        indexTitle.add("全部");
        indexTitle.add("待" + getResources().getString(R.string.inquiry_consult_name));
        indexTitle.add(getResources().getString(R.string.inquiry_consulting_name) + "中");
        indexTitle.add("已完成");
        indexTitle.add("已取消");
        if (getResources().getBoolean(R.bool.inquiry_order_reback_special)) {
            indexTitle.add("已退号");
        }
        mVpiIndex.setTitles(indexTitle);
        mVpiIndex.setViewPager(mVpPager);
        // getItem hands back the instances built above, and instantiateItem records any instance the
        // pager restores, so refreshFragmentData reaches the same fragments the pager shows.
        mVpPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                mFragments[position] = (DoctorOrderListFragment) fragment;
                return fragment;
            }

            @Override
            public int getCount() {
                // Five tabs, or six when the reback flag is set.
                return mFragments.length;
            }
        });
    }

    /**
     * Reloads the orders of one tab: position 0 is all orders and 3 is finished ones, and it must
     * be below mFragments.length.
     */
    public void refreshFragmentData(int position) {
        mFragments[position].getOrderList(true);
    }

}
