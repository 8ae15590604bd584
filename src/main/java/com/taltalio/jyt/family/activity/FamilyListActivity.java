/*
 * Shows the user's family members, loaded from "portal.family.getFamilyNew", and lets the user
 * switch the active account to a member or edit a member's relation. requestFamilyDatas runs at
 * setup and whenever the current intent carries update=true. It refills mDataSources, which the
 * adapter holds, saves the list as JSON through SPHelper and redraws the count header. A switch
 * posts "portal.family.switchFamily"; on success it logs in again through
 * CommonRequestUtil.autoLogin, reloads the list and opens MainActivity. The screen finishes on a
 * login-success event or when a REQUEST_FOR_SWITCH result comes back OK.
 */
package com.taltalio.jyt.family.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.lorvivan.ehui.utils.Utils;
import com.taltalio.jyt.MainActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.family.adapter.FamilyListAdapter;
import com.taltalio.jyt.home.bean.FamilyVO;
import com.taltalio.jyt.mine.mpresenter.LoginPresenter;
import com.taltalio.jyt.mine.utils.CommonRequestUtil;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.utils.DensityUtil;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.SPHelper;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.utils.eventbus.MessageEvent;
import com.taltalio.jyt.weight.dialog.SweetAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:  亲友账户-我的家人
 */
public class FamilyListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.lv_family_infos)
    ListView mFamilyListInfos;
    @BindView(R.id.bt_add_members)
    Button mAddMembers;
    @BindView(R.id.ll_privacy_authorization)
    LinearLayout mLlPrivacyAuthorization;
    @BindView(R.id.tv_associated_num)
    TextView mAssociatedNum;
    /**
     * The adapter keeps a reference to this list, so the code only clears and refills it and never
     * replaces it.
     */
    private List<FamilyVO> mDataSources;
    private FamilyListAdapter mAdapter;
    /**
     * Key of the boolean extra that makes onStart or onNewIntent reload the list.
     */
    private static final String UPDATE_EXTRA = "update";

    SweetAlertDialog mRealNameDialog;

    /**
     * The application context only names the component, so callers without an activity at hand can
     * build this intent; needUpdate true forces a reload on start.
     */
    public static Intent getIntent(boolean needUpdate) {
        Intent intent = new Intent(Utils.getApp(), FamilyListActivity.class);
        intent.putExtra(UPDATE_EXTRA, needUpdate);
        return intent;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // 先初始化0
        initCountSpn(0);
        mDataSources = new ArrayList<>();
        mAdapter = new FamilyListAdapter(getApplicationContext(), mDataSources, R.layout.item_family_list);
        mAdapter.setOnOperationListener(new FamilyListAdapter.OnOperationListener() {
            @Override
            public void onTransfer(int position) {
                FamilyVO mFamilyDetailVO = mDataSources.get(position);
                // If LoginHelper reports the tapped member's card as the master account, the
                // switch starts from the current card; otherwise it starts from the master card.
                // The target is always the tapped member's card id.
                boolean currentIsMaster = LoginHelper.getInstance().familyIsMasterAccount(mFamilyDetailVO.getMedicalCardDTO());
                String fromMedicalCardId = null;
                if (currentIsMaster) {
                    fromMedicalCardId = LoginHelper.getInstance().getCurrentMedicalCardId();
                } else {
                    fromMedicalCardId = LoginHelper.getInstance().getMastertMedicalCardId();
                }
                doSwitch(fromMedicalCardId, String.valueOf(mFamilyDetailVO.getMedicalCardDTO().getId()));
            }

            @Override
            public void onModify(int position) {
                FamilyVO familyVO = mDataSources.get(position);
                Intent intent = EditFamilyRelationActivity.getIntent(familyVO);
                IntentUtil.startActivity(FamilyListActivity.this, intent);
            }
        });
 
        mFamilyListInfos.setAdapter(mAdapter);
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_white_left)
                .setBackgroundColor(R.color.theme)
                .hidenTitleLine()
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("我的家人", R.color.white))
                .build();
        mAddMembers.setOnClickListener(this);
        mLlPrivacyAuthorization.setOnClickListener(v -> IntentUtil.startActivity(FamilyListActivity.this, PrivacyAuthorizationActivity.class));
        // 获取家人列表
        showDialog();
        // Both callbacks of this request close the dialog shown above.
        requestFamilyDatas();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_family_list;
    }


    private void doSwitch(String fromMedicalCardId, String toMedicalCardId) {
        showDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("fromMedicaCardlId", fromMedicalCardId);
        params.put("toMediacalCardId", toMedicalCardId);
        HttpConfig.doPostRequest("portal.family.switchFamily", params, false,
                new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        ToastUtils.showWarn("切换失败,请稍候重试");
                    }

                    @Override
                    public void onResponse(XBaseResponse response, int id) {
                        dismissDialog();
                        // The dialog is closed first so it never stays open; after that, nothing
                        // else runs if the screen is already closing.
                        if (isFinishing()) {
                            return;
                        }
                        // Only "000000" counts as success. Any other code shows the server's
                        // message and skips the re-login.
                        if (!"000000".equals(response.getRespCode())) {
                            ToastUtils.showWarn(response.getRespMsg());
                            return;
                        }

                        login();
                    }
                });
    }

    /**
     * 登录
     */
    public void login() {
        CommonRequestUtil.autoLogin(new CommonRequestUtil.AutoLoginListener() {
            @Override
            public void loginSuccess(String sessionId1) {
                // sessionId
                new LoginPresenter().requestNetSessionId(sessionId1);
                // 获取家人列表
                requestFamilyDatas();
                // 打开主页
                openMainActivity();
            }

            @Override
            public void loginFail() {
                // 返回
                doBack();
            }
        });
    }

    /**
     * 打开主页
     */
    private void openMainActivity() {
        IntentUtil.startActivity(FamilyListActivity.this, MainActivity.class);
    }

    @Override
    protected int initStatusBarColor() {
        return R.color.theme;
    }

    /**
     * Enlarges the leading digits of the formatted count to 40 dp, on the basis that the number
     * starts the string. Count 7 enlarges character 0 only; count 12 enlarges characters 0 and 1.
     */
    private void initCountSpn(int familyCount) {
        String associatedNum = getResources().getString(R.string.associated_num, familyCount);
        SpannableStringBuilder spn = new SpannableStringBuilder(associatedNum);
        if (familyCount > 9) {
            spn.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(this, 40)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spn.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(this, 40)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Skips setting the text when the header view is not bound.
        if (mAssociatedNum != null) {
            mAssociatedNum.setText(spn);
        }

    }


    /**
     * 获取亲友列表数据
     */
    public void requestFamilyDatas() {
        HttpConfig.doPostRequest("portal.family.getFamilyNew", null,
                new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        ToastUtils.showWarn("获取亲情账户失败");
                    }

                    @Override
                    public void onResponse(XBaseResponse response, int id) {
                        dismissDialog();
                        if (isFinishing()) {
                            return;
                        } else if (response == null) {
                            ToastUtils.showWarn("获取亲情账户失败");
                            return;
                        } else if (!"000000".equals(response.getRespCode())) {
                            ToastUtils.showWarn("获取亲情账户失败");
                            return;
                        }

                        // clear then addAll updates the list the adapter already holds, so
                        // notifyDataSetChanged shows the new members.
                        List<FamilyVO> familyVOS = DealJson.toList(response, FamilyVO.class);
                        mDataSources.clear();
                        mDataSources.addAll(familyVOS);
                        SPHelper.putFamilyMember(JSON.toJSONString(familyVOS));
                        mAdapter.notifyDataSetChanged();
                        initCountSpn(familyVOS.size());
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null == intent) {
            return;
        }
        // setIntent replaces the stored intent, so this check and later onStart calls read the new
        // extra instead of the original launch extra.
        setIntent(intent);
        boolean needUpdate = getIntent().getBooleanExtra(UPDATE_EXTRA, false);
        if (needUpdate) {
            showDialog();
            requestFamilyDatas();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads only when the current intent asks for it. The default false means a plain launch
        // relies on the request made in onInitialization.
        boolean needUpdate = getIntent().getBooleanExtra(UPDATE_EXTRA, false);
        if (needUpdate) {
            showDialog();
            requestFamilyDatas();
        }
    }

    @Override
    public void onClick(View v) {
        // The add button is the only view given this listener; the privacy row uses its own
        // lambda.
        IntentUtil.startActivity(this, AddMemberActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent messageEvent) {
        // Only the login-success event closes the screen; all other events are ignored.
        switch (messageEvent.what) {
            case MessageEvent.EVENT_LOGIN_SUCCESS:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Request code for a switch started for a result; an OK result for it closes this screen.
     */
    public final static int REQUEST_FOR_SWITCH = 101;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FOR_SWITCH && resultCode == RESULT_OK) {
            // Other request codes and non-OK results leave the screen open.
            IntentUtil.finishActivity(this);
        }
    }
}
