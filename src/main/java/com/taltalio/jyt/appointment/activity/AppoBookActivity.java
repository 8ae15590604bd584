/*
 * Confirms one appointment booking. It reads the hospital, department, doctor, schedule and source
 * passed in the Intent and fills the summary views. It also prefills the patient and phone from
 * the logged-in user's current medical card. When the schedule says it includes sources, it first
 * refreshes the source sequence from the server. Tapping the person row picks another card through
 * AppoFamilyActivity, and onActivityResult swaps in that patient and phone. Submit validates the
 * fields and posts the booking; the matching response opens the appointment list, posts an
 * EventBus event and goes back.
 */
package com.taltalio.jyt.appointment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.appointment.bean.AppoDepart;
import com.taltalio.jyt.appointment.bean.AppoDoctor;
import com.taltalio.jyt.appointment.bean.AppoSource;
import com.taltalio.jyt.appointment.bean.Schedule;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;
import com.taltalio.jyt.home.bean.MedicalCardDTO;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.TimeUtils;
import com.taltalio.jyt.utils.bitmap.ImageLoaderHelp;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.utils.eventbus.MessageEvent;
import com.taltalio.jyt.utils.messageDeal.ValidateUtil;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class AppoBookActivity extends BaseActivity {
    /**
     * Request code that tags the family picker, so onActivityResult can tell its result apart.
     */
    private static final int REQUEST_FOR_FAMILY = 0x65;

    @BindView(R.id.appo_book_doctor_icon)
    ImageView mDoctorIcon;
    @BindView(R.id.appo_book_doctor_name)
    TextView mDoctorName;
    @BindView(R.id.appo_book_doctor_grade)
    TextView mDoctorGrade;
    @BindView(R.id.appo_book_hospital)
    TextView mHospital;
    @BindView(R.id.appo_book_depart)
    TextView mDepart;
    @BindView(R.id.appo_book_time)
    TextView mTime;
    @BindView(R.id.appo_book_sequence)
    TextView mSequence;
    @BindView(R.id.appo_book_person)
    TextView mPerson;
    @BindView(R.id.appo_book_phone)
    EditText mPhone;
    @BindView(R.id.submit)
    Button mSubmit;
    MedicalGuideDTO medicalGuideDTO;

    /**
     * Doctor, source, schedule and department come from Intent extras and stay null when missing,
     * which is why appoBook and getDoctorSources check each one.
     */
    AppoDoctor mAppoDoctor;
    AppoSource mAppoSource;
    Schedule mSchedule;
    AppoDepart mAppoDepart;
    /**
     * Patient card used for the request. It starts as the login's current card and is replaced by
     * the family picker.
     */
    MedicalCardDTO medicalCardDTO;

    @Override
    protected void onInitialization(Bundle bundle) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("确认预约", R.color.topbar_text_color_black))
                .build();
        // A missing extra leaves its field null instead of failing here; the checks before each
        // request catch it.
        medicalGuideDTO = (MedicalGuideDTO) getIntent().getSerializableExtra("medicalGuideDTO");
        mAppoDepart = (AppoDepart) getIntent().getSerializableExtra("depart");
        mAppoDoctor = (AppoDoctor) getIntent().getSerializableExtra("appoDoctor");
        mSchedule = (Schedule) getIntent().getSerializableExtra("schedule");
        mAppoSource = (AppoSource) getIntent().getSerializableExtra("appoSource");
        if (medicalGuideDTO != null && !StringUtil.isEmpty(medicalGuideDTO.getFullName())) {
            mHospital.setText(medicalGuideDTO.getFullName());
        }
        if (mAppoDoctor != null) {
            ImageLoaderHelp.displayImageAboutSex(mDoctorIcon, mAppoDoctor.getPhoto(), true, mAppoDoctor.getSex(), ImageLoaderHelp.getDefaultDoctor());
            if (!StringUtil.isEmpty(mAppoDoctor.getName())) {
                mDoctorName.setText(mAppoDoctor.getName());
            }
            if (!StringUtil.isEmpty(mAppoDoctor.getExpert())) {
                mDoctorGrade.setText(mAppoDoctor.getExpert());
            }
            // The department name shows only when a doctor was also passed, since this check sits
            // inside the doctor block.
            if (mAppoDepart != null && !StringUtil.isEmpty(mAppoDepart.getName())) {
                mDepart.setText(mAppoDepart.getName());
            }
        }
        // Day and week default to empty. Without a treat time, a source time of 09:00 is shown as
        // " 09:00" with a leading space.
        String week = "";
        String day = "";
        if (mSchedule != null && !StringUtil.isEmpty(mSchedule.getTreatTime())) {
            day = TimeUtils.getDbDateToDefine2(mSchedule.getTreatTime());
            week = TimeUtils.getWeek(TimeUtils.getDate2(mSchedule.getTreatTime()));
        }
        if (mAppoSource != null) {
            if (!StringUtil.isEmpty(mAppoSource.getTime())) {
                mTime.setText(day + " " + mAppoSource.getTime());
            }
            if (!StringUtil.isEmpty(mAppoSource.getSequence())) {
                // Example: with week W and sequence 12 the line reads "W (第12号)".
                mSequence.setText(week + " (第" + mAppoSource.getSequence() + "号)");
            }
        }
        // Assumes a login with a current card, the same condition SigninVerifyTypeValid checks.
        medicalCardDTO = LoginHelper.getInstance().getLoginVo().getCurrentMedicalCardDTO();
        mPerson.setText(medicalCardDTO.getName() + "(" + medicalCardDTO.getCardNo() + ")");
        // The card's phone wins and an empty one falls back to the login phone; either is passed
        // through StringUtil.handlePhone before display.
        String phone = StringUtil.isEmpty(medicalCardDTO.getPhone()) ? LoginHelper.getInstance().getLoginPhone() : medicalCardDTO.getPhone();
        mPhone.setText(StringUtil.handlePhone(phone));
        mPerson.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                IntentUtil.startActivityForResult(AppoBookActivity.this, AppoFamilyActivity.class, REQUEST_FOR_FAMILY
                );
            }
        });
        mSubmit.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                appoBook();
            }
        });
        // Only schedules flagged as including sources refresh the sequence; others keep the one
        // passed in.
        if (mSchedule != null && mSchedule.isIncludeSource()) {
            getDoctorSources();
        }

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_appo_book;
    }

    /**
     * Checks run in order (hospital, department, doctor, schedule, phone, then source and its
     * sequence) and stop at the first failure with a toast. The request is sent only after all of
     * them pass.
     */
    private void appoBook() {
        if (medicalGuideDTO == null) {
            showToast("没有找到该医院");
            return;
        }
        if (mAppoDepart == null) {
            showToast("没有找到该科室");
            return;
        }
        if (mAppoDoctor == null) {
            showToast("没有找到该医生");
            return;
        }
        if (mSchedule == null) {
            showToast("没有找到该排班");
            return;
        }
        if (StringUtil.isEmpty(mPhone)) {
            showToast("请输入手机号");
            return;
        }
        if (!ValidateUtil.validatePhone(mPhone.getText().toString())) {
            showToast("请输入正确的手机号");
            return;
        }
        if (mAppoSource == null || StringUtil.isEmpty(mAppoSource.getSequence())) {
            showToast("没有获取到号源信息");
            return;
        }
        showDialog();
        // The merchant id fills both merchId and hospId; card and department ids are turned into
        // strings here.
        Map map = new HashMap<>();
        map.put("merchId", medicalGuideDTO.getMerchId());
        map.put("medicalCardId", "" + medicalCardDTO.getId());
        map.put("hospId", medicalGuideDTO.getMerchId());
        map.put("hospName", medicalGuideDTO.getFullName());
        map.put("departId", String.valueOf(mAppoDepart.getId()));
        map.put("departName", mAppoDepart.getName());
        map.put("doctorId", mAppoDoctor.getId());
        map.put("doctorName", mAppoDoctor.getName());
        // Chooses which schedule id and period to send: the alternate pair when its period equals
        // the source's period, otherwise the main pair. Example: if getOtherSchedPeriod and
        // mAppoSource.getSchedPeriod return the same string, otherSchedId is sent. If the
        // alternate period is null or differs, getSchedId is sent.
        if (mSchedule.getOtherSchedPeriod() != null && mSchedule.getOtherSchedPeriod().equals(mAppoSource.getSchedPeriod())) {
            map.put("schedId", mSchedule.getOtherSchedId());
            map.put("schedPeriod", mSchedule.getOtherSchedPeriod());
        } else {
            map.put("schedId", mSchedule.getSchedId());
            map.put("schedPeriod", mSchedule.getSchedPeriod());
        }
        map.put("sourceId", mAppoSource.getId());
        map.put("sequence", mAppoSource.getSequence());
        // The phone is sent as typed and validated above, not the number stored on the card.
        map.put("phone", mPhone.getText().toString());
        map.put("treatTime", mSchedule.getTreatTime());
        map.put("sourceTime", mAppoSource.getTime());
        HttpConfig.doPostRequest("portal.app.book", map, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The dialog is dismissed in both callbacks, so a failed request does not leave it
                // showing.
                dismissDialog();
                ToastUtils.showWarn("预约失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                dismissDialog();
                // Returns early if the activity is finishing, so no toast or navigation happens
                // after leaving.
                if (isFinishing()) return;
                if (response != null) {
                    // Only a response code equal to this literal takes the booked branch. A null
                    // response or any other code shows the same failure toast.
                    if ("000000".equals(response.getRespCode())) {
                        showToast("预约成功");
                        // Opens the list, sends EVENT_APPO_BOOK_SUCCESS to EventBus subscribers,
                        // then doBack leaves this screen.
                        IntentUtil.startActivity(AppoBookActivity.this, AppoListActivity.class);
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_APPO_BOOK_SUCCESS));
                        doBack();
                    } else {
                        ToastUtils.showWarn("预约失败");
                    }
                } else {
                    ToastUtils.showWarn("预约失败");
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the family picker is handled. The card is read from a Bundle extra
        // named bundle under the key medicalCard.
        if (requestCode == REQUEST_FOR_FAMILY) {
            if (resultCode == RESULT_OK) {
                Object obj = data.getBundleExtra("bundle").getSerializable("medicalCard");
                // A missing value, or one that is not a MedicalCardDTO, leaves the current patient
                // unchanged.
                if (obj != null && obj instanceof MedicalCardDTO) {
                    medicalCardDTO = (MedicalCardDTO) obj;
                    mPerson.setText(medicalCardDTO.getName() + "(" + medicalCardDTO.getCardNo() + ")");
                    // An empty card phone falls back to the login phone via handlePhone; otherwise
                    // the card phone is shown as stored.
                    if (StringUtil.isEmpty(medicalCardDTO.getPhone())) {
                        mPhone.setText(StringUtil.handlePhone(LoginHelper.getInstance().getLoginPhone()));
                    } else {
                        mPhone.setText(medicalCardDTO.getPhone());
                    }
                }

            }
        }
    }

    /**
     * Refreshes the sequence from the server. Missing hospital, department, doctor, schedule or
     * source stops here with a toast, before any request.
     */
    public void getDoctorSources() {
        //获取预约就诊信息.
        if (medicalGuideDTO == null) {
            showToast("没有找到该医院");
            return;
        }
        if (mAppoDepart == null) {
            showToast("没有找到该科室");
            return;
        }
        if (mAppoDoctor == null) {
            showToast("没有找到该医生");
            return;
        }
        if (mSchedule == null) {
            showToast("没有找到该排班");
            return;
        }
        if (mAppoSource == null) {
            showToast("没有获取到号源信息");
            return;
        }
        // merchId is forced to a string. The id key carries the schedule's source id, while
        // schedPeriod comes from the source, not the schedule.
        Map map = new HashMap<>();
        map.put("merchId", "" + medicalGuideDTO.getMerchId());
        map.put("departId", mAppoDepart.getId());
        map.put("doctorId", mAppoDoctor.getId());
        map.put("schedId", mSchedule.getSchedId());
        map.put("schedPeriod", mAppoSource.getSchedPeriod());
        map.put("id", mSchedule.getSourceId());
        map.put("treatTime", mSchedule.getTreatTime());
        showDialog();
        HttpConfig.doPostRequest("portal.app.getSourceList", map, false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dismissDialog();
                ToastUtils.showWarn("获取号源失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                dismissDialog();
                if (isFinishing()) return;
                if (response != null) {
                    if ("000000".equals(response.getRespCode())) {
                        // Only the first source in the list is used. Its sequence replaces the one
                        // on mAppoSource, which appoBook later sends.
                        List<AppoSource> sources = DealJson.toList(response, AppoSource.class);
                        if (sources != null && sources.size() > 0) {
                            AppoSource source = sources.get(0);
                            String week = "";
                            String day = "";
                            // Day and week are recomputed the same way as in onInitialization
                            // before the two lines are redrawn.
                            if (mSchedule != null) {
                                mAppoSource.setSequence(source.getSequence());
                                if (!StringUtil.isEmpty(mSchedule.getTreatTime())) {
                                    day = TimeUtils.getDbDateToDefine2(mSchedule.getTreatTime());
                                    week = TimeUtils.getWeek(TimeUtils.getDate2(mSchedule.getTreatTime()));
                                }
                            }
                            if (mAppoSource != null) {
                                if (!StringUtil.isEmpty(mAppoSource.getTime())) {
                                    mTime.setText(day + " " + mAppoSource.getTime());
                                }
                                if (!StringUtil.isEmpty(mAppoSource.getSequence())) {
                                    mSequence.setText(week + " (第" + mAppoSource.getSequence() + "号)");
                                }
                            }
                        } else {
                            // A null or empty list leaves the previous sequence in place and only
                            // shows a warning.
                            ToastUtils.showWarn("没有找到号源");
                        }
                    } else {
                        ToastUtils.showWarn("获取号源失败");
                    }
                } else {
                    ToastUtils.showWarn("获取号源失败");
                }
            }
        });
    }
}
