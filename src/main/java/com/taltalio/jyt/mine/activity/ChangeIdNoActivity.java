/*
 * Lets the user replace the identity document number of the logged-in account, using the document
 * type name from LoginHelper in every prompt. onInitialization sets the title, hint and masked old
 * number and reads a "tn" token from the intent. Tapping the title bar's right text runs
 * changeIdNo, which validates the new number and posts it with the token to modifyIdNo. On success
 * it renews the session through CommonRequestUtil.autoLogin, then broadcasts an account refresh
 * event and opens AccountInfoActivity.
 */
package com.taltalio.jyt.mine.activity;

import android.os.Bundle;
import android.view.View;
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
import com.taltalio.jyt.utils.messageDeal.ValidateUtil;
import com.taltalio.jyt.weight.edittext.CustomInput;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ChangeIdNoActivity extends BaseActivity {

    @BindView(R.id.et_id_no)
    CustomInput mIdNoInput;
    @BindView(R.id.tv_old_id_no)
    TextView mOldIdNo;

    /**
     * Document type label read once at start and reused in the title, hint, toasts and error
     * messages.
     */
    private String idTypeName;
    /**
     * Token from the "tn" intent extra, sent with the change request; it is null when the extra is
     * absent.
     */
    String tn;


    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        idTypeName = LoginHelper.getInstance().getIdTypeName();

        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("修改" + idTypeName, R.color.topbar_text_color_black))
                .setRightClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        changeIdNo();
                    }
                })
                .showRightTextView("完成")
                .build()
                .setRightTextColor(R.color.topbar_text_color_enable);

        tn = getIntent().getStringExtra("tn");
        mIdNoInput.setHint("请输入新的" + idTypeName + "号");
        // The old number goes through StringUtil.handleID before display instead of being shown as
        // stored.
        mOldIdNo.setText("原" + idTypeName + "号" + StringUtil.handleID(LoginHelper.getInstance().getIdNo()));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_change_id_no;
    }

    /**
     * The checks run in order and stop at the first failure: empty input, a non-empty message from
     * ValidateUtil.validateIdByType, then equality with the stored number. The input is
     * upper-cased before every check, so typing "abc" is treated as "ABC".
     */
    public void changeIdNo() {
        String idNo = mIdNoInput.getText().toString().toUpperCase();
        if (StringUtil.isEmpty(idNo)) {
            showToast("请输入" + idTypeName + "号");
            return;
        }
        String IdNoMessage = ValidateUtil.validateIdByType(idNo);
        if (!StringUtil.isEmpty(IdNoMessage)) {
            showToast(IdNoMessage);
            return;
        }
        if (idNo.equals(LoginHelper.getInstance().getIdNo())) {
            showToast("请输入新的" + idTypeName + "号");
            return;
        }
        showDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("idNo", idNo);
        map.put("token", tn);
        HttpConfig.doPostRequest("portal.app.modifyIdNo", map, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Both callbacks skip UI work once the activity is destroyed; otherwise they hide
                // the progress dialog before reporting.
                if (isDestroyed()) {
                    return;
                }
                dismissDialog();
                ToastUtils.showWarn("修改" + idTypeName + "失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (isDestroyed()) {
                    return;
                }
                dismissDialog();
                if (response != null) {
                    // Only "000000" is success. The session is then renewed with autoLogin. If
                    // that works, the refresh event is posted before AccountInfoActivity opens; if
                    // it fails, the screen just goes back.
                    if ("000000".equals(response.getRespCode())) {
                        showToast("修改" + idTypeName + "成功");
                        CommonRequestUtil.autoLogin(new CommonRequestUtil.AutoLoginListener() {
                            @Override
                            public void loginSuccess(String sessionId) {
                                EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_REFRESH_ACOUNT_DETAIL));
                                IntentUtil.startActivity(ChangeIdNoActivity.this, AccountInfoActivity.class);
                            }

                            @Override
                            public void loginFail() {
                                doBack();
                            }
                        });
                    } else {
                        ToastUtils.showWarn("修改" + idTypeName + "失败");
                    }
                } else {
                    ToastUtils.showWarn("修改" + idTypeName + "失败");
                }
            }
        });
    }


}
