/*
 * Shows one family member's account: the name and card number, a paged list of that member's
 * transfers, and actions to edit the relation, recharge, transfer, switch into the member's
 * account or dissociate. onInitialization reads the FamilyVO passed through getIntent, decides
 * whether it is the logged-in user's own card, and sets up the title bar, the shared confirm
 * dialog and the click handlers, and initUserInfos then builds the list adapter. Transfer paging
 * shares mPage, mCount and mNeedRefresh between reqTransRecord, the pull-to-refresh listener and
 * the EventBus handler. Switching posts a switch request, logs in again, caches the refreshed
 * family list and opens MainActivity; dissociating posts a removal and opens FamilyListActivity.
 */
package com.taltalio.jyt.family.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.MainActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.family.adapter.FamilyTransListAdapter;
import com.taltalio.jyt.family.bean.FamilyTransDTO;
import com.taltalio.jyt.home.RechargeActivity;
import com.taltalio.jyt.home.activity.RealNameVerifyStepActivity;
import com.taltalio.jyt.home.activity.TransferFamilyActivity;
import com.taltalio.jyt.home.bean.FamilyVO;
import com.taltalio.jyt.home.bean.MedicalCardDTO;
import com.taltalio.jyt.home.bean.RealNameVerifyInfo;
import com.taltalio.jyt.mine.utils.CommonRequestUtil;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.SPHelper;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.utils.eventbus.MessageEvent;
import com.taltalio.jyt.weight.dialog.SweetAlertDialog;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;
import com.taltalio.jyt.weight.scrollview.RecyclerViewWithRefresh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe : 家属详情
 */

public class FamilyDetailInfoActivity extends BaseActivity implements View.OnClickListener, SweetAlertDialog.OnSweetClickListener {
    @BindView(R.id.item_name_tv)
    TextView mUserName;
    @BindView(R.id.item_idno_tv)
    TextView mIDNo;
    @BindView(R.id.bt_edit)
    ImageView mEdit;
    @BindView(R.id.cb_switch_account)
    CheckBox mSwitchAccount;
    @BindView(R.id.bt_recharge)
    Button mRecharge;
    @BindView(R.id.bt_tranfer)
    Button mTranfer;
    @BindView(R.id.rc_tran_record)
    RecyclerViewWithRefresh mRecyclerViewWithRefresh;

    /**
     * Member passed in under the KEY_FAMILYVO extra; read once in onInitialization and used by
     * every request and dialog below.
     */
    private FamilyVO mFamilyDetailVO;
    /**
     * Values for dialogType, which tells onClick(SweetAlertDialog) what the confirm button of the
     * shared mSweetAlertDialog should do.
     */
    private static final int DIALOG_TYPE_DISSOCIATE = 1;
    private static final int DIALOG_TYPE_SWITCH = 2;
    private static final int DIALOG_TYPE_TAKE_OVER = 3;

    private List<FamilyTransDTO> dataSources;
    private FamilyTransListAdapter mAdapter;
    private SweetAlertDialog mSweetAlertDialog;
    SweetAlertDialog mRealNameDialog;
    SweetAlertDialog mSwitchDialog;
    /**
     * True when the member's medical card id matches the master medical card id from LoginHelper;
     * it hides the dissociate action, keeps the switch box visible and lets the switch tap skip
     * the certification check.
     */
    boolean isSelf = false;
    /**
     * Set just before mSweetAlertDialog is shown, and read when its confirm button is pressed.
     */
    private int dialogType;

    /**
     * mNeedRefresh asks the next reqTransRecord to restart at page 1 and replace the rows it has.
     */
    private boolean mNeedRefresh = true, mCanGetData = true;

    /**
     * mPage counts from 1 and advances only after a non-empty page; with mCount 20, page 1 asks
     * for start 0 and page 3 for start 40.
     */
    private int mPage = 1, mCount = 20;

    /**
     * Builds the intent this activity expects; the FamilyVO travels as a Serializable extra under
     * KEY_FAMILYVO, which onInitialization reads back.
     */
    public static Intent getIntent(Context context, FamilyVO familyVO) {
        Intent intent = new Intent(context, FamilyDetailInfoActivity.class);
        intent.putExtra("KEY_FAMILYVO", familyVO);
        return intent;
    }


    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            FamilyVO familyVO = (FamilyVO) intent.getSerializableExtra("KEY_FAMILYVO");
            mFamilyDetailVO = familyVO;
            if (familyVO != null) {
                if (mFamilyDetailVO.getMedicalCardDTO() != null) {
                    String mastertMedicalCardId = LoginHelper.getInstance().getMastertMedicalCardId();
                    // The numeric card id is concatenated to an empty string so it can be compared
                    // with the master id, which is a String.
                    if (mastertMedicalCardId.equals("" + mFamilyDetailVO.getMedicalCardDTO().getId())) {
                        isSelf = true;
                    }
                }
                if (mFamilyDetailVO.getFamily() != null) {
                    // The box shows whether switching is allowed, not a choice the user made;
                    // onClick resets it the same way after each tap.
                    mSwitchAccount.setChecked(enableSwitch());
                }
                // The switch box is shown for the master account or the user's own card and hidden
                // otherwise.
                if (LoginHelper.getInstance().currentIsMaster() || isSelf) {
                    mSwitchAccount.setVisibility(View.VISIBLE);
                } else {
                    mSwitchAccount.setVisibility(View.GONE);
                }
                // mNeedRefresh is still true here, so this first call loads page 1; its response
                // fills dataSources and mAdapter, which initUserInfos creates further down.
                reqTransRecord();
            }
        }
        CommonTitleBarManager.Builder builder = new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("账户详情", R.color.topbar_text_color_black));
        // No dissociate action on the user's own card. The listener uses mSweetAlertDialog, which
        // is built below, before any click can reach it.
        if (!isSelf) {
            builder.showRightTextView("解除关联", R.color.text_common)
                    .setRightClickListener(new OnMultiClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            if (mFamilyDetailVO == null) {
                                return;
                            }
                            dialogType = DIALOG_TYPE_DISSOCIATE;
                            mSweetAlertDialog.setContentText("确定要解除关联？");
                            mSweetAlertDialog.show();
                        }
                    });
        }
        builder.build();

        // One confirm dialog serves every confirm action: this activity is its listener, and
        // dialogType chooses what confirm does.
        mSweetAlertDialog = new SweetAlertDialog.Builder(this)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .showCancelButton(true)
                .setConfirmText("确定")
                .setCancelText("取消")
                .setConfirmClickListener(this)
                .build();

        mEdit.setOnClickListener(this);
        mRecharge.setOnClickListener(this);
        mTranfer.setOnClickListener(this);
        mSwitchAccount.setOnClickListener(this);


        initUserInfos();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_family_detail_info;
    }

    /**
     * Fills the header and attaches the transfer list. Pull-to-refresh sets mNeedRefresh so the
     * next request restarts at page 1, while load-more keeps the current mPage and appends.
     */
    private void initUserInfos() {
        if (mFamilyDetailVO == null) {
            return;
        }
        // The header name is built from the card holder's name together with the honorific from
        // the relation.
        String userName = StringUtil.formatStr(mFamilyDetailVO.getMedicalCardDTO().getName(), mFamilyDetailVO.getHonorific());
        mUserName.setText(userName);
        mIDNo.setText(StringUtil.handleCardNo(mFamilyDetailVO.getMedicalCardDTO().getCardNo()));

        dataSources = new ArrayList<>();
        mAdapter = new FamilyTransListAdapter(R.layout.item_family_trans, dataSources);
        mRecyclerViewWithRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mNeedRefresh = true;
                reqTransRecord();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                reqTransRecord();
            }
        });
        mRecyclerViewWithRefresh.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_edit:
                if (mFamilyDetailVO == null) {
                    return;
                }
                Intent intent = FamilyRelationModifyActivity.getIntent(this, mFamilyDetailVO);
                IntentUtil.startActivity(this, intent);
                break;
            case R.id.bt_recharge:
                // Recharge receives the member under the "familyVO" key, not the KEY_FAMILYVO key
                // this activity reads.
                Intent intent1 = new Intent(this, RechargeActivity.class);
                intent1.putExtra("familyVO", mFamilyDetailVO);
                IntentUtil.startActivity(this, intent1);
                break;
            case R.id.bt_tranfer:
                if (mFamilyDetailVO == null) {
                    return;
                }

                // The transfer screen opens only when LoginHelper.autoLoginStateGoto returns true.
                if (LoginHelper.getInstance().autoLoginStateGoto(this)) {
                    Intent intent2 = new Intent(this, TransferFamilyActivity.class);
                    intent2.putExtra("familyVO", mFamilyDetailVO);
                    IntentUtil.startActivity(this, intent2);
                }

                break;
            case R.id.cb_switch_account:
                // A tap has already toggled the CheckBox, so its state is put back to
                // enableSwitch() at once; the branches below read that permission, not the tap.
                mSwitchAccount.setChecked(enableSwitch());
                // When the user qualifies, an allowed switch is made at once and a disallowed one
                // offers to verify the member; otherwise the user is asked to raise their own
                // certification.
                if (checkQauth() || isSelf) {
                    if (mSwitchAccount.isChecked()) {
                        doSwitch(mFamilyDetailVO.getMedicalCardDTO().getId());
                    } else {
                        showSwitchDialog();
                    }
                } else {
                    showReannameDialog();
                }
                break;
        }
    }

    /*
     * 可用状态：
        已登录且实名认证等级为高级
     */
    public boolean checkQauth() {
        // Returns true only when the login check passes and the certification level is exactly 3.
        if (!LoginHelper.getInstance().autoLoginStateGoto(this, true)) {
            return false;
        }
        if (LoginHelper.getInstance().getCertLevel() != 3) {
            return false;
        }
        return true;
    }

    public void showSwitchDialog() {
        // Built on first use and reused, so its text keeps the member name from that first call.
        // Confirm starts real-name verification with the member's name and ID number, with the
        // family id attached.
        if (mSwitchDialog == null)
            mSwitchDialog = new SweetAlertDialog.Builder(this).setCancelable(false).setCanceledOnTouchOutside(false).showCancelButton(true)
                    .setContentText("您需要管理" + mFamilyDetailVO.getMedicalCardDTO().getName() + "的账户吗？开通权限之后，对方也可以操作您的账户！").setConfirmText("前往实名").setCancelText("取消").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            MedicalCardDTO medicalCardDTO = mFamilyDetailVO.getMedicalCardDTO();
                            RealNameVerifyInfo infos = new RealNameVerifyInfo(medicalCardDTO.getName(), medicalCardDTO.getIdNo(), 2, 1);
                            infos.setFamilyId(mFamilyDetailVO.getFamily().getFamilyId());
                            Intent intent = RealNameVerifyStepActivity.getIntent(FamilyDetailInfoActivity.this, infos);
                            IntentUtil.startActivity(FamilyDetailInfoActivity.this, intent);
                        }
                    }).build();
        mSwitchDialog.show();
    }

    public void showReannameDialog() {
        // Built on first use; confirm starts verification with the logged-in user's own name and
        // ID number and waits for a result under REQUEST_FOR_REALNAME.
        if (mRealNameDialog == null)
            mRealNameDialog = new SweetAlertDialog.Builder(this).setCancelable(false).setCanceledOnTouchOutside(false).showCancelButton(true)
                    .setContentText("该功能需要高级实名认证才能使用，是否前往设置？").setConfirmText("前往实名").setCancelText("取消").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            RealNameVerifyInfo infos = new RealNameVerifyInfo(LoginHelper.getInstance().getUserName(), LoginHelper.getInstance().getIdNo(), 1, 1);
                            Intent intent = RealNameVerifyStepActivity.getIntent(FamilyDetailInfoActivity.this, infos);
                            IntentUtil.startActivityForResult(FamilyDetailInfoActivity.this, intent, LoginHelper.REQUEST_FOR_REALNAME);
                        }
                    }).build();

        mRealNameDialog.show();
    }

    /**
     * 是否可切换到该家属账户
     */
    private boolean enableSwitch() {
        // Example: at certification level 2 only the user's own card may switch; at level 3 a
        // member whose relation cert level is "03", or whose VO has enableSwitch set, may switch
        // as well.
        if (LoginHelper.getInstance().getCertLevel() != 3) {
            return isSelf;
        }
        return "03".equals(mFamilyDetailVO.getFamily().getRelationCertLevel()) || mFamilyDetailVO.isEnableSwitch() || isSelf;
    }

    /**
     * 切换
     */
    private void doSwitch(long medicalId) {
        // The progress dialog opened here is closed in both callbacks.
        showDialog();

        HashMap<String, String> paramsMap = new HashMap<>();
        // The "from" id is the medical card now active in LoginHelper, and the "to" id is this
        // member's card.
        paramsMap.put("fromMedicaCardlId", LoginHelper.getInstance().getMedicalCardId());
        paramsMap.put("toMediacalCardId", String.valueOf(medicalId));
        HttpConfig.doPostRequest("portal.family.switchFamily", paramsMap, false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                ToastUtils.showWarn("切换失败,请稍候重试");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                dismissDialog();
                if (isFinishing()) {
                    return;
                }
                // Any response code other than "000000" counts as failure; on success the session
                // is renewed through login().
                if (!"000000".equals(response.getRespCode())) {
                    ToastUtils.showWarn("切换失败,请稍候重试");
                    return;
                }
                login();
            }
        });
    }

    /**
     * Called after a successful switch. On login success the family list is fetched again in the
     * background and MainActivity opens without waiting for it; on failure doBack runs.
     */
    public void login() {
        CommonRequestUtil.autoLogin(new CommonRequestUtil.AutoLoginListener() {
            @Override
            public void loginSuccess(String sessionId) {
                requestFamilyDatas();
                openMainActivity();
            }

            @Override
            public void loginFail() {
                doBack();
            }
        });
    }

    /**
     * Skipped when no ID number is stored. Errors and responses other than "000000" are ignored,
     * leaving the cached list as it was; otherwise the list is stored through SPHelper as a JSON
     * string.
     */
    private void requestFamilyDatas() {
        String idNo = LoginHelper.getInstance().getIdNo();
        if (StringUtil.isEmpty(idNo)) {
            return;
        }
        HttpConfig.doPostRequest("portal.family.getFamilyNew", null, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (isFinishing()) {
                    return;
                }
                if (response == null || !"000000".equals(response.getRespCode())) {
                    return;
                }
                List<FamilyVO> familyVOS = DealJson.toList(response, FamilyVO.class);
                if (familyVOS != null) {
                    SPHelper.putFamilyMember(JSON.toJSONString(familyVOS));
                }
            }
        });
    }

    private void openMainActivity() {
        // The re-login result can arrive after the screen has closed, so no new activity is
        // started then.
        if (isFinishing()) {
            return;
        }
        IntentUtil.startActivity(this, MainActivity.class);
    }

    private void reqTransRecord() {
        // The refresh flag is captured and cleared before the request, so a second call made
        // before the response does not also restart at page 1; both callbacks restore it so the
        // result applies to this request.
        final boolean refresh = mNeedRefresh;
        if (refresh) {
            mPage = 1;
        }
        mNeedRefresh = false;
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", String.valueOf(mFamilyDetailVO.getMedicalCardDTO().getUserId()));
        paramsMap.put("cardId", String.valueOf(mFamilyDetailVO.getMedicalCardDTO().getId()));
        paramsMap.put("familyId", mFamilyDetailVO.getFamily().getFamilyId());
        // The offset comes from the page number, which starts at 1: page 2 with mCount 20 gives
        // start 20.
        paramsMap.put("start", "" + (mPage - 1) * mCount);
        paramsMap.put("count", "" + mCount);
        HttpConfig.doPostRequest("portal.app.familyTransList", paramsMap, false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request puts back the pending refresh and stops the spinner, so the
                // next call tries the same refresh again and the rows stay as they were.
                mNeedRefresh = refresh;
                mRecyclerViewWithRefresh.doFinish();
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                dismissDialog();
                if (isFinishing()) {
                    return;
                }
                mNeedRefresh = refresh;
                mRecyclerViewWithRefresh.doFinish();
                if (response == null) {
                    return;
                }
                if (!"000000".equals(response.getRespCode())) {
                    ToastUtils.showWarn(response.getRespMsg());
                    return;
                }
                // Old rows are cleared only after a successful refresh response, so a refresh that
                // returns no rows leaves the list empty.
                if (mNeedRefresh && dataSources != null) {
                    dataSources.clear();
                    mNeedRefresh = false;
                }
                ArrayList<FamilyTransDTO> familyTransDTOS = DealJson.toList(response, FamilyTransDTO.class);
                if (familyTransDTOS != null && familyTransDTOS.size() > 0) {
                    //判断转账类型
                    for (FamilyTransDTO familyTransDTO : familyTransDTOS) {
                        //转出方为该家属时标记为本人
                        if (familyTransDTO.getFromCardNo().equals(mFamilyDetailVO.getMedicalCardDTO().getCardNo())) {
                            familyTransDTO.setSelf(true);
                        }
                    }

                    dataSources.addAll(familyTransDTOS);
                    // The page advances only when rows arrived, so after an empty page the next
                    // load-more asks for the same offset again.
                    mPage++;
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 解除关联
     */
    private void doDissociate() {
        // Posts removal of this family relation using its familyId; on success the family list
        // screen opens.
        showDialog();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("familyId", mFamilyDetailVO.getFamily().getFamilyId());
        HttpConfig.doPostRequest("portal.family.offFamily", paramsMap, false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                ToastUtils.showWarn("解除失败,请稍候重试");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                dismissDialog();
                if (isFinishing()) {
                    return;
                }
                if (!"000000".equals(response.getRespCode())) {
                    ToastUtils.showWarn(response.getRespMsg());
                    return;
                }
                openFamilyList();
            }
        });
    }

    private void openFamilyList() {
        if (isFinishing()) {
            return;
        }
        // isDestroyed exists only from API 17, so on older devices the isFinishing check above is
        // the only guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
            return;
        }
        IntentUtil.startActivity(this, FamilyListActivity.getIntent(true));
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // Chooses the action from dialogType, which is set before mSweetAlertDialog is shown; any
        // other value makes confirm do nothing.
        if (dialogType == DIALOG_TYPE_DISSOCIATE) {
            doDissociate();
        } else if (dialogType == DIALOG_TYPE_SWITCH) {
            doSwitch(mFamilyDetailVO.getMedicalCardDTO().getId());
        } else if (dialogType == DIALOG_TYPE_TAKE_OVER) {
            // Unlike showSwitchDialog, this verification also carries the member's medical card id
            // next to the family id.
            MedicalCardDTO medicalCardDTO = mFamilyDetailVO.getMedicalCardDTO();
            RealNameVerifyInfo infos = new RealNameVerifyInfo(medicalCardDTO.getName(), medicalCardDTO.getIdNo(), 2, 1);
            infos.setMedicalCardId(mFamilyDetailVO.getMedicalCardDTO().getId());
            infos.setFamilyId(mFamilyDetailVO.getFamily().getFamilyId());
            Intent intent = RealNameVerifyStepActivity.getIntent(this, infos);
            IntentUtil.startActivity(this, intent);
        }
    }

    /**
     * EventBus delivers this on the main thread; an update event forces reqTransRecord to reload
     * from page 1 and replace the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent msgEvent) {
        switch (msgEvent.what) {
            case MessageEvent.EVENT_UPDATE_FAMILY_TRANS:
                mNeedRefresh = true;
                reqTransRecord();
                break;
        }
    }
}
