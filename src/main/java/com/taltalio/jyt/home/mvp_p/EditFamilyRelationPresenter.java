/*
 * Loads the allowed family relation names for a gender and saves a changed relation for a family
 * member, both through EditFamilyRelationModel. The relation request turns one comma-separated
 * string from the server into a list of Relation objects for the view. The modify request reports
 * success or the server's respMsg. The two requests handle failure differently: relation loading
 * never calls back on failure, while modification reports through onError.
 */
package com.taltalio.jyt.home.mvp_p;

import android.util.ArrayMap;

import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.jyt.home.bean.EditFamilyRelationEntity;
import com.taltalio.jyt.home.mvp_m.EditFamilyRelationModel;
import com.taltalio.jyt.home.mvp_v.EditFamilyRelationView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

public class EditFamilyRelationPresenter extends BasePresenter<EditFamilyRelationView> {

    /**
     * The sex argument is sent under the key gender.
     */
    public void requestFamilyRelation(String sex) {
        ArrayMap<String, String> parmas = new ArrayMap<>();
        parmas.put("gender", sex);
        Disposable disposable = new EditFamilyRelationModel().requestFamilyRelation(parmas)
                .filter(new Predicate<EditFamilyRelationEntity>() {
                    @Override
                    public boolean test(EditFamilyRelationEntity editFamilyRelationEntity) throws Exception {
                        // Failing responses are dropped without any view callback, so the view
                        // receives nothing when the server rejects the request.
                        if ("000000".equals(editFamilyRelationEntity.getRespCode()) && editFamilyRelationEntity.getParam() != null)
                            return true;
                        return false;
                    }
                })
                .map(new Function<EditFamilyRelationEntity, List<EditFamilyRelationEntity.Relation>>() {
                    @Override
                    public List<EditFamilyRelationEntity.Relation> apply(EditFamilyRelationEntity editFamilyRelationEntity) throws Exception {
                        // Splitting "a,b" yields two Relation objects. An empty string yields one
                        // Relation with an empty name, because String.split returns the whole
                        // input when there is no match. Trailing empty pieces, as in "a,b,", are
                        // dropped. A null relation string throws here and ends in the error
                        // consumer.
                        String[] relations = editFamilyRelationEntity.getParam().getRelation().split(",");
                        List<EditFamilyRelationEntity.Relation> relationSummary = new ArrayList<>();
                        for (String relationName : relations) {
                            relationSummary.add(new EditFamilyRelationEntity.Relation(relationName));
                        }
                        return relationSummary;
                    }
                })
                .subscribe(new Consumer<List<EditFamilyRelationEntity.Relation>>() {
                    @Override
                    public void accept(List<EditFamilyRelationEntity.Relation> relations) throws Exception {
                        getView().loadRelationSuccess(relations);
                    }
                }, new Consumer<Throwable>() {
                    // Stream errors, including any thrown inside the map step, are ignored and
                    // produce no view callback.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        getView().bind2Lifecycle(disposable);
    }

    /**
     * Sends familyId and the new relation text as relationRemark. Only a respCode of "000000"
     * counts as success, and the body is not inspected.
     */
    public void modifyRelation(String familyId, String newRelation) {
        ArrayMap<String, String> parmas = new ArrayMap<>();
        parmas.put("familyId", familyId);
        parmas.put("relationRemark", newRelation);
        Disposable disposable = new EditFamilyRelationModel().modifyRelation(parmas)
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
                        getView().modifyRelationSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The view receives the throwable's own message, not a fixed text.
                        getView().onError(throwable.getMessage());
                    }
                });
        getView().bind2Lifecycle(disposable);
    }
}
