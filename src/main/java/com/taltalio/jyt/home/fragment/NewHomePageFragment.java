/*
 * A home screen fragment that fills two banners, a paged grid of clinic menus, an
 * internet-hospital menu list, a rotating headline strip and two article lists. onInitView wires
 * the adapters and shows any menu list cached in SPUtils, then asks the presenter for menus,
 * slides, headlines and news, whose results come back through the load* callbacks. Most taps are
 * sent through SingleCall with this fragment as the Action, a "funcType" int and login validators,
 * and call(Bundle) dispatches on that int. Menu items flagged "FY" are parked in
 * currentMedicalIndexDTO while the current user's login info is fetched, then resume in
 * loadCurrentUserInfo. handleItemClick routes each item by markers found in its Android URL.
 */
package com.taltalio.jyt.home.fragment;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kaozhibao.mylibrary.http.UrlConfig;
import com.kaozhibao.mylibrary.log.Log;
import com.kaozhibao.mylibrary.utils.UrlManager;
import com.viewpagerindicator.HorizontalPageLayoutManager;
import com.viewpagerindicator.RecyclerPageIndicator;
import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.mvp.view.BaseFragment;
import com.lorvivan.ehui.utils.SPUtils;
import com.lorvivan.ehui.utils.SizeUtils;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.jyt.Proxy.ProxyManager;
import com.taltalio.jyt.R;
import com.taltalio.jyt.action.Action;
import com.taltalio.jyt.action.SingleCall;
import com.taltalio.jyt.action.valid.LoginValid;
import com.taltalio.jyt.action.valid.SigninVerifyTypeValid;
import com.taltalio.jyt.base.activity.ShareWebViewActivity;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;
import com.taltalio.jyt.guide.bean.MedicalIndexDTO;
import com.taltalio.jyt.home.activity.NoticeActivity;
import com.taltalio.jyt.home.activity.SesActivity;
import com.taltalio.jyt.home.adapter.HomeBaikeAdapter;
import com.taltalio.jyt.home.adapter.HomeCommonMenuAdapter;
import com.taltalio.jyt.home.adapter.InternetHospMenuAdapter;
import com.taltalio.jyt.home.bean.LoginVO;
import com.taltalio.jyt.home.bean.PatientInfoResponseEntity;
import com.taltalio.jyt.home.mvp_p.HomePagePresenter;
import com.taltalio.jyt.home.mvp_v.HomePageView;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.news.activity.HealthInfoDetailActivity;
import com.taltalio.jyt.news.activity.HealthListActivity;
import com.taltalio.jyt.news.activity.NCPSummaryActivity;
import com.taltalio.jyt.news.activity.NewsCenterActivity;
import com.taltalio.jyt.news.adapter.BaiKeAdapter;
import com.taltalio.jyt.news.bean.HealthInfoDTO;
import com.taltalio.jyt.news.bean.HealthInfoPro;
import com.taltalio.jyt.utils.BannerImageLoader;
import com.taltalio.jyt.utils.CommonUtil;
import com.taltalio.jyt.utils.Constant;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.ToastUtils;
import com.taltalio.jyt.utils.messageDeal.PasswordTool;
import com.taltalio.jyt.weight.indicator.CircleTipIndicator;
import com.taltalio.jyt.weight.scrollview.MaxRecyclerView;
import com.taltalio.jyt.weight.scrollview.PagingScrollHelper;
import com.taltalio.jyt.weight.textview.ADTextView;
import com.taltalio.jyt.weight.viewpager.banner.Banner;
import com.taltalio.jyt.weight.viewpager.banner.listener.OnBannerListener;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 新的首页
 * 就诊、互联网医院、新冠肺炎、小工具.....
 */
public class NewHomePageFragment extends BaseFragment<HomePagePresenter> implements HomePageView, Action,
        OnBannerListener, PagingScrollHelper.onPageChangeListener,
        ADTextView.OnItemClickListener,
        BaseQuickAdapter.OnItemClickListener {
    /**
     * Top carousel: the server slides in order, with one fixed local slide appended last.
     */
    @BindView(R.id.banner)
    Banner mBanner;
    /**
     * Bottom carousel with two fixed local slides, whose click handler switches on positions 0 and
     * 1.
     */
    @BindView(R.id.banner_bottom)
    Banner mBannerBottom;

    /**
     * Dot indicators kept in step by each banner's onPageSelected callback.
     */
    @BindView(R.id.banner_indicator)
    CircleTipIndicator mBannerIndicator;
    @BindView(R.id.banner_indicator_bottom)
    CircleTipIndicator mBannerIndicatorBottom;

    /**
     * Four-column grid bound to mBaikeData by getHomeBkData.
     */
    @BindView(R.id.rc_head_baike)
    MaxRecyclerView mHeadBaike;

    private BaiKeAdapter mBaikeAdapter;
    private List<HealthInfoDTO> mBaikeData = new ArrayList<>(); //百科

    @BindView(R.id.ad_tv_home_tip)
    ADTextView mHomeADTip; // 最新健康资讯

    @BindView(R.id.v_notice_tip)
    View mNoticeTip; // 通知消息提示

    @BindView(R.id.rv_internet_hosp_menus)
    RecyclerView mInternetHospMenus;  // 定义的互联网医院功能
    private InternetHospMenuAdapter mInternetHospMenusAdapter;

    @BindView(R.id.rv_home_menus)
    RecyclerView mDoorHomeMenus; // 诊所功能
    private HomeCommonMenuAdapter mDoorMenusAdapter;
    @BindView(R.id.door_menus_indicator)
    RecyclerPageIndicator mPageIndicator;
    private PagingScrollHelper scrollHelper;

    @BindView(R.id.rv_home_kp)
    RecyclerView mDoorHomeKp;
    /**
     * mDoorHomeKpAdapter is built over this list, so loadNewsSummary and setData refill it in
     * place and then notify that adapter.
     */
    private List<HealthInfoDTO> mKpData = new ArrayList<>();
    private HomeBaikeAdapter mDoorHomeKpAdapter;

    /**
     * Buckets filled by loadHomeMenus from each item's fromType: "01" here, "02" in
     * mInternetHospSummary, "03" in mNCPSummary, which the bottom banner's first slide opens.
     */
    private List<MedicalIndexDTO> mDoorSummary;
    private List<MedicalIndexDTO> mInternetHospSummary;
    private List<MedicalIndexDTO> mNCPSummary;

    private static final int RC_CAMERA = 1;

    /**
     * Item waiting for the login-info reply of an "FY" click; loadCurrentUserInfo passes it on to
     * handleItemClick, and it is never cleared.
     */
    private MedicalIndexDTO currentMedicalIndexDTO = null;
    private static final int OLD_SWTICH = 1;

    /**
     * Banner position i maps to mSlideData.get(i); position mSlideData.size() is the appended
     * elderly slide.
     */
    private List<HealthInfoDTO> mSlideData; // 轮播图数据
    /**
     * Same order as the texts given to mHomeADTip, so onADTextClick can index it with the clicked
     * position.
     */
    private List<HealthInfoDTO> mLastHealthInfo; // 健康资讯数据

    private HealthInfoPro mHealthInfoPro;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home_page_new;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // The buckets must exist before the cached menus are loaded below, because loadHomeMenus
        // clears them.
        mDoorSummary = new ArrayList<>();
        mInternetHospSummary = new ArrayList<>();
        mNCPSummary = new ArrayList<>();
        mBanner.setBannerStyle(6);
        mBanner.setImageLoader(new BannerImageLoader());
        mBannerBottom.setBannerStyle(6);
        mBannerBottom.setImageLoader(new BannerImageLoader());

        // Both menu adapters start empty; loadHomeMenus fills them through getData().
        mInternetHospMenusAdapter = new InternetHospMenuAdapter(R.layout.item_home_menu_list, new ArrayList<>());
        mDoorMenusAdapter = new HomeCommonMenuAdapter(R.layout.item_door_menu_list, new ArrayList<>());


        // The helper pages mDoorHomeMenus and reports each page index to onPageChange; nested
        // scrolling is turned off for the grid.
        scrollHelper = new PagingScrollHelper();
        mDoorMenusAdapter.setOnItemClickListener(this);
        mInternetHospMenusAdapter.setOnItemClickListener(this);
        scrollHelper.setUpRecycleView(mDoorHomeMenus);
        mDoorHomeMenus.setNestedScrollingEnabled(false);
        scrollHelper.setOnPageChangeListener(this);

        // 拿去缓存数据
        String cacheMenu = SPUtils.getInstance("home_menu_cache").get("home_menu_cache", "");
        // 有缓存时先用缓存的菜单显示
        if (!TextUtils.isEmpty(cacheMenu)) {
            // Any parse exception is swallowed, so a bad cache only leaves the menus empty until
            // the presenter replies.
            try {
                List<MedicalIndexDTO> medicalIndexDTOS = JSON.parseArray(cacheMenu, MedicalIndexDTO.class);
                // An empty cached list is skipped because loadHomeMenus treats an empty list as a
                // request to delete the cache.
                if (medicalIndexDTOS.size() > 0) {
                    loadHomeMenus(medicalIndexDTOS);
                }
            } catch (Exception e) {
            }
        }

        // The bottom banner needs no server data; mNCPSummary is read only when its slide is
        // tapped.
        setBottomBanner();
        // The replies arrive through loadHomeMenus, loadHomeSlideData, loadLastHealthInfo and
        // loadNewsSummary, or requestHomeMenusError on failure.
        getPresenter().requestHomeMenus();
        getPresenter().requestSlideshow();
        getPresenter().requestLatestHealthInfo();
        // Builds the article adapters; loadNewsSummary also copes with a reply that arrives while
        // mDoorHomeKpAdapter is still null.
        getHomeBkData();
        // 这里加一个新闻总的
        getPresenter().requestNewsByType();
    }

    /**
     * 加载就诊人信息后打开报告打印页面
     */
    @Override
    public void loadPatientInfo(PatientInfoResponseEntity.Infos param) {
        // Closes the dialog that handleItemClick opened before requestPatientInfo.
        dismissDialog();

        ContentValues values = new ContentValues();
        // UrlManager.local maps the fixed base address, and the patient's ID is appended as the
        // PatientNo query value.
        values.put("url", UrlManager.local("http://203.0.113.10:8077/batchPrint1.aspx?PatientNo=") + param.getPatientId());
        IntentUtil.startActivity(getActivity(), ShareWebViewActivity.class, values);
    }

    /**
     * 加载当前登录账号信息当前就诊人信息、登录信息
     */
    @Override
    public void loadCurrentUserInfo(LoginVO param) {

        // Flag "N" on the current medical card means no rights over that family account, and the
        // warning names that card holder twice; any other value continues with the stored item.
        if (param.getCurrentMedicalCardDTO().getAccreditFlag().equals("N")) {
            ToastUtils.showWarn(getContext(), "您暂未得到亲情账号-" + param.getCurrentMedicalCardDTO().getName() + "的权限，暂不可查看" + param.getCurrentMedicalCardDTO().getName() + "的就诊信息。");
        } else {
            handleItemClick(currentMedicalIndexDTO);
        }
    }

    /**
     * 查询首页菜单
     */
    @Override
    public void requestHomeMenusError(String respMsg) {
        // Presenter error text is shown as a warning toast.
        showToast(respMsg);
    }

    @Override
    public void loadHomeMenus(List<MedicalIndexDTO> menus) {
        // An empty reply deletes the cached menus but leaves the menus already on screen
        // untouched.
        if (menus.size() == 0) {
            // 清空缓存
            SPUtils.getInstance("home_menu_cache").remove("home_menu_cache");
            return;
        }
        // Each item goes to one bucket by fromType, and other values are dropped; fromTypes "01",
        // "02", "03", "09" give one item each to door, internet hospital and NCP, and drop the
        // last.
        mDoorSummary.clear();
        mInternetHospSummary.clear();
        mNCPSummary.clear();
        for (MedicalIndexDTO item : menus) {
            if ("01".equals(item.getFromType())) // 01：就诊 02：互联网医院 03：新冠肺炎
                mDoorSummary.add(item);
            else if ("02".equals(item.getFromType())) {
                mInternetHospSummary.add(item);
            } else if ("03".equals(item.getFromType())) {
                mNCPSummary.add(item);
            }
        }
        // A section is refreshed only when its bucket has items, so a section with none keeps what
        // it showed before.
        int mInternetHospSummarySize = mInternetHospSummary.size();
        if (mInternetHospSummarySize > 0) {
            mInternetHospMenusAdapter.getData().clear();
            // The adapter is attached again on every load, and its data list is cleared and
            // refilled in place.
            mInternetHospMenus.setAdapter(mInternetHospMenusAdapter);
            mInternetHospMenusAdapter.getData().addAll(mInternetHospSummary);
            mInternetHospMenusAdapter.notifyDataSetChanged();
        }
        if (mDoorSummary.size() > 0) {
            mDoorMenusAdapter.getData().clear();
            mDoorHomeMenus.setAdapter(mDoorMenusAdapter);
            // A fresh paged layout manager is installed on each load, and the page indicator is
            // bound to the grid again.
            mDoorHomeMenus.setLayoutManager(new HorizontalPageLayoutManager(3, 4));
            mPageIndicator.setRecyclerView(mDoorHomeMenus);

            mDoorMenusAdapter.getData().addAll(mDoorSummary);
            mDoorMenusAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadHomeSlideData(List<HealthInfoDTO> slideshow) {
        // Only null is ignored; an empty list still shows a carousel holding just the elderly
        // slide.
        if (slideshow == null) return;
        mSlideData = slideshow;
        mBanner.setOnBannerListener(this);
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (mBannerIndicator != null) {
                    mBannerIndicator.setIndex(i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Image and title lists stay in parallel; each slide image path goes through
        // UrlConfig.getRootUrl.
        List<String> imageUrls = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (HealthInfoDTO info : slideshow) {
            imageUrls.add(UrlConfig.getRootUrl(info.getImgUrl()));
            titles.add(info.getTitle());
        }
        // 老人入口写死
        imageUrls.add("drawable://" + R.drawable.laorengx);
        titles.add("老人入口");

        mBanner.setImages(imageUrls);
        mBannerIndicator.setTotalNums(imageUrls.size());

        // Titles are set but the title view is hidden.
        mBanner.hideTitleView();
        mBanner.setBannerTitles(titles);
        mBanner.start();
    }

    @Override
    public void loadLastHealthInfo(List<HealthInfoDTO> lastHealthInfo) {
        // Null or empty replies keep the previous headlines and click target.
        if (lastHealthInfo == null || lastHealthInfo.size() == 0) return;
        mLastHealthInfo = lastHealthInfo;
        List<String> contents = new ArrayList<>();
        for (HealthInfoDTO item : lastHealthInfo) {
            contents.add(item.getTitle());
        }
        mHomeADTip.setTexts(contents);
        mHomeADTip.setOnItemClickListener(this);
    }

    @Override
    public void loadNewsSummary(List<HealthInfoDTO> param) {
        // At most the first three items are kept: five items give subList(0, 3), two items are
        // copied whole, and null leaves the list empty.
        mKpData.clear();
        if (param != null) {
            if (param.size() > 2) {
                mKpData.addAll(param.subList(0, 3));
            } else {
                mKpData.addAll(param);
            }
        }
        // The adapter is created in getHomeBkData, so a reply that comes earlier only fills
        // mKpData.
        if (mDoorHomeKpAdapter != null) {
            mDoorHomeKpAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showWarn(getContext(), msg);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 搜索
     */
    @OnClick({R.id.lin_home_search})
    void onHomeSearchClick() {
        // Search needs both login and sign-in verification; call then sees lin_home_search and
        // runs jumpSearch.
        SingleCall.getInstance().addAction(this).withInt("funcType", R.id.lin_home_search)
                .addValid(new LoginValid(getActivity()))
                .addValid(new SigninVerifyTypeValid(getActivity()))
                .doCall();
    }

    /**
     * 小喇叭消息
     */
    @OnClick({R.id.home_notice})
    void onHomeNoticeClick() {
        // The notice entry uses the same two validators; call clears push state before opening
        // NoticeActivity.
        SingleCall.getInstance().addAction(this).withInt("funcType", R.id.home_notice)
                .addValid(new LoginValid(getActivity()))
                .addValid(new SigninVerifyTypeValid(getActivity()))
                .doCall();
    }

    /**
     * 科普的更多
     */
    @OnClick({R.id.tv_kp_more})
    void onHomeKpMoreClick() {
        // Opens the news center with type "20".
        openMore("20");
    }

    @OnClick({R.id.home_ses})
    void onSesClick() {
        // Scan adds only the login validator, not sign-in verification; call then runs readySes.
        SingleCall.getInstance().addAction(this).withInt("funcType", R.id.home_ses)
                .addValid(new LoginValid(getActivity()))
                .doCall();
    }

    @AfterPermissionGranted(RC_CAMERA)
    private void readySes() {
        // With the camera granted SesActivity opens at once; otherwise a rationale is shown and
        // the permission is requested under RC_CAMERA.
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            IntentUtil.startActivity(getActivity(), SesActivity.class);
        } else {
            EasyPermissions.requestPermissions(this, "使用扫一扫需要打开相机，请前往授权。", RC_CAMERA, perms);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay runs only between onStart and onStop; the null checks cover a banner that is
        // not bound yet.
        if (mBanner != null) mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mBanner != null) mBanner.stopAutoPlay();
    }

    /**
     * 调取问卷【乙肝】
     */
    @OnClick(R.id.hepimanager)
    public void doHepat() {
        // Each health tool opens a fixed questionnaire page in ShareWebViewActivity.
        Intent intent = new Intent(getActivity(), ShareWebViewActivity.class);
        intent.putExtra("url", "http://health-tools.example:11402/healthToolWeb/normal/enterHepatEvalu.html");
        AppManager.getInstance().startActivity(getActivity(), intent);
    }

    /**
     * 调取问卷
     */
    @OnClick(R.id.duemanager)
    public void doDue() {
        Intent intent = new Intent(getActivity(), ShareWebViewActivity.class);
        intent.putExtra("url", "http://health-tools.example:11402/healthToolWeb/normal/enterDueEvalu.html");
        AppManager.getInstance().startActivity(getActivity(), intent);
    }

    /**
     * 调取问卷【BMI】
     */
    @OnClick(R.id.mamager)
    public void doBmi() {
        Intent intent = new Intent(getActivity(), ShareWebViewActivity.class);
        intent.putExtra("url", "http://health-tools.example:11402/healthToolWeb/normal/enterBmiEvalu.html");
        AppManager.getInstance().startActivity(getActivity(), intent);
    }

    public void jumpSearch() {
        Intent intent = new Intent(getActivity(), ShareWebViewActivity.class);
        // The platform ID depends on UrlManager.isTest(); the log line prints the address without
        // the session part.
        Log.e("swg", "https://consult.example/ihp/consult/index.html#/search?platId=" + (!UrlManager.getInstance().isTest() ? "PROD_PLAT_ID" : "TEST_PLAT_ID"));
        // sessionId is appended only when PatientTask holds a non-empty one.
        intent.putExtra("url", "https://consult.example/ihp/consult/index.html#/search?platId=" + (!UrlManager.getInstance().isTest() ? "PROD_PLAT_ID" : "TEST_PLAT_ID") + (TextUtils.isEmpty(PatientTask.getInstance().getSessionId()) ? "" : "&sessionId=" + PatientTask.getInstance().getSessionId()));
        // Turns off sharing in the web view for this page.
        intent.putExtra("isNeedShare", false);
        AppManager.getInstance().startActivity(getActivity(), intent);
    }

    @Override
    public void call(Bundle bundle) {
        // funcType is the int set through withInt by each click path; the banner (R.id.banner) and
        // the menu items land in default.
        int type = bundle.getInt("funcType");
        switch (type) {
            case R.id.home_notice:
                LoginHelper.getInstance().removePush();
                IntentUtil.startActivity(getActivity(), NoticeActivity.class);
                break;
            case R.id.home_ses:
                readySes();
                break;
            case R.id.lin_home_search:
                jumpSearch();
                break;
            default:
                // 功能模块统一处理
                Parcelable clickItem = bundle.getParcelable("clickItem");
                // A missing clickItem, or one that is not a MedicalIndexDTO, does nothing.
                if (clickItem instanceof MedicalIndexDTO) {
                    // 判断 该功能是否需要切换就诊人（FY）
                    if (((MedicalIndexDTO) clickItem).getAccreditFlag().equals("FY")) {
                        // The item is stored and the flow goes on asynchronously in
                        // loadCurrentUserInfo.
                        currentMedicalIndexDTO = (MedicalIndexDTO) clickItem;
                        getPresenter().requestCurrentUserLoginInfo();
                    } else {
                        handleItemClick((MedicalIndexDTO) clickItem);
                    }
                }
                break;
        }
    }

    @Override
    public void onBannerClick(int position) {

        if (mSlideData == null) return;
        // A position equal to the slide count is the appended elderly slide; it skips the
        // validators and jumps straight to appointment with the elderly visit entrance.
        if (position == mSlideData.size()) {
            Intent intent = new Intent();
            MedicalIndexDTO medicalIndexDTO = new MedicalIndexDTO();
            medicalIndexDTO.setIsAndroidUrl("1");
            medicalIndexDTO.setType("1");
            medicalIndexDTO.setPluginName("appointment");
            medicalIndexDTO.setAndroidUrl(UrlConfig.ELDERLY_PATIENTS_VISIT_ENTRANCE);
            medicalIndexDTO.setTitle("预约挂号");
            ProxyManager.getInstance().getMenuSubject().homeMenuJump(getActivity(), medicalIndexDTO, intent);
        } else {
            // Slides with both isAndroidUrl and androidUrl become a menu item and go through the
            // validators to call's default branch; the rest open as an article with source "09".
            HealthInfoDTO healthInfoDTO = mSlideData.get(position);
            if (healthInfoDTO != null && !StringUtil.isEmpty(healthInfoDTO.getIsAndroidUrl()) && !StringUtil.isEmpty(healthInfoDTO.getAndroidUrl())) {
                MedicalIndexDTO medicalIndexDTO = new MedicalIndexDTO();
                medicalIndexDTO.setIsAndroidUrl(healthInfoDTO.getIsAndroidUrl());
                medicalIndexDTO.setAndroidUrl(healthInfoDTO.getAndroidUrl());
                SingleCall.getInstance().addAction(this).withInt("funcType", R.id.banner)
                        .withParcelable("clickItem", medicalIndexDTO)
                        .addValid(new LoginValid(getActivity()))
                        .addValid(new SigninVerifyTypeValid(getActivity()))
                        .doCall();
            } else {
                //跳转文章
                CommonUtil.openMsgContent(getActivity(), healthInfoDTO, "09");
            }
        }
    }

    /**
     * 处理九宫格 点击事件
     *
     * @param medicalIndexDTO
     */
    private void handleItemClick(MedicalIndexDTO medicalIndexDTO) {
        // An item with no isAndroidUrl counts as not online yet and only shows a hint.
        if (medicalIndexDTO == null || TextUtils.isEmpty(medicalIndexDTO.getIsAndroidUrl())) {
            com.lorvivan.ehui.utils.ToastUtils.showHint("该功能暂未上线，敬请等待！");
            return;
        }
        // The report page needs autoLoginStateGoto to return true; if it returns false the URL
        // matches no later marker and ends in homeMenuJump.
        if ("gotoWebReportVC".equals(medicalIndexDTO.getAndroidUrl()) &&
                LoginHelper.getInstance().autoLoginStateGoto(getActivity())) {
            showDialog();
            getPresenter().requestPatientInfo();
            return;
        }
        if ("gotoOnlineConsult".equals(medicalIndexDTO.getAndroidUrl())) {
            PatientTask.getInstance().checkOpenDeptSummary(getContext());
            return;
        }
        // Markers are checked in order and the first match wins; "gotoFreeOnlineConsult:ABC"
        // passes "ABC", while a value with no colon, or with nothing after it, passes "".
        if (medicalIndexDTO.getAndroidUrl() != null && medicalIndexDTO.getAndroidUrl().contains("gotoFreeOnlineConsult")) {
            if (medicalIndexDTO.getAndroidUrl().contains(":")) {
                // split drops trailing empty parts, so "gotoFreeOnlineConsult:" gives length 1 and
                // takes the "" branch; "a:b:c" passes "b".
                String[] param = medicalIndexDTO.getAndroidUrl().split(":");
                if (param.length >= 2) {
                    PatientTask.getInstance().checkOpenSecondDeptSummary(getContext(), param[1]);
                } else {
                    PatientTask.getInstance().checkOpenSecondDeptSummary(getContext(), "");

                }
            } else {
                PatientTask.getInstance().checkOpenSecondDeptSummary(getContext(), "");
            }
        } else if (medicalIndexDTO.getAndroidUrl() != null && medicalIndexDTO.getAndroidUrl().contains("RevisitDoctorActivity")) {
            PatientTask.getInstance().openJDYDeptSummary(getContext(), true, false);
        } else if (medicalIndexDTO.getAndroidUrl() != null && medicalIndexDTO.getAndroidUrl().contains("DoctorListActivity") && !medicalIndexDTO.getAndroidUrl().contains("title")) {
            PatientTask.getInstance().openJDYDeptSummary(getContext(), false, false);
        } else if (medicalIndexDTO.getAndroidUrl() != null && medicalIndexDTO.getAndroidUrl().contains("NurseListActivity")) {
            PatientTask.getInstance().openJDYDeptSummary(getContext(), false, true);
        } else if (medicalIndexDTO.getAndroidUrl() != null && medicalIndexDTO.getAndroidUrl().contains("PharmacistListActivity")) {
            PatientTask.getInstance().openPharmacistSummary(getContext());
        } else {
            if (!TextUtils.isEmpty(medicalIndexDTO.getIsAndroidUrl())) {
                Intent intent = new Intent();
                // Report and MIS list screens get a fixed MedicalGuideDTO extra carrying
                // Constant.JYT_HOSP_ID.
                if (medicalIndexDTO.getAndroidUrl() != null && (medicalIndexDTO.getAndroidUrl().endsWith("ReportListActivity")
                        || medicalIndexDTO.getAndroidUrl().endsWith("MisListActivity"))) {
                    MedicalGuideDTO medicalGuideDTO = new MedicalGuideDTO();
                    medicalGuideDTO.setMerchId(Constant.JYT_HOSP_ID);
                    medicalGuideDTO.setMerchName("示例诊疗中心");
                    medicalGuideDTO.setFullName("示例诊疗中心");
                    intent.putExtra("medicalGuideDTO", medicalGuideDTO);
                }
                // Any URL that matched no marker is handed to the proxy's menu router with the
                // prepared intent.
                ProxyManager.getInstance().getMenuSubject().homeMenuJump(getActivity(), medicalIndexDTO, intent);
            }
        }
    }

    // 九宫格翻页监听
    @Override
    public void onPageChange(int index) {
        // The grid's page index, from PagingScrollHelper, moves the page indicator.
        mPageIndicator.updatePage(index);
    }

    @Override
    public void onADTextClick(String mUrl, int index) {
        if (mLastHealthInfo == null || mLastHealthInfo.size() == 0) return;
        // The tapped position indexes mLastHealthInfo, and the news center opens on that
        // headline's type rather than on the headline itself.
        String type = mLastHealthInfo.get(index).getType();
        openMore(type);
    }

    /**
     * 打开资讯中心
     *
     * @param type
     */
    private void openMore(String type) {
        IntentUtil.startActivity(getActivity(), NewsCenterActivity.getIntent(getContext(), type));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Both menu adapters share this handler; the item goes along as clickItem, and funcType is
        // the tapped view's ID, so call reaches its default branch unless that ID equals a named
        // one.
        MedicalIndexDTO medicalIndexDTO = (MedicalIndexDTO) adapter.getItem(position);
        SingleCall.getInstance()
                .addAction(this)
                .withInt("funcType", view.getId())
                .withParcelable("clickItem", medicalIndexDTO)
                .addValid(new LoginValid(getActivity()))
                .addValid(new SigninVerifyTypeValid(getActivity()))
                .doCall();
    }

    /**
     * 新冠肺炎
     * 消防中心
     * etc
     */
    public void setBottomBanner() {
        mBannerBottom.setOnBannerListener(new OnBannerListener() {
            @Override
            public void onBannerClick(int i) {
                switch (i) {
                    case 0:
                        // Slide 0 does nothing until loadHomeMenus has found "03" items; the cast
                        // holds because the field was created as an ArrayList.
                        if (mNCPSummary == null || mNCPSummary.size() == 0)
                            return;
                        Intent intent = NCPSummaryActivity.getintent(getContext(), (ArrayList<MedicalIndexDTO>) mNCPSummary);
                        IntentUtil.startActivity(getActivity(), intent);
                        break;
                    case 1:
                        // The encrypted login token is added as PWEBAPPLOGIN, after "&" if the
                        // address already has a query and after "?" if not.
                        StringBuilder url = new StringBuilder(UrlManager.getInstance().getServiceRootUrl() + "/ehc-portal-web/firePage");
                        if (url.toString().contains("?")) {
                            url.append("&" + "PWEBAPPLOGIN" + "=" + new PasswordTool().encryptWebMessage());
                        } else {
                            url.append("?" + "PWEBAPPLOGIN" + "=" + new PasswordTool().encryptWebMessage());
                        }
                        // Opens the fire page through the ARouter path with a fixed title.
                        ARouter.getInstance().build("/jyt/ShareWebViewActivity")
                                .withString("title", "消防").withString("url", url.toString()).navigation();
                        break;
                }
            }
        });
        mBannerBottom.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (mBannerIndicatorBottom != null) {
                    mBannerIndicatorBottom.setIndex(i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        List<String> imageUrls = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        //临时文本代码
        imageUrls.add("drawable://" + R.drawable.washouses);
        imageUrls.add("drawable://" + R.drawable.message_industry);
        titles.add("新冠肺炎");
        titles.add("消防主题");
        mBannerBottom.setImages(imageUrls);
        mBannerIndicatorBottom.setTotalNums(imageUrls.size());
        mBannerBottom.hideTitleView();
        mBannerBottom.setBannerTitles(titles);
        mBannerBottom.start();
    }

    public void getHomeBkData() {
        // The grid adapter is built over mBaikeData, and a tap opens that item's URL in the web
        // view.
        mBaikeAdapter = new BaiKeAdapter(getContext(), R.layout.item_news_baike, mBaikeData);
        mHeadBaike.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mHeadBaike.addItemDecoration(new VerticalDividerItemDecoration.Builder(getActivity()).color(getResources().getColor(R.color.color_f5f5f5)).sizeResId(R.dimen.dp_size_34).margin(SizeUtils.dp2px(20)).build());

        mHeadBaike.setAdapter(mBaikeAdapter);
        mBaikeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<HealthInfoDTO>() {
            @Override
            public void onItemClick(View view, HealthInfoDTO healthInfoDTO, int i) {
                ContentValues params = new ContentValues();
                params.put("url", healthInfoDTO.getUrl());
                IntentUtil.startActivity(getActivity(), ShareWebViewActivity.class, params);
            }
        });

        mDoorHomeKpAdapter = new HomeBaikeAdapter(R.layout.item_home_baike, mKpData);
        mDoorHomeKp.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDoorHomeKp.setAdapter(mDoorHomeKpAdapter);
        // A tap reads mKpData at the same position; items whose isLeaf is "N" open a type "13"
        // list by ID, items without a URL open a detail page with source "20", and the rest open
        // their URL.
        mDoorHomeKpAdapter.setOnItemClickListener((adapter, view, position) -> {
            HealthInfoDTO informations = mKpData.get(position);
            if (informations == null) return;
            if ("N".equals(informations.getIsLeaf())) {
                ContentValues values = new ContentValues();
                values.put("type", "13");
                values.put("mId", "" + informations.getId());
                IntentUtil.startActivity(getActivity(), HealthListActivity.class, values);
            } else {
                String url = informations.getUrl();
                if (TextUtils.isEmpty(url)) {
                    Intent intent = HealthInfoDetailActivity.getIntent(getActivity(),
                            informations.getId(), "便捷就医",
                            "20");
                    IntentUtil.startActivity(getActivity(), intent);
                } else {
                    ContentValues params = new ContentValues();
                    params.put("url", url);
                    IntentUtil.startActivity(getActivity(), ShareWebViewActivity.class, true, params);
                }
            }
        });
    }

    private void setData() {
        if (mHealthInfoPro == null) return;
        mBaikeData.clear();
        if (mHealthInfoPro.getNews() != null) {
            mKpData.clear();
            mKpData.addAll(mHealthInfoPro.getNews());
        }
        if (mDoorHomeKpAdapter != null) {
            mDoorHomeKpAdapter.notifyDataSetChanged();
        }
    }
}
