/*
 * Hosts the consultation order list as swipeable tabs, one OrderListFragment per order status.
 * doInitView builds seven fragments and seven tab titles in matching order. When the
 * inquiry_order_reback_special resource flag is set, it replaces the array with an eight-slot one
 * whose last fragment and title cover the reback status. The ViewPagerIndex is bound to the pager,
 * and a FragmentPagerAdapter serves the prebuilt fragments straight from the array, so the array
 * length sets the tab count.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.fragment.OrderListFragment;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.uikit.common.media.imagepicker.Constants;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.weight.ViewPagerIndex;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity {
    ViewPagerIndex mVpiIndex;
    ViewPager mVpPager;

    /**
     * Seven slots by default; doInitView may swap in an eight-slot array before any slot is
     * filled.
     */
    OrderListFragment[] mFragments = new OrderListFragment[7];


    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, OrderListActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_order_list);
        doInitView();
        // Called after doInitView because mVpPager is found there. With seven or eight tabs, a
        // limit of 7 keeps every page alive, so switching tabs does not tear fragments down.
        mVpPager.setOffscreenPageLimit(7);
    }

    public void doInitView() {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "咨询订单", R.color.inquiry_text_color_title_bar))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }).build();
        mVpiIndex = (ViewPagerIndex) findViewById(R.id.vpi_index);
        mVpPager = (ViewPager) findViewById(R.id.vp_pager);

        // The array must be swapped before slots 0 to 6 are filled; swapping afterwards would
        // discard them.
        if (getResources().getBoolean(R.bool.inquiry_order_reback_special)){
            mFragments = new OrderListFragment[8];
            mFragments[7] = OrderListFragment.getFragment(Constants.ORDER_STATUS_REBACK);
        }

        // Fragment order must match the title order below, because tab i shows title i over
        // fragment i.
        mFragments[0] = OrderListFragment.getFragment(Constants.ORDER_STATUS_ALL);
        mFragments[1] = OrderListFragment.getFragment(Constants.ORDER_STATUS_UN_SETTLE);
        mFragments[2] = OrderListFragment.getFragment(Constants.ORDER_STATUS_WAITTING_ACCEPT);
        mFragments[3] = OrderListFragment.getFragment(Constants.ORDER_STATUS_CONSULTING);
        mFragments[4] = OrderListFragment.getFragment(Constants.ORDER_STATUS_FINISHED);
        mFragments[5] = OrderListFragment.getFragment(Constants.ORDER_STATUS_CANCEL);
        mFragments[6] = OrderListFragment.getFragment(Constants.ORDER_STATUS_BOOKED);

        List<String> indexTitle = new ArrayList<>();
        indexTitle.add("全部");
        indexTitle.add("待支付");
        indexTitle.add("待" + getResources().getString(R.string.inquiry_consult_name));
        indexTitle.add(getResources().getString(R.string.inquiry_consulting_name) + "中");
        indexTitle.add("已完成");
        indexTitle.add("已取消");
        indexTitle.add("已预约");

        // The same flag is checked again so the eighth title lines up with the eighth fragment and
        // the title count equals the fragment count.
        if (getResources().getBoolean(R.bool.inquiry_order_reback_special))
            indexTitle.add("已退号");


        mVpiIndex.setTitles(indexTitle);
        mVpiIndex.setViewPager(mVpPager);
        mVpPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instance for the tab, so no fragment is created here.
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }
        });
    }
}
