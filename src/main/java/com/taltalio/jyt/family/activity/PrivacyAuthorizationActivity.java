/*
 * Shows the user's own medical card (the entry whose honorific is 本人) and the other family members
 * linked to it, and lets the user turn binding or authorization on and off or remove a relation.
 * onInitialization wires the header switch and list callbacks, then requestFamilyMember loads the
 * data, sending the 本人 entry to the header and every other entry to mDataSources for the adapter.
 * Each switch change is posted through toggleBind and rolled back if it fails, and toggleFlag,
 * checked by both switch listeners, drops the change the rollback itself causes. Removing a
 * relation goes through a confirm dialog, then deleteRelation, then a full reload.
 */
package com.taltalio.jyt.family.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.dialog.ConfirmDialog;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.family.adapter.PrivacyListAdapter;
import com.taltalio.jyt.home.bean.FamilyVO;
import com.taltalio.jyt.home.bean.MedicalCardDTO;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.weight.SwitchButton;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

/**
 * 隐私授权
 */
public class PrivacyAuthorizationActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_gender)
    TextView mTvGender;
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.tv_id)
    TextView mTvId;
    @BindView(R.id.tv_bind_tip)
    TextView mTvBindTip;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.rv_family)
    RecyclerView mRvFamily;
    @BindView(R.id.sb_bind)
    SwitchButton mSbBind;
    @BindView(R.id.rl_bind_info)
    RelativeLayout mRlBindInfo;

    /**
     * Reused by initBindTip, which clears it before each rebuild so repeated loads don't pile up
     * text.
     */
    private SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
    private PrivacyListAdapter mAdapter;
    /**
     * Members other than the user; it is handed to the adapter at construction and only ever
     * cleared and refilled in place, followed by notifyDataSetChanged.
     */
    private List<FamilyVO> mDataSources = new ArrayList<>();
    /**
     * Null until a response contains a 本人 entry, and the header switch refuses to send anything
     * while it is null.
     */
    private FamilyVO mineInfo;
    /**
     * 通过该变量控制是否触发授权回调
     */
    private boolean toggleFlag = true;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_privacy_authorization;
    }

    @Override
    protected int initStatusBarColor() {
        return R.color.theme;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_white_left)
                .setBackgroundColor(R.color.theme)
                .hidenTitleLine()
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("隐私授权", R.color.white))
                .build();
        mAdapter = new PrivacyListAdapter(R.layout.item_privacy_authorization, mDataSources);
        mAdapter.setEmptyView(R.layout.layout_privacy_authorization_empty, mRvFamily);
        mRvFamily.addItemDecoration(getRecyclerViewDivider(R.drawable.bg_divider));
        mRvFamily.setAdapter(mAdapter);
        // When toggleFlag is false, this callback is the echo of a rollback and is dropped once,
        // restoring the flag. With no personal card loaded there is no card id to send, so the
        // switch is flipped back instead, with the flag lowered so that flip is ignored too.
        mSbBind.setOnCheckedChangeListener((view, isChecked) -> {
            if (!toggleFlag) {
                toggleFlag = true;
                return;
            }
            if (mineInfo == null) {
                toggleFlag = false;
                mSbBind.setChecked(!isChecked);
                return;
            }
            // No familyId is passed, so toggleBind sends bindingFlag for the user's own card.
            toggleBind(mSbBind, String.valueOf(mineInfo.getMedicalCardDTO().getId()), isChecked, null);
        });
        // Row switches pass the member's card id and familyId, so toggleBind sends accreditFlag
        // for that relation; the same toggleFlag guard drops rollback echoes.
        mAdapter.setOnChildCheckedChangeListener((view, isChecked, item) -> {
            if (!toggleFlag) {
                toggleFlag = true;
                return;
            }
            toggleBind(view, String.valueOf(item.getMedicalCardDTO().getId()), isChecked, item.getFamily().getFamilyId());
        });
        // A child click in a row opens the removal prompt for the member at that position.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            showDeleteConfirmDialog(mDataSources.get(position));
        });
        // Runs only after every listener is attached, so the first load's data lands in fully
        // wired views.
        requestFamilyMember();
    }

    /**
     * Sex code "1" selects the boy icons and any other value the girl icons; newborns get the baby
     * variants of each.
     */
    private int handleIcon(FamilyVO familyVO) {
        MedicalCardDTO familyCard = familyVO.getMedicalCardDTO();
        if (familyVO.isNewBorn()) {
            return "1".equals(familyCard.getSex()) ? R.drawable.jyt_ic_baby_man : R.drawable.jyt_ic_baby_girl;
        } else {
            return "1".equals(familyCard.getSex()) ? R.drawable.user_boy_no_shadow : R.drawable.user_girl_no_shadow;
        }
    }

    /**
     * Vertical list divider drawn with the given drawable resource.
     */
    public RecyclerView.ItemDecoration getRecyclerViewDivider(int resId) {
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(resId));
        return decoration;
    }

    /**
     * 获取亲情账户列表
     */
    public void requestFamilyMember() {
        showDialog();
        HttpConfig.doPostRequest("portal.family.getFamilyMemberByToUserId", null, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                ToastUtils.showWarn("获取亲情账户失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                dismissDialog();
                // The dialog is dismissed first so it closes even when the activity is finishing
                // and the result is thrown away.
                if (isFinishing()) {
                    return;
                }
                if (response == null) {
                    ToastUtils.showWarn("获取亲情账户失败");
                } else {
                    // Only respCode 000000 counts as success; any other code gets the same warning
                    // as a null response.
                    if (!"000000".equals(response.getRespCode())) {
                        ToastUtils.showWarn("获取亲情账户失败");
                    } else {
                        // The list is rebuilt from scratch on each load. If several entries carry
                        // the 本人 honorific, each calls initMineInfo and the last one wins.
                        mDataSources.clear();
                        List<FamilyVO> list = DealJson.toList(response, FamilyVO.class);
                        for (int i = 0; i < list.size(); i++) {
                            if (TextUtils.equals("本人", list.get(i).getHonorific())) {
                                initMineInfo(list.get(i));
                                continue;
                            }
                            mDataSources.add(list.get(i));
                        }
                        mAdapter.notifyDataSetChanged();
                        // Runs after the list is refilled because the tip text is built from
                        // mDataSources.
                        initBindTip();
                    }
                }
            }
        });
    }

    /**
     * 初始化个人信息
     */
    private void initMineInfo(FamilyVO mineInfo) {
        this.mineInfo = mineInfo;
        mTvName.setText(mineInfo.getMedicalCardDTO().getName());
        // Sex "1" shows 男, and any other value shows 女.
        mTvGender.setText(mineInfo.getMedicalCardDTO().getSex().equals("1") ? "男" : "女");
        mTvAge.setText(String.format(Locale.CHINA, "%d岁", mineInfo.getMedicalCardDTO().getAge()));
        mTvId.setText(mineInfo.getMedicalCardDTO().getIdNo());
        mIvAvatar.setImageResource(handleIcon(mineInfo));
        // The header switch is checked only when bindingFlag is exactly "Y".
        mSbBind.setChecked(mineInfo.getMedicalCardDTO().getBindingFlag().equals("Y"), false);
    }

    private void initBindTip() {
        // With no other members, the whole tip row is hidden.
        if (mDataSources.size() == 0) {
            mRlBindInfo.setVisibility(View.GONE);
            return;
        }
        mRlBindInfo.setVisibility(View.VISIBLE);
        spannableStringBuilder.clear();
        spannableStringBuilder.append("您已被");
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF9D0B"));
        // One member shows that name. Two or more show the first two names plus the total, e.g.
        // members A, B, C give 您已被A、B等3人绑定.
        if (mDataSources.size() == 1) {
            spannableStringBuilder.append(mDataSources.get(0).getMedicalCardDTO().getName());
        } else {
            spannableStringBuilder.append(mDataSources.get(0).getMedicalCardDTO().getName())
                    .append("、")
                    .append(mDataSources.get(1).getMedicalCardDTO().getName())
                    .append("等")
                    .append(String.valueOf(mDataSources.size()))
                    .append("人");
        }
        // Index 3 is just past 您已被, so only the names and count are coloured. INCLUSIVE_EXCLUSIVE
        // keeps the 绑定 appended next outside the span.
        spannableStringBuilder.setSpan(span, 3, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append("绑定");
        mTvBindTip.setText(spannableStringBuilder);
    }

    /**
     * 切换绑定状态
     */
    private void toggleBind(final SwitchButton switchButton, String cardId, boolean isChecked, String familyId) {
        showDialog();
        HashMap<String, String> param = new HashMap<>();
        param.put("id", cardId);
        // An empty familyId marks the user's own card and sends bindingFlag. Otherwise the change
        // is a member authorization, sent as accreditFlag together with that familyId.
        if (TextUtils.isEmpty(familyId)) {
            param.put("bindingFlag", isChecked ? "Y" : "N");
        } else {
            param.put("familyId", familyId);
            param.put("accreditFlag", isChecked ? "Y" : "N");
        }
        HttpConfig.doPostRequest("portal.app.modifyCardInfo", param, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                ToastUtils.showWarn("操作失败");
                // On failure the switch is put back to its prior state. The flag is lowered first
                // so the callback that revert produces is skipped instead of firing another
                // request.
                toggleFlag = false;
                switchButton.setChecked(!isChecked);
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                dismissDialog();
                if (isFinishing()) {
                    return;
                }
                if (response == null) {
                    ToastUtils.showWarn("操作失败");
                    toggleFlag = false;
                    switchButton.setChecked(!isChecked);
                } else {
                    if (!"000000".equals(response.getRespCode())) {
                        ToastUtils.showWarn("操作失败");
                        toggleFlag = false;
                        switchButton.setChecked(!isChecked);
                    } else {
                        ToastUtils.showHint("操作成功");
                    }
                }
            }
        });
    }

    private void showDeleteConfirmDialog(final FamilyVO vo) {
        // The member's name and ID number are combined by StringUtils.formatStr for the prompt
        // text.
        String memberName = StringUtils.formatStr(vo.getMedicalCardDTO().getName(), vo.getMedicalCardDTO().getIdNo());
        new ConfirmDialog.Creater()
                .setMessage("您需要解除与" + memberName + "账户的关系吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("解除", new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // Confirming removes the relation by the member's familyId.
                        deleteRelation(vo.getFamily().getFamilyId());
                    }
                })
                .create()
                .show(PrivacyAuthorizationActivity.this);
    }

    private void deleteRelation(String familyId) {
        showDialog();
        HashMap<String, String> param = new HashMap<>();
        param.put("familyId", familyId);
        HttpConfig.doPostRequest("portal.family.offFamily", param, false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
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
                if (response == null) {
                    ToastUtils.showWarn("解除失败,请稍候重试");
                    return;
                }
                // On success the list is reloaded, which also refreshes the header and the tip. On
                // a failure code, the server's own respMsg is shown.
                if ("000000".equals(response.getRespCode())) {
                    // 解绑成功后,获取家庭成员列表
                    if (!isFinishing()) {
                        requestFamilyMember();
                    }
                } else {
                    ToastUtils.showWarn(response.getRespMsg());
                }
            }
        });
    }
}
