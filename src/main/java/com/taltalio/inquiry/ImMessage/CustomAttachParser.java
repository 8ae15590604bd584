/*
 * Turns the JSON payload of a custom instant message into a typed attachment object for the NIM
 * SDK, and builds such payloads in the other direction. parse reads the integer "type" and the
 * optional "orderNo", then picks a CustomAttachment subclass by type. For common cards it also
 * picks by the body's "cardType" string. It then fills the chosen object from the "body" object,
 * or from "data" when "body" is absent, and sets the order number. packData writes the reverse
 * shape: sticker content goes under "data" and all other content under "body", which matches the
 * fallback that parse uses.
 */
package com.taltalio.inquiry.ImMessage;

import static com.taltalio.inquiry.ImMessage.CustomAttachmentType.*;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.taltalio.inquiry.ImMessage.attachment.AdmittedHospitalAttachment;
import com.taltalio.inquiry.ImMessage.attachment.AdviceDetailAttachment;
import com.taltalio.inquiry.ImMessage.attachment.ApplePrescriptionAttachment;
import com.taltalio.inquiry.ImMessage.attachment.BothSignResultAttachment;
import com.taltalio.inquiry.ImMessage.attachment.CancleOrderAttachment;
import com.taltalio.inquiry.ImMessage.attachment.CheckPrescriptionAttachment;
import com.taltalio.inquiry.ImMessage.attachment.CommonCardAttachment;
import com.taltalio.inquiry.ImMessage.attachment.ConfirmApplyPrescriptionAttachment;
import com.taltalio.inquiry.ImMessage.attachment.ConfirmContinueConsultAttachment;
import com.taltalio.inquiry.ImMessage.attachment.DoctorCancleAttachment;
import com.taltalio.inquiry.ImMessage.attachment.DoctorEndAttachment;
import com.taltalio.inquiry.ImMessage.attachment.DoctorInquaryAttachment;
import com.taltalio.inquiry.ImMessage.attachment.DoctorNoTimeAttachment;
import com.taltalio.inquiry.ImMessage.attachment.DoctorOffLineAttachment;
import com.taltalio.inquiry.ImMessage.attachment.DoctorPHRPermissionAttachment;
import com.taltalio.inquiry.ImMessage.attachment.DoctorRequestBothSignAttachment;
import com.taltalio.inquiry.ImMessage.attachment.DoctorStartVideoAttachment;
import com.taltalio.inquiry.ImMessage.attachment.DoctorTimeoutAttachment;
import com.taltalio.inquiry.ImMessage.attachment.DrugDeliveryMethodAttachment;
import com.taltalio.inquiry.ImMessage.attachment.EndConsultAttachment;
import com.taltalio.inquiry.ImMessage.attachment.EndInquiryAttachment;
import com.taltalio.inquiry.ImMessage.attachment.HealthMissionsAttachment;
import com.taltalio.inquiry.ImMessage.attachment.IMBeforeSurveyAttachment;
import com.taltalio.inquiry.ImMessage.attachment.IMBeforeSurveyResultAttachment;
import com.taltalio.inquiry.ImMessage.attachment.InquaryTimeoutAttachment;
import com.taltalio.inquiry.ImMessage.attachment.InterventionDrugInfoAttachment;
import com.taltalio.inquiry.ImMessage.attachment.KjcjyAttachment;
import com.taltalio.inquiry.ImMessage.attachment.KzdAttachment;
import com.taltalio.inquiry.ImMessage.attachment.OpenPrescriptionAttachment;
import com.taltalio.inquiry.ImMessage.attachment.PatientCanVideoAttachment;
import com.taltalio.inquiry.ImMessage.attachment.PatientCancelPrescriptionAttachment;
import com.taltalio.inquiry.ImMessage.attachment.PayTimeoutAttachment;
import com.taltalio.inquiry.ImMessage.attachment.RationalDrugUseTimeoutAttachment;
import com.taltalio.inquiry.ImMessage.attachment.StartInquaryAttachment;
import com.taltalio.inquiry.ImMessage.attachment.StickerAttachment;
import com.taltalio.inquiry.ImMessage.attachment.SwitchToHospAttachment;
import com.taltalio.inquiry.ImMessage.attachment.TipAttachment;
import com.taltalio.inquiry.ImMessage.attachment.VideoErrorAttachment;
import com.taltalio.inquiry.ImMessage.attachment.WaitTimeoutAttachment;
import com.taltalio.inquiry.utils.UserHelper;

public class CustomAttachParser implements MsgAttachmentParser {
	private static final String KEY_TYPE = "type";
	private static final String ORDER_NO = "orderNo";
	/**
	 * Primary payload key; parse tries it first, and packData writes it for every type except
	 * Sticker.
	 */
	private static final String KEY_DATA = "body";
	/**
	 * Fallback payload key, read by parse only when "body" gives null; packData writes sticker
	 * content here.
	 */
	private static final String KEY_DATA2 = "data";

	/**
	 * Returns null for a type with no case below, or for a common card without a body. Every
	 * exception is printed and swallowed, so callers must be ready for a null result. A null json
	 * leaves object null, and a missing "type" key makes getInteger return null; unboxing that
	 * into int throws NullPointerException. Both cases end in the same catch.
	 */
	@Override
	public MsgAttachment parse(String json) {
		CustomAttachment attachment = null;
		try {
			JSONObject object = JSON.parseObject(json);
			int type = object.getInteger(KEY_TYPE);
			String orderNo = object.getString(ORDER_NO);
			// The body is read before the switch because the common-card branch needs its
			// "cardType"; for the other types it may be null and is replaced by "data" after the
			// switch.
			JSONObject data = object.getJSONObject(KEY_DATA);
			switch (type) {
				case PATIEND_DESC:
					attachment = new PatientDescAttachment();
					break;
				case Sticker:
					attachment = new StickerAttachment();
					break;
				case IM_START_INQUARY:
					attachment = new StartInquaryAttachment();
					break;
				case IM_DOCTOR_INQUARY:
					attachment = new DoctorInquaryAttachment();
					break;
				case IM_CANCLE_ORDER:
					attachment = new CancleOrderAttachment();
					break;
				case IM_DOCTOR_CANCLE:
					attachment = new DoctorCancleAttachment();
					break;
				case IM_END_INQUARY:
				// Patient-side and doctor-side end messages fall through to the same attachment
				// class, so they share one payload format.
				case IM_YS_END_CONSULT:// 医生端结束问诊
					attachment = new EndInquiryAttachment();
					break;
				case IM_DOCTOR_END:
					attachment = new DoctorEndAttachment();
					break;
				case IM_APPLE_PRESCRIPTION:
					attachment = new ApplePrescriptionAttachment();
					break;
				case IM_CHECK_PRESCRIPTION:
					attachment = new CheckPrescriptionAttachment();
					break;
				case IM_OPEN_PRESCRIPTION:
					attachment = new OpenPrescriptionAttachment();
					break;
				case IM_WAIT_TIMEOUT:
					attachment = new WaitTimeoutAttachment();
					break;
				case IM_DOCTOR_TIMEOUT:
					attachment = new DoctorTimeoutAttachment();
					break;
				case IM_INQUARY_TIMEOUT:
					attachment = new InquaryTimeoutAttachment();
					break;
				case IM_PAY_TIMEOUT:
					attachment = new PayTimeoutAttachment();
					break;
				case IM_DOCTOR_VIDEO_TIP:
					attachment = new DoctorStartVideoAttachment();
					break;
				case IM_PATIENT_CAN_VIDEO:
					attachment = new PatientCanVideoAttachment();
					break;
				case IM_VIDEO_ERROR:
					attachment = new VideoErrorAttachment();
					break;
				case IM_PATIENT_CANCEL_PRESCRIPTION:
					attachment = new PatientCancelPrescriptionAttachment();
					break;
				case IM_BEFORE_SURVEY_RESULT:
					attachment = new IMBeforeSurveyResultAttachment();
					break;
				case IM_CONFIRM_CONTINUE_CONSULT:
					attachment = new ConfirmContinueConsultAttachment();
					break;
				case IM_DOCTOR_NOTIME:
					attachment = new DoctorNoTimeAttachment();
					break;
				case IM_DOCTOR_OFF_LINE:
					attachment = new DoctorOffLineAttachment();
					break;
				case IM_BEFORE_SURVEY:
					attachment = new IMBeforeSurveyAttachment();
					break;
				case IM_END_CONSULT:
					attachment = new EndConsultAttachment();
					break;
				case IM_DOCTOR_KZD:
					attachment = new KzdAttachment();
					break;
				case IM_DOCTOR_KJCJY:
					attachment = new KjcjyAttachment();
					break;
				case IM_HEALTH_MISSIONS:
					attachment = new HealthMissionsAttachment();
					break;
				case IM_TIP:
					attachment = new TipAttachment();
					break;
				case IM_COMMON_CARD_TYPE:
					// Common cards are dispatched a second time on the body's "cardType", compared
					// as strings. With a null body no attachment is created and parse returns
					// null. Card types not listed below fall through to CommonCardAttachment.
					String cardType;
					if (data != null) {
						cardType = data.getString("cardType");
						if ("1".equals(cardType)) {
							attachment = new AdmittedHospitalAttachment();
						} else if ("7".equals(cardType) || "8".equals(cardType) || "9".equals(cardType) || "10".equals(cardType)) {
							attachment = new DoctorPHRPermissionAttachment();
						} else if ("13".equals(cardType) || "14".equals(cardType) || "15".equals(cardType) || "16".equals(cardType)) {
							// Only a doctor user sees card 13 as a plain tip; patients, and cards
							// 14 to 16 for everyone, get SwitchToHospAttachment.
							if (UserHelper.getInstance().isDoctor() && "13".equals(cardType)) {
								attachment = new TipAttachment();
								// The nested "content" object is overwritten in place with its
								// "doctorShowMsg" string, so the body handed to fromJson below
								// carries that text under "content" instead of the object.
								JSONObject content = data.getJSONObject("content");
								String doctorShowMs = content.getString("doctorShowMsg");
								data.put("content", doctorShowMs);
							} else {
								attachment = new SwitchToHospAttachment();
							}
						} else if ("6".equals(cardType)) {
							attachment = new AdviceDetailAttachment();
						} else if ("2".equals(cardType)) {
							attachment = new ConfirmApplyPrescriptionAttachment();
						} else if ("24".equals(cardType)) {// 干预友情提醒卡片
							attachment = new InterventionDrugInfoAttachment();
						} else if ("25".equals(cardType)) {// 请求双签卡片
							attachment = new DoctorRequestBothSignAttachment();
						} else if ("26".equals(cardType)) {// 双签结果卡片
							attachment = new BothSignResultAttachment();
						} else if ("27".equals(cardType)) {// 干预双签超时卡片
							attachment = new RationalDrugUseTimeoutAttachment();
						} else if ("29".equals(cardType)) {// 用药方式选择卡片
							attachment = new DrugDeliveryMethodAttachment();
						} else {
							attachment = new CommonCardAttachment();
						}
					}
					break;
			}
			// The fallback to "data" runs after the switch, so a sticker, which packData writes
			// under "data", still gets its payload.
			if (attachment != null) {
				if (data == null) {
					data = object.getJSONObject(KEY_DATA2);
				}
				attachment.fromJson(data);
				// orderNo is null when the key is absent, and it is set after fromJson.
				attachment.setOrderNo(orderNo);
			}
		} catch (Exception e) {
			// Failures are only printed; the method still returns whatever attachment held when
			// the exception was thrown.
			e.printStackTrace();
		}
		return attachment;
	}

	/**
	 * Builds the wire JSON for a custom message, for example {"type":301001,"body":{...}}; for
	 * Sticker (3) it is {"type":3,"data":{...}}. A null data leaves out the payload key entirely,
	 * so parse would find neither key and call fromJson with null.
	 */
	public static String packData(int type, JSONObject data) {
		JSONObject object = new JSONObject();
		object.put(KEY_TYPE, type);
		if (data != null) {
			//表情特殊处理
			if (type == Sticker) {
				object.put(KEY_DATA2, data);
			} else {
				object.put(KEY_DATA, data);
			}
		}
		return object.toJSONString();
	}
}
