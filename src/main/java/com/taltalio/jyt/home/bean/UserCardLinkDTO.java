/*
 * Links a user to medical cards by Long ids, with status, default-card and certification fields
 * held as Strings.
 */
package com.taltalio.jyt.home.bean;

import com.taltalio.jyt.base.bean.BaseDTO;

public class UserCardLinkDTO extends BaseDTO {
	/**
	 * For Java serialization, keeping this value fixed lets earlier serialized forms be read back;
	 * changing it makes them fail to load.
	 */
	private static final long serialVersionUID = 7802439891381978942L;
	private Long userId;
	/**
	 * Boxed Longs, so medicalCardId and currMedicalCardId can be null; compare them with equals
	 * rather than ==.
	 */
	private Long medicalCardId;
	private Long currMedicalCardId;

	/**
	 * VALID, UNABLE;
	 */
	private String status;

	/**
	 * YES, NO;
	 */
	private String defaultCard;
	/**
	 * certLevel and certId are free-form Strings; no values are checked here.
	 */
	private String certLevel;
	private String certId;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getMedicalCardId() {
		return medicalCardId;
	}

	public void setMedicalCardId(Long medicalCardId) {
		this.medicalCardId = medicalCardId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDefaultCard() {
		return defaultCard;
	}

	public void setDefaultCard(String defaultCard) {
		this.defaultCard = defaultCard;
	}

	public String getCertLevel() {
		return certLevel;
	}

	public void setCertLevel(String certLevel) {
		this.certLevel = certLevel;
	}

	public String getCertId() {
		return certId;
	}

	public void setCertId(String certId) {
		this.certId = certId;
	}

	public Long getCurrMedicalCardId() {
		return currMedicalCardId;
	}

	public void setCurrMedicalCardId(Long currMedicalCardId) {
		this.currMedicalCardId = currMedicalCardId;
	}
}
