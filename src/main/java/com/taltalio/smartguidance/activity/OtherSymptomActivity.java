/*
 * Shows symptoms related to one chosen symptom for a given age range and sex, lets the user tick
 * any of them, and opens SelfCheckResultActivity with the ticked ids. getInstance packs four
 * extras, and initData reads them back under the same keys. getOtherSymptomList sends the symptom
 * id, age range and sex to the presenter, which answers through afterGetOtherSymptomList to fill
 * the adapter. The ticked state lives on each Symptom item, and the title's right button reads it
 * to build the result.
 */
package com.taltalio.smartguidance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.manager.CommonFlexibleSpaceTitleManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.lorvivan.ehui.utils.Utils;
import com.taltalio.smartguidance.R;
import com.taltalio.smartguidance.entity.SymptomEntity;
import com.taltalio.smartguidance.mvp_p.OtherSymptomPresenter;
import com.taltalio.smartguidance.mvp_v.OtherSymptomView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 其他症状
 */
public class OtherSymptomActivity extends BaseActivity<OtherSymptomPresenter> implements OtherSymptomView {

    private ImageView ivFinish;
    private CommonFlexibleSpaceTitleManager mCommonFlexibleSpaceTitleManager;
    private RecyclerView rvOtherSymptom;
    private BaseQuickAdapter<SymptomEntity.Symptom, BaseViewHolder> mAdapterOtherSymptom;
    // 症状名
    private String mSymptomName;
    // 症状ID
    private String mSymptomId;
    // 选择的年龄
    private String mSelectedAge;
    // 性别
    private String mSelectedSex;

    /**
     * The extra keys here must match those read in initData; the intent is built on the
     * application context from Utils.getApp().
     */
    public static Intent getInstance(String symptomName, String symptomId, String ageRange, String peopleSex) {
        Intent intent = new Intent(Utils.getApp(), OtherSymptomActivity.class);
        intent.putExtra("symptomName", symptomName);
        intent.putExtra("symptomId", symptomId);
        intent.putExtra("ageRange", ageRange);
        intent.putExtra("peopleSex", peopleSex);
        return intent;
    }

    @Override
    protected int initStatusBarColor() {
        return R.color.guidanceColorPrimary;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.guidance_activity_other_symptom;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // initData must run first because the name check below reads mSymptomName.
        initData();
        // Names longer than 9 characters keep their first 8 plus "...", so a 12-character name
        // becomes 11 characters, while a 9-character name stays whole. The shortened form replaces
        // the field and is also what the right button passes on.
        if (mSymptomName.length() > 9) {
            mSymptomName = mSymptomName.substring(0, 8) + "...";
        }
        // 标题
        mCommonFlexibleSpaceTitleManager = new CommonFlexibleSpaceTitleManager.Builder(getRootView())
                .hidenSpliteLine()
                .hidenTitleLine()
                .setLeftDrawable(R.drawable.guidance_arrow_white_left)
                .setMainContentLayoutBg(R.drawable.guidance_bg_gradient_blue_to_grey)
                .setCollapsingToolbarLayoutColor(R.color.guidanceColorPrimary)
                .setFixedTitleBgColor(R.color.guidanceColorPrimary)
                .setFlexibleTitle(mSymptomName, R.color.white)
                .setRightDrawable(R.drawable.guidance_icon_finish)
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Joins the ids of ticked items in list order with commas, for example
                        // "12,15"; the empty check stops a leading comma, and with nothing ticked
                        // an empty string is sent.
                        StringBuffer stringBuffer = new StringBuffer("");
                        for (int i = 0; i < mAdapterOtherSymptom.getData().size(); i++) {
                            if (mAdapterOtherSymptom.getData().get(i).isSelected()) {
                                if (!TextUtils.isEmpty(stringBuffer)) {
                                    stringBuffer.append(",");
                                }
                                stringBuffer.append(mAdapterOtherSymptom.getData().get(i).getSymptomId());
                            }
                        }
                        Intent intent = SelfCheckResultActivity.getInstance(
                                mSymptomName, mSymptomId, stringBuffer.toString(),
                                mSelectedAge, mSelectedSex);
                        // The next screen is started through AppManager; nothing here closes this
                        // one.
                        AppManager.getInstance().startActivity(OtherSymptomActivity.this, intent);
                    }
                })
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // doBack is inherited from BaseActivity.
                        doBack();
                    }
                }).build();
        // initRecyclerView must come before getOtherSymptomList, since the presenter's answer
        // writes into mAdapterOtherSymptom.
        initRefreshLayout();
        initRecyclerView();
        initFinishButton();
        getOtherSymptomList();
    }

    /**
     * 完成布局
     */
    private void initFinishButton() {

    }

    /**
     * 查询其他症状列表
     */
    private void getOtherSymptomList() {
        // These keys form the request the presenter receives; a value is null when its extra was
        // missing.
        Map<String, Object> map = new HashMap<>();
        map.put("symptomId", mSymptomId);
        map.put("ageRange", mSelectedAge);
        map.put("peopleSex", mSelectedSex);

        getPresenter().getOtherSymptomList(map);
    }

    /**
     * 下拉刷新
     */
    private void initRefreshLayout() {

    }

    /**
     * 列表
     */
    private void initRecyclerView() {
        // The RecyclerView comes from the title manager; the header is inflated against its parent
        // for layout params but not attached there, and the adapter adds it instead.
        rvOtherSymptom = mCommonFlexibleSpaceTitleManager.getFlexibleContentRv();
        mAdapterOtherSymptom = new BaseQuickAdapter<SymptomEntity.Symptom, BaseViewHolder>(R.layout.guidance_item_other_symptom) {
            @Override
            protected void convert(BaseViewHolder helper, SymptomEntity.Symptom item) {
                helper.setText(R.id.tv_symptom_name, item.getSymptomName());
                // The icon always mirrors the item's own selected flag, so toggling the flag and
                // rebinding the row is enough to update it.
                if (item.isSelected()) {
                    helper.setImageResource(R.id.iv_select, R.drawable.guidance_icon_selected);
                } else {
                    helper.setImageResource(R.id.iv_select, R.drawable.guidance_icon_unselected);
                }
            }
        };
        mAdapterOtherSymptom.addHeaderView(LayoutInflater.from(OtherSymptomActivity.this).inflate(R.layout.guidance_activity_other_symptom_header, (ViewGroup) rvOtherSymptom.getParent(), false));
        mAdapterOtherSymptom.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is a data index, which excludes the header; the header count is added
                // back to get the adapter position, so with one header, item 0 refreshes row 1.
                mAdapterOtherSymptom.getData().get(position).setSelected(!mAdapterOtherSymptom.getData().get(position).isSelected());
                mAdapterOtherSymptom.notifyItemChanged(position + mAdapterOtherSymptom.getHeaderLayoutCount(), new Object());
            }
        });
        mCommonFlexibleSpaceTitleManager.setFlexibleContentAdapter(mAdapterOtherSymptom);
    }

    /**
     * Any missing extra leaves its field null.
     */
    private void initData() {
        Intent intent = getIntent();
        mSymptomName = intent.getStringExtra("symptomName");
        mSymptomId = intent.getStringExtra("symptomId");
        mSelectedAge = intent.getStringExtra("ageRange");
        mSelectedSex = intent.getStringExtra("peopleSex");
    }

    @Override
    public void afterGetOtherSymptomList(List<SymptomEntity.Symptom> otherSymptomList) {
        // A null list means the request failed: a toast is shown and the adapter keeps its data.
        // An empty list replaces the data with a new empty list.
        if (otherSymptomList == null) {
            ToastUtils.showHint(R.string.guidance_get_other_symptom_list_fail);
            return;
        }
        int size = otherSymptomList.size();
        if (size == 0) {
            mAdapterOtherSymptom.setNewData(new ArrayList<SymptomEntity.Symptom>());
        } else {
            mAdapterOtherSymptom.setNewData(otherSymptomList);
        }
    }
}
