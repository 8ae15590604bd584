/*
 * Shows one doctor's profile page and lets the patient follow or unfollow that doctor and start an
 * image-text or video consultation. The static getIntent builds the launch intent. onCreate reads
 * the extras, binds the views, sets up the title bar and then asks the server for the detail. The
 * response is stored in mDoctorDetail and setDoctor fills the views from it. The follow star and
 * the consultation click handlers are attached only at that point. The mIsFollow field carries the
 * follow state between setDoctor, the star click and followDoctor's callbacks.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.Doctor;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.constant.GlobalConstant;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.utils.ConsultTypeUtil;
import com.taltalio.inquiry.utils.HeadUtil;
import com.taltalio.inquiry.utils.ImageLoad;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.utils.UserHelper;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.util.TreeMap;

public class DoctorDetailActivity extends BaseActivity {

    ImageView mDoctorImage;
    TextView mTvStatus;
    TextView mTvName;
    TextView mTvLevel;
    TextView mTvBaseinfo;
    TextView mTvInquiryNum;
    TextView mTvStar;
    TextView mTvTextAmount;
    TextView mTvVideoAmount;
    TextView mTvCallAmount;
    TextView mTvSkill;
    TextView mTvDoctorInfo;

    Doctor mDoctorDetail;
    String mDoctorId;
    boolean mIsFollow;
    LinearLayout mLlImage;
    LinearLayout mLlVideo;
    LinearLayout mLlTel;
    String mDeptId;


    //按资源开关选择新版或旧版医生详情页
    public static Intent getIntent(Context context, String doctorId, String deptId,boolean retreat) {

        Intent intent;
        if (context.getResources().getBoolean(R.bool.inquiry_doctor_detail_is_new)){
            intent = new Intent(context, DoctorDetailNewActivity.class);
        } else {
            intent = new Intent(context, DoctorDetailActivity.class);
        }
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("retreat",retreat);
        // A null department id is stored as an empty string, so an activity launched through this
        // method never reads a null deptId extra.
        intent.putExtra("deptId", deptId == null ? "" : deptId);
        return intent;
    }

    /**
     * Read from the intent in onCreate and checked later by getDoctorDetail and the consultation
     * click handlers, where true selects the re-advice consult types.
     */
    boolean isRetreat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_doctor_detail);

        // The extras must be read before getDoctorDetail runs, because the request is built from
        // mDoctorId, mDeptId and isRetreat.
        mDoctorId = getIntent().getStringExtra("doctorId");
        mDeptId = getIntent().getStringExtra("deptId");
        isRetreat = getIntent().getBooleanExtra("retreat",false);
        mDoctorImage = (ImageView) findViewById(R.id.iv_image);
        mTvStatus = (TextView) findViewById(R.id.tv_state);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvLevel = (TextView) findViewById(R.id.tv_level);
        mTvBaseinfo = (TextView) findViewById(R.id.tv_baseinfo);
        mTvInquiryNum = (TextView) findViewById(R.id.tv_inquiry_num);
        mTvStar = (TextView) findViewById(R.id.tv_star);
        mTvTextAmount = (TextView) findViewById(R.id.tv_inquiry_text_amount);
        mTvVideoAmount = (TextView) findViewById(R.id.tv_inquiry_video_amount);
        mTvCallAmount = (TextView) findViewById(R.id.tv_inquiry_call_amount);
        mTvSkill = (TextView) findViewById(R.id.tv_skill);
        mTvDoctorInfo = (TextView) findViewById(R.id.tv_doctor_info);
        mLlImage = (LinearLayout) findViewById(R.id.ll_image);
        mLlVideo = (LinearLayout) findViewById(R.id.ll_video);
        // The views must be bound before the request goes out, because setDoctor writes into these
        // fields when the response arrives.
        doInitView();
        getDoctorDetail();
    }

    /**
     * The title depends on the user's entry type, checked in order: a pharmacist entry shows the
     * pharmacist home title, then a nurse entry shows the nurse home title, and any other entry
     * shows the doctor home title. The right share icon appears only when the
     * inquiry_show_doctor_share_icon resource is true.
     */
    public void doInitView() {
        String title="";
        if (UserHelper.getInstance().isPharmacistEntry()){
            title="药师主页";
        }else if (UserHelper.getInstance().isNurseEntry()){
            title="护士主页";
        }else{
            title="医生主页";
        }
         new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .setRightDrawable(R.drawable.inquiry_share_icon)
                .showRightView(getResources().getBoolean(R.bool.inquiry_show_doctor_share_icon))
                 .setMiddlerView(TitleMiddlerViewUtil.createTextView(this,title, R.color.inquiry_text_color_title_bar))
                .setLeftClickListener(v -> finish())
                .setRightClickListener(v -> {
                    // Sharing needs an inquiry listener registered on PatientTask; without one the
                    // tap does nothing. The doctor is passed on as Gson JSON of whatever
                    // mDoctorDetail holds at tap time.
                    if (PatientTask.getInstance().getInquiryListener() != null) {
                        PatientTask.getInstance().getInquiryListener().openShareDialog(new Gson().toJson(mDoctorDetail));
                    }
                })
                .build();

    }


    /**
     * Does nothing until a detail has been received, so every view keeps its layout default while
     * mDoctorDetail is null.
     */
    private void setDoctor() {
        if (mDoctorDetail != null) {
            mTvName.setText(StringUtil.isEmpty(mDoctorDetail.getName()) ? "" : mDoctorDetail.getName());
            // Only the exact string "1" counts as online. Any other value, including null, takes
            // the offline branch.
            if ("1".equals(mDoctorDetail.getOnlineStatus())) {
                mTvStatus.setText("在线");
                mTvStatus.setBackgroundResource(R.drawable.inquiry_shape_bg_green_radius_4);
            } else {
                mTvStatus.setText("离线");
                mTvStatus.setBackgroundResource(R.drawable.inquiry_shape_bg_gray_radius_4);
                // For an offline doctor the avatar is drawn through a color matrix with saturation
                // 0 on a hardware layer, so the photo shows in grayscale.
                Paint p = new Paint();
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter bt = new ColorMatrixColorFilter(cm);
                p.setColorFilter(bt);
                mDoctorImage.setLayerType(View.LAYER_TYPE_HARDWARE, p);
            }
            mTvLevel.setText(StringUtil.isEmpty(mDoctorDetail.getPostName()) ? "" : mDoctorDetail.getPostName());
            mTvBaseinfo.setText(mDoctorDetail.getPhospName() + "|" + mDoctorDetail.getDeptName());
            mTvInquiryNum.setText("咨询量 " + mDoctorDetail.getConsultCnt());
            mTvSkill.setText(StringUtil.isEmpty(mDoctorDetail.getDoctorSkill()) ? "" : Html.fromHtml(mDoctorDetail.getDoctorSkill()));
            // The star gets its listener only here, after the detail is known. This keeps
            // followDoctor, which reads mDoctorDetail.getStaffId(), from running before a detail
            // exists. Each tap asks for the opposite of the current mIsFollow.
            mTvStar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    followDoctor(!mIsFollow);
                }
            });
            // Each consultation type follows the same pattern: status "1" makes the entry
            // clickable and shows its price, and any other value shows the "not yet available"
            // text in gray.
            if ("1".equals(mDoctorDetail.getStatusImage())) {
                mLlImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retreat flag picks between the re-advice and the normal image
                        // consult type. This entry passes the doctor id from the intent, while the
                        // video entry passes getStaffId() from the response.
                        if (isRetreat){
                            ConsultTypeUtil.checkUserConsultInfo(DoctorDetailActivity.this, GlobalConstant.READVICE_IMAGE
                                    , mDoctorId, mDoctorDetail);
                        } else {
                            ConsultTypeUtil.checkUserConsultInfo(DoctorDetailActivity.this, GlobalConstant.ADVICE_IMAGE
                                    , mDoctorId, mDoctorDetail);
                        }
                    }
                });
                mTvTextAmount.setTextColor(Color.parseColor("#196FFA"));
                // A price must be empty or numeric, since Float.parseFloat throws on other text.
                // For example, "0.00" parses to 0.0 and shows the free-consultation text, while
                // "20" shows "20元/次".
                if (!TextUtils.isEmpty(mDoctorDetail.getCostsImage()) && Float.parseFloat(mDoctorDetail.getCostsImage()) == 0) {
                    mTvTextAmount.setText("免费咨询");
                } else {
                    mTvTextAmount.setText(mDoctorDetail.getCostsImage() + "元/次");
                }

            } else {
                mTvTextAmount.setTextColor(Color.parseColor("#999999"));
                mTvTextAmount.setText("暂未开通");
            }
            if ("1".equals(mDoctorDetail.getStatusVideo())) {
                mLlVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isRetreat){
                            ConsultTypeUtil.checkUserConsultInfo(DoctorDetailActivity.this, GlobalConstant.READVICE_VIDEO
                                    , mDoctorDetail.getStaffId(), mDoctorDetail);
                        }else {
                            ConsultTypeUtil.checkUserConsultInfo(DoctorDetailActivity.this, GlobalConstant.ADVICE_VIDEO
                                    , mDoctorDetail.getStaffId(), mDoctorDetail);
                        }
                    }
                });
                mTvVideoAmount.setTextColor(Color.parseColor("#196FFA"));
                if (!TextUtils.isEmpty(mDoctorDetail.getCostsVideo()) && Float.parseFloat(mDoctorDetail.getCostsVideo()) == 0) {
                    mTvVideoAmount.setText("免费咨询");
                } else {
                    mTvVideoAmount.setText(mDoctorDetail.getCostsVideo() + "元/次");
                }

            } else {
                mTvVideoAmount.setTextColor(Color.parseColor("#999999"));
                mTvVideoAmount.setText("暂未开通");
            }

            // The phone entry only shows its status and price. No click listener is set on it
            // here.
            if ("1".equals(mDoctorDetail.getStatusTel())) {
                mTvCallAmount.setTextColor(Color.parseColor("#196FFA"));
                if (!TextUtils.isEmpty(mDoctorDetail.getCostsTel()) && Float.parseFloat(mDoctorDetail.getCostsTel()) == 0) {
                    mTvCallAmount.setText("免费咨询");
                } else {
                    mTvCallAmount.setText(mDoctorDetail.getCostsTel() + "元/次");
                }
            } else {
                mTvCallAmount.setTextColor(Color.parseColor("#999999"));
                mTvCallAmount.setText("暂未开通");
            }
            mTvDoctorInfo.setText(StringUtil.isEmpty(mDoctorDetail.getIntroduce()) ? "" : Html.fromHtml(mDoctorDetail.getIntroduce()));

            // The follow flag from the server seeds mIsFollow, which the star click then inverts
            // when it calls followDoctor.
            if ("1".equals(mDoctorDetail.getIsFollow())) {
                mIsFollow = true;
                mTvStar.setText("已关注");
                mTvStar.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.inquiry_star_icon), null, null, null);
            } else {
                mIsFollow = false;
                mTvStar.setText("关注");
                mTvStar.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.inquiry_star_un_icon), null, null, null);
            }

            // The fallback avatar is chosen from the doctor's sex while the image at getImgUrl()
            // loads.
            ImageLoad.getInstance(this).display(mDoctorImage, mDoctorDetail.getImgUrl(),
                    HeadUtil.getDoctortDefaultHeadBySex(mDoctorDetail.getSex()));
        }
    }


    /**
     * Posts the staff id and department id to the doctor-detail endpoint. The response body is
     * parsed as Doctor.class, and on success the result is stored and rendered through setDoctor.
     */
    public void getDoctorDetail() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("staffId", mDoctorId);
        map.put("deptId", mDeptId);

        // The isRetreat key is sent as "1" only for a retreat view; otherwise it is left out of
        // the request.
        if (isRetreat){
            //是否是退号
            map.put("isRetreat","1");
        }

        NetRequest.doPostRequest("/hospInfo/queryDoctorInfoDetail", map, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                // A response without a param leaves both the page and mDoctorDetail unchanged.
                if (response.getParam() != null) {
                    mDoctorDetail = (Doctor) response.getParam();
                    setDoctor();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                DoctorDetailActivity.this.showToast(errorMsg);
            }
        }, false, Doctor.class);
    }

    /**
     * Sends type "0" to follow and type "1" to unfollow. A progress dialog is shown before the
     * request and is dismissed in both callbacks.
     */
    public void followDoctor(final boolean isFollow) {
        showDialog();
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("doctorId", mDoctorDetail.getStaffId());
        if (isFollow) {
            map.put("type", "0");
        } else {
            map.put("type", "1");
        }
        NetRequest.doPostRequest("/hospInfo/followDoctor", map, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                // The label, icon and mIsFollow change only after the server confirms. On error
                // they stay as they were, so the next tap repeats the same request.
                if (isFollow) {
                    mIsFollow = true;
                    showToast("关注成功");
                    mTvStar.setText("已关注");
                    mTvStar.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.inquiry_star_icon), null, null, null);
                } else {
                    mIsFollow = false;
                    showToast("取消成功");
                    mTvStar.setText("关注");
                    mTvStar.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.inquiry_star_un_icon), null, null, null);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                dismissDialog();
                if (isFollow) {
                    showToast("关注失败");
                } else {
                    showToast("取消失败");
                }
            }
        }, false, String.class);
    }


}
