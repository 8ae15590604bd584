/*
 * Loads the family member list for the medical guide screen: FamilyGuideModel's request is
 * filtered, every returned member is marked checked, and the list goes to the view's
 * loadFamilyGuideSuccess. The resulting Disposable is handed to the view's bind2Lifecycle after
 * subscribing.
 */
package com.taltalio.jyt.home.mvp_p;

import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.jyt.home.bean.FamilyInlineEntity;
import com.taltalio.jyt.home.mvp_m.FamilyGuideModel;
import com.taltalio.jyt.home.mvp_v.FamilyGuideView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

/**
 * 就医指南-我的家人
 */
public class FamilyGuidePresenter extends BasePresenter<FamilyGuideView> {

    public FamilyGuidePresenter() {
    }

    /**
     * 获取家人列表信息
     */
    public void requestInlineFamily() {
        Disposable disposable = new FamilyGuideModel()
                .requestHospitalInfo(null)
                .filter(new Predicate<FamilyInlineEntity>() {
                    @Override
                    public boolean test(FamilyInlineEntity familyInlineEntity) throws Exception {
                        // A null or empty list drops the response, so the view gets no callback at
                        // all; respCode is not examined in this filter.
                        if (familyInlineEntity.getParam() == null || familyInlineEntity.getParam().size() == 0) {
                            return false;
                        }
                        //默认选择全部家人
                        for (FamilyInlineEntity.Param index : familyInlineEntity.getParam()) {
                            // Marks each member as selected before delivery, so the view receives
                            // a list with all of them selected.
                            index.setChecked(true);
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<FamilyInlineEntity>() {
                    @Override
                    public void accept(FamilyInlineEntity familyInlineEntity) throws Exception {
                        getView().loadFamilyGuideSuccess(familyInlineEntity.getParam());
                    }
                }, new Consumer<Throwable>() {
                    // Thrown errors produce no view callback.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        getView().bind2Lifecycle(disposable);
    }


}
