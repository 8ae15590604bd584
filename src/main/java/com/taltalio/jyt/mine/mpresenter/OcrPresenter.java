/*
 * Sends a scanned ID-card image to the server through AddMemberModel and passes the recognised
 * card details to the view. A reply whose respCode is not "000000" shows the server's message
 * through onError, and an error shows the throwable's message. The subscription is bound through
 * the view's bind2Lifecycle.
 */
package com.taltalio.jyt.mine.mpresenter;

import android.util.ArrayMap;

import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.jyt.home.bean.OcrIdCardInfoResponseBean;
import com.taltalio.jyt.home.mvp_m.AddMemberModel;
import com.taltalio.jyt.mine.mview.OcrView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public class OcrPresenter extends BasePresenter<OcrView> {
    /**
     * 根据身份证扫描结果，获取身份证信息
     */
    public void getInfoFromIdCardByWx(String imgContent) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("imageContent", imgContent);

        AddMemberModel addMemberModel=new AddMemberModel();
        Disposable disposable = addMemberModel.getInfoFromIdCardByWx(arrayMap)
                .filter(new Predicate<OcrIdCardInfoResponseBean>() {
                    @Override
                    public boolean test(OcrIdCardInfoResponseBean vBaseEntity) throws Exception {
                        if ("000000".equals(vBaseEntity.getRespCode())) {
                            return true;
                        } else {
                            getView().onError(vBaseEntity.getRespMsg());
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<OcrIdCardInfoResponseBean>() {
                    @Override
                    public void accept(OcrIdCardInfoResponseBean vBaseEntity) throws Exception {
                        // Only respCode is checked, so param is passed on as is.
                        getView().getInfoFromIdCardByWxSuccess(vBaseEntity.getParam());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The exception's own message goes to the view, with no fixed fallback
                        // text.
                        getView().onError(throwable.getMessage());
                    }
                });
        getView().bind2Lifecycle(disposable);
    }
}
