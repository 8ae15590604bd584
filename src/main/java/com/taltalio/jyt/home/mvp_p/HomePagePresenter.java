/*
 * Drives the home page: each public method builds its request parameters, calls IndexModel,
 * filters the response and reports to HomePageView, with each Disposable registered through
 * bind2Lifecycle. The presenter holds no state, so the methods are independent of one another.
 * Most filters accept only respCode "000000" with a non-null param and otherwise send the server's
 * respMsg to onError. Menu failures go to requestHomeMenusError instead. The menu request also
 * writes the returned menus to the "home_menu_cache" preferences store as a side effect.
 */
package com.taltalio.jyt.home.mvp_p;

import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.lorvivan.ehui.utils.SPUtils;
import com.taltalio.jyt.guide.bean.MedicalIndexDTO;
import com.taltalio.jyt.home.mvp_m.IndexModel;
import com.taltalio.jyt.home.mvp_v.HomePageView;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.utils.Constant;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class HomePagePresenter extends BasePresenter<HomePageView> {

    public HomePagePresenter() {
    }

    public void requestPatientInfo() {
        Map<String, String> map = new ArrayMap<>();
        // Identifies the patient by the logged-in user's medical card id and the fixed hospital
        // id; patientType is sent as "0".
        map.put("medicalCardId", LoginHelper.getInstance().getMedicalCardId());
        map.put("merchId", Constant.JYT_HOSP_ID);
        map.put("patientType", "0");
        Disposable disposable = new IndexModel()
                .requestPatientInfo(map)
                .filter(patientInfoResponseEntity -> {
                    if ("000000".equals(patientInfoResponseEntity.getRespCode()) && patientInfoResponseEntity.getParam() != null) {
                        return true;
                    }
                    getView().onError(patientInfoResponseEntity.getRespMsg());
                    return false;
                })
                .subscribe(patientInfoResponseEntity -> getView().loadPatientInfo(patientInfoResponseEntity.getParam()),
                        throwable -> getView().onError("请稍后再试")
                );
        getView().bind2Lifecycle(disposable);
    }

    public void requestHomeMenus() {
        Map<String, String> map = new ArrayMap<>();
        // The stored "menuVersion" is sent, with "14" passed as the default; the type and
        // appVersion values are fixed.
        map.put("versionInner", SPUtils.getInstance().get("menuVersion", "14"));
        map.put("type", String.valueOf(Constant.APP_TYPE_ANDROID));
        map.put("appVersion", String.valueOf(8838));
        Disposable disposable = new IndexModel()
                .requestHomeMenus(map)
                .filter(homeMenuResponseEntity -> {
                    List<MedicalIndexDTO> menus = homeMenuResponseEntity.getParam();
                    // Failures here go to requestHomeMenusError rather than onError, as does the
                    // error consumer below.
                    if (!"000000".equals(homeMenuResponseEntity.getRespCode()) || menus == null) {
                        getView().requestHomeMenusError(homeMenuResponseEntity.getRespMsg());
                        return false;
                    }
                    //菜单数据缓存在 home_menu_cache
                    if (menus.size() > 0) {
                        // The cache is rewritten only for a non-empty list. An empty list still
                        // reaches loadHomeMenus but leaves any earlier cache in place. A
                        // serialization or write exception is swallowed, so a caching failure does
                        // not stop delivery.
                        try {
                            String menuStr = JSON.toJSONString(menus);
                            SPUtils.getInstance("home_menu_cache").put("home_menu_cache", menuStr);
                        } catch (Exception e) {
                        }
                    }
                    return true;
                })
                .subscribe(homeMenuResponseEntity -> getView().loadHomeMenus(homeMenuResponseEntity.getParam()),
                        throwable -> getView().requestHomeMenusError("获取首页菜单数据失败")
                );
        getView().bind2Lifecycle(disposable);
    }

    public void requestSlideshow() {
        Disposable disposable = new IndexModel()
                .requestSlideshow(null)
                .filter(slideShowResponseEntity -> {
                    if ("000000".equals(slideShowResponseEntity.getRespCode()) && slideShowResponseEntity.getParam() != null) {
                        return true;
                    }
                    // Server failures reach onError, but the empty error consumer below means
                    // thrown errors give the view no callback.
                    getView().onError(slideShowResponseEntity.getRespMsg());
                    return false;
                })
                .subscribe(slideShowResponseEntity -> getView().loadHomeSlideData(slideShowResponseEntity.getParam()),
                        throwable -> {
                        });
        getView().bind2Lifecycle(disposable);
    }

    public void requestLatestHealthInfo() {
        Disposable disposable = new IndexModel()
                .requestLatestHealthInfo(null)
                .filter(lastHealthInfoResponseEntity -> {
                    if ("000000".equals(lastHealthInfoResponseEntity.getRespCode()) && lastHealthInfoResponseEntity.getParam() != null) {
                        return true;
                    }
                    // Same as the slideshow: bad responses call onError, and thrown errors are
                    // dropped.
                    getView().onError(lastHealthInfoResponseEntity.getRespMsg());
                    return false;
                })
                .subscribe(lastHealthInfoResponseEntity -> getView().loadLastHealthInfo(lastHealthInfoResponseEntity.getParam()),
                        throwable -> {
                        });
        getView().bind2Lifecycle(disposable);
    }

    /**
     * 请求用户信息
     */
    public void requestCurrentUserLoginInfo() {
        // Passes null as the request parameters; on success, the login info in param goes to
        // loadCurrentUserInfo.
        Disposable disposable = new IndexModel()
                .requestCurrentUserLoginInfo(null)
                .filter(loginVOResponseEntity -> {
                    if ("000000".equals(loginVOResponseEntity.getRespCode()) && loginVOResponseEntity.getParam() != null) {
                        return true;
                    }
                    getView().onError(loginVOResponseEntity.getRespMsg());
                    return false;
                })
                .subscribe(loginVOResponseEntity -> getView().loadCurrentUserInfo(loginVOResponseEntity.getParam()),
                        throwable -> getView().onError("请稍后再试")
                );
        getView().bind2Lifecycle(disposable);
    }

    public void requestNewsByType() {
        // Fetches page 1 of news type "20", the same model call that NewsCenterPresenter uses with
        // caller-chosen paging.
        Disposable disposable = new IndexModel()
                .requestNewsByType(1, "20")
                .filter(newsByTypeResponseEntity -> {
                    // Checks param before respCode and shows a fixed message instead of respMsg,
                    // unlike the other home requests.
                    if (newsByTypeResponseEntity.getParam() == null || !"000000".equals(newsByTypeResponseEntity.getRespCode())) {
                        getView().onError("数据获取失败，请稍后重试");
                        return false;
                    }
                    return true;
                })
                .subscribe(newsByTypeResponseEntity -> getView().loadNewsSummary(newsByTypeResponseEntity.getParam()),
                        throwable -> getView().onError("数据获取失败，请稍后重试")
                );
        getView().bind2Lifecycle(disposable);
    }
}
