/*
 * Backs the profile screen. requestUserInfos loads the user's details for the medical card id held
 * by LoginHelper, checkVersion asks whether a newer app build exists, and syncAccount refreshes
 * the stored login info from the server. Each builds its own MineModel, filters for respCode
 * "000000" with a non-null param, and binds the subscription through the view's bind2Lifecycle.
 * They differ in failure feedback: none for user info, a toast for syncAccount, and a toast for
 * checkVersion only when showRedDot is false.
 */
package com.taltalio.jyt.mine.mpresenter;

import android.util.ArrayMap;

import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.jyt.mine.bean.AppVersionInfosResponseEntity;
import com.taltalio.jyt.mine.bean.MineUserInfosResponseEntity;
import com.taltalio.jyt.mine.mmodel.MineModel;
import com.taltalio.jyt.mine.mview.MineView;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.utils.Constant;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Map;

public class MinePresenter extends BasePresenter<MineView> {

    public void requestUserInfos() {
        Map<String, String> params = new ArrayMap<>();
        // Hospital id comes from Constant and the card id from LoginHelper; patientType is sent as
        // the string "1".
        params.put("merchId",Constant.JYT_HOSP_ID);
        params.put("medicalCardId", LoginHelper.getInstance().getMedicalCardId());
        params.put("patientType", "1");

        MineModel mineLogicModel = new MineModel();
        Disposable disposable = mineLogicModel.requestUserInfos(params)
                .filter(new Predicate<MineUserInfosResponseEntity>() {
                    @Override
                    public boolean test(MineUserInfosResponseEntity mineUserInfosResponseEntity) throws Exception {
                        // A rejected reply gives no feedback, and the error consumer below is
                        // empty, so on failure the view is not called at all.
                        if ("000000".equals(mineUserInfosResponseEntity.getRespCode()) && mineUserInfosResponseEntity.getParam() != null) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<MineUserInfosResponseEntity>() {
                    @Override
                    public void accept(MineUserInfosResponseEntity mineUserInfosResponseEntity) throws Exception {
                        getView().loadUserInfos(mineUserInfosResponseEntity.getParam());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        getView().bind2Lifecycle(disposable);
    }

    // 更新
    public void checkVersion(boolean showRedDot) {
        Map<String, String> params = new ArrayMap<>();
        params.put("platform", "android");
        // The current version code is a fixed value sent as text.
        params.put("curVersionCode", String.valueOf(8838));  // 当前版本号 数字

        MineModel mineModel = new MineModel();
        Disposable disposable = mineModel.requestAppVersionInfos(params)
                .filter(new Predicate<AppVersionInfosResponseEntity>() {
                    @Override
                    public boolean test(AppVersionInfosResponseEntity appVersionInfosResponseEntity) throws Exception {
                        // Any non-"000000" code or null param is treated as no update available,
                        // not as an error.
                        if ("000000".equals(appVersionInfosResponseEntity.getRespCode()) && appVersionInfosResponseEntity.getParam() != null) {
                            return true;
                        } else {
                            if (!showRedDot) {
                                getView().showToast("未检测到版本更新");
                            }
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<AppVersionInfosResponseEntity>() {
                    @Override
                    public void accept(AppVersionInfosResponseEntity appVersionInfosResponseEntity) throws Exception {
                        getView().loadAppVersionInfosSuccess(showRedDot, appVersionInfosResponseEntity.getParam());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and parsing errors are only printed, with no toast in either
                        // mode.
                        throwable.printStackTrace();
                    }
                });
        getView().bind2Lifecycle(disposable);
    }

    public void syncAccount() {
        // The request carries no parameters.
        Map<String, String> params = new ArrayMap<>();

        MineModel mineModel = new MineModel();
        Disposable disposable = mineModel.requestSyncAccount(params)
                .filter(loginVOResponseEntity -> {
                    if ("000000".equals(loginVOResponseEntity.getRespCode()) && loginVOResponseEntity.getParam() != null) {
                        return true;
                    } else {
                        getView().showToast("暂无同步信息");
                        return false;
                    }
                })
                .subscribe(loginVOResponseEntity -> {
                    // Reads the session id already held by LoginHelper and sets it on the returned
                    // param before setLoginVo receives it, so the saved login info carries that
                    // session id.
                    String sessionId = LoginHelper.getInstance().getSessionId();
                    loginVOResponseEntity.getParam().setSessionId(sessionId);
                    LoginHelper.getInstance().setLoginVo(loginVOResponseEntity.getParam());
                    // The view is told to refresh only after the new login info has been handed to
                    // LoginHelper.
                    getView().syncRefreshLoginInfo();
                }, throwable -> {
                    // Errors show the same toast as a rejected reply and are also printed.
                    getView().showToast("暂无同步信息");
                    throwable.printStackTrace();
                });
        getView().bind2Lifecycle(disposable);
    }


}
