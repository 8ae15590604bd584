/*
 * Serializable result of identity certification that bundles four parts: the default bank card
 * result, the ID-card certification UserCert, the medical card and the user-card link. Each getter
 * returns its field as stored, so any part missing from the result is null and must be checked
 * separately.
 */
package com.taltalio.jyt.home.bean;

import java.io.Serializable;

public class IdCertificationVO implements Serializable {
    /**
     * A fixed version id, so a serialized form still matches the class after recompiling as long
     * as the fields stay compatible.
     */
    private static final long serialVersionUID = -270061256051266741L;
    /**
     * 添加默认银行卡结果
     * */
    private AddDefaultBankCardVO addDefaultBankCardVO;
    /**身份证实名认证结果*/
    private UserCert userCert;
    /**医保卡信息*/
    private MedicalCardDTO medicalCardDTO;
    /**
     * 用户卡连接
     * */
    private UserCardLinkDTO userCardLinkDTO;

    public AddDefaultBankCardVO getAddDefaultBankCardVO() {
        return addDefaultBankCardVO;
    }

    public void setAddDefaultBankCardVO(AddDefaultBankCardVO addDefaultBankCardVO) {
        this.addDefaultBankCardVO = addDefaultBankCardVO;
    }

    public UserCert getUserCert() {
        return userCert;
    }

    public void setUserCert(UserCert userCert) {
        this.userCert = userCert;
    }

    public MedicalCardDTO getMedicalCardDTO() {
        return medicalCardDTO;
    }

    public void setMedicalCardDTO(MedicalCardDTO medicalCardDTO) {
        this.medicalCardDTO = medicalCardDTO;
    }

    public UserCardLinkDTO getUserCardLinkDTO() {
        return userCardLinkDTO;
    }

    public void setUserCardLinkDTO(UserCardLinkDTO userCardLinkDTO) {
        this.userCardLinkDTO = userCardLinkDTO;
    }

    /**
     * Nested Serializable holding the bank card number plus a result code and message. It has to
     * be Serializable because a non-null field of a non-serializable type would make Java
     * serialization of the outer object throw NotSerializableException.
     */
    public static class AddDefaultBankCardVO implements Serializable {

        /**
         * 银行卡号
         * */
        private String bankCardNo;
        /*结果响应码*/
        private String resultCode;
        /*结果响应信息*/
        private String resultMsg;

        /**
         * The code and message are plain strings, and nothing here interprets them.
         */
        public String getResultCode() {
            return resultCode;
        }

        public void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }

        public String getBankCardNo() {
            return bankCardNo;
        }

        public void setBankCardNo(String bankCardNo) {
            this.bankCardNo = bankCardNo;
        }

        public String getResultMsg() {
            return resultMsg;
        }

        public void setResultMsg(String resultMsg) {
            this.resultMsg = resultMsg;
        }
    }
}
