/*
 * Drives three independent requests for a DoctorSummaryView, each built the same way. A new
 * DoctorSummaryModel is created per call, and its Observable is subscribed with a success consumer
 * that passes the entity to a matching load method plus an error consumer. The resulting
 * Disposable is handed to the view through bind2Lifecycle. The three methods share no presenter
 * state, so they can be called in any order or together.
 */
package com.valterio.plugin.familyDoctor.mvp_p;

import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.valterio.plugin.familyDoctor.entity.DoctorInfoEntity;
import com.valterio.plugin.familyDoctor.entity.DoctorSummaryEntity;
import com.valterio.plugin.familyDoctor.entity.FamilyMembersEntity;
import com.valterio.plugin.familyDoctor.mvp_m.DoctorSummaryModel;
import com.valterio.plugin.familyDoctor.mvp_v.DoctorSummaryView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class DoctorSummaryPresenter extends BasePresenter<DoctorSummaryView> {

    public void requestDoctorSummary(Map<String, Object> body) {
        Disposable disposable = new DoctorSummaryModel().requestDoctorSummary(body).subscribe(
                new Consumer<DoctorSummaryEntity>() {
                    @Override
                    public void accept(DoctorSummaryEntity response) throws Exception {
                        getView().loadDoctorSummary(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

        getView().bind2Lifecycle(disposable);

    }

    /**
     * Uses the same model class as the list request but calls its requestDoctorInfo method, whose
     * DoctorInfoEntity reply is delivered to loadDoctorInfo.
     */
    public void requestDoctorInfo(Map<String, Object> body) {
        Disposable disposable = new DoctorSummaryModel().requestDoctorInfo(body).subscribe(
                new Consumer<DoctorInfoEntity>() {
                    @Override
                    public void accept(DoctorInfoEntity response) throws Exception {
                        getView().loadDoctorInfo(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

        getView().bind2Lifecycle(disposable);

    }

    /**
     * The FamilyMembersEntity reply is routed to loadFamilyMembers, following the same
     * subscribe-then-bind sequence as the two methods above.
     */
    public void requestFamilyMembers(Map<String, Object> body) {
        Disposable disposable = new DoctorSummaryModel().requestFamilyMembers(body).subscribe(
                new Consumer<FamilyMembersEntity>() {
                    @Override
                    public void accept(FamilyMembersEntity response) throws Exception {
                        getView().loadFamilyMembers(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

        getView().bind2Lifecycle(disposable);

    }
}
