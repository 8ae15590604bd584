/*
 * Drives the add-family-member screen. Each public method builds a request map, calls one of three
 * models and reports back to AddMemberView. Most requests share one shape: a filter drops
 * responses whose respCode is not "000000" and shows respMsg through onError, the success consumer
 * calls the matching view callback, and the error consumer shows the throwable's message. Every
 * method hands its Disposable to the view's bind2Lifecycle. The presenter keeps no fields, so its
 * methods do not depend on one another or on call order.
 */
package com.taltalio.jyt.home.mvp_p;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.lorvivan.ehui.utils.StringUtils;
import com.taltalio.jyt.home.bean.FamilyConfigResponseBean;
import com.taltalio.jyt.home.bean.FamilyInlineEntity;
import com.taltalio.jyt.home.bean.OcrIdCardInfoResponseBean;
import com.taltalio.jyt.home.mvp_m.AddMemberModel;
import com.taltalio.jyt.home.mvp_m.FamilyGuideModel;
import com.taltalio.jyt.home.mvp_m.FamilyInlineModel;
import com.taltalio.jyt.home.mvp_v.AddMemberView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;

public class AddMemberPresenter extends BasePresenter<AddMemberView> {

    /**
     * 家庭成员添加
     */
    public void addFamilyByNameAndIdNo(String name, String identifyNumber, String type, final String phone) {
        // name, idNo and phone always go in, even when null or empty. ArrayMap accepts null
        // values, so nothing fails here.
        final ArrayMap<String, String> params = new ArrayMap<>();
        params.put("name", name);
        params.put("idNo", identifyNumber);
        params.put("phone", phone);
        //类型有值时才传入
        if (!StringUtils.isEmpty(type)) {
            params.put("inputType", type);
        }
        // A response with a non-success respCode is filtered out, and the stream then completes
        // without calling addMemberSuccess. The message has already been shown by the predicate.
        // Network failures reach the Throwable consumer, and so do exceptions thrown inside the
        // predicate or the success consumer.
        Disposable disposable = new AddMemberModel().addFamilyByNameAndIdNo(params)
                .filter(new Predicate<BaseEntity>() {
                    @Override
                    public boolean test(BaseEntity baseEntity) throws Exception {
                        if (!"000000".equals(baseEntity.getRespCode())) {
                            getView().onError(baseEntity.getRespMsg());
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<BaseEntity>() {
                               @Override
                               public void accept(BaseEntity baseEntity) throws Exception {
                                   getView().addMemberSuccess();
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                getView().onError(throwable.getMessage());
                            }
                        });
        // The subscription is handed to the view rather than stored here, so the presenter holds
        // no reference to it.
        getView().bind2Lifecycle(disposable);
    }

    /**
     * 请求院内家庭成员信息
     */
    public void requestInlineFamily() {
        // This filter checks only the payload and never looks at respCode. A missing or empty
        // param list yields no emission, so the view gets no callback at all.
        Disposable disposable = new FamilyGuideModel().requestHospitalInfo(null).filter(new Predicate<FamilyInlineEntity>() {
            @Override
            public boolean test(FamilyInlineEntity familyInlineEntity) throws Exception {
                if (familyInlineEntity.getParam() == null || familyInlineEntity.getParam().size() == 0) {
                    return false;
                } else {
                    // Each returned member is marked checked inside the filter, so
                    // loadFamilyGuideSuccess receives the list with every entry already checked.
                    for (FamilyInlineEntity.Param param : familyInlineEntity.getParam()) {
                        param.setChecked(true);
                    }
                    return true;
                }
            }
        }).subscribe(new Consumer<FamilyInlineEntity>() {
            @Override
            public void accept(FamilyInlineEntity familyInlineEntity) throws Exception {
                getView().loadFamilyGuideSuccess(familyInlineEntity.getParam());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
        getView().bind2Lifecycle(disposable);
    }

    /**
     * 快速添加成员信息
     */
    public void fastAddMember(final FamilyInlineEntity.SimplyInfo familyInline) {
        // The batch endpoint takes a list, so the single member is wrapped in a one-element list
        // and sent as a JSON array string under "familys".
        final ArrayList<FamilyInlineEntity.SimplyInfo> checkedFamily = new ArrayList<>();
        checkedFamily.add(familyInline);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        ArrayMap<String, String> parameter = new ArrayMap<>();
        parameter.put("familys", gson.toJson(checkedFamily));
        Disposable disposable = new FamilyInlineModel().addFamilyByBatch(parameter)
                .filter(new Predicate<BaseEntity>() {
                    @Override
                    public boolean test(BaseEntity baseEntity) throws Exception {
                        if (!"000000".equals(baseEntity.getRespCode())) {
                            // When StringUtils.isEmpty reports respMsg empty, a fixed retry prompt
                            // is shown instead, so the user always sees some text.
                            getView().onError(StringUtils.isEmpty(baseEntity.getRespMsg()) ? "添加失败，请重试" : baseEntity.getRespMsg());
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<BaseEntity>() {
                               @Override
                               public void accept(BaseEntity baseEntity) throws Exception {
                                   // The view gets idNo when it is present and otherwise falls
                                   // back to getCszh. For example, an empty idNo and a getCszh of
                                   // "A1" give "A1". If both are empty, the empty getCszh value is
                                   // passed on unchanged.
                                   String cardNo;
                                   if (StringUtils.isEmpty(familyInline.getIdNo())) {
                                       cardNo = familyInline.getCszh();
                                   } else {
                                       cardNo = familyInline.getIdNo();
                                   }
                                   getView().fastAddMemberSuccess(cardNo);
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
     * 新生儿信息添加
     *
     * @param babyName      新生儿姓名
     * @param medicalCardId 就诊卡id
     * @param babySex       性别
     * @param birthDate     出生日期
     * @param phone         手机号
     */
    public void addFamilyForNewBorn(final String babyName, long medicalCardId, final String babySex, String birthDate, String phone) {
        final ArrayMap<String, String> params = new ArrayMap<>();
        // The long id is sent as text, so 1024 becomes "1024".
        params.put("medicalCardId", String.valueOf(medicalCardId));
        params.put("name", babyName);
        // All hyphens are stripped, so a value in yyyy-MM-dd form is sent as yyyyMMdd. A null
        // birthDate throws NullPointerException here, before any request is made.
        params.put("birthDate", birthDate.replace("-", ""));
        params.put("sex", babySex);
        params.put("phone", phone);
        // This uses the same filter and subscribe shape as addFamilyByNameAndIdNo and ends in the
        // same argument-free addMemberSuccess callback, so the view gets no sign of which method
        // added the member.
        Disposable disposable = new AddMemberModel().addFamilyForNewBorn(params)
                .filter(new Predicate<BaseEntity>() {
                    @Override
                    public boolean test(BaseEntity baseEntity) throws Exception {
                        if (!"000000".equals(baseEntity.getRespCode())) {
                            getView().onError(baseEntity.getRespMsg());
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity baseEntity) throws Exception {
                        getView().addMemberSuccess();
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
     * 获取身份证实名信息
     *
     * @param image 照片内容
     */
    public void getInfoFromIdCardByWx(final String image) {
        ArrayMap<String, String> param = new ArrayMap<>();
        // The image content goes in under imageContent exactly as passed, with no conversion in
        // this method.
        param.put("imageContent", image);
        Disposable disposable = new AddMemberModel().getInfoFromIdCardByWx(param)
                .filter(new Predicate<OcrIdCardInfoResponseBean>() {
                    @Override
                    public boolean test(OcrIdCardInfoResponseBean baseEntity) throws Exception {
                        if (!"000000".equals(baseEntity.getRespCode())) {
                            getView().onError(baseEntity.getRespMsg());
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<OcrIdCardInfoResponseBean>() {
                    @Override
                    public void accept(OcrIdCardInfoResponseBean baseEntity) throws Exception {
                        // Only the param payload is passed on, because respCode has already been
                        // checked by the filter above.
                        getView().getInfoFromIdCardByWxSuccess(baseEntity.getParam());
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
     * 获取家庭成员配置
     */
    public void aquireFamilyConfig() {
        ArrayMap<String, String> param = new ArrayMap<>();
        // An empty map is sent, because this request has no caller-supplied fields.
        Disposable disposable = new AddMemberModel().aquireFamilyConfig(param)
                .filter(new Predicate<FamilyConfigResponseBean>() {
                    @Override
                    public boolean test(FamilyConfigResponseBean baseEntity) throws Exception {
                        if (!"000000".equals(baseEntity.getRespCode())) {
                            getView().onError(baseEntity.getRespMsg());
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<FamilyConfigResponseBean>() {
                    @Override
                    public void accept(FamilyConfigResponseBean baseEntity) throws Exception {
                        // Only a "000000" response reaches this point, and its param is forwarded
                        // without a null check.
                        getView().aquireFamilyConfigSuccess(baseEntity.getParam());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onError(throwable.getMessage());
                    }
                });
        getView().bind2Lifecycle(disposable);
    }

}
