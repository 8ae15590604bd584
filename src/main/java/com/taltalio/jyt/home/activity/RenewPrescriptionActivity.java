/*
 * Shows the signed-in patient's prescription records and renewal-application records in one list
 * under two tabs. Each set is fetched through the presenter and cached, so switching back to a tab
 * reuses its adapter instead of requesting again. requestDataByFuncType is the single dispatch
 * point: tab selection, a picked family member and a refresh intent each set state
 * (mCurrentFuncType, mCardId, the caches, updatePrescription) and then call it. Results come back
 * through loadPrescriptionSummary and loadPrescriptionApplySummary. These fill the cache, create
 * the adapter on the first data and switch mLoadService between its empty and success states;
 * onError ends the loading dialog on failure.
 */
package com.taltalio.jyt.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.loadSir.callback.EmptyDataCallback;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.ui.utils.ViewCreateUtils;
import com.lorvivan.ehui.utils.SizeUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.adapter.PrescriptionAdapter;
import com.taltalio.jyt.home.adapter.PrescriptionApplyAdapter;
import com.taltalio.jyt.home.bean.FamilyVO;
import com.taltalio.jyt.home.bean.MedicalCardDTO;
import com.taltalio.jyt.home.bean.PrescriptionApplyResponseEntity;
import com.taltalio.jyt.home.bean.PrescriptionResponseEntity;
import com.taltalio.jyt.home.mvp_p.RenewPrescriptionPresenter;
import com.taltalio.jyt.home.mvp_v.RenewPrescriptionView;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.CommonUtil;
import com.taltalio.jyt.utils.Constant;
import com.taltalio.jyt.utils.SPHelper;
import com.taltalio.jyt.weight.dialog.ChangeBottomDialog;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class RenewPrescriptionActivity extends BaseActivity<RenewPrescriptionPresenter> implements TabLayout.BaseOnTabSelectedListener, RenewPrescriptionView,View.OnClickListener {
    @BindView(R.id.tab_layout_renew)
    TabLayout mRenewTabLayout;
    @BindView(R.id.tv_renew_treatment_name)
    TextView renewTreatmentName;
    @BindView(R.id.rv_renew_summary)
    RecyclerView mRenewSummary;
    @BindView(R.id.tv_renew_treatment_name_tip)
    TextView mUserTip;
    private PrescriptionAdapter prescriptionAdapter;
    private PrescriptionApplyAdapter prescriptionApplyAdapter;
    /**
     * Stored as tab tags in onInitialization and read back in onTabSelected, so these strings are
     * what mCurrentFuncType is compared against.
     */
    private final String FUNC_TYPE_APPLY = "apply";
    private final String FUNC_TYPE_PRESCRIBE = "prescribe";
    /**
     * Decides which tab's data requestDataByFuncType loads or shows; it holds one of the two
     * constants above.
     */
    private String mCurrentFuncType;
    /**
     * Per-tab caches. An empty list is what makes requestDataByFuncType go to the network, so
     * clearing one forces a new request the next time that tab is loaded.
     */
    private List<PrescriptionApplyResponseEntity.PrescriptionApplyEntity> mApplyPrescriptionEntities;
    private List<PrescriptionResponseEntity.PrescriptionEntity> mPrescriptionEntities;
    /**
     * Medical card whose prescriptions are requested. It starts as the logged-in user's card and
     * is replaced when a family member is picked in onClick.
     */
    private String mCardId;
    /**
     * Set by onNewIntent when a refresh of applications is asked for, and reset to false by the
     * first apply-tab request that consumes it.
     */
    private boolean updatePrescription;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_renew_prescription;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setMiddlerView(ViewCreateUtils.createTextView("续方申请", R.color.color_333333))
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .build();
        addDivider2Tablayout();
        // TabLayout selects the first tab added, but the listener is attached afterwards. That
        // initial selection therefore fires no callback, and the first load is requested
        // explicitly at the end of this method.
        mRenewTabLayout.addTab(mRenewTabLayout.newTab().setText("处方记录").setTag(FUNC_TYPE_PRESCRIBE));
        mRenewTabLayout.addTab(mRenewTabLayout.newTab().setText("申请记录").setTag(FUNC_TYPE_APPLY));
        mRenewTabLayout.addOnTabSelectedListener(this);
        mRenewSummary.setLayoutManager(new LinearLayoutManager(this));
        mRenewSummary.setNestedScrollingEnabled(false);
        mRenewSummary.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .colorResId(R.color.bg_line)
                        .sizeResId(R.dimen.dp_1)
                        .marginResId(R.dimen.dp_20)
                        .build());

        String userName = LoginHelper.getInstance().getUserName();
        renewTreatmentName.setText(userName);
        // isMan() is negated because setSexHead takes true for the female icon.
        setSexHead(!LoginHelper.getInstance().isMan());

        renewTreatmentName.setOnClickListener(this);

        mApplyPrescriptionEntities = new ArrayList<>();
        mPrescriptionEntities = new ArrayList<>();
        showDialog();
        mCardId = LoginHelper.getInstance().getCardId();
        // Matches the first tab, which is the one shown as selected, so the first request fetches
        // prescription records.
        mCurrentFuncType = FUNC_TYPE_PRESCRIBE;
        requestDataByFuncType();
    }

    private void addDivider2Tablayout() {
        // Child 0 of a TabLayout is the strip that holds the tab views. Showing middle dividers on
        // it draws a line only between neighbouring tabs, one line for these two tabs, inset 15dp
        // at its ends.
        LinearLayout linearLayout = (LinearLayout) mRenewTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.myt_shape_renew_tab_layout_divider));
        linearLayout.setDividerPadding(SizeUtils.dp2px(15));
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showWarn(msg);
        dismissDialog();
    }

    @Override
    protected Object registerTarget() {
        return mRenewSummary;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tag is one of the two FUNC_TYPE constants set when the tabs were built.
        mCurrentFuncType = String.valueOf(tab.getTag());
        requestDataByFuncType();
    }

    private void requestDataByFuncType(){
        // Prescription tab: request for mCardId only when nothing is cached; otherwise reattach
        // the cached adapter and show the list without a request.
        if (FUNC_TYPE_PRESCRIBE.equals(mCurrentFuncType)){
            if (mPrescriptionEntities.size() == 0) {
                showDialog();
                getPresenter().requestPrescriptionSummary(Constant.JYT_HOSP_ID, mCardId);
            }else {
                if (prescriptionAdapter != null) {
                    mLoadService.showSuccess();
                    mRenewSummary.setAdapter(prescriptionAdapter);
                }
            }
        }else if (FUNC_TYPE_APPLY.equals(mCurrentFuncType)){
            // A pending refresh from onNewIntent takes precedence over the cache. The list is
            // fetched again and the flag is cleared, so later tab switches reuse the result. The
            // application request carries only the hospital id, not mCardId.
            if (updatePrescription) {
                showDialog();
                getPresenter().requestPrescriptionApplySummary(Constant.JYT_HOSP_ID);
                updatePrescription = false;
                return;
            }
            if (mApplyPrescriptionEntities.size() == 0) {
                showDialog();
                getPresenter().requestPrescriptionApplySummary(Constant.JYT_HOSP_ID);
            }else {
                if (prescriptionApplyAdapter != null){
                    mLoadService.showSuccess();
                    mRenewSummary.setAdapter(prescriptionApplyAdapter);
                }
            }
        }
    }


    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void loadPrescriptionApplySummary(List<PrescriptionApplyResponseEntity.PrescriptionApplyEntity> prescriptionApplyEntities) {
        dismissDialog();
        // An empty result shows the empty state and empties the previous cache and adapter.
        if (prescriptionApplyEntities.size()==0){
            mApplyPrescriptionEntities.clear();
            if (prescriptionApplyAdapter != null) {
                prescriptionApplyAdapter.getDatas().clear();
                prescriptionApplyAdapter.notifyDataSetChanged();
            }
            mLoadService.showCallback(EmptyDataCallback.class);
            return;
        }
        // Example: two records arrive. The cache then holds those two, and the adapter (new on the
        // first load, reused after) is filled with them and set on the list, replacing whichever
        // tab's adapter was shown.
        mApplyPrescriptionEntities.clear();
        mApplyPrescriptionEntities.addAll(prescriptionApplyEntities);
        mLoadService.showSuccess();
        if (prescriptionApplyAdapter == null) {
            prescriptionApplyAdapter = new PrescriptionApplyAdapter(this, R.layout.item_prescription_apply_record, prescriptionApplyEntities);
            mRenewSummary.setAdapter(prescriptionApplyAdapter);
            prescriptionApplyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<PrescriptionApplyResponseEntity.PrescriptionApplyEntity>() {
                @Override
                public void onItemClick(View view, PrescriptionApplyResponseEntity.PrescriptionApplyEntity data, int position) {
                    AppManager.getInstance().startActivity(RenewPrescriptionActivity.this, ApplyDetailActivity.getIntent(data.getApplyId(),false));
                }
            });
        }else {
            prescriptionApplyAdapter.getDatas().clear();
            prescriptionApplyAdapter.getDatas().addAll(prescriptionApplyEntities);
            mRenewSummary.setAdapter(prescriptionApplyAdapter);

        }
    }

    @Override
    public void loadPrescriptionSummary(List<PrescriptionResponseEntity.PrescriptionEntity> prescriptionEntities) {
        dismissDialog();
        // Requests for this tab are made only while its cache is empty, so an empty reply only
        // shows the empty state, creates no adapter and the next selection of the tab requests
        // again.
        if (prescriptionEntities.size()==0){
            mLoadService.showCallback(EmptyDataCallback.class);
            return;
        }
        mPrescriptionEntities.clear();
        mPrescriptionEntities.addAll(prescriptionEntities);
        mLoadService.showSuccess();
        if (prescriptionAdapter == null) {
            // The adapter's click listener opens the detail screen of the tapped prescription
            // entity.
            prescriptionAdapter = new PrescriptionAdapter(this, R.layout.item_prescription_record, prescriptionEntities);
            mRenewSummary.setAdapter(prescriptionAdapter);
            prescriptionAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<PrescriptionResponseEntity.PrescriptionEntity>() {
                @Override
                public void onItemClick(View view, PrescriptionResponseEntity.PrescriptionEntity prescriptionEntity, int position) {
                    Intent intent = PrescribeDetailActivity.getIntent(prescriptionEntity);
                    AppManager.getInstance().startActivity(RenewPrescriptionActivity.this, intent);
                }
            });
        }else {
            prescriptionAdapter.getDatas().clear();
            prescriptionAdapter.getDatas().addAll(prescriptionEntities);
            mRenewSummary.setAdapter(prescriptionAdapter);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The extra "updateApply" decides whether a refresh is wanted; without it the activity
        // just comes to the front unchanged.
        updatePrescription = intent.getBooleanExtra("updateApply", false);
        if (!updatePrescription) return;//不刷新就返回
        // Selecting the apply tab (index 1) triggers onTabSelected, which sets the type and calls
        // requestDataByFuncType. When that tab is already selected no callback would fire, so the
        // same two steps are done by hand. Either way, updatePrescription makes the request fetch
        // again.
        if (mRenewTabLayout.getSelectedTabPosition() != 1){
            mRenewTabLayout.getTabAt(1).select();
        }else {
            mCurrentFuncType = FUNC_TYPE_APPLY;
            requestDataByFuncType();
        }
    }



    @Override
    public void onClick(View v) {
        // Family members are read from SPHelper; with none, there is nothing to switch to.
        List<FamilyVO> familyMember = SPHelper.getFamilyMember();
        if (familyMember.size() == 0) {
            ToastUtils.showHint("请先添加亲情账号");
            return;
        }
        // Names are added in the same order as familyMember, so the position the dialog returns
        // indexes both lists.
        List<String> data = new ArrayList<>();
        for (FamilyVO familyVO : familyMember) {
            data.add(StringUtil.handleName(familyVO.getMedicalCardDTO().getName()));
        }
        ChangeBottomDialog changeFamilyMember = new ChangeBottomDialog();
        changeFamilyMember.setData(data);
        changeFamilyMember.setTitle("选择就诊人");
        changeFamilyMember.setOnSelectListener(new ChangeBottomDialog.OnSelectListener() {
            @Override
            public void onSelece(int position) {
                MedicalCardDTO medicalCardDTO = familyMember.get(position).getMedicalCardDTO();
                mCardId = String.valueOf(medicalCardDTO.getId());
                renewTreatmentName.setText(data.get(position));
                // Both caches are cleared so each tab requests again for the new card the next
                // time it is loaded; the current tab is requested right away below.
                mPrescriptionEntities.clear();
                mApplyPrescriptionEntities.clear();
                setSexHead(CommonUtil.isFemaleBySex(medicalCardDTO.getSex()));
                requestDataByFuncType();
            }
        });
        changeFamilyMember.show(this);
    }

    /**
     * true shows the girl icon and false the boy icon, drawn at the left of the tip text.
     */
    private void setSexHead(boolean isWomen) {
        mUserTip.setCompoundDrawablesWithIntrinsicBounds(isWomen ? R.drawable.user_girl_no_shadow : R.drawable.user_boy_no_shadow, 0, 0, 0);
    }
}
