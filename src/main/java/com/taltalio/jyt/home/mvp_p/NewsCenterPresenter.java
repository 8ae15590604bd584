/*
 * Loads one page of news of a given type for the news center. It calls the view's showDialog
 * before the request and loadFinish once a response or error arrives, then calls loadNewsSummary
 * on success.
 */
package com.taltalio.jyt.home.mvp_p;

import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.jyt.home.mvp_m.IndexModel;
import com.taltalio.jyt.home.mvp_v.NewsCenterView;

import io.reactivex.disposables.Disposable;

public class NewsCenterPresenter extends BasePresenter<NewsCenterView> {

    public NewsCenterPresenter() {
    }

    public void requestNewsByType(int pageNo, String type) {
        getView().showDialog();
        Disposable disposable = new IndexModel()
                .requestNewsByType(pageNo, type)
                .filter(newsByTypeResponseEntity -> {
                    // loadFinish is called before the checks, so it runs for rejected responses as
                    // well as accepted ones.
                    getView().loadFinish();
                    if (newsByTypeResponseEntity.getParam() == null || !"000000".equals(newsByTypeResponseEntity.getRespCode())) {
                        getView().onError("数据获取失败，请稍后重试");
                        return false;
                    }
                    return true;
                })
                .subscribe(newsByTypeResponseEntity -> getView().loadNewsSummary(newsByTypeResponseEntity.getParam()),
                        throwable -> {
                            // Thrown errors call loadFinish here too, because the filter is
                            // skipped on this path.
                            getView().loadFinish();
                            getView().onError("数据获取失败，请稍后重试");
                        }
                );
        getView().bind2Lifecycle(disposable);
    }
}
