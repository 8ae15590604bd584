/*
 * Presenter for the screen of pushed medication plans. Each method builds a request map keyed by
 * the current user's id, calls a new DrugPlanModel, and screens the response in a filter. It then
 * hands either the result or an error text to the bound PushPlanInfoView. Both methods report
 * failures only through onError. Each one passes its subscription to the view through
 * bind2Lifecycle instead of keeping it here.
 */
package com.valterio.plugin.medicineRemind.mvp_p;

import android.util.ArrayMap;

import com.lorvivan.ehui.common.bean.CommonUserInfos;
import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.lorvivan.ehui.utils.StringUtils;
import com.valterio.plugin.medicineRemind.entity.DrugPushEntity;
import com.valterio.plugin.medicineRemind.mvp_m.DrugPlanModel;
import com.valterio.plugin.medicineRemind.mvp_v.PushPlanInfoView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Map;

public class PushPlanInfoPresenter extends BasePresenter<PushPlanInfoView> {
    /*
        请求推送的用药计划列表
     */
    public void requestPlanSummary() {
        // The summary request sends only extUserId, read from the shared CommonUserInfos singleton
        // at call time.
        Map<String, Object> map = new ArrayMap<>();
        map.put("extUserId", CommonUserInfos.getInstance().getUserId());
        Disposable subscribe = new DrugPlanModel().requestPushPlanSummary(map)
                .filter(new Predicate<DrugPushEntity>() {
                    @Override
                    public boolean test(DrugPushEntity drugPushEntity) throws Exception {
                        // A response with no param or no list is reported and then dropped by
                        // returning false, so loadPushDrugSummary never receives a null list. The
                        // server's respMsg is shown when it is non-empty; otherwise the built-in
                        // no-data text is shown.
                        if (drugPushEntity.getParam() == null || drugPushEntity.getParam().getList() == null) {
                            getView().onError(StringUtils.isEmpty(drugPushEntity.getRespMsg()) ? "暂无用药计划数据" : drugPushEntity.getRespMsg());
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<DrugPushEntity>() {
                               @Override
                               public void accept(DrugPushEntity drugPushEntity) throws Exception {
                                   getView().loadPushDrugSummary(drugPushEntity.getParam().getList());
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Network or parsing failures reach the view as the throwable's
                                // message, which Throwable allows to be null.
                                getView().onError(throwable.getMessage());
                            }
                        });
        // The disposable is not stored in the presenter. Its only reference goes to the view via
        // bind2Lifecycle.
        getView().bind2Lifecycle(subscribe);
    }

    /**
     * Reports a new status for one pushed message, identified by messageId, on behalf of the
     * current user. Unlike the summary request, this map holds only strings.
     */
    public void handlePlanStatus(String status, String messageId) {
        Map<String, String> map = new ArrayMap<>();
        map.put("status", status);
        map.put("extUserId", CommonUserInfos.getInstance().getUserId());
        map.put("messageId", messageId);
        Disposable subscribe = new DrugPlanModel().handlePlanStatus(map)
                .filter(new Predicate<BaseEntity>() {
                    @Override
                    public boolean test(BaseEntity baseEntity) throws Exception {
                        // Only the exact code 000000 counts as success. Any other code, including
                        // a null one, shows the server message via onError and skips
                        // handlePlanStatusSuccess.
                        if (!"000000".equals(baseEntity.getRespCode())) {
                            getView().onError(baseEntity.getRespMsg());
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<BaseEntity>() {
                               @Override
                               public void accept(BaseEntity drugPushEntity) throws Exception {
                                   getView().handlePlanStatusSuccess();
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                getView().onError(throwable.getMessage());
                            }
                        });
        getView().bind2Lifecycle(subscribe);
    }
}
