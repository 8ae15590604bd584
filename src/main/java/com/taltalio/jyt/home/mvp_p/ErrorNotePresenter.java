/*
 * Loads paged notice messages and the first message list through IndexModel, and marks a message
 * as read through RenewNoticeModel, for an ErrorNoteView. Both list loads return at once, with no
 * view callback, unless the user is logged in and PatientTask holds a non-empty session id. They
 * send platId and that session id in a TreeMap, whose iteration follows sorted key order. Both
 * list loads deliver results through loadMessageList.
 */
package com.taltalio.jyt.home.mvp_p;

import android.text.TextUtils;

import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.jyt.home.bean.NoticeEntity;
import com.taltalio.jyt.home.mvp_m.IndexModel;
import com.taltalio.jyt.home.mvp_m.RenewNoticeModel;
import com.taltalio.jyt.home.mvp_v.ErrorNoteView;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.utils.Constant;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class ErrorNotePresenter extends BasePresenter<ErrorNoteView> {

    public void loadMessageList(int mPageNo, String msgSubType) {
        // When not logged in, or when the session id is empty, nothing is requested and the view
        // is not notified.
        if (!LoginHelper.getInstance().isLogin() || TextUtils.isEmpty(PatientTask.getInstance().getSessionId())) {
            return;
        }
        // The message type, a fixed platId string, the session id, the page number and
        // Constant.DEFAULT_PAGE_SIZE as the row count all go in as strings.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("type", msgSubType);
        String platId = "YOUR_PLAT_ID";
        params.put("platId", platId);
        params.put("sessionId", PatientTask.getInstance().getSessionId());
        params.put("pageNo", String.valueOf(mPageNo));
        params.put("rows", String.valueOf(Constant.DEFAULT_PAGE_SIZE));
        // Failing responses report respMsg through onError, but stream errors are swallowed by an
        // empty consumer.
        Disposable disposable = new IndexModel().loadMessageList(params).
                filter(new Predicate<NoticeEntity>() {
                    @Override
                    public boolean test(NoticeEntity noticeEntity) throws Exception {
                        if ("000000".equals(noticeEntity.getRespCode()) && noticeEntity.getParam() != null) {
                            return true;
                        }
                        getView().onError(noticeEntity.getRespMsg());
                        return false;
                    }
                })
                .subscribe(noticeEntity -> getView().loadMessageList(noticeEntity.getParam()),
                        throwable -> {
                        });
        getView().bind2Lifecycle(disposable);
    }

    /**
     * msgId is left out when null or empty, yet the request with status "02" is still sent. The
     * response is ignored, and errors are only printed.
     */
    public void setHasRead(String msgId) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(msgId)) {
            params.put("msgId", msgId);
        }
        params.put("status", "02");
        Disposable disposable = new RenewNoticeModel().setHasRead(params)
                .subscribe(baseEntity -> {
                        },
                        throwable -> {
                            throwable.printStackTrace();
                        });
        getView().bind2Lifecycle(disposable);
    }

    /**
     * Same guard and filter as loadMessageList but without type or paging. Results go to the same
     * loadMessageList view method.
     */
    public void loadFirstMessageList() {
        if (!LoginHelper.getInstance().isLogin() || TextUtils.isEmpty(PatientTask.getInstance().getSessionId())) {
            return;
        }
        TreeMap<String, Object> params = new TreeMap<>();
        String platId = "YOUR_PLAT_ID";
        params.put("platId", platId);
        params.put("sessionId", PatientTask.getInstance().getSessionId());
        Disposable disposable = new IndexModel().loadFirstMessageList(params).
                filter(new Predicate<NoticeEntity>() {
                    @Override
                    public boolean test(NoticeEntity noticeEntity) throws Exception {
                        if ("000000".equals(noticeEntity.getRespCode()) && noticeEntity.getParam() != null) {
                            return true;
                        }
                        getView().onError(noticeEntity.getRespMsg());
                        return false;
                    }
                })
                .subscribe(noticeEntity -> getView().loadMessageList(noticeEntity.getParam()),
                        throwable -> {
                        });
        getView().bind2Lifecycle(disposable);
    }
}
