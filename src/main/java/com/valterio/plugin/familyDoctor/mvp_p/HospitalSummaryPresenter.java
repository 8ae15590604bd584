/*
 * Serves a HospitalSummaryView with two lookups backed by two different models: hospital data
 * comes from HospitalSummaryModel and team data from TeamSummaryModel. Each call subscribes to a
 * fresh model's Observable and passes a successful entity to the view's matching load method. On
 * failure it shows the throwable's message with showToast, and in both cases it hands the
 * Disposable to bind2Lifecycle.
 */
package com.valterio.plugin.familyDoctor.mvp_p;

import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.valterio.plugin.familyDoctor.entity.HospitalSummaryEntity;
import com.valterio.plugin.familyDoctor.entity.TeamSummaryEntity;
import com.valterio.plugin.familyDoctor.mvp_m.HospitalSummaryModel;
import com.valterio.plugin.familyDoctor.mvp_m.TeamSummaryModel;
import com.valterio.plugin.familyDoctor.mvp_v.HospitalSummaryView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class HospitalSummaryPresenter extends BasePresenter<HospitalSummaryView>{

    public void requesyHospitalSummary(Map<String, Object> body) {
        Disposable disposable = new HospitalSummaryModel().requesyHospitalSummary(body).subscribe(
                new Consumer<HospitalSummaryEntity>() {
                    @Override
                    public void accept(HospitalSummaryEntity response) throws Exception {
                        getView().loadHospitalSummary(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only the message string reaches the view, so the toast shows whatever
                        // text the throwable carries, which Throwable.getMessage may return as
                        // null.
                        getView().showToast(throwable.getMessage());
                    }
                });

        getView().bind2Lifecycle(disposable);

    }

    /**
     * Team data comes from TeamSummaryModel rather than from this screen's own model, so a change
     * to that model's method or reply type also affects this screen.
     */
    public void requestTeamSummary(Map<String, Object> body) {
        Disposable disposable = new TeamSummaryModel().requesyTeamSummary(body).subscribe(
                new Consumer<TeamSummaryEntity>() {
                    @Override
                    public void accept(TeamSummaryEntity response) throws Exception {
                        getView().loadTeamSummary(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());
                    }
                });

        getView().bind2Lifecycle(disposable);

    }
}
