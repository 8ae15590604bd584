/*
 * Entry page that shows either a guide or the user's signed doctors. onInitialization shows a wait
 * dialog and asks the presenter for the sign state. loadSignSummary or onError dismisses the
 * dialog and then calls loadView, which builds the title with a layout chosen by isSign. The
 * signed layout gets a list of records that open the detail page, and the guide layout gets a
 * protocol button. Both layouts wire the sign-now view to CitySummaryActivity and the title's
 * right icon to the history page.
 */
package com.valterio.plugin.familyDoctor.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.dialog.WaitDialog;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.manager.CommonFlexibleSpaceTitleManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.ui.utils.ViewCreateUtils;
import com.valterio.plugin.familyDoctor.R;
import com.valterio.plugin.familyDoctor.adapter.SignSummaryAdapter;
import com.valterio.plugin.familyDoctor.entity.SignInfoEntity;
import com.valterio.plugin.familyDoctor.mvp_p.SignSummaryPresenter;
import com.valterio.plugin.familyDoctor.mvp_v.SignSummaryView;

/**
 * 功能：家庭医生指引页面
 */

public class SignSummaryActivity extends BaseActivity<SignSummaryPresenter> implements View.OnClickListener,
        SignSummaryView {

    /**
     * Rebuilt by each loadView call, so it refers to the header built most recently.
     */
    private CommonFlexibleSpaceTitleManager mCommonFlexibleSpaceTitleManager;
    private WaitDialog mWaitDialog;
    /**
     * Chooses the layout in loadView, so it must be set before loadView runs; it stays false until
     * a reply with at least one record arrives.
     */
    private boolean isSign;
    private View signNowView;

    @Override
    protected int getLayoutResource() {
        return R.layout.family_doctor_activity_guide;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // The dialog stays up until the presenter answers through loadSignSummary or onError.
        mWaitDialog = new WaitDialog();
        mWaitDialog.show(this);
        // 请求是否签约
        getPresenter().requestSignSummary(null);
    }


    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Opens the protocol page with no record and no confirm button, so that page requests the
        // protocol with empty parameters.
        if (viewId == R.id.btn_sign_summary_read_protocol) {
            // 了解协议
            AppManager.getInstance().startActivity(this, SignProtocolActivity.getIntent(null,false));
        } else if (viewId == R.id.rl_guide_sign_now) {
            // 点击现在签约
            AppManager.getInstance().startActivity(this, CitySummaryActivity.class);
        }
    }

    @Override
    public void loadSignSummary(SignInfoEntity signInfoEntity) {

        // Dismisses the dialog only while it is still showing, so a repeated answer does not
        // dismiss it twice.
        if (mWaitDialog != null && mWaitDialog.getDialog() != null && mWaitDialog.getDialog().isShowing()) {
            mWaitDialog.dismiss();
        }
        // 判断是否签约
        isSign = signInfoEntity.getParam().getRes() != null && signInfoEntity.getParam().getRes().size() > 0;
        // 加载界面
        loadView();
        // 加载数据，把已经签约的医生列表展现出来
        if (isSign) {
            // 已签约
            SignSummaryAdapter signSummaryAdapter = new SignSummaryAdapter(this,
                    R.layout.family_doctor_item_sign_doctor_infos,
                    signInfoEntity.getParam().getRes());
            // 绑定 Adapter
            RecyclerView signSummaryView = (RecyclerView) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.rv_sign_summary);
            // Nested scrolling is turned off so the list does not take part in the header's nested
            // scrolling.
            signSummaryView.setLayoutManager(new LinearLayoutManager(this));
            signSummaryView.setNestedScrollingEnabled(false);
            signSummaryView.setAdapter(signSummaryAdapter);
            // 设置点击响应
            signSummaryAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<SignInfoEntity.ResParam>() {
                @Override
                public void onItemClick(View view, SignInfoEntity.ResParam resParam, int position) {
                    // The tapped record is handed whole to the detail page.
                    AppManager.getInstance().startActivity(SignSummaryActivity.this, SignDetailActivity.getIntent(resParam));
                }
            });

        }

    }

    @Override
    public void onError(String msg) {
        if (mWaitDialog != null && mWaitDialog.getDialog() != null && mWaitDialog.getDialog().isShowing()) {
            mWaitDialog.dismiss();
        }
        // The page is still built after an error, using the guide layout unless isSign was set
        // earlier, so the user can still sign or read the protocol.
        loadView();
        super.showToast(msg);
    }

    /**
     * 功能：加载指引页面
     */
    private void loadView() {
        // 标题创建
        mCommonFlexibleSpaceTitleManager = new CommonFlexibleSpaceTitleManager.Builder(getRootView())
                .hidenSpliteLine()
                .hidenTitleLine()
                .setFlexibleTitle("家庭医生")
                .setRightDrawable(R.drawable.family_doctor_history_record)
                .setCustomFlexibleView(ViewCreateUtils.createViewById(isSign ? R.layout.family_doctor_activity_signed_content : R.layout.family_doctor_item_guide_content))
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppManager.getInstance().startActivity(SignSummaryActivity.this, SignHistoryActivity.class);
                    }
                })
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doBack();
                    }
                })
                .build();
        // 立即签约
        signNowView = findViewById(R.id.rl_guide_sign_now);
        // Looked up on the whole activity view rather than through the manager, so this view must
        // exist in the layouts for both sign states.
        signNowView.setOnClickListener(this);
        // 查看签约协议
        if (!isSign) {
            // Only the guide layout is searched for the read-protocol button.
            mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.btn_sign_summary_read_protocol).setOnClickListener(this);
        }
    }
}
