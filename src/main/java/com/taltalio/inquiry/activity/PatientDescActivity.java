/*
 * Collects a patient's symptom description for a consultation with the doctor passed in the
 * intent, lets the patient attach up to nine images and optionally tick symptom tags, and then
 * places the order. Picked images are added to mUploadFiles, drawn by setGlImages and uploaded
 * through ImageUpdate. The upload progress sets mUpdateImageSuccess, and checkSubmitEnable reads
 * that flag, the consult type and the text length to gate the submit button. submitSymptom posts
 * the tag sentence, the typed text and the remote image paths, then getOrderDetail decides between
 * opening a chat and opening payment. mUploadFiles is the single list shared by the grid, the
 * preview, the uploader and the submitted imgUrl value.
 */
package com.taltalio.inquiry.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.CommonRecycleViewAdapter;
import com.taltalio.inquiry.adapter.ZzTagAdapter;
import com.taltalio.inquiry.bean.Doctor;
import com.taltalio.inquiry.bean.History;
import com.taltalio.inquiry.bean.InquiryOrderDetail;
import com.taltalio.inquiry.bean.Schedule;
import com.taltalio.inquiry.bean.UploadFiles;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.bean.ZzTagEntity;
import com.taltalio.inquiry.constant.UrlConstant;
import com.taltalio.inquiry.dialog.CommonTwoBtnDialog;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.uikit.api.NimUIKit;
import com.taltalio.inquiry.uikit.business.session.emoji.EmojiFilter;
import com.taltalio.inquiry.uikit.impl.customization.DefaultP2PSessionCustomization;
import com.taltalio.inquiry.utils.DensityUtil;
import com.taltalio.inquiry.utils.ImageUpdate;
import com.taltalio.inquiry.utils.InquiryLogs;
import com.taltalio.inquiry.utils.PatientDesc;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.utils.UserHelper;
import com.taltalio.inquiry.weight.GlideEngine;
import com.taltalio.inquiry.weight.ProgressImageView;
import com.taltalio.inquiry.weight.ToastUtils;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 病情描述
 */
public class PatientDescActivity extends BaseActivity {
    /**
     * Request code for the Matisse picker; onActivityResult matches it together with RESULT_OK
     * before reading the chosen paths.
     */
    private static final int REQUEST_CODE_CHOOSE = 101;
    /**
     * Request code for HistoryListActivity; its result carries a History whose text and images
     * replace the current ones through setHistory.
     */
    private static final int REQUEST_CODE_HISYORY = 102;

    EditText mEtDesc;
    TextView mTvDesc;
    TextView mTvHistory;
    TextView mTvDescNum;
    Button mSubmit;
    TextView mTvImageTip;
    TextView mTvRuleTip;
    TextView mTvRuleTip2;
    LinearLayout mLinDescTip;
    LinearLayout mLinDescTip2;

    GridLayout mGlImages;
    TextView mTvName;

    /**
     * Read from the intent in onCreate without a null check, yet submitSymptom and getZzTagList
     * dereference it, so callers must always pass a doctor.
     */
    Doctor mDoctorDetail;
    History mHistory;
    /**
     * Consult types "03" and "04" make the text optional (see doInitView and checkSubmitEnable),
     * and the type also chooses which price field submitSymptom sends.
     */
    String mConsultType;
    private Schedule mSchedule;
    RecyclerView rvZzTag;
    ZzTagAdapter zzTagAdapter;
    private List<ZzTagEntity> zzTagEntityList;
    /**
     * Set by dealDescEdittext when at least one tag is ticked; it decides whether the tag sentence
     * is shown and sent.
     */
    boolean hasChoose;

    /**
     * Ordered attachments. Picker entries have a local path and get their remote path from the
     * uploader; history entries have only a remote path and status "1". Duplicates are kept out by
     * UploadFiles equality.
     */
    List<UploadFiles> mUploadFiles = new ArrayList<>();
    ImageUpdate mImageUpdate;

    /**
     * Blocks repeat taps on submit while the submission request is in flight; it is cleared in
     * both callbacks of that request.
     */
    boolean mLoading = false;
    /**
     * False until the runtime permission prompt has been shown once on this screen; openAlbum uses
     * it to choose between the prompt and the settings dialog.
     */
    boolean mPermissionAsked = false;
    /**
     * Index of the image the preview opens at; the tile click handler recomputes it before use.
     */
    private int mImgIndex;

    /**
     * False while any attached image is still uploading. It starts true, so an empty attachment
     * list never blocks submission.
     */
    boolean mUpdateImageSuccess = true;


    /**
     * Convenience overload with no schedule, so no booking-lock parameters are sent on submit.
     */
    public static Intent getIntent(Context context, Doctor doctorDetail, String mConsultType) {
        return getIntent(context, doctorDetail, mConsultType, null);
    }

    /**
     * The schedule extra is only added when present; onCreate then leaves mSchedule null, and
     * submitSymptom skips the lock fields.
     */
    public static Intent getIntent(Context context, Doctor doctorDetail, String mConsultType, Schedule schedule) {
        Intent intent = new Intent(context, PatientDescActivity.class);
        intent.putExtra("doctor", doctorDetail);
        intent.putExtra("consultType", mConsultType);
        if (schedule != null) {
            intent.putExtra("schedule", schedule);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_patient_desc);
        mDoctorDetail = (Doctor) getIntent().getSerializableExtra("doctor");
        mConsultType = getIntent().getStringExtra("consultType");
        if (getIntent().getSerializableExtra("schedule") != null) {
            mSchedule = (Schedule) getIntent().getSerializableExtra("schedule");
        }
        mImageUpdate = new ImageUpdate(this);
        rvZzTag = findViewById(R.id.rv_zz_tag);
        mGlImages = findViewById(R.id.gl_images);
        mTvName = findViewById(R.id.tv_name);
        mTvDescNum = findViewById(R.id.tv_desc_num);
        mTvHistory = findViewById(R.id.tv_history);
        mEtDesc = findViewById(R.id.et_desc);
        mTvDesc = findViewById(R.id.tv_desc);
        EmojiFilter emojiFilter = new EmojiFilter();
        // Emoji are filtered out and input is capped at 100 characters, the same limit the "/100"
        // counter shows.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(100);
        mEtDesc.setFilters(new InputFilter[]{emojiFilter, lengthFilter});
        mEtDesc.setFocusable(true);
        mEtDesc.setFocusableInTouchMode(true);
        mEtDesc.requestFocus();
        mSubmit = findViewById(R.id.btn_submit);
        mTvImageTip = findViewById(R.id.tv_addimage_tip);
        mTvRuleTip = findViewById(R.id.tv_desc_rule_tip);
        mTvRuleTip2 = findViewById(R.id.tv_desc_rule_tip2);
        mLinDescTip = findViewById(R.id.lin_patient_desc_tip);
        mLinDescTip2 = findViewById(R.id.lin_patient_desc_tip2);

        // The cast requires the tip's parent to be a FrameLayout; the tip is shifted right by a
        // third of the screen width.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mTvImageTip.getLayoutParams();
        lp.leftMargin = DensityUtil.getScreenWidth(this) / 3;
        mTvImageTip.setLayoutParams(lp);


        doInitView();
        // The tag row is only set up when this resource flag is true. Otherwise zzTagEntityList
        // stays null, which is harmless because dealDescEdittext is only called from the tag click
        // handler.
        if (getResources().getBoolean(R.bool.inquiry_patient_des_tag)) {
            initZzRvAndData();
        }

    }

    //初始化rv
    public void initZzRvAndData() {
        // The adapter is built over zzTagEntityList, and the click handler below indexes that list
        // by adapter position.
        rvZzTag.setVisibility(View.VISIBLE);
        zzTagEntityList = new ArrayList<>();
        zzTagAdapter = new ZzTagAdapter(this, zzTagEntityList);
        zzTagAdapter.setOnItemClickListener(new CommonRecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Toggles the tapped tag and then rebuilds the sentence shown above the input, so
                // the sentence always matches the ticked tags.
                zzTagEntityList.get(position).setChoose(!zzTagEntityList.get(position).isChoose());
                zzTagAdapter.notifyDataSetChanged();
                dealDescEdittext();
            }
        });
        // Flexbox lays the tags out in left-aligned rows that wrap when a row is full.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setAlignItems(AlignItems.FLEX_START);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        rvZzTag.setLayoutManager(manager);
        rvZzTag.setAdapter(zzTagAdapter);
        getZzTagList();
    }


    public void doInitView() {
        // For these two types a description is optional, so the button starts enabled instead of
        // waiting for text.
        if ("03".equals(mConsultType) || "04".equals(mConsultType)) {
            mEtDesc.setHint("请描述您的问题");
            mSubmit.setEnabled(true);
            mSubmit.setText("提交咨询");
        }
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this,
                        "提交咨询",
                        R.color.inquiry_text_color_title_bar))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PatientDescActivity.this.finish();
                    }
                })
                .build();
        mTvHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen record comes back in onActivityResult under REQUEST_CODE_HISYORY.
                startActivityForResult(HistoryListActivity.getIntent(PatientDescActivity.this), REQUEST_CODE_HISYORY);
            }
        });
        mTvName.setText(UserHelper.getInstance().getUserName());
        mEtDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the trimmed length, so leading and trailing spaces do not
                // count. For example "  ab " shows "2/100", while the length filter still counts
                // those spaces.
                if(mEtDesc.getText().toString().length() <= 100){
                    mTvDescNum.setText(s.toString().trim().length() + "/100");
                }else {
                    mTvDescNum.setText("100"  + "/100");
                }

                // Every edit re-evaluates the submit button, since the minimum text length matters
                // for most consult types.
                checkSubmitEnable();
            }
        });

        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSymptom();
            }
        });

        // On first entry the list is empty, so the grid shows only the add tile and three blank
        // placeholders.
        setGlImages();
        mLinDescTip.setVisibility(View.GONE);
        mLinDescTip2.setVisibility(View.VISIBLE);
        // The special flag shows the first tip with a consent link. Otherwise the second tip is
        // shown, and it only gets a linked agreement text for pharmacist entry; in other cases it
        // keeps whatever text the layout gives it.
        if(getResources().getBoolean(R.bool.inquiry_desc_tip_is_special)){
            mLinDescTip.setVisibility(View.VISIBLE);
            mLinDescTip2.setVisibility(View.GONE);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(getString(R.string.inquiry_desc_rule_tip));
            ClickableSpan clickable = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // The consent page is opened through the host app's listener with the platform
                    // id and session id; if no listener is registered, the tap does nothing.
                    if (PatientTask.getInstance().getInquiryListener() != null) {
                        String platId = UrlConstant.PLAT_ID;
                        String sessionId = UserHelper.getInstance().getSessionId();
                        //知情同意书
                        PatientTask.getInstance().getInquiryListener().openH5("/ihp/consult/index.html#/informedConsent?platId=" + platId
                                + "&sessionId=" + sessionId, "知情同意书");
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);//去除下划线
                }
            };
            // 18 to 25 are fixed character offsets into the string resource, so editing that text
            // means moving these offsets as well.
            builder.setSpan(clickable, 18, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvRuleTip.setText(builder);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#3D8BFB"));
            // The colour span is added to the same builder after the first setText, so the second
            // setText below is what shows both the link and its colour.
            builder.setSpan(span, 18, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            mTvRuleTip.setMovementMethod(LinkMovementMethod.getInstance());
            mTvRuleTip.setText(builder);
        } else if (UserHelper.getInstance().isPharmacistEntry()) {
            mLinDescTip.setVisibility(View.GONE);
            mLinDescTip2.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(getString(R.string.inquiry_desc_pharmacist_rule_tip));
            ClickableSpan clickable = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // Opens the agreement screen with the fixed arguments "07" and "2".
                    Intent intent = UserAgreementActivity.getIntent(PatientDescActivity.this, "07", "2");
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);//去除下划线
                }
            };
            // Fixed offsets 27 to 34 into the pharmacist tip string, which must be kept in step
            // with that resource.
            builder.setSpan(clickable, 27, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvRuleTip2.setText(builder);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#3D8BFB"));
            builder.setSpan(span, 27, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvRuleTip2.setMovementMethod(LinkMovementMethod.getInstance());
            mTvRuleTip2.setText(builder);
        }
        // The empty-grid hint text depends on whether the user came in through the pharmacist
        // entry.
        if (UserHelper.getInstance().isPharmacistEntry()) { // 药师
            mTvImageTip.setText(R.string.inquiry_consult_pharmacist_tip);
        } else {// 医生
            mTvImageTip.setText(R.string.inquiry_consult_doctor_tip);
        }
    }

    /**
     * 处理描述文字-在输入框上面显示
     */
    public void dealDescEdittext() {
        // Builds an HTML sentence with the ticked tag names coloured. For example tags A and B
        // give "我想向您咨询关于<font color= #3D8BFB>A、B</font>方面的问题:". With no tag ticked the view is
        // emptied, so nothing is prefixed at submit.
        hasChoose = false;
        StringBuilder sb = new StringBuilder();
        sb.append("我想向您咨询关于");
        sb.append("<font color= #3D8BFB>");

        for (ZzTagEntity entity : zzTagEntityList) {
            if (entity.isChoose()) {
                sb.append(entity.getName());
                sb.append("、");
                hasChoose = true;
            }
        }
        // Removes the trailing "、" left after the last chosen name; this runs only when a name was
        // appended, so the opening font tag is never cut.
        if (hasChoose)
            sb.delete(sb.length() - 1, sb.length());
        sb.append("</font>");
        sb.append("方面的问题:");
        if (hasChoose) {
            mTvDesc.setVisibility(View.VISIBLE);
            // The rendered plain text of this view is later prefixed to the typed description in
            // submitSymptom.
            mTvDesc.setText(getHtmlText(sb.toString()));
        } else {
            mTvDesc.setText("");
            mTvDesc.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the mode-aware Html.fromHtml on Android N and later and the older single-argument form
     * below that.
     */
    public Spanned getHtmlText(String content) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(content);
        }
    }

    /**
     * Opens the picker only when read, write and camera permissions are all granted. The count is
     * capped at nine in total: with 4 images attached, maxSelectable is 9 - 4 = 5.
     */
    private void openAlbum() {
        int hasReadExternalStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int hasWriteExternalStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (hasReadExternalStoragePermission == PackageManager.PERMISSION_GRANTED &&
                hasWriteExternalStoragePermission == PackageManager.PERMISSION_GRANTED &&
                hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
            if (mUploadFiles.size() >= 9) {
                ToastUtils.showHint(this, "最多只能选择9张照片");
            } else {
                Matisse.from(this)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                        .countable(true)//true:选中后显示数字;false:选中后显示对号
                        .maxSelectable(9 - mUploadFiles.size())//最大选择数量
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true, getPackageName() + ".medicareMain.fileprovider"))//参数2 ：7.0+适配
                        .gridExpectedSize(DensityUtil.dip2px(80))//图片显示表格的大小
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//图像方向
                        .autoHideToolbarOnSingleTap(true) //单击屏幕，顶部、底部是否消失
                        .thumbnailScale(0.85f) //设置缩略图的缩放比例
                        .imageEngine(new GlideEngine())//加载方式
                        .forResult(REQUEST_CODE_CHOOSE); //请求码
            }
        } else {
            // shouldShowRequestPermissionRationale returns false before the first request and
            // after the user chose not to be asked again, so the system prompt is shown on the
            // first tap on this screen and after a plain denial; otherwise the settings dialog.
            if (!mPermissionAsked || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // Marks the prompt as shown so that a later tap can fall through to the settings
                // dialog.
                mPermissionAsked = true;
                // Request code 110 is the one onRequestPermissionsResult checks.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 110);
            } else {
                showAuthDialog();
            }
        }
    }

    /**
     * A two-button dialog; only the positive button acts, sending the user to this app's system
     * settings page.
     */
    private void showAuthDialog() {
        CommonTwoBtnDialog commonTwoBtnDialog = new CommonTwoBtnDialog(this);
        commonTwoBtnDialog.setContent("温馨提示", "添加图片需要申请使用照片读写及摄像头权限，是否前往手机设置中授权？", "取消", "确定");
        commonTwoBtnDialog.setOnSubmitClickListener(new CommonTwoBtnDialog.OnSubmitClickListener() {
            @Override
            public void onPositive() {
                simpleSetting(PatientDescActivity.this);
            }

            @Override
            public void onNegative() {
            }
        });
        commonTwoBtnDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 110:
                // All three permissions must come back granted. The length check covers an
                // interrupted request, which delivers empty arrays. On success openAlbum is called
                // again and now passes its permission check.
                if (grantResults.length >= 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    openAlbum();
                } else {
                    Toast.makeText(this, "you denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<String> filePicUrl = Matisse.obtainPathResult(data);
            if (filePicUrl != null) {
                for (int i = 0; i < filePicUrl.size(); i++) {
                    UploadFiles t = new UploadFiles();
                    t.setPath(filePicUrl.get(i));
                    // contains relies on UploadFiles equality, so picking the same file twice does
                    // not add a second entry.
                    if (!mUploadFiles.contains(t)) {
                        mUploadFiles.add(t);
                    }
                }
            }
            // Any attachment, including ones restored from history, marks uploads as pending until
            // the uploader's first progress report.
            if (mUploadFiles.size() > 0) {
                mUpdateImageSuccess = false;
            } else {
                mUpdateImageSuccess = true;
            }
            checkSubmitEnable();
            setGlImages();
            // The whole list is handed to the uploader. The callback treats failures as finished,
            // so with total 3, success 2 and failure 1 uploads count as done and submit is allowed
            // again.
            mImageUpdate.update(mUploadFiles, new ImageUpdate.OnImageUpdateListener() {
                @Override
                public void onUpdate(int total, int success, int failure, int unUpdate) {
                    InquiryLogs.d("上传总进度：tatal:" + total + "   success:" + success + "   failure:" + failure + "   unUpdate:" + unUpdate);
                    if (total <= success + failure) {
                        mUpdateImageSuccess = true;
                    } else {
                        mUpdateImageSuccess = false;
                    }
                    // Button changes are posted to the UI thread because the progress callback
                    // does not promise to run on it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            checkSubmitEnable();
                        }
                    });

                }
            });
        } else if (requestCode == REQUEST_CODE_HISYORY && resultCode == RESULT_OK) {
            // The history screen returns the record inside a Bundle extra named "bundle" under the
            // key "history".
            mHistory = (History) data.getBundleExtra("bundle").getSerializable("history");
            setHistory();
        }
    }

    /**
     * Replaces the typed text and, when the record has image URLs, replaces the whole attachment
     * list. For example "u1,u2" becomes two entries with remote paths only and empty local paths.
     * setText fires the TextWatcher, which refreshes the counter and the button.
     */
    private void setHistory() {
        if (mHistory != null) {
            mEtDesc.setText(mHistory.getSymptomDesc());
            if (mHistory.getImgUrl() != null) {
                String[] splits = mHistory.getImgUrl().split(",");
                if (splits.length > 0) {
                    mUploadFiles.clear();
                    for (int i = 0; i < splits.length; i++) {
                        String split = splits[i];
                        UploadFiles files = new UploadFiles();
                        files.setStatus("1");
                        files.setLubanPath("");
                        files.setRemotePath(split);
                        files.setPath("");
                        mUploadFiles.add(files);
                    }
                    setGlImages();
                }
            }
        }
    }

    /**
     * Rebuilds every tile from mUploadFiles: one tile per image, then the add tile, then
     * placeholders. Tiles are 60dp with four per row; index 4 and up gets an 18dp top margin, and
     * any column but the first gets an 18dp left margin. For example index 5 is row two, column
     * two.
     */
    public void setGlImages() {
        mGlImages.removeAllViews();
        if (mUploadFiles.size() > 0) {
            mTvImageTip.setVisibility(View.GONE);
        } else {
            mTvImageTip.setVisibility(View.VISIBLE);
        }
        int i = 0;
        for (; i < mUploadFiles.size(); i++) {
            mImgIndex = i;
            UploadFiles uploadFiles = mUploadFiles.get(i);
            ProgressImageView progressImageView = new ProgressImageView(this);
            progressImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            progressImageView.setOnDeleteClickListener(new ProgressImageView.OnDeleteClickListener() {
                @Override
                public void onDelete(String tip) {
                    // The tile's tip is either its local path or its remote path, so a probe with
                    // both fields set to the tip is used to remove the matching entry through
                    // UploadFiles equality.
                    UploadFiles uploadFiles = new UploadFiles();
                    uploadFiles.setPath(tip);
                    uploadFiles.setRemotePath(tip);
                    mUploadFiles.remove(uploadFiles);
                    setGlImages();
                }
            });
            progressImageView.showDelete(true);
            progressImageView.setRadius(DensityUtil.dip2px(12));
            GridLayout.LayoutParams gp = new GridLayout.LayoutParams(new ViewGroup.LayoutParams(
                    DensityUtil.dip2px(60), DensityUtil.dip2px(60)));
            if (i > 3) {
                gp.topMargin = DensityUtil.dip2px(18);
            } else {
                gp.topMargin = DensityUtil.dip2px(0);
            }
            if (i % 4 != 0) {
                gp.leftMargin = DensityUtil.dip2px(18);
            } else {
                gp.leftMargin = DensityUtil.dip2px(0);
            }
            progressImageView.setLayoutParams(gp);
            // Entries without a local path are loaded from their remote path with Glide; if both
            // paths are empty the tile stays blank.
            if (StringUtil.isEmpty(uploadFiles.getPath())) {
                if (StringUtil.isEmpty(uploadFiles.getRemotePath())) {
                    //本地图片&远程图片都为null
                } else {
                    //本地图片不存在
                    progressImageView.setTip(uploadFiles.getRemotePath());
                    Glide.with(this).load(uploadFiles.getRemotePath()).into(progressImageView);
                }
            } else {
                // Luban compression here only feeds the thumbnail. ignoreBy(100) leaves files
                // under 100 KB uncompressed, and the predicate skips GIFs and empty paths.
                progressImageView.setTip(uploadFiles.getPath());
                //本地图片存在
                Luban.with(this)
                        .load(uploadFiles.getPath())
                        .ignoreBy(100)
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                progressImageView.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                            }

                            @Override
                            public void onError(Throwable e) {
                                //压缩失败，使用原文件
                                progressImageView.setImageBitmap(BitmapFactory.decodeFile(uploadFiles.getPath()));
                            }
                        }).launch();
            }
            // The entry keeps its tile so the click handler can find the tapped index by comparing
            // view references.
            mUploadFiles.get(i).setProgressImageView(progressImageView);
            mGlImages.addView(progressImageView);
            progressImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> list_image = new ArrayList<>();
                    // The preview gets each entry's local path, or its remote path when the local
                    // one is empty, in list order, together with the tapped tile's index.
                    for (int j = 0; j < mUploadFiles.size(); j++) {
                        if (TextUtils.isEmpty(mUploadFiles.get(j).getPath())) {
                            list_image.add(mUploadFiles.get(j).getRemotePath());
                        } else {
                            list_image.add(mUploadFiles.get(j).getPath());
                        }
                        if (mUploadFiles.get(j).getProgressImageView() == v) {
                            mImgIndex = j;
                        }
                    }
                    Intent intent = new Intent(PatientDescActivity.this, ShowImageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("list_image", list_image);
                    bundle.putInt("index", mImgIndex);
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                }
            });
        }
        // The add tile takes the next grid slot, with index i equal to the image count, and uses
        // the same margin rules. It is still shown at nine images; openAlbum then refuses with a
        // toast.
        ProgressImageView progressImageView = new ProgressImageView(this);
        progressImageView.setProgress(progressImageView.getTotalProgress());
        progressImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlbum();
            }
        });

        GridLayout.LayoutParams gp = new GridLayout.LayoutParams(new ViewGroup.LayoutParams(
                DensityUtil.dip2px(60), DensityUtil.dip2px(60)));
        if (i > 3) {
            gp.topMargin = DensityUtil.dip2px(18);
        } else {
            gp.topMargin = DensityUtil.dip2px(0);
        }
        if (i % 4 != 0) {
            gp.leftMargin = DensityUtil.dip2px(18);
        } else {
            gp.leftMargin = DensityUtil.dip2px(0);
        }
        progressImageView.setLayoutParams(gp);
        progressImageView.setImageResource(R.drawable.inquiry_sympton_add_image);
        mGlImages.addView(progressImageView);

        // Fills the first row up to four tiles. For example one image gives the image, the add
        // tile and 3 - 1 = 2 blank placeholders.
        if (mUploadFiles.size() < 3) {
            for (int j = 0; j < 3 - mUploadFiles.size(); j++) {
                ProgressImageView view = new ProgressImageView(this);
                view.setProgress(view.getTotalProgress());
                gp = new GridLayout.LayoutParams(new ViewGroup.LayoutParams(
                        DensityUtil.dip2px(60), DensityUtil.dip2px(60)));
                gp.leftMargin = DensityUtil.dip2px(18);
                view.setLayoutParams(gp);
                mGlImages.addView(view);
            }
        }
    }

    /**
     * Sends the order with the doctor, department and hospital fields, the price for the consult
     * type, optional booking-lock fields, the description and the image URLs. On success the
     * loading dialog stays up while getOrderDetail runs.
     */
    public void submitSymptom() {
        if (mLoading) {
            return;
        }
        mLoading = true;
        showDialog();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("deptId", mDoctorDetail.getDeptId());
        params.put("deptName", mDoctorDetail.getDeptName());
        params.put("doctorId", mDoctorDetail.getStaffId());
        params.put("doctorName", mDoctorDetail.getName());
        params.put("doctorProfessional", mDoctorDetail.getPostName());
        params.put("hospId", mDoctorDetail.getPhospId());
        params.put("hospName", mDoctorDetail.getPhospName());
        //1图文 2视频 3新图文 4新视频
        if ("01".equals(mConsultType) || "03".equals(mConsultType)) {
            params.put("money", mDoctorDetail.getCostsImage());
        } else if ("02".equals(mConsultType) || "04".equals(mConsultType)) {
            params.put("money", mDoctorDetail.getCostsVideo());
        } else {
            params.put("money", mDoctorDetail.getCostsTel());
            // Types "09" and "11" also send the id of the signed-service allowance taken from the
            // doctor object.
            if ("09".equals(mConsultType) || "11".equals(mConsultType)) {
                params.put("patientSignServiceTimesId", mDoctorDetail.getPatientSignServiceTimesId());//分配的签约服务次数ID
            }
        }
        if (mSchedule != null) {
            // With a schedule, the order locks that slot: lock type "02", the slot id, and resTime
            // formatted as "date start", joined by one space.
            params.put("lockType", "02");//锁号类型
            params.put("numberId", mSchedule.getId());
            params.put("resTime", String.format("%s %s", mSchedule.getResDate(), mSchedule.getResTimeIntervalStart()));
        }
        params.put("consultType", mConsultType);
        // The tag sentence, as plain text after HTML parsing, comes first and the typed text
        // follows with no separator.
        params.put("symptomDesc", mTvDesc.getText().toString() + mEtDesc.getText().toString());
        params.put("imgUrl", getImageUrls());
        NetRequest.doPostRequest("/consult/submissionSymptomDesc", params, new Callback() {
            @Override
            public void onResponse(XBaseResponse xBaseResponse) {
                mLoading = false;
                // A null payload is treated as an order failure; otherwise the returned order
                // number is used to load the order details.
                if (xBaseResponse.getParam() == null) {
                    dismissDialog();
                    showToast("下单失败");
                } else {
                    getOrderDetail(((PatientDesc) xBaseResponse.getParam()).getOrderNo());
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                dismissDialog();
                mLoading = false;
                showToast(errorMessage);
            }
        }, false, PatientDesc.class);
    }

    /**
     * Reads the new order back. A price of zero opens the chat, unless the status is "00". A
     * positive price opens payment. An unparsable price becomes -1 and only shows a toast.
     */
    private void getOrderDetail(String orderNo) {
        showDialog();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("orderNo", orderNo);
        params.put("userType", "01");
        NetRequest.doPostRequest("/consult/getConsultInfoByOrderNo", params, new Callback() {
            @Override
            public void onResponse(XBaseResponse xBaseResponse) {
                dismissDialog();
                InquiryOrderDetail detail = (InquiryOrderDetail) xBaseResponse.getParam();
                if (detail != null && detail.getRecord() != null) {
                    double price;
                    try {
                        price = Double.parseDouble(detail.getRecord().getConsultPrice());
                    } catch (Exception e) {
                        price = -1;
                    }
                    if (price == 0) {
                        if (!"00".equals(detail.getRecord().getStatus())) {
                            // The chat account is the record's doctor id in lower case; the record
                            // id is passed along with the session.
                            NimUIKit.startChatting(PatientDescActivity.this, detail.getRecord().getDoctorId().toLowerCase(), SessionTypeEnum.P2P, new DefaultP2PSessionCustomization(), null, detail.getRecord().getId());
                        }
                    } else if (price > 0) {
                        startActivity(PayActivity.getIntent(PatientDescActivity.this, detail));
                    } else {
                        showToast("非法金额数");
                    }
                } else {
                    showToast("下单失败");
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                dismissDialog();
                showToast(errorMessage);
            }
        }, false, InquiryOrderDetail.class);
    }


    /**
     * Types "03" and "04" only wait for uploads. The others also need more than one character: for
     * example "a" leaves the button disabled with "请描述症状", while "ab" with uploads done enables
     * it.
     */
    private void checkSubmitEnable() {
        if ("03".equals(mConsultType) || "04".equals(mConsultType)) {
            if (mUpdateImageSuccess) {
                mSubmit.setEnabled(true);
                mSubmit.setText("提交咨询");
            } else {
                mSubmit.setEnabled(false);
                mSubmit.setText("图片上传中");
            }
        } else {
            if (mEtDesc.length() > 1) {
                if (mUpdateImageSuccess) {
                    mSubmit.setEnabled(true);
                    mSubmit.setText("提交咨询");
                } else {
                    mSubmit.setEnabled(false);
                    mSubmit.setText("图片上传中");
                }
            } else {
                mSubmit.setEnabled(false);
                mSubmit.setText("请描述症状");
            }
        }
    }

    /**
     * Joins the remote paths with a trailing comma, so two entries give "u1,u2," and an empty list
     * gives an empty string.
     */
    private String getImageUrls() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < mUploadFiles.size(); i++) {
            sb.append(mUploadFiles.get(i).getRemotePath() + ",");
        }
        return sb.toString();
    }

    /**
     * Opens this app's details page in system settings; if starting that fails, the general
     * settings screen is opened instead.
     */
    public void simpleSetting(Context context) {
        Intent intent = new Intent();
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= 9) {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= 8) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
            }
            context.startActivity(intent);
        } catch (Exception e) {
            intent = new Intent(Settings.ACTION_SETTINGS);
            context.startActivity(intent);
        }
    }

    //症状描述字典
    public void getZzTagList() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("hospId", mDoctorDetail.getPhospId());
        params.put("deptId", mDoctorDetail.getDeptId());

        NetRequest.doPostRequest("/consult/getConsultSymptomDictList", params, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                if (response.getParam() != null) {
                    zzTagAdapter.getDatas().addAll((List<ZzTagEntity>) response.getParam());
                }
                zzTagAdapter.notifyDataSetChanged();
                if ("03".equals(mConsultType) || "04".equals(mConsultType)) {
                    if (zzTagAdapter.getDatas().size() > 0) {
                        findViewById(R.id.tv_patient_desc_zz_tab_dec).setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(String errCode, String errMsg) {
                // On failure only a toast is shown, and the tag row stays empty.
                showToast(errMsg);
            }
        }, true, ZzTagEntity.class);
    }
}
