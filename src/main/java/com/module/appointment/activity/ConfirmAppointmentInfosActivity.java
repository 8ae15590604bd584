/*
 * Shows a chosen appointment slot for confirmation, lets the user change the patient and the
 * contact phone, and then books it or goes on to payment. onInitialization reads the
 * SourceNumEntity extra, makes the account holder the default patient, builds the header and the
 * notice link, and then inflateData fills in the fields. Each patient or phone choice is written
 * both to the selected* fields and to sourceNumEntity, and that entity is what the presenter and
 * the next screen receive. The family and booking requests are each preceded by showDialog, and
 * every view callback dismisses it before acting. Booking or registration mode comes from the
 * global AppointmentConstant.CURRENT_FUNC_TYPE, read once into isBook.
 */
package com.module.appointment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.module.appointment.R;
import com.module.appointment.constant.AppointmentConstant;
import com.module.appointment.constant.UrlConstant;
import com.module.appointment.dialog.ChoicePatientDialog;
import com.module.appointment.dialog.ConfirmNoticeDialog;
import com.module.appointment.dialog.ModifyPhoneDialog;
import com.module.appointment.entity.AppointmentFamily;
import com.module.appointment.entity.BookEntity;
import com.module.appointment.entity.DoctorEntity;
import com.module.appointment.entity.SourceNumEntity;
import com.module.appointment.listener.SelectListener;
import com.module.appointment.mvp_p.ConfirmAppointmentInfosPresenter;
import com.module.appointment.mvp_v.ConfirmAppointmentInfosView;
import com.module.appointment.utils.PasswordTool;
import com.lorvivan.ehui.common.bean.CommonUserInfos;
import com.lorvivan.ehui.ui.dialog.ConfirmDialog;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.manager.CommonFlexibleSpaceTitleManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.ui.utils.ViewCreateUtils;
import com.lorvivan.ehui.utils.SPUtils;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.TimeUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.lorvivan.ehui.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ConfirmAppointmentInfosActivity extends BaseActivity<ConfirmAppointmentInfosPresenter>
        implements View.OnClickListener, ConfirmAppointmentInfosView, ConfirmNoticeDialog.ConfirmNoticeClickListener {

    /**
     * The slot being confirmed; it is mutated in place with patient, phone, family and, after
     * booking, appointment and order ids.
     */
    private SourceNumEntity sourceNumEntity;

    private CommonFlexibleSpaceTitleManager mCommonFlexibleSpaceTitleManager;

    private CheckBox cbProtocol;

    private TextView suffererName;

    /**
     * Lookups keyed by patient display name: medical card id, phone and family id. Because the key
     * is the name, two members with the same name share one entry and the later put wins.
     */
    private ArrayMap<String, String> candidates, phones, familyIds;

    private String selectedUserName;
    private String selectedFamilyId;
    private String selectedPhone;

    private boolean isBook;
    /**
     * Set only on the booking path of the pay button, so onBookSuccess can tell "book then pay"
     * from a plain booking.
     */
    private boolean goPay;

    @Override
    protected int getLayoutResource() {
        return R.layout.appointment_activity_confirm_appointment_child;
    }

    @Override
    protected void onInitialization(Bundle state) {
        sourceNumEntity = (SourceNumEntity) getIntent().getSerializableExtra("SourceNumEntity");

        candidates = new ArrayMap<>();
        phones = new ArrayMap<>();
        familyIds = new ArrayMap<>();
        // Evaluated once here; a change to CURRENT_FUNC_TYPE after this screen opens does not
        // change its titles, buttons or flow.
        isBook = AppointmentConstant.FUNC_TYPE_BOOK.equals(AppointmentConstant.CURRENT_FUNC_TYPE);

        selectedUserName = CommonUserInfos.getInstance().getName();
        selectedFamilyId = "";
        selectedPhone = CommonUserInfos.getInstance().getPhone();

        // Seeds the maps and the entity with the account holder so that submitting without ever
        // opening the patient picker still sends a complete patient.
        this.candidates.put(selectedUserName, CommonUserInfos.getInstance().getMedicalCardId());
        this.phones.put(selectedUserName, CommonUserInfos.getInstance().getPhone());
        sourceNumEntity.setOrderUserId(CommonUserInfos.getInstance().getMedicalCardId());
        sourceNumEntity.setUserName(CommonUserInfos.getInstance().getName());
        sourceNumEntity.setUserCardLinkDTOId(
                CommonUserInfos.getInstance().getUserCardLinkDTOId());
        mCommonFlexibleSpaceTitleManager =
                new CommonFlexibleSpaceTitleManager.Builder(getRootView())
                        .hidenSpliteLine()
                        .hidenTitleLine()
                        .hidenFlexibleRightView()
                        .setFlexibleTitle("确认预约")
                        .setCustomFlexibleView(
                                ViewCreateUtils.createViewById(
                                        R.layout.appointment_item_confirm_appointment_infos))
                        .build();
        if (!isBook) {
            mCommonFlexibleSpaceTitleManager.setFlexibleTitle("确认挂号");
        }
        findViewById(R.id.rl_patient_layout).setOnClickListener(this);
        findViewById(R.id.rl_phone_layout).setOnClickListener(this);
        cbProtocol = (CheckBox) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.cb_protocol_tip);
        // The box starts ticked only if the stored "appointPopup" preference is true; otherwise it
        // defaults to unticked.
        cbProtocol.setChecked(SPUtils.getInstance().get("appointPopup", false));
        Button goPay = (Button) findViewById(R.id.btn_go_pay);
        goPay.setOnClickListener(this);
        goPay.setText(isBook ? "预约支付" : "挂号支付");
        final TextView protocolTip = (TextView) findViewById(R.id.tv_protocol_tip);
        if (!isBook) {
            protocolTip.setText("我已同意并阅读《挂号须知》");
        }
        // For the registration text the span runs from index 7 to the end: the 7 characters before
        // the bracket are skipped, so only the 6 characters of the bracketed title (indices 7 to
        // 12 of 13) become clickable.
        SpannableStringBuilder spannBuilder = new SpannableStringBuilder(protocolTip.getText());
        spannBuilder.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Making the highlight transparent stops the tapped link from flashing the
                        // default selection colour.
                        protocolTip.setHighlightColor(
                                getResources().getColor(R.color.color_transparent));
                        // The dialog calls back agreeNotice and changeNoticeRule on this activity.
                        ConfirmNoticeDialog.getInstance()
                                .setConfirmNoticeClickListener(
                                        ConfirmAppointmentInfosActivity.this)
                                .show(ConfirmAppointmentInfosActivity.this);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Draws the link in the theme colour without the default underline.
                        ds.setColor(ConfirmAppointmentInfosActivity.this.getResources().getColor(
                                R.color.theme));
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }
                }, 7, protocolTip.getText().length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpan.
        protocolTip.setMovementMethod(LinkMovementMethod.getInstance());
        protocolTip.setText(spannBuilder);
        inflateData();
    }

    private void inflateData() {
        // treatTime is parsed as yyyyMMdd and re-rendered as yyyy/MM/dd with a trailing space, so
        // the appended selectTime follows after one space.
        Date date = TimeUtils.string2Date(sourceNumEntity.getScheduleParams().getTreatTime(),
                new SimpleDateFormat("yyyyMMdd", Locale.CHINA));

        StringBuilder builder =
                new StringBuilder(TimeUtils.date2String(date,
                        new SimpleDateFormat("yyyy/MM/dd ", Locale.CHINA)));
        builder.append(sourceNumEntity.getSelectTime());

        TextView hospitalName = (TextView) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.tv_hospital_name);
        hospitalName.setText(sourceNumEntity.getDoctorParams().getHospName());

        // The doctor row stays hidden unless the slot type is "1".
        if ("1".equals(sourceNumEntity.getType())) {
            mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.rl_doctor_name_layout).setVisibility(View.VISIBLE);
            TextView doctorName = (TextView) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.tv_doctor_name);
            doctorName.setText(sourceNumEntity.getDoctorParams().getName());
        }
        TextView departmentName = (TextView) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.tv_department_name);
        departmentName.setText(sourceNumEntity.getDoctorParams().getDepartName());

        TextView treatTime = (TextView) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.tv_treatment_time);
        treatTime.setText(builder.toString());

        TextView registerFee = (TextView) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.tv_registration);
        // Appends the yuan unit to the raw fee string, e.g. "12.5" becomes "12.5元".
        registerFee.setText(String.format("%s元", sourceNumEntity.getScheduleParams().getTotalFee()));

        suffererName = (TextView) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.tv_sufferer_name);
        suffererName.setText(this.selectedUserName);

        TextView suffererPhone = (TextView) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.tv_sufferer_phone);
        suffererPhone.setText(selectedPhone);
        // Keeps the entity's phone in step with what is displayed even if the user never edits it.
        sourceNumEntity.setPhone(selectedPhone);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_patient_layout) { // 就诊人
            showDialog();
            // loadFamily receives the result and opens the picker; onError covers failure.
            getPresenter().requestFamily();
        } else if (id == R.id.rl_phone_layout) {
            // The dialog starts with the current phone; the new value updates the field, the
            // entity and the label together.
            ModifyPhoneDialog.getInstance(selectedPhone).setSelectListener(new SelectListener() {
                @Override
                public void onSelected(String value) {
                    selectedPhone = value;
                    sourceNumEntity.setPhone(selectedPhone);
                    TextView suffererPhone = (TextView) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.tv_sufferer_phone);
                    suffererPhone.setText(selectedPhone);
                }
            }).show(this);
        } else if (id == R.id.btn_no_pay) {
            // Both submit paths refuse to proceed until the notice box is ticked, scrolling down
            // so the box is visible.
            if (!cbProtocol.isChecked()) {
                scrollToBottom();
                ToastUtils.showHint("请先同意并阅读《预约挂号须知》");
                return;
            }
            /*
             *生成一个新的预约号
             */
            showDialog();
            // The medical card id is looked up by the selected name, so it matches whichever
            // patient was last picked.
            getPresenter().startBook(sourceNumEntity, selectedUserName, candidates.get(selectedUserName),
                    selectedPhone);

        } else if (id == R.id.btn_go_pay) { //去支付
            if (!cbProtocol.isChecked()) {
                scrollToBottom();
                ToastUtils.showHint("请先同意并阅读《预约挂号须知》");
                return;
            }
            // Registration skips the booking request and hands the entity straight to payment, so
            // no appointment or order id is set here.
            if (!isBook) {
                Intent intent = PayActivity.getIntent(sourceNumEntity);
                AppManager.getInstance().startActivityWithFinish(this, intent);
                return;
            }
            goPay = true;
            showDialog();
            getPresenter().startBook(sourceNumEntity, selectedUserName, candidates.get(selectedUserName),
                    selectedPhone);
        }

    }

    /**
     * Callers must pass a Serializable entity; onInitialization reads it back under the same
     * "SourceNumEntity" key.
     */
    public static Intent getIntent(SourceNumEntity sourceNumEntity) {
        Intent intent = new Intent(Utils.getApp(), ConfirmAppointmentInfosActivity.class);
        intent.putExtra("SourceNumEntity", sourceNumEntity);
        return intent;
    }

    @Override
    public void onError(String message) {
        dismissDialog();
        ToastUtils.showWarn(message);
    }

    @Override
    public void onBookSuccess(BookEntity bookEntity) {
        dismissDialog();

        // The returned appointment and order ids are stored on the entity before it is passed to
        // the next screen.
        sourceNumEntity.setAppointId(bookEntity.getParam().getId());
        sourceNumEntity.setOrderId(bookEntity.getParam().getOrderId());
        // goPay is true only when the pay button started this booking; otherwise the status screen
        // is shown.
        if (goPay) {
            Intent intent = PayActivity.getIntent(sourceNumEntity);
            AppManager.getInstance().startActivityWithFinish(this, intent);
        } else {
            Intent intent = AppointmentStatusActivity.getIntent(sourceNumEntity);
            AppManager.getInstance().startActivityWithFinish(this, intent);
        }
    }

    @Override
    public void loadFamily(AppointmentFamily entity) {
        dismissDialog();

        // The list is rebuilt on every call with the account holder first, so the holder is always
        // at index 0.
        List<String> lables = new ArrayList<>();
        lables.add(CommonUserInfos.getInstance().getName());
        if (entity.getParam().size() > 0) {
            for (AppointmentFamily.Param item : entity.getParam()) {
                // Members whose name equals the holder's are skipped, so the holder's own card id
                // and phone from onInitialization are never overwritten.
                if (CommonUserInfos.getInstance().getName().equals(item.getName())) {
                    continue;
                }
                lables.add(item.getName());
                candidates.put(item.getName(), String.valueOf(item.getMedicalCardDTO().getId()));
                phones.put(item.getName(), item.getMedicalCardDTO().getPhone());
                // Only members with a family record get a familyIds entry.
                if (item.getFamily() != null) {
                    familyIds.put(item.getName(), item.getFamily().getFamilyId());
                }
            }
        }

        // indexOf preselects the current patient; after a pick from this list the name is always
        // present.
        ChoicePatientDialog.getInstance(lables).setSelectedIndex(lables.indexOf(selectedUserName))
                .setSelectListener(new SelectListener() {
                    @Override
                    public void onSelected(String value) {
                        selectedUserName = value;
                        suffererName.setText(selectedUserName);
                        sourceNumEntity.setUserName(selectedUserName);
                        // The card id and phone come from the maps filled above, or from
                        // onInitialization for the holder.
                        sourceNumEntity.setOrderUserId(candidates.get(value));

                        selectedPhone = phones.get(value);
                        sourceNumEntity.setPhone(selectedPhone);
                        // Members without a family record have no entry here, and neither does the
                        // account holder, so the lookup gives null. The familyId is written only
                        // when the lookup is non-empty. Otherwise the entity's familyId is
                        // cleared.
                        selectedFamilyId = familyIds.get(value);
                        if (!StringUtils.isEmpty(selectedFamilyId)) {
                            sourceNumEntity.setFamilyId(selectedFamilyId);
                        } else {
                            sourceNumEntity.setFamilyId(null);
                        }

                        TextView suffererPhone = (TextView) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.tv_sufferer_phone);
                        suffererPhone.setText(selectedPhone);
                    }
                }).show(this);
    }

    @Override
    public void onBookError(String respMsg) {
        dismissDialog();
        showFailDialog(respMsg);
    }

    private void showFailDialog(String message) {
        // A null or empty server message falls back to a generic "retry" text that names the
        // current mode.
        if (StringUtils.isEmpty(message)) {
            message = "未知错误，请重新" + (isBook ? "预约" : "挂号");
        }
        View customView = View.inflate(this, R.layout.dialog_appointment_fail, null);
        TextView tvFail = (TextView) customView.findViewById(R.id.tv_book_register_fail_tip);
        tvFail.setText(isBook ? "预约失败" : "挂号失败");
        TextView tvPrompt = (TextView) customView.findViewById(R.id.tv_book_register_fail_msg);
        tvPrompt.setText(message);

        ConfirmDialog.Creater creater = new ConfirmDialog.Creater();
        creater.hidenTitle(true)
                .setCustomView(customView)
                .hidenNegativeButton(true)
                .setPositiveButton(isBook ? "重新预约" : "重新挂号", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry in booking mode reopens the doctor's page using the doctor params,
                        // merchant id and department id from the entity.
                        DoctorEntity.Param param = sourceNumEntity.getDoctorParams();
                        if (isBook) {
                            AppManager.getInstance()
                                    .startActivity(ConfirmAppointmentInfosActivity.this,
                                            DoctorHomePageActivity.getIntent(param,
                                                    sourceNumEntity.getMerchId(), param.getDepartId()));
                        } else {
                            // Registration retry builds a web URL from BASE_URL with fixed and
                            // department query parameters plus an encrypted login value, and opens
                            // it in the web view routed under the user's group prefix.
                            StringBuilder builder = new StringBuilder(UrlConstant.BASE_URL);
                            builder.append("inAppoint/inDoctorList?");
                            builder.append("medicalId=111&");
                            builder.append("departId=").append(sourceNumEntity.getDoctorParams().getDepartId()).append(
                                    "&");
                            builder.append("PWEBAPPLOGIN=").append(new PasswordTool().encryptWebMessage());
                            ARouter.getInstance()
                                    .build(CommonUserInfos.getInstance().getGroupPrefix() + "ShareWebViewActivity")
                                    .withString("url", builder.toString())
                                    .navigation();
                        }
                    }
                })
                .create()
                .show(this);
    }

    /**
     * 滚动到底部
     */
    private void scrollToBottom() {
        // The scroll runs inside the create body, which executes when subscribe() is called.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                mCommonFlexibleSpaceTitleManager.getCustomFlexibleLayout().fullScroll(View.FOCUS_DOWN);
            }
        }).observeOn(Schedulers.io()).subscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the name-keyed candidate and phone lookups when the activity is destroyed.
        this.candidates.clear();
        this.phones.clear();
    }

    @Override
    public void agreeNotice() {
        // Called from the notice dialog; ticking the box here lets the submit buttons proceed.
        cbProtocol.setChecked(true);
    }

    @Override
    public void changeNoticeRule(boolean noNotice) {
        // Forwards the dialog's "don't show again" choice to the presenter to store as a user
        // preference.
        getPresenter().updateUserPreference(noNotice);
    }
}
