/*
 * Fetches the message-management data for the current PatientTask session and passes the whole
 * reply to the view. dismissDialog is called on each of the three outcomes (rejected code,
 * success, error), always after the data or the error has been handed over.
 */
package com.taltalio.jyt.mine.mpresenter;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.jyt.mine.mmodel.MineModel;
import com.taltalio.jyt.mine.mview.MessageManagement;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class MessageManagementPresenter extends BasePresenter<MessageManagement> {

    // 消息管理
    public void requestMessageManagement() {
        Map<String, String> params = new ArrayMap();
        params.put("platId", "T2020021100000000001");// 平台id
        // Read from PatientTask at call time rather than cached by the presenter.
        params.put("sessionId", PatientTask.getInstance().getSessionId());// 就诊token
        params.put("termType", "ANDROID");// 终端类型

        MineModel mineModel = new MineModel();
        Disposable disposable = mineModel.requestMessageManagement(params)
                .filter(messageManagementEntity -> {
                    if (!"000000".equals(messageManagementEntity.getRespCode())) {
                        // An empty respMsg falls back to a fixed text.
                        getView().onError(TextUtils.isEmpty(messageManagementEntity.getRespMsg()) ? "数据获取失败" : messageManagementEntity.getRespMsg());
                        getView().dismissDialog();
                        return false;
                    }
                    return true;
                })
                .subscribe(messageManagementEntity -> {
                    // Passes the whole reply object, not only its param.
                    getView().loadMessageManagement(messageManagementEntity);
                    getView().dismissDialog();
                }, throwable -> {
                    getView().onError("数据获取失败");
                    getView().dismissDialog();
                });
        getView().bind2Lifecycle(disposable);
    }



}
