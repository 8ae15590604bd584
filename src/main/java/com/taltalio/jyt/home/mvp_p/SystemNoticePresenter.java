/*
 * Marks system notices as read one message at a time and loads pages of type "01" messages for a
 * NoticeView. Unlike NoticePresenter, the platId here is read from UrlManager, with an empty
 * string when it is not set. The read flag is keyed by message id in a HashMap. Message pages are
 * fetched 200 rows at a time and go through the usual code and null checks. Stream failures are
 * dropped silently.
 */
package com.taltalio.jyt.home.mvp_p;

import android.text.TextUtils;

import com.kaozhibao.mylibrary.utils.UrlManager;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.jyt.home.bean.NoticeEntity;
import com.taltalio.jyt.home.mvp_m.IndexModel;
import com.taltalio.jyt.home.mvp_m.RenewNoticeModel;
import com.taltalio.jyt.home.mvp_v.NoticeView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * description: 信息
 */

public class SystemNoticePresenter extends BasePresenter<NoticeView> {

    /**
     * msgId is put only when non-empty, while status "02" is sent in every case.
     */
    public void setHasRead(String msgId) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(msgId)) {
            params.put("msgId", msgId);
        }
        params.put("status", "02");
        // Both the result and a failure are ignored.
        Disposable disposable = new RenewNoticeModel().setHasRead(params)
                .subscribe(baseEntity -> { }, throwable -> { });
        getView().bind2Lifecycle(disposable);
    }

    /**
     * mPageNo is sent as given, as a string, alongside a fixed page size of 200 rows.
     */
    public void loadMessageList(int mPageNo) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("type", "01");
        String platId = UrlManager.getInstance().getString("platId", "");
        params.put("platId", platId);
        params.put("sessionId", PatientTask.getInstance().getSessionId());
        params.put("pageNo", String.valueOf(mPageNo));
        params.put("rows", String.valueOf(200));
        Disposable disposable = new IndexModel().loadMessageList(params)
                .filter(new Predicate<NoticeEntity>() {
                    @Override
                    public boolean test(NoticeEntity noticeEntity) throws Exception {
                        // Only code "000000" with a non-null param reaches loadMessageList. Other
                        // responses show the server's respMsg and are dropped.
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
                    // Stream failures are swallowed: the view gets neither data nor an error
                    // callback from this request.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        getView().bind2Lifecycle(disposable);
    }
}
