/*
 * Lets the user set or change a payment password. The title bar's right-hand text button starts
 * feathToken, which checks the inputs and fetches a token, then passes that token to submit.
 * submit encrypts the old password (when one is entered) and the new password with the token and
 * posts them. On start the screen reads LoginHelper's hasSetPwd state. For -1 it first queries
 * account info and then lays out through setPwdSetting; any other value lays out at once. After a
 * successful change it sets the cached UppInfo cipher flag to "1", returns RESULT_OK and goes
 * back.
 */
package com.taltalio.jyt.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.bean.UppInfo;
import com.taltalio.jyt.mine.bean.UPPToken;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.CommonUtil;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.utils.messageDeal.PasswordTool;
import com.taltalio.jyt.weight.edittext.CustomInput;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.apache.commons.lang.StringUtils;

public class ChangeTranPwdActivity extends BaseActivity {

    /**
     * Old, new and confirm inputs. The old one sits inside mOPwdLayout, and whether it has text
     * decides if oldPwd is sent in submit.
     */
    @BindView(R.id.change_tran_pwd_old)
    CustomInput mOPwd;
    @BindView(R.id.change_tran_pwd_new)
    CustomInput mNPwd;
    @BindView(R.id.change_tran_pwd_confirm)
    CustomInput mCPwd;
    @BindView(R.id.change_tran_pwd_old_layout)
    LinearLayout mOPwdLayout;

    /**
     * Kept so setPwdSetting can retitle the middle TextView; setPwdSetting checks it for null
     * before each use.
     */
    CommonTitleBarManager commonTitleBarManager;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_change_tranpwd;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        (commonTitleBarManager = new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                // 中间显示自定义View
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("支付密码", R.color.topbar_text_color_black))
                // 右边显示文字按钮
                .setRightClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        feathToken();
                    }
                })
                .showRightTextView("完成")
                .build())
                .setRightTextColor(R.color.topbar_text_color_enable);
        // State 0 hides the old-password row immediately.
        if (LoginHelper.getInstance().hasSetPwd() == 0) {
            mOPwdLayout.setVisibility(View.GONE);
        }
        // For -1 the layout waits for queryUppInfo, which stores the fetched UppInfo and then
        // calls setPwdSetting; other states apply the layout straight away.
        if (LoginHelper.getInstance().hasSetPwd() == -1) {
            queryUppInfo();
        } else {
            setPwdSetting();
        }
    }

    /**
     * Checks only the new and confirm inputs; the old password is optional here. It returns at the
     * first empty field, so at most one toast shows, and only when msg is true.
     */
    public boolean validate(boolean msg) {
        if (StringUtil.isEmpty(mNPwd)) {
            if (msg) {
                showToast("新密码不能为空");
            }
            return false;
        }
        if (StringUtil.isEmpty(mCPwd)) {
            if (msg) {
                showToast("重输密码不能为空");
            }
            return false;
        }
        return true;
    }

    /**
     * 请求Token
     */
    public void feathToken() {
        // Runs before any network call; submit repeats the same checks once the token arrives.
        if (!validate(true)) {
            return;
        }
        // validateLoginPwdChar yields a non-empty message when the trimmed new password fails its
        // character rules, and that message is shown as is.
        String checkResult = CommonUtil.validateLoginPwdChar(mNPwd.getText().toString().trim());
        if (!StringUtils.isEmpty(checkResult)) {
            showToast(checkResult);
            return;
        }
        // Compares the raw texts exactly, so a trailing space in only one field counts as a
        // mismatch.
        if (mNPwd.getText().toString().equals(mCPwd.getText().toString())) {
            showDialog();
            // The token request sends an empty parameter map.
            Map<String, String> map = new HashMap<>();
            HttpConfig.doPostRequest("portal.app.fetchToken", map, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator
                    .getInstance()) {
                @Override
                public void onError(Call call, Exception e, int i) {
                    // Each callback returns early once the activity is destroyed, so the dialog
                    // and toasts are never touched on a dead screen.
                    if (isDestroyed()){
                        return;
                    }
                    dismissDialog();
                    ToastUtils.showWarn("加载失败");
                }

                @Override
                public void onResponse(XBaseResponse response, int i) {
                    if (isDestroyed()){
                        return;
                    }
                    dismissDialog();
                    if (response != null) {
                        // Only respCode "000000" with a non-null parsed token goes on to submit.
                        // Every other outcome, including a null response, shows the same
                        // load-failure toast.
                        if ("000000".equals(response.getRespCode())) {
                            UPPToken uppToken = DealJson.toObject(response, UPPToken.class);
                            if (uppToken != null && uppToken.getToken() != null) {
                                //请求成功
                                submit(uppToken.getToken());
                            } else {
                                ToastUtils.showWarn("加载失败");
                            }
                        } else {
                            ToastUtils.showWarn("加载失败");
                        }
                    } else {
                        ToastUtils.showWarn("加载失败");
                    }

                }
            });
        } else {
            showToast("两次输入密码不一样");
        }
    }


    /**
     * 修改和设置支付密码
     */
    public void submit(String tn) {
        // Validation is re-run because the inputs are read again after the token arrives. tn is
        // the token passed to encryptPassword for both passwords.
        if (!validate(true)) {
            return;
        }
        String checkResult = CommonUtil.validateLoginPwdChar(mNPwd.getText().toString().trim());
        if (!StringUtils.isEmpty(checkResult)) {
            showToast(checkResult);
            return;
        }
        // Here the confirm text is trimmed before the comparison.
        if (mNPwd.getText().toString().equals(mCPwd.getText().toString().trim())) {
            showDialog();
            Map<String, String> map = new HashMap<>();
            // oldPwd is added only when the old input has text, so a first-time set with an empty
            // old field sends newPwd alone.
            if (!StringUtil.isEmpty(mOPwd)) {
                map.put("oldPwd", new PasswordTool().encryptPassword(tn,mOPwd.getText().toString()));
            }
            map.put("newPwd", new PasswordTool().encryptPassword(tn,mNPwd.getText().toString()));
            HttpConfig.doPostRequest("portal.app.alterPwd", map, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator
                    .getInstance()) {
                @Override
                public void onError(Call call, Exception e, int i) {
                    if (isDestroyed()) {
                        return;
                    }
                    dismissDialog();
                    ToastUtils.showWarn("设置密码失败");
                }

                @Override
                public void onResponse(XBaseResponse response, int i) {
                    if (isDestroyed()) {
                        return;
                    }
                    dismissDialog();
                    if (response != null) {
                        if ("000000".equals(response.getRespCode())) {
                            showToast("设置支付密码成功");
                            // The cached UppInfo is updated only when one exists; then RESULT_OK
                            // is set and the screen closes.
                            if (LoginHelper.getInstance().getUppInfo() != null) {
                                LoginHelper.getInstance().getUppInfo().setCipherFlag("1");
                            }
                            setResult(RESULT_OK);
                            doBack();
                        } else {
                            ToastUtils.showWarn("设置密码失败");
                        }
                    } else {
                        ToastUtils.showWarn("设置密码失败");
                    }

                }
            });
        } else {
            showToast("两次输入密码不一样");
        }
    }


    /**
     * Posts an empty map with the extra false argument. On error it only logs the exception, so
     * the layout stays as onInitialization built it. On any response it calls setPwdSetting, even
     * when the code is not "000000" or parsing returns null, so the layout follows whatever state
     * LoginHelper then reports.
     */
    public void queryUppInfo() {
        showDialog();
        HttpConfig.doPostRequest("portal.app.queryUppInfo", new HashMap<String, String>(), false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator
                .getInstance()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                if (isDestroyed()) {
                    return;
                }
                dismissDialog();
                e.printStackTrace();
            }

            @Override
            public void onResponse(XBaseResponse response, int i) {
                if (isDestroyed()) {
                    return;
                }
                dismissDialog();
                if (response != null && "000000".equals(response.getRespCode())) {
                    UppInfo bean = DealJson.toObject(response, UppInfo.class);
                    if (bean != null) {
                        LoginHelper.getInstance().setUppInfo(bean);
                    }
                }
                setPwdSetting();
            }
        });
    }

    /**
     * Only states 0 and 1 change the screen. Any other value, including -1, leaves the
     * old-password row and the "支付密码" title as they were.
     */
    public void setPwdSetting() {
        switch (LoginHelper.getInstance().hasSetPwd()) {
            case 0:
                mOPwdLayout.setVisibility(View.GONE);
                if (commonTitleBarManager != null) {
                    commonTitleBarManager.getMiddlerView(TextView.class).setText("设置支付密码");
                }
                break;
            case 1:
                mOPwdLayout.setVisibility(View.VISIBLE);
                if (commonTitleBarManager != null) {
                    commonTitleBarManager.getMiddlerView(TextView.class).setText("修改支付密码");
                }
                break;
        }
    }
}
