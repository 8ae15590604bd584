/*
 * Three request builders share one pattern and one endpoint. Each joins the caller's map with its
 * own method name, makes the call through the Business client and returns the Observable wrapped
 * by startScheduler. Only the method string and the entity type parsed from the reply differ
 * between them.
 */
package com.valterio.plugin.familyDoctor.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.valterio.plugin.familyDoctor.entity.DoctorInfoEntity;
import com.valterio.plugin.familyDoctor.entity.DoctorSummaryEntity;
import com.valterio.plugin.familyDoctor.entity.FamilyMembersEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class DoctorSummaryModel extends BaseBusiness<DoctorSummaryModel.Business> {

    public Observable<DoctorSummaryEntity> requestDoctorSummary(@Body Map<String, Object> body) {
        return startScheduler(businessClient().requestDoctorSummary(joinRequest(body,"portal.app.findDoctorList")));
    }

    public Observable<DoctorInfoEntity> requestDoctorInfo(@Body Map<String, Object> body) {
        return startScheduler(businessClient().requestDoctorInfo(joinRequest(body,"portal.app.findDrInfo")));
    }

    public Observable<FamilyMembersEntity> requestFamilyMembers(@Body Map<String, Object> body) {
        return startScheduler(businessClient().requestFamilyMembers(joinRequest(body,"portal.family.getFamily")));
    }

    /**
     * All three declarations post to the same path. On the client side they differ only in the
     * method name handed to joinRequest and the declared reply type, so changing one of those
     * strings in the methods above changes which operation is requested.
     */
    interface Business {
        @POST("portal-app/app/unifyapi")
        Observable<DoctorSummaryEntity> requestDoctorSummary(@Body Map<String, Object> body);

        @POST("portal-app/app/unifyapi")
        Observable<DoctorInfoEntity> requestDoctorInfo(@Body Map<String, Object> body);

        @POST("portal-app/app/unifyapi")
        Observable<FamilyMembersEntity> requestFamilyMembers(@Body Map<String, Object> body);
    }
}
