/*
 * Changes a card's status through three steps driven by one button. Step 1 shows the card, step 2
 * confirms, and pressing the button at step 2 POSTs portal.app.modifyCardStatus with status "02".
 * currentStep holds the step on screen, and doAfterClick advances it, sends the request at step 2,
 * or goes back at step 3. The starting step comes from the card state in LoginHelper, and a
 * successful response stores state "02" and jumps to step 3.
 */
package com.taltalio.jyt.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.utils.messageDeal.SensitiveDeal;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class LossSetActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts at 1; any cached card state other than "01" skips straight to 3 in onInitialization.
     */
    int currentStep = 1;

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

    @BindView(R.id.loss_bt)
    Button loss_bt;


    /**
     * Button and label texts for each step, loaded once from resources; step204 replaces step202
     * at step 2 when the card type is "01".
     */
    String step101;
    String step102;
    String step103;
    String step104;
    String step201;
    String step202;
    String step203;
    String step204;
    String step301;
    String step302;
    String step303;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("快速挂失", R.color.topbar_text_color_black))
                .build();

        step101 = getResources().getString(R.string.lsa200);
        step102= getResources().getString(R.string.lsa201);
        step103 = getResources().getString(R.string.lsa202);
        step104= getResources().getString(R.string.lsa203);
        step201= getResources().getString(R.string.lsa204);
        step202 = getResources().getString(R.string.lsa205);
        step203= getResources().getString(R.string.lsa206);
        step204 = getResources().getString(R.string.lsa219);
        step301= getResources().getString(R.string.lsa207);
        step302 = getResources().getString(R.string.lsa208);
        step303= getResources().getString(R.string.lsa209);



        // Uses the same loss_set_activity layout as LossLiftActivity but binds only the views it
        // changes.
        loss_bt.setOnClickListener(this);

        String state = LoginHelper.getInstance().getCardState();
        if ("01".equals(state)) {
            intoStep(currentStep);
        } else {
            currentStep = 3;
            intoStep(3);
        }

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.loss_set_activity;
    }


    /**
     * Each step rewrites the same text views; steps 2 and 3 hide the card and tip lines, and only
     * step 1 shows them again.
     */
    public void intoStep(int steptag) {

        // An exception while filling the views is printed and swallowed, so the screen may stay
        // partly updated.
        try {
            if (steptag == 1) {
                loss_blue_tv.setText(step101);
                loss_gray_tv.setText(step102);
                loss_gray_light_tv.setVisibility(View.VISIBLE);
                loss_gray_light_tv.setText(SensitiveDeal.sensitiveSsid(LoginHelper.getInstance().getSbCard()));

                loss_tip_tv.setVisibility(View.VISIBLE);
                loss_tip_tv.setText(step103);

                loss_bt.setText(step104);
            } else if (steptag == 2) {
                loss_blue_tv.setText(step201);
                if ("01".equals(LoginHelper.getInstance().getCardType())) {
                    loss_gray_tv.setText(step204);
                } else {
                    loss_gray_tv.setText(step202);
                }

                loss_gray_light_tv.setVisibility(View.GONE);

                loss_tip_tv.setVisibility(View.GONE);
                loss_bt.setText(step203);
            } else if (steptag == 3) {
                loss_blue_tv.setText(step301);
                loss_gray_tv.setText(step302);
                loss_gray_light_tv.setVisibility(View.GONE);
                loss_tip_tv.setVisibility(View.GONE);
                loss_bt.setText(step303);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: a tap at step 1 moves to step 2 and shows the confirmation. A tap at step 2 sends
     * the request and stays at 2 until a success sets 3. A tap at step 3 goes back. A failed
     * request leaves currentStep at 2, so the next tap sends it again.
     */
    public void doAfterClick() {
        if (currentStep == 2) {
            changeAccountState();
        } else if (currentStep == 3) {
            doBack();
        } else {
            currentStep++;
            intoStep(currentStep);
        }
    }

    @Override
    public void onClick(View view) {
        // Only loss_bt is registered with this listener, so any other id falls through with no
        // effect.
        switch (view.getId()) {
            case R.id.loss_bt:
                doAfterClick();
                break;
        }
    }

    public void changeAccountState() {
        // The dialog shown here is dismissed in both callbacks unless the activity was destroyed
        // first.
        showDialog();
        Map<String, Object> maps = new HashMap<>();
        maps.put("medicalCardId", LoginHelper.getInstance().getMedicalCardId());
        maps.put("status", "02");
        HttpConfig.doPostRequest("portal.app.modifyCardStatus", maps, false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                // Skips UI work once the activity is destroyed, because the network callback can
                // outlive it.
                if (isDestroyed()) return;
                e.printStackTrace();
                dismissDialog();
                ToastUtils.showWarn("挂失失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (isDestroyed()) return;
                dismissDialog();
                // Only respCode "000000" counts as success; the cached state then becomes "02",
                // the state LossLiftActivity checks before it offers its restore form.
                if (response != null && "000000".equals(response.getRespCode())) {
                    LoginHelper.getInstance().setCardState("02");
                    currentStep = 3;
                    intoStep(currentStep);
                } else {
                    ToastUtils.showWarn("挂失失败");
                }
            }
        });
    }


}
