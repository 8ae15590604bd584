/*
 * Collects a consultation request: it shows the signed-in user's details, takes a symptom
 * description and up to nine pictures, and sends them through the presenter. The adapter's list is
 * shared state. Picked pictures sit in front and one "add" marker entry always stays last, so the
 * picture count is the list size minus one. On submit, pictures upload one at a time: each success
 * callback stores the returned URL and starts the next upload by index. After the last upload, the
 * consult request goes out with the URLs joined by commas, and its success replaces this screen
 * with the waiting screen.
 */
package com.taltalio.jyt.doctor;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.YHUtils;
import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.doctor.adapter.ConsultPicChoiceAdapter;
import com.taltalio.jyt.doctor.bean.ConsultDoctorResponse;
import com.taltalio.jyt.doctor.bean.ConsultPicChoiceEntity;
import com.taltalio.jyt.doctor.bean.UploadConsultImgResponseEntity;
import com.taltalio.jyt.doctor.mvp_p.SubmitConsultInfosPresenter;
import com.taltalio.jyt.doctor.mvp_v.SubmitConsultInfosView;
import com.taltalio.jyt.loadCallback.EmptyPicChoiceCallback;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.weight.Glide4Engine;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * @Description 补充问诊信息界面
 */
public class SubmitConsultInfosActivity extends BaseActivity<SubmitConsultInfosPresenter>
        implements MultiItemTypeAdapter.OnItemClickListener<ConsultPicChoiceEntity>, TextWatcher, View.OnClickListener, SubmitConsultInfosView {
    @BindView(R.id.iv_consult_info_user_icon)
    ImageView mUserIcon;
    @BindView(R.id.tv_consult_info_user_name)
    TextView mUserName;
    @BindView(R.id.tv_consult_info_sex_age_phone)
    TextView mUserInfos;
    @BindView(R.id.et_consult_info_desc)
    EditText mConsultDesc;
    @BindView(R.id.et_consult_info_desc_count)
    TextView mConsultDescCount;
    @BindView(R.id.rv_consult_info_pic_summary)
    RecyclerView mConsultPicSummary;
    @BindView(R.id.bt_consult_info_submit)
    Button mConsultInfoSubmit;
    /**
     * Its list holds the picked pictures followed by the "add" marker entry; onActivityResult
     * inserts new pictures at the front, so the marker stays last.
     */
    private ConsultPicChoiceAdapter mConsultPicChoiceAdapter;
    /**
     * Set while a chain of picture uploads runs, so onClick refuses to start a second chain; it is
     * cleared when the last upload succeeds or in onUploadFail.
     */
    private volatile boolean isUploading;
    /**
     * Uploaded URLs in upload order. Its size is also the index of the next picture to upload,
     * because uploads walk the adapter list front to back.
     */
    private List<String> mConsultImgUrls;
    private String mOrderNo;
    private String mConsultType;
    private ConsultDoctorResponse.ResponseResult mDoctorDetail;
    /**
     * Extra keys shared by getIntent and onInitialization.
     */
    private static final String KEY_ORDER_NO = "orderNo";
    private static final String KEY_CONSULT_TYPE = "consultType";
    private static final String KEY_DOCTOR_DETAIL = "doctorDetail";

    private static final int REQUEST_CODE_CHOOSE = 111;
    private static final int RC_STORAGE = 110;

    /**
     * The doctor detail goes in as an extra that onInitialization reads back with
     * getSerializableExtra; its staff id later becomes the doctorId request parameter.
     */
    public static Intent getIntent(String orderNo, String consultType, ConsultDoctorResponse.ResponseResult entity) {
        Intent intent = new Intent(YHUtils.getApp(), SubmitConsultInfosActivity.class);
        intent.putExtra(KEY_ORDER_NO, orderNo);
        intent.putExtra(KEY_CONSULT_TYPE, consultType);
        intent.putExtra(KEY_DOCTOR_DETAIL, entity);
        return intent;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("免费问诊", R.color.topbar_text_color_black))
                .build();
        mOrderNo = getIntent().getStringExtra(KEY_ORDER_NO);
        mConsultType = getIntent().getStringExtra(KEY_CONSULT_TYPE);
        mDoctorDetail = (ConsultDoctorResponse.ResponseResult) getIntent().getSerializableExtra(KEY_DOCTOR_DETAIL);
        mConsultImgUrls = new ArrayList<>();

        mUserIcon.setImageResource(LoginHelper.getInstance().isMan() ? R.drawable.user_boy_no_shadow : R.drawable.user_girl_no_shadow);
        mUserName.setText(LoginHelper.getInstance().getUserName());
        // Fills sex, age and login phone into one line separated by bars; the age is formatted as
        // a string, so any value getAge returns is shown as it is.
        String userInfos = String.format("%1$s | %2$s岁 | %3$s", LoginHelper.getInstance().isMan() ? "男" : "女", LoginHelper.getInstance().getAge(), LoginHelper.getInstance().getLoginPhone());
        mUserInfos.setText(userInfos);
        mConsultDesc.addTextChangedListener(this);

        // Four pictures per row.
        mConsultPicSummary.setLayoutManager(new GridLayoutManager(this, 4));
        mConsultInfoSubmit.setOnClickListener(this);
        // The list starts with only the marker entry. Its picPath is the string onItemClick
        // compares against, not a file path.
        List<ConsultPicChoiceEntity> datas = new ArrayList<>();
        ConsultPicChoiceEntity add = new ConsultPicChoiceEntity("jdy_consult_pic_choice_add");
        datas.add(add);
        mConsultPicChoiceAdapter = new ConsultPicChoiceAdapter(this, R.layout.item_consult_pic_choice, datas);
        mConsultPicChoiceAdapter.setOnItemClickListener(this);
        mConsultPicSummary.setAdapter(mConsultPicChoiceAdapter);
    }

    @Override

    protected void onStart() {
        super.onStart();
        // A size of 1 means only the marker is present, so no picture has been picked yet and the
        // empty-picture state is shown; onActivityResult switches back with showSuccess.
        if (mConsultPicChoiceAdapter.getDatas().size() == 1) {
            mLoadService.showCallback(EmptyPicChoiceCallback.class);
        }
    }

    @Override
    protected void onLoadRefresh() {
        // A refresh request from the load service opens the picture picker instead of reloading
        // data.
        startPicChoice();
    }

    @Override
    protected Object registerTarget() {
        // The picture grid is the view handed to the base class as the load target.
        return mConsultPicSummary;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_submit_consult_infos;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts raw characters, spaces included, so "  abc" shows 5/100, while onClick tests the
        // trimmed length.
        int len = s.length();
        mConsultDescCount.setText(String.format("%s/100", len));
    }

    @Override
    public void onClick(View v) {
        String desc = mConsultDesc.getText().toString().trim();
        // Fewer than 10 characters after trimming blocks the submit with a hint, before any dialog
        // or upload starts.
        if (desc.length() < 10) {
            ToastUtils.showHint(R.string.submit_consult_info_tip);
            return;
        }
        // Keeps a second tap from starting another upload chain while one is running.
        if (isUploading) {
            ToastUtils.showHint("正在上传图片，请稍候");
            return;
        }
        // The progress dialog is closed only by onUploadFail, onError or applyConsultSuccess.
        showDialog();
        // Two or more entries means at least one picture besides the marker.
        if (mConsultPicChoiceAdapter.getDatas().size() >= 2) {
            isUploading = true;
            // Clearing drops the URLs of an earlier failed attempt, so every picture uploads
            // again. The index becomes 0, the first picture, and uploadConsultSuccess continues
            // the chain.
            mConsultImgUrls.clear();
            int index = mConsultImgUrls.size();
            ConsultPicChoiceEntity choiceEntity = mConsultPicChoiceAdapter.getDatas().get(index);
            getPresenter().compressPicAndUpload(this, choiceEntity.getPicPath());
        } else {
            // With no pictures, the request is sent at once with an empty imgUrl.
            handleApplyConsult();
        }
    }

    @Override
    public void onItemClick(View view, ConsultPicChoiceEntity item, int position) {
        // Only the marker entry opens the picker; tapping a picked picture does nothing here.
        if (!"jdy_consult_pic_choice_add".equals(item.getPicPath())) {
            return;
        }
        startPicChoice();
    }

    /**
     * EasyPermissions calls this method again once every permission requested under RC_STORAGE is
     * granted. A full list refuses to open the picker. Otherwise the picker limit is the free
     * slots: 3 pictures plus the marker give 10 - 4 = 6.
     */
    @AfterPermissionGranted(RC_STORAGE)
    void startPicChoice() {
        if (mConsultPicChoiceAdapter.getDatas().size() >= 10) {
            ToastUtils.showHint("最多上传9张图片");
            return;
        }
        // The camera is requested along with storage because the picker also offers capture.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            Matisse.from(this)
                    .choose(EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.WEBP))
                    .countable(true)
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, getPackageName() + ".fileprovider"))
                    .addFilter(new Filter() {
                        @Override
                        protected Set<MimeType> constraintTypes() {
                            return EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.WEBP);
                        }

                        // Returning null rejects no item, so picking is limited only by the MIME
                        // types above.
                        @Override
                        public IncapableCause filter(Context context, Item item) {
                            return null;
                        }
                    })
                    // the list also holds the "add" entry, so 10 entries mean 9 pictures
                    .maxSelectable(10 - mConsultPicChoiceAdapter.getDatas().size())
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new Glide4Engine())
                    .theme(R.style.Matisse_Zhihu)
                    .forResult(REQUEST_CODE_CHOOSE);
        } else {
            // Asks with a rationale. When the user grants the permissions, the annotation reruns
            // this method.
            EasyPermissions.requestPermissions(this, "选择图片需要使用存储权限", RC_STORAGE, perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<String> pathResult = Matisse.obtainPathResult(data);
            if (pathResult == null || pathResult.size() == 0) {
                return;
            }
            // Any picked picture clears the empty-picture state set in onStart.
            mLoadService.showSuccess();
            for (int i = 0; i < pathResult.size(); i++) {
                ConsultPicChoiceEntity choiceEntity = new ConsultPicChoiceEntity(pathResult.get(i));
                // Inserting at i, counting from 0, puts the new batch in front in pick order,
                // ahead of earlier pictures: [a, add] plus picks x, y gives [x, y, a, add].
                mConsultPicChoiceAdapter.getDatas().add(i, choiceEntity);
            }
            mConsultPicChoiceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions invoke the @AfterPermissionGranted method for
        // RC_STORAGE.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Stores the URL, then either submits or uploads the picture at index mConsultImgUrls.size().
     * With 3 pictures (4 entries), the first URL makes the size 1, so picture 1 uploads next. The
     * third URL makes the size 3, which equals 4 - 1, so isUploading is cleared and the request is
     * sent.
     */
    @Override
    public synchronized void uploadConsultSuccess(UploadConsultImgResponseEntity.UploadConsultImgEntity entity) {
        mConsultImgUrls.add(entity.getUrl());
        if (isUploadFinish()) {
            isUploading = false;
            handleApplyConsult();
        } else {
            int index = mConsultImgUrls.size();
            ConsultPicChoiceEntity choiceEntity = mConsultPicChoiceAdapter.getDatas().get(index);
            getPresenter().compressPicAndUpload(this, choiceEntity.getPicPath());
        }
    }

    /**
     * imgUrl is the comma-joined URLs, or an empty string. The order number and consult type come
     * from the launch intent, and the doctor id is the staff id of the doctor detail.
     */
    private void handleApplyConsult() {
        String desc = mConsultDesc.getText().toString().trim();
        Map<String, String> params = new ArrayMap<>();
        params.put("imgUrl", handleSplit());
        params.put("sourceType", "ANDROID");
        params.put("symptomDesc", desc);
        params.put("orderNo", mOrderNo);
        params.put("consultType", mConsultType);
        params.put("doctorId", mDoctorDetail.getStaffId());
        getPresenter().requestApplyConsult(params);
    }

    @Override
    public void onUploadFail(String msg) {
        // Clearing the flag lets the next tap restart the whole chain from the first picture.
        isUploading = false;
        dismissDialog();
        ToastUtils.showWarn(msg);
    }

    @Override
    public void applyConsultSuccess() {
        dismissDialog();
        // Hands the same doctor detail and consult type to the waiting screen through its
        // getIntent.
        AppManager.getInstance().startActivityWithFinish(this, WaittingConsultActivity.getIntent(mDoctorDetail, mConsultType));
    }

    private boolean isVideoConsult() {
        return "02".equals(mConsultType) || "04".equals(mConsultType);
    }

    @Override
    public void onError(String msg) {
        // Request errors show the message and close the progress dialog.
        ToastUtils.showWarn(msg);
        dismissDialog();
    }


    /**
     * True once there is one URL per picture, marker excluded: 3 pictures give 4 entries, so it is
     * true at 3 URLs.
     */
    private boolean isUploadFinish() {
        return mConsultImgUrls.size() == mConsultPicChoiceAdapter.getDatas().size() - 1;
    }

    /**
     * Joins with commas and no trailing comma, so [a, b, c] gives "a,b,c"; an empty list gives an
     * empty string.
     */
    private String handleSplit() {
        if (mConsultImgUrls.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int size = mConsultImgUrls.size();
        for (int i = 0; i < size; i++) {
            sb.append(mConsultImgUrls.get(i));
            if (i != size - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }
}
