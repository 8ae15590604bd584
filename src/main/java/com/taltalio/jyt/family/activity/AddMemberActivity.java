/*
 * Screen for adding a family member, with four tabs: adult (name and ID number filled by scanning
 * the ID card front), a manual-entry tab for people under an age limit, newborn (pick a guardian,
 * birth date, sex and phone, then confirm in a dialog), and outside member (manual ID, name, phone
 * and sex). The tabs are only built once the presenter returns the family config with that age
 * limit. Each request shows a progress dialog first, and the presenter's success or onError
 * callback dismisses it. A list of existing family members is also loaded, and tapping a row
 * either quick-adds that person or opens the family list.
 */
package com.taltalio.jyt.family.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.fastjson.JSON;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.util.PicFileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.umeng.analytics.MobclickAgent;
import com.lorvivan.ehui.image.utils.GlideUtils;
import com.lorvivan.ehui.ui.dialog.ConfirmDialog;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.SizeUtils;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.base.adapter.GuarderAdapter;
import com.taltalio.jyt.home.adapter.FamilyInlineAdapter;
import com.taltalio.jyt.home.bean.FamilyConfigResponseBean;
import com.taltalio.jyt.home.bean.FamilyInlineEntity;
import com.taltalio.jyt.home.bean.FamilyVO;
import com.taltalio.jyt.home.bean.OcrIdCardInfoResponseBean;
import com.taltalio.jyt.home.mvp_p.AddMemberPresenter;
import com.taltalio.jyt.home.mvp_v.AddMemberView;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.InputStreamUtils;
import com.taltalio.jyt.net.utils.Base64;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.SPHelper;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.utils.messageDeal.ValidateUtil;
import com.taltalio.jyt.weight.dialog.BabyBirthChoiceDialog;
import com.taltalio.jyt.weight.edittext.CustomInput;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 类名描述：家庭成员添加
 */
public class AddMemberActivity extends BaseActivity<AddMemberPresenter> implements TextWatcher, View.OnClickListener, AddMemberView, FamilyInlineAdapter.FamilyInlineStatusListener, CompoundButton.OnCheckedChangeListener, TabLayout.BaseOnTabSelectedListener, BaseQuickAdapter.OnItemClickListener, BabyBirthChoiceDialog.DateSelectedListener {

    /**
     * 拍照权限申请码
     */
    private static final int RC_CAMERA = 101;

    /**
     * 身份证识别请求码
     */
    private static final int REQUEST_CODE_ID_CARD = 22;

    /**
     * 手动录入证件请求参数
     */
    private String INPUT_TYPE_MANUAL = "1";

    private EditText mInputIdNo;                             //身份证号
    private CustomInput mInputName;                          //姓名
    private Button mSubmit;                                  //提交按钮
    private TextView mtInlineTip;                            //已添加的家庭成员提示
    private RecyclerView mInlineSummary;                     //已存在的家庭成员
    private FamilyInlineAdapter mFamilyInlineAdapter;        //家庭成员已存在adapter
    /**
     * Holds the rows shown in mInlineSummary; fastAddMemberSuccess flags items in it by card
     * number and refreshes only that row.
     */
    private List<FamilyInlineEntity.Param> familyInlineSummary;            //已存在的家庭成员数据源

    private RadioGroup mSex;                                 //外地成员性别
    private EditText mName;                                  //外地成员姓名
    private TextView mRecognizeTip;                          //新增成员识别提示
    private ImageView mVerifyIdFront;                        //新增成员身份证正面
    private RelativeLayout verifyIdFrontView;                //新增成员身份证正面父控件
    private EditText mPhoneNumber;                           //外地成员手机号

    private LinearLayout mGuarderView;                       //监护人信息 父控件
    private EditText mCardNumber;                            //外地成员身份证号码
    private TextView mBabyBirthDate;                         //新生儿出生日期
    private RadioGroup mBabySex;                             //新生儿性别
    private EditText guardianPhone;                          //监护人手机号
    private TabLayout mTabChannelType;                       //分类渠道
    private EditText minorPhone;                             //手机号

    /**
     * Null until the first successful scan; the adult tab and the unchecked toggle put these
     * values back into the locked fields.
     */
    private String lastScanName;//上一次识别的姓名
    private String lastScanIdNo;//上一次识别的身份证号码
    /**
     * Set from the config's age limit, e.g. "未满16岁" when the limit is 16, and used as the second
     * tab's text.
     */
    private String tabTitle;//未满多少岁

    private RelativeLayout idNoInfoLayout;//身份证和姓名 这一栏

    private LinearLayout mOutsiderView;//外地成员


    private RecyclerView mGuarderSummary;//儿童监护人信息
    /**
     * Single-selection list of possible guardians for a newborn; it starts empty and is filled the
     * first time the newborn tab is selected.
     */
    private GuarderAdapter mGuarderAdapter;


    @Override
    protected void onInitialization(final Bundle savedInstanceState) {

        // The back arrow goes through doBack rather than finishing directly.
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_white_back)
                .setBackgroundColor(R.color.theme)
                .hidenTitleLine()
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("添加成员", R.color.white))
                .setLeftClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        doBack();
                    }
                })
                .build();

        mInputIdNo = (EditText) findViewById(R.id.et_add_member_input_id);
        mInputName = (CustomInput) findViewById(R.id.et_add_member_input_name);
        mTabChannelType = (TabLayout) findViewById(R.id.tab_channel_type);
        minorPhone = (EditText) findViewById(R.id.minorPhone);
        mBabyBirthDate = (TextView) findViewById(R.id.tv_baby_birth_date);
        guardianPhone = (EditText) findViewById(R.id.guardianPhone);
        mBabyBirthDate.setOnClickListener(this);
        // The tab strip stays empty until aquireFamilyConfigSuccess delivers the age limit and
        // calls initTab.
        getPresenter().aquireFamilyConfig();
        mSubmit = (Button) findViewById(R.id.bt_add_member_submit);
        mtInlineTip = (TextView) findViewById(R.id.tv_add_member_inline_tip);
        mInlineSummary = (RecyclerView) findViewById(R.id.rv_add_member_inline_summary);
        verifyIdFrontView = (RelativeLayout) findViewById(R.id.rl_verify_id_front);
        idNoInfoLayout = (RelativeLayout) findViewById(R.id.rl_id_no_info_layout);
        mRecognizeTip = (TextView) findViewById(R.id.tv_add_member_recognize);
        mVerifyIdFront = (ImageView) findViewById(R.id.iv_verify_id_front);
        mGuarderView = (LinearLayout) findViewById(R.id.ll_guarder_view);
        mBabySex = (RadioGroup) findViewById(R.id.rg_baby_sex);

        mOutsiderView = (LinearLayout) findViewById(R.id.ll_outsider_view);
        mCardNumber = (EditText) findViewById(R.id.ll_outsider_card_num);
        mPhoneNumber = (EditText) findViewById(R.id.ll_outsider_phone);
        mName = (EditText) findViewById(R.id.ll_outsider_name);
        mSex = (RadioGroup) findViewById(R.id.rg_outsider_sex);


        mGuarderSummary = (RecyclerView) findViewById(R.id.rv_guarder_summary);


        // Disabling change animations lets the single-row refresh in fastAddMemberSuccess redraw
        // in place without a cross-fade.
        mInlineSummary.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) mInlineSummary.getItemAnimator()).setSupportsChangeAnimations(false);
        mInlineSummary.setLayoutManager(new LinearLayoutManager(this));
        verifyIdFrontView.setOnClickListener(this);

        mSubmit.setOnClickListener(this);
        // Both fields share this activity as watcher, so any edit in either one re-evaluates
        // whether submit is enabled.
        mInputIdNo.addTextChangedListener(this);
        mInputName.addTextChangedListener(this);

        // The result arrives in loadFamilyGuideSuccess, which builds the adapter for
        // mInlineSummary.
        getPresenter().requestInlineFamily();

        mGuarderAdapter = new GuarderAdapter(R.layout.item_guarder_summary, new ArrayList<FamilyVO>());
        // Row taps go to onItemClick, which keeps exactly one guardian checked.
        mGuarderAdapter.setOnItemClickListener(this);
        mGuarderSummary.setAdapter(mGuarderAdapter);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_add_member;
    }

    /**
     * Tab order fixes the positions that onClick and onTabSelected branch on: 0 adult, 1 under the
     * age limit, 2 newborn, 3 outside member. The listener is attached after the tabs are added,
     * so the automatic selection of the first tab does not reach onTabSelected.
     */
    private void initTab() {
        mTabChannelType.addTab(mTabChannelType.newTab().setText("成人"));
        mTabChannelType.addTab(mTabChannelType.newTab().setText(tabTitle));
        mTabChannelType.addTab(mTabChannelType.newTab().setText("新生儿"));
        mTabChannelType.addTab(mTabChannelType.newTab().setText("外地成员"));
        mTabChannelType.addOnTabSelectedListener(this);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions lets it call the @AfterPermissionGranted(RC_CAMERA) method
        // again once the camera is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 身份证扫描
     */
    @AfterPermissionGranted(RC_CAMERA)
    public void scanIdCardAuto() {
        // Only the camera is needed; with it, the OCR camera screen opens in front-side mode, and
        // without it the user is asked first.
        String[] perms = {Manifest.permission.CAMERA};
        //判断是否有相机权限
        if (EasyPermissions.hasPermissions(this, perms)) {

            // 生成配置类
            Intent intent = CameraActivity.getIntent(this, "IDCardFront");
            // With no intent there is nothing to launch, so the scan is silently skipped.
            if (intent == null) {
                return;
            }
            // 开启相机
            IntentUtil.startActivityForResult(this, intent, REQUEST_CODE_ID_CARD);
        } else {
            // If the user grants access, EasyPermissions calls this method again, which then opens
            // the camera.
            EasyPermissions.requestPermissions(this, "需要使用相机拍照，请前往授权。", RC_CAMERA, perms);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 识别身份证正面
        if (requestCode == REQUEST_CODE_ID_CARD && resultCode == Activity.RESULT_OK) {
            // Cancelled or empty results, and results for any other side than the front, are
            // ignored.
            if (data == null) {
                return;
            }
            String contentType = data.getStringExtra("contentType");
            if (TextUtils.isEmpty(contentType)) {
                return;
            }
            if ("IDCardFront".equals(contentType)) {
                readIdCard();
            }
        }
    }

    @Override
    public void getInfoFromIdCardByWxSuccess(OcrIdCardInfoResponseBean.OcrIdCardInfoBean param) {
        // Results that come back after the activity has begun finishing are dropped rather than
        // written into its views.
        if (param == null || isFinishing()) {
            return;
        }
        dismissDialog();
        // Kept so that switching back to the adult tab, or unchecking the manual toggle, can
        // restore the scanned values.
        lastScanName = param.getName();
        lastScanIdNo = param.getIdNo();
        mInputName.setText(param.getName());
        mInputIdNo.setText(param.getIdNo());
        // Every scan writes to the same front-image file path, so the thumbnail is loaded without
        // cache to show the newest capture.
        GlideUtils.getInstance().loadRoundCornersNoCache(mVerifyIdFront, PicFileUtils.getIdFrontFile(this).getPath(),
                SizeUtils.dp2px(10), R.drawable.verify_id_front);
        mRecognizeTip.setVisibility(View.VISIBLE);
        idNoInfoLayout.setVisibility(View.VISIBLE);
        // Scanned values are locked; to change them the user must scan again, as the tip text now
        // says.
        mInputIdNo.setEnabled(false);
        mInputName.setEnabled(false);
        mRecognizeTip.setText("重新识别身份证");
    }

    /**
     * Reads the front image the camera screen saved, Base64-encodes its bytes and sends them
     * through the presenter. The progress dialog shown here is dismissed by
     * getInfoFromIdCardByWxSuccess or by onError.
     */
    private void readIdCard() {
        showDialog();
        IDCardParams param = new IDCardParams();
        param.setIdCardSide("front");
        // 设置方向检测
        param.setDetectDirection(true);
        //设置识别精度
        param.setImageQuality(20);
        File forntFile = PicFileUtils.getIdFrontFile(this);
        param.setImageFile(forntFile);
        String imageContent = Base64.encode(InputStreamUtils.File2byte(forntFile));
        getPresenter().getInfoFromIdCardByWx(imageContent);
        // Records an analytics event for each OCR request.
        MobclickAgent.onEvent(this, "idno_ocr");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Submit is enabled only when both the ID number and the name are non-empty after
        // trimming; e.g. a name of only spaces keeps it disabled.
        mSubmit.setEnabled(!StringUtils.isEmpty(mInputIdNo.getText().toString().trim()) && !StringUtils.isEmpty(mInputName.getText().toString().trim()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_add_member_submit:
                String idNo = "";
                String name = "";
                String NO = "";//验证信息
                // The selected tab decides which fields are read and which request is sent.
                int position = mTabChannelType.getSelectedTabPosition();
                String cardType = "";        //卡类型
                //固定身份证验证逻辑
                if (position == 0 || position == 1) {
                    idNo = mInputIdNo.getText().toString().trim();
                    name = mInputName.getText().toString().trim();
                    // validateIDCard returns an empty string for a valid number and otherwise the
                    // message to show.
                    NO = ValidateUtil.validateIDCard(idNo);
                    if (!StringUtils.isEmpty(NO)) {
                        ToastUtils.showWarn(NO);
                        return;
                    }
                    if (StringUtils.isEmpty(name)) {
                        ToastUtils.showWarn("姓名不能为空");
                        return;
                    }
                    String phone = minorPhone.getText().toString().trim(); //手机号
                    // The phone check is length-only: exactly 11 characters after trimming, with
                    // no check on the characters.
                    if (StringUtils.isEmpty(phone) || phone.length() != 11) {
                        ToastUtils.showWarn("请输入正确的手机号");
                        return;
                    }
                    showDialog();
                    getPresenter().addFamilyByNameAndIdNo(name, idNo, position == 0 ? cardType : INPUT_TYPE_MANUAL, phone);    //手动输入添加家庭成员
                } else if (position == 2) {//监护人
                    // The guardian comes from the row last tapped in the guardian list.
                    FamilyVO currentCheckedItem = mGuarderAdapter.getCurrentCheckedItem();
                    if (currentCheckedItem == null) {
                        ToastUtils.showHint("请选择监护人");
                        return;
                    }
                    String birthDate = mBabyBirthDate.getText().toString().trim();
                    if (TextUtils.isEmpty(birthDate)) {
                        ToastUtils.showHint("请选择出生日期");
                        return;
                    }
                    int checkedRadioButtonId = mBabySex.getCheckedRadioButtonId();
                    // -1 means neither sex radio button is checked.
                    if (checkedRadioButtonId == -1) {
                        ToastUtils.showHint("请选择新生儿性别");
                        return;
                    }
                    String phone = guardianPhone.getText().toString().trim();
                    if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                        ToastUtils.showHint("请输入正确的手机号");
                        return;
                    }

                    // Nothing is sent yet; the request goes out only when the user confirms in the
                    // dialog.
                    showGuarderConfirmDialog(currentCheckedItem, birthDate, phone);

                } else if (position == 3) {//外地成员
                    idNo = mCardNumber.getText().toString().trim();
                    name = mName.getText().toString().trim();
                    NO = ValidateUtil.validateIDCard(idNo);
                    if (!StringUtils.isEmpty(NO)) {
                        ToastUtils.showWarn(NO);
                        return;
                    }
                    if (StringUtils.isEmpty(name)) {
                        ToastUtils.showWarn("姓名不能为空");
                        return;
                    }
                    String phone = mPhoneNumber.getText().toString().trim(); //手机号
                    if (StringUtils.isEmpty(phone) || phone.length() != 11) {
                        ToastUtils.showWarn("请输入正确的手机号");
                        return;
                    }
                    int checkedRadioButtonId = mSex.getCheckedRadioButtonId();
                    if (checkedRadioButtonId == -1) {
                        ToastUtils.showHint("请选择性别");
                        return;
                    }

                    showDialog();
                    // On this branch position is 3, so the card type sent is always
                    // INPUT_TYPE_MANUAL.
                    getPresenter().addFamilyByNameAndIdNo(name, idNo, position == 0 ? cardType : INPUT_TYPE_MANUAL, phone);    //手动输入添加家庭成员
                }
                break;

            case R.id.rl_verify_id_front:
                scanIdCardAuto();
                break;

            case R.id.tv_baby_birth_date:

                BabyBirthChoiceDialog.getInstance().setDataSelectedListener(this).show(this);

                break;
        }
    }

    /**
     * Fills the confirm dialog with the entered values and a generated baby name. The guardian's
     * real name is used, or their name when the real name is empty; e.g. real name "A" with boy
     * checked gives "A之子", and girl gives "A之女". Confirming sends the guardian's medical card id
     * and sex code "1" for boy, "2" otherwise.
     */
    private void showGuarderConfirmDialog(FamilyVO currentCheckedItem, String birthDate, String phone) {
        View childView = View.inflate(this, R.layout.dialog_guarder_confirm, null);
        TextView babyNameView = (TextView) childView.findViewById(R.id.tv_baby_name);
        TextView babySexView = (TextView) childView.findViewById(R.id.tv_baby_sex);
        TextView babyBirthView = (TextView) childView.findViewById(R.id.tv_dialog_baby_birth_date);

        TextView guardianPhone = (TextView) childView.findViewById(R.id.guardianPhone);
        guardianPhone.setText(phone);

        babyBirthView.setText(birthDate);
        babySexView.setText(isMan() ? "男" : "女");
        String realName = StringUtils.isEmpty(currentCheckedItem.getRealName()) ? currentCheckedItem.getName() : currentCheckedItem.getRealName();
        final String babyName = String.format("%s之%s", realName, isMan() ? "子" : "女");
        babyNameView.setText(babyName);
        new ConfirmDialog.Creater().setTitleColor(R.color.color0CB6B6).setTitle("温馨提示").
                setCustomView(childView).
                setNegativeButton("取消", null)
                .setPositiveButton("确定", new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        showDialog();
                        // isMan is read again at confirm time, so it reflects the radio state
                        // while the dialog is open.
                        getPresenter().addFamilyForNewBorn(babyName, currentCheckedItem.getMedicalCardDTO().getId(), isMan() ? "1" : "2", birthDate, phone);
                    }
                })
                .create()
                .show(this);
    }

    @Override
    public void addMemberSuccess() {
        // Shared success callback for the manual and newborn add requests; it leaves for the
        // family list.
        ToastUtils.showHint("添加成功");
        dismissDialog();
        openFamilyList();
    }

    private void openFamilyList() {
        IntentUtil.startActivity(this, FamilyListActivity.getIntent(true));
    }

    @Override
    public void loadFamilyGuideSuccess(List<FamilyInlineEntity.Param> params) {
        // The results are copied into a new list that the adapter displays and
        // fastAddMemberSuccess later updates.
        familyInlineSummary = new ArrayList<>();
        familyInlineSummary.addAll(params);
        mInlineSummary.setVisibility(View.VISIBLE);
        mtInlineTip.setVisibility(View.VISIBLE);
        mFamilyInlineAdapter = new FamilyInlineAdapter(this, R.layout.item_family_inline, familyInlineSummary, (byte) 1);
        mInlineSummary.setAdapter(mFamilyInlineAdapter);
        // Row actions on this list arrive in onFamilyInlineStatus.
        mFamilyInlineAdapter.setFamilyInlineStatusListener(this);
    }

    @Override
    public void fastAddMemberSuccess(String cardNo) {
        dismissDialog();
        ToastUtils.showHint("添加成功");
        // Finds the first row whose card number equals cardNo; e.g. a match at index 2 marks that
        // row added and redraws only row 2. With no match the list is left as it is.
        int tempPosition = -1;
        for (int i = 0; i < familyInlineSummary.size(); i++) {
            if (familyInlineSummary.get(i).getCardNo().equals(cardNo)) {
                tempPosition = i;
                break;
            }
        }
        if (tempPosition != -1) {
            familyInlineSummary.get(tempPosition).setAdded(true);
            mFamilyInlineAdapter.notifyItemChanged(tempPosition);
        }
    }

    @Override
    public void onError(String msg) {
        // Skipped while the activity is finishing, so no dialog or toast is touched on a closing
        // screen.
        if (!isFinishing()) {
            dismissDialog();
            ToastUtils.showWarn(msg);
        }
    }

    @Override
    public void onFamilyInlineStatus(FamilyInlineEntity.Param familyInline) {
        // A row already added opens the family list; otherwise it is quick-added using its card
        // number and name.
        if (familyInline.isAdded()) {
            openFamilyList();
        } else {
            showDialog();
            FamilyInlineEntity.SimplyInfo simplyInfo = new FamilyInlineEntity.SimplyInfo();
            // Card type "08" puts the card number in the cszh field; every other type puts it in
            // the ID number field.
            if ("08".equals(familyInline.getCardType())) {
                simplyInfo.setCszh(familyInline.getCardNo());
            } else {
                simplyInfo.setIdNo(familyInline.getCardNo());
            }
            simplyInfo.setName(familyInline.getName());

            getPresenter().fastAddMember(simplyInfo);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked switches to manual entry: fields unlocked and cleared, scan area hidden.
        // Unchecked goes back to the scanned, locked values, the same state that tab 0 sets.
        if (isChecked) {
            idNoInfoLayout.setVisibility(View.VISIBLE);
            verifyIdFrontView.setVisibility(View.GONE);
            mInputIdNo.setEnabled(true);
            mInputName.setEnabled(true);
            mInputName.setText("");
            mInputIdNo.setText("");
            mRecognizeTip.setVisibility(View.GONE);

        } else {
            // The ID and name row is shown only after at least one scan has filled lastScanName.
            if (!StringUtils.isEmpty(lastScanName)) {
                idNoInfoLayout.setVisibility(View.VISIBLE);
            } else {
                idNoInfoLayout.setVisibility(View.GONE);
            }

            mInputName.setText(lastScanName);
            mInputIdNo.setText(lastScanIdNo);
            mInputIdNo.setEnabled(false);
            mInputName.setEnabled(false);
            verifyIdFrontView.setVisibility(View.VISIBLE);
            mRecognizeTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        if (position == 0) {//成人
            // Submit is disabled first, but the setText calls below fire afterTextChanged, which
            // enables it again when a previous scan left both values.
            mSubmit.setEnabled(false);
            mGuarderView.setVisibility(View.GONE);
            mOutsiderView.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(lastScanName)) {
                idNoInfoLayout.setVisibility(View.VISIBLE);
            } else {
                idNoInfoLayout.setVisibility(View.GONE);
            }
            mInputName.setText(lastScanName);
            mInputIdNo.setText(lastScanIdNo);
            mInputIdNo.setEnabled(false);
            mInputName.setEnabled(false);
            verifyIdFrontView.setVisibility(View.VISIBLE);
            mRecognizeTip.setVisibility(View.VISIBLE);

        } else if (position == 1) {//未满xx岁
            mSubmit.setEnabled(false);
            mGuarderView.setVisibility(View.GONE);
            mOutsiderView.setVisibility(View.GONE);
            idNoInfoLayout.setVisibility(View.VISIBLE);
            verifyIdFrontView.setVisibility(View.GONE);
            mInputIdNo.setEnabled(true);
            mInputName.setEnabled(true);
            // Clearing the fields fires afterTextChanged, which keeps submit disabled until both
            // are typed.
            mInputName.setText("");
            mInputIdNo.setText("");
            mRecognizeTip.setVisibility(View.GONE);
        } else if (position == 2) {//新生儿

            // Newborn and outside-member tabs enable submit directly, because onClick validates
            // their own fields.
            mSubmit.setEnabled(true);
            mGuarderView.setVisibility(View.VISIBLE);
            mOutsiderView.setVisibility(View.GONE);
            verifyIdFrontView.setVisibility(View.GONE);
            mRecognizeTip.setVisibility(View.GONE);
            idNoInfoLayout.setVisibility(View.GONE);

            // The guardian list is loaded only once; later visits keep whatever is already shown
            // and checked.
            if (mGuarderAdapter.getItemCount() > 0) return;
            List<FamilyVO> familyMember = SPHelper.getFamilyMember();
            // Uses the cached family list when it has entries and goes to the network only when it
            // is empty.
            if (familyMember.size() == 0) {
                requestFamilyDatas();
            } else {
                mGuarderAdapter.setNewData(filterNewBorn(familyMember));
            }
        } else if (position == 3) {//外地成员


            mSubmit.setEnabled(true);
            mGuarderView.setVisibility(View.GONE);
            verifyIdFrontView.setVisibility(View.GONE);
            mRecognizeTip.setVisibility(View.GONE);
            idNoInfoLayout.setVisibility(View.GONE);

            mOutsiderView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes newborns from the given list in place and returns that same list, so a newborn can
     * never be picked as a guardian.
     */
    private List<FamilyVO> filterNewBorn(List<FamilyVO> familyMember) {
        for (Iterator<FamilyVO> iterator = familyMember.iterator(); iterator.hasNext(); ) {
            FamilyVO next = iterator.next();
            if (next.isNewBorn()) {
                iterator.remove();

            }
        }
        return familyMember;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * 【亲情账户】获取亲情账户信息列表
     */
    private void requestFamilyDatas() {
        // The dialog is dismissed in both callbacks, before anything else runs.
        showDialog();
        HttpConfig.doPostRequest("portal.family.getFamilyNew", null, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                ToastUtils.showWarn("获取亲情账户失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                dismissDialog();
                if (isFinishing()) return;

                if (response == null) {
                    ToastUtils.showWarn("获取亲情账户失败");
                    return;
                }
                // Only response code "000000" counts as success; any other code shows the same
                // failure toast.
                if (!"000000".equals(response.getRespCode())) {
                    ToastUtils.showWarn("获取亲情账户失败");
                    return;
                }

                List<FamilyVO> familyVOS = DealJson.toList(response, FamilyVO.class);
                // The full list is cached before filterNewBorn runs, so the cache still includes
                // newborns.
                SPHelper.putFamilyMember(JSON.toJSONString(familyVOS));
                mGuarderAdapter.setNewData(filterNewBorn(familyVOS));

            }
        });
    }

    /**
     * True only when the boy button is checked; an unchecked group counts as girl, but onClick
     * rejects that case before the dialog opens.
     */
    private boolean isMan() {
        int checkedRadioButtonId = mBabySex.getCheckedRadioButtonId();
        return checkedRadioButtonId == R.id.rb_baby_sex_man;
    }


    @Override
    public void onDateSelected(String date) {
        mBabyBirthDate.setText(date);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clears every row's checked flag before checking the tapped one, so at most one guardian
        // is selected and recorded as current.
        FamilyVO familyVO = mGuarderAdapter.getItem(position);
        List<FamilyVO> data = mGuarderAdapter.getData();
        for (FamilyVO familyVO1 : data) {
            familyVO1.setChecked(false);
        }
        familyVO.setChecked(true);
        mGuarderAdapter.notifyDataSetChanged();
        mGuarderAdapter.setCurrentCheckedItem(familyVO);

    }

    @Override
    public void aquireFamilyConfigSuccess(FamilyConfigResponseBean.FamilyConfigBean param) {
        // With no config the tabs are never built.
        if (param == null) return;

        tabTitle = "未满" + param.getNoOcrAge() + "岁";
        initTab();
    }
}
