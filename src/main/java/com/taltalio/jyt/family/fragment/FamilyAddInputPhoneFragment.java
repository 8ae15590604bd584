/*
 * Lets the user add a family member under a chosen relation by entering a phone or ID card number,
 * by scanning a code, or by opening account creation. Submit validates the input and posts it to
 * portal.app.getCardNoByPhoneIdNo. One returned card goes straight to
 * portal.family.addFamilyFromEhc, several go through an action sheet, and none offers account
 * creation in a Snackbar. The relation read from the arguments in doInitView is shared by every
 * add request and by the create and scan flows. Success posts EVENT_FAMILY_LIST on EventBus, and a
 * failed add posts EVENT_INPUT_ID_OR_PHONE with the relation.
 */
package com.taltalio.jyt.family.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.utils.StringUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.base.BaseFragment;
import com.taltalio.jyt.family.adapter.UserListAdapter;
import com.taltalio.jyt.family.bean.FamilyRelation;
import com.taltalio.jyt.home.activity.ReadEhCardActivity;
import com.taltalio.jyt.home.activity.SesActivity;
import com.taltalio.jyt.home.activity.VerifyIdByImgActivity;
import com.taltalio.jyt.home.bean.GetCardNoByPhoneVO;
import com.taltalio.jyt.home.bean.MedicalCardDTO;
import com.taltalio.jyt.home.bean.VerifyEhcEntity;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.CommonUtil;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.ToastUtils;
import com.taltalio.jyt.utils.eventbus.MessageEvent;
import com.taltalio.jyt.weight.dialog.ActionSheetDialog;
import com.taltalio.jyt.weight.dialog.listener.OnOperItemClickL;
import com.taltalio.jyt.weight.edittext.CustomInput;
import com.taltalio.jyt.weight.textview.MyClickText;

import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class FamilyAddInputPhoneFragment extends BaseFragment implements CustomInput.TextChangedListener, View.OnClickListener
        , MyClickText.TextClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * This is the only message code that MyHandler.handleMessage acts on.
     */
    private static final int HANDLE_REQUEST_USERINFO_RESULT = 0;
    private static final int RC_CAMERA = 101;
    @BindView(R.id.tv_create_account)
    TextView mCreateAccount;
    @BindView(R.id.iv_icon)
    ImageView mUserIcon;
    @BindView(R.id.rg_family_add_type_layout)
    RadioGroup familyAddType;
    @BindView(R.id.tv_relation_name)
    TextView mRelateionName;
    @BindView(R.id.submit)
    Button mSubmit;
    @BindView(R.id.et_id_num_input)
    CustomInput mNumInput;


    /**
     * Set only in doInitView from the arguments. It stays null if the argument is missing or of
     * another type, and openCreateAccount then warns instead of navigating.
     */
    private FamilyRelation mFamilyRelation;


    private MyHandler mHandler;

    /**
     * Stores the relation under PARAM_KEY_RELATION_DTO, the same key doInitView reads back.
     * Keeping it in the arguments Bundle keeps it with the fragment when the fragment is
     * recreated.
     */
    public static FamilyAddInputPhoneFragment getInstance(FamilyRelation familyRelation) {
        FamilyAddInputPhoneFragment addMemberInputIdOrPhone = new FamilyAddInputPhoneFragment();
        Bundle params = new Bundle();
        params.putSerializable("PARAM_KEY_RELATION_DTO", familyRelation);
        addMemberInputIdOrPhone.setArguments(params);
        return addMemberInputIdOrPhone;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_add_member_input_info;
    }

    @Override
    public void doInitView(View view) {
        Bundle bundle = getArguments();
        mHandler = new MyHandler(this);
        Serializable serializable = bundle.getSerializable("PARAM_KEY_RELATION_DTO");
        // instanceof already rejects null. When this check fails, the relation name and icon keep
        // their layout defaults.
        if (null != serializable && serializable instanceof FamilyRelation) {
            mFamilyRelation = (FamilyRelation) serializable;
            mRelateionName.setText(mFamilyRelation.getToHonorific());
            // The icon is chosen from the honorific code, not the display text, so the picture
            // follows the relation's gender.
            boolean female = CommonUtil.isFemale(mFamilyRelation.getToHonorificCode());
            mUserIcon.setBackgroundResource(female ? R.drawable.user_girl_no_shadow : R.drawable.user_boy_no_shadow);
        }
        familyAddType.setOnCheckedChangeListener(this);
        mNumInput.setTextChangedListener(this);
        mSubmit.setOnClickListener(this);
        initTextClick();
    }

    /**
     * Makes only the last four characters of the create-account prompt clickable; a 10-character
     * text gets a span from 6 to 10. The text needs at least four characters, or the span start is
     * negative. LinkMovementMethod lets the span receive taps, and the transparent highlight hides
     * the tap background.
     */
    private void initTextClick() {
        CharSequence charSequence = mCreateAccount.getText();
        int end = charSequence.length();
        SpannableStringBuilder style = new SpannableStringBuilder(charSequence);
        style.setSpan(new MyClickText(this, getResources().getColor(R.color.color_2D75FF)), end - 4, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCreateAccount.setText(style);
        mCreateAccount.setMovementMethod(LinkMovementMethod.getInstance());
        mCreateAccount.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Submit is enabled while any text is present. Format checks wait until onClick.
        mSubmit.setEnabled(!StringUtils.isEmpty(s));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                String s = mNumInput.getText().toString();
                // getCheckedRadioButtonId returns -1 when nothing is checked, so any state other
                // than the phone button is treated as an ID card number.
                int checkedRadioButtonId = familyAddType.getCheckedRadioButtonId();
                if (R.id.rb_family_add_type_phone == checkedRadioButtonId) {
                    if (!CommonUtil.validatePhone(s)) {
                        ToastUtils.showWarn(getContext(), "请输入正确的手机号");
                        return;
                    }
                    // The first argument is the request parameter name, "phone" here and "idNo"
                    // below, so one method serves both lookups.
                    requestUserInfoByPhone("phone", s);
                } else {
                    // validateIDCard returns an error message to show, and an empty result means
                    // the number passed.
                    String result = CommonUtil.validateIDCard(s);
                    if (!StringUtils.isEmpty(result)) {
                        ToastUtils.showWarn(getContext(), result);
                        return;
                    }
                    requestUserInfoByPhone("idNo", s);
                }
                break;
        }
    }

    /**
     * Shows the loading dialog, then posts the single-entry map to the card lookup. Every exit
     * path either dismisses the dialog or hands it to addFamilyFromEhc, which dismisses it when
     * its own request ends.
     */
    private void requestUserInfoByPhone(String type, String s) {
        showDialog();
        Map<String, String> params = new HashMap<>();
        params.put(type, s);
        HttpConfig.doPostRequest("portal.app.getCardNoByPhoneIdNo", params, false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                ToastUtils.showWarn(getContext(), "获取用户失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                // Skips all UI work once the host activity is gone or finishing, so no toast,
                // Snackbar or sheet is raised for a closed screen.
                if (null == getActivity() || getActivity().isFinishing()) {
                    return;
                }
                // "000000" is the success code that every callback in this class compares against.
                // Any other code, or a null response, is reported as a failed lookup.
                if (null != response && "000000".equals(response.getRespCode())) {
                    GetCardNoByPhoneVO getCardNoByPhoneVO = DealJson.toObject(response, GetCardNoByPhoneVO.class);
                    if (null == getCardNoByPhoneVO) {
                        ToastUtils.showWarn(getContext(),"未找到账户");
                        dismissDialog();
                        return;
                    }
                    // The card list is read without a null check, so the lookup result must carry
                    // a list, even an empty one.
                    if (getCardNoByPhoneVO.getLstCard().size() == 0) {
                        dismissDialog();
                        // The Snackbar is anchored on mUserIcon, and its action leads to the same
                        // creation screen as the clickable prompt text.
                        Snackbar.make(mUserIcon,"此用户没有样例健康平台账户，是否要创建账户？",Snackbar.LENGTH_LONG).setAction("创建", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openCreateAccount();
                            }
                        }).setActionTextColor(getResources().getColor(R.color.green)).show();
                        return;
                    }
                    List<MedicalCardDTO> medicalCardDTO = getCardNoByPhoneVO.getLstCard();
                    // With several cards the dialog is closed first, because the user now picks
                    // from the sheet. The picked card is passed to addFamilyFromEhc, which does
                    // not reopen the dialog.
                    if (medicalCardDTO.size() > 1) {
                        dismissDialog();
                        UserListAdapter adapter = new UserListAdapter(getContext(), medicalCardDTO, R.layout.item_user_info);
                        ActionSheetDialog dialog = new ActionSheetDialog(getContext(), adapter, null);
                        dialog.title("请选择账号").titleTextSize_SP(14.5f)
                                .layoutAnimation(null).cancelText("取消").show();
                        dialog.setOnOperItemClickL(new OnOperItemClickL() {
                            @Override
                            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Object item = parent.getAdapter().getItem(position);
                                MedicalCardDTO dto = (MedicalCardDTO) item;
                                addFamilyFromEhc(dto.getEhcId());
                            }
                        });
                    } else if (medicalCardDTO.size() == 1) {
                        // With exactly one card the loading dialog stays up across the chained add
                        // request.
                        addFamilyFromEhc(medicalCardDTO.get(0).getEhcId());
                    }
                } else {
                    ToastUtils.showWarn(getContext(), "获取用户失败");
                    dismissDialog();
                }
            }
        });
    }

    /**
     * Checks a scanned health-card code with verifyType REGISTER. A returned ehcId goes on to
     * addFamilyFromEhc with the dialog still showing; otherwise the dialog closes and the server
     * message, or a manual-add hint, is shown.
     */
    private void verifyEhc(String ehc) {
        showDialog();
        Map<String, String> params = new HashMap<>();
        params.put("qrcode", ehc);
        params.put("verifyType", "REGISTER");
        HttpConfig.doPostRequest("portal.app.verifyEhcQrcode", params, false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                ToastUtils.showHint(getContext(), "添加失败，请手动添加");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (null == getActivity() || getActivity().isFinishing()) {
                    return;
                }
                if ("000000".equals(response.getRespCode())) {
                    VerifyEhcEntity.VerifyEhc object = DealJson.toObject(response, VerifyEhcEntity.VerifyEhc.class);
                    if (null == object || StringUtil.isEmpty(object.getEhcId())) {
                        dismissDialog();
                        ToastUtils.showHint(getContext(), "添加失败，请手动添加");
                    } else {
                        addFamilyFromEhc(object.getEhcId());
                    }
                } else {
                    dismissDialog();
                    ToastUtils.showHint(getContext(), !StringUtil.isEmpty(response.getRespMsg()) ? response.getRespMsg() : "添加失败，请手动添加");
                }
            }
        });
    }


    /**
     * Does not open the loading dialog itself, and callers either leave one showing or have closed
     * it. The relation must be non-null here, because its id is sent with the card id.
     */
    private void addFamilyFromEhc(String ehcId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ehcId", ehcId);
        params.put("relationId", mFamilyRelation.getRelationId());
        HttpConfig.doPostRequest("portal.family.addFamilyFromEhc", params, false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                e.printStackTrace();
                ToastUtils.showHint(getContext(), "添加失败，请手动添加");
                // The failure event carries the relation, so a subscriber receives which relation
                // the user was adding.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_INPUT_ID_OR_PHONE, mFamilyRelation));
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                // dismissDialog runs before the finishing check, so the dialog closes even when
                // the screen is going away.
                dismissDialog();
                if (null == getActivity() || getActivity().isFinishing()) {
                    return;
                }
                if ("000000".equals(response.getRespCode())) {
                    ToastUtils.showWarn(getContext(), "添加成功");
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_FAMILY_LIST));
                } else {
                    // A server message is preferred and the fixed hint is used only when it is
                    // empty. A non-success code also posts the failure event, just as a network
                    // error does.
                    ToastUtils.showHint(getContext(), !StringUtil.isEmpty(response.getRespMsg()) ? response.getRespMsg() : "添加失败，请手动添加");
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_INPUT_ID_OR_PHONE, mFamilyRelation));
                }
            }
        });
    }

    /**
     * Called by the MyClickText span set up in initTextClick.
     */
    @Override
    public void onTextClick(View v) {
        openCreateAccount();
    }

    private void openCreateAccount() {
        if (null != mFamilyRelation) {
            // Request code 102 is matched in onActivityResult, where an OK result reports success
            // and refreshes the family list.
            startActivityForResult(VerifyIdByImgActivity.getInstanct(getActivity(), mFamilyRelation.getRelationId()), 102);
        } else {
            ToastUtils.showWarn(getContext(), "账户信息为空");
        }
    }

    /**
     * Handles a lookup result delivered as a message, mirroring the card branching in
     * requestUserInfoByPhone but finishing through addFamily. A soft reference holds the fragment,
     * so the handler does not keep it from being collected under memory pressure.
     */
    private static class MyHandler extends Handler {
        private SoftReference<FamilyAddInputPhoneFragment> fragmentSoftReference;

        public MyHandler(FamilyAddInputPhoneFragment fragment) {
            fragmentSoftReference = new SoftReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final FamilyAddInputPhoneFragment familyAddInputPhoneFragment = fragmentSoftReference.get();
            // Drops the message when the fragment has been collected or detached, since every
            // branch below needs its context and views.
            if (null == familyAddInputPhoneFragment || familyAddInputPhoneFragment.isDetached()) {
                return;
            }
            switch (msg.what) {
                case HANDLE_REQUEST_USERINFO_RESULT:
                    // msg.obj must be a GetCardNoByPhoneVO or null; null is reported as no account
                    // found.
                    GetCardNoByPhoneVO getCardNoByPhoneVO = (GetCardNoByPhoneVO) msg.obj;
                    if (null == getCardNoByPhoneVO) {
                        ToastUtils.showWarn(familyAddInputPhoneFragment.getContext(),"未找到账户");
                        return;
                    }
                    if (getCardNoByPhoneVO.getLstCard().size() == 0) {
                        Snackbar.make(familyAddInputPhoneFragment.mUserIcon,"此用户没有样例健康平台账户，是否要创建账户？",Snackbar.LENGTH_LONG).setAction("创建", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                familyAddInputPhoneFragment.openCreateAccount();
                            }
                        }).setActionTextColor(familyAddInputPhoneFragment.getResources().getColor(R.color.green)).show();
                        return;
                    }
                    List<MedicalCardDTO> medicalCardDTO = getCardNoByPhoneVO.getLstCard();
                    if (medicalCardDTO.size() > 1) {
                        UserListAdapter adapter = new UserListAdapter(familyAddInputPhoneFragment.getContext(), medicalCardDTO, R.layout.item_user_info);
                        ActionSheetDialog dialog = new ActionSheetDialog(familyAddInputPhoneFragment.getContext(), adapter, null);
                        dialog.title("请选择账号").titleTextSize_SP(14.5f)
                                .layoutAnimation(null).cancelText("取消").show();
                        dialog.setOnOperItemClickL(new OnOperItemClickL() {
                            @Override
                            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Object item = parent.getAdapter().getItem(position);
                                MedicalCardDTO dto = (MedicalCardDTO) item;
                                familyAddInputPhoneFragment.addFamily(dto);
                            }
                        });
                    } else if (medicalCardDTO.size() == 1) {
                        familyAddInputPhoneFragment.addFamily(medicalCardDTO.get(0));
                    }
                    break;
            }

        }
    }

    /**
     * Ignores a null card and refuses the logged-in user's own ID number, checked through
     * LoginHelper.isSelf. Only then does it show the dialog and post the card's name and the
     * relation to portal.family.addFamilyByOcr.
     */
    private void addFamily(MedicalCardDTO dto) {
        if (null == dto) {
            return;
        }
        boolean self = LoginHelper.getInstance().isSelf(dto.getIdNo());
        if (self) {
            ToastUtils.showWarn(getContext(),"不能添加自己");
            return;
        }
        showDialog();
        Map<String, String> params = new HashMap<>();
        params.put("idNo", dto.getEhcId());
        params.put("name", dto.getName());
        params.put("relationId", mFamilyRelation.getRelationId());
        HttpConfig.doPostRequest("portal.family.addFamilyByOcr", params, false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                ToastUtils.showWarn(getContext(),"添加失败，请稍候重试");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                dismissDialog();
                if (null == getActivity() || getActivity().isFinishing()) {
                    return;
                }
                if ("000000".equals(response.getRespCode())) {
                    ToastUtils.showWarn(getContext(), "添加成功");
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_FAMILY_LIST));
                } else {
                    // Unlike the other callbacks, the server message is shown as-is, with no
                    // fallback text.
                    ToastUtils.showWarn(getContext(), response.getRespMsg());
                }
            }
        });
    }

    /**
     * Switches the hint and input type to match the chosen lookup. Existing text is kept, so the
     * enabled state of submit set by onTextChanged carries over.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (R.id.rb_family_add_type_phone == checkedId) {
            mNumInput.setHint("请输入手机号");
            mNumInput.setInputType(3);
        } else {
            mNumInput.setHint("请输入身份证");
            mNumInput.setInputType(1);
        }
    }

    @OnClick(R.id.iv_code)
    public void startSes() {
        readySes();
    }

    /**
     * EasyPermissions calls this method again after the camera permission is granted, so one tap
     * either opens the scanner or asks first and then opens it.
     */
    @AfterPermissionGranted(RC_CAMERA)
    public void readySes() {
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            Intent intent = new Intent(getActivity(), SesActivity.class);
            // The forResult extra asks SesActivity to return the scanned code, which
            // onActivityResult picks up under RC_CAMERA.
            intent.putExtra("forResult", true);
            startActivityForResult(intent, RC_CAMERA);
        } else {
            EasyPermissions.requestPermissions(this, "使用扫一扫需要打开相机，请前往授权。", RC_CAMERA, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what triggers the @AfterPermissionGranted
        // call to readySes.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_CAMERA && resultCode == Activity.RESULT_OK) {
            // The scanned "code" extra and the relation are handed to ReadEhCardActivity.
            // Cancelled or non-OK results from either request are ignored.
            String code = data.getStringExtra("code");
            IntentUtil.startActivity(getActivity(), ReadEhCardActivity.getIntent(code, mFamilyRelation));
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            ToastUtils.showWarn(getContext(),"添加成功");
            EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_FAMILY_LIST));
        }
    }
}
