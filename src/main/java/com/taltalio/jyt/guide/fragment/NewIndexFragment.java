/*
 * Drives a hospital guide home screen. On view creation it shows a loading dialog and asks the
 * presenter for the hospital summary list. loadHospitalSummary picks one hospital into
 * medicalGuideDTO, and inflateDate fills the header and then requests the menus and the banner
 * data, which come back through loadMedicalGuideMenu and loadHospitalInfo. Menus are split between
 * two pager pages held as MenuFragment instances and a four-column common-menu grid, while the
 * banner is a horizontal RecyclerView. The click handlers read medicalGuideDTO, so they depend on
 * the summary step having chosen a hospital first.
 */
package com.taltalio.jyt.guide.fragment;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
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

import com.google.android.material.tabs.TabLayout;
import com.kaozhibao.mylibrary.http.UrlConfig;
import com.kaozhibao.mylibrary.utils.UrlManager;
import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.loadSir.callback.EmptyDataCallback;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.ui.mvp.view.BaseFragment;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.Proxy.ProxyManager;
import com.taltalio.jyt.R;
import com.taltalio.jyt.base.activity.ShareWebViewActivity;
import com.taltalio.jyt.glide.GlideUtil;
import com.taltalio.jyt.guide.activity.HospitalIntroActivity;
import com.taltalio.jyt.guide.adapter.IndexImageAdapter;
import com.taltalio.jyt.guide.adapter.IndexMenuAdapter;
import com.taltalio.jyt.guide.bean.BannerImage;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;
import com.taltalio.jyt.guide.bean.MedicalGuideMenuDTO;
import com.taltalio.jyt.guide.bean.MedicalGuideMenuPro;
import com.taltalio.jyt.home.bean.IndexHospitalEntity;
import com.taltalio.jyt.home.bean.PatientInfoResponseEntity;
import com.taltalio.jyt.home.mvp_p.IndexPresenter;
import com.taltalio.jyt.home.mvp_v.IndexView;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.Constant;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.location.MapUtil;
import com.taltalio.jyt.weight.scrollview.ScrollListenerScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 首页指南页
 */
public class NewIndexFragment extends BaseFragment<IndexPresenter> implements IndexView, View.OnClickListener {

    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.index_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.index_common_menus)
    RecyclerView mCommonRecycler;
    @BindView(R.id.iv_hospital_cover)
    ImageView hospitalCover;
    @BindView(R.id.scroll_view)
    ScrollListenerScrollView mScrollView;//监听滚动事件的ScrollView
    @BindView(R.id.llyt_title_bar)
    LinearLayout llytTitleBar;
    @BindView(R.id.v_space)
    View viewSpace;
    @BindView(R.id.fl_new_guide)
    FrameLayout guideContentView;

    @BindView(R.id.index_pager)
    ViewPager mPager;

    @BindView(R.id.guide_hospital_grade)
    TextView mGrade;
    @BindView(R.id.guide_hospital_name)
    TextView mHospName;
    @BindView(R.id.guide_hospital_address)
    TextView mHospAddress;


    @BindView(R.id.iv_hosp_intro)
    ImageView hospIntro;


    /**
     * Always exactly two pages: index 0 receives the outpatient list and index 1 the inpatient
     * list. Filled in onInitView before the pager adapter reads it.
     */
    private List<MenuFragment> fragments = new ArrayList<>();
    /**
     * Backing list handed to mIndexAdapter; dealMedicalGuide refills it in place so the adapter
     * keeps seeing the same list object.
     */
    private List<BannerImage> mImages = new ArrayList<>();

    private IndexImageAdapter mIndexAdapter;
    IndexMenuAdapter mMenuAdapter;
    /**
     * Backing list of the common-menu grid; loadMedicalGuideMenu clears and refills it in place
     * for the same reason as mImages.
     */
    List<MedicalGuideMenuDTO> mMenus = new ArrayList<>();

    /**
     * 当前医院对象
     */
    private MedicalGuideDTO medicalGuideDTO;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_index;
    }

    @Override
    protected Object registerTarget() {
        return guideContentView;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        //初始化标题栏
        new CommonTitleBarManager.Builder(rootView)
                .setBackgroundColor(R.color.transparent)
                .hidenTitleLine()
                .hidenLeftView()
                .hidenSpliteLine()
                .hidenCloseView(true)
                .build();
        // The dialog opened here is closed by loadHospitalSummary on success or by onError on
        // failure.
        showDialog();
        getPresenter().requestHospitalSummary();
        hospIntro.setOnClickListener(this);
        //监听ScrollView滑动，修改TitleBar透明度
        mScrollView.setScrollListener(new ScrollListenerScrollView.ScrollListener() {
            @Override
            public void onScrollChanged(int scrollX, int scrollY, int oldX, int oldY) {
                // Clamps the offset into 0..255 so it can be used directly as the alpha channel.
                // For example, scrollY 100 gives white at alpha 100, and any offset of 255 or more
                // gives opaque white.
                scrollY = Math.min(Math.max(0, scrollY), 255);
                int argb = Color.argb(scrollY, 0xff, 0xff, 0xff);
                llytTitleBar.setBackgroundColor(argb);
                // Under 30 px of scroll the spacer stays fully transparent; from 30 on it takes
                // the half-transparent background.
                if (scrollY < 30) {
                    viewSpace.setBackgroundColor(Color.parseColor("#00000000"));
                } else {
                    viewSpace.setBackgroundColor(getResources().getColor(R.color.background_half_trans));
                }
            }
        });
        mMenuAdapter = new IndexMenuAdapter(getContext(), R.layout.item_index_menu_common, mMenus);
        mMenuAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<MedicalGuideMenuDTO>() {
            // The special report menu first requires the login check to return true; it then
            // requests patient info, and loadPatientInfo opens the report. If the check returns
            // false, the click falls through to the generic jump below.
            @Override
            public void onItemClick(View view, MedicalGuideMenuDTO medicalGuideMenuDTO, int position) {

                // Android特殊菜单处理，点击后对象使用medicalGuideDTO
                if ("gotoWebReportVC".equals(medicalGuideMenuDTO.getAndroidUrl())
                        && LoginHelper.getInstance().autoLoginStateGoto(getActivity())) {
                    showDialog();
                    getPresenter().requestPatientInfo();
                    return;
                }
                // Menus with an empty getIsAndroidUrl do nothing on click. medicalGuideDTO is read
                // without a null check because menus are only loaded from inflateDate, after a
                // hospital has been chosen.
                if (!StringUtil.isEmpty(medicalGuideMenuDTO.getIsAndroidUrl())) {
                    Intent intent = new Intent();
                    intent.putExtra("medicalId", medicalGuideDTO.getMerchId());
                    intent.putExtra("medicalGuideDTO", medicalGuideDTO);
                    ProxyManager.getInstance()
                            .getMenuSubject()
                            .medicalMenuJump((BaseActivity) getActivity(), medicalGuideMenuDTO, intent);
                }
            }
        });
        //九宫格菜单
        mCommonRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mCommonRecycler.setAdapter(mMenuAdapter);
        //轮播图
        mIndexAdapter = new IndexImageAdapter(getContext(), R.layout.item_index_image, mImages);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // A horizontal orientation turns the banner list into a sideways strip.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setAdapter(mIndexAdapter);

        // After recreation the child fragment manager brings back the pager's own fragments, so reuse them.
        for (int i = 0; i < 2; i++) {
            // This tag is the form FragmentPagerAdapter gives its pages: "android:switcher:", then
            // the pager id, then the position. Reusing the restored instance means setMenus
            // reaches the fragment that is actually shown, rather than a new one that is never
            // attached.
            Fragment restored = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.index_pager + ":" + i);
            // Builds a new page when none was restored or the tag holds another fragment type.
            fragments.add(restored instanceof MenuFragment ? (MenuFragment) restored : new MenuFragment());
        }

        // The title order must match the fragments order, because both are indexed by the same
        // position.
        final List<String> titles = new ArrayList<>();
        titles.add("门诊服务");
        titles.add("住院服务");
        mPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                // Fixed at two, which matches the sizes of fragments and titles; a larger count
                // would index past both lists.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // The tab labels are taken from getPageTitle.
        tabLayout.setupWithViewPager(mPager);
    }

    /**
     * 更新轮播图数据
     */
    public void dealMedicalGuide(IndexHospitalEntity.Param info) {
        // Each show DTO becomes one banner, built from the root-prefixed photo URL, -1 and the
        // title. The null check covers a call made before onInitView has created the adapter.
        mImages.clear();
        //医院相关信息
        for (IndexHospitalEntity.MedicalGuideShowDTOS showDTO : info.getMedicalGuideShowDTOS()) {
            mImages.add(new BannerImage(UrlConfig.getRootUrl(showDTO.getMedicalShowPhoto()), -1, showDTO.getMedicalShowTitle()));
        }
        if (mIndexAdapter != null) {
            mIndexAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载门诊-住院/常用菜单
     *
     * @param medicalGuideMenuPro
     */
    @Override
    public void loadMedicalGuideMenu(MedicalGuideMenuPro medicalGuideMenuPro) {
        //门诊和住院菜单
        if (0 < medicalGuideMenuPro.getOutMenuList().size() || 0 < medicalGuideMenuPro.getInMenuList().size()) {
            // The tab bar is only ever made visible here, and only when at least one of the two
            // lists is non-empty.
            tabLayout.setVisibility(View.VISIBLE);
        }
        // Each page also receives the current hospital and its own code, "01" for the outpatient
        // list and "02" for the inpatient list.
        fragments.get(0).setMenus(medicalGuideMenuPro.getOutMenuList(), medicalGuideDTO, "01");
        fragments.get(1).setMenus(medicalGuideMenuPro.getInMenuList(), medicalGuideDTO, "02");

        //九宫格常用菜单
        mMenus.clear();
        mMenus.addAll(medicalGuideMenuPro.getCommonMenuList());
        if (mMenuAdapter != null) {
            mMenuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the first element of getParam() feeds the banner.
     */
    @Override
    public void loadHospitalInfo(IndexHospitalEntity entity) {
        //更新轮播图
        dealMedicalGuide(entity.getParam().get(0));
    }

    @Override
    public void loadHospitalSummary(List<MedicalGuideDTO> medicalGuideList) {
        // Success is shown first; the branches below may then switch to the empty state.
        mLoadService.showSuccess();
        dismissDialog();
        // With an empty list, medicalGuideDTO is left as it was and no menu or banner request is
        // made.
        if (medicalGuideList.size() == 0) {
            mLoadService.showCallback(EmptyDataCallback.class);
            return;
        }
        for (MedicalGuideDTO medicalGuideDTO : medicalGuideList) {
            // The first entry whose merchant id equals Constant.JYT_HOSP_ID, or whose name equals
            // the fixed hospital name, wins; break keeps that earliest match.
            if (Constant.JYT_HOSP_ID.equals(medicalGuideDTO.getMerchId()) || "吉林大学第一医院".equals(medicalGuideDTO.getMerchName())) {
                this.medicalGuideDTO = medicalGuideDTO;
                break;
            }
        }
        // The field is only ever assigned in the loop above, so a repeat call with no match keeps
        // the hospital chosen earlier.
        if (medicalGuideDTO == null) {
            mLoadService.showCallback(EmptyDataCallback.class);
        } else {
            //查询轮播图和九宫格菜单
            inflateDate();
        }
    }

    @Override
    public void loadPatientInfo(PatientInfoResponseEntity.Infos patientInfo) {
        // Closes the dialog opened when the report menu was clicked.
        dismissDialog();
        //定义查询报告路径
        ContentValues mContentValues = new ContentValues();
        // The report address is a fixed base with the patient id appended, passed through
        // UrlManager.local and handed to the web view activity under the key "url".
        mContentValues.put("url", UrlManager.local("http://203.0.113.10:8077/batchPrint1.aspx?PatientNo=" + patientInfo.getPatientId()));
        IntentUtil.startActivity(getActivity(), ShareWebViewActivity.class, mContentValues);
    }

    /**
     * 填充数据
     */
    private void inflateDate() {
        //头部背景
        GlideUtil.getInstance().load(hospitalCover, UrlConfig.getRootUrl(medicalGuideDTO.getMedicalPhoto()), false, R.drawable.index_page_top);
        // Null header fields become empty strings, so the TextViews never show the text "null".
        mGrade.setText(medicalGuideDTO.getHospLevel() == null ? "" : medicalGuideDTO.getHospLevel());
        mHospName.setText(medicalGuideDTO.getFullName() == null ? "" : medicalGuideDTO.getFullName());
        mHospAddress.setText(medicalGuideDTO.getAddress() == null ? "" : medicalGuideDTO.getAddress());
        mHospAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the address opens the map popup only when an address exists.
                if (!StringUtils.isEmpty(medicalGuideDTO.getAddress())) {
                    MapUtil.popupMap(rootView, getActivity(), "", "", medicalGuideDTO.getAddress());
                }
            }
        });
        //加载住院门诊菜单
        Map<String, String> map = new TreeMap<>();
        // The menu request carries a single parameter, the hospital's merchant id under medicalId.
        map.put("medicalId", medicalGuideDTO.getMerchId());
        getPresenter().getMedicalMenu(map);
        //加载轮播图信息
        getPresenter().requestHospitalInfo(String.valueOf(medicalGuideDTO.getId()));
    }


    @Override
    public void showToast(String msg) {
        ToastUtils.showHint(msg);
    }

    @Override
    public void onError(String msg) {
        // Closes whichever loading dialog is open, whether from the summary request or the patient
        // info request, before showing the warning.
        dismissDialog();
        ToastUtils.showWarn(msg);
    }

    @Override
    public void onClick(View v) {
        // Taps on the intro image are ignored until loadHospitalSummary has chosen a hospital.
        if(medicalGuideDTO == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), HospitalIntroActivity.class);
        intent.putExtra("medicalId", medicalGuideDTO.getMerchId());
        intent.putExtra("medicalGuideDTO", medicalGuideDTO);
        AppManager.getInstance().startActivity(getActivity(), intent);
    }
}
