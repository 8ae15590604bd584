/*
 * Lets the user set a new login password using a reset token that the launching Intent passes
 * under the "tn" extra. onInitialization builds the collapsing title layout, takes the two
 * password inputs and the submit button from its custom view, and registers this activity as the
 * click listener and as the text watcher on both inputs. Typing turns the submit button on or off,
 * and a click runs submit. submit checks the inputs through validate, then posts the token and new
 * password to the reset-password service. On a success code it hands off to LoginActivity;
 * otherwise it shows a warning toast.
 */
package com.taltalio.jyt.mine.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.manager.CommonFlexibleSpaceTitleManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.ui.utils.ViewCreateUtils;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.CommonUtil;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.weight.edittext.CustomInput;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ForgetLoginPwdActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    private CustomInput    mNPwd;//新密码
    private CustomInput    mCPwd;//确认密码
    private Button         mSubmit;//提交
    private String         token;//重置密码凭证，由启动页面通过Intent传入

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // The inputs and the button live inside the custom flexible view given to the builder, so
        // they are fetched through the manager's getCustomViewById after build().
        CommonFlexibleSpaceTitleManager mCommonFlexibleSpaceTitleManager = new CommonFlexibleSpaceTitleManager.Builder(getRootView())
                .hidenFlexibleRightView()
                .hidenSpliteLine()
                .hidenTitleLine()
                .setLeftDrawable(R.drawable.arrow_white_left)
                .setMainContentLayoutBg(R.color.theme)
                .setCollapsingToolbarLayoutColor(R.color.theme)
                .setCustomFlexibleView(ViewCreateUtils.createViewById(R.layout.activity_forget_login_pwd_child))
                .setFlexibleTitle("修改登录密码", R.color.white).build();
        mSubmit = (Button) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.btn_submit);
        mNPwd = (CustomInput) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.forget_login_pwd_new);
        mCPwd = (CustomInput) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.forget_login_pwd_confirm);
        mSubmit.setOnClickListener(this);

        // The token is read once here, and validate checks it before any input, so a launch
        // without this extra can never submit.
        token = getIntent().getStringExtra("tn");
        mCPwd.addTextChangedListener(this);
        mNPwd.addTextChangedListener(this);

    }

    /**
     * Runs its checks in a fixed order (token, new password empty, confirmation empty, character
     * rule, equality) and returns at the first failure, so at most one toast is shown; passing
     * false checks silently.
     */
    public boolean validate(boolean hasToast){
        if (StringUtil.isEmpty(token)){
            if (hasToast){
                showToast("token为空");
            }
            return false;
        }
        if (StringUtil.isEmpty(mNPwd)){
            if (hasToast){
                showToast("新密码不能为空");
            }
            return false;
        }
        if (StringUtil.isEmpty(mCPwd)){
            if (hasToast){
                showToast("重输密码不能为空");
            }
            return false;
        }
        // validateLoginPwdChar returns an error message, and any non-empty result is treated as
        // invalid and shown as is; note it checks the trimmed text while the equality test and the
        // submitted value use the raw text, so "abc123 " against "abc123" fails as a mismatch.
        String pwderror = CommonUtil.validateLoginPwdChar(mNPwd.getText().toString().trim());
        if (!StringUtils.isEmpty(pwderror)){
            if (hasToast){
                showToast(pwderror);
            }
            return false;
        }
        if (!(mNPwd.getText().toString().equals(mCPwd.getText().toString()))){
            if (hasToast){
                showToast("两次输入密码不一样");
            }
            return false;
        }
        return true;
    }

    public void submit(){
        if (!validate(true)){
            return;
        }
        // The dialog opened here is closed by whichever callback runs, unless the activity has
        // been destroyed by then.
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // The untrimmed text is sent, matching what the equality check compared.
        map.put("newPass", mNPwd.getText().toString());
        HttpConfig.doPostRequest("portal.account.resetPass", map, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A response can arrive after the screen is gone; returning early keeps the
                // callback from touching the dialog or showing toasts for a destroyed activity.
                if (isDestroyed()){
                    return;
                }
                dismissDialog();
                ToastUtils.showWarn("修改密码失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (isDestroyed()){
                    return;
                }
                dismissDialog();
                String msg = "修改密码失败";
                if (response == null) {
                    ToastUtils.showWarn(msg);
                    return;
                }
                // Only the code "000000" counts as success; any other code shows the server's
                // respMsg, or the generic failure text when that message is empty.
                if ("000000".equals(response.getRespCode())) {
                    showToast("修改登录密码成功");
                    IntentUtil.startActivityWithFinish(ForgetLoginPwdActivity.this, LoginActivity.class);
                } else {
                    ToastUtils.showWarn(!StringUtils.isEmpty(response.getRespMsg()) ? response.getRespMsg()
                            : msg);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        submit();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both inputs share this watcher, so a change in either field re-evaluates both and the
        // button is enabled only while neither is empty; the remaining rules are still enforced by
        // validate on click.
        mSubmit.setEnabled(!StringUtils.isEmpty(mNPwd.getText())&&!StringUtils.isEmpty(mCPwd.getText()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
