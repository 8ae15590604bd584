/*
 * Callbacks through which the home page receives its data: slide images, dynamic menus, news, the
 * resident record, the latest health info and the current user. Only the menu request has its own
 * error callback, requestHomeMenusError. Slides, news and latest health info all arrive as
 * HealthInfoDTO lists.
 */
package com.taltalio.jyt.home.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.guide.bean.MedicalIndexDTO;
import com.taltalio.jyt.home.bean.LoginVO;
import com.taltalio.jyt.home.bean.PatientInfoResponseEntity;
import com.taltalio.jyt.news.bean.HealthInfoDTO;

import java.util.List;

public interface HomePageView extends BaseView {

    /**
     * 请求首页轮播图片
     */
    void loadHomeSlideData(List<HealthInfoDTO> homeSlideData);

    /**
     * 请求动态菜单栏成功
     */
    void loadHomeMenus(List<MedicalIndexDTO> homeMenusData);

    /**
     * 请求动态菜单栏错误
     */
    void requestHomeMenusError(String errorMsg);

    /**
     * 拉取资讯中心数据成功
     */
    void loadNewsSummary(List<HealthInfoDTO> newsData);

    /**
     * 拉取居民档案数据成功
     */
    void loadPatientInfo(PatientInfoResponseEntity.Infos patientInfo);

    /**
     * 拉取最新健康资讯
     */
    void loadLastHealthInfo(List<HealthInfoDTO> healths);

    /**
     * 拉取用户数据
     */
    void loadCurrentUserInfo(LoginVO loginVO);

}
