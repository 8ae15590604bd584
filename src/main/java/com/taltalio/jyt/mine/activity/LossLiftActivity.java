/*
 * Runs a screen that restores a card whose cached state is "02". The user enters an ID number and
 * a card number, and a POST to portal.app.restoreCard sets the cached state to "01" on success.
 * The integer loss selects the step that intoStep draws and also decides what the single button
 * does in onClick: step 1 sends the request, while steps 2 and 3 go back. onInitialization picks
 * step 1 or 2 from the card state held by LoginHelper. Text watchers on both inputs re-run
 * validate, so the button is enabled only while the inputs pass.
 */
package com.taltalio.jyt.mine.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.utils.messageDeal.SensitiveDeal;
import com.taltalio.jyt.utils.messageDeal.ValidateUtil;
import com.taltalio.jyt.weight.edittext.CustomInput;
import com.taltalio.jyt.weight.systemBug.AndroidBug5497Workaround;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class LossLiftActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    /**
     * Step on screen: 1 is the form, 2 means the card was not in state "02", and 3 means done; it
     * is set before each intoStep call so that onClick acts on the step shown.
     */
    private int loss;
    @BindView(R.id.loss_main_ll)
    LinearLayout loss_main_ll;
    @BindView(R.id.loss_iv)
    ImageView loss_iv;
    @BindView(R.id.loss_blue_tv)
    TextView loss_blue_tv;
    @BindView(R.id.loss_gray_tv)
    TextView loss_gray_tv;
    @BindView(R.id.loss_gray_light_tv)
    TextView loss_gray_light_tv;
    @BindView(R.id.loss_tip_tv)
    TextView loss_tip_tv;
    @BindView(R.id.loss_set_content)
    LinearLayout lossSetContent;
    @BindView(R.id.loss_set_idno)
    CustomInput mIdno;
    @BindView(R.id.loss_set_card)
    CustomInput mSbCard;
    @BindView(R.id.loss_bt)
    Button loss_bt;


    /**
     * Step texts are read from string resources in onInitialization; the loss, other and success
     * groups feed steps 1, 2 and 3 of intoStep.
     */
    String steploss01;
    String steploss02;
    String steploss03;
    String steploss04;

    String stepother01;
    String stepother02;

    String stepsuccess01;
    String stepsuccess02;
    String stepsuccess03;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        AndroidBug5497Workaround.assistActivity(this);
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("解除挂失", R.color.topbar_text_color_black))
                .build();
        steploss01 = getResources().getString(R.string.lsa210);
        steploss02= getResources().getString(R.string.lsa211);
        steploss03 = getResources().getString(R.string.lsa212);
        steploss04= getResources().getString(R.string.lsa213);
        stepother01= getResources().getString(R.string.lsa214);
        stepother02 = getResources().getString(R.string.lsa215);
        stepsuccess01= getResources().getString(R.string.lsa216);
        stepsuccess02 = getResources().getString(R.string.lsa217);
        stepsuccess03= getResources().getString(R.string.lsa218);

        // Kept invisible until intoStep fills the texts; intoStep makes it visible again on both
        // paths below.
        loss_main_ll.setVisibility(View.INVISIBLE);
        loss_bt.setOnClickListener(this);

        // Any state other than "02", including null, leads to step 2, where the form is hidden and
        // the button only goes back.
        String state = LoginHelper.getInstance().getCardState();
        if ("02".equals(state)) {
            loss = 1;
            intoStep(loss);
        } else {
            loss = 2;
            intoStep(loss);
        }

        // Every edit in either field runs afterTextChanged, which recomputes the button's enabled
        // state from validate(false).
        mIdno.addTextChangedListener(this);
        mSbCard.addTextChangedListener(this);

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.loss_set_activity;
    }

    /**
     * Switches the shared views between the three step layouts; a steptag other than 1, 2 or 3
     * only makes the main layout visible.
     */
    public void intoStep(int steptag) {
        loss_main_ll.setVisibility(View.VISIBLE);

        if (steptag == 1) {
            lossSetContent.setVisibility(View.VISIBLE);
            loss_blue_tv.setText(steploss01);
            loss_gray_tv.setText(steploss02);

            loss_gray_light_tv.setVisibility(View.VISIBLE);
            // Shows the card number stored in LoginHelper after passing it through
            // SensitiveDeal.sensitiveSsid.
            loss_gray_light_tv.setText(SensitiveDeal.sensitiveSsid(LoginHelper.getInstance().getSbCard()));

            loss_tip_tv.setVisibility(View.VISIBLE);
            loss_tip_tv.setText(steploss03);

            loss_bt.setText(steploss04);
            // Starts disabled; afterTextChanged enables it once validate passes.
            loss_bt.setEnabled(false);
        } else if (steptag == 2) {
            lossSetContent.setVisibility(View.GONE);
            loss_blue_tv.setText(stepother01);

            loss_gray_tv.setVisibility(View.GONE);

            loss_gray_light_tv.setVisibility(View.GONE);

            loss_tip_tv.setVisibility(View.GONE);
            loss_tip_tv.setVisibility(View.GONE);
            loss_bt.setText(stepother02);
            // Enabled at once because in this step the button only calls doBack.
            loss_bt.setEnabled(true);
        } else if (steptag == 3) {
            lossSetContent.setVisibility(View.GONE);
            loss_blue_tv.setText(stepsuccess01);
            loss_gray_tv.setText(stepsuccess02);
            loss_gray_light_tv.setVisibility(View.GONE);
            loss_tip_tv.setVisibility(View.GONE);
            loss_bt.setText(stepsuccess03);
            loss_bt.setEnabled(true);
        }
    }


    @Override
    public void onClick(View view) {
        // The action depends on loss rather than on which view was clicked, since loss_bt is the
        // only view registered with this listener.
        if (loss == 1) {
            changeAccountState();
        } else if (loss == 2) {
            doBack();
        } else if (loss == 3) {
            doBack();
        }
    }

    /**
     * Sends the typed values without validating them again; the button can only be pressed while
     * the last edit passed validate(false). showDialog runs before the request, and each callback
     * dismisses the dialog unless the activity is already destroyed.
     */
    public void changeAccountState() {
        showDialog();
        Map<String, Object> maps = new HashMap<>();
        maps.put("medicalCardId", LoginHelper.getInstance().getMedicalCardId());
        maps.put("cardNo", mSbCard.getText().toString());
        maps.put("idNo", mIdno.getText().toString());
        HttpConfig.doPostRequest("portal.app.restoreCard", maps, false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                // Network callbacks may arrive after the activity is gone, so they return early
                // without touching views or the dialog.
                if (isDestroyed()) return;
                e.printStackTrace();
                dismissDialog();
                ToastUtils.showWarn("解除挂失失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (isDestroyed()) return;
                dismissDialog();
                // Only "000000" counts as success; a null response or any other code shows the
                // same warning as a network error.
                if (response != null && "000000".equals(response.getRespCode())) {
                    // Updating the cached state means LossSetActivity, which reads the same
                    // LoginHelper state, starts at step 1 on its next launch.
                    LoginHelper.getInstance().setCardState("01");
                    loss = 3;
                    intoStep(loss);
                } else {
                    ToastUtils.showWarn("解除挂失失败");
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Passing false checks the inputs without toasts, so typing never pops up messages.
        if (validate(false)) {
            loss_bt.setEnabled(true);
        } else {
            loss_bt.setEnabled(false);
        }
    }

    /**
     * Checks in order: empty ID, ID format through ValidateUtil (a non-empty message means
     * invalid), then empty card. The first failure returns false and, when isTip is true, shows
     * its message. The card number only gets the emptiness check. For example, a valid ID with an
     * empty card field returns false at the third check.
     */
    public boolean validate(boolean isTip) {
        if (StringUtil.isEmpty(mIdno)) {
            if (isTip) {
                showToast("身份证不能为空");
            }

            return false;
        }
        String errorMsg = ValidateUtil.validateIDCard(mIdno.getText().toString());
        if (!StringUtil.isEmpty(errorMsg)) {
            if (isTip) {
                showToast(errorMsg);
            }

            return false;
        }
        if (StringUtil.isEmpty(mSbCard)) {
            if (isTip) {
                showToast("社保卡不能为空");
            }
            return false;
        }


        return true;
    }
}
