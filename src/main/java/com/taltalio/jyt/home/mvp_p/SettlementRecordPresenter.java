/*
 * Loads the settlement records for the month containing a given date and passes the full response
 * entity to a SettlementRecordView. TimeUtils turns the date into a first-day and last-day range
 * in yyyyMMdd form. The request then goes through the same filter-then-subscribe path: rejections
 * report respMsg and failures report the exception message.
 */
package com.taltalio.jyt.home.mvp_p;

import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.lorvivan.ehui.utils.TimeUtils;
import com.taltalio.jyt.home.bean.SettlementRecordEntity;
import com.taltalio.jyt.home.mvp_m.SettlementRecordModel;
import com.taltalio.jyt.home.mvp_v.SettlementRecordView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

/**
 * description: 结算记录
 */

public class SettlementRecordPresenter extends BasePresenter<SettlementRecordView> {

    /**
     * With a null date, no range is sent and the map stays empty, so the request carries neither
     * beginDate nor endDate.
     */
    public void requestSettlementSummary(Date date) {
        Map<String, String> params = new TreeMap<>();
        if (date != null){
            // The pattern yyyyMMdd gives eight digits, year then month then day, with no
            // separators; both bounds use the same pattern.
            params.put("beginDate", TimeUtils.getFirstDayOfMonth(date, new SimpleDateFormat("yyyyMMdd")));
            params.put("endDate", TimeUtils.getLastDayOfMonth(date, new SimpleDateFormat("yyyyMMdd")));
        }
        Disposable disposable = new SettlementRecordModel().requestSettlementSummary(params)
                .filter(new Predicate<SettlementRecordEntity>() {
                    @Override
                    public boolean test(SettlementRecordEntity settlementRecordEntity) throws Exception {
                        if ("000000".equals(settlementRecordEntity.getRespCode()) && settlementRecordEntity.getParam() != null ) {
                            return true;
                        } else {
                            getView().onError(settlementRecordEntity.getRespMsg());
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<SettlementRecordEntity>() {
                    @Override
                    public void accept(SettlementRecordEntity settlementRecordEntity) throws Exception {
                        // The whole entity is passed on, not only its param.
                        getView().loadSettlementRecordSummary(settlementRecordEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Shows the exception's own message, which can be null for some
                        // exceptions.
                        getView().onError(throwable.getMessage());
                    }
                });
        getView().bind2Lifecycle(disposable);
    }
}
