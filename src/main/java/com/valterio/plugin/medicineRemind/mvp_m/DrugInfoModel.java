/*
 * Retrofit client for saving and deleting drug reminders and uploading a drug image. The save and
 * delete methods pass their map and a service name to joinRequest and post the result to the
 * shared service path. The image upload sends its multipart parts unchanged to a separate
 * saveFiles path, without joinRequest. All three results are wrapped by startScheduler from
 * BaseBusiness.
 */
package com.valterio.plugin.medicineRemind.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.lorvivan.ehui.http.base.BaseEntity;
import com.valterio.plugin.medicineRemind.entity.DrugDetailEntity;
import com.valterio.plugin.medicineRemind.entity.UploadDrugImgEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public class DrugInfoModel extends BaseBusiness<DrugInfoModel.Business> {

    interface Business {
        @Headers({"baseUrl: medicineRemind", "appId: medicineRemind"})
        @POST("ma-app/api/v1.0/service/")
        Observable<DrugDetailEntity> uploadDrugInfo(@Body Map body);

        @Headers({"baseUrl: medicineRemind", "appId: medicineRemind"})
        @POST("ma-app/api/v1.0/service/")
        Observable<BaseEntity> deleteDrugRemind(@Body Map body);

        /**
         * The parts are assembled by the caller, as in DrugInfoPresenter.uploadFile, and this call
         * adds no form fields of its own.
         */
        @Headers({"baseUrl: medicineRemind", "appId: medicineRemind"})
        @Multipart
        @POST("ma-app/api/v1.0/saveFiles")
        Observable<UploadDrugImgEntity> uploadDrugImg(@Part List<MultipartBody.Part> multipartBody);

    }

    /**
     * 提交药物详情
     */
    public Observable<DrugDetailEntity> uploadDrugInfo(Map params) {
        return startScheduler(businessClient().uploadDrugInfo(joinRequest(params, "app.ma.service.controller.saveSettingRPD")));
    }

    /**
     * 删除药物提醒
     */
    public Observable<BaseEntity> deleteDrugRemind(Map params) {
        return startScheduler(businessClient().deleteDrugRemind(joinRequest(params, "app.ma.service.controller.deleteSetting")));
    }

    /**
     * 提交图片上传
     */
    public Observable<UploadDrugImgEntity> uploadDrugImg(List<MultipartBody.Part> params) {
        return startScheduler(businessClient().uploadDrugImg(params));
    }

}
