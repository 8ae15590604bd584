/*
 * Shows a list of menu entries passed in by the caller under a fixed title. A tapped entry is
 * routed through SingleCall, with login and sign-in verification checks, before anything is done
 * with it. The activity is its own Action: call reads the tapped MedicalIndexDTO back from the
 * bundle. It then either shows a not-yet-available hint or hands the item to ProxyManager's menu
 * jump.
 */
package com.taltalio.jyt.news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.Proxy.ProxyManager;
import com.taltalio.jyt.R;
import com.taltalio.jyt.action.Action;
import com.taltalio.jyt.action.SingleCall;
import com.taltalio.jyt.action.valid.LoginValid;
import com.taltalio.jyt.action.valid.SigninVerifyTypeValid;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;
import com.taltalio.jyt.guide.bean.MedicalIndexDTO;
import com.taltalio.jyt.news.adapter.NCPSummaryAdapter;
import com.taltalio.jyt.utils.Constant;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;

import java.util.ArrayList;

public class NCPSummaryActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, Action {

    /**
     * Extra key shared by getintent and onInitialization.
     */
    private static final String KEY_NCP_DATAS = "NCPDatas";
    @BindView(R.id.rv_ncp_summary)
    RecyclerView mNCPSummary;
    private NCPSummaryAdapter mNCPSummaryAdapter;

    /**
     * Packs the entries as a parcelable list, so they can be read back with
     * getParcelableArrayListExtra.
     */
    public static Intent getintent(Context context, ArrayList<MedicalIndexDTO> datas) {
        Intent intent = new Intent(context, NCPSummaryActivity.class);
        intent.putParcelableArrayListExtra(KEY_NCP_DATAS, datas);
        return intent;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .hidenTitleLine()
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("新冠肺炎专题", R.color.topbar_text_color_black))
                .build();
        // Null if the screen was started without getintent; the adapter is created with whatever
        // is found.
        ArrayList<MedicalIndexDTO> datas = getIntent().getParcelableArrayListExtra(KEY_NCP_DATAS);
        mNCPSummaryAdapter = new NCPSummaryAdapter(R.layout.item_ncp, datas);
        mNCPSummary.setAdapter(mNCPSummaryAdapter);
        mNCPSummaryAdapter.setOnItemClickListener(this);
    }

    @Override
    protected int initStatusBarColor() {
        return super.initStatusBarColor();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_ncp;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item travels as a parcelable under clickItem, the same key that call reads;
        // LoginValid and SigninVerifyTypeValid are added in that order.
        SingleCall.getInstance()
                .addAction(this)
                .withParcelable("clickItem", mNCPSummaryAdapter.getItem(position))
                .addValid(new LoginValid(this))
                .addValid(new SigninVerifyTypeValid(this))
                .doCall();
    }

    @Override
    public void call(Bundle parameter) {
        MedicalIndexDTO medicalIndexDTO = parameter.getParcelable("clickItem");
        // An item with an empty isAndroidUrl value is treated as a feature not yet online, and
        // nothing is launched.
        if (medicalIndexDTO == null || TextUtils.isEmpty(medicalIndexDTO.getIsAndroidUrl())) {
            ToastUtils.showHint("该功能暂未上线，敬请等待！");
            return;
        }
        if (!TextUtils.isEmpty(medicalIndexDTO.getIsAndroidUrl())) {
            Intent intent = new Intent();
            // Targets whose androidUrl ends with ReportListActivity or MisListActivity get a
            // MedicalGuideDTO preset to Constant.JYT_HOSP_ID and a fixed institution name; all
            // other targets get an intent with no extras.
            if (medicalIndexDTO.getAndroidUrl() != null && (medicalIndexDTO.getAndroidUrl().endsWith("ReportListActivity")|| medicalIndexDTO.getAndroidUrl().endsWith("MisListActivity"))) {//检查报告
                MedicalGuideDTO medicalGuideDTO = new MedicalGuideDTO();
                medicalGuideDTO.setMerchId(Constant.JYT_HOSP_ID);
                medicalGuideDTO.setMerchName("示范诊疗中心");
                medicalGuideDTO.setFullName("示范诊疗中心");
                intent.putExtra("medicalGuideDTO", medicalGuideDTO);
            }
            // homeMenuJump receives both the item and the prepared intent.
            ProxyManager.getInstance().getMenuSubject().homeMenuJump(this, medicalIndexDTO, intent);
        }
    }
}
