/*
 * Loads FAQ data through FaqModel. requestFaqTable fetches the categories and hands the view a map
 * from category name to id. requestFaqSummary fetches the entries for one category id and stamps
 * that id onto the response. Both use a filter that turns a non-"000000" code or a null param into
 * a view error and drops the item, and both pass an exception's message to the view on error. The
 * class also carries a verification-code request identical to the one in ChangeLoginPwdPresenter.
 * All subscriptions are bound to the view's lifecycle.
 */
package com.taltalio.jyt.mine.mpresenter;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.jyt.mine.bean.FaqSummaryResponseEntity;
import com.taltalio.jyt.mine.bean.FaqTableResponseEntity;
import com.taltalio.jyt.mine.mmodel.FaqModel;
import com.taltalio.jyt.mine.mmodel.LoginModel;
import com.taltalio.jyt.mine.mview.FaqView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;

public class FaqPresenter extends BasePresenter<FaqView> {

    public FaqPresenter() {
    }

    public void requestFaqTable() {
        Map<String, String> map = new ArrayMap<String, String>();
        map.put("cateStatus", "01");
        Disposable disposable = new FaqModel().requestFaqTable(map)
                .filter(new Predicate<FaqTableResponseEntity>() {
                    @Override
                    public boolean test(FaqTableResponseEntity faqTableResponseEntity) throws Exception {
                        // A null param counts as failure because the map step below iterates over
                        // it without a check.
                        if (!"000000".equals(faqTableResponseEntity.getRespCode()) || faqTableResponseEntity.getParam() == null) {
                            getView().onError(faqTableResponseEntity.getRespMsg());
                            return false;
                        } else {
                            return true;
                        }
                    }
                })
                .map(new Function<FaqTableResponseEntity, Map<String, String>>() {
                    @Override
                    public Map<String, String> apply(FaqTableResponseEntity faqTableResponseEntity) throws Exception {
                        List<FaqTableResponseEntity.Param> list = faqTableResponseEntity.getParam();
                        // The map is an ArrayMap keyed by cateName, so two categories with the
                        // same name collapse into one entry and the later id wins. For example,
                        // ("A","1"), ("B","2"), ("A","3") gives A=3, B=2. ArrayMap orders keys by
                        // hash, not by server order, so iteration order does not follow the list.
                        Map<String, String> map = new ArrayMap<String, String>();
                        for (FaqTableResponseEntity.Param p : list) {
                            map.put(p.getCateName(), p.getId());
                        }
                        return map;
                    }
                })
                .subscribe(new Consumer<Map<String, String>>() {

                    @Override
                    public void accept(Map<String, String> map) throws Exception {
                        getView().loadFaqTable(map);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The throwable's own message is passed through, and Throwable.getMessage
                        // can return null.
                        getView().onError(throwable.getMessage());
                    }
                });
        getView().bind2Lifecycle(disposable);
    }

    /**
     * cateId is final because the map function below captures it.
     */
    public void requestFaqSummary(final String cateId) {
        Map<String, String> map = new ArrayMap<String, String>();
        map.put("detailStatus", "01");
        // For the "redian" id no cateId is sent, so the request carries only detailStatus. Any
        // other value, including null, is put into the map.
        if (!"redian".equals(cateId)) {
            map.put("cateId", cateId);
        }
        Disposable disposable = new FaqModel().requestFaqSummary(map)
                .filter(new Predicate<FaqSummaryResponseEntity>() {

                    @Override
                    public boolean test(FaqSummaryResponseEntity faqSummaryResponseEntity) throws Exception {
                        // After this filter, the response handed on always has a non-null
                        // getParam.
                        if (!"000000".equals(faqSummaryResponseEntity.getRespCode()) || faqSummaryResponseEntity.getParam() == null) {
                            getView().onError(faqSummaryResponseEntity.getRespMsg());
                            return false;
                        } else {
                            return true;
                        }
                    }
                })
                .map(new Function<FaqSummaryResponseEntity, FaqSummaryResponseEntity>() {
                    @Override
                    public FaqSummaryResponseEntity apply(FaqSummaryResponseEntity faqSummaryResponseEntity) throws Exception {
                        // The requested cateId, "redian" included, is copied onto the response, so
                        // loadFaqSummary receives the id it was asked for along with the data,
                        // even if replies for different ids arrive out of order.
                        faqSummaryResponseEntity.setParentCateId(cateId);
                        return faqSummaryResponseEntity;
                    }
                })
                .subscribe(new Consumer<FaqSummaryResponseEntity>() {

                    @Override
                    public void accept(FaqSummaryResponseEntity faqSummaryResponseEntity) throws Exception {
                        getView().loadFaqSummary(faqSummaryResponseEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onError(throwable.getMessage());
                    }
                });

        getView().bind2Lifecycle(disposable);
    }

    /**
     * The request and error handling are the same as ChangeLoginPwdPresenter.requestVerifiyCode,
     * but the results go to FaqView.
     */
    public void requestVerifiyCode(String phoneNum) {
        Map<String, String> map = new ArrayMap<String, String>();
        map.put("phone", phoneNum);
        map.put("codeType", "PASSWORD_RESET");
        Disposable disposable = new LoginModel().requestVerifiyCode(map)
                .filter(new Predicate<BaseEntity>() {
                    @Override
                    public boolean test(BaseEntity codeResponseEntity) throws Exception {
                        if (!"000000".equals(codeResponseEntity.getRespCode())) {
                            getView().onError(TextUtils.isEmpty(codeResponseEntity.getRespMsg()) ? "验证码获取失败" : codeResponseEntity.getRespMsg());
                            return false;
                        } else {
                            return true;
                        }
                    }
                })
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity codeResponseEntity) throws Exception {
                        getView().requestVerifyCodeSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onError("验证码获取失败");
                    }
                });
        getView().bind2Lifecycle(disposable);

    }

}
