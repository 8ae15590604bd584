/*
 * Runs the MisModel query and sends the outcome to MisView: good entities go to loadMis, and
 * everything else goes to onError. The disposable is handed to the view through bind2Lifecycle.
 */
package com.taltalio.jyt.guide.mvp_p;

import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.jyt.guide.bean.MisEntity;
import com.taltalio.jyt.guide.mvp_m.MisModel;
import com.taltalio.jyt.guide.mvp_v.MisView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Map;

public class MisPresenter extends BasePresenter<MisView> {

    /**
     * 查询
     */

    public void queryMis(Map map) {
        Disposable disposable = new MisModel().queryMis(map)
                .filter(new Predicate<MisEntity>() {
                    @Override
                    public boolean test(MisEntity misEntity) throws Exception {
                        // The filter has a side effect: a rejected entity reports the server's
                        // respMsg through onError and then emits nothing. loadMis therefore only
                        // receives "000000" responses with a non-null param.
                        if ("000000".equals(misEntity.getRespCode()) && misEntity.getParam() != null) {
                            return true;
                        } else {
                            getView().onError(misEntity.getRespMsg());
                            return false;
                        }
                    }
                }).subscribe(new Consumer<MisEntity>() {
                    @Override
                    public void accept(MisEntity misEntity) throws Exception {
                        getView().loadMis(misEntity.getParam());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Stream errors get a generic message, and so do exceptions thrown inside
                        // the filter or loadMis, because RxJava routes them here.
                        getView().onError("暂无数据");
                    }
                });
        getView().bind2Lifecycle(disposable);
    }



}
