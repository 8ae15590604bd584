package com.taltalio.inquiry.utils;

import com.taltalio.inquiry.bean.SwitchDeptEntity;
import com.taltalio.inquiry.bean.UserDoctor;
import com.taltalio.inquiry.bean.UserPatient;

import java.util.List;

/**
 * Who is signed in to the inquiry module: a patient (UserPatient) or a doctor-side user
 * (UserDoctor), the server session id sent with every request, and the consult entry the patient
 * came through (nurse or pharmacist consult, which changes role names and filters).
 */
public class UserHelper {

    private static UserHelper instance;

    private UserPatient userPatient;
    private UserDoctor userDoctor;
    private String sessionId;
    private String imSessionId;
    private boolean nurseEntry;
    private boolean pharmacistEntry;
    private int doctorOnLineStatus;
    private ReSetCallBack reSetCallBack;

    private UserHelper() {
    }

    public static UserHelper getInstance() {
        if (instance == null) {
            instance = new UserHelper();
        }
        return instance;
    }

    /**
     * The patient becomes the signed-in user (a null patient signs nobody in).
     */
    public void setUser(UserPatient patient) {
        this.userPatient = patient;
        this.userDoctor = null;
        reset();
    }

    /**
     * The doctor-side user becomes the signed-in user; the online state starts from what the
     * server said.
     */
    public void setUser(UserDoctor doctor) {
        this.userDoctor = doctor;
        this.userPatient = null;
        this.doctorOnLineStatus = doctor == null ? 0 : doctor.getOnlineStatus();
        reset();
    }

    private void reset() {
        if (reSetCallBack != null) {
            reSetCallBack.reSet();
        }
    }

    public boolean isLogin() {
        return userPatient != null || userDoctor != null;
    }

    public boolean isDoctor() {
        return userDoctor != null;
    }

    /** Pharmacist (药师) user. */
    public boolean isYs() {
        return userDoctor != null && "2".equals(userDoctor.getStaffType());
    }

    /** Nurse (护士) user. */
    public boolean isHs() {
        return userDoctor != null && "3".equals(userDoctor.getStaffType());
    }

    /** Online customer service (客服) user. */
    public boolean isKf() {
        return userDoctor != null && "5".equals(userDoctor.getStaffType());
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getImSessionId() {
        return imSessionId;
    }

    public void setImSessionId(String imSessionId) {
        this.imSessionId = imSessionId;
    }

    public String getImAccid() {
        if (userDoctor != null) {
            return userDoctor.getImAccid();
        }
        return userPatient == null ? null : userPatient.getImAccid();
    }

    public String getImToken() {
        if (userDoctor != null) {
            return userDoctor.getImToken();
        }
        return userPatient == null ? null : userPatient.getImToken();
    }

    /**
     * Id of the signed-in account, "" when nobody is signed in.
     */
    public String getAccount() {
        if (userDoctor != null) {
            return userDoctor.getId() == null ? "" : userDoctor.getId();
        }
        if (userPatient != null) {
            return userPatient.getId() == null ? "" : userPatient.getId();
        }
        return "";
    }

    /**
     * Id that keys this user's stored data: the patient's card user, else the account id.
     */
    public String getCardUserId() {
        if (userPatient != null && !StringUtil.isEmpty(userPatient.getCardUserId())) {
            return userPatient.getCardUserId();
        }
        return getAccount();
    }

    public String getCardNo() {
        return userPatient == null ? "" : userPatient.getCardNo();
    }

    public String getUserName() {
        if (userDoctor != null) {
            return userDoctor.getName();
        }
        return userPatient == null ? "" : userPatient.getName();
    }

    public String getDeptName() {
        return userDoctor == null ? "" : userDoctor.getDeptName();
    }

    /**
     * Departments the doctor can switch the session list between.
     */
    public List<SwitchDeptEntity> getTmpSwitchDepts() {
        return userDoctor == null ? null : userDoctor.getSwitchDepts();
    }

    public int getDoctorOnLineStatus() {
        return doctorOnLineStatus;
    }

    public void setDoctorOnLineStatus(int doctorOnLineStatus) {
        this.doctorOnLineStatus = doctorOnLineStatus;
    }

    public boolean isNurseEntry() {
        return nurseEntry;
    }

    public void setNurseEntry(boolean nurseEntry) {
        this.nurseEntry = nurseEntry;
    }

    public boolean isPharmacistEntry() {
        return pharmacistEntry;
    }

    public void setPharmacistEntry(boolean pharmacistEntry) {
        this.pharmacistEntry = pharmacistEntry;
    }

    /**
     * Who the patient consults through the current entry: 护士, 药师 or 医生.
     */
    public String getRoleName() {
        if (nurseEntry) {
            return "护士";
        }
        if (pharmacistEntry) {
            return "药师";
        }
        return "医生";
    }

    /**
     * Who serves an order of the given staff type: "2" 药师, "3" 护士, else 医生.
     */
    public String getRoleName(String staffType) {
        if ("2".equals(staffType)) {
            return "药师";
        }
        if ("3".equals(staffType)) {
            return "护士";
        }
        return "医生";
    }

    /**
     * The kind of consult an order of the given staff type is: "2" 用药, "3" 护理, else 医生.
     */
    public String getBusinessName(String staffType) {
        if ("2".equals(staffType)) {
            return "用药";
        }
        if ("3".equals(staffType)) {
            return "护理";
        }
        return "医生";
    }

    /**
     * Called whenever another user signs in or the user signs out, so that screens drop
     * per-user choices.
     */
    public void setReSetCallBack(ReSetCallBack reSetCallBack) {
        this.reSetCallBack = reSetCallBack;
    }

    /**
     * Signs the user out of the inquiry module: user, session and entry flags are cleared.
     */
    public void logout() {
        userPatient = null;
        userDoctor = null;
        sessionId = null;
        imSessionId = null;
        nurseEntry = false;
        pharmacistEntry = false;
        doctorOnLineStatus = 0;
        reset();
    }

    public interface ReSetCallBack {
        void reSet();
    }
}
