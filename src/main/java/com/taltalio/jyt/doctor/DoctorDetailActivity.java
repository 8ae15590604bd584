/*
 * Shows a doctor's profile page and lets the user start a text or video consultation with that
 * doctor. The page fills in through a chain of presenter calls: the doctor summary, then the
 * follow state, then articles, then evaluations, with each callback sending the next request. One
 * progress dialog opened at start is dismissed along the way. A consult click picks a consultType
 * from visitType and asks the presenter. The reply either logs into IM and opens a chat, or builds
 * order parameters and then places a free order or opens checkout, whose result comes back through
 * onActivityResult. mDoctorDetail stays null until the summary arrives, and the click and result
 * handlers check for that.
 */
package com.taltalio.jyt.doctor;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.kaozhibao.mylibrary.utils.StringUtils;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.lorvivan.ehui.image.utils.GlideUtils;
import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.dialog.ConfirmDialog;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.SizeUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.lorvivan.ehui.utils.Utils;
import com.taltalio.inquiry.avchatkit.AVChatKit;
import com.taltalio.inquiry.uikit.api.NimUIKit;
import com.taltalio.inquiry.utils.HeadUtil;
import com.taltalio.jyt.R;
import com.taltalio.jyt.doctor.adapter.ArticleAdapter;
import com.taltalio.jyt.doctor.adapter.PatientEvaluateAdapter;
import com.taltalio.jyt.doctor.bean.ArticleResponseEntity;
import com.taltalio.jyt.doctor.bean.CommonCheckoutEntity;
import com.taltalio.jyt.doctor.bean.ConsultDoctorResponse;
import com.taltalio.jyt.doctor.bean.ConsultInfoResponseEntity;
import com.taltalio.jyt.doctor.bean.EvaluateResponseEntity;
import com.taltalio.jyt.doctor.bean.IMUser;
import com.taltalio.jyt.doctor.mvp_p.DoctorDetailPresenter;
import com.taltalio.jyt.doctor.mvp_v.DoctorDetailView;
import com.taltalio.jyt.utils.SPHelper;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorDetailActivity extends BaseActivity<DoctorDetailPresenter> implements DoctorDetailView, CompoundButton.OnCheckedChangeListener, MultiItemTypeAdapter.OnItemClickListener<ArticleResponseEntity.ArticleBean> {
    private PatientEvaluateAdapter mPatientEvaluateAdapter;
    /*基本信息*/
    @BindView(R.id.iv_doctor_detail_icon) ImageView mDoctorIcon;//头像
    @BindView(R.id.iv_doctor_detail_online_status) ToggleButton mOnlineStatus;//是否在线
    @BindView(R.id.cb_doctor_detail_concern) CheckBox mDoctorConcern;//是否关注
    @BindView(R.id.tv_doctor_detail_name) TextView mDoctorName;
    @BindView(R.id.tv_doctor_detail_level) TextView mDoctorLevel;//职称
    @BindView(R.id.tv_doctor_detail_visit_num) TextView mVisitNum;//问诊量
    @BindView(R.id.tv_doctor_detail_hospital) TextView mHospitalInfo;//医院、科室信息
    @BindView(R.id.tv_doctor_detail_speciality) TextView mSpeciality;//擅长
    @BindView(R.id.tv_doctor_detail_txt_price) TextView txtPrice;//图文咨询价格
    @BindView(R.id.tv_doctor_detail_video_price) TextView videoPrice;//视频咨询价格
    @BindView(R.id.expand_text_doctor_detail_introduction) ExpandableTextView mIntroduction;//医生简介
    /*评价内容*/
    @BindView(R.id.rl_doctor_evaluate) RelativeLayout mDoctorEvaluateView;
    @BindView(R.id.rv_patient_evaluate) RecyclerView mPatientEvaluateRv;
    @BindView(R.id.tv_evaluate_more) TextView mEvaluateMore;
    @BindView(R.id.iv_evaluate_more_arrow) ImageView mEvaluateMoreArrow;
    @BindView(R.id.tv_doctor_feedback_rate) TextView doctorFeedbackRate;//医生评价好评率
    //文章
    @BindView(R.id.rl_doctor_article) RelativeLayout mDoctorArticle;
    @BindView(R.id.rv_article_evaluate)RecyclerView mArticleRc;
    @BindView(R.id.tv_article_more)TextView mArticleMore;
    @BindView(R.id.iv_article_more_arrow)ImageView mArticleMoreArrow;
    /**
     * Null until loadDoctorSummary gets a non-empty list; every consult path and the result
     * handler check it before using it.
     */
    private ConsultDoctorResponse.ResponseResult mDoctorDetail;//医生详细信息
    private String mDoctorId;
    /**
     * Reset to false on each consult click and set to true only on the video path; consultUnEnter
     * later reads it to pick the fee, the pay title and the request code (102 for video, 101 for
     * text).
     */
    private boolean isVideoConsult;
    /**
     * Set each time a consultation is requested: "03"/"01" for text and "04"/"02" for video, the
     * first of each pair when visitType is "1". It is then passed to the order parameters and to
     * SubmitConsultInfosActivity.
     */
    private String consultType;
    private String visitType;
    private static final String KEY_STATUS_IMAGE = "statusImage";
    private static final String KEY_STATUS_VIDEO = "statusVideo";
    private static final String KEY_STATUS_TEL = "statusTel";
    private static final String KEY_ONLINE_STATUS = "onlineStatus";
    private static final String KEY_CONSULT_COUNT = "consultCnt";
    private static final String KEY_COSTS_IMAGE = "costsImage";
    private static final String KEY_COSTS_VIDEO = "costsVideo";
    private static final String KEY_DOCTOR_ID = "doctorId";
    private static final String KEY_VISIT_TYPE = "visitType";
    private static final String KEY_HOSP_ID = "hospId";
    /**
     * These seven values come from the launching intent, and loadDoctorSummary writes them over
     * the matching fields of the server's doctor record.
     */
    private String statusImage;
    private String statusVideo;
    private String statusTel;
    private String onlineStatus;
    private String consultCnt;
    private String costsImage;
    private String costsVideo;

    /**
     * All arguments are carried as String extras under the KEY_ constants, which onInitialization
     * reads back. The intent is built with the application context, so it needs no Activity to
     * create.
     */
    public static Intent getIntent(String doctorId,String hospId,String visitType,String costsImage, String costsVideo, String onlineStatus, String consultCnt, String statusImage, String statusVideo, String statusTel) {
        Intent intent = new Intent(Utils.getApp(), DoctorDetailActivity.class);
        intent.putExtra(KEY_DOCTOR_ID, doctorId);
        intent.putExtra(KEY_VISIT_TYPE, visitType);
        intent.putExtra(KEY_HOSP_ID, hospId);
        intent.putExtra(KEY_COSTS_IMAGE, costsImage);
        intent.putExtra(KEY_COSTS_VIDEO, costsVideo);
        intent.putExtra(KEY_ONLINE_STATUS, onlineStatus);
        intent.putExtra(KEY_CONSULT_COUNT, consultCnt);
        intent.putExtra(KEY_STATUS_IMAGE, statusImage);
        intent.putExtra(KEY_STATUS_VIDEO, statusVideo);
        intent.putExtra(KEY_STATUS_TEL, statusTel);
        return intent;

    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("医生主页", R.color.topbar_text_color_black))
                .build();
        // hospId is read only to request the summary, so it is held in a local variable, not a
        // field.
        visitType = getIntent().getStringExtra(KEY_VISIT_TYPE);
        String hospId = getIntent().getStringExtra(KEY_HOSP_ID);
        costsImage = getIntent().getStringExtra(KEY_COSTS_IMAGE);
        costsVideo = getIntent().getStringExtra(KEY_COSTS_VIDEO);
        onlineStatus = getIntent().getStringExtra(KEY_ONLINE_STATUS);
        consultCnt = getIntent().getStringExtra(KEY_CONSULT_COUNT);
        statusImage = getIntent().getStringExtra(KEY_STATUS_IMAGE);
        statusVideo = getIntent().getStringExtra(KEY_STATUS_VIDEO);
        statusTel = getIntent().getStringExtra(KEY_STATUS_TEL);
        mPatientEvaluateRv.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the evaluation list scrolls with the rest of the page
        // instead of on its own.
        mPatientEvaluateRv.setNestedScrollingEnabled(false);
        // This dialog stays up across the whole summary → follow → article → evaluation chain;
        // loadEvaluateSummary dismisses it at the end, and the early-exit branches dismiss it
        // sooner.
        showDialog();
        mDoctorId = getIntent().getStringExtra(KEY_DOCTOR_ID);
        getPresenter().requestDoctorSummary(hospId, mDoctorId);
    }

    @OnClick({R.id.ll_doctor_detail_txt_consult, R.id.ll_doctor_detail_video_consult, R.id.ll_doctor_detail_phone_consult})
    public void onClick(View view) {
        // Cleared first, so a text consult made after a video consult does not inherit the video
        // flag.
        isVideoConsult = false;
        switch (view.getId()) {
            case R.id.ll_doctor_detail_txt_consult:
                if (mDoctorDetail == null) {
                    ToastUtils.showHint("暂无相关医生信息");
                    break;
                }
                // A closed text service shows a hint. If the service is open but the doctor is
                // offline, a confirmation dialog still lets the user continue. Video consults
                // offer no such choice.
                if (mDoctorDetail.isImageConsultOpen()){
                    if (!mDoctorDetail.isOnline()) {
                        showOfflineDialog();
                    }else {
                        requestInitiateConsultInfo();
                    }
                }else {
                    ToastUtils.showHint("暂未开通");
                }
                break;
            case R.id.ll_doctor_detail_video_consult:
                if (mDoctorDetail == null) {
                    ToastUtils.showHint("暂无相关医生信息");
                    break;
                }
                if (mDoctorDetail.isVideoConsultOpen()){
                    if (!mDoctorDetail.isOnline()){
                        ToastUtils.showHint("医生离线，暂不支持咨询");
                    }else {
                        isVideoConsult = true;
                        showDialog();
                        // Example: visitType "1" gives "04" and any other value, null included,
                        // gives "02"; "1".equals avoids a null dereference.
                        consultType = "1".equals(visitType)? "04":"02";
                        getPresenter().requestInitiateConsultInfo(mDoctorDetail.getStaffId(), consultType);
                    }
                }else {
                    ToastUtils.showHint("暂未开通");
                }
                break;
            // The phone option always shows the same hint and never calls mDoctorDetail, so it
            // needs no null check.
            case R.id.ll_doctor_detail_phone_consult:
                ToastUtils.showHint("暂未开通");
                break;
            default:
        }
    }

        /**
         * Precondition: mDoctorDetail is non-null. Both callers, the text branch of onClick and
         * the offline dialog's confirm button, are reached only after that check.
         */
        private void requestInitiateConsultInfo() {
            isVideoConsult = false;
            showDialog();
            consultType = "1".equals(visitType)? "03":"01";
            getPresenter().requestInitiateConsultInfo(mDoctorDetail.getStaffId(), consultType);
        }

        private void showOfflineDialog() {
            new ConfirmDialog.Creater()
                    .setMessage("该医生处于离线状态，如继续咨询，可先下单留言，若医生24小时之内未回复，咨询费用将原路自动退回。")
                    .setTitle("温馨提示")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestInitiateConsultInfo();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create().show(this);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Codes 101 and 102 are the request codes consultUnEnter uses for text and video
            // checkout, and both lead to the same step. The checkout must return 9000 together
            // with data, because the order number is read from that data.
            if (((requestCode == 101 && resultCode == 9000)
                    || (requestCode == 102 && resultCode == 9000)) && data != null) {
                if (mDoctorDetail == null) {
                    ToastUtils.showHint("暂无相关医生信息");
                    return;
                }
                String orderNo = data.getStringExtra("orderNo");
                // consultType still holds the value set by the click that started this checkout,
                // so the submit screen gets the matching type.
                Intent intent = SubmitConsultInfosActivity.getIntent(orderNo, consultType, mDoctorDetail);
                AppManager.getInstance().startActivity(this, intent);
            }
        }

        @Override
        protected int getLayoutResource() {
            return R.layout.activity_doctor_detail;
        }

        @Override
        public void onError(String msg) {
            dismissDialog();
            ToastUtils.showWarn(msg);
        }

        @Override
        public void loadDoctorSummary(List<ConsultDoctorResponse.ResponseResult> doctorList) {
            // With an empty list the chain stops here: mDoctorDetail stays null, no follow,
            // article or evaluation request is sent, and consult clicks only show a hint.
            if (doctorList.size() == 0) {
                dismissDialog();
                return;
            }
            // Only the first entry is used; any further entries are ignored.
            mDoctorDetail = doctorList.get(0);
            // Values passed in by the launching screen take precedence over the summary's own
            // count, prices and statuses, so the page shows what the previous screen listed.
            mDoctorDetail.setConsultCnt(consultCnt);
            mDoctorDetail.setCostsImage(costsImage);
            mDoctorDetail.setCostsVideo(costsVideo);
            mDoctorDetail.setOnlineStatus(onlineStatus);
            mDoctorDetail.setStatusImage(statusImage);
            mDoctorDetail.setStatusVideo(statusVideo);
            mDoctorDetail.setStatusTel(statusTel);
            inflateData();
        }

    @Override
    public void loadConsultInfo(ConsultInfoResponseEntity.ConsultInfoEntity consultInfoEntity) {
        dismissDialog();
        String imChannel = consultInfoEntity.getImChannel();   //  是否走网易IM标识
        // Only "NETIM" leads to an IM login. Any other channel ends with at most a toast of the
        // server message, so the consult flow ends there.
        if ("NETIM".equals(imChannel)) {
            ConsultInfoResponseEntity.ConsultRecord consultRecord = consultInfoEntity.getConsultRecord();
            // Starts as an empty string so the chat session still opens when the response has no
            // consult record.
            String orderNo = "";
            if (consultRecord != null) {
                orderNo = consultRecord.getOrderNo();
            }
            loginIm(consultInfoEntity.getImUser(),consultInfoEntity.getDoctorImUser(), orderNo);
        } else {
            if(!StringUtils.isEmpty(consultInfoEntity.getMsg())) {
                ToastUtils.showHint(consultInfoEntity.getMsg());
            }
        }
    }

    /**
     * 登录云信服务器
     * @param userInfoBean
     */
    private void loginIm(final IMUser userInfoBean,final IMUser doctorUser,final String orderNo) {
        // The account and token are saved before the login is tried, so they stay stored even if
        // login fails.
        SPHelper.putUserAccount(userInfoBean.getAccid());
        SPHelper.putUserToken(userInfoBean.getToken());
        // 登录
        LoginInfo info = new LoginInfo(userInfoBean.getAccid(), userInfoBean.getToken());
        // The callback runs once login finishes. On success it sets the AVChatKit account to the
        // logged-in account and opens a one-to-one session with the doctor's IM account, tagged
        // with the order number.
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        AVChatKit.setAccount(param.getAccount());
                        NimUIKit.startP2PSession(DoctorDetailActivity.this, doctorUser.getAccid(),orderNo);
                    }

                    // Login failure and exception show a warning; the dialog was already
                    // dismissed in loadConsultInfo.
                    @Override
                    public void onFailed(int code) {
                        ToastUtils.showWarn("登录失败，请稍后重试");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastUtils.showWarn("登录失败，请稍后重试");
                    }
                };
        NimUIKit.login(info,callback);
    }

        @Override
        public void consultUnEnter() {
            // Builds the order parameters both payment paths share. The fee follows the consult
            // kind chosen at click time, for example costsVideo for a video request.
            HashMap<String, Object> params = new HashMap<>();
            String payFeel = isVideoConsult ? mDoctorDetail.getCostsVideo() : mDoctorDetail.getCostsImage();
            params.put("departId", mDoctorDetail.getDeptId());
            params.put("departName", mDoctorDetail.getDeptName());
            params.put("doctorId", mDoctorDetail.getStaffId());
            params.put("doctorName", mDoctorDetail.getName());
            params.put("doctorProfessional", mDoctorDetail.getPostName());
            params.put("hospId", mDoctorDetail.getPhospId());
            params.put("hospName", mDoctorDetail.getPhospName());
            params.put("money", payFeel);
            params.put("serviceId", "portal.app.consultPay");
            params.put("consultType", consultType);
            // A free order goes to requestConsultOrder while the progress dialog stays open;
            // requestOrderSuccess dismisses it. A paid order dismisses it here before opening
            // checkout.
            if (isFree(payFeel)) {
                getPresenter().requestConsultOrder(params);
                return;
            }
            dismissDialog();
            CommonCheckoutEntity txtPayCheckoutEntity = new CommonCheckoutEntity();
            txtPayCheckoutEntity.setPayTitle(isVideoConsult ? "视频问诊" : "图文问诊");
            txtPayCheckoutEntity.setTotalPayFeel(payFeel);
            txtPayCheckoutEntity.setParams(params);
            // The request code tells onActivityResult which kind of consultation the checkout
            // belonged to.
            AppManager.getInstance().startActivityForResult(this,
                    CommonCheckoutActivity.getIntent(txtPayCheckoutEntity),
                    isVideoConsult ? 102 : 101);
        }

        /**
         * Free means null or empty, or exactly "0", "0.0" or "0.00". Worked cases: "0.00" is free,
         * while "0.000", " 0" and "0.5" are not, because only these exact strings are compared.
         */
        private boolean isFree(String payFeel) {
            if (TextUtils.isEmpty(payFeel)) {
                return true;
            }
            if ("0".equals(payFeel) || "0.0".equals(payFeel) || "0.00".equals(payFeel)) {
                return true;
            }
            return false;
        }

        @Override
        public void openSubmitConsultInfos(String orderNo) {
            dismissDialog();
            // Opens the consult-info form for an order the presenter reports as ready, using the
            // consultType from the last request.
            Intent intent = SubmitConsultInfosActivity.getIntent(orderNo, consultType, mDoctorDetail);
            AppManager.getInstance().startActivity(this, intent);
        }

        //评价汇总
        @Override
        public void loadEvaluateSummary(EvaluateResponseEntity.Param param) {
            dismissDialog();
            // The section stays hidden when the list is empty. The good-rating rate is formatted
            // into the label's current text, which serves as the format pattern from the layout.
            List<EvaluateResponseEntity.EvaluateEntity> mPatientEvaluate = param.getList();
            int evaluateCount = mPatientEvaluate.size();
            if (evaluateCount > 0) {
                mDoctorEvaluateView.setVisibility(View.VISIBLE);
                doctorFeedbackRate.setText(String.format(doctorFeedbackRate.getText().toString(), param.getRate()));
            } else {
                mDoctorEvaluateView.setVisibility(View.GONE);
            }
            // At most three evaluations are shown. Example: 5 entries → a subList view of items 0
            // to 2, plus a visible "more" link that opens the full list for mDoctorId.
            if (evaluateCount > 3) {
                mPatientEvaluate = mPatientEvaluate.subList(0, 3);
                mEvaluateMore.setVisibility(View.VISIBLE);
                mEvaluateMoreArrow.setVisibility(View.VISIBLE);
                mEvaluateMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppManager.getInstance().startActivity(DoctorDetailActivity.this,
                                EvaluateSummaryActivity.getIntent(mDoctorId));
                    }
                });
            }
            mPatientEvaluateAdapter = new PatientEvaluateAdapter(this, R.layout.item_evaluate, mPatientEvaluate);
            mPatientEvaluateRv.setAdapter(mPatientEvaluateAdapter);
            mPatientEvaluateRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                    .color(getResources().getColor(R.color.color_f5f5f5))
                    .sizeResId(R.dimen.dp_1)
                    .margin(SizeUtils.dp2px(20))
                    .build());
        }

        @Override
        public void loadArticle(List<ArticleResponseEntity.ArticleBean> list) {
            // The evaluation request goes out before the empty check, so evaluations load even
            // when the doctor has no articles; loadEvaluateSummary then dismisses the dialog.
            getPresenter().requestEvaluateSummary(mDoctorId, 1);
            int articleCount = list.size();
            if (articleCount == 0) {
                dismissDialog();
                return;
            } else {
                // Like the evaluations, only the first three articles are listed. The "more" link
                // uses OnMultiClickListener and passes the whole doctor record, not just its id.
                if (articleCount > 3) {
                    list = list.subList(0, 3);
                    mArticleMore.setVisibility(View.VISIBLE);
                    mArticleMoreArrow.setVisibility(View.VISIBLE);
                    mArticleMore.setOnClickListener(new OnMultiClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            Intent intent = ArticleSummaryActivity.getIntent(mDoctorDetail);
                            AppManager.getInstance().startActivity(DoctorDetailActivity.this, intent);
                        }
                    });
                }
                ArticleAdapter articleAdapter = new ArticleAdapter(this, R.layout.item_article, list);
                mArticleRc.setLayoutManager(new LinearLayoutManager(this));
                mArticleRc.setAdapter(articleAdapter);
                mDoctorArticle.setVisibility(View.VISIBLE);
                // The activity handles item clicks itself through onItemClick.
                articleAdapter.setOnItemClickListener(this);
            }
        }

        @Override
        public void requestOrderSuccess(Object o) {
            dismissDialog();
            // The untyped result is turned into JSON text with fastjson and then read with
            // org.json, so only the "isFreeFlag" and "orderNo" keys matter. A flag other than "1"
            // does nothing, and a parse failure is only logged.
            String payInfoStr = JSON.toJSONString(o);
            try {
                JSONObject object = new JSONObject(payInfoStr);
                String isFreeFlag = object.optString("isFreeFlag");
                if ("1".equals(isFreeFlag)) {
                    String orderNo = new JSONObject(payInfoStr).optString("orderNo");
                    if (mDoctorDetail == null) {
                        ToastUtils.showHint("暂无相关医生信息");
                        return;
                    }
                    Intent intent = SubmitConsultInfosActivity.getIntent(orderNo, consultType, mDoctorDetail);
                    AppManager.getInstance().startActivity(this, intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        private void inflateData() {
            // The ToggleButton here only shows online status; it is set from
            // mDoctorDetail.isOnline().
            mOnlineStatus.setChecked(mDoctorDetail.isOnline());
            mDoctorName.setText(mDoctorDetail.getName());
            mDoctorLevel.setText(mDoctorDetail.getPostName());
            // Example: a consultCnt of "12" shows as "问诊量 12"; a null value prints as "null".
            mVisitNum.setText(String.format("问诊量 %s", mDoctorDetail.getConsultCnt()));
            mHospitalInfo.setText(String.format("%1$s | %2$s", mDoctorDetail.getPhospName(), mDoctorDetail.getDeptName()));
            mSpeciality.setText(mDoctorDetail.getDoctorSkill());
            mIntroduction.setText(mDoctorDetail.getIntroduce());
            if (mDoctorDetail.isImageConsultOpen()){
                // Example: costsImage "30" shows "30元/次" in the theme color. A closed service
                // shows a grey "暂未开通" instead.
                txtPrice.setText(String.format("%s元/次", mDoctorDetail.getCostsImage()));
                txtPrice.setTextColor(getResources().getColor(R.color.theme));
            }else {
                txtPrice.setText("暂未开通");
                txtPrice.setTextColor(Color.parseColor("#999999"));
            }
            if (mDoctorDetail.isVideoConsultOpen()){
                videoPrice.setText(String.format("%s元/次", mDoctorDetail.getCostsVideo()));
                videoPrice.setTextColor(getResources().getColor(R.color.theme));
            }else {
                videoPrice.setText("暂未开通");
                videoPrice.setTextColor(Color.parseColor("#999999"));
            }
            GlideUtils.getInstance().load(mDoctorIcon, mDoctorDetail.getImgUrl(), true, HeadUtil.getDoctortDefaultHeadBySex(mDoctorDetail.getGender()));
            // The listener is attached before the follow state is known.
            // checkIsFollowDoctorSuccess detaches it while setting the box, so loading the state
            // never sends a follow or unfollow request.
            mDoctorConcern.setOnCheckedChangeListener(this);
            getPresenter().checkIsFollowDoctor(mDoctorDetail.getStaffId());
        }

        @Override
        public void checkIsFollowDoctorSuccess(Boolean isCheck) {
            // Removing the listener first keeps setChecked from calling onCheckedChanged and so
            // from sending followUpDoctor for a value that came from the server.
            mDoctorConcern.setOnCheckedChangeListener(null);
            mDoctorConcern.setChecked(isCheck);
            mDoctorConcern.setOnCheckedChangeListener(this);
            // The next link in the loading chain; loadArticle in turn asks for evaluations.
            getPresenter().requestArticleSummary(mDoctorId,1);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Runs only on user taps, because programmatic updates happen with the listener
            // removed. mDoctorDetail is set by then, since the listener is first attached in
            // inflateData.
            getPresenter().followUpDoctor(mDoctorDetail, isChecked);
        }

    @Override
    public void onItemClick(View view, ArticleResponseEntity.ArticleBean articleBean, int position) {
        // The article detail screen gets the tapped article along with the whole doctor record.
        Intent intent = ArticleDetailActivity.getIntent(articleBean,mDoctorDetail);
        AppManager.getInstance().startActivity(this, intent);
    }
}
