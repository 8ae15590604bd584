/*
 * Holds what a login returns: session id, user, family, balances, the current and master medical
 * cards, the user-card link and the login token. Most accessors only read or write their field.
 * Two setters also copy values into the shared CommonUserInfos singleton: the one for the current
 * medical card and the one for the user-card link. Setting either of those refreshes the user
 * details kept there, and other code can read them without holding this object.
 */
package com.taltalio.jyt.home.bean;

import com.lorvivan.ehui.common.bean.CommonUserInfos;
import com.taltalio.jyt.base.BaseBean;

public class LoginVO extends BaseBean{
    /**
     * Raw flag text; read it as a boolean through isNewBorn().
     */
    private String newBornFlag;


    private EhcInfo ehcInfoDTO;
    private Family family;
    private String sessionId;

    private UserDTO userDTO;
    /**
     * Both balances are kept as text exactly as received; nothing here parses them or compares
     * them.
     */
    private String balance;
    private String availableBalance;

    private MedicalCardDTO currentMedicalCardDTO;
    /**
     * Stored with no side effect, unlike the current card, so setting it does not touch
     * CommonUserInfos.
     */
    private MedicalCardDTO mastertMedicalCardDTO;

    private UserCardLinkDTO userCardLinkDTO;

    private UserLoginToken userLoginToken;

    public String getNewBornFlag() {
        return newBornFlag;
    }

    /**
     * True only for the exact string "1"; null, empty, "0" or any other value gives false.
     */
    public boolean isNewBorn(){
        return "1".equals(newBornFlag);
    }

    public void setNewBornFlag(String newBornFlag) {
        this.newBornFlag = newBornFlag;
    }
    public EhcInfo getEhcInfoDTO() {
        return ehcInfoDTO;
    }

    public void setEhcInfoDTO(EhcInfo ehcInfoDTO) {
        this.ehcInfoDTO = ehcInfoDTO;
    }

    public Family getFamily() {
        return family;
    }

    public void setFamily(Family family) {
        this.family = family;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public UserDTO getUserDTO() {
        return userDTO;
    }

    public void setUserDTO(UserDTO userDTO) {
        this.userDTO = userDTO;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public MedicalCardDTO getCurrentMedicalCardDTO() {
        return currentMedicalCardDTO;
    }

    /**
     * Only this setter copies name, phone, card number and card id into the CommonUserInfos
     * singleton, so writing the field any other way leaves the singleton holding the previous
     * card's details.
     */
    public void setCurrentMedicalCardDTO(MedicalCardDTO currentMedicalCardDTO) {
        this.currentMedicalCardDTO = currentMedicalCardDTO;
        // A null card clears this field but leaves the singleton's earlier values in place.
        if (currentMedicalCardDTO!=null) {
            CommonUserInfos.getInstance().setName(currentMedicalCardDTO.getName());
            CommonUserInfos.getInstance().setPhone(currentMedicalCardDTO.getPhone());
            CommonUserInfos.getInstance().setCardNo(currentMedicalCardDTO.getCardNo());
            // The id goes through String.valueOf because the singleton stores the card id as text.
            CommonUserInfos.getInstance().setMedicalCardId(String.valueOf(currentMedicalCardDTO.getId()));
        }
    }

    public MedicalCardDTO getMastertMedicalCardDTO() {
        return mastertMedicalCardDTO;
    }

    public void setMastertMedicalCardDTO(MedicalCardDTO mastertMedicalCardDTO) {
        this.mastertMedicalCardDTO = mastertMedicalCardDTO;
    }

    public UserCardLinkDTO getUserCardLinkDTO() {
        return userCardLinkDTO;
    }

    /**
     * Like the current-card setter, this one pushes the link id into CommonUserInfos, and a null
     * link leaves the old stored id unchanged.
     */
    public void setUserCardLinkDTO(UserCardLinkDTO userCardLinkDTO) {
        this.userCardLinkDTO = userCardLinkDTO;
        if (userCardLinkDTO!=null)
            CommonUserInfos.getInstance().setUserCardLinkDTOId(String.valueOf(userCardLinkDTO.getId()));
    }

    public UserLoginToken getUserLoginToken() {
        return userLoginToken;
    }

    public void setUserLoginToken(UserLoginToken userLoginToken) {
        this.userLoginToken = userLoginToken;
    }
}
