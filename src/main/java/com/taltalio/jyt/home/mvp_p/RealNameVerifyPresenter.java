/*
 * Asks the server which certification methods are available and reports the result to a
 * RealNameVerifyView. It posts the "portal.app.getCertifyWay" request through
 * HttpConfig.doPostRequest with a callback rather than an observable, so no Disposable is bound to
 * the view. Each callback checks getView() for null before using it.
 */
package com.taltalio.jyt.home.mvp_p;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.jyt.home.bean.CertifyWayBean;
import com.taltalio.jyt.home.mvp_v.RealNameVerifyView;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;

import okhttp3.Call;

/**
 * description: 实名
 */

public class RealNameVerifyPresenter extends BasePresenter<RealNameVerifyView> {

    public void getCertifyWay() {
        HttpConfig.doPostRequest(
                "portal.app.getCertifyWay",
                null, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The view may be gone by the time the callback runs, so every use of it
                        // is guarded.
                        if (getView() != null) {
                            getView().onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(XBaseResponse response, int id) {
                        // A null response or any code other than "000000" ends here. A null
                        // response is reported with an empty message.
                        if (response == null || !"000000".equals(response.getRespCode())) {
                            if (getView() != null) {
                                getView().onError(response == null ? "" : response.getRespMsg());
                            }
                            return;
                        }
                        // DealJson converts the generic response into a CertifyWayBean before it
                        // reaches onSuccess.
                        CertifyWayBean entity = DealJson.toObject(response, CertifyWayBean.class);
                        if (getView() != null) {
                            getView().onSuccess(entity);
                        }
                    }
                });
    }
}
