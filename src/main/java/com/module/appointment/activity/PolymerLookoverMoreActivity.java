/*
 * Shows the full list behind one section of a search result. The caller passes the matched items,
 * the keyword and a section type, and the screen uses the type to pick its title and adapter. For
 * department types 1 and 2 the keyword is first coloured inside each department name, before the
 * adapter is built. Types 4 and 5 get doctor and guide adapters, while any other type gets an
 * empty title and a null adapter.
 */
package com.module.appointment.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.FrameLayout;

import com.module.appointment.R;
import com.module.appointment.adapter.SearchDepartmentSecondAdapter;
import com.module.appointment.adapter.SearchDoctorAdapter;
import com.module.appointment.adapter.SearchFaqSummaryAdapter;
import com.module.appointment.entity.DepartmentEntity;
import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.manager.CommonFlexibleSpaceTitleManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.SizeUtils;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 科室聚合结果页面
 */

public class PolymerLookoverMoreActivity extends BaseActivity {
    /**
     * 源数据
     */
    private static final String EXTRA_PLOYMER = "ploymer";
    /**
     * 关键字
     */
    private static final String EXTRA_KEYWORD = "keyword";
    /**
     * 角标类型
     * 1 相关一级科室
     * 2 相关二级科室
     * 4 医生
     * 5 指南
     */
    private static final String EXTRA_ITEM_TYPE = "itemType";
    private CommonFlexibleSpaceTitleManager mCommonFlexibleSpaceTitleManager;
    /**
     * 数据源，有三种类型，分为科室，医生，指南列表
     */
    private ArrayList dataSource;
    /**
     * 具体哪一项
     */
    private int itemType;
    /**
     * 查询关键字
     */
    private String searchKeyword;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // The list is read without an element type. highlightKeyword and the adapters treat its
        // elements as the type implied by itemType.
        dataSource =  getIntent().getParcelableArrayListExtra( EXTRA_PLOYMER);
        // Defaults to 1, the first-level department list, when the extra is missing.
        itemType = getIntent().getIntExtra(EXTRA_ITEM_TYPE, 1);
        searchKeyword = getIntent().getStringExtra(EXTRA_KEYWORD);
        mCommonFlexibleSpaceTitleManager = new CommonFlexibleSpaceTitleManager.Builder(getRootView())
                .hidenSpliteLine()
                .hidenTitleLine()
                .hidenFlexibleRightView()
                .hidenLocationView()
                .setFlexibleTitle(getFlexibleTitle())
                .build();
        // Runs before getAdapter, so the department names already carry their spans when the
        // adapter receives the list.
        highlightKeyword();

        mCommonFlexibleSpaceTitleManager.getFlexibleContentRv().setBackgroundResource(R.drawable.appointment_shape_white_round_8);

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mCommonFlexibleSpaceTitleManager.getFlexibleContentRv().getLayoutParams();
        // Changes the existing layout params object in place, so the list wraps its rows instead
        // of keeping the height the layout gave it.
        lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        mCommonFlexibleSpaceTitleManager.setFlexibleContentAdapter(getAdapter());
        mCommonFlexibleSpaceTitleManager.setFlexibleContentRvMargins(SizeUtils.dp2px(15), 0, SizeUtils.dp2px(15), 0);
    }

    /**
     * 获取意图
     *
     * @param searchKeyword 关键字有的话，显示蓝色
     * @param itemType      科室的角标
     * @param ploymer       源数据
     * @return
     */
    public static Intent getIntent(String searchKeyword, int itemType, ArrayList ploymer) {
        Intent intent = new Intent(Utils.getApp(), PolymerLookoverMoreActivity.class);
        intent.putExtra(EXTRA_ITEM_TYPE, itemType);
        intent.putExtra(EXTRA_KEYWORD, searchKeyword);
         // Stored as a parcelable ArrayList, so each element must implement Parcelable for the
         // intent to carry it.
         intent.putParcelableArrayListExtra(EXTRA_PLOYMER, ploymer);
        return intent;
    }

    private String getFlexibleTitle() {
        // Only 1, 2, 4 and 5 have titles; any other value, including 3, falls through to the empty
        // string.
        switch (itemType) {
            case 1:
                return "相关一级科室";
            case 2:
                return "相关二级科室";
            case 4:
                return "相关医生";
            case 5:
                return "相关指南";
        }
        return "";
    }

    private RecyclerAdapter getAdapter() {
        switch (itemType) {
            case 1:
            case 2:
                return new SearchDepartmentSecondAdapter(this, R.layout.item_department_second_child, dataSource, true);
            case 4:
                return new SearchDoctorAdapter(this, R.layout.appointment_item_search_doctor_summary, dataSource, true);
            case 5:
                return new SearchFaqSummaryAdapter(this, R.layout.item_search_faq_summary_child, dataSource, true);
        }
        // Unknown types return null, and that null is passed on to setFlexibleContentAdapter.
        return null;
    }

    private void highlightKeyword() {
        // Only department lists with a non-empty keyword are highlighted; doctor and guide lists
        // return here unchanged.
        if (StringUtils.isEmpty(searchKeyword) || (itemType != 1 && itemType != 2)) {
            return;
        }
        ForegroundColorSpan keywordSpan = new ForegroundColorSpan(Color.parseColor("#FF196FFA"));
        int keywordlenhth = searchKeyword.length();
        List<DepartmentEntity.Param> depts = dataSource;
        if (depts != null && depts.size() > 0) {
            for (DepartmentEntity.Param dept : depts) {
                int startIndex = -1;
                if (!StringUtils.isEmpty(dept.getName())) {
                    // indexOf finds only the first match, e.g. keyword 科 in 儿科 gives start 1 and
                    // end 1 + 1 = 2, so just that character is coloured.
                    startIndex = dept.getName().indexOf(searchKeyword);
                }
                if (startIndex != -1) {
                    SpannableStringBuilder nameBuild = new SpannableStringBuilder(dept.getName());
                    // SPAN_INCLUSIVE_EXCLUSIVE extends the colour to text inserted at the
                    // keyword's start, but not to text added right after it.
                    nameBuild.setSpan(keywordSpan, startIndex, (startIndex + keywordlenhth), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // Names without the keyword are left untouched and keep any departName2Span
                    // they already had.
                    dept.setDepartName2Span(nameBuild);
                }
            }
        }
    }
}
