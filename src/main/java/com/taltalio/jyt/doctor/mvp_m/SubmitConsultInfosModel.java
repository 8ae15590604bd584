/*
 * Submits a consultation through two kinds of request. Image files go as multipart parts to the
 * file-upload path. The application itself goes through joinRequest with
 * "portal.app.getApplyConsult" to the unified API path. Both Observables pass through
 * startScheduler.
 */
package com.taltalio.jyt.doctor.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.lorvivan.ehui.http.base.BaseEntity;
import com.taltalio.jyt.doctor.bean.UploadConsultImgResponseEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public class SubmitConsultInfosModel extends BaseBusiness<SubmitConsultInfosModel.Business> {

    /**
     * The parts are sent as given, with no joinRequest step, so no operation name or other
     * joinRequest fields are added to the upload.
     */
    public Observable<UploadConsultImgResponseEntity> uploadConsultImg(List<MultipartBody.Part> postMap){
        return startScheduler(businessClient().uploadConsultImg(postMap));
    }

    public Observable<BaseEntity> requestApplyConsult(Map postMap){
        return startScheduler(businessClient().requestApplyConsult(joinRequest(postMap, "portal.app.getApplyConsult")));
    }

    interface Business{
        @Headers({"appId: doctorAppId", "baseUrl: https://portal.example:8443"})
        @Multipart
        @POST("/ihp-portal-app/file/upload")
        Observable<UploadConsultImgResponseEntity> uploadConsultImg(@Part List<MultipartBody.Part> postMap);

        @Headers({"appId: doctorAppId", "baseUrl: https://portal.example:8443"})
        @POST("/ihp-portal-app/app/unifyapi")
        Observable<BaseEntity> requestApplyConsult(@Body Map postMap);
    }
}
