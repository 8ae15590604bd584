/*
 * Binds and unbinds a SiCard, unbinds an Ehc, and loads SiCard data for display, each through a
 * fresh ConfirmationInfoModel, so the presenter keeps no state between calls. Every request has
 * the same shape: a filter reports a non-"000000" response code to the view and drops the item,
 * the success consumer acts, and the error consumer shows a fixed failure text. After a successful
 * bind or unbind, CommonRequestUtil.autoLogin runs, and the view hears of success only if that
 * login succeeds. The lookup instead passes the returned param straight to the view.
 */
package com.taltalio.jyt.mine.mpresenter;

import android.util.ArrayMap;

import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.jyt.mine.bean.SiCardResponseEntity;
import com.taltalio.jyt.mine.mmodel.ConfirmationInfoModel;
import com.taltalio.jyt.mine.mview.ConfirmationInfoView;
import com.taltalio.jyt.mine.utils.CommonRequestUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Map;

public class ConfirmationInfoPresenter extends BasePresenter<ConfirmationInfoView> {

    public ConfirmationInfoPresenter() {
    }

    public void bindSicard(String cardId) {
        Map<String, String> map = new ArrayMap<String, String>();
        map.put("cardId", cardId);
        Disposable disposable = new ConfirmationInfoModel().bindSicard(map)
                .filter(new Predicate<BaseEntity>() {
                    @Override
                    public boolean test(BaseEntity baseEntity) throws Exception {
                        if (!"000000".equals(baseEntity.getRespCode())) {
                            getView().onError(baseEntity.getRespMsg());
                            return false;
                        } else {
                            return true;
                        }
                    }
                })
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity baseEntity) throws Exception {
                        // A successful bind is not reported yet. autoLogin runs first, and only
                        // its loginSuccess reaches bindSiCardSuccess. If the login fails, the view
                        // shows the same failure text as a transport error, even though the server
                        // already accepted the bind.
                        CommonRequestUtil.autoLogin(new CommonRequestUtil.AutoLoginListener() {
                            @Override
                            public void loginSuccess(String sessionId) {
                                // getView() is null-checked here because autoLogin invokes this
                                // listener outside the subscription, so disposing through
                                // bind2Lifecycle does not stop it.
                                if (getView() != null) {
                                    getView().bindSiCardSuccess();
                                }
                            }

                            @Override
                            public void loginFail() {
                                if (getView() != null) {
                                    getView().onError("社保卡绑定失败，请稍后重试");
                                }
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A transport or parsing error and a failed login after a successful bind
                        // both end in this same message, so the view cannot tell them apart.
                        getView().onError("社保卡绑定失败，请稍后重试");
                    }
                });
        getView().bind2Lifecycle(disposable);
    }

    public void unbindSb() {
        // No parameter map is built for the unbind; null is handed to the model.
        Disposable disposable = new ConfirmationInfoModel().unBindSiCard(null)
                .filter(new Predicate<BaseEntity>() {
                    @Override
                    public boolean test(BaseEntity baseEntity) throws Exception {
                        if (!"000000".equals(baseEntity.getRespCode())) {
                            getView().onError(baseEntity.getRespMsg());
                            return false;
                        } else {
                            return true;
                        }
                    }
                })
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity baseEntity) throws Exception {
                        // As with bindSicard, unBindSiCardSuccess fires only after autoLogin
                        // succeeds. A failed login shows the unbind failure text.
                        CommonRequestUtil.autoLogin(new CommonRequestUtil.AutoLoginListener() {
                            @Override
                            public void loginSuccess(String sessionId) {
                                if (getView() != null) {
                                    getView().unBindSiCardSuccess();
                                }
                            }

                            @Override
                            public void loginFail() {
                                if (getView() != null) {
                                    getView().onError("社保卡解绑失败，请稍后重试");
                                }
                            }
                        });

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onError("社保卡解绑失败，请稍后重试");
                    }
                });
        getView().bind2Lifecycle(disposable);
    }

    public void requestSicardByIdNoAndName() {
        Disposable disposable = new ConfirmationInfoModel().requestSicardByIdNoAndName(null)
                .filter(new Predicate<SiCardResponseEntity>() {
                    @Override
                    public boolean test(SiCardResponseEntity siCardResponseEntity) throws Exception {
                        // There are three outcomes. A bad code or a null param shows the server's
                        // message. A param whose getSscard list is null or empty shows a fixed
                        // failure text. Only a param with at least one card passes. For example,
                        // respCode "000000" with an empty list is still an error.
                        if (!"000000".equals(siCardResponseEntity.getRespCode()) || siCardResponseEntity.getParam() == null) {
                            getView().onError(siCardResponseEntity.getRespMsg());
                            return false;
                        } else if (siCardResponseEntity.getParam().getSscard() == null || siCardResponseEntity.getParam().getSscard().size() == 0) {
                            getView().onError("社保卡添加失败，请稍后重试");
                            return false;
                        } else {
                            return true;
                        }
                    }
                })
                .subscribe(new Consumer<SiCardResponseEntity>() {
                    @Override
                    public void accept(SiCardResponseEntity siCardResponseEntity) throws Exception {
                        // The whole param goes to loadSiCard, and the filter guarantees that its
                        // getSscard list is non-null and has at least one entry.
                        getView().loadSiCard(siCardResponseEntity.getParam());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onError("社保卡添加失败，请稍后重试");
                    }
                });
        getView().bind2Lifecycle(disposable);
    }

    public void unbindEhc() {
        Disposable disposable = new ConfirmationInfoModel().unbindEhc(null)
                .filter(new Predicate<BaseEntity>() {
                    @Override
                    public boolean test(BaseEntity baseEntity) throws Exception {
                        if (!"000000".equals(baseEntity.getRespCode())) {
                            getView().onError(baseEntity.getRespMsg());
                            return false;
                        } else {
                            return true;
                        }
                    }
                })
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity baseEntity) throws Exception {
                        // The Ehc unbind follows the same pattern: unBindEhcSuccess fires only
                        // after autoLogin succeeds, and a failed login shows the Ehc unbind
                        // failure text.
                        CommonRequestUtil.autoLogin(new CommonRequestUtil.AutoLoginListener() {
                            @Override
                            public void loginSuccess(String sessionId) {
                                if (getView() != null) {
                                    getView().unBindEhcSuccess();
                                }
                            }

                            @Override
                            public void loginFail() {
                                if (getView() != null) {
                                    getView().onError("电子健康卡解绑失败，请稍后重试");
                                }
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onError("电子健康卡解绑失败，请稍后重试");
                    }
                });
        getView().bind2Lifecycle(disposable);
    }
}
