/*
 * Backs the doctor-detail screen. It loads the doctor's profile, the consult status for a consult
 * type, the doctor's articles with reviews as a fallback, and pages of reviews; it also places
 * orders and reads or changes follow state. Each method builds a request map, creates a new model,
 * filters the response on the code "000000" and a non-null param, and passes surviving data to the
 * view. Each subscription is handed to bind2Lifecycle. When the article result is null,
 * requestArticleSummary calls requestEvaluateSummary from inside its filter, so one call can end
 * in loadEvaluateSummary instead of loadArticle. Failure handling differs from method to method:
 * onError, dismissDialog, silence, or a printed stack trace.
 */
package com.taltalio.jyt.doctor.mvp_p;

import android.util.ArrayMap;

import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.jyt.doctor.bean.ArticleResponseEntity;
import com.taltalio.jyt.doctor.bean.ConsultDoctorResponse;
import com.taltalio.jyt.doctor.bean.EvaluateResponseEntity;
import com.taltalio.jyt.doctor.mvp_m.ConsultPayModel;
import com.taltalio.jyt.doctor.mvp_m.DoctorDetailModel;
import com.taltalio.jyt.doctor.mvp_m.EvaluateModel;
import com.taltalio.jyt.doctor.mvp_m.MedicalDoctorModel;
import com.taltalio.jyt.doctor.mvp_v.DoctorDetailView;
import com.taltalio.jyt.utils.Constant;
import com.taltalio.jyt.utils.SPHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Map;

public class DoctorDetailPresenter extends BasePresenter<DoctorDetailView> {

    /**
     * 问诊中心_获取医生详情
     * @param staffId 医生id
     * @param hospId 医院id
     */
    public void requestDoctorSummary(String hospId, String staffId){
        // hospId is put in without an empty check, unlike the list request in the consult-doctor
        // presenter, so a null or empty id still goes into the map under phospId.
        Map<String, String> map = new ArrayMap<>();
        map.put("staffId", staffId);
        map.put("phospId", hospId);
        MedicalDoctorModel doctorModel = new MedicalDoctorModel();
        // The profile comes from MedicalDoctorModel.requestExpertSummary rather than from
        // DoctorDetailModel.
        Disposable disposable = doctorModel.requestExpertSummary(map)
                .filter(expertResponseEntity -> {
                    if (!"000000".equals(expertResponseEntity.getRespCode()) || expertResponseEntity.getParam() == null){
                        getView().onError(expertResponseEntity.getRespMsg());
                        return false;
                    }
                    return true;
                })
                .subscribe(expertResponseEntity -> {
                    getView().loadDoctorSummary(expertResponseEntity.getParam());
                }, throwable -> {getView().onError("数据获取失败，请稍后重试");});
        getView().bind2Lifecycle(disposable);
    }

    /**
     * 查询问诊信息
     *
     *            状态为0时不可问诊；
     *            状态为3且存在问诊记录时，跳转进行中的订单；
     *            状态为1或2时加载问诊信息
     * @param inqType 问诊类型
     */
    public void requestInitiateConsultInfo(String doctorId, String inqType){
        // The request and status routing match requestInitiateConsultInfo in the consult-doctor
        // presenter; inqType is sent under the consultType key.
        Map<String, String> map = new ArrayMap<>();
        map.put("consultType", inqType);
        map.put("doctorId", doctorId);
        map.put("token", SPHelper.getRTToken());
        DoctorDetailModel doctorModel = new DoctorDetailModel();
        Disposable d = doctorModel.requestInitiateConsultInfo(map)
                .filter(consultInfoResponseEntity -> {
                    if (!"000000".equals(consultInfoResponseEntity.getRespCode()) || consultInfoResponseEntity.getParam() == null){
                        getView().onError(consultInfoResponseEntity.getRespMsg());
                        return false;
                    } else {
                        // Statuses not handled below fail the final "1"/"2" test and end with no
                        // view callback. Examples are "3" without a consult record, and a null
                        // status.
                        String status = consultInfoResponseEntity.getParam().getStatus();
                        if ("0".equals(status)) {
                            getView().consultUnEnter();
                            return false;
                        } else if ("3".equals(status) && consultInfoResponseEntity.getParam().getConsultRecord() != null) {
                            getView().showToast(consultInfoResponseEntity.getRespMsg());
                            getView().openSubmitConsultInfos(consultInfoResponseEntity.getParam()
                                    .getConsultRecord().getOrderNo());
                            return false;
                        }
                        return ("2".equals(status) || "1".equals(status));
                    }
                })
                .subscribe(consultInfoResponseEntity -> {
                    getView().loadConsultInfo(consultInfoResponseEntity.getParam());
                }, throwable -> {
                    getView().onError("获取问诊信息失败，请重试");
                });
        getView().bind2Lifecycle(d);
    }

    /**
     * 获取专家评价
     * @param staffId 医生id
     * @param pageNo 页码，每页10条
     */
    public void requestEvaluateSummary(String staffId, int pageNo){
        Map<String, String> map = new ArrayMap<>();
        // rows comes from Constant.DEFAULT_PAGE_SIZE rather than a literal, so the page size
        // changes with that constant.
        map.put("rows", String.valueOf(Constant.DEFAULT_PAGE_SIZE));
        map.put("pageNo", String.valueOf(pageNo));
        // The paging fields sit in a nested map under pager, giving the shape {pager: {rows,
        // pageNo}, doctorId}. That is why this map holds Object values. staffId is sent under the
        // doctorId key.
        Map<String, Object> param = new ArrayMap<>();
        param.put("pager", map);
        param.put("doctorId", staffId);
        EvaluateModel evaluateModel = new EvaluateModel();
        Disposable disposable = evaluateModel.requestEvaluateSummary(param)
                .filter(new Predicate<EvaluateResponseEntity>() {
                    @Override
                    public boolean test(EvaluateResponseEntity response) throws Exception {
                        // A failing code, a missing param or a null list only dismisses the dialog
                        // and shows no message. An empty but non-null list passes. This branch is
                        // also where the article fallback ends when the reviews are missing too.
                        if (!"000000".equals(response.getRespCode())
                                || response.getParam() == null
                                ||response.getParam().getList() == null){
                            getView().dismissDialog();
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<EvaluateResponseEntity>() {
                    @Override
                    public void accept(EvaluateResponseEntity response) throws Exception {
                        getView().loadEvaluateSummary(response.getParam());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors raised by the stream are shown as a no-reviews text rather than
                        // as a failure message.
                        getView().onError("暂无评价数据");
                    }
                });
        getView().bind2Lifecycle(disposable);

    }

    /**
     * 获取医生发布的文章，没有文章时改为加载评价
     * @param releasePersonId 发布人id
     * @param pageNo 页码，每页4条
     */
    public void requestArticleSummary(String releasePersonId, int pageNo) {
        // Articles are paged four at a time under their own keys, pageNoInner and pageSizeInner,
        // which differ from the review paging keys.
        Map<String, String> map = new ArrayMap<>();
        map.put("releasePersonId", releasePersonId);
        map.put("pageNoInner", String.valueOf(pageNo));
        map.put("pageSizeInner", "4");
        EvaluateModel evaluateModel = new EvaluateModel();
        Disposable disposable = evaluateModel.requestArticleSummary(map)
                .filter(new Predicate<ArticleResponseEntity>() {
                    @Override
                    public boolean test(ArticleResponseEntity response) throws Exception {
                        // A failing code or missing param is dropped without telling the view.
                        if (!"000000".equals(response.getRespCode()) || response.getParam() == null){
                            return false;
                        } else {
                            // A null result is the no-articles case. The first page of reviews is
                            // requested with the same id passed as the doctor id, and the article
                            // item is dropped. An empty but non-null result still passes on to
                            // loadArticle.
                            if (response.getParam().getResult() == null) {
                                requestEvaluateSummary(releasePersonId, 1);
                                return false;
                            }
                            return true;
                        }
                    }
                })
                .subscribe(new Consumer<ArticleResponseEntity>() {
                    @Override
                    public void accept(ArticleResponseEntity response) throws Exception {
                        getView().loadArticle(response.getParam().getResult());
                    }
                }, new Consumer<Throwable>() {
                    // Errors are swallowed here. Supplying this empty consumer still keeps RxJava
                    // from treating an error as unhandled.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
        getView().bind2Lifecycle(disposable);
    }

    /**
     * 下单
     */
    public void requestConsultOrder(Map param){
        // As in the consult-doctor presenter, the channel entry is written into the caller's map
        // itself.
        param.put("channel","WX_APP ");
        ConsultPayModel consultPayModel = new ConsultPayModel();
        Disposable disposable = consultPayModel.doPay(param)
                .filter(new Predicate<BaseEntity>() {
                    @Override
                    public boolean test(BaseEntity baseEntity) throws Exception {
                        if (!"000000".equals(baseEntity.getRespCode()) || baseEntity.getParam() == null){
                            getView().onError(baseEntity.getRespMsg());
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity baseEntity) throws Exception {
                        // The param from doPay goes to requestOrderSuccess without any change.
                        getView().requestOrderSuccess(baseEntity.getParam());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onError("下单失败，请重试");
                    }
                });
        getView().bind2Lifecycle(disposable);
    }

    /**
     * 查询是否关注医生
     * @param doctorId 医生id
     */
    public void checkIsFollowDoctor(String doctorId) {
        // The request map holds only doctorId.
        Map<String, String> map = new ArrayMap<>();
        map.put("doctorId", doctorId);
        DoctorDetailModel doctorModel = new DoctorDetailModel();
        Disposable disposable = doctorModel.checkIsFollowDoctor(map)
                .filter(doctorDetailResponseEntity -> {
                    // A failing code or null param is dropped silently, so
                    // checkIsFollowDoctorSuccess fires only with a non-null param.
                    return "000000".equals(doctorDetailResponseEntity.getRespCode())
                            && doctorDetailResponseEntity.getParam() != null;
                }).subscribe(doctorDetailResponseEntity -> {
                    getView().checkIsFollowDoctorSuccess(doctorDetailResponseEntity.getParam());
                }, throwable -> {
                    // Errors are only printed and never reach the view.
                    throwable.printStackTrace();
                });
        getView().bind2Lifecycle(disposable);
    }

    /**
     * 关注医生
     * @param result 医生相关信息
     * @param follow 是否关注，true:关注，false：取消关注
     */
    public void followUpDoctor(ConsultDoctorResponse.ResponseResult result, boolean follow) {
        Map<String, String> map = new ArrayMap<>();
        map.put("doctorId", result.getStaffId());
        // type is "1" to follow and "2" to unfollow. For example, follow=false sends only doctorId
        // and type "2".
        map.put("type", follow? "1" : "2");
        // The descriptive fields are filled from the result passed in, and only when following.
        if (follow) {
            map.put("doctorName", result.getName());
            map.put("doctorTitle", result.getPhospName());
            map.put("departName", result.getDeptName());
            map.put("hospitalName", result.getPhospName());
        }
        DoctorDetailModel doctorModel = new DoctorDetailModel();
        // The success consumer is empty and no response code is checked, so the view hears nothing
        // about the outcome of a follow or unfollow.
        Disposable disposable = doctorModel.followUpDoctor(map)
                .subscribe(baseEntity -> {
                }, throwable -> {
                    throwable.printStackTrace();
                });
        getView().bind2Lifecycle(disposable);
    }
}
