/*
 * Re-checks the user's login password before they change their phone number, social-security card
 * or ID number. Callers build the intent with getIntent, which stores a channel that
 * onInitialization reads into mChannel. The confirm button checks the password length locally,
 * posts it, and parses a token from a success response. The token is then passed as "tn" to the
 * change screen chosen by the channel, after which this screen goes back.
 */
package com.taltalio.jyt.mine.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.mine.bean.UPPToken;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.Constant;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.weight.edittext.CustomInput;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

import java.util.HashMap;

import okhttp3.Call;

public class IdentifyPwdActivity extends BaseActivity {

    /**
     * Filled by IdentifyPwdActivity_ViewBinding from activity_identify_pwd before onInitialization
     * uses it.
     */
    @BindView(R.id.bt_confirm_psw)
    Button mConfirmPsw;
    @BindView(R.id.et_psw)
    CustomInput mPsw;
    /**
     * Chooses the destination after the password is verified; it is 0 when the intent has no
     * "channel" extra.
     */
    private int mChannel;

    /**
     * Builds the only intent shape this screen reads: the caller's channel under "channel".
     */
    public static Intent getIntent(Context context, int channel) {
        Intent intent = new Intent(context, IdentifyPwdActivity.class);
        intent.putExtra("channel", channel);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_identify_pwd;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("输入登录密码", R.color.topbar_text_color_black))
                .build();

        //更改验证密码-按钮监听
        mConfirmPsw.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // All checks and the request live in validate, so the click handler only triggers
                // it.
                validate();
            }
        });

        // Read after the listener is attached; this works because mChannel is used only inside the
        // network callback, which runs after a click.
        mChannel = getIntent().getIntExtra("channel", 0);

    }

    /**
     * 校验输入的登录密码
     */
    public void validate() {
        String password = mPsw.getText().toString();
        if (StringUtil.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        // Passwords shorter than six characters are rejected locally, without a request; for
        // example, "abc12" stops here.
        if (password.length() < 6) {
            showToast("请输入正确的密码");
            return;
        }
        showDialog();
        HashMap<String, String> map = new HashMap<>();
        // The action value is the same for every channel; only the destination chosen afterwards
        // differs.
        map.put("action", "MODIFYPHONE");
        map.put("password", password);
        HttpConfig.doPostRequest("portal.app.validPassword", map, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {


            @Override
            public void onError(Call call, Exception e, int id) {
                if (isDestroyed()) {
                    return;
                }
                dismissDialog();
                ToastUtils.showWarn("验证密码失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (isDestroyed()) {
                    return;
                }
                dismissDialog();
                // A null response and any code other than "000000" produce the same warning.
                if (response == null || !"000000".equals(response.getRespCode())) {
                    ToastUtils.showWarn("验证密码失败");
                    return;
                }
                UPPToken token = DealJson.toObject(response, UPPToken.class);
                // A success code without a token string is still treated as a failed check.
                if (token == null || token.getToken() == null) {
                    ToastUtils.showWarn("验证密码失败");
                    return;
                }
                ContentValues values = new ContentValues();
                values.put("tn", token.getToken());
                // A channel that matches none of the three constants opens no screen, but doBack
                // below still runs.
                switch (mChannel) {
                    case Constant.MODIFY_PHONE:
                        IntentUtil.startActivity(IdentifyPwdActivity.this, com.taltalio.jyt.mine.activity.ChangePhoneActivity.class, values);
                        break;
                    case Constant.MODIFY_SB_NO:
                        IntentUtil.startActivity(IdentifyPwdActivity.this, com.taltalio.jyt.mine.activity.ChangeSbcardActivity.class, values);
                        break;
                    case Constant.MODIFY_ID_NO:
                        IntentUtil.startActivity(IdentifyPwdActivity.this, com.taltalio.jyt.mine.activity.ChangeIdNoActivity.class, values);
                        break;
                    default:
                        break;
                }
                // Runs after the destination activity is started, so this screen leaves the back
                // stack on every successful check.
                doBack();
            }
        });
    }
}
