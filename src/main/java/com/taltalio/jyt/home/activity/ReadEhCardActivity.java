/*
 * Reads an electronic health card from a scanned code passed in the intent, verifies it through
 * the presenter and offers one follow-up action chosen from the user's login state.
 * onInitialization fixes that action once and sends the verify request. A successful verifyEhc
 * response fills in the card details and reveals the action button, while failures show a message
 * in the page state view. The button and the refresh action both go through doRequestByFuncType,
 * which registers, binds the card or adds a family member. The presenter's success callbacks then
 * move on to the main screen or the family list.
 */
package com.taltalio.jyt.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvivan.ehui.ui.manager.CommonFlexibleSpaceTitleManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.ui.utils.ViewCreateUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.lorvivan.ehui.utils.Utils;
import com.taltalio.jyt.MainActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.family.activity.AddMemberMainActivity;
import com.taltalio.jyt.family.activity.FamilyListActivity;
import com.taltalio.jyt.family.bean.FamilyRelation;
import com.taltalio.jyt.home.bean.LoginVO;
import com.taltalio.jyt.home.bean.VerifyEhcEntity;
import com.taltalio.jyt.home.mvp_p.VerifyEhcPresenter;
import com.taltalio.jyt.home.mvp_v.VerifyEhcView;
import com.taltalio.jyt.mine.activity.SigninPhoneNumActivity;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.eventbus.MessageEvent;
import com.taltalio.jyt.weight.layout.PageStateView;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

import org.greenrobot.eventbus.EventBus;

public class ReadEhCardActivity extends BaseActivity<VerifyEhcPresenter> implements VerifyEhcView {

    //前往注册
    public static final int FUNC_TYPE_REGISTER = 0;
    //绑定电子健康卡
    public static final int FUNC_TYPE_BIND_EHC = 1;
    //添加亲情账户
    public static final int FUNC_TYPE_ADD_FAMILY = 2;

    private static final String KEY_CODE = "key_code";
    private static final String KEY_FAMILY_RELATION = "key_family_relation";

    /**
     * Scanned code from the intent; sent for verification and sent again for binding.
     */
    private String mCode;
    private PageStateView pageStateView;
    //姓名
    private TextView mCardName;
    //性别
    private TextView mCardSex;
    //卡号
    private TextView mCardNo;
    //图片
    private ImageView userIcon;
    private Button receiveStatus;
    private String mFrom;
    private FamilyRelation familyRelation;

    /**
     * Set once at start from the login state and not read again, so the offered action stays the
     * same for the life of the screen.
     */
    private int mCurrentFuncType;

    /**
     * Card details from the last successful verify response; its ehcId feeds registration and
     * family adding.
     */
    VerifyEhcEntity.VerifyEhc verifyEhc;

    @Override
    protected int initStatusBarColor() {
        return R.color.theme;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        CommonFlexibleSpaceTitleManager titleBarManager = new CommonFlexibleSpaceTitleManager.Builder(getRootView())
                .hidenFlexibleRightView()
                .hidenSpliteLine()
                .hidenTitleLine()
                .setLeftDrawable(R.drawable.arrow_white_left)
                .setMainContentLayoutBg(R.color.theme)
                .setCollapsingToolbarLayoutColor(R.color.theme)
                .setCustomFlexibleView(ViewCreateUtils.createViewById(R.layout.activity_read_eh_card_child))
                .setFlexibleTitle("电子健康卡", R.color.white)
                .setLeftClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        doBack();
                    }
                })
                .build();
        // familyRelation is null when the screen is opened through getIntent(code), and in that
        // case adding a family member first sends the user to pick a relation.
        mCode = getIntent().getStringExtra(KEY_CODE);
        familyRelation = (FamilyRelation) getIntent().getSerializableExtra(KEY_FAMILY_RELATION);
        mCurrentFuncType = getCurrentFuncType();
        pageStateView = (PageStateView) titleBarManager.getCustomViewById(R.id.page_state);
        mCardName = (TextView) titleBarManager.getCustomViewById(R.id.tv_eh_card_name);
        mCardSex = (TextView) titleBarManager.getCustomViewById(R.id.tv_eh_card_sex);
        mCardNo = (TextView)  titleBarManager.getCustomViewById(R.id.tv_eh_card_no);
        userIcon = (ImageView)  titleBarManager.getCustomViewById(R.id.iv_eh_card_icon);
        receiveStatus = (Button) titleBarManager.getCustomViewById(R.id.tv_receive_status);
        // The action button stays hidden until a verify succeeds and gives it a label.
        receiveStatus.setVisibility(View.GONE);
        receiveStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //前往绑定
                doRequestByFuncType();
            }
        });
        pageStateView.setState(PageStateView.State.STATE_LOADING);
        pageStateView.setOnPageStateClick(new PageStateView.OnPageStateClick() {
            @Override
            public void onRefreshClick() {
                // A retry happens only when LoginHelper.autoLoginStateGoto returns true; the page
                // goes back to loading before the request is resent.
                if (LoginHelper.getInstance().autoLoginStateGoto(ReadEhCardActivity.this, true)) {
                    pageStateView.setState(PageStateView.State.STATE_LOADING);
                    doRequestByFuncType();
                }
            }
        });
        // The loading dialog is dismissed by whichever of verifyEhc or onError reports the result.
        showDialog();
        getPresenter().verifyEhc(mCode);
    }

    private void doRequestByFuncType() {
        // verifyEhc is set only by a successful verify response. Until then, the action and
        // refresh buttons send the verify request again.
        if (verifyEhc == null) {
            showDialog();
            getPresenter().verifyEhc(mCode);
            return;
        }
        if (mCurrentFuncType == FUNC_TYPE_ADD_FAMILY) {
            if (familyRelation != null) {
                //直接添加
                showDialog();
                // With a relation already known, the member is added directly;
                // addFamilyFromEhcSuccess then opens the family list.
                getPresenter().addFamilyFromEhc(verifyEhc.getEhcId(), familyRelation.getRelationId());
            } else {
                //前往选择关系
                Intent intent = AddMemberMainActivity.getIntent(verifyEhc.getEhcId(),"选择亲情关系");
                IntentUtil.startActivity(this, intent);
            }
        } else if (mCurrentFuncType == FUNC_TYPE_REGISTER) {
            IntentUtil.startActivity(this, SigninPhoneNumActivity.getIntent("", verifyEhc.getEhcId()));
        } else if (mCurrentFuncType == FUNC_TYPE_BIND_EHC) {
            //绑定电子健康卡
            showDialog();
            // Binding sends the scanned code itself rather than the card id; bingEHCCardSuccess
            // handles the result.
            getPresenter().bindEhcByQrcode(mCode);
        }
    }

    @Override
    protected void doBack() {
        // Back returns to the main screen and finishes this one instead of just popping it.
        IntentUtil.startActivityWithFinish(this, MainActivity.class);
    }

    public static Intent getIntent(String code) {
        return getIntent(code, null);
    }

    public static Intent getIntent(String code, FamilyRelation familyRelation) {
        Intent intent = new Intent(Utils.getApp(), ReadEhCardActivity.class);
        intent.putExtra(KEY_CODE, code);
        intent.putExtra(KEY_FAMILY_RELATION, familyRelation);
        return intent;
    }

    /**
     * Only "2" or "女" count as female; every other value, including null or "1", is treated as
     * male.
     */
    private boolean isMan(String userSex) {
        if ("2".equals(userSex) || "女".equals(userSex)) {
            return false;
        }
        return true;
    }

    @Override
    public void verifyEhc(VerifyEhcEntity businesLoginVOBaseResultRespose) {
        dismissDialog();
        // Success needs a response, a non-null param and the result code "000000"; any other
        // combination falls through to the failure message.
        if (businesLoginVOBaseResultRespose != null && businesLoginVOBaseResultRespose.getParam() != null && "000000".equals(businesLoginVOBaseResultRespose.getRespCode())) {
            pageStateView.setState(PageStateView.State.STATE_NORMAL);
            verifyEhc = businesLoginVOBaseResultRespose.getParam();
            //校验成功
            boolean isMan = isMan(verifyEhc.getUserSex());
            mCardName.setText(String.format("姓名：%s", verifyEhc.getUserName()));
            mCardSex.setText(String.format("性别：%s", isMan ? "男" : "女"));
            mCardNo.setText(verifyEhc.getCardNo());
            userIcon.setImageResource(isMan ? R.drawable.ehc_image_man : R.drawable.ehc_image_woman);
            if (mCurrentFuncType == FUNC_TYPE_ADD_FAMILY) {
                receiveStatus.setText("添加亲情账户");
            } else if (mCurrentFuncType == FUNC_TYPE_REGISTER) {
                receiveStatus.setText("前往注册");
            } else if (mCurrentFuncType == FUNC_TYPE_BIND_EHC) {
                receiveStatus.setText("绑定电子健康卡");
            }
            receiveStatus.setVisibility(View.VISIBLE);
        } else {
            //校验失败
            if (businesLoginVOBaseResultRespose != null && !StringUtil.isEmpty(businesLoginVOBaseResultRespose.getRespMsg())) {
                pageStateView.setMessage(businesLoginVOBaseResultRespose.getRespMsg());
            } else {
                pageStateView.setMessage("读卡失败");
            }
            pageStateView.setState(PageStateView.State.STATE_MESSAGE_WRONG);
        }
    }

    @Override
    public void bingEHCCardSuccess(LoginVO loginVO) {
        dismissDialog();
        //绑定成功更新登录信息
        LoginHelper.getInstance().setLoginVo(loginVO);
        EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_LOGIN_INFO));
        IntentUtil.startActivity(ReadEhCardActivity.this, MainActivity.class);
    }

    @Override
    public void addFamilyFromEhcSuccess() {
        dismissDialog();
        ToastUtils.showHint("添加成功");
        //前往我的亲情账户界面
        IntentUtil.startActivity(ReadEhCardActivity.this, FamilyListActivity.getIntent(true));
    }

    @Override
    public void onError(String message) {
        dismissDialog();
        //业务错误
        //设置填充提示信息
        pageStateView.setMessage(StringUtil.isEmpty(message) ? "读卡失败" : message);
        pageStateView.setState(PageStateView.State.STATE_MESSAGE_WRONG);
        showToast(message);
    }

    private int getCurrentFuncType() {
        int loginStatus = LoginHelper.getInstance().getLoginState();
        // Login state 0 gives register, 1 gives bind, and any other value, e.g. 2, gives add
        // family.
        return loginStatus == 0 ? FUNC_TYPE_REGISTER
                : loginStatus == 1 ? FUNC_TYPE_BIND_EHC : FUNC_TYPE_ADD_FAMILY;
    }

}
