/*
 * Sends a batch of family members to the server in one request. The list is serialized to JSON
 * under the form key "familys" and posted by FamilyInlineModel, and the view then hears either
 * addFamilyByBatchSuccess or onError. The subscription is registered through the view's
 * bind2Lifecycle.
 */
package com.taltalio.jyt.home.mvp_p;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.lorvivan.ehui.utils.StringUtils;
import com.taltalio.jyt.home.bean.FamilyInlineEntity;
import com.taltalio.jyt.home.mvp_m.FamilyInlineModel;
import com.taltalio.jyt.home.mvp_v.FamilyInlineView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;

public class FamilyInlinePresenter extends BasePresenter<FamilyInlineView> {

    public FamilyInlinePresenter() {
    }

    public void addFamilyByBatch(ArrayList<FamilyInlineEntity.SimplyInfo> familyList) {
        // HTML escaping is disabled, so characters such as <, > or & in the data go into the JSON
        // literally rather than as unicode escapes.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        ArrayMap<String, String> requestParam = new ArrayMap<>();
        requestParam.put("familys", gson.toJson(familyList));
        Disposable disposable = new FamilyInlineModel()
                .addFamilyByBatch(requestParam)
                .filter(new Predicate<BaseEntity>() {
                    @Override
                    public boolean test(BaseEntity baseEntity) throws Exception {
                        // Only respCode "000000" counts as success. Any other code reports the
                        // server's respMsg, or the fixed retry text when that message is empty,
                        // and stops the emission before the success consumer runs.
                        if (!"000000".equals(baseEntity.getRespCode())) {
                            getView().onError(StringUtils.isEmpty(baseEntity.getRespMsg()) ? "添加失败，请重试" : baseEntity.getRespMsg());
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity baseEntity) throws Exception {
                        getView().addFamilyByBatchSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Transport and parsing failures pass the exception's own message straight
                        // to the view.
                        getView().onError(throwable.getMessage());
                    }
                });
        getView().bind2Lifecycle(disposable);
    }
}
