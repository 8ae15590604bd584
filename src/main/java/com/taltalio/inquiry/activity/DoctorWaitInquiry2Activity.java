/*
 * Builds a tabbed list of waiting orders: a ViewPager whose pages are DoctorWaitInquiryFragment
 * instances held in mFragments, each created with a different comma-separated code filter, plus a
 * ViewPagerIndex tab strip whose titles are added in the same order as the fragments. The number
 * of pages depends on the UserHelper role checks: one page when isYs, two when isHs, three
 * otherwise. The adapter stores the fragment the pager actually instantiates back into the array,
 * so that refreshFragmentList can later remove an order by id from each page's list and redraw it.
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
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.fragment.DoctorWaitInquiryFragment;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.utils.UserHelper;
import com.taltalio.inquiry.weight.ViewPagerIndex;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.util.ArrayList;
import java.util.List;

public class DoctorWaitInquiry2Activity extends BaseActivity {

    ViewPagerIndex mVpiIndex;
    ViewPager mVpPager;

    /**
     * The default length of three fits the role that is neither isHs nor isYs; doInitView replaces
     * the array with a shorter one for those roles, and getCount returns its length.
     */
    DoctorWaitInquiryFragment[] mFragments = new DoctorWaitInquiryFragment[3];

    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, DoctorWaitInquiry2Activity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_wait_list);
        doInitView();
    }

    public void doInitView() {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "待回复", R.color.inquiry_text_color_title_bar))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .build();

        mVpiIndex = (ViewPagerIndex) findViewById(R.id.vpi_index);
        mVpPager = (ViewPager) findViewById(R.id.vp_pager);

        List<String> indexTitle = new ArrayList<>();

        // The tab strip is hidden for isYs, which ends up with a single page.
        mVpiIndex.setVisibility(UserHelper.getInstance().isYs() ? View.GONE : View.VISIBLE);
        // The array length chosen here must match the number of slots filled below, because
        // getCount reports mFragments.length and getItem returns whatever is in the slot.
        if (UserHelper.getInstance().isHs()) {
            mFragments = new DoctorWaitInquiryFragment[2];
        } else if (UserHelper.getInstance().isYs()) {
            mFragments = new DoctorWaitInquiryFragment[1];
        }
        // 全部
        mFragments[0] = DoctorWaitInquiryFragment.getFragment("01,02,03,04,07,08,09,11");
        indexTitle.add("全部");
        // Slot 1 is filled for every role except isYs, matching the two- and three-element arrays.
        if (!UserHelper.getInstance().isYs()) {
            mFragments[1] = DoctorWaitInquiryFragment.getFragment("01,02,07");
            indexTitle.add(UserHelper.getInstance().getRoleName() + "咨询");
        }

        // Slot 2 is filled only for the role that kept the three-element array.
        if (!(UserHelper.getInstance().isHs() || UserHelper.getInstance().isYs())) {
            mFragments[2] = DoctorWaitInquiryFragment.getFragment("03,04,08");
            indexTitle.add("在线复诊");
        }

        // Titles were added in the same order as the fragments, so tab i labels page i.
        mVpiIndex.setTitles(indexTitle);
        mVpiIndex.setViewPager(mVpPager);

        mVpPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // FragmentPagerAdapter may return a fragment the FragmentManager already holds
                // instead of calling getItem, so writing the returned instance back keeps
                // mFragments pointing at the pages actually shown.
                Object fragment = super.instantiateItem(container, position);
                mFragments[position] = (DoctorWaitInquiryFragment) fragment;
                return fragment;
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }
        });


    }


    /**
     * Scans every page and every item instead of stopping at the first match, removes each order
     * whose id equals curOrderNo, and refreshes that page's adapter only if it has one yet.
     */
    public void refreshFragmentList(String curOrderNo){

        for(int i=0; i<mFragments.length; i++){
            for(int j=0;j<mFragments[i].getList().size(); j++){
                if(((InquiryOrder) mFragments[i].getList().get(j)).getId().equals(curOrderNo)){
                    mFragments[i].getList().remove(j);
                    if (mFragments[i].getWaitOrderAdapter() != null) {
                        mFragments[i].getWaitOrderAdapter().notifyDataSetChanged();
                    }
                }
            }

        }

    }

}
