/*
 * Shows one bound account detail, chosen by the int channel passed in through the static
 * getIntent: phone, social-security card, ID card or electronic health card. It offers to change
 * that detail, or for the two card types to unbind it. Labels come from getChannelInfos as a
 * two-slot array indexed by NAME and NUM. A social-security card change asks the presenter for the
 * user's cards, lists them in SiCardDialog and binds the chosen one through onSelected; other
 * changes open IdentifyPwdActivity. Presenter successes go through stepNext, which posts a refresh
 * event and opens AccountInfoActivity, while failures reach onError.
 */
package com.taltalio.jyt.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.module.appointment.listener.SelectListener;
import com.lorvivan.ehui.ui.dialog.ConfirmDialog;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.mine.bean.SiCardBean;
import com.taltalio.jyt.mine.mpresenter.ConfirmationInfoPresenter;
import com.taltalio.jyt.mine.mview.ConfirmationInfoView;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.Constant;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.utils.eventbus.MessageEvent;
import com.taltalio.jyt.weight.dialog.SiCardDialog;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ConfirmationInfoActivity extends BaseActivity<ConfirmationInfoPresenter>
        implements SelectListener, ConfirmationInfoView {

    /**
     * Read once from the intent extra; it is 0 when the extra is absent. Values matching no case
     * fall to the default branches, which show "暂无信息".
     */
    private int mChannel;
    private static final String CHANNEL = "channel";
    private static final int NAME = 0;
    private static final int NUM = 1;

    /**
     * Maps the masked card number shown in the dialog to that card's id. It is rebuilt on every
     * loadSiCard, so two cards that mask to the same text keep only the later id.
     */
    private Map<String, String> siCardNoInfos;

    @BindView(R.id.tv_info_channel)
    TextView mInfoChannel;
    @BindView(R.id.tv_info_num)
    TextView mInfoNum;
    @BindView(R.id.bt_do_modify)
    Button mDoModify;
    @BindView(R.id.bt_unbind_si_card)
    Button mUnBindCard;

    /**
     * This two-argument static overload is separate from Activity's getIntent(); the no-argument
     * call in onInitialization still reads the launching intent.
     */
    public static Intent getIntent(Context context, int channel) {
        Intent intent = new Intent(context, ConfirmationInfoActivity.class);
        intent.putExtra(CHANNEL, channel);
        return intent;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        this.mChannel = getIntent().getIntExtra(CHANNEL, 0);
        String[] channelInfos = getChannelInfos(mChannel);
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(channelInfos[NAME] + "信息",
                        R.color.topbar_text_color_black))
                .build();
        // Phone and ID channels keep the default layout. The social-security card adds an unbind
        // button, and the health card swaps the change button for its own unbind button.
        switch (mChannel) {
            case Constant.MODIFY_PHONE:
                break;
            case Constant.MODIFY_SB_NO:
                mUnBindCard.setVisibility(View.VISIBLE);
                mUnBindCard.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // The card number in the prompt is masked with handleCardNo, the same way
                        // it appears on screen.
                        String msg = String.format("解除与社保卡%s绑定关系之后将无法在线医保结算，是否确定解绑？",
                                StringUtil.handleCardNo(LoginHelper.getInstance().getSbCard()));
                        new ConfirmDialog.Creater()
                                .setTitle("温馨提示")
                                .setTitleColor(R.color.theme)
                                .setMessage(msg)
                                .setNegativeButton("解除", new OnMultiClickListener() {
                                    @Override
                                    public void onMultiClick(View v) {
                                        // This progress dialog is dismissed in stepNext or onError
                                        // when the presenter reports back.
                                        showDialog();
                                        getPresenter().unbindSb();
                                    }
                                }).setPositiveButton("取消", null)
                                .create()
                                .show(ConfirmationInfoActivity.this);
                    }
                });
                break;
            case Constant.MODIFY_ID_NO:
                break;
            case Constant.MODIFY_EHC_NO:
                mUnBindCard.setVisibility(View.VISIBLE);
                mUnBindCard.setText("解绑电子健康卡");
                mDoModify.setVisibility(View.GONE);
                mUnBindCard.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        new ConfirmDialog.Creater()
                                .setTitle("温馨提示")
                                .setTitleColor(R.color.theme)
                                .setMessage("解除与电子健康卡（" + LoginHelper.getInstance().getCardNo() + "）" +
                                        "绑定关系之后将返回未实名状态，是否确定解绑？")
                                .setNegativeButton("解除", new OnMultiClickListener() {
                                    @Override
                                    public void onMultiClick(View v) {
                                        showDialog();
                                        getPresenter().unbindEhc();
                                    }
                                }).setPositiveButton("取消", null)
                                .create()
                                .show(ConfirmationInfoActivity.this);
                    }
                });
                break;
        }
        // The listener is set for every channel, even though the health card case hides this
        // button.
        mDoModify.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                doModify();
            }
        });
        mInfoChannel.setText("您已绑定" + channelInfos[NAME]);
        mInfoNum.setText(channelInfos[NUM]);
        mDoModify.setText("更换" + channelInfos[NAME]);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_confirmation_infos;
    }

    /**
     * 获取变更渠道信息
     */
    private String[] getChannelInfos(int channel) {
        // NUM + 1 gives the array exactly two slots, NAME and NUM.
        String[] infos = new String[NUM + 1];
        switch (channel) {
            case Constant.MODIFY_PHONE:
                infos[NAME] = "手机号";
                infos[NUM] = StringUtil.handlePhone(LoginHelper.getInstance().getLoginPhone());
                break;
            case Constant.MODIFY_SB_NO:
                infos[NAME] = "社保卡";
                infos[NUM] = StringUtil.handleCardNo(LoginHelper.getInstance().getSbCard());
                break;
            case Constant.MODIFY_ID_NO:
                infos[NAME] = "身份证";
                infos[NUM] = StringUtil.handleID(LoginHelper.getInstance().getIdNo());
                break;
            case Constant.MODIFY_EHC_NO:
                infos[NAME] = "电子健康卡";
                infos[NUM] = LoginHelper.getInstance().getCardNo();
                break;
            default:
                infos[NAME] = "暂无信息";
                infos[NUM] = "暂无信息";
                break;
        }
        return infos;
    }

    /**
     * 执行更新操作
     */
    private void doModify() {
        // Every channel except MODIFY_SB_NO, including unknown ones through default, opens
        // IdentifyPwdActivity with the same channel; the listed cases above default share its
        // body.
        switch (mChannel) {
            case Constant.MODIFY_PHONE:
            case Constant.MODIFY_ID_NO:
            case Constant.MODIFY_EHC_NO:
            default:
                IntentUtil.startActivity(
                        this, IdentifyPwdActivity.getIntent(this, mChannel));
                break;
            case Constant.MODIFY_SB_NO:
                showDialog();
                getPresenter().requestSicardByIdNoAndName();
                break;
        }
    }

    /**
     * 选中社保卡回调
     */
    @Override
    public void onSelected(String selected) {
        // selected is the masked number picked in the dialog and is looked up to get the card id.
        // This relies on loadSiCard having filled siCardNoInfos first.
        showDialog();
        getPresenter().bindSicard(siCardNoInfos.get(selected));
    }

    @Override
    public void onError(String msg) {
        dismissDialog();
        ToastUtils.showWarn(msg);
    }

    @Override
    public void unBindSiCardSuccess() {
        stepNext("解绑成功");
    }

    @Override
    public void bindSiCardSuccess() {
        stepNext("社保卡绑定成功");
    }

    @Override
    public void loadSiCard(SiCardBean json) {
        dismissDialog();
        // The list and the map are filled in the same loop, so each dialog entry is exactly a
        // lookup key; clearing first drops cards from an earlier load.
        List<String> siCardNumbers = new ArrayList<>();
        if (siCardNoInfos == null) {
            siCardNoInfos = new ArrayMap<>();
        }
        siCardNoInfos.clear();
        for (SiCardBean.Sscard siCard : json.getSscard()) {
            String handleCardNo = StringUtil.handleCardNo(siCard.getCardNo());
            siCardNumbers.add(handleCardNo);
            siCardNoInfos.put(handleCardNo, siCard.getCardId());
        }
        SiCardDialog.getInstance(siCardNumbers, "更换卡号")
                .setSelectListener(this)
                .show(this);
    }

    @Override
    public void unBindEhcSuccess() {
        stepNext("电子健康卡解绑成功");
    }

    private void stepNext(String msg) {
        dismissDialog();
        showToast(msg);
        // The refresh event is posted before AccountInfoActivity opens; this screen itself is not
        // finished here.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_REFRESH_ACOUNT_DETAIL));
        IntentUtil.startActivity(this, AccountInfoActivity.class);
    }

}
