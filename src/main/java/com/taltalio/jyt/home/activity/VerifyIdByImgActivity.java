/*
 * Lets the user photograph both sides of an identity card, uploads each photo through the
 * presenter, and, once both remote URLs are known, submits them for OCR verification, either for
 * the user's own account or, when a relationId was passed in, to add a family member. Tapping a
 * card slot or a retake icon opens the camera screen for a result. onActivityResult then shows the
 * captured file in that slot and starts its upload, and the presenter reports back through
 * inProgress, uploadSuccess and uploadError, which update the per-side flags, URLs and overlays.
 * In family mode a radio group switches between the card-photo layout and a birth-certificate
 * number form that creates the member directly. The success callbacks return RESULT_OK, while an
 * already-registered card opens a recovery dialog instead.
 */
package com.taltalio.jyt.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.util.PicFileUtils;
import com.lorvivan.ehui.image.utils.GlideUtils;
import com.lorvivan.ehui.ui.dialog.ConfirmDialog;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.ui.utils.ViewCreateUtils;
import com.lorvivan.ehui.utils.SizeUtils;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.bean.IdCertificationVONew;
import com.taltalio.jyt.home.bean.RealNameVerifyInfo;
import com.taltalio.jyt.mine.mpresenter.VerifyIdByImgPresenter;
import com.taltalio.jyt.mine.mview.VerifyIdByImgView;
import com.taltalio.jyt.mine.utils.CommonRequestUtil;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.eventbus.MessageEvent;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:上传身份证信息进行OCR验证
 */
public class VerifyIdByImgActivity extends BaseActivity<VerifyIdByImgPresenter> implements View.OnClickListener,
        VerifyIdByImgView, RadioGroup.OnCheckedChangeListener {

    /**
     * One request code serves both sides; the side captured is told apart by the "contentType"
     * extra in the result, not by this code.
     */
    public static final int REQUEST_CODE_CAMERA = 102;

    /**
     * Type tags passed to uploadIdCard and echoed back in the progress, success and error
     * callbacks to choose the matching side's views and state.
     */
    private static final String UPLOAD_TYPE_BACK = "back";
    private static final String UPLOAD_TYPE_FRONT = "front";

    private Button mNext;
    private ImageView verifyIdFront;
    private ImageView verifyIdBack;
    private TextView mFrontProgress;
    private TextView mBackProgress;
    private ImageView mFrontRetake;
    private ImageView mBackRetake;
    private ImageView mFrontShade;
    private ImageView mBackShade;

    /**
     * Non-empty only when the screen is opened in add-family mode; isAddFamily derives the mode
     * from this field alone.
     */
    private String relationId;

    //本地图片路径
    private String localFrontFile;
    /**
     * Set in onActivityResult from the camera's per-side file; once that side's upload has
     * succeeded, tapping the slot previews this file instead of reopening the camera.
     */
    private String localBackFile;
    //远程图片地址:正面
    private String frontUrl;
    //远程图片地址：反面
    private String backUrl;

    /**
     * Per-side state: a success flag becomes true when uploadSuccess reports that side and is
     * cleared by a retake tap; the uploading flag is set by inProgress, cleared on success or
     * error, and stops a slot tap from reopening the camera while an upload runs.
     */
    private volatile boolean frontUploadSuccess = false;
    private volatile boolean frontUploadind = false;
    private volatile boolean backUploadSuccess = false;
    private volatile boolean backUploadind = false;
    private RadioGroup mFamilyCreateTypeLayout;
    private EditText bitrhCertificate;
    private LinearLayout ocrIdLayout;
    private LinearLayout certificateLayout;

    /**
     * Pass a non-empty relationId to open in add-family mode, or an empty or null one for self
     * verification.
     */
    public static Intent getInstanct(Activity activity, String relationId) {
        Intent intent = new Intent(activity, VerifyIdByImgActivity.class);
        intent.putExtra("relationId", relationId);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_upload_id_by_img_child;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // Must be read before isAddFamily is called, since that method only checks this field.
        relationId = getIntent().getStringExtra("relationId");
        boolean addFamily = isAddFamily();
        // In add-family mode the middle title text is left empty; otherwise it shows the
        // verification title.
        new CommonTitleBarManager.Builder(getRootView())
                .hidenSpliteLine()
                .hidenTitleLine()
                .setLeftDrawable(R.drawable.arrow_white_left)
                .setBackgroundColor(R.color.theme)
                .setMiddlerView(ViewCreateUtils.createTextView(addFamily ? "" : "身份验证", R.color.white))
                .build();
        mNext = (Button) findViewById(R.id.bt_next);
        verifyIdFront = (ImageView) findViewById(R.id.iv_verify_id_front);
        verifyIdBack = (ImageView) findViewById(R.id.iv_verify_id_back);
        mFrontProgress = (TextView) findViewById(R.id.tv_id_front_progress);
        mBackProgress = (TextView) findViewById(R.id.tv_id_back_progress);
        mFrontRetake = (ImageView) findViewById(R.id.iv_front_retake);
        mBackRetake = (ImageView) findViewById(R.id.iv_back_retake);
        mFrontShade = (ImageView) findViewById(R.id.iv_front_shade);
        mBackShade = (ImageView) findViewById(R.id.iv_back_shade);

        mNext.setOnClickListener(this);
        mFrontRetake.setOnClickListener(this);
        mBackRetake.setOnClickListener(this);
        verifyIdFront.setOnClickListener(this);
        verifyIdBack.setOnClickListener(this);

        // These views are only looked up in family mode, so the layouts, radio group and
        // certificate field stay null otherwise; onCheckedChanged and the finish-button case are
        // only reachable from this mode.
        if (addFamily) {
            ocrIdLayout = (LinearLayout) findViewById(R.id.common_ocr_id_verify_layout);
            certificateLayout = (LinearLayout) findViewById(R.id.ll_birth_certificate_layout);
            mFamilyCreateTypeLayout = (RadioGroup) findViewById(R.id.rg_family_add_type_layout);
            mFamilyCreateTypeLayout.setVisibility(View.VISIBLE);
            mFamilyCreateTypeLayout.setOnCheckedChangeListener(this);
            Button doFinish = (Button) findViewById(R.id.bt_finish_input);
            doFinish.setOnClickListener(this);
            bitrhCertificate = (EditText) findViewById(R.id.et_birth_certificate_input);
            bitrhCertificate.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The finish button is enabled only while the certificate field holds text.
                    doFinish.setEnabled(!StringUtils.isEmpty(s));
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_finish_input:
                showDialog();
                // The number is upper-cased before it is submitted, so "ab123x" is sent as
                // "AB123X".
                String birth = bitrhCertificate.getText().toString().toUpperCase();
                getPresenter().createFamilyByBirth(birth, relationId);
                break;
            case R.id.bt_next:
                // Both remote URLs are required. A retake clears one of them to "", so this case
                // skips submission until the new upload for that side succeeds, even if the button
                // is still enabled.
                if (!StringUtils.isEmpty(frontUrl) && !StringUtils.isEmpty(backUrl)) {
                    showDialog();
                    if (!isAddFamily()) {
                        //ocr 验证
                        getPresenter().ocrVerify(frontUrl, backUrl);
                    } else {
                        //添加亲友
                        getPresenter().ocrVerifyByFamily(frontUrl, backUrl, relationId);
                    }

                }
                break;
            case R.id.iv_back_retake:
                // Clearing the success flag makes a later slot tap reopen the camera instead of
                // previewing the old photo.
                backUploadSuccess = false;
                backUrl = "";
                openIdScanActivity("IDCardBack");
                break;
            case R.id.iv_front_retake:
                frontUploadSuccess = false;
                frontUrl = "";
                openIdScanActivity("IDCardFront");
                break;
            case R.id.iv_verify_id_back:
                // Previews only after a successful upload; otherwise the camera is reopened,
                // unless an upload for this side is still running.
                if (!StringUtils.isEmpty(localBackFile) && backUploadSuccess) {
                    IntentUtil.startActivity(VerifyIdByImgActivity.this,
                            PhotoViewActivity.getIntent(localBackFile, "IDCardBack"));
                    return;
                }
                if (!backUploadind) {
                    openIdScanActivity("IDCardBack");
                }
                break;
            case R.id.iv_verify_id_front:
                if (!StringUtils.isEmpty(localFrontFile) && frontUploadSuccess) {
                    IntentUtil.startActivity(VerifyIdByImgActivity.this,
                            PhotoViewActivity.getIntent(localFrontFile, "IDCardFront"));
                    return;
                }
                if (!frontUploadind) {
                    openIdScanActivity("IDCardFront");
                }
                break;
            default:
                break;
        }
    }

    private void openIdScanActivity(String contentType) {
        Intent cameraIntent = CameraActivity.getIntent(this, contentType);
        // When the camera screen gives back no intent, nothing is launched.
        if (cameraIntent == null) {
            return;
        }
        IntentUtil.startActivityForResult(this, cameraIntent, REQUEST_CODE_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures and other request codes leave both slots unchanged.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            // The camera result carries the side tag ("IDCardFront" or "IDCardBack"), and the
            // branches below pick the matching slot by that tag.
            String contentType = data.getStringExtra("contentType");
            if (TextUtils.isEmpty(contentType)) {
                return;
            }

            if ("IDCardFront".equals(contentType)) {
                // The camera writes each side to its own file, so the path comes from the helper
                // rather than from the result intent. The shade stays until uploadSuccess hides
                // it, and the retake icon stays hidden until uploadError shows it again.
                localFrontFile = PicFileUtils.getIdFrontFile(this).getAbsolutePath();
                mFrontShade.setVisibility(View.VISIBLE);
                GlideUtils.getInstance().loadRoundCornersNoCache(verifyIdFront, localFrontFile, SizeUtils.dp2px(15));
                //上传正面 身份证
                getPresenter().uploadIdCard(localFrontFile, UPLOAD_TYPE_FRONT);
                mFrontRetake.setVisibility(View.GONE);
            } else if ("IDCardBack".equals(contentType)) {
                localBackFile = PicFileUtils.getIdBackFile(this).getAbsolutePath();
                mBackShade.setVisibility(View.VISIBLE);
                GlideUtils.getInstance().loadRoundCornersNoCache(verifyIdBack, localBackFile, SizeUtils.dp2px(15));
                //上传反面身份证
                getPresenter().uploadIdCard(localBackFile, UPLOAD_TYPE_BACK);
                mBackRetake.setVisibility(View.GONE);
            }
        }
    }

    //身份证上传 出现异常
    @Override
    public void uploadError(String message, String identityCardType) {
        // Besides the two side tags, this callback also carries failures of the verification and
        // birth-certificate requests. Those only show the message and dismiss the loading dialog
        // opened in onClick.
        if (UPLOAD_TYPE_FRONT.equals(identityCardType)) {
            frontUploadind = false;
            mFrontRetake.setVisibility(View.VISIBLE);
            mFrontProgress.setVisibility(View.GONE);
            ToastUtils.showWarn("正面照上传失败请重试");
        }
        if (UPLOAD_TYPE_BACK.equals(identityCardType)) {
            backUploadind = false;
            mBackRetake.setVisibility(View.VISIBLE);
            mBackProgress.setVisibility(View.GONE);
            ToastUtils.showWarn("反面照上传失败请重试");
        }
        if ("OCR_VERIFY".equals(identityCardType) || "CREATE_FAMILY_BY_BIRTH".equals(identityCardType)) {
            ToastUtils.showWarn(message);
            dismissDialog();
        }
    }

    //身份证上传 上传成功
    @Override
    public void uploadSuccess(String url, String type) {
        if (UPLOAD_TYPE_FRONT.equals(type)) {
            mFrontShade.setVisibility(View.GONE);
            mFrontProgress.setVisibility(View.GONE);
            frontUploadSuccess = true;
            frontUploadind = false;
            frontUrl = url;
        }
        if (UPLOAD_TYPE_BACK.equals(type)) {
            mBackShade.setVisibility(View.GONE);
            mBackProgress.setVisibility(View.GONE);
            backUploadSuccess = true;
            backUploadind = false;
            backUrl = url;
        }
        // Next is enabled only when both sides have reported success; with the front done and the
        // back still pending, it stays disabled.
        mNext.setEnabled(frontUploadSuccess && backUploadSuccess);
    }

    //身份证上传 上传进度提示
    @Override
    public void inProgress(String progress, String type) {
        if (UPLOAD_TYPE_FRONT.equals(type)) {
            frontUploadind = true;
            if (mFrontProgress.getVisibility() != View.VISIBLE) {
                mFrontProgress.setVisibility(View.VISIBLE);
            }
            // The progress string is shown as received, after the fixed uploading prefix.
            mFrontProgress.setText(String.format("上传中...%s", progress));
        }
        if (UPLOAD_TYPE_BACK.equals(type)) {
            backUploadind = true;
            if (mBackProgress.getVisibility() != View.VISIBLE) {
                mBackProgress.setVisibility(View.VISIBLE);
            }
            mBackProgress.setText(String.format("上传中...%s", progress));
        }
    }

    @Override
    public void ocrVerifySuccess(IdCertificationVONew idCertificationVO) {
        dismissDialog();
        // Calls autoLogin with a null argument and sets RESULT_OK before moving on to the
        // card-receipt screen through startActivityWithFinish.
        CommonRequestUtil.autoLogin(null);
        setResult(Activity.RESULT_OK);
        IntentUtil.startActivityWithFinish(this, ReceiveEhCardActivity.getIntent(idCertificationVO));
    }

    /***
     * 身份证已被注册时 弹出找回提示
     * @param idCertificationVO
     */
    @Override
    public void findBackAccound(final IdCertificationVONew idCertificationVO) {
        dismissDialog();
        findMyCardDialog(idCertificationVO);
    }

    /***
     * 找回已注册的专属医疗卡
     * @param idCertificationVO
     */
    private void findMyCardDialog(final IdCertificationVONew idCertificationVO) {
        // The cancel button has no listener; only the positive button starts the recovery flow.
        new ConfirmDialog.Creater().setTitle("温馨提示")
                .setMessage("您的身份证已被注册\n1、若账户是您本人在此之前开通的，请使用正确的手机号登入。\n2、若账户不是您本人开通的,可使用银行身份认证方式找回。")
                .setNegativeButton("取消", null)
                .setPositiveButton("找回", new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // Prefills the recovery flow with the name and ID number from the returned
                        // card data; the two integer arguments are passed as given.
                        RealNameVerifyInfo verifyInfos = new RealNameVerifyInfo(idCertificationVO.getMedicalCardDTO().getName(),//真实姓名
                                idCertificationVO.getMedicalCardDTO().getIdNo(),                                         //身份证号
                                1,
                                0);
                        Intent intent=RealNameVerifyStepActivity.getIntent(VerifyIdByImgActivity.this,verifyInfos);
                        IntentUtil.startActivity(VerifyIdByImgActivity.this,intent);
                    }
                })
                .create().show(this);
    }

    /***
     * 添加亲友
     */
    @Override
    public void ocrVerifyByFamilySuccess() {
        // Both family success paths report RESULT_OK to the screen that launched this one and then
        // close it.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void createFamilyByBirthSuccess() {
        dismissDialog();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(MessageEvent event) {
        switch (event.what) {
            case MessageEvent.EVENT_RE_TAKE_PHOTO:
                // event.obj is expected to hold a side tag and is passed to the camera as the
                // content type; String.valueOf turns a null obj into "null".
                String locale = String.valueOf(event.obj);
                openIdScanActivity(locale);
                break;
        }
    }

    private boolean isAddFamily() {
        return !StringUtils.isEmpty(relationId);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Switches between card-photo entry and birth-certificate entry; any other checked id
        // changes nothing.
        if (R.id.rb_family_create_type_id == checkedId) {
            ocrIdLayout.setVisibility(View.VISIBLE);
            certificateLayout.setVisibility(View.GONE);
        } else if (R.id.rb_family_create_type_certificate == checkedId) {
            certificateLayout.setVisibility(View.VISIBLE);
            ocrIdLayout.setVisibility(View.GONE);
        }
    }
}
