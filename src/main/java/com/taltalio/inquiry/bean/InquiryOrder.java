/*
 * Holds one consultation order as raw strings and turns its coded fields into values the screens
 * can use. Status and consult-type codes are mapped to Chinese labels, amount strings are parsed
 * to doubles with fallbacks, the comma-joined image field is split into a list, and several
 * getters replace empty values with defaults. getCardNo is the only getter that changes state: it
 * fills an empty card number from the UserHelper singleton and keeps it. getStatusText relies on
 * isCancleOrder for its cancelled branch, so the two must agree on which codes count as cancelled.
 */
package com.taltalio.inquiry.bean;

import android.content.Context;
import android.text.TextUtils;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.utils.UserHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements Serializable, so the order and all its String fields can be written as one object.
 * Every field, flags and amounts included, is stored as the text received and is only interpreted
 * by the derived getters below.
 */
public class InquiryOrder implements Serializable {

    private String id;//咨询记录ID
    private String doctorId;//医生信息ID
    private String hospitalId;//医院信息ID
    private String deptId;//科室ID
    private String patientId;
    private String userId;//客户信息ID
    private String cardId;//卡号
    private String consultType;//咨询类型 01、图文咨询  02、视频咨询 03、在线复诊-图文方式
    private String status;//状态  00、待支付；01、支付完成，待分配医生；02、分配医生完成；待回复；03、回复中；04、咨询完成；05、客户取消；06、超时取消；07、客户退款；08、回调超时；09、 模拟取消咨询成功;10：放弃排队 99、免费  11、预约就诊 12、患者退号回调
    private String createTime;//创建时间
    private String updateTime;//更新时间
    private String hospitalName;//医院名称
    private String startTime;//开始答复时间
    private String endTime;//结束答复时间
    private String consultPrice;//咨询金额
    private String userName;//客户名称
    private String symptomDesc;//患者描述
    private String imgUrl;//图片
    private String parentId;//复诊父类ID
    private String syncStatus; //同步状态（01已同步，02已撤销）
    private String staffType;//业务类型
    private String isEvaluate;//是否评价1.已评价
    private String isEmr;//是否开具诊疗单1.开具
    private String deptName; // 科室名称
    private String channel; //线上线下渠道（1:线上 2:线下）
    private String numberId; // 排队中的号源信息ID
    private String userAge;
    private String userSex;//用户性别
    private String doctorSex;//医生性别
    private String doctorTitle;//医生职称
    private String doctorName;
    private String doctorImg;
    private String duration;
    private String resTime; //  订单预约消息

    private String platId;//支付平台ID
    private String medicalAmount; // 医保移动支付支付金额
    private String insuranceAmount; //个账支出
    private String selfPayAmount; //自费金额
    private String userIdNo;//身份证号
    private String doctorIdNo;//身证号
    private String cardNo;//就诊卡号还是健康卡号
    private String patientIdNo;
    private String isGive;//是否选择随赠

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getStaffType() {
        return staffType;
    }

    public void setStaffType(String staffType) {
        this.staffType = staffType;
    }

    public String getIsGive() {
        return isGive;
    }

    public void setIsGive(String isGive) {
        this.isGive = isGive;
    }

    public String getInsuranceAmount() {
        return insuranceAmount;
    }

    /**
     * Turns the insurance amount text into a double. Empty text and the literal zero forms "0",
     * "0.0" and "0.00" give 0.0 at once. Text with a dot goes through Double.parseDouble and text
     * without one goes through Integer.parseInt. Any exception yields 0, such as for "abc" or a
     * whole number past the int range like "3000000000". Example: "12.50" gives 12.5 and "30"
     * gives 30.0.
     */
    public double getInsuranceAmountDou() {
        if (TextUtils.isEmpty(insuranceAmount) || "0".equals(insuranceAmount) || "0.0".equals(insuranceAmount) || "0.00".equals(insuranceAmount)) {
            return 0.0;
        }

        double priceDou = 0.0;
        try {
            if (insuranceAmount.contains(".")) {
                priceDou = Double.parseDouble(insuranceAmount);
            } else {
                priceDou = Integer.parseInt(insuranceAmount);
            }
        } catch (Exception e) {
            priceDou = 0;
        }
        return priceDou;
    }

    /**
     * Parses the same way as getInsuranceAmountDou, except that empty or null text returns -1.0
     * rather than 0.0. This keeps a missing self-pay amount distinct from a stated zero, while
     * unparseable text still returns 0. Example: null gives -1.0, "0.00" gives 0.0 and "8" gives
     * 8.0.
     */
    public double getSelfPayAmountDou() {
        if (TextUtils.isEmpty(selfPayAmount)) {
            return -1.0;
        }

        if ("0".equals(selfPayAmount) || "0.0".equals(selfPayAmount) || "0.00".equals(selfPayAmount)) {
            return 0.0;
        }

        double priceDou = 0.0;
        try {
            if (selfPayAmount.contains(".")) {
                priceDou = Double.parseDouble(selfPayAmount);
            } else {
                priceDou = Integer.parseInt(selfPayAmount);
            }
        } catch (Exception e) {
            priceDou = 0;
        }

        return priceDou;
    }

    public void setInsuranceAmount(String insuranceAmount) {
        this.insuranceAmount = insuranceAmount;
    }

    public String getSelfPayAmount() {
        return selfPayAmount;
    }

    public void setSelfPayAmount(String selfPayAmount) {
        this.selfPayAmount = selfPayAmount;
    }

    public String getUserIdNo() {
        return userIdNo;
    }

    public void setUserIdNo(String userIdNo) {
        this.userIdNo = userIdNo;
    }

    public String getDoctorIdNo() {
        return doctorIdNo;
    }

    public void setDoctorIdNo(String doctorIdNo) {
        this.doctorIdNo = doctorIdNo;
    }

    /**
     * Fills an empty card number from the UserHelper singleton and stores it in the field, so
     * later calls and any serialized copy keep that value. Only an empty field triggers the
     * lookup, so a card number already set on the order always wins.
     */
    public String getCardNo() {
        if (TextUtils.isEmpty(cardNo)) {
            cardNo = UserHelper.getInstance().getCardNo();
        }
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getPatientIdNo() {
        return patientIdNo;
    }

    public void setPatientIdNo(String patientIdNo) {
        this.patientIdNo = patientIdNo;
    }

    /**
     * True only for the exact text "1"; null, empty or any other code reads as not evaluated.
     */
    public boolean isEvaluate() {
        return "1".equals(isEvaluate);
    }

    /**
     * Same rule as isEvaluate: only "1" counts as an issued treatment form.
     */
    public boolean isEmr() {
        return "1".equals(isEmr);
    }

    public void setIsEvaluate(String isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    public void setIsEmr(String isEmr) {
        this.isEmr = isEmr;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getNumberId() {
        return numberId;
    }

    public void setNumberId(String numberId) {
        this.numberId = numberId;
    }

    public String getUserAge() {
        return userAge;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public String getDoctorImg() {
        return doctorImg;
    }

    public void setDoctorImg(String doctorImg) {
        this.doctorImg = doctorImg;
    }

    public String getDuration() {
        // An empty or null duration is reported as "0", so this getter never returns null.
        if (TextUtils.isEmpty(duration)) return "0";
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getResTime() {
        return resTime;
    }

    public void setResTime(String resTime) {
        this.resTime = resTime;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getPlatId() {
        return platId;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getMedicalAmount() {
        return medicalAmount;
    }

    public void setMedicalAmount(String medicalAmount) {
        this.medicalAmount = medicalAmount;
    }

    public String getStartTime() {
        // Falls back to createTime when no reply start time is set; the result is still null if
        // createTime is unset too.
        if(TextUtils.isEmpty(startTime)){
            return createTime;
        }
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConsultType() {
        return consultType;
    }

    /**
     * True only for consult types "03" and "04", ignoring case; a null type gives false.
     */
    public boolean isRetreat() {
        return "03".equalsIgnoreCase(consultType) || "04".equalsIgnoreCase(consultType);
    }

    /**
     * Builds the label from the staffType argument, not the field. The UserHelper business name
     * plus "咨询" forms a prefix that is used only for types "01", "02" and "07". Other known types
     * map to fixed labels, and an unknown or null type gives "". Example: type "07" with business
     * name N yields N咨询-电话咨询. The UserHelper lookup runs on every call, even when the prefix goes
     * unused.
     */
    public String getConsultTypeText(String staffType) {
        String conuselTypeString = UserHelper.getInstance().getBusinessName(staffType) + "咨询";
        if ("01".equals(consultType)) {
            return conuselTypeString + "-图文咨询";
        }
        if ("02".equals(consultType)) {
            return conuselTypeString + "-视频咨询";
        }
        if ("03".equals(consultType)) {
            return "在线复诊-图文咨询";
        }
        if ("04".equals(consultType)) {
            return "在线复诊-视频咨询";
        }
        if ("05".equals(consultType)) {
            return "免费咨询";
        }
        if ("06".equals(consultType)) {
            return "续方申请";
        }
        if ("07".equals(consultType)) {
            return conuselTypeString + "-电话咨询";
        }
        if ("08".equals(consultType)) {
            return "在线复诊-电话咨询";
        }
        if ("09".equals(consultType) || "11".equals(consultType)) {
            return "家医咨询";
        }
        return "";
    }

    /**
     * Checks run in a fixed order: "00" is pending payment, "01"/"02" is waiting and "03" is in
     * progress, then "04"/"08" is finished. Next comes the cancelled set from isCancleOrder, then
     * "99", "11" and "12". The waiting and in-progress labels are built from string resources, so
     * context is used only for those codes. Anything else, including null, returns "", and because
     * the literals call equals, a null status never throws.
     */
    public String getStatusText(Context context) {
        if ("00".equals(status)) {
            return "待支付";
        }
        if ("01".equals(status) || "02".equals(status)) {
            return "待" + context.getResources().getString(R.string.inquiry_consult_name);
        }

        if ("03".equals(status)) {
            return context.getResources().getString(R.string.inquiry_consulting_name) + "中";
        }

        if ("04".equals(status) || "08".equals(status)) {
            return "已完成";
        }

        if (isCancleOrder()) {
            return "已取消";
        }

        if ("99".equals(status)) {
            return "免费咨询";
        }

        if ("11".equals(status)) {
            return "已预约";
        }

        if ("12".equals(status)) {
            return "已退号";
        }

        return "";
    }

    public void setConsultType(String consultType) {
        this.consultType = consultType;
    }

    /**
     * Null becomes "", so the raw code is never null for display.
     */
    public String getUserSex() {
        if (TextUtils.isEmpty(userSex)) {
            return "";
        }
        return userSex;
    }

    /**
     * Only "1" maps to 男; every other value, including null or empty, maps to 女.
     */
    public String getUserSexTxt() {
        return "1".equals(userSex) ? "男" : "女";
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public void setDoctorSex(String doctorSex) {
        this.doctorSex = doctorSex;
    }

    /**
     * Same mapping as getUserSexTxt, applied to the doctor's code.
     */
    public String getDoctorSexTxt() {
        return "1".equals(doctorSex) ? "男" : "女";
    }

    public String getDoctorSex() {
        if (TextUtils.isEmpty(doctorSex)) {
            return "";
        }
        return doctorSex;
    }

    public String getDoctorTitle() {
        return doctorTitle;
    }

    public void setDoctorTitle(String doctorTitle) {
        this.doctorTitle = doctorTitle;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Shows the placeholder 暂无 when no symptom description is set.
     */
    public String getSymptomDesc() {
        if (TextUtils.isEmpty(symptomDesc)) {
            return "暂无";
        }
        return symptomDesc;
    }

    public void setSymptomDesc(String symptomDesc) {
        this.symptomDesc = symptomDesc;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Splits the comma-joined URLs. Empty or null input returns a new ArrayList. Otherwise the
     * result comes from Arrays.asList and is fixed-size, so add or remove on it throws
     * UnsupportedOperationException. split drops trailing empty pieces but keeps inner ones:
     * "a.jpg,b.jpg" gives two entries, "a.jpg,,b.jpg" gives three with an empty middle one, and
     * "a.jpg," gives one.
     */
    public List<String> getImgUrlList() {
        List<String> urls = new ArrayList<>();
        if (TextUtils.isEmpty(imgUrl)){
            return urls;
        }
        String[] split = imgUrl.split(",");
        return Arrays.asList(split);
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    public String getConsultPrice() {
        return consultPrice;
    }

    public void setConsultPrice(String consultPrice) {
        this.consultPrice = consultPrice;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Groups codes "05", "06", "07", "09" and "10" as cancelled. getStatusText consults this after
     * the completed codes, so all five share the 已取消 label.
     */
    public boolean isCancleOrder() {
        return "05".equals(status) || "06".equals(status) || "07".equals(status) || "09".equals(status) || "10".equals(status);
    }
}
