/*
 * Shows a hospital's guide page, built from the MedicalGuideDTO passed in the launching intent: a
 * header with cover image, grade, name and address, a four-column grid of common menus, a
 * horizontal image strip, and a two-page pager of outpatient and inpatient menus. At the end of
 * onInitialization it asks the presenter for the menu set and the hospital info. The presenter
 * answers through the IndexView callbacks loadMedicalGuideMenu and loadHospitalInfo. These refill
 * the lists mMenus and mImages in place, which the adapters also hold, and then notify those
 * adapters. Scrolling the page fades the title bar from transparent to white and swaps the colors
 * of its arrow and title.
 */
package com.taltalio.jyt.guide.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.kaozhibao.mylibrary.http.UrlConfig;
import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.Proxy.ProxyManager;
import com.taltalio.jyt.R;
import com.taltalio.jyt.glide.GlideUtil;
import com.taltalio.jyt.guide.adapter.IndexImageAdapter;
import com.taltalio.jyt.guide.adapter.IndexMenuAdapter;
import com.taltalio.jyt.guide.bean.BannerImage;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;
import com.taltalio.jyt.guide.bean.MedicalGuideMenuDTO;
import com.taltalio.jyt.guide.bean.MedicalGuideMenuPro;
import com.taltalio.jyt.guide.fragment.MenuFragment;
import com.taltalio.jyt.home.bean.IndexHospitalEntity;
import com.taltalio.jyt.home.bean.PatientInfoResponseEntity;
import com.taltalio.jyt.home.mvp_p.IndexPresenter;
import com.taltalio.jyt.home.mvp_v.IndexView;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.utils.location.MapUtil;
import com.taltalio.jyt.weight.indicator.ViewPagerIndicator;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;
import com.taltalio.jyt.weight.scrollview.ScrollListenerScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class IndexActivity extends BaseActivity<IndexPresenter> implements IndexView {

    @BindView(R.id.bill_indicator)
    ViewPagerIndicator mIndicator;

    @BindView(R.id.guide_hospital_address)
    TextView mHospAddress;
    @BindView(R.id.guide_hospital_name)
    TextView mHospName;
    @BindView(R.id.guide_hospital_grade)
    TextView mGrade;
    @BindView(R.id.iv_hosp_intro)
    ImageView hospIntro;
    @BindView(R.id.iv_hospital_cover)
    ImageView hospitalCover;
    @BindView(R.id.llyt_title_bar)
    LinearLayout llytTitleBar;
    @BindView(R.id.v_space)
    View viewSpace;

    @BindView(R.id.index_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.index_common_menus)
    RecyclerView mCommonRecycler;


    @BindView(R.id.index_pager)
    ViewPager mPager;

    @BindView(R.id.scroll_view)
    ScrollListenerScrollView mScrollView;



    /**
     * Kept as a field so the scroll listener can later swap the back arrow image and the title
     * text color.
     */
    CommonTitleBarManager mCommonTitleBarManager;

    /**
     * The same list instance is handed to mMenuAdapter, so it must be refilled in place and never
     * reassigned.
     */
    List<MedicalGuideMenuDTO> mMenus = new ArrayList<>();

    IndexMenuAdapter mMenuAdapter;
    IndexImageAdapter mIndexAdapter;
    /**
     * Index 0 holds the outpatient menus and index 1 the inpatient menus. It is filled in
     * onInitialization before the pager adapter reads it.
     */
    private List<MenuFragment> fragments = new ArrayList<>();
    MedicalGuideDTO medicalGuideDTO;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_index;
    }

    @Override
    public boolean isShowStatusBar() {
        return false;
    }

    /**
     * Shared with mIndexAdapter and rebuilt by dealMedicalGuide. It starts empty, so the strip is
     * blank until hospital info arrives.
     */
    List<BannerImage> mImages = new ArrayList<>();

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // Read first because the header, both click listeners and the two requests at the end of
        // this method all use it.
        medicalGuideDTO = (MedicalGuideDTO) getIntent().getSerializableExtra("medicalGuideDTO");
        mCommonTitleBarManager = new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_white_back)
                .setBackgroundColor(R.color.transparent)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("就医指南", R.color.white))
                .hidenTitleLine()
                .build();
        // Opens the hospital intro screen and passes both the merchant id and the whole DTO along.
        hospIntro.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(IndexActivity.this, HospitalIntroActivity.class);
                intent.putExtra("medicalId", medicalGuideDTO.getMerchId());
                intent.putExtra("medicalGuideDTO", medicalGuideDTO);
                AppManager.getInstance().startActivity(IndexActivity.this, intent);
            }
        });

        // Null header fields fall back to empty strings, so the views never show the text "null".
        if (medicalGuideDTO != null) {
            GlideUtil.getInstance().load(hospitalCover, UrlConfig.getRootUrl(medicalGuideDTO.getMedicalPhoto()),
                    false, R.drawable.index_page_top);

            //级别
            mGrade.setText(medicalGuideDTO.getHospLevel() == null ? "" : medicalGuideDTO.getHospLevel());
            mHospName.setText(medicalGuideDTO.getFullName() == null ? "" : medicalGuideDTO.getFullName());
            mHospAddress.setText(medicalGuideDTO.getAddress() == null ? "" : medicalGuideDTO.getAddress());
            //点击地址显示在地图上
            mHospAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The map popup only opens when an address exists, so tapping an empty address
                    // does nothing.
                    if (!StringUtil.isEmpty(medicalGuideDTO.getAddress())) {
                        MapUtil.popupMap(getRootView(), IndexActivity.this, "",
                                "",
                                medicalGuideDTO.getAddress());
                    }
                }
            });
        }


        mScrollView.setScrollListener(new ScrollListenerScrollView.ScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                //Y轴滑动距离为0时标题栏背景透明
                int alpha = Math.min(Math.max(0, t), 255);
                int color = Color.argb(alpha, 0xFF, 0xFF, 0xFF);
                llytTitleBar.setBackgroundColor(color);
                // Below 30 the bar is still mostly see-through over the cover, so the arrow and
                // title stay white. From 30 up they turn gray and black for contrast, so alpha 29
                // shows white and alpha 30 shows gray.
                if (alpha < 30) {
                    viewSpace.setBackgroundColor(Color.parseColor("#00000000"));
                    mCommonTitleBarManager.getLeftView().setImageResource(R.drawable.arrow_white_back);
                    mCommonTitleBarManager.getMiddlerView(TextView.class).setTextColor(getResources().getColor(R.color.white));
                } else {
                    viewSpace.setBackgroundColor(getResources().getColor(R.color.background_half_trans));
                    mCommonTitleBarManager.getLeftView().setImageResource(R.drawable.arrow_gray_back);
                    mCommonTitleBarManager.getMiddlerView(TextView.class).setTextColor(getResources().getColor(R.color.topbar_text_color_black));
                }
            }
        });


        // Built over the still-empty mMenus; loadMedicalGuideMenu fills the grid later.
        mMenuAdapter = new IndexMenuAdapter(this, R.layout.item_index_menu_common, mMenus);
        mMenuAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<MedicalGuideMenuDTO>() {
            @Override
            public void onItemClick(View view, MedicalGuideMenuDTO guideMenuDTO, int position) {
                // Menus without an Android url are ignored. For the rest, the target screen is
                // left to the menu subject, which receives the menu and a prepared intent carrying
                // the id as a string.
                if (guideMenuDTO != null && !StringUtil.isEmpty(guideMenuDTO.getIsAndroidUrl())) {
                    Intent intent = new Intent();
                    intent.putExtra("medicalId", String.valueOf(guideMenuDTO.getMedicalId()));
                    intent.putExtra("medicalGuideDTO", medicalGuideDTO);
                    ProxyManager.getInstance().getMenuSubject().medicalMenuJump(IndexActivity.this, guideMenuDTO, intent);
                }
            }
        });
        mCommonRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        mCommonRecycler.setAdapter(mMenuAdapter);

        mIndexAdapter = new IndexImageAdapter(this, R.layout.item_index_image, mImages);


        // Horizontal strip for the hospital's showcase images.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setAdapter(mIndexAdapter);

        // The two fragments, the two titles and getCount() must stay in step. loadMedicalGuideMenu
        // fills index 0 and index 1 by position.
        // After recreation the fragment manager brings back the pager's own fragments, so reuse them.
        for (int i = 0; i < 2; i++) {
            // The tag is built from the pager id and the position, which is the naming
            // FragmentPagerAdapter uses for fragments it adds. That lets the lookup find positions
            // 0 and 1.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.index_pager + ":" + i);
            fragments.add(restored instanceof MenuFragment ? (MenuFragment) restored : new MenuFragment());
        }
        // getItem returns the prebuilt instances rather than new ones, so the fragments
        // loadMedicalGuideMenu fills are the ones the pager shows.
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        List<String> titles = new ArrayList<>();
        titles.add("门诊服务");
        titles.add("住院服务");
        // The title order must match the fragment order: outpatient first, inpatient second.
        mIndicator.setTabItemTitles(titles);
        mIndicator.setViewPager(mPager, 0);
        Map<String, String> paramMap = new TreeMap<>();
        paramMap.put("medicalId", medicalGuideDTO.getMerchId());
        // Both requests are sent only after every adapter and fragment exists, so the callbacks
        // find them in place.
        getPresenter().getMedicalMenu(paramMap);
        getPresenter().requestHospitalInfo(String.valueOf(medicalGuideDTO.getMerchId()));
    }

    /**
     * Rebuilds the image list from the show DTOs, one BannerImage per entry with the root-resolved
     * photo url, -1 and the title. An empty list clears the strip. The null check covers a call
     * made before onInitialization has created the adapter.
     */
    public void dealMedicalGuide(IndexHospitalEntity.Param guideResult) {
        mImages.clear();
        for (IndexHospitalEntity.MedicalGuideShowDTOS showDTO : guideResult.getMedicalGuideShowDTOS()) {
            mImages.add(new BannerImage(UrlConfig.getRootUrl(showDTO.getMedicalShowPhoto()), -1, showDTO.getMedicalShowTitle()));
        }
        if (mIndexAdapter != null) {
            mIndexAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadHospitalInfo(IndexHospitalEntity guideResult) {
        // Only the first entry of getParam() is displayed, so the response must carry at least
        // one.
        dealMedicalGuide(guideResult.getParam().get(0));
    }

    @Override
    public void loadPatientInfo(PatientInfoResponseEntity.Infos guideResult) {

    }

    @Override
    public void loadHospitalSummary(List<MedicalGuideDTO> guideResult) {

    }


    @Override
    public void loadMedicalGuideMenu(MedicalGuideMenuPro guideResult) {
        // Fills the pager fragments by position with codes "01" and "02", relying on the fragment
        // order set up in onInitialization.
        fragments.get(0).setMenus(guideResult.getOutMenuList(), medicalGuideDTO,"01");
        fragments.get(1).setMenus(guideResult.getInMenuList(), medicalGuideDTO,"02");
        // Clearing then adding keeps the list instance that mMenuAdapter holds, so
        // notifyDataSetChanged sees the new items.
        mMenus.clear();
        mMenus.addAll(guideResult.getCommonMenuList());
        if (mMenuAdapter != null) {
            mMenuAdapter.notifyDataSetChanged();
        }
    }

}
