/*
 * Lets the user replace the card number on the account. onInitialization shows the current number
 * from LoginHelper and routes the title bar's right-hand text to changeSbcard. changeSbcard checks
 * the new number and posts it with the token from the launching intent. On success it logs in
 * again through CommonRequestUtil.autoLogin. A successful re-login posts an account-detail refresh
 * on EventBus and opens AccountInfoActivity; a failed one calls doBack.
 */
package com.taltalio.jyt.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.mine.utils.CommonRequestUtil;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.utils.eventbus.MessageEvent;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ChangeSbcardActivity extends BaseActivity {
    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("修改社保卡", R.color.topbar_text_color_black))
                .setRightClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        changeSbcard();
                    }
                })
                .showRightTextView("完成")
                .build().setRightTextColor(R.color.topbar_text_color_enable);
        // The token comes from the "tn" extra and is sent with the card change request.
        token = getIntent().getStringExtra("tn");
        // The current number is shown behind a fixed label in a read-only TextView; only mAfcard
        // accepts input.
        mBfcard.setText("原社保卡号:"+LoginHelper.getInstance().getCardNo());
    }

    @BindView(R.id.change_sbcard_bfcard)
    TextView mBfcard;//原社保卡号
    @BindView(R.id.change_sbcard_afcard)
    EditText mAfcard;//新社保卡号

    String token;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_change_sbcard;
    }

    public void changeSbcard(){
        String card = mAfcard.getText().toString();
        // The checks run in this order: empty, fewer than six characters, equal to LoginHelper's
        // getSbCard value. For example, "12345" fails the length check. No request is sent unless
        // all three pass.
        if (StringUtil.isEmpty(card)){
            showToast("请输入社保卡卡号");
            return;
        }
        if (card.length() < 6){
            showToast("请输入正确的社保卡卡号");
            return;
        }
        if (card.equals(LoginHelper.getInstance().getSbCard())){
            showToast("请输入新的社保卡");
            return;
        }
        showDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("newCardNo", mAfcard.getText().toString());
        params.put("token", token);
        HttpConfig.doPostRequest("portal.app.chargCardNo", params, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // After destruction the callback returns without touching the dialog or showing a
                // toast.
                if (isDestroyed()) {
                    return;
                }
                dismissDialog();
                ToastUtils.showWarn("修改社保卡失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (isDestroyed()) {
                    return;
                }
                dismissDialog();
                // Success requires a non-null response whose code equals "000000"; every other
                // outcome shows the fixed failure text.
                if (response != null && "000000".equals(response.getRespCode())) {
                    showToast("修改社保卡成功");
                    // Logs in again after the card change, and what happens next depends on
                    // whether that login succeeds.
                    CommonRequestUtil.autoLogin(new CommonRequestUtil.AutoLoginListener() {
                        @Override
                        public void loginSuccess(String sessionId) {
                            // Tells EventBus subscribers to refresh account details before
                            // AccountInfoActivity opens.
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_REFRESH_ACOUNT_DETAIL));
                            IntentUtil.startActivity(ChangeSbcardActivity.this,AccountInfoActivity.class);
                        }

                        @Override
                        public void loginFail() {
                            // On a failed re-login the account screen is not opened, and doBack is
                            // called instead.
                            doBack();
                        }
                    });
                } else {
                    ToastUtils.showWarn("修改社保卡失败");
                }
            }
        });
    }
}
