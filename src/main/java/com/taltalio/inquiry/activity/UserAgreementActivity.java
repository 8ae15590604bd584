/*
 * Loads an agreement text for a given user type and agreement type from the server and shows it as
 * HTML. Both type codes travel as intent extras from getIntent into the request. The title bar is
 * built only after a reply with a param arrives, using the agreement title, so it is not set up on
 * an error or an empty reply.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.UserAgreement;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.util.TreeMap;

public class UserAgreementActivity extends BaseActivity {


    /**
     * 1、使用协议
     * 2、问诊协议
     */
    public static final String TYPE_AGREEMENT_USE = "1";
    /**
     * Agreement type codes, sent unchanged as the agreementType request parameter.
     */
    public static final String TYPE_AGREEMENT_CONSULT = "2";

    /**
     * 01 就诊人
     * 07 药师
     */
    public static final String TYPE_USER_PATIENT = "01";
    /**
     * User type codes, sent unchanged as the userType request parameter.
     */
    public static final String TYPE_USER_PHARMACIST = "07";

    private UserAgreement mUserAgreement;
    private TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        tvContent = (TextView) findViewById(R.id.tv_content);
        getUserAgreement();
    }

    /**
     * Both codes are forwarded as request parameters without checks; callers normally pass the
     * TYPE_ constants above.
     */
    public static Intent getIntent(Context context, String userType, String agreementType) {
        Intent intent = new Intent(context, UserAgreementActivity.class);
        intent.putExtra("userType", userType);
        intent.putExtra("agreementType", agreementType);
        return intent;
    }

    private void getUserAgreement() {
        TreeMap<String, Object> param = new TreeMap<>();
        param.put("userType", getIntent().getStringExtra("userType"));
        param.put("agreementType", getIntent().getStringExtra("agreementType"));
        NetRequest.doPostRequest("/base/userAgreement",
                param, new Callback() {
                    @Override
                    public void onResponse(XBaseResponse response) {
                        // A null param leaves the page empty with no toast; only onError reports a
                        // problem.
                        if (response.getParam() != null) {
                            mUserAgreement = (UserAgreement) response.getParam();
                            setUserAgreement();
                        }
                    }

                    @Override
                    public void onError(String errorcode, String error) {
                        showToast(error);
                    }
                }, false, UserAgreement.class);

    }

    /**
     * Must run after mUserAgreement is set, since both the title and the body text come from it.
     */
    private void setUserAgreement() {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, mUserAgreement.getTitle(), R.color.inquiry_text_color_title_bar))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).build();
        tvContent.setText(getHtmlText(mUserAgreement.getContent()));

    }

    private Spanned getHtmlText(String content) {
        // From API 24 the compact mode is used, which separates block-level elements with single
        // line breaks. Older devices fall back to the single-argument form, which is deprecated
        // from that level on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(content);
        }
    }
}
