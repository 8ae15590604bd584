/*
 * Connects the inquiry chat's custom message types to the NIM SDK and the local UI kit. A single
 * call to init first registers a CustomAttachParser with the SDK's MsgService, so that custom
 * message payloads can be turned into attachment objects. It then pairs each attachment class with
 * the view holder class that draws it in the session screen. All members are static, so these
 * registrations are process-wide rather than tied to an instance. No other state passes between
 * the two steps.
 */
package com.taltalio.inquiry.ImMessage;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MsgService;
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
import com.taltalio.inquiry.ImMessage.viewholder.AdmittedHospitalHolder;
import com.taltalio.inquiry.ImMessage.viewholder.AdviceDetailHolder;
import com.taltalio.inquiry.ImMessage.viewholder.ApplyPrescriptionHolder;
import com.taltalio.inquiry.ImMessage.viewholder.BothSignResultHolder;
import com.taltalio.inquiry.ImMessage.viewholder.CancleOrderHolder;
import com.taltalio.inquiry.ImMessage.viewholder.CheckPrescriptionHolder;
import com.taltalio.inquiry.ImMessage.viewholder.CommonCardHolder;
import com.taltalio.inquiry.ImMessage.viewholder.ConfirmApplyPrescriptionHolder;
import com.taltalio.inquiry.ImMessage.viewholder.ConfirmContinueConsultHolder;
import com.taltalio.inquiry.ImMessage.viewholder.DoctorCancleHolder;
import com.taltalio.inquiry.ImMessage.viewholder.DoctorEndHolder;
import com.taltalio.inquiry.ImMessage.viewholder.DoctorInquiryHolder;
import com.taltalio.inquiry.ImMessage.viewholder.DoctorOffLineHolder;
import com.taltalio.inquiry.ImMessage.viewholder.DoctorPHRPermissionHolder;
import com.taltalio.inquiry.ImMessage.viewholder.DoctorRequestBothSignHolder;
import com.taltalio.inquiry.ImMessage.viewholder.DoctorTimeoutHolder;
import com.taltalio.inquiry.ImMessage.viewholder.DoctotNoTimeHolder;
import com.taltalio.inquiry.ImMessage.viewholder.DoctotStartVideoHolder;
import com.taltalio.inquiry.ImMessage.viewholder.DrugDeliveryMethodHolder;
import com.taltalio.inquiry.ImMessage.viewholder.EndConsultHolder;
import com.taltalio.inquiry.ImMessage.viewholder.EndInquiryHolder;
import com.taltalio.inquiry.ImMessage.viewholder.HealthMissionsHolder;
import com.taltalio.inquiry.ImMessage.viewholder.IMBeforeSurveyHolder;
import com.taltalio.inquiry.ImMessage.viewholder.IMBeforeSurveyResultHolder;
import com.taltalio.inquiry.ImMessage.viewholder.InquiryTimeoutHolder;
import com.taltalio.inquiry.ImMessage.viewholder.InterventionDrugInfoHolder;
import com.taltalio.inquiry.ImMessage.viewholder.KjcjyHolder;
import com.taltalio.inquiry.ImMessage.viewholder.KzdHolder;
import com.taltalio.inquiry.ImMessage.viewholder.MsgViewHolderSticker;
import com.taltalio.inquiry.ImMessage.viewholder.OpenPrescriptionHolder;
import com.taltalio.inquiry.ImMessage.viewholder.PatientCanVideoHolder;
import com.taltalio.inquiry.ImMessage.viewholder.PatientCancelPrescriptionHolder;
import com.taltalio.inquiry.ImMessage.viewholder.PayTimeoutHolder;
import com.taltalio.inquiry.ImMessage.viewholder.RationalDrugUseTimeoutHolder;
import com.taltalio.inquiry.ImMessage.viewholder.StartInquiryHolder;
import com.taltalio.inquiry.ImMessage.viewholder.SwitchToHospHolder;
import com.taltalio.inquiry.ImMessage.viewholder.TipHolder;
import com.taltalio.inquiry.ImMessage.viewholder.VideoErrorHolder;
import com.taltalio.inquiry.ImMessage.viewholder.WaitTimeoutHolder;
import com.taltalio.inquiry.uikit.api.NimUIKit;
import com.taltalio.inquiry.uikit.api.model.session.SessionCustomization;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderAVChat;

/**
 * The class holds only static members and does its work through init. Each call to init repeats
 * the same registrations against the SDK service and the UI kit, and nothing here guards against a
 * second call. Adding a custom message type means adding its attachment-to-holder pair in
 * registerViewHolders as well as the attachment class itself.
 */
public class SessionHelper {

    private static SessionCustomization p2pCustomization;

    /**
     * The parser is registered before any holder is mapped, so the attachment classes named in the
     * holder table are set up in the same call that enables parsing. A new CustomAttachParser is
     * built on each call and handed to the MsgService obtained from NIMClient.getService. If
     * getService or either registration throws, the exception propagates and registerViewHolders
     * is not reached. Once init returns, both the parser and the holder table stay in place for
     * the rest of the process.
     */
    public static void init(){

        // 注册自定义消息附件解析器
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());

        // 注册各种扩展消息类型的显示ViewHolder
        registerViewHolders();

    }

    private static void registerViewHolders(){

        // 注册表情贴图模块消息的显示Holder
        NimUIKit.registerMsgItemViewHolder(StickerAttachment.class, MsgViewHolderSticker.class);
        // 注册视频通话消息的显示Holder
        NimUIKit.registerMsgItemViewHolder(AVChatAttachment.class, MsgViewHolderAVChat.class);
        // 注册病情介绍的消息
        NimUIKit.registerMsgItemViewHolder(PatientDescAttachment.class, MsgViewHolderLink.class);
        //注册开电子处方【快捷申请处方】
        NimUIKit.registerMsgItemViewHolder(ApplePrescriptionAttachment.class, ApplyPrescriptionHolder.class);
        //(取消订单)
        NimUIKit.registerMsgItemViewHolder(CancleOrderAttachment.class, CancleOrderHolder.class);
        //注册开电子处方【查看处方】
        NimUIKit.registerMsgItemViewHolder(CheckPrescriptionAttachment.class, CheckPrescriptionHolder.class);
        //注册取消问诊
        NimUIKit.registerMsgItemViewHolder(DoctorCancleAttachment.class, DoctorCancleHolder.class);
        //注册医生结束问诊
        NimUIKit.registerMsgItemViewHolder(DoctorEndAttachment.class, DoctorEndHolder.class);
        //注册医生问诊消息
        NimUIKit.registerMsgItemViewHolder(DoctorInquaryAttachment.class, DoctorInquiryHolder.class);
        // 注册医生超时未接诊消息
        NimUIKit.registerMsgItemViewHolder(DoctorTimeoutAttachment.class, DoctorTimeoutHolder.class);
        //注册结束问诊消息
        NimUIKit.registerMsgItemViewHolder(EndInquiryAttachment.class, EndInquiryHolder.class);
        //注册问诊超时消息
        NimUIKit.registerMsgItemViewHolder(InquaryTimeoutAttachment.class, InquiryTimeoutHolder.class);
        //注册开处方消息
        NimUIKit.registerMsgItemViewHolder(OpenPrescriptionAttachment.class, OpenPrescriptionHolder.class);
        // 注册未支付超时消息
        NimUIKit.registerMsgItemViewHolder(PayTimeoutAttachment.class, PayTimeoutHolder.class);
        //注册开始问诊消息
        NimUIKit.registerMsgItemViewHolder(StartInquaryAttachment.class, StartInquiryHolder.class);
        //注册等待超时消息
        NimUIKit.registerMsgItemViewHolder(WaitTimeoutAttachment.class, WaitTimeoutHolder.class);
        //注册复诊医生没有时间问诊
        NimUIKit.registerMsgItemViewHolder(DoctorNoTimeAttachment.class, DoctotNoTimeHolder.class);
        //医生开始视频
        NimUIKit.registerMsgItemViewHolder(DoctorStartVideoAttachment.class, DoctotStartVideoHolder.class);
        //患者取消处方
        NimUIKit.registerMsgItemViewHolder(PatientCancelPrescriptionAttachment.class, PatientCancelPrescriptionHolder.class);
        //患者可以进行视频通话
        NimUIKit.registerMsgItemViewHolder(PatientCanVideoAttachment.class, PatientCanVideoHolder.class);
        //通用文字提示
        NimUIKit.registerMsgItemViewHolder(TipAttachment.class, TipHolder.class);
        //医生离线提示
        NimUIKit.registerMsgItemViewHolder(DoctorOffLineAttachment.class, DoctorOffLineHolder.class);
        //视频异常提示
        NimUIKit.registerMsgItemViewHolder(VideoErrorAttachment.class, VideoErrorHolder.class);
        // 问诊前调查问卷
        NimUIKit.registerMsgItemViewHolder(IMBeforeSurveyAttachment.class, IMBeforeSurveyHolder.class);
        // 问诊前调查问卷患者提交后的回复
        NimUIKit.registerMsgItemViewHolder(IMBeforeSurveyResultAttachment.class, IMBeforeSurveyResultHolder.class);
        // 提醒患者确认继续问诊
        NimUIKit.registerMsgItemViewHolder(ConfirmContinueConsultAttachment.class, ConfirmContinueConsultHolder.class);
        // 结束会话提示
        NimUIKit.registerMsgItemViewHolder(EndConsultAttachment.class, EndConsultHolder.class);
        // 开处方订单组件
        NimUIKit.registerMsgItemViewHolder(KzdAttachment.class, KzdHolder.class);
        //开检查检验
        NimUIKit.registerMsgItemViewHolder(KjcjyAttachment.class, KjcjyHolder.class);
        // 建议入院诊疗消息
        NimUIKit.registerMsgItemViewHolder(AdmittedHospitalAttachment.class, AdmittedHospitalHolder.class);
        // 健康计划任务
        NimUIKit.registerMsgItemViewHolder(HealthMissionsAttachment.class, HealthMissionsHolder.class);
        // 授权申请
        NimUIKit.registerMsgItemViewHolder(DoctorPHRPermissionAttachment.class, DoctorPHRPermissionHolder.class);
        // 转院
        NimUIKit.registerMsgItemViewHolder(SwitchToHospAttachment.class, SwitchToHospHolder.class);
        // 通用卡片
        NimUIKit.registerMsgItemViewHolder(CommonCardAttachment.class, CommonCardHolder.class);
        // 医嘱详情
        NimUIKit.registerMsgItemViewHolder(AdviceDetailAttachment.class, AdviceDetailHolder.class);
        // 确认申请处方
        NimUIKit.registerMsgItemViewHolder(ConfirmApplyPrescriptionAttachment.class, ConfirmApplyPrescriptionHolder.class);
        // 用药确认超时
        NimUIKit.registerMsgItemViewHolder(RationalDrugUseTimeoutAttachment.class, RationalDrugUseTimeoutHolder.class);
        // 医生发起用药检查提醒
        NimUIKit.registerMsgItemViewHolder(InterventionDrugInfoAttachment.class, InterventionDrugInfoHolder.class);
        // 医生发起双签
        NimUIKit.registerMsgItemViewHolder(DoctorRequestBothSignAttachment.class, DoctorRequestBothSignHolder.class);
        // 双签结果
        NimUIKit.registerMsgItemViewHolder(BothSignResultAttachment.class, BothSignResultHolder.class);
        // 药品配送方式
        NimUIKit.registerMsgItemViewHolder(DrugDeliveryMethodAttachment.class, DrugDeliveryMethodHolder.class);

        // This call registers a holder through the kit's separate tip-message entry point rather
        // than through the attachment table. It reuses TipHolder, which is also paired with
        // TipAttachment above. The same holder class therefore renders both the custom tip
        // attachment and whatever the kit routes to its tip slot. A change to TipHolder's layout
        // or binding affects both paths at once, so test it against each kind of message. This
        // registration runs last, after all attachment pairs are in place, and it is the final
        // step of init.
        NimUIKit.registerTipMsgViewHolder(TipHolder.class);

}
}
