/*
 * Shows an electronic health card built from an IdCertificationVONew passed as a serializable
 * intent extra and lets the user receive it. onInitialization builds a collapsible title bar whose
 * custom flexible view holds the card layout, then looks up the card views through the manager and
 * fills in name, sex, card number and a default avatar. Tapping the receive area shows a dialog;
 * one second later it marks success on screen and opens MainActivity with a delayed finish. Going
 * back, from the title arrow or through doBack, also opens MainActivity and finishes.
 */
package com.taltalio.jyt.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvivan.ehui.ui.manager.CommonFlexibleSpaceTitleManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.ui.utils.ViewCreateUtils;
import com.lorvivan.ehui.utils.Utils;
import com.taltalio.jyt.MainActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.bean.IdCertificationVONew;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

public class ReceiveEhCardActivity extends BaseActivity implements View.OnClickListener {
    private TextView mCardName;// 名字
    private TextView mCardSex;// 性别
    private TextView mCardNo;// 卡号
    private ImageView userIcon;
    private RelativeLayout mReceive;// 领取按钮
    private TextView receiveStatus;
    private ImageView tipLeftIcon;
    /**
     * getIntent and onInitialization both use this key, so the extra only round-trips if they stay
     * in sync.
     */
    private static final String KEY_ID_CERTIFICATION = "ceritification";

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Precondition: the intent carries this extra with a non-null medical card DTO and health
        // card info, otherwise the getter calls below throw NullPointerException.
        IdCertificationVONew ceritification =
            (IdCertificationVONew) intent.getSerializableExtra(KEY_ID_CERTIFICATION);

        CommonFlexibleSpaceTitleManager manager =
            new CommonFlexibleSpaceTitleManager.Builder(getRootView()).hidenFlexibleRightView()
                .hidenSpliteLine().hidenTitleLine().setLeftDrawable(R.drawable.arrow_white_left)
                .setMainContentLayoutBg(R.color.theme).setCollapsingToolbarLayoutColor(R.color.theme)
                .setCustomFlexibleView(ViewCreateUtils.createViewById(R.layout.activity_receive_eh_card_child))
                .setFlexibleTitle("领取电子健康卡", R.color.white)
                .setLeftClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        doBack();
                    }
                }).build();

        // The lookups go through the manager because these views live inside the custom flexible
        // view it inflated, not directly in the activity layout.
        mReceive = (RelativeLayout) manager.getCustomViewById(R.id.rl_receive);
        mReceive.setOnClickListener(this);
        mCardName = (TextView) manager.getCustomViewById(R.id.tv_eh_card_name);
        mCardSex = (TextView) manager.getCustomViewById(R.id.tv_eh_card_sex);
        mCardNo = (TextView) manager.getCustomViewById(R.id.tv_eh_card_no);
        userIcon = (ImageView) manager.getCustomViewById(R.id.iv_eh_card_icon);
        tipLeftIcon = (ImageView) manager.getCustomViewById(R.id.iv_tip_left_icon);
        receiveStatus = (TextView) manager.getCustomViewById(R.id.tv_receive_status);

        boolean isBoy = isMan(ceritification.getMedicalCardDTO().getSex());
        mCardName.setText(String.format("姓名：%s", ceritification.getMedicalCardDTO().getName()));
        mCardSex.setText(String.format("性别：%s", isBoy ? "男" : "女"));
        mCardNo.setText(ceritification.getEhcInfo().getCardNo());
        userIcon.setBackgroundResource(isBoy ? R.drawable.default_man : R.drawable.default_madam);
    }

    @Override
    public void onClick(View v) {
        showDialog();
        // The icon is used only to post the delayed task on the main thread; after 1000 ms the
        // dialog is dismissed and the success state is shown.
        userIcon.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 领取成功
                dismissDialog();
                // Disabling clicks stops a second tap from scheduling another success pass and
                // another MainActivity start.
                mReceive.setClickable(false);
                tipLeftIcon.setVisibility(View.VISIBLE);
                receiveStatus.setText("领取成功");
                mReceive.setBackgroundResource(R.drawable.shape_top_tip_success);
                // 1400 ms is the delay passed for opening MainActivity and finishing, so the
                // success state stays visible about 2.4 s after the tap.
                IntentUtil.startActivityWithDelayFinish(ReceiveEhCardActivity.this, MainActivity.class, 1400);
            }
        }, 1000);
    }

    @Override
    protected void doBack() {
        // Replaces the default back behaviour, so leaving this screen always lands on MainActivity
        // instead of the previous screen.
        IntentUtil.startActivityWithFinish(ReceiveEhCardActivity.this, MainActivity.class);
    }

    public static Intent getIntent(IdCertificationVONew ceritification) {
        // The intent is built on the application context returned by Utils.getApp.
        Intent intent = new Intent(Utils.getApp(), ReceiveEhCardActivity.class);
        intent.putExtra(KEY_ID_CERTIFICATION, ceritification);
        return intent;
    }

    private boolean isMan(String str) {
        // Only "2" or "女" count as female; any other value, including null or an empty string,
        // yields male. For example, "1" returns true, which shows "男" and default_man.
        if ("2".equals(str) || "女".equals(str)) {
            return false;
        }
        return true;
    }
}
