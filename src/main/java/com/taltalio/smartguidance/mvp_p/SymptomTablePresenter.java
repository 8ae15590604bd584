/*
 * Runs the symptom table screen's three remote queries: top-level body parts, deeper body parts
 * and symptoms. Each method builds a fresh SymptomTableModel, subscribes to its stream with a
 * success consumer and an error consumer, and hands the returned Disposable to the view's
 * bind2Lifecycle. A reply counts as a success only when its respCode equals "000000". On success
 * its getParam payload goes to the matching after-callback on SymptomTableView. The first two
 * queries show the dialog before subscribing, and every reply or error dismisses it.
 */
package com.taltalio.smartguidance.mvp_p;

import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.smartguidance.entity.DeepBodyPartEntity;
import com.taltalio.smartguidance.entity.SymptomEntity;
import com.taltalio.smartguidance.entity.TopBodyPartEntity;
import com.taltalio.smartguidance.mvp_m.SymptomTableModel;
import com.taltalio.smartguidance.mvp_v.SymptomTableView;
import com.taltalio.smartguidance.utils.StringUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class SymptomTablePresenter extends BasePresenter<SymptomTableView> {

    /**
     * Shows the dialog, then queries top-level body parts with the request map passed straight to
     * the model. A null reply shows a fixed failure toast. A reply whose respCode is not "000000"
     * shows its respMsg only when that message is non-empty, so such a reply with an empty message
     * just closes the dialog.
     */
    public void queryTopBodyPartList(Map map){
        getView().showDialog();
        Disposable disposable = new SymptomTableModel()
                .queryTopBodyPartList(map)
                .subscribe(new Consumer<TopBodyPartEntity>() {
                    @Override
                    public void accept(TopBodyPartEntity topBodyPartEntity) throws Exception {
                        getView().dismissDialog();
                        if (topBodyPartEntity==null){
                            getView().showToast("获取一级部位失败");
                            return;
                        }
                        // The literal comes first, so a null respCode counts as a failure instead
                        // of throwing.
                        if ("000000".equals(topBodyPartEntity.getRespCode())) {
                            if (getView() != null) {
                                getView().afterQueryTopBodyPartList(topBodyPartEntity.getParam());
                            }

                        } else {
                            if (!StringUtil.isEmpty(topBodyPartEntity.getRespMsg())){
                                if (getView() != null) {
                                    getView().showToast(topBodyPartEntity.getRespMsg());
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().dismissDialog();

                        if (getView() != null) {
                            getView().showToast(throwable.getMessage());
                        }
                    }
                });
        // The Disposable is bound only after subscribe returns, so if the stream delivers at once,
        // the consumers have already run by this point.
        getView().bind2Lifecycle(disposable);
    }
    /**
     * Follows the same flow as queryTopBodyPartList for second-level parts, delivering them to
     * afterGetDeepBodyPartList. A reply whose code is not "000000" only dismisses the dialog,
     * whatever its respMsg holds.
     */
    public void getDeepBodyPartList(Map map){
        getView().showDialog();
        Disposable disposable = new SymptomTableModel()
                .getDeepBodyPartList(map)
                .subscribe(new Consumer<DeepBodyPartEntity>() {
                    @Override
                    public void accept(DeepBodyPartEntity deepBodyPartEntity) throws Exception {
                        getView().dismissDialog();
                        if (deepBodyPartEntity==null){
                            getView().showToast("获取二级部位失败");
                            return;
                        }
                        if ("000000".equals(deepBodyPartEntity.getRespCode())) {
                            if (getView() != null) {
                                getView().afterGetDeepBodyPartList(deepBodyPartEntity.getParam());
                            }
                        } else {
                            if (!StringUtil.isEmpty(deepBodyPartEntity.getRespMsg())){
                                // The error message is not shown to the user here
                                getView();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().dismissDialog();
                        if (getView() != null) {
                            getView().showToast(throwable.getMessage());
                        }
                    }
                });
        getView().bind2Lifecycle(disposable);
    }

    /**
     * Loads symptoms. This query does not open the dialog, but every outcome still dismisses it.
     * On failure with a non-empty respMsg, or on a stream error, afterGetSymptomListFail is called.
     */
    public void getSymptomList(Map map){
        Disposable disposable = new SymptomTableModel()
                .getSymptomList(map)
                .subscribe(new Consumer<SymptomEntity>() {
                    @Override
                    public void accept(SymptomEntity symptomEntity) throws Exception {
                        getView().dismissDialog();
                        // A null reply shows a toast but, unlike a reply with a failure code,
                        // never calls afterGetSymptomListFail.
                        if (symptomEntity==null){
                            getView().showToast("获取症状列表失败");
                            return;
                        }
                        if ("000000".equals(symptomEntity.getRespCode())) {
                            if (getView() != null) {
                                // For a success reply, getParam must hold a
                                // SymptomEntity.SymptomResult. If the cast throws, RxJava 2's
                                // lambda subscriber disposes and routes the exception to the error
                                // consumer below, which reports it as a failed load.
                                getView().afterGetSymptomList(((SymptomEntity.SymptomResult) symptomEntity.getParam()).getResultList());
                            }
                        } else {
                            if (!StringUtil.isEmpty(symptomEntity.getRespMsg())){
                                if (getView() != null) {
                                    getView().afterGetSymptomListFail();

                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Any stream error is shown as a toast with the throwable's message, and is
                    // handled as a failed load like a refused reply.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().dismissDialog();
                        if (getView() != null) {
                            getView().showToast(throwable.getMessage());
                            getView().afterGetSymptomListFail();
                        }
                    }
                });
        getView().bind2Lifecycle(disposable);
    }
}
