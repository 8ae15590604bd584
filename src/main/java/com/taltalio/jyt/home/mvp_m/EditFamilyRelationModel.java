/*
 * Reads and changes a family member's relation. requestFamilyRelation joins its map with the
 * relation-lookup service id and yields an EditFamilyRelationEntity. modifyRelation joins its map
 * with the modify id and yields only a BaseEntity. Both post to the same family path, and both
 * return Observables passed through startScheduler.
 */
package com.taltalio.jyt.home.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.lorvivan.ehui.http.base.BaseEntity;
import com.taltalio.jyt.home.bean.EditFamilyRelationEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 描述：修改家庭成员关系
 */
public class EditFamilyRelationModel extends BaseBusiness<EditFamilyRelationModel.Business> {

    interface Business {
        @POST("/ehc-portal-app/app/unifyapi")
        Observable<EditFamilyRelationEntity> requestFamilyRelation(@Body Map body);

        @POST("/ehc-portal-app/app/unifyapi")
        Observable<BaseEntity> modifyRelation(@Body Map body);
    }

    public Observable<EditFamilyRelationEntity> requestFamilyRelation(Map body) {
        return startScheduler(businessClient().requestFamilyRelation(joinRequest(body, "portal.family.getFamilyRelationNew")));
    }

    public Observable<BaseEntity> modifyRelation(Map body) {
        return startScheduler(businessClient().modifyRelation(joinRequest(body, "portal.family.modifyFamilyRelation")));
    }
}
