package com.lorvivan.ehui.common.bean;

/**
 * The signed-in user as the modules see it (filled by the app at login, emptied at logout), and
 * the route group prefix of the app's pages.
 */
public class CommonUserInfos {

    private static volatile CommonUserInfos sInstance;

    private String userId;
    private String sessionId;
    private String name;
    private String phone;
    private String cardNo;
    private String medicalCardId;
    private String userCardLinkDTOId;
    private String groupPrefix;

    private CommonUserInfos() {
    }

    public static CommonUserInfos getInstance() {
        if (sInstance == null) {
            synchronized (CommonUserInfos.class) {
                if (sInstance == null) {
                    sInstance = new CommonUserInfos();
                }
            }
        }
        return sInstance;
    }

    /**
     * Forgets the user (logout). The route prefix belongs to the app and stays.
     */
    public void release() {
        userId = null;
        sessionId = null;
        name = null;
        phone = null;
        cardNo = null;
        medicalCardId = null;
        userCardLinkDTOId = null;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getMedicalCardId() {
        return medicalCardId;
    }

    public void setMedicalCardId(String medicalCardId) {
        this.medicalCardId = medicalCardId;
    }

    public String getUserCardLinkDTOId() {
        return userCardLinkDTOId;
    }

    public void setUserCardLinkDTOId(String userCardLinkDTOId) {
        this.userCardLinkDTOId = userCardLinkDTOId;
    }

    /**
     * Route group of the app's pages, e.g. "/jyt/", put before a page name for ARouter.
     */
    public String getGroupPrefix() {
        return groupPrefix;
    }

    public void setGroupPrefix(String groupPrefix) {
        this.groupPrefix = groupPrefix;
    }
}
