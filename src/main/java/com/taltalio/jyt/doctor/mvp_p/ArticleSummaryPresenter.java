/*
 * Loads one page of a doctor's articles for ArticleSummaryView through
 * EvaluateModel.requestArticleSummary. It sends the doctor id as "releasePersonId" and the page
 * number and page size as strings. Only responses with code "000000" and a non-null param and
 * result pass the filter. The result then goes to loadArticle, and the subscription is handed to
 * bind2Lifecycle.
 */
package com.taltalio.jyt.doctor.mvp_p;

import android.util.ArrayMap;

import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.jyt.doctor.bean.ArticleResponseEntity;
import com.taltalio.jyt.doctor.mvp_m.EvaluateModel;
import com.taltalio.jyt.doctor.mvp_v.ArticleSummaryView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Map;

public class ArticleSummaryPresenter extends BasePresenter<ArticleSummaryView> {

    /**
     * pageNo is sent unchanged, so whether paging starts at 0 or 1 is settled between caller and
     * server. For example, pageNo 2 sends "pageNoInner"="2" with "pageSizeInner"="10".
     */
    public void requestArticleSummary(String doctorId, int pageNo){
        Map<String, String> map = new ArrayMap<>();
        map.put("releasePersonId", doctorId);
        map.put("pageNoInner", String.valueOf(pageNo));
        //固定每页多少条
        int pageSize = 10;
        map.put("pageSizeInner", String.valueOf(pageSize));
        Disposable disposable = new EvaluateModel().requestArticleSummary(map)
                .filter(new Predicate<ArticleResponseEntity>() {
                    @Override
                    public boolean test(ArticleResponseEntity articleResponseEntity) throws Exception {
                        if ("000000".equals(articleResponseEntity.getRespCode()) && articleResponseEntity.getParam() != null){
                            // When the code is "000000" and param exists but its result is null,
                            // the item is dropped without calling onError. The view then gets
                            // neither data nor an error for that request.
                            return articleResponseEntity.getParam().getResult() != null;
                        } else {
                            getView().onError(articleResponseEntity.getRespMsg());
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<ArticleResponseEntity>() {
                    @Override
                    public void accept(ArticleResponseEntity articleResponseEntity) throws Exception {
                        getView().loadArticle(articleResponseEntity.getParam().getResult());
                    }
                }, new Consumer<Throwable>() {
                    // Any stream error, such as a failed request, shows this fixed text rather
                    // than a server message, since no response is available here.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onError("科普文章加载失败");
                    }
                });
        // The subscription is handed to the view right after subscribe, with the request already
        // under way.
        getView().bind2Lifecycle(disposable);
    }
}
