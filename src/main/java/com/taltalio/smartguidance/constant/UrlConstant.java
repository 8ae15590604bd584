/*
 * Holds shared constants for the guidance module: status and result codes, a path string, a
 * default page size, body-part identifiers, two sets of sex codes, a run of int codes, and service
 * method name strings. Everything is final except SESSION_ID.
 */
package com.taltalio.smartguidance.constant;

public class UrlConstant {

    /**
     * Public, static and not final, so any code can overwrite it and every reader sees the latest
     * assignment; nothing here synchronizes access.
     */
    public static String SESSION_ID = "";

    /**
     * SelfCheckResultActivity compares department status against the literal "0", the same value
     * as VALID, to enable its reservation button.
     */
    public static final String VALID = "0";//有效
    public static final String INVALID = "1";//无效

    /**
     * Compared as a string, so leading zeros matter: "000000" and "0" are different codes.
     */
    public static final String CODE_SUCCESS = "000000";//成功代码
    public static final boolean ENTRY = false;

    /**
     * Has no leading or trailing slash, so joining it to a base address must supply the
     * separators.
     */
    public static final String LOCATION = "guidance-app/web/appapi";

    /**
     * The number of rows requested per page when a caller does not give its own size.
     */
    public static final int DEFAULT_PAGE_SIZE = 20;

    // 其他
    public static final String BODY_PART_ID_WHOLE_BODY = "000000000000000000000000000077";//可能整个身体都不舒服
    public static final String BODY_PART_ID_OTHERS = "000000000000000000000000000087";//可能身体其他部位不舒服

    // 区域
    public static final String BODY_PART_ID_HEAD = "000000000000000000000000000006";//头
    public static final String BODY_PART_ID_NECK = "000000000000000000000000000014";//颈
    public static final String BODY_PART_ID_CHEST = "000000000000000000000000000017";//胸
    public static final String BODY_PART_ID_BACK = "000000000000000000000000000086";//背
    public static final String BODY_PART_ID_ABDOMEN = "000000000000000000000000000024";//腹
    public static final String BODY_PART_ID_PELVIC = "000000000000000000000000000074";//盆
    public static final String BODY_PART_ID_WAIST = "000000000000000000000000000034";//腰
    public static final String BODY_PART_ID_HIP = "000000000000000000000000000038";//臀
    public static final String BODY_PART_ID_UPPER_LIMB = "000000000000000000000000000040";//上肢
    public static final String BODY_PART_ID_LEG = "000000000000000000000000000046";//腿
    public static final String BODY_PART_ID_BONE = "000000000000000000000000000051";//骨

    public static final String BODY_PART_ID_MALE_GENITAL = "000000000000000000000000000062";//男性生殖器
    public static final String BODY_PART_ID_FEMALE_GENITAL = "000000000000000000000000000084";//女性生殖器

    public static final String BODY_PART_ID_PSYCHOLOGICAL = "000000000000000000000000000085";//心理

    // 五官和脑
    public static final String BODY_PART_ID_BRAIN = "000000000000000000000000000010";//脑
    public static final String BODY_PART_ID_EAR = "000000000000000000000000000008";//耳
    public static final String BODY_PART_ID_MOUTH = "000000000000000000000000000009";//口
    public static final String BODY_PART_ID_NOSE = "000000000000000000000000000007";//鼻
    public static final String BODY_PART_ID_THROAT = "000000000000000000000000000012";//喉
    public static final String BODY_PART_ID_FACE = "000000000000000000000000000011";//面
    public static final String BODY_PART_ID_EYE = "000000000000000000000000000013";//眼

    /**
     * Two sex encodings exist side by side: numeric "1", "2" and "0" for all, and letters "M" and
     * "F" with no letter for all. Moving between them needs an explicit mapping.
     */
    public static final String SEX_MALE = "1";
    public static final String SEX_FEMALE = "2";
    public static final String SEX_ALL = "0";
    public static final String SEX_MALE_CODE = "M";
    public static final String SEX_FEMALE_CODE = "F";


    /**
     * Seven distinct int codes from 1 to 7, so each one can serve as a switch case label.
     */
    public static final int HAPPEN_REASON = 1;
    public static final int CLINICAL_EXAM = 2;
    public static final int PREVENTION = 3;
    public static final int TREAT = 4;
    public static final int TYPICAL_SYMPTOM = 5;
    public static final int IDENTIFY = 6;
    public static final int CONCURR_SYMPTOM = 7;

    /**
     * Service method name strings with a shared prefix, each distinct, so any one of them
     * identifies a single backend call.
     */
    public static final String GET_SYMPTOM_LIST = "yhgu.service.getSymptomListByPartId";//部位常见症状列表
    public static final String GET_OTHER_SYMPTOM_LIST = "yhgu.service.getSymptomListByPartSymptom";//部位其他症状列表
    public static final String QUERY_DISEASE_POSSIBLE_LIST = "yhgu.service.queryDiseasePossibleList";//可能疾病
    public static final String QUERY_AGE_RANGE_LIST_BY_APP_ID = "yhgu.service.queryAgeRangeListByAppId";//年龄段选择
    public static final String QUERY_TOP_BODY_PART_LIST = "yhgu.service.queryTopBodyPartList";//部位选择
    public static final String GET_DEEP_BODY_PART_LIST = "yhgu.service.getDeepBodyPartList";//部位选择 根据部位ID请求下一级子集列表接口
    public static final String GET_DISEASE_BY_ID = "yhgu.service.getDiseaseById";//疾病详情



}
