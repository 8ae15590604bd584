/*
 * Saves a drug reminder, uploads a drug image and deletes a reminder through DrugInfoModel,
 * reporting each result to DrugInfoView. Saving reads its plan-level values from the child's
 * parent group: start date, cycles, plan id, ring flag and status. The child must therefore
 * already be linked to a group. The image upload is sent as multipart form parts, and its result
 * reaches uploadFileSuccess separately from the save. Each request passes only a respCode of
 * "000000" and reports anything else through onError.
 */
package com.valterio.plugin.medicineRemind.mvp_p;

import android.util.ArrayMap;

import com.lorvivan.ehui.common.bean.CommonUserInfos;
import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.lorvivan.ehui.utils.SignUtils;
import com.lorvivan.ehui.utils.StringUtils;
import com.valterio.plugin.medicineRemind.entity.DrugDetailEntity;
import com.valterio.plugin.medicineRemind.entity.UploadDrugImgEntity;
import com.valterio.plugin.medicineRemind.mvp_m.DrugInfoModel;
import com.valterio.plugin.medicineRemind.mvp_v.DrugInfoView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DrugInfoPresenter extends BasePresenter<DrugInfoView> {

    /**
     * 提交药物信息
     */
    public void uploadDrugInfos(DrugDetailEntity.PlanDetailChild drugDetailChild) {
        Map<String, Object> params = new ArrayMap<>();

        // id is sent only when the child already has one; otherwise the map carries no id key at
        // all.
        if (!StringUtils.isEmpty(drugDetailChild.getId())) {
            params.put("id", drugDetailChild.getId());
        }

        params.put("extUserId", CommonUserInfos.getInstance().getUserId());
        params.put("medicineName", drugDetailChild.getMedicineName());
        // Hyphens are stripped from the group's start date, so a "yyyy-MM-dd" value becomes
        // "yyyyMMdd". getGroup() and its start date must be non-null, or this throws before any
        // request is sent.
        params.put("startDate", drugDetailChild.getGroup().getStartDate().replace("-", ""));
        // Concatenating with "" gives the string form of times, for example 3 becomes "3".
        params.put("times", "" + drugDetailChild.getTimes());
        params.put("cycles", String.valueOf(drugDetailChild.getGroup().getCycles()));
        // planId ties the reminder to its parent plan through the group's id.
        // DrugRemindPresenter.flatList sets this group link for children loaded from the plan
        // list.
        params.put("planId", drugDetailChild.getGroup().getId());
        // fileId is put even when it is null, unlike remark, which is left out only when null; an
        // emptied remark is sent as "", so an edit clears the saved one.
        params.put("fileId", drugDetailChild.getFileId());

        if (drugDetailChild.getRemark() != null) {
            params.put("remark", drugDetailChild.getRemark());
        }

        params.put("ringFlag", drugDetailChild.getGroup().getRingFlag());
        params.put("dosage", drugDetailChild.getDosage());
        params.put("status", drugDetailChild.getGroup().getStatus());
        // timetables is put as the child returns it, without the conversion applied to startDate
        // and times.
        params.put("timetables", drugDetailChild.getTimetables());

        Disposable subscribe = new DrugInfoModel()
                .uploadDrugInfo(params)
                .filter(new Predicate<DrugDetailEntity>() {
                    @Override
                    public boolean test(DrugDetailEntity drugDetailEntity) throws Exception {
                        // A response with any code other than "000000" shows respMsg and never
                        // reaches submitSuccess.
                        if (!"000000".equals(drugDetailEntity.getRespCode())) {
                            getView().onError(drugDetailEntity.getRespMsg());
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<DrugDetailEntity>() {
                    @Override
                    public void accept(DrugDetailEntity drugDetailEntity) throws Exception {
                        getView().submitSuccess(drugDetailEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onError(throwable.getMessage());
                    }
                });
        getView().bind2Lifecycle(subscribe);
    }

    /**
     * 上传文件
     */
    public void uploadFile(String path) {
        // The form is assembled with MultipartBody.Builder only to obtain its parts. build() fails
        // when no part was added, which cannot happen here because three are always added.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // 设置参数
        File file = new File(path);
        // The media type is multipart/form-data taken from MultipartBody.FORM. A RequestBody
        // created from a File reads the file when the body is written, so a bad path fails when
        // the request is sent, not here.
        RequestBody body = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), file);
        builder.addFormDataPart("extUserId", CommonUserInfos.getInstance().getUserId());
        builder.addFormDataPart("appId", SignUtils.getAppId());
        // The file part is named imgFile and carries the file's own name, for example
        // /a/b/pill.jpg is sent with the filename pill.jpg.
        builder.addFormDataPart("imgFile", file.getName(), body);

        // Only the parts are passed on. The Multipart Business method builds its own request body
        // from them, in the order extUserId, appId, imgFile.
        List<MultipartBody.Part> parts = builder.build().parts();
        Disposable subscribe = new DrugInfoModel()
                .uploadDrugImg(parts)
                .filter(new Predicate<UploadDrugImgEntity>() {
                    @Override
                    public boolean test(UploadDrugImgEntity baseEntity) throws Exception {
                        if (!"000000".equals(baseEntity.getRespCode())) {
                            getView().onError(baseEntity.getRespMsg());
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<UploadDrugImgEntity>() {
                    @Override
                    public void accept(UploadDrugImgEntity uploadDrugImgEntity) throws Exception {
                        getView().uploadFileSuccess(uploadDrugImgEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onError(throwable.getMessage());
                    }
                });
        getView().bind2Lifecycle(subscribe);
    }

    /**
     * 删除用药提醒
     */
    public void deleteDrugInfo(String currentSettingId) {
        // The reminder is deleted by its setting id plus the user id; unlike the other maps here,
        // this one is typed Map<String, String>.
        Map<String, String> params = new ArrayMap<>();
        params.put("settingId", currentSettingId);
        params.put("extUserId", CommonUserInfos.getInstance().getUserId());

        // Like the other requests here, this subscription is passed to bind2Lifecycle.
        Disposable subscribe = new DrugInfoModel().deleteDrugRemind(params)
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
                        getView().deleteDrugRemindSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onError(throwable.getMessage());
                    }
                });
        getView().bind2Lifecycle(subscribe);
    }
}
