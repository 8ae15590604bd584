/*
 * Defines short digit-string codes for kinds of consultation orders as public static fields that
 * are not final, so any code can reassign them.
 */
package com.taltalio.inquiry.constant;

public class GlobalConstant {
    public static String ADVICE_IMAGE = "01";
    public static String ADVICE_VIDEO = "02";
    public static String READVICE_IMAGE = "03";//"图文复诊"
    public static String READVICE_VIDEO = "04";//"视频复诊"
    public static String FREE_CONSULT = "05";//"免费咨询"
    public static String CONTINUE_PRESCRIBE = "06";//"续方"
    public static String RATIONAL_DRUG_USE_AUDIT_ORDER = "95";  //合理用药审核

}
