/*
 * Loads a paged bill list and the hospital list for a CheckView. The bill query can be narrowed to
 * one month. Its response list is regrouped into a flat list in which a CheckHead month header
 * comes before each run of CheckContent entries from the same month, so the view gets headers and
 * rows in one sequence. Both requests drop responses without respCode "000000" or a param and
 * report the server's respMsg. They use distinct fixed messages for stream errors. Each disposable
 * is handed to the view via bind2Lifecycle.
 */
package com.taltalio.jyt.home.mvp_p;

import android.util.ArrayMap;

import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.TimeUtils;
import com.taltalio.jyt.guide.bean.HospitalSummaryResponseEntity;
import com.taltalio.jyt.home.bean.BaseCheck;
import com.taltalio.jyt.home.bean.CheckContent;
import com.taltalio.jyt.home.bean.CheckHead;
import com.taltalio.jyt.home.bean.CheckResponseEntity;
import com.taltalio.jyt.home.mvp_m.CheckModel;
import com.taltalio.jyt.home.mvp_v.CheckView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CheckPresenter extends BasePresenter<CheckView> {

    /**
     * Page size is fixed at "10". itemId is sent as chargeType, and merchId and the page number
     * are sent as given.
     */
    public void requestBillSummary(int currentPageNo, String itemId, String merchId,
                                   Date date) {
        Map<String, String> parmas = new ArrayMap<>();
        parmas.put("pageNo", String.valueOf(currentPageNo));
        parmas.put("pageSize", "10");
        parmas.put("merchId", merchId);
        parmas.put("chargeType", itemId);

        // With a null date no time range is sent. Otherwise the date and a yyyyMMdd formatter go
        // to TimeUtils for startQueryTime and endQueryTime.
        if (null != date) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            parmas.put("startQueryTime", TimeUtils.getFirstDayOfMonth(date, sdf));
            parmas.put("endQueryTime", TimeUtils.getLastDayOfMonth(date, sdf));
        }
        Disposable disposable = new CheckModel().requestBillSummary(parmas)
                .filter(new Predicate<CheckResponseEntity>() {
                    @Override
                    public boolean test(CheckResponseEntity checkResponseEntity) throws Exception {
                        if ("000000".equals(checkResponseEntity.getRespCode()) && checkResponseEntity.getParam() != null) {
                            return true;
                        }
                        getView().onError(checkResponseEntity.getRespMsg());
                        return false;
                    }
                })
                .map(new Function<CheckResponseEntity, List<BaseCheck>>() {
                    @Override
                    public List<BaseCheck> apply(CheckResponseEntity checkResponseEntity) throws Exception {
                        List<BaseCheck> baseCheckList = new ArrayList<>();
                        // param is cast unchecked to a CheckContent list. An empty list returns an
                        // empty result at once, without building the formatters.
                        List<CheckContent> checkContentList = (List<CheckContent>) checkResponseEntity.getParam();
                        if (checkContentList.size() == 0) {
                            return baseCheckList;
                        }
                        // Holds the yyyyMM key of the last header added, and starts empty so the
                        // first usable entry always gets a header.
                        String currentDate = "";
                        SimpleDateFormat sdfFrom = new SimpleDateFormat("yyyyMM");
                        SimpleDateFormat sdfTo = new SimpleDateFormat("yyyy年MM月");
                        for (CheckContent content : checkContentList) {
                            String realTime = content.getOrderTime();
                            // Entries whose orderTime is empty or shorter than six characters are
                            // skipped entirely, with no header and no row.
                            if (StringUtils.isEmpty(realTime) || realTime.length() < 6) {
                                continue;
                            }
                            // Only the first six characters, the yyyyMM part, are compared.
                            // Entries are not sorted, so months A, A, B, A give header A, two
                            // rows, header B, one row, then a second header A and one row.
                            realTime = realTime.substring(0, 6);
                            // Insert a month header whenever the month changes
                            if (!currentDate.equals(realTime)) {
                                // The yyyyMM key is parsed and reformatted with the yyyy年MM月
                                // pattern for the header's display text.
                                Date date = TimeUtils.string2Date(realTime, sdfFrom);
                                CheckHead checkHead = new CheckHead(TimeUtils.date2String(date, sdfTo));
                                // The raw yyyyMM key is also kept on the header alongside its
                                // display text.
                                checkHead.setRawDateStr(realTime);
                                currentDate = realTime;
                                baseCheckList.add(checkHead);
                            }
                            baseCheckList.add(content);
                        }
                        return baseCheckList;
                    }
                }).subscribe(new Consumer<List<BaseCheck>>() {
                    @Override
                    public void accept(List<BaseCheck> checkContentList) throws Exception {
                        getView().loadBillSummary(checkContentList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onError("账单获取失败");
                    }
                });
        getView().bind2Lifecycle(disposable);
    }

    /**
     * Sends a null parameter map and passes the response's param straight to loadHospitalSummary
     * once it passes the filter.
     */
    public void requestCheckHospitalSummary() {
        Disposable disposable = new CheckModel().requestCheckHospitalSummary(null)
                .filter(new Predicate<HospitalSummaryResponseEntity>() {
                    @Override
                    public boolean test(HospitalSummaryResponseEntity hospitalSummaryResponseEntity) throws Exception {
                        if ("000000".equals(hospitalSummaryResponseEntity.getRespCode())
                                && hospitalSummaryResponseEntity.getParam() != null) {
                            return true;
                        }
                        getView().onError(hospitalSummaryResponseEntity.getRespMsg());
                        return false;
                    }
                })
                .subscribe(new Consumer<HospitalSummaryResponseEntity>() {
                    @Override
                    public void accept(HospitalSummaryResponseEntity hospitalSummaryResponseEntity) throws Exception {
                        getView().loadHospitalSummary(hospitalSummaryResponseEntity.getParam());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onError("获取医院数据失败");
                    }
                });
        getView().bind2Lifecycle(disposable);
    }
}
