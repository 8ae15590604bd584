/*
 * Receives the user's info entity, the result of the version check (an upgrade flag and a
 * Version), and a request to resync the login info.
 */
package com.taltalio.jyt.mine.mview;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.base.bean.Version;
import com.taltalio.jyt.mine.bean.MineUserInfosResponseEntity;

/**
 * <p>
 * Description: 我的模块页面显示接口
 * <p>
 */
public interface MineView extends BaseView{

    void loadUserInfos(MineUserInfosResponseEntity.MineUserInfosEntity mineUserInfosEntity );

    void loadAppVersionInfosSuccess( boolean hasUpgrade , Version version);

    void syncRefreshLoginInfo();
}
