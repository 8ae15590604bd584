/*
 * Filters a department list by keyword on the io scheduler and delivers the result on the Android
 * main thread. Each matching department gets the merchant id, full name and a display text that
 * colours the first exact match of the whole keyword. The matches are wrapped in one
 * SearchDepartmentFirst, which becomes the only element of the list sent to the view.
 */
package com.module.appointment.mvp_p;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.module.appointment.entity.BasePloymerSearchEntity;
import com.module.appointment.entity.DepartmentEntity;
import com.module.appointment.entity.SearchDepartmentFirst;
import com.module.appointment.mvp_v.PolymerSearchView;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.lorvivan.ehui.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PolymerSearchPresenter extends BasePresenter<PolymerSearchView> {

    /**
     * The medicalId argument is passed to inflateData as its merchId parameter. Any exception
     * thrown while filtering is shown as a fixed no-data message rather than its own text.
     */
    public void searchByKeyword(String keyWords, String medicalId, String fullName, ArrayList<DepartmentEntity.Param> mSearchRawData) {
        Disposable disposable = Observable.create(new ObservableOnSubscribe<List<BasePloymerSearchEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<BasePloymerSearchEntity>> e) throws Exception {
                List<BasePloymerSearchEntity> searchResult = inflateData(keyWords, medicalId, fullName, mSearchRawData);
                e.onNext(searchResult);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<BasePloymerSearchEntity>>() {
                    @Override
                    public void accept(List<BasePloymerSearchEntity> searchResult) throws Exception {
                        // The keyword is passed back with the results.
                        getView().loadSearchResult(keyWords, searchResult);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onError("暂无数据");
                    }
                });
        getView().bind2Lifecycle(disposable);
    }

    /**
     * Changes the passed department objects in place rather than copying them. Null or empty data,
     * or an empty keyword, returns an empty list with no wrapper element.
     */
    private List<BasePloymerSearchEntity> inflateData(String keyWords, String merchId, String fullName, ArrayList<DepartmentEntity.Param> mSearchRawData) {
        List<BasePloymerSearchEntity> searchResult = new ArrayList<>();
        if (mSearchRawData == null || mSearchRawData.size() == 0 || StringUtils.isEmpty(keyWords)) {
            return searchResult;
        }
        char[] keywordChars = keyWords.toCharArray();

        /*过滤科室数据*/
        ArrayList<DepartmentEntity.Param> filterResult = new ArrayList<>();
        // A department is kept if its name contains any single character of the keyword, or the
        // whole keyword; the contains check stops duplicates. For example, keyword "心内" keeps
        // "心胸外科" through '心' and "内分泌科" through '内'.
        for (DepartmentEntity.Param departmentItem : mSearchRawData) {
            departmentItem.setMerchId(merchId);
            for (char keyword : keywordChars) {
                String keywordStr = String.valueOf(keyword);
                if (departmentItem.getName().contains(keywordStr) && !filterResult.contains(departmentItem)) {
                    filterResult.add(departmentItem);
                }
            }
            if (departmentItem.getName().contains(keyWords) && !filterResult.contains(departmentItem)) {
                filterResult.add(departmentItem);
            }
        }
        /*高亮处理*/
        ForegroundColorSpan themeSpan = new ForegroundColorSpan(Color.parseColor("#FF196FFA"));
        int keywordLength = keyWords.length();
        // Only the first exact match of the whole keyword is coloured. For name "心血管内科" and
        // keyword "血管", indexOf gives 1, so the span covers 1 to 3; names matched only by single
        // characters keep plain text.
        for (DepartmentEntity.Param deptInfo : filterResult) {
            int startIndex = -1;
            if (!StringUtils.isEmpty(deptInfo.getName()))
                startIndex = deptInfo.getName().indexOf(keyWords);
            deptInfo.setMerchId(merchId);
            deptInfo.setFullName(fullName);
            if (startIndex != -1) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(deptInfo.getName());
                // INCLUSIVE_EXCLUSIVE means text inserted at the span's start is coloured, and
                // text inserted at its end is not.
                spannableStringBuilder.setSpan(themeSpan, startIndex, startIndex + keywordLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                deptInfo.setDepartName2Span(spannableStringBuilder);
            } else {
                deptInfo.setDepartName2Span(new SpannableStringBuilder(deptInfo.getName()));
            }
        }

        // When the input is not empty, the list always holds exactly one wrapper, even if no
        // department matched.
        SearchDepartmentFirst searchDepartmentFirst = new SearchDepartmentFirst();
        searchDepartmentFirst.setData(filterResult);
        searchResult.add(searchDepartmentFirst);
        return searchResult;
    }
}
