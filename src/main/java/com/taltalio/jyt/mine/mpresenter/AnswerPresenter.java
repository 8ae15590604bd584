/*
 * Sends the user's score for one FAQ answer through AnswerModel, tagged with the current medical
 * card id from LoginHelper. Neither the reply nor an error is reported back to the view.
 */
package com.taltalio.jyt.mine.mpresenter;

import android.util.ArrayMap;

import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.jyt.mine.mmodel.AnswerModel;
import com.taltalio.jyt.mine.mview.AnswerView;
import com.taltalio.jyt.mine.utils.LoginHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class AnswerPresenter extends BasePresenter<AnswerView> {

    public AnswerPresenter() {
    }

    public void commitFeedback(String id, String score) {
        Map<String, String> map = new ArrayMap<String, String>();
        map.put("userId", LoginHelper.getInstance().getCurrentMedicalCardId());
        map.put("faqId", id);
        map.put("score", score);
        Disposable disposable = new AnswerModel().commitFeedback(map)
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity netSessionResponseEntity) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
        // Binding the disposable lets the view drop the request when its lifecycle ends, so a view
        // must be attached before commitFeedback is called.
        getView().bind2Lifecycle(disposable);
    }
}
