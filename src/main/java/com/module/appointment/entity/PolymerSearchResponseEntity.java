/*
 * Models a combined search response that groups matches into first-, second- and third-level
 * departments, doctors and FAQ entries, with the single Param as the payload given to BaseEntity.
 * DeptInfo, DoctorInfo and FaqInfo each cache a SpannableStringBuilder built lazily from a text
 * field and replaceable through a setter, and each is Parcelable. The span caches are never
 * written to a Parcel, so after a parcel round trip they start empty and are rebuilt from the
 * plain text on first access. Each writeToParcel and its matching Parcel constructor must handle
 * the same fields in the same order.
 */
package com.module.appointment.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;

import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.utils.StringUtils;

import java.util.List;

public class PolymerSearchResponseEntity extends BaseEntity<PolymerSearchResponseEntity.Param> {

    /**
     * Each getter returns the stored list itself, not a copy, so changes made through it change
     * this object; a list that was never set reads null.
     */
    public static class Param {
        /**
         * 一级科室
         */
        private List<DeptInfo> dept1List;
        /**
         * 二级科室
         */
        private List<DeptInfo> dept2List;
        /**
         * 三级科室
         */
        private List<DeptInfo> dept3List;
        /**
         * 医生
         */
        private List<DoctorInfo> doctList;
        /**
         * 常用问答
         */
        private List<FaqInfo> faqList;

        public List<DeptInfo> getDept1List() {
            return dept1List;
        }

        public void setDept1List(List<DeptInfo> dept1List) {
            this.dept1List = dept1List;
        }

        public List<DeptInfo> getDept2List() {
            return dept2List;
        }

        public void setDept2List(List<DeptInfo> dept2List) {
            this.dept2List = dept2List;
        }

        public List<DeptInfo> getDept3List() {
            return dept3List;
        }

        public void setDept3List(List<DeptInfo> dept3List) {
            this.dept3List = dept3List;
        }

        public List<DoctorInfo> getDoctList() {
            return doctList;
        }

        public void setDoctList(List<DoctorInfo> doctList) {
            this.doctList = doctList;
        }

        public List<FaqInfo> getFaqList() {
            return faqList;
        }

        public void setFaqList(List<FaqInfo> faqList) {
            this.faqList = faqList;
        }
    }


    /**
     * Declares only a protected constructor that reads a Parcel, so the class has no no-argument
     * constructor.
     */
    public static class DeptInfo implements Parcelable {
        /**
         * Not parcelled; it is filled from departName on the first getDepartName2Span call or
         * through the setter.
         */
        private SpannableStringBuilder departName2Span;
        /**
         * 科室名称
         */
        private String departName;
        /**
         * 科室唯一编码
         */
        private String departNo;
        /**
         * 科室特征图标
         */
        private String deptIcon;
        /**
         * 科室id
         */
        private int id;

        /**
         * fullName and merchId have no description here; both are parcelled after id.
         */
        private String fullName;

        private String merchId;

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getMerchId() {
            return merchId;
        }

        public void setMerchId(String merchId) {
            this.merchId = merchId;
        }

        /**
         * Builds the span from departName once and reuses it, so a later setDepartName does not
         * change the returned span unless setDepartName2Span(null) clears the cache first.
         */
        public SpannableStringBuilder getDepartName2Span() {
            if (departName2Span == null) {
                departName2Span = new SpannableStringBuilder(departName);
            }
            return departName2Span;
        }

        public void setDepartName2Span(SpannableStringBuilder departName2Span) {
            this.departName2Span = departName2Span;
        }

        public String getDepartName() {
            return departName;
        }

        public void setDepartName(String departName) {
            this.departName = departName;
        }

        public String getDepartNo() {
            return departNo;
        }

        public void setDepartNo(String departNo) {
            this.departNo = departNo;
        }

        public String getDeptIcon() {
            return deptIcon;
        }

        public void setDeptIcon(String deptIcon) {
            this.deptIcon = deptIcon;
        }

        /**
         * Converts the int field to text, so an id of 12 reads "12" and an id that was never set
         * reads "0"; the setter still takes an int.
         */
        public String getId() {
            return String.valueOf(id);
        }

        public void setId(int id) {
            this.id = id;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes six fields in a fixed order that the Parcel constructor reads back one for
            // one. Adding, removing or reordering a field here needs the same change there, or
            // every later field reads the wrong value.
            dest.writeString(this.departName);
            dest.writeString(this.departNo);
            dest.writeString(this.deptIcon);
            dest.writeInt(this.id);
            dest.writeString(this.fullName);
            dest.writeString(this.merchId);
        }

        protected DeptInfo(Parcel in) {
            this.departName = in.readString();
            this.departNo = in.readString();
            this.deptIcon = in.readString();
            // Read with readInt to match the writeInt above; a mismatched type would shift every
            // following read.
            this.id = in.readInt();
            this.fullName = in.readString();
            this.merchId = in.readString();
        }

        /**
         * Lets the platform rebuild DeptInfo objects and typed arrays from a Parcel through the
         * protected constructor.
         */
        public static final Parcelable.Creator<DeptInfo> CREATOR = new Parcelable.Creator<DeptInfo>() {
            @Override
            public DeptInfo createFromParcel(Parcel source) {
                return new DeptInfo(source);
            }

            @Override
            public DeptInfo[] newArray(int size) {
                return new DeptInfo[size];
            }
        };
    }

    /**
     * As in DeptInfo, three span caches are built on demand, from specialty, doctorName and
     * departName, and none of them is parcelled.
     */
    public static class DoctorInfo implements Parcelable {
        private SpannableStringBuilder specialty2Span; //医生擅长
        private SpannableStringBuilder doctorName2Span; //医生姓名
        private SpannableStringBuilder departName2Span; //科室名称
        private String hospName;//医院

        public String getHospName() {
            return hospName;
        }

        public void setHospName(String hospName) {
            this.hospName = hospName;
        }

        /**
         * Wraps specialty on the first call and reuses the result; setSpecialty2Span(null) forces
         * a rebuild from the current text.
         */
        public SpannableStringBuilder getSpecialty2Span() {
            if (specialty2Span == null) {
                specialty2Span = new SpannableStringBuilder(specialty);
            }
            return specialty2Span;
        }

        /**
         * Same lazy pattern for doctorName: the cached span outlives later setDoctorName calls
         * until it is cleared.
         */
        public SpannableStringBuilder getDoctorName2Span() {
            if (doctorName2Span == null) {
                doctorName2Span = new SpannableStringBuilder(doctorName);
            }
            return doctorName2Span;
        }

        public void setDoctorName2Span(SpannableStringBuilder doctorName2Span) {
            this.doctorName2Span = doctorName2Span;
        }

        public void setSpecialty2Span(SpannableStringBuilder specialty2Span) {
            this.specialty2Span = specialty2Span;
        }

        /**
         * Built from the departName field declared further down in this class, not from DeptInfo.
         */
        public SpannableStringBuilder getDepartName2Span() {
            if (departName2Span == null) {
                departName2Span = new SpannableStringBuilder(departName);
            }
            return departName2Span;
        }

        public void setDepartName2Span(SpannableStringBuilder departName2Span) {
            this.departName2Span = departName2Span;
        }
        /**
         * 医生生日
         */
        private String birthday;
        /**
         * 科室id
         */
        private String departId;
        /**
         * 医生简介
         */
        private String doctorDesc;
        /**
         * 医生姓名
         */
        private String doctorName;
        /**
         * 医生工号
         */
        private String doctorNo;
        /**
         * 医生id
         */
        private String id;
        /**
         * The only numeric field, written and read with writeLong and readLong; it reads 0 when
         * never set.
         */
        private long medicalId;
        /**
         * 医生职称
         */
        private String professionalTitle;
        /**
         * 性别
         */
        private String sex;
        /**
         * 最后更新时间
         */
        private String updateTime;
        /**
         * 医生科室
         */
        private String departName;
        /**
         * 医生擅长
         */
        private String specialty;
        /**
         * 出诊类别
         */
        private String treatType;

        /**
         * Maps the stored code to a display label instead of returning it. Null or empty, as
         * StringUtils.isEmpty reports it, gives 普通医生, and "0" to "8" each give a fixed label, with
         * "8" sharing the empty-case label. Any other value, such as "9", comes back unchanged.
         * For example, a stored "1" returns 专家. writeToParcel stores the raw code, not the label.
         */
        public String getTreatType() {
            if(StringUtils.isEmpty(treatType))return "普通医生";
            if("0".equals(treatType))return "普通科室";
            if("1".equals(treatType))return "专家";
            if("2".equals(treatType))return "特需";
            if("3".equals(treatType))return "远程门诊";
            if("4".equals(treatType))return "专病专家";
            if("5".equals(treatType))return "专病";
            if("6".equals(treatType))return "整合门诊";
            if("7".equals(treatType))return "膏方";
            if("8".equals(treatType))return "普通医生";
            return  treatType;
        }

        /**
         * Stores the raw code; the label mapping happens only in getTreatType, so a label string
         * set here would later be returned as it is.
         */
        public void setTreatType(String treatType) {
            this.treatType = treatType;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getDepartId() {
            return departId;
        }

        public void setDepartId(String departId) {
            this.departId = departId;
        }

        public String getDoctorDesc() {
            return doctorDesc;
        }

        public void setDoctorDesc(String doctorDesc) {
            this.doctorDesc = doctorDesc;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getDoctorNo() {
            return doctorNo;
        }

        public void setDoctorNo(String doctorNo) {
            this.doctorNo = doctorNo;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public long getMedicalId() {
            return medicalId;
        }

        public void setMedicalId(long medicalId) {
            this.medicalId = medicalId;
        }

        public String getProfessionalTitle() {
            return professionalTitle;
        }

        public void setProfessionalTitle(String professionalTitle) {
            this.professionalTitle = professionalTitle;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getDepartName() {
            return departName;
        }

        public void setDepartName(String departName) {
            this.departName = departName;
        }

        public String getSpecialty() {
            return specialty;
        }

        public void setSpecialty(String specialty) {
            this.specialty = specialty;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes fourteen fields in this exact order, ending with treatType and hospName; the
            // Parcel constructor must mirror it read for read.
            dest.writeString(this.birthday);
            dest.writeString(this.departId);
            dest.writeString(this.doctorDesc);
            dest.writeString(this.doctorName);
            dest.writeString(this.doctorNo);
            dest.writeString(this.id);
            dest.writeLong(this.medicalId);
            dest.writeString(this.professionalTitle);
            dest.writeString(this.sex);
            dest.writeString(this.updateTime);
            dest.writeString(this.departName);
            dest.writeString(this.specialty);
            // Writes the field directly, so the raw code survives a parcel round trip and
            // getTreatType maps it again on the other side.
            dest.writeString(this.treatType);
            dest.writeString(this.hospName);
        }

        /**
         * Reads the fields in the order writeToParcel wrote them; the three span caches are left
         * null here.
         */
        protected DoctorInfo(Parcel in) {
            this.birthday = in.readString();
            this.departId = in.readString();
            this.doctorDesc = in.readString();
            this.doctorName = in.readString();
            this.doctorNo = in.readString();
            this.id = in.readString();
            // medicalId is read as a long in the same slot it was written, between id and
            // professionalTitle.
            this.medicalId = in.readLong();
            this.professionalTitle = in.readString();
            this.sex = in.readString();
            this.updateTime = in.readString();
            this.departName = in.readString();
            this.specialty = in.readString();
            this.treatType = in.readString();
            this.hospName = in.readString();
        }

        /**
         * Used by the platform to rebuild DoctorInfo objects and their arrays from a Parcel.
         */
        public static final Parcelable.Creator<DoctorInfo> CREATOR = new Parcelable.Creator<DoctorInfo>() {
            @Override
            public DoctorInfo createFromParcel(Parcel source) {
                return new DoctorInfo(source);
            }

            @Override
            public DoctorInfo[] newArray(int size) {
                return new DoctorInfo[size];
            }
        };
    }

    /**
     * Holds one FAQ entry whose question text backs a lazily built span; all five strings,
     * question included, are parcelled, while the span is not.
     */
    public static class FaqInfo implements Parcelable {
        private SpannableStringBuilder question2Span;
        /**
         * 答案
         */
        private String answer;
        /**
         * 问题类别
         */
        private String cateId;
        /**
         * Has no description here; it is kept and parcelled as plain text like the other fields.
         */
        private String detailStatus;
        /**
         * 问题id
         */
        private String id;
        /**
         * 问题
         */
        private String question;

        /**
         * Built from question once; clearing it with setQuestion2Span(null) makes the next call
         * use the current question.
         */
        public SpannableStringBuilder getQuestion2Span() {
            if (question2Span == null) {
                question2Span = new SpannableStringBuilder(question);
            }
            return question2Span;
        }

        public void setQuestion2Span(SpannableStringBuilder question2Span) {
            this.question2Span = question2Span;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getCateId() {
            return cateId;
        }

        public void setCateId(String cateId) {
            this.cateId = cateId;
        }

        public String getDetailStatus() {
            return detailStatus;
        }

        public void setDetailStatus(String detailStatus) {
            this.detailStatus = detailStatus;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes five strings in an order that the FaqInfo Parcel constructor reads back
            // unchanged; keep both lists in step.
            dest.writeString(this.answer);
            dest.writeString(this.cateId);
            dest.writeString(this.detailStatus);
            dest.writeString(this.id);
            dest.writeString(this.question);
        }

        protected FaqInfo(Parcel in) {
            this.answer = in.readString();
            this.cateId = in.readString();
            this.detailStatus = in.readString();
            this.id = in.readString();
            this.question = in.readString();
        }

        /**
         * Rebuilds FaqInfo objects and arrays from a Parcel through the protected constructor.
         */
        public static final Parcelable.Creator<FaqInfo> CREATOR = new Parcelable.Creator<FaqInfo>() {
            @Override
            public FaqInfo createFromParcel(Parcel source) {
                return new FaqInfo(source);
            }

            @Override
            public FaqInfo[] newArray(int size) {
                return new FaqInfo[size];
            }
        };
    }
}
