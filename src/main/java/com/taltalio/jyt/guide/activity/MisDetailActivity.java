/*
 * Shows one settlement record, passed in the launching Intent under "mis", in a collapsible-title
 * screen with its header fields, four amounts and a list of its detail rows. The submit button
 * opens MisCountActivity with request code 101. When that returns RESULT_OK, this screen sets
 * RESULT_OK for its own caller. It then either routes to the main screen or closes, depending on
 * the record's account type.
 */
package com.taltalio.jyt.guide.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.manager.CommonFlexibleSpaceTitleManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.ui.utils.ViewCreateUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.guide.adapter.MisBillAdapter;
import com.taltalio.jyt.guide.bean.MisEntity;

import java.util.ArrayList;
import java.util.List;

public class MisDetailActivity extends BaseActivity {
    MisBillAdapter mAdapter;
    RecyclerView mRecycler;
    CommonFlexibleSpaceTitleManager mCommonFlexibleSpaceTitleManager;
    Button mSubmit;
    TextView mName,mCard,mDepart,mDate,mFee,mInsurance,mSelf,mHosp;
    MisEntity.Mis mis;
    /**
     * Backing list handed to the adapter, so it is filled before the adapter is built and then
     * reused by it.
     */
    List<MisEntity.DetailDto> mData = new ArrayList<>();

    /**
     * The extra key "mis" must match the key read back with getSerializableExtra in
     * onInitialization.
     */
    public static Intent getInstance(Activity activity, MisEntity.Mis mis){
        Intent intent = new Intent(activity,MisDetailActivity.class);
        intent.putExtra("mis",mis);
        return intent;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // Callers must supply this extra, because every later step dereferences mis without a null
        // check.
        mis = (MisEntity.Mis) getIntent().getSerializableExtra("mis");
        // The title text is picked by whether the account type equals "01". The detail layout is
        // inflated into the flexible area, which is why the views below are looked up through the
        // manager.
        mCommonFlexibleSpaceTitleManager = new CommonFlexibleSpaceTitleManager
                .Builder(getRootView())
                .hidenSpliteLine()//表头分割线
                .hidenTitleLine()//隐藏标题底部线
                .setLeftDrawable(R.drawable.arrow_white_left)
                .setMainContentLayoutBg(R.drawable.bg_content)
                .setCollapsingToolbarLayoutColor(R.color.theme)
                .setFixedTitleBgColor(R.color.theme)
                .setFlexibleTitle("01".equals(mis.getAccountType())?"门诊结算详情":"住院结算详情", R.color.white)
                .setCustomFlexibleView(ViewCreateUtils.createViewById(R.layout.activity_mis_detail_child))
                .build();
        // The submit button lives in the activity layout itself, so it is found with findViewById
        // rather than through the manager.
        mSubmit = findViewById(R.id.submit);
        mRecycler = mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.mis_detail_list);
        mName = mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.mis_detail_name);
        mCard = mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.mis_detail_card);
        mDepart = mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.mis_detail_depart);
        mDate = mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.mis_detail_date);
        mFee = mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.mis_detail_fei);
        mInsurance = mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.mis_detail_insurance);
        mSelf = mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.mis_detail_self);
        mHosp = mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.mis_detail_hosp);

        // Null text fields are shown as empty strings.
        mName.setText(mis.getUserName()==null?"":mis.getUserName());
        mCard.setText(mis.getPatientId()==null?"":mis.getPatientId());
        mDepart.setText(mis.getDepaName()==null?"":mis.getDepaName());
        mDate.setText(mis.getRecipeTime()==null?"":mis.getRecipeTime());
        // Amounts get the 元 suffix as they are, with no formatting or null substitution.
        mFee.setText(mis.getFee()+"元");
        mInsurance.setText(mis.getInsurancePayAmt()+"元");
        mSelf.setText(mis.getPersonalPayAmt()+"元");
        mHosp.setText(mis.getHosBalancePayAmt()+"元");

        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 101 is the one checked in onActivityResult.
                AppManager.getInstance().startActivityForResult(MisDetailActivity.this,MisCountActivity.getInstance(MisDetailActivity.this,mis),101);
            }
        });

        // A null detail list leaves mData empty, so the adapter shows no rows.
        if (mis.getDetailDTOList()!=null){
            mData.addAll(mis.getDetailDTOList());
        }
        mAdapter = new MisBillAdapter(R.layout.item_mis_bill,mData);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_mis_detail;
    }

    @Override
    protected int initStatusBarColor() {
        return R.color.theme;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // setResult runs before either branch, so the caller sees RESULT_OK whichever way this
        // screen is left.
        if (requestCode==101 && resultCode==RESULT_OK){
            setResult(RESULT_OK);
            // For account type "01" a toast is shown and the main route opens at index 0. Any
            // other type simply goes back.
            if ("01".equals(mis.getAccountType())){
                showToast("院内已停发就诊卡，请持有健康码就诊");
                ARouter.getInstance().build("/jyt/MainActivity").withInt("index", 0).navigation();
            }else{
                doBack();
            }
        }
    }
}
