/*
 * Shows a doctor's profile. It posts the doctor and department ids from the launching intent to
 * the detail endpoint, and when a Doctor comes back, setDoctor fills the header, prices, follow
 * state, rating and avatar, builds the horizontal consultation-type list, and starts the
 * evaluation tag and list requests. The retreat flag from the intent switches every consultation
 * entry between its consultation and follow-up-visit variant. Most methods read mDoctorDetail, so
 * they only work after the detail request has succeeded. The follow toggle and load-more paging
 * then keep shared state in mIsFollow and mPageNo.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.DoctorDetailEvaListAdapter;
import com.taltalio.inquiry.adapter.DoctorDetailEvaTagAdapter;
import com.taltalio.inquiry.adapter.DoctorDetailInquiryTypeAdapter;
import com.taltalio.inquiry.bean.Doctor;
import com.taltalio.inquiry.bean.DoctorDetailEvaListBean;
import com.taltalio.inquiry.bean.DoctorDetailEvaTagBean;
import com.taltalio.inquiry.bean.DoctorDetailInquiryTypeBean;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.constant.GlobalConstant;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.taltalio.inquiry.utils.ConsultTypeUtil;
import com.taltalio.inquiry.utils.HeadUtil;
import com.taltalio.inquiry.utils.ImageLoad;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class DoctorDetailNewActivity extends BaseActivity{

    /**
     * Staff id of the doctor, read from the "doctorId" extra and sent as "staffId" in the detail
     * request.
     */
    String mDoctorId;
    String mDeptId;
    /**
     * Filled only by a successful detail response; stays null until then. Nearly every method
     * below dereferences it, so they must run after getDoctorDetail has delivered.
     */
    Doctor mDoctorDetail;
    TextView mTvStatus;
    TextView mTvName;
    TextView mTvBaseinfo;
    TextView mTvInquiryNum;
    TextView mTvStar;
    TextView mTvTextAmount;
    TextView mTvVideoAmount;
    TextView mTvCallAmount;
    TextView mTvSkill;
    ImageView mDoctorImage;
    LinearLayout mLlImage;
    LinearLayout mLlVideo;
    LinearLayout mLlTel;
    /**
     * Local copy of the follow state. It is seeded from the detail's isFollow field and flipped
     * after each successful follow call, and the star click sends the opposite of it.
     */
    boolean mIsFollow;
    /**
     * One-based page index for the evaluation list. Page 1 clears the adapters before adding
     * results, and load-more increments it before requesting.
     */
    private int mPageNo = 1;
    /**
     * True for follow-up visits. It picks the follow-up titles and constants in the consultation
     * row and click handlers, and adds isRetreat=1 to the detail request.
     */
    boolean isRetreat;
    private TextView tvEvaScore,tvEvaNums;
    private RecyclerView rvInquiryType,rvEvaTag,rvEvaList;
    private DoctorDetailInquiryTypeAdapter inquiryTypeAdapter;
    private List<DoctorDetailInquiryTypeBean> inquiryTypeBeanList;
    private List<DoctorDetailEvaTagBean> evaTagBeanList;
    private List<DoctorDetailEvaListBean> evaListBeanList;
    private DoctorDetailEvaTagAdapter tagAdapter;
    private DoctorDetailEvaListAdapter listAdapter;
    AppCompatRatingBar ratingBar;
    SmartRefreshLayout smartRefresh;

    /**
     * Builds the launch intent for this screen. A null deptId is stored as "", so getIntent(ctx,
     * "12", null, false) carries doctorId "12", deptId "" and retreat false.
     */
    public static Intent getIntent(Context context, String doctorId,String deptId, boolean isRetreat) {
        Intent intent = new Intent(context, DoctorDetailNewActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("retreat",isRetreat);
        intent.putExtra("deptId",deptId == null ? "" : deptId);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_doctor_detail_new);
        // The extras are read under the same keys getIntent writes. If the screen is started some
        // other way, retreat defaults to false.
        mDoctorId = getIntent().getStringExtra("doctorId");
        mDeptId = getIntent().getStringExtra("deptId");
        isRetreat = getIntent().getBooleanExtra("retreat", false);
        mDoctorImage = findViewById(R.id.iv_image);
        mTvStatus = findViewById(R.id.tv_state);
        mTvName = findViewById(R.id.tv_name);
        mTvBaseinfo = findViewById(R.id.tv_baseinfo);
        mTvInquiryNum = findViewById(R.id.tv_inquiry_num);
        mTvStar = findViewById(R.id.tv_star);
        mTvTextAmount = findViewById(R.id.tv_inquiry_text_amount);
        mTvVideoAmount = findViewById(R.id.tv_inquiry_video_amount);
        mTvCallAmount = findViewById(R.id.tv_inquiry_call_amount);
        mTvSkill = findViewById(R.id.tv_skill);
        mLlImage = findViewById(R.id.ll_image);
        mLlVideo = findViewById(R.id.ll_video);
        ratingBar = findViewById(R.id.evaluate_content_rating_bar);
        rvEvaTag = findViewById(R.id.rv_doctor_detail_eva_tag);
        rvEvaList = findViewById(R.id.rv_doctor_detail_eva_list);
        smartRefresh = findViewById(R.id.smartRefresh);
        tvEvaScore = findViewById(R.id.tv_inquiry_eva_score);
        tvEvaNums = findViewById(R.id.tv_doctor_detail_eva_nums);
        // Order matters here. The title bar and evaluation adapters must exist before
        // getDoctorDetail, because its callback ends in setDoctor, which fills those views and
        // requests evaluations.
        doInitView();
        initEva();
        getDoctorDetail();

    }

    /**
     * Builds the four consultation options shown in the horizontal list. It needs mDoctorDetail,
     * so it is only called from setDoctor. The first entry is always the appointment item. The
     * other three come from the follow-up set or the consultation set, chosen by isRetreat. Each
     * priced entry shows "¥" plus its cost when its status field equals "1"; otherwise, including
     * when the status is null, it shows the not-opened text.
     */
    public void initInquiryTypeRv(){
        inquiryTypeBeanList = new ArrayList<>();

        DoctorDetailInquiryTypeBean bean1 = new DoctorDetailInquiryTypeBean();
        bean1.setImage(R.drawable.inquiry_doctor_detail_yygh);
        bean1.setBg(R.drawable.inquiry_shape_doctor_detail_inquiry_type_1);
        bean1.setTitle("预约挂号");
        bean1.setContent("预约线下号源");
        inquiryTypeBeanList.add(bean1);
        // Both branches build the same three entries in the same order (image-text, video, phone),
        // differing only in icon, background and title strings.
        if (isRetreat){
            DoctorDetailInquiryTypeBean bean2 = new DoctorDetailInquiryTypeBean();
            bean2.setImage(R.drawable.inquiry_doctor_detail_twfz);
            bean2.setBg(R.drawable.inquiry_shape_doctor_detail_inquiry_type_2);
            bean2.setTitle("图文复诊");
            // TextUtils.equals is null-tolerant, so a missing status counts as not opened. For
            // example, statusImage "1" with costsImage "30" gives the content "¥30".
            if (TextUtils.equals("1", mDoctorDetail.getStatusImage())){
                bean2.setContent("¥"+mDoctorDetail.getCostsImage());
            }else{
                bean2.setContent("暂未开通");
            }

            inquiryTypeBeanList.add(bean2);

            DoctorDetailInquiryTypeBean bean3 = new DoctorDetailInquiryTypeBean();
            bean3.setImage(R.drawable.inquiry_doctor_detail_spfz);
            bean3.setBg(R.drawable.inquiry_shape_doctor_detail_inquiry_type_3);
            bean3.setTitle("视频复诊");
            if (TextUtils.equals("1", mDoctorDetail.getStatusVideo())){
                bean3.setContent("¥"+mDoctorDetail.getCostsVideo());
            }else{
                bean3.setContent("暂未开通");
            }
            inquiryTypeBeanList.add(bean3);

            DoctorDetailInquiryTypeBean bean4 = new DoctorDetailInquiryTypeBean();
            bean4.setImage(R.drawable.inquiry_doctor_detail_dhfz);
            bean4.setBg(R.drawable.inquiry_shape_doctor_detail_inquiry_type_6);
            bean4.setTitle("电话复诊");
            if (TextUtils.equals("1", mDoctorDetail.getStatusTel())){
                bean4.setContent("¥"+mDoctorDetail.getCostsTel());
            }else{
                bean4.setContent("暂未开通");
            }
            inquiryTypeBeanList.add(bean4);
        }else{

            DoctorDetailInquiryTypeBean bean2 = new DoctorDetailInquiryTypeBean();
            bean2.setImage(R.drawable.inquiry_doctor_detail_twzx);
            bean2.setBg(R.drawable.inquiry_shape_doctor_detail_inquiry_type_4);
            bean2.setTitle("图文咨询");
            if (TextUtils.equals("1", mDoctorDetail.getStatusImage())){
                bean2.setContent("¥"+mDoctorDetail.getCostsImage());
            }else{
                bean2.setContent("暂未开通");
            }
            inquiryTypeBeanList.add(bean2);

            DoctorDetailInquiryTypeBean bean3 = new DoctorDetailInquiryTypeBean();
            bean3.setImage(R.drawable.inquiry_doctor_detail_spzx);
            bean3.setBg(R.drawable.inquiry_shape_doctor_detail_inquiry_type_5);
            bean3.setTitle("视频咨询");
            if (TextUtils.equals("1", mDoctorDetail.getStatusVideo())){
                bean3.setContent("¥"+mDoctorDetail.getCostsVideo());
            }else{
                bean3.setContent("暂未开通");
            }
            inquiryTypeBeanList.add(bean3);

            DoctorDetailInquiryTypeBean bean4 = new DoctorDetailInquiryTypeBean();
            bean4.setImage(R.drawable.inquiry_doctor_detail_dhzx);
            bean4.setBg(R.drawable.inquiry_shape_doctor_detail_inquiry_type_7);
            bean4.setTitle("电话咨询");
            if (TextUtils.equals("1", mDoctorDetail.getStatusTel())){
                bean4.setContent("¥"+mDoctorDetail.getCostsTel());
            }else{
                bean4.setContent("暂未开通");
            }
            inquiryTypeBeanList.add(bean4);
        }

        rvInquiryType = findViewById(R.id.rv_doctor_detail_inquiry_type);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvInquiryType.setLayoutManager(linearLayoutManager);

        //设置适配器
        inquiryTypeAdapter = new DoctorDetailInquiryTypeAdapter(R.layout.inquiry_item_doctor_detail_type, inquiryTypeBeanList);
        // Clicks are dispatched by comparing the item's title against the exact title strings set
        // above, so renaming a title in one place without the other silently disables its action.
        // The appointment and phone entries have empty branches and do nothing.
        inquiryTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DoctorDetailInquiryTypeBean data = (DoctorDetailInquiryTypeBean) adapter.getData().get(position);
                if (TextUtils.equals("预约挂号", data.getTitle())){

                }else if (TextUtils.equals("图文咨询", data.getTitle())){
                    // Image-text entries pass mDoctorId as the id, while the video entries pass
                    // mDoctorDetail.getStaffId().
                    ConsultTypeUtil.checkUserConsultInfo(DoctorDetailNewActivity.this, GlobalConstant.ADVICE_IMAGE, mDoctorId, mDoctorDetail);
                }else if (TextUtils.equals("视频咨询", data.getTitle())){
                    ConsultTypeUtil.checkUserConsultInfo(DoctorDetailNewActivity.this, GlobalConstant.ADVICE_VIDEO, mDoctorDetail.getStaffId(), mDoctorDetail);
                }else if (TextUtils.equals("电话咨询", data.getTitle())){

                } else if (TextUtils.equals("图文复诊", data.getTitle())){
                    ConsultTypeUtil.checkUserConsultInfo(DoctorDetailNewActivity.this, GlobalConstant.READVICE_IMAGE, mDoctorId, mDoctorDetail);
                }else if (TextUtils.equals("视频复诊", data.getTitle())){
                    ConsultTypeUtil.checkUserConsultInfo(DoctorDetailNewActivity.this, GlobalConstant.READVICE_VIDEO, mDoctorDetail.getStaffId(), mDoctorDetail);
                }else if (TextUtils.equals("电话复诊", data.getTitle())){

                }
            }
        });
        rvInquiryType.setAdapter(inquiryTypeAdapter);
    }

    /**
     * Sets up the evaluation section before any data arrives. Tags use a three-column grid, and
     * the list adapter is backed by a fresh empty list that requestEvaList later fills page by
     * page.
     */
    public void initEva(){

        rvEvaTag.setLayoutManager(new GridLayoutManager(this,3));
        tagAdapter = new DoctorDetailEvaTagAdapter(R.layout.inquiry_item_doctor_detail_tag,evaTagBeanList);
        rvEvaTag.setAdapter(tagAdapter);

        // Each pull to load more advances mPageNo and fetches that page. requestEvaList's error
        // path steps the counter back so a failed page can be retried.
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            mPageNo++;
            requestEvaList();
        });

        evaListBeanList = new ArrayList<>();
        listAdapter = new DoctorDetailEvaListAdapter(R.layout.inquiry_item_doctor_detail_eva_list,evaListBeanList);
        listAdapter.setEnableLoadMore(true);
        rvEvaList.setLayoutManager(new LinearLayoutManager(this));
        rvEvaList.setAdapter(listAdapter);

    }

    /**
     * Configures the title bar with back and share actions. Whether the share icon shows comes
     * from a boolean resource.
     */
    public void doInitView(){
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .setRightDrawable(R.drawable.inquiry_share_icon)
                .showRightView(getResources().getBoolean(R.bool.inquiry_show_doctor_share_icon))
                .setMiddlerView(
                        TitleMiddlerViewUtil.createTextView(this, "医生详情", R.color.inquiry_text_color_title_bar))
                .setLeftClickListener(view -> {
                    finish();
                })
                .setRightClickListener(v -> {
                    // The share listener is optional. With none registered, the share tap does
                    // nothing. Otherwise the doctor is passed as Gson JSON, which is "null" if the
                    // detail has not loaded yet.
                    if (PatientTask.getInstance().getInquiryListener() != null){
                        PatientTask.getInstance().getInquiryListener().openShareDialog(new Gson().toJson(mDoctorDetail));
                    }
                })
                .build();
    }


    /**
     * Renders a loaded Doctor into every view and wires the click actions. It does nothing when
     * mDoctorDetail is null. It also starts the evaluation list and tag requests, so it should run
     * once per detail load; a second run would reset nothing but re-add tag data unless mPageNo is
     * 1.
     */
    private void setDoctor() {
        if (mDoctorDetail != null) {

            requestEvaList();
            requestEvaTag();

            mTvName.setText(StringUtil.isEmpty(mDoctorDetail.getName()) ? "" : mDoctorDetail.getName());
            if ("1".equals(mDoctorDetail.getOnlineStatus())) {
                mTvStatus.setText("在线");
                mTvStatus.setBackgroundResource(R.drawable.inquiry_shape_bg_green_radius_4);
            } else {
                mTvStatus.setText("离线");
                mTvStatus.setBackgroundResource(R.drawable.inquiry_shape_bg_gray_radius_4);
                // An offline doctor's avatar is drawn through a zero-saturation color matrix on a
                // hardware layer, which renders it in grayscale. The online branch does not reset
                // the layer.
                Paint paint = new Paint();
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                paint.setColorFilter(new ColorMatrixColorFilter(cm));
                mDoctorImage.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
            }
            // Because of operator precedence, an empty post name yields "" and a non-empty one
            // yields "post | dept". For example, postName "A" and deptName "B" give "A | B".
            mTvBaseinfo.setText(StringUtil.isEmpty(mDoctorDetail.getPostName()) ? "" : mDoctorDetail.getPostName() + " | " + mDoctorDetail.getDeptName());
            mTvInquiryNum.setText(mDoctorDetail.getConsultCnt());
            initSkillAndIntr();
            mTvStar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    followDoctor(!mIsFollow);
                }
            });
            // The click listeners for the image and video rows are attached only when their status
            // is "1", so a row that is not opened is not clickable. Its amount text gets a
            // different color and the not-opened label.
            if ("1".equals(mDoctorDetail.getStatusImage())) {
                mLlImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isRetreat){
                            ConsultTypeUtil.checkUserConsultInfo(DoctorDetailNewActivity.this, GlobalConstant.READVICE_IMAGE, mDoctorId, mDoctorDetail);
                        }else {
                            ConsultTypeUtil.checkUserConsultInfo(DoctorDetailNewActivity.this, GlobalConstant.ADVICE_IMAGE, mDoctorId, mDoctorDetail);
                        }
                    }
                });
                mTvTextAmount.setTextColor(Color.parseColor("#196FFA"));
                // The cost string is shown as-is with a per-visit suffix. For example, costsImage
                // "30" becomes "30元/次".
                mTvTextAmount.setText(mDoctorDetail.getCostsImage()+"元/次");
            } else {
                mTvTextAmount.setTextColor(Color.parseColor("#999999"));
                mTvTextAmount.setText("暂未开通");
            }
            if ("1".equals(mDoctorDetail.getStatusVideo())) {
                mLlVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isRetreat){
                            ConsultTypeUtil.checkUserConsultInfo(DoctorDetailNewActivity.this,  GlobalConstant.READVICE_VIDEO, mDoctorDetail.getStaffId(), mDoctorDetail);
                        }else {
                            ConsultTypeUtil.checkUserConsultInfo(DoctorDetailNewActivity.this,  GlobalConstant.ADVICE_VIDEO, mDoctorDetail.getStaffId(), mDoctorDetail);
                        }
                    }
                });
                mTvVideoAmount.setTextColor(Color.parseColor("#196FFA"));
                mTvVideoAmount.setText(mDoctorDetail.getCostsVideo()+"元/次");
            } else {
                mTvVideoAmount.setTextColor(Color.parseColor("#999999"));
                mTvVideoAmount.setText("暂未开通");
            }
            // The phone row only updates its price text; no click listener is attached here,
            // matching the empty phone branches in the list handler.
            if ("1".equals(mDoctorDetail.getStatusTel())) {
                mTvCallAmount.setTextColor(Color.parseColor("#196FFA"));
                mTvCallAmount.setText(mDoctorDetail.getCostsTel()+"元/次");
            } else {
                mTvCallAmount.setTextColor(Color.parseColor("#999999"));
                mTvCallAmount.setText("暂未开通");
            }
            //初始化接诊方式选项
            initInquiryTypeRv();

            // Both branches keep mIsFollow, the selected state, the label and the leading icon
            // consistent. The followed state shows no icon, and the unfollowed state shows the
            // add-focus drawable.
            if ("1".equals(mDoctorDetail.getIsFollow())) {
                mIsFollow = true;
                mTvStar.setSelected(mIsFollow);
                mTvStar.setText("已关注");
                mTvStar.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            } else {
                mIsFollow = false;
                mTvStar.setSelected(mIsFollow);
                mTvStar.setText("关注");
                mTvStar.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.inquiry_add_focus),null,null,null);
            }

            tvEvaScore.setText(mDoctorDetail.getAppraiseAvg());//获取医生评价平均分
            // The same average-score string feeds both the score text and the rating bar, after
            // being parsed as a float for the bar.
            ratingBar.setRating(Float.parseFloat(mDoctorDetail.getAppraiseAvg()));

            // 显示医生头像
            ImageLoad.getInstance(this).display(mDoctorImage, mDoctorDetail.getImgUrl(),
                    HeadUtil.getDoctortDefaultHeadBySex(mDoctorDetail.getSex()));
        }
    }

    /**
     * Posts staffId and deptId, plus isRetreat=1 for follow-ups, and parses the reply as a Doctor.
     * A null param is ignored, leaving the screen unfilled. Errors only show the server message.
     */
    public void getDoctorDetail() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("staffId", mDoctorId);
        params.put("deptId", mDeptId);
        if (isRetreat) {
            params.put("isRetreat", "1");
        }
        NetRequest.doPostRequest("/hospInfo/queryDoctorInfoDetail", params, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                if (response.getParam() != null) {
                    mDoctorDetail = (Doctor) response.getParam();
                    setDoctor();
                }
            }

            @Override
            public void onError(String code, String msg) {
                showToast(msg);
            }
        }, false, Doctor.class);
    }

    /**
     * Sends a follow request when isFollow is true (type "0") and an unfollow when false (type
     * "1"). The UI and mIsFollow change only in the success callback, so a failed call leaves the
     * previous state and just shows a failure toast. A progress dialog is shown for the call and
     * dismissed on either outcome.
     */
    public void followDoctor(final boolean isFollow) {
        showDialog();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("doctorId", mDoctorDetail.getStaffId());
        if (isFollow) {
            params.put("type", "0");
        } else {
            params.put("type", "1");
        }
        NetRequest.doPostRequest("/hospInfo/followDoctor", params, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                if (isFollow) {
                    mIsFollow = true;
                    mTvStar.setSelected(mIsFollow);
                    showToast("关注成功");
                    mTvStar.setText("已关注");
                    mTvStar.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                } else {
                    mIsFollow = false;
                    mTvStar.setSelected(mIsFollow);
                    showToast("取消成功");
                    mTvStar.setText("关注");
                    mTvStar.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.inquiry_add_focus),null,null,null);
                }
            }

            @Override
            public void onError(String code, String msg) {
                dismissDialog();
                if (isFollow) {
                    showToast("关注失败");
                } else {
                    showToast("取消失败");
                }
            }
        }, false, String.class);
    }


    /**
     * Builds one HTML block with a bold skill heading and its text, two line breaks, then a bold
     * introduction heading and its text, and shows it in mTvSkill. Empty fields become empty
     * strings. When the rendered text exceeds three lines, it is collapsed to three with an
     * ellipsis and made tappable to expand and collapse.
     */
    public void initSkillAndIntr() {
        //擅长：
        StringBuilder skillHtml = new StringBuilder();
        skillHtml.append("<b>");
        skillHtml.append("擅长：");
        skillHtml.append("</b>");
        skillHtml.append("<font color= #666666>");
        skillHtml.append(StringUtil.isEmpty(mDoctorDetail.getDoctorSkill()) ? "" : mDoctorDetail.getDoctorSkill());
        skillHtml.append("</font>");
        //换行两次
        skillHtml.append("<br/>");
        skillHtml.append("<br/>");
        //个人简介
        skillHtml.append("<b>");
        skillHtml.append("介绍：");
        skillHtml.append("</b>");
        skillHtml.append("<font color= #666666>");
        skillHtml.append(StringUtil.isEmpty(mDoctorDetail.getIntroduce()) ? "" : mDoctorDetail.getIntroduce());
        skillHtml.append("</font>");
        mTvSkill.setText(getHtmlText(skillHtml.toString()));
        if (mTvSkill.getLineCount() > 3) {
            mTvSkill.setCompoundDrawablesWithIntrinsicBounds(null,null,null,getResources().getDrawable(R.drawable.inquiry_doctor_detail_arrow_down));
            mTvSkill.setMaxLines(3);
            mTvSkill.setEllipsize(TextUtils.TruncateAt.END);
            mTvSkill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current max-line count is the toggle state: exactly 3 means collapsed,
                    // so the tap expands to unlimited lines and swaps to the up arrow; any other
                    // value collapses back to 3 with the down arrow.
                    if (mTvSkill.getMaxLines() == 3) {
                        mTvSkill.setMaxLines(Integer.MAX_VALUE);
                        mTvSkill.setCompoundDrawablesWithIntrinsicBounds(null,null,null,getResources().getDrawable(R.drawable.inquiry_doctor_detail_arrow_up));
                    } else {
                        mTvSkill.setMaxLines(3);
                        mTvSkill.setEllipsize(TextUtils.TruncateAt.END);
                        mTvSkill.setCompoundDrawablesWithIntrinsicBounds(null,null,null,getResources().getDrawable(R.drawable.inquiry_doctor_detail_arrow_down));
                    }
                }
            });
        }else{
            mTvSkill.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }
    }

    /**
     * Converts the HTML built in initSkillAndIntr into a styled Spanned, choosing the fromHtml
     * overload by the device's SDK level.
     */
    public Spanned getHtmlText(String desc) {
        // API在24之前fromHtml(String source) API在24之后fromHtml(String source，int flags)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(desc, Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(desc);
        }
    }

    /**
     * Fetches label counts for the doctor's evaluations by userLoginId. The response replaces the
     * tag adapter's data only when mPageNo is 1; otherwise it is appended. A null param leaves the
     * already-cleared adapter empty.
     */
    public void requestEvaTag(){
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("toUserLoginId", mDoctorDetail.getUserLoginId());
        NetRequest.doPostRequest("/evaluation/label/count", params, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                if (mPageNo == 1) {
                    tagAdapter.getData().clear();
                }
                if (response.getParam() == null) {
                    return;
                }
                evaTagBeanList = (List<DoctorDetailEvaTagBean>) response.getParam();
                tagAdapter.addData(evaTagBeanList);
                tagAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(String code, String msg) {
                showToast(msg);
            }
        }, true, DoctorDetailEvaTagBean.class);
    }

    /**
     * Loads one page of 20 evaluations for the current mPageNo. A page-1 response replaces the
     * adapter contents and later pages append. Every path ends with completeLoad so the load-more
     * footer stops.
     */
    public void requestEvaList() {
        showDialog();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("toUserLoginId", mDoctorDetail.getUserLoginId());
        params.put("pageNo", mPageNo);
        params.put("rows", 20);
        NetRequest.doPostRequest("/evaluation/list", params, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                if (mPageNo == 1) {
                    listAdapter.getData().clear();
                }
                if (response.getParam() == null) {
                    completeLoad();
                    return;
                }
                evaListBeanList = (List<DoctorDetailEvaListBean>) response.getParam();
                // The count in the heading is the number of entries in this response's page.
                tvEvaNums.setText("评价(" + evaListBeanList.size() + ")");
                listAdapter.addData(evaListBeanList);
                listAdapter.notifyDataSetChanged();
                completeLoad();

            }

            @Override
            public void onError(String code, String msg) {
                // The load-more spinner is finished on error too, otherwise it would keep
                // spinning. A failed load-more page is requested again next time.
                if (mPageNo > 1) {
                    mPageNo--;
                }
                completeLoad();
                dismissDialog();
                showToast(msg);
            }
        }, true, DoctorDetailEvaListBean.class);
    }

    /**
     * Ends the SmartRefreshLayout load-more state. The null check guards against the layout not
     * having been found.
     */
    public void completeLoad() {
        if (smartRefresh != null) {
            smartRefresh.finishLoadMore();
        }
    }

}
