/*
 * Fills a TeamMemberView from the doctor list request. It reuses DoctorSummaryModel and its
 * "portal.app.findDoctorList" call, the same one DoctorSummaryPresenter makes, but routes the
 * DoctorSummaryEntity reply to loadTeamMember and then hands the Disposable to bind2Lifecycle.
 */
package com.valterio.plugin.familyDoctor.mvp_p;

import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.valterio.plugin.familyDoctor.entity.DoctorSummaryEntity;
import com.valterio.plugin.familyDoctor.mvp_m.DoctorSummaryModel;
import com.valterio.plugin.familyDoctor.mvp_v.TeamMemberView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class TeamMemberPresenter extends BasePresenter<TeamMemberView>{


    public void requestDoctorSummary(Map<String, Object> body) {
        // A new model is built per call, so repeated calls each subscribe to their own Observable
        // and each get their own Disposable.
        Disposable disposable = new DoctorSummaryModel().requestDoctorSummary(body).subscribe(
                new Consumer<DoctorSummaryEntity>() {
                    @Override
                    public void accept(DoctorSummaryEntity response) throws Exception {
                        getView().loadTeamMember(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

        getView().bind2Lifecycle(disposable);

    }
}
