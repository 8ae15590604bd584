/*
 * Marks notices as read and loads the first page of messages for a NoticeView, both through
 * reactive models. Each method builds a sorted TreeMap of request parameters holding the fixed
 * platId and the session id from PatientTask, then subscribes. It hands the resulting Disposable
 * to the view's bind2Lifecycle. loadFirstMessageList returns early, with no request and no view
 * callback, when the user is not logged in or has no session id.
 */
package com.taltalio.jyt.home.mvp_p;

import android.text.TextUtils;

import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.jyt.home.bean.NoticeEntity;
import com.taltalio.jyt.home.mvp_m.IndexModel;
import com.taltalio.jyt.home.mvp_m.RenewNoticeModel;
import com.taltalio.jyt.home.mvp_v.NoticeView;
import com.taltalio.jyt.mine.utils.LoginHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.TreeMap;

/**
 * description: 信息
 */

public class NoticePresenter extends BasePresenter<NoticeView> {

    /**
     * Sends status "02" for the notices. msgSubType is put only when non-empty, so a null or empty
     * value leaves the key out of the request instead of sending a blank one.
     */
    public void setHasRead(String msgSubType) {
        TreeMap<String, Object> params = new TreeMap<>();
        String platId = "T2020021100000000001";
        params.put("platId", platId);
        params.put("sessionId", PatientTask.getInstance().getSessionId());
        if (!TextUtils.isEmpty(msgSubType)) {
            params.put("msgSubType", msgSubType);
        }
        params.put("status", "02");
        Disposable disposable = new RenewNoticeModel().setHasRead(params)
                .subscribe(new Consumer<BaseEntity>() {
                    // A successful response is not used, so nothing in the view changes after the
                    // call.
                    @Override
                    public void accept(BaseEntity response) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures are only printed to the stack trace; the view is not told.
                        throwable.printStackTrace();
                    }
                });
        getView().bind2Lifecycle(disposable);
    }

    public void loadFirstMessageList() {
        // Both a login and a non-empty session id are required. Otherwise the method returns
        // before building any request, and the view receives neither data nor an error.
        if(!LoginHelper.getInstance().isLogin() || TextUtils.isEmpty(PatientTask.getInstance().getSessionId())) return;
        TreeMap<String, Object> params = new TreeMap<>();
        String platId = "T2020021100000000001";
        params.put("platId", platId);
        params.put("sessionId", PatientTask.getInstance().getSessionId());
        Disposable disposable = new IndexModel().loadFirstMessageList(params)
                .filter(new Predicate<NoticeEntity>() {
                    @Override
                    public boolean test(NoticeEntity noticeEntity) throws Exception {
                        // Only a respCode of "000000" with a non-null param passes. Any other
                        // response reports the server's respMsg through onError and is dropped by
                        // returning false, so the success consumer below never sees it.
                        if ("000000".equals(noticeEntity.getRespCode()) && noticeEntity.getParam() != null ) {
                            return true;
                        } else {
                            getView().onError(noticeEntity.getRespMsg());
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<NoticeEntity>() {
                    @Override
                    public void accept(NoticeEntity noticeEntity) throws Exception {
                        getView().loadMessageList(noticeEntity.getParam());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure in the stream shows this fixed text instead of the
                        // exception's message. That includes an exception thrown by the filter or
                        // the success consumer, which RxJava routes here.
                        getView().onError("数据加载失败");
                    }
                });
        getView().bind2Lifecycle(disposable);
    }
}
