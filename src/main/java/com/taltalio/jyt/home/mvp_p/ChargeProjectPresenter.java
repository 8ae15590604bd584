/*
 * Runs a paged query for charge items, with an optional name filter, and passes the resulting item
 * list to a ChargeProjectView. Responses without respCode "000000" or without a param are dropped
 * with a fixed error message, and stream errors show the same message.
 */
package com.taltalio.jyt.home.mvp_p;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.jyt.home.bean.ChargeProjectResponseEntity;
import com.taltalio.jyt.home.mvp_m.PriceEnquiryModel;
import com.taltalio.jyt.home.mvp_v.ChargeProjectView;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class ChargeProjectPresenter extends BasePresenter<ChargeProjectView> {

    public void queryChargeProject(int mPageNo, String chargeItemName) {
        Map<String, Object> parmas = new ArrayMap<>();
        parmas.put("pageSize", "20");
        parmas.put("pageNo", String.valueOf(mPageNo));
        // When chargeItemName is null or empty the key is left out of the map entirely, so the
        // query is not filtered by name.
        if (!TextUtils.isEmpty(chargeItemName)) {
            parmas.put("chargeItemName", chargeItemName);
        }
        Disposable disposable = new PriceEnquiryModel().queryChargeProjectSummary(parmas).
                filter(chargeProjectResponseEntity -> {
                    // Unlike the drug-price query, the item list itself is not checked, so an
                    // empty or null list still reaches loadChargeProjectSummary.
                    if (chargeProjectResponseEntity.getParam() != null && "000000".equals(chargeProjectResponseEntity.getRespCode())) {
                        return true;
                    }
                    getView().onError("数据获取失败，请稍后重试");
                    return false;
                }).
                subscribe(chargeProjectResponseEntity -> {
                    getView().loadChargeProjectSummary(chargeProjectResponseEntity.getParam().getHisMedicalItemInfoList());
                }, throwable -> {
                    getView().onError("数据获取失败，请稍后重试");
                });
        getView().bind2Lifecycle(disposable);
    }

}
