/*
 * Decides which screen starts a consultation for a chosen doctor and consult type.
 * checkUserConsultInfo first checks that the doctor has the matching video or image service open.
 * It then shows a wait dialog and asks the server whether a consult may start. Depending on the
 * returned status, it fetches schedule slots, opens the patient description screen, resumes an
 * existing order through payment or chat, or shows a message. The static waitDialog is shared by
 * the whole chain: showDialog sets it, and each branch that ends the flow calls dismissDialog.
 */
package com.taltalio.inquiry.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.activity.PatientDescActivity;
import com.taltalio.inquiry.activity.PayActivity;
import com.taltalio.inquiry.bean.Doctor;
import com.taltalio.inquiry.bean.InquiryConsultInfo;
import com.taltalio.inquiry.bean.Schedule;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.constant.GlobalConstant;
import com.taltalio.inquiry.dialog.ChangeScheduleDialog;
import com.taltalio.inquiry.dialog.CommonTwoBtnDialog;
import com.taltalio.inquiry.dialog.WaitDialog;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.uikit.api.NimUIKit;
import com.taltalio.inquiry.uikit.impl.customization.DefaultP2PSessionCustomization;
import com.taltalio.inquiry.weight.ToastUtils;

import java.util.List;
import java.util.TreeMap;

public class ConsultTypeUtil {

	/**
	 * This may stay null, because showDialog creates nothing for a non-Activity or finishing
	 * context, so dismissDialog checks for null.
	 */
	private static WaitDialog waitDialog;

	// 获得预约咨询放号情况
	private static void getVideoConsultSchedule(final Context context, final String consultType, String deptId, String doctorId, String hospId,
			final Doctor doctorDetail) {
		// TreeMap keeps the request parameters sorted by key.
		TreeMap<String, Object> map = new TreeMap<>();
		map.put("consultType", consultType);
		map.put("deptId", deptId);
		map.put("doctorId", doctorId);
		map.put("hospId", hospId);
		// This request passes true and Schedule.class, and its param is read as a List of
		// Schedule. The current-slot request below passes false and reads a single Schedule.
		NetRequest.doPostRequest("/reservation/getSchedulList", map, new Callback() {
			@Override
			public void onResponse(XBaseResponse response) {
				dismissDialog();
				List<Schedule> schedules = (List<Schedule>)response.getParam();
				// With no slots, the patient description screen opens without a chosen time.
				if (schedules == null || schedules.size() == 0) {
					context.startActivity(PatientDescActivity.getIntent(context, doctorDetail, consultType));
				} else {
					// The wait dialog is already dismissed here. Picking a slot passes that
					// Schedule on to the patient description screen.
					new ChangeScheduleDialog(context).setTitle("预约视频咨询开始时间").setData(schedules).setOnSelectListener(new ChangeScheduleDialog.OnSelectListener() {
						@Override
						public void onSelect(Schedule dialogSchedule) {
							Intent intent = PatientDescActivity.getIntent(context, doctorDetail, consultType, dialogSchedule);
							context.startActivity(intent);
						}
					}).show();
				}

			}

			@Override
			public void onError(String resultCode, String resultMsg) {
				dismissDialog();
				ToastUtils.showWarn(context, StringUtil.isEmpty(resultMsg) ? "发起咨询失败" : resultMsg);
			}
		}, true, Schedule.class);
	}

	/**
	 *  获得咨询放号情况
	 */
	private static void getConsultSchedule(final Context context, final String consultType, String deptId, String doctorId, String hospId,
			final Doctor doctorDetail) {
		TreeMap<String, Object> map = new TreeMap<>();
		map.put("consultType", consultType);
		map.put("deptId", deptId);
		map.put("doctorId", doctorId);
		map.put("hospId", hospId);
		NetRequest.doPostRequest("/reservation/getSchedulCurrent", map, new Callback() {
			@Override
			public void onResponse(XBaseResponse response) {
				dismissDialog();
				// A null param means no slot information, so the flow continues without a
				// schedule.
				if (response.getParam() == null) {
					context.startActivity(PatientDescActivity.getIntent(context, doctorDetail, consultType));
				} else {
					Schedule schedules = (Schedule)response.getParam();
					// Status "2" shows the full-slots message and "0" shows the stopped-clinic
					// message. Any other status proceeds with this schedule.
					if ("2".equals(schedules.getStatus())) {
						ToastUtils.showHint(context, "号源已满，无法挂号");
					} else if ("0".equals(schedules.getStatus())) {
						ToastUtils.showHint(context, "医生已停诊，无法挂号");
					} else {
						Intent intent = PatientDescActivity.getIntent(context, doctorDetail, consultType, schedules);
						context.startActivity(intent);
					}
				}

			}

			@Override
			public void onError(String resultCode, String resultMsg) {
				dismissDialog();
				ToastUtils.showWarn(context, StringUtil.isEmpty(resultMsg) ? "发起咨询失败" : resultMsg);
			}
		}, false, Schedule.class);
	}

	/**
	 *检测当前是否可以发起咨询
	 *  0 可以发起咨询
	 *  1 已存在咨询
	 *  4 医生有事已离线
	 */
	public static void checkUserConsultInfo(final Context context, final String consultType, final String doctorId, final Doctor doctorDetail) {
		// Video types need getStatusVideo equal to "1" and image types need getStatusImage equal
		// to "1". Any other consult type skips this gate.
		if (GlobalConstant.READVICE_VIDEO.equals(consultType) || GlobalConstant.ADVICE_VIDEO.equals(consultType)) {
			if (!"1".equals(doctorDetail.getStatusVideo())) {
				ToastUtils.showHint(context, "暂未开通");
				return;
			}
		} else if (GlobalConstant.ADVICE_IMAGE.equals(consultType) || GlobalConstant.READVICE_IMAGE.equals(consultType)) {
			if (!"1".equals(doctorDetail.getStatusImage())) {
				ToastUtils.showHint(context, "暂未开通");
				return;
			}
		}
		// The wait dialog is shown only after the gates pass, so the early returns above have
		// nothing to dismiss.
		showDialog(context);
		TreeMap<String, Object> map = new TreeMap<>();
		map.put("serviceType","01");
		map.put("doctorId", doctorId);
		map.put("consultType", consultType);
		map.put("source", "2");
		NetRequest.doPostRequest("/consult/getInitiateConsultInfo", map, new Callback() {
			@Override
			public void onResponse(XBaseResponse response) {
				final InquiryConsultInfo inquiryConsultInfo = (InquiryConsultInfo) response.getParam();
				// A response without a parsed body counts as a failure.
				if (inquiryConsultInfo == null) {
					dismissDialog();
					ToastUtils.showWarn(context, "发起咨询失败");
					return;
				}
				String status = inquiryConsultInfo.getStatus();
				// Status "0" means a consult may start.
				if ("0".equals(status)) {
					// When the inquiry_show_schedule flag is set, every consult type goes through
					// the current-slot lookup. Otherwise only video types fetch a slot list, and
					// the rest open the patient description screen directly.
					if (context.getResources().getBoolean(R.bool.inquiry_show_schedule)) {	// 处理放号情况
						getConsultSchedule(context, consultType, doctorDetail.getDeptId(), doctorDetail.getStaffId(), doctorDetail.getPhospId(),
								doctorDetail);
					} else if (GlobalConstant.READVICE_VIDEO.equals(consultType) || GlobalConstant.ADVICE_VIDEO.equals(consultType)) {
						getVideoConsultSchedule(context, consultType, doctorDetail.getDeptId(), doctorDetail.getStaffId(), doctorDetail.getPhospId(),
								doctorDetail);
					} else {
						dismissDialog();
						context.startActivity(PatientDescActivity.getIntent(context, doctorDetail, consultType));
					}
				} else if ("1".equals(status)) {
					handleConsultion(context, inquiryConsultInfo, consultType, doctorId, doctorDetail);
				} else if ("4".equals(status)) {
					final CommonTwoBtnDialog commonTwoBtnDialog = new CommonTwoBtnDialog(context);
					commonTwoBtnDialog
							.setContent("温馨提示", "该医生有事已离线，您现在发起咨询，医生可能无法及时响应，是否确定发起咨询？", "取消", "确定");
					commonTwoBtnDialog.setOnSubmitClickListener(new CommonTwoBtnDialog.OnSubmitClickListener() {
								@Override
								public void onPositive() {
									handleConsultion(context, inquiryConsultInfo, consultType, doctorId, doctorDetail);
								}

								@Override
								public void onNegative() {
									dismissDialog();
								}
							});
					commonTwoBtnDialog.show();
				} else {
					dismissDialog();
					String msg = "发起咨询失败";
					if (!StringUtil.isEmpty(inquiryConsultInfo.getMsg())) {
						msg = inquiryConsultInfo.getMsg();
					}
					ToastUtils.showHint(context, msg);
				}
			}

			@Override
			public void onError(String resultCode, String resultMsg) {
				dismissDialog();
				ToastUtils.showWarn(context, StringUtil.isEmpty(resultMsg) ? "发起咨询失败" : resultMsg);
			}
		}, false, InquiryConsultInfo.class);
	}

	/**
	 * 处理已在咨询中的情况
	 */
	private static void handleConsultion(final Context context, InquiryConsultInfo inquiryConsultInfo, String consultType,
			final String doctorId, Doctor doctorDetail) {
		String status = inquiryConsultInfo.getStatus();
		// With no existing record, or a record for a different doctor (compared ignoring case), a
		// new consult starts from the patient description screen.
		if (inquiryConsultInfo.getRecord() == null || (inquiryConsultInfo.getRecord() != null && !doctorId.equalsIgnoreCase(inquiryConsultInfo.getRecord().getDoctorId()))) {
			// 不存在订单或与当前操作咨询订单不同
			dismissDialog();
			context.startActivity(PatientDescActivity.getIntent(context, doctorDetail, consultType));
		} else {
			String orderstatus = inquiryConsultInfo.getRecord().getStatus();
			// "00" is awaiting payment, so the payment screen opens with the record id.
			if ("00".equalsIgnoreCase(orderstatus)) {
				// 待支付
				dismissDialog();
				context.startActivity(PayActivity.getIntent(context, inquiryConsultInfo.getRecord().getId()));
			} else if ("03".equalsIgnoreCase(orderstatus) || "99".equalsIgnoreCase(orderstatus) || "01".equals(orderstatus)) {
				// 跳转到聊天页面
				dismissDialog();
				NimUIKit.startChatting(context, inquiryConsultInfo.getRecord().getDoctorId().toLowerCase(), SessionTypeEnum.P2P, new DefaultP2PSessionCustomization(),null,inquiryConsultInfo.getRecord().getId());
			} else {
				// 其它情况
				if (GlobalConstant.READVICE_VIDEO.equals(status) || GlobalConstant.ADVICE_VIDEO.equals(status)) {
					getVideoConsultSchedule(context, status, doctorDetail.getDeptId(), doctorDetail.getStaffId(), doctorDetail.getPhospId(), doctorDetail);
				} else {
					dismissDialog();
					String msg = "发起咨询失败";
					if (!StringUtil.isEmpty(inquiryConsultInfo.getMsg())) {
						msg = inquiryConsultInfo.getMsg();
					}
					ToastUtils.showHint(context, msg);
				}
			}
		}
	}


	/**
	 * Only dismisses the dialog; the field keeps its reference.
	 */
	private static void dismissDialog() {
		if (waitDialog != null) {
			waitDialog.dismiss();
		}
	}

	/**
	 * Only a live Activity gets a wait dialog. Other contexts, or an Activity that is finishing,
	 * get none.
	 */
	private static void showDialog(Context context) {
		if (!(context instanceof Activity)) {
			return;
		}
		if (((Activity)context).isFinishing()) {
			return;
		}
		waitDialog = new WaitDialog(context);
		waitDialog.show();
	}
}
