/*
 * Sends a request that turns one push-message setting on or off and reports the result to the
 * bound SendTypeView. In the RxJava chain the filter reports any respCode other than "000000" and
 * stops it, so only success responses reach toggleSuccess. Stream errors show a fixed failure text
 * instead. Every path dismisses the dialog, and the subscription is handed to the view's lifecycle
 * binding.
 */
package com.taltalio.jyt.mine.mpresenter;

import android.text.TextUtils;

import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.jyt.mine.mmodel.MineModel;
import com.taltalio.jyt.mine.mview.SendTypeView;

import io.reactivex.disposables.Disposable;

import java.util.TreeMap;

public class SendTypePresenter extends BasePresenter<SendTypeView> {

    /**
     * 切换消息推送开关
     */
    public void toggleMessageManagement(String sendType, boolean enable, String messageType) {
        // TreeMap keeps the parameters sorted by key rather than by insertion order.
        TreeMap<String, Object> params = new TreeMap<>();
        String platId = "T2020021100000000001";
        params.put("platId", platId);
        params.put("sessionId", PatientTask.getInstance().getSessionId());
        params.put("messageType", messageType);
        params.put("sendType", sendType);
        params.put("enable", enable);   //true 开启消息 false关闭消息
        // Returning false ends the event inside the filter, so a failed response shows its message
        // and closes the dialog exactly once and never reaches the success consumer.
        Disposable subscribe = new MineModel().toggleMessageManagement(params).filter(sendTypeEntity -> {
            if (!"000000".equals(sendTypeEntity.getRespCode())) {
                getView().onError(TextUtils.isEmpty(sendTypeEntity.getRespMsg()) ? "数据获取失败" : sendTypeEntity.getRespMsg());
                getView().dismissDialog();
                return false;
            }
            return true;
        }).subscribe(sendTypeEntity -> {
            getView().dismissDialog();
            getView().toggleSuccess(sendTypeEntity.getParam());
        }, throwable -> {
            getView().onError("数据获取失败");
            getView().dismissDialog();
        });
        // The Disposable goes to the view so the request is tied to the view's lifecycle binding.
        getView().bind2Lifecycle(subscribe);
    }

}
