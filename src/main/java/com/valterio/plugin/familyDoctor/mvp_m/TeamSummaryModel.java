/*
 * Requests the team list under the method name "portal.app.findTeam" on the shared unified
 * endpoint. The caller's map goes through joinRequest, the Business client makes the call, and
 * startScheduler wraps the returned Observable.
 */
package com.valterio.plugin.familyDoctor.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.valterio.plugin.familyDoctor.entity.TeamSummaryEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class TeamSummaryModel extends BaseBusiness<TeamSummaryModel.Business> {

    public Observable<TeamSummaryEntity> requesyTeamSummary(Map<String, Object> body) {
        return startScheduler(businessClient().requesyTeamSummary(joinRequest(body,"portal.app.findTeam")));
    }


    interface Business {
        @POST("portal-app/app/unifyapi")
        Observable<TeamSummaryEntity> requesyTeamSummary(@Body Map<String, Object> body);
    }
}
