/*
 * Shows the family-doctor signing protocol text fetched from the server. The intent carries an
 * optional signing record and a flag. The flag reveals a confirm button, and the record, when
 * present, supplies the patient and team ids for the request. The presenter answers through
 * loadSignProtocol, which renders the returned HTML into the protocol text view.
 * SignSummaryActivity opens this page with no record and SignDetailActivity opens it with a
 * record, and neither shows the button.
 */
package com.valterio.plugin.familyDoctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.lorvivan.ehui.ui.manager.CommonFlexibleSpaceTitleManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.ui.utils.ViewCreateUtils;
import com.lorvivan.ehui.utils.Utils;
import com.valterio.plugin.familyDoctor.R;
import com.valterio.plugin.familyDoctor.entity.SignInfoEntity;
import com.valterio.plugin.familyDoctor.entity.SignProtocolEntity;
import com.valterio.plugin.familyDoctor.mvp_p.SignProtocolPresenter;
import com.valterio.plugin.familyDoctor.mvp_v.SignProtocolView;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：签约协议的资讯页面
 */
public class SignProtocolActivity extends BaseActivity<SignProtocolPresenter> implements View.OnClickListener, SignProtocolView {

    private CommonFlexibleSpaceTitleManager mCommonFlexibleSpaceTitleManager; // 标题管理器

    /**
     * Extra keys read in onInitialization and written by getIntent; the two must match.
     */
    private static final String KEY_SHOW_CONFIRM = "showConfirmBtn"; // 是否显示确认按钮的标识
    private static final String KEY_SIGN_PARAM = "signInfoResParam"; // 签约信息的参数
    /**
     * Defaults to false when the extra is absent.
     */
    private boolean showConfirmBtn; // 是否显示确认按钮
    /**
     * May be null, as when the page is opened from the summary page.
     */
    SignInfoEntity.ResParam mResParam; // 签约服务信息

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // 获取传进来的数据
        showConfirmBtn = getIntent().getBooleanExtra(KEY_SHOW_CONFIRM,false);
        mResParam = (SignInfoEntity.ResParam) getIntent().getSerializableExtra(KEY_SIGN_PARAM);
        // 设置标题
        mCommonFlexibleSpaceTitleManager = new CommonFlexibleSpaceTitleManager.Builder(getRootView())
                .hidenSpliteLine()
                .hidenTitleLine()
                .hidenFlexibleRightView()
                .setFlexibleTitle("家庭医生签约协议")
                .setCustomFlexibleView(ViewCreateUtils.createViewById(R.layout.family_doctor_item_sign_protocol))
                // 设置返回按钮
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doBack();
                    }
                })
                .build();
        // 显示确认阅读协议的按钮
        if(showConfirmBtn){
            // The confirm row is made visible and clickable only when the flag is set; otherwise
            // its visibility is left as the layout defines it.
            View customFlexibleView = mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.rl_protocol_confirm);
            customFlexibleView.setVisibility(View.VISIBLE);
            mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.rl_protocol_confirm).setOnClickListener(this);
        }
        // 请求服务端的数据
        Map<String, Object> param = new HashMap<>();
        // Without a record, the request goes out with an empty map.
        if(mResParam!=null) {
            param.put("patientId", mResParam.getPatientId());
            param.put("teamId", mResParam.getTeamId());
        }
        getPresenter().requestSignProtocol(param);
    }

    /**
     * 点击事件
     * */
    @Override
    public void onClick(View view) {

    }

    public static Intent getIntent(SignInfoEntity.ResParam param,boolean showConfirmBtn) {
        // param may be null; it is stored as given, and getSerializableExtra then returns null.
        Intent intent = new Intent(Utils.getApp(), SignProtocolActivity.class);
        intent.putExtra(KEY_SIGN_PARAM,param);
        intent.putExtra(KEY_SHOW_CONFIRM,showConfirmBtn);
        return intent;
    }


    @Override
    public void loadSignProtocol(SignProtocolEntity signProtocolEntity) {
        // 显示协议内容
        TextView tv_protocol = (TextView) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.tv_sign_protocol);
        // If any level of the reply is missing, the text is cleared rather than keeping old
        // content. Otherwise Html.fromHtml parses the HTML string into styled text.
        if(signProtocolEntity!=null
                &&signProtocolEntity.getParam()!=null
                &&signProtocolEntity.getParam().getFindAgreeMent()!=null){
            tv_protocol.setText(Html.fromHtml(signProtocolEntity.getParam().getFindAgreeMent()));
        }else{
            tv_protocol.setText("");
        }

    }
}
