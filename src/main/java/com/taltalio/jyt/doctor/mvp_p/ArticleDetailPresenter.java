/*
 * Loads one article for ArticleDetailView. It builds a map holding the article id and asks
 * ArticleDetailModel for the details. Only responses with code "000000" and a non-null param and
 * result pass, and the result goes to loadArticleDetail. Rejected responses show the server's
 * message through onError, errors in the stream show a fixed message, and the subscription is
 * handed to bind2Lifecycle.
 */
package com.taltalio.jyt.doctor.mvp_p;

import android.util.ArrayMap;

import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.jyt.doctor.bean.ArticleDetailResponseEntity;
import com.taltalio.jyt.doctor.mvp_m.ArticleDetailModel;
import com.taltalio.jyt.doctor.mvp_v.ArticleDetailView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Map;

public class ArticleDetailPresenter extends BasePresenter<ArticleDetailView> {

    public void requestArticleDetail(String articleId){
        Map<String, String> map = new ArrayMap<>();
        map.put("articleId", articleId);
        Disposable disposable = new ArticleDetailModel().requestArticleDetail(map)
                .filter(new Predicate<ArticleDetailResponseEntity>() {
                    @Override
                    public boolean test(ArticleDetailResponseEntity articleDetailResponseEntity) throws Exception {
                        // Failing any one check (wrong code, null param or null result) sends
                        // respMsg to the view and drops the item. That lets the consumer below
                        // call getParam().getResult() with no null checks.
                        if ("000000".equals(articleDetailResponseEntity.getRespCode()) && articleDetailResponseEntity.getParam() != null && articleDetailResponseEntity.getParam().getResult() != null){
                            return true;
                        } else {
                            getView().onError(articleDetailResponseEntity.getRespMsg());
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<ArticleDetailResponseEntity>() {
                    @Override
                    public void accept(ArticleDetailResponseEntity articleDetailResponseEntity) throws Exception {
                        getView().loadArticleDetail(articleDetailResponseEntity.getParam().getResult());
                    }
                }, new Consumer<Throwable>() {
                    // Without this error consumer, RxJava would pass stream errors to its global
                    // error hook instead of the view.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onError("文章加载失败");
                    }
                });
        getView().bind2Lifecycle(disposable);
    }
}
