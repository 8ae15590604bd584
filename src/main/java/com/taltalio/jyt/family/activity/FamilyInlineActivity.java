/*
 * Lets the user pick which family entries, received under "family_inline", to link to the account,
 * then submits the picked ones in one batch. Row taps and the select-all toggle both edit the
 * checked flags on the shared familyInlineSummary list that the adapter shows, and each keeps the
 * other in step. familyInlineNext turns checked entries into SimplyInfo records and hands them to
 * the presenter. The presenter's callbacks onError and addFamilyByBatchSuccess close the progress
 * dialog, then either warn or move on to FamilyListActivity.
 */
package com.taltalio.jyt.family.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.adapter.FamilyInlineAdapter;
import com.taltalio.jyt.home.bean.FamilyInlineEntity;
import com.taltalio.jyt.home.mvp_p.FamilyInlinePresenter;
import com.taltalio.jyt.home.mvp_v.FamilyInlineView;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;

import java.util.ArrayList;

public class FamilyInlineActivity extends BaseActivity<FamilyInlinePresenter>
        implements MultiItemTypeAdapter.OnItemClickListener<FamilyInlineEntity.Param>, View.OnClickListener, FamilyInlineView {

    private ArrayList<FamilyInlineEntity.Param> familyInlineSummary;
    private RecyclerView mRv;
    private ToggleButton mSelectedAll;
    private FamilyInlineAdapter mFamilyInlineAdapter;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("亲情账户关联", R.color.topbar_text_color_black))
                .build();

        // The adapter gets this same list, so the checked flags set in this class are what the
        // rows draw.
        familyInlineSummary = getIntent().getParcelableArrayListExtra("family_inline");

        mRv = (RecyclerView) findViewById(R.id.rv_family_inline_summary);
        mSelectedAll = (ToggleButton) findViewById(R.id.tb_family_inline_select_all);
        mSelectedAll.setOnClickListener(this);

        mFamilyInlineAdapter = new FamilyInlineAdapter(this, R.layout.item_family_inline, familyInlineSummary, (byte) 2);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRv.setLayoutManager(manager);
        mRv.setAdapter(mFamilyInlineAdapter);
        ((SimpleItemAnimator) mRv.getItemAnimator()).setSupportsChangeAnimations(false);
        mFamilyInlineAdapter.setOnItemClickListener(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_family_inline;
    }

    @Override
    public void onItemClick(View view, FamilyInlineEntity.Param item, int position) {
        item.setChecked(!item.isChecked());
        mFamilyInlineAdapter.notifyItemChanged(position);
        // Select-all ends checked only when every entry is checked; a single unchecked entry
        // clears it.
        boolean selectedAll = true;
        for (FamilyInlineEntity.Param param : familyInlineSummary) {
            if (!param.isChecked()) {
                selectedAll = false;
                break;
            }
        }
        mSelectedAll.setChecked(selectedAll);
    }

    public void familyInlineNext(View view) {
        ArrayList<FamilyInlineEntity.SimplyInfo> familyInlinePost = new ArrayList<>();
        for (FamilyInlineEntity.Param param : familyInlineSummary) {
            if (param.isChecked()) {
                FamilyInlineEntity.SimplyInfo info = new FamilyInlineEntity.SimplyInfo();
                info.setName(param.getName());
                // Entries whose card type is "08" carry their number in the Cszh field; every
                // other type sends it as IdNo.
                if ("08".equals(param.getCardType())){
                    info.setCszh(param.getCardNo());
                }else {
                    info.setIdNo(param.getCardNo());
                }
                familyInlinePost.add(info);
            }
        }

        // 绑定数据
        if (familyInlinePost.size() > 0) {
            showDialog();
            getPresenter().addFamilyByBatch(familyInlinePost);
        } else {
            IntentUtil.startActivityWithFinish(this, AddMemberActivity.class);
        }
    }

    @Override
    protected int initStatusBarColor() {
        return Color.parseColor("#444444");
    }

    @Override
    public void onClick(View v) {
        for (FamilyInlineEntity.Param param : familyInlineSummary) {
            // The ToggleButton has already flipped its own state before this listener runs, so
            // isChecked gives the new state to copy onto every entry.
            param.setChecked(mSelectedAll.isChecked());
        }
        mFamilyInlineAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String error) {
        dismissDialog();
        ToastUtils.showWarn(error);
    }

    @Override
    public void addFamilyByBatchSuccess() {
        dismissDialog();
        ToastUtils.showHint("添加成功");
        // The false extra tells FamilyListActivity not to reload on start; its own setup still
        // loads the list once.
        IntentUtil.startActivityWithFinish(this, FamilyListActivity.getIntent(false));
    }

}
