/*
 * Serves as the entry point the host app uses to log a doctor in, open the doctor screens and
 * start one-to-one chats, and holds the InquiryListener the host registers. Every login overload
 * delegates to LoginHelper. The sessionId variant first stores the id in UserHelper as both the
 * session id and the IM session id. Every launcher checks UserHelper's login state and then
 * whether the user is a doctor before it opens anything. When the user is not logged in, the three
 * activity launchers try a relogin with the stored sessionId and open their screen from its
 * success callback, while the chat launchers only report that the module is not ready.
 */
package com.taltalio.inquiry.outer;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.taltalio.inquiry.activity.DoctorOrderListActivity;
import com.taltalio.inquiry.activity.DoctorWaitInquiry2Activity;
import com.taltalio.inquiry.activity.MsgTemplateListActivity;
import com.taltalio.inquiry.bean.UserDoctor;
import com.taltalio.inquiry.uikit.api.NimUIKit;
import com.taltalio.inquiry.uikit.impl.customization.DefaultP2PSessionCustomization;
import com.taltalio.inquiry.utils.InquiryLogs;
import com.taltalio.inquiry.utils.LoginHelper;
import com.taltalio.inquiry.utils.UserHelper;
import com.taltalio.inquiry.weight.ToastUtils;

public class DoctorTask {
    /**
     * The instance is created on the first call and kept in a static field, so every later call
     * returns the same object and therefore the same registered listener.
     */
    public static DoctorTask getInstance(){
        if(M_PAY_TASK == null){
            M_PAY_TASK = new DoctorTask();
        }
        return M_PAY_TASK;
    }

    private static DoctorTask M_PAY_TASK;

    /**
     * Lets startP2PChat report a failed precondition as a message through openFail instead of a
     * toast; it is also passed on to NimUIKit.startChatting.
     */
    public interface OpenCallback{
        void openFail(String error);
        void openSuccess();
    }

    /**
     * Callbacks the host app implements; DoctorInquiryListenerWrap supplies a default where most
     * methods are empty.
     */
    public interface  InquiryListener{
        void openMainActivity();

        void updateUnreadMsgCount(int unreadCount);

        /*强制登出*/
        void focreLogout();

        /***
         * 是否展示处方开单
         * */
        boolean isShowCfkd();

        /*发热筛查*/
        void feverReport(String orderNo,String patientId);

        /*我要转入*/
        void admittedHospital(String orderNo, String hospitalId);

        /*转回原医院*/
        void switchToHospital(String orderNo);

        /*健康指标*/
        void healthMissions(String orderNo,String patientId);

        /* 开具检查检验 */
        void kjcjy(String orderNo,String inspectionRecordIds);

        /*设置标签*/
        void settingLabel(String userId);


        /****处方续方*/
        void renewalApply(String patientIdNo, String patientName,String doctorId, String doctorName, String orderNo,  String cardNo);

        /*待审核续方*/
        void openRenewalToBeAudited(String flowId, String orderNo);

        /***续方详情*/
        void  openRenewalDetail(String flowId);

        /***处方开单****/
        void onPrescriptionOrder(String orderNo,String idNo, String medicalCard);

        /*随访*/
        void openSurveyWeb(String title,String url,String orderNo,String platId);

        /***
         * 打开web页面
         * @param  title 标题
         * */
        void openH5(String url, String title);

        //切换科室
        void switchDeptSuccess(String doctorinfo);

        /*推送url*/
        void onPushUrl(String url);

        void onChangeApplay(String idNo);

        /*关闭待审核界面*/
        void finishWaitAuditActivity();

        /*患者健康档案*/
        void onPatientDocument(String userId, String orderNo);

        /****初始化用户***/
        void initUser();

        /**
         * 是否能展示住院申请
         * @return true 展示，否则不展示
         * */
        boolean isShowZzsq();

        /***
         * 查询处方开单
         * */
        void checkPrescriptions();

        /***打开病历*/
        void openEmr(String orderNo);


        void outPrescribe(String userId, String orderId);

        /***处方详情**/

        void outPrescribeDetail(String prescribeId);

        /***处方展示**/
        void openPrescriptionWeb(String title, String url, String orderNo);

    }

    /**
     * Package-private and null until setInquiryListener is called; the singleton keeps it until it
     * is replaced.
     */
    InquiryListener inquiryListener;

    public InquiryListener getInquiryListener() {
        return inquiryListener;
    }

    public void setInquiryListener(InquiryListener inquiryListener) {
        this.inquiryListener = inquiryListener;
    }

    /**
     * 使用账号和密码登录
     * @param account 用户名
     * @param password 密码
     * @param callback 登录回调
     */
    public void login(String account, String password, LoginHelper.LoginCallback callback){
        // Every login overload passes true to LoginHelper except the UserDoctor one, which passes
        // null in that position.
        LoginHelper.getInstance().login(account, password, true, callback);
    }

    /**
     * 使用姓名，手机号，idno登录
     * @param name 姓名
     * @param mobile 手机号
     * @param idno 身份证号
     * @param callback 回调
     */
    public void login(String name, String mobile, String idno, LoginHelper.LoginCallback callback){
        LoginHelper.getInstance().login(name, mobile, idno, true,callback);
    }

    /**
     * 使用platId登录
     * @param platId platId
     * @param loginCallback 回调
     */
    public void login(String platId, LoginHelper.LoginCallback loginCallback){
        LoginHelper.getInstance().login(platId, true, loginCallback);
    }

    /**
     * 使用医生对象登录医生端
     * @param userDoctor 医生对象
     * @param callback 回调
     */
    public void login(UserDoctor userDoctor, LoginHelper.LoginCallback callback){
        LoginHelper.getInstance().login(userDoctor, null, callback);
    }

    /**
     * 使用sessionId登录
     * @param sessionId sessionId
     * @param callback 登录回调
     */
    public void loginBySessionId(String sessionId, LoginHelper.LoginCallback callback){
        // The id is stored before the login call is made, so a later retryLogin finds it through
        // getSessionId; the same value also becomes the IM session id.
        UserHelper.getInstance().setSessionId(sessionId);
        UserHelper.getInstance().setImSessionId(sessionId);
        LoginHelper.getInstance().login(sessionId, callback,true);
    }

    /**
     * 启动等待问诊界面
     * @param context Context
     */
    public void waitInquiry(final Context context){
        // Not logged in: a relogin is requested and the screen is opened from onSuccess, which
        // repeats the doctor check against the user who has just logged in.
        if(!UserHelper.getInstance().isLogin()){
            retryLogin(new LoginHelper.LoginCallback() {
                @Override
                public void onSuccess() {
                    if(!UserHelper.getInstance().isDoctor()){
                        ToastUtils.showWarn(context, "用户不可以使用医生功能");
                        return;
                    }
                    Intent intent = DoctorWaitInquiry2Activity.getIntent(context);
                    // NEW_TASK is needed because context may be a non-activity Context such as the
                    // application context, and Android requires this flag to start an activity
                    // from one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

                @Override
                public void onFailure(int i, String s) {
                    // A null or empty error text falls back to a generic initialisation-failure
                    // message.
                    ToastUtils.showWarn(context, TextUtils.isEmpty(s) ? "初始化失败" : s);
                }
            });
            // Shown right after the relogin is requested. Returning here leaves the activity start
            // to onSuccess. If no sessionId is stored, retryLogin does nothing and this hint is
            // the only feedback.
            ToastUtils.showHint(context, "初始化中，请稍候");
            return ;
        }
        // Logged in but not a doctor: a warning is shown and nothing is opened.
        if(!UserHelper.getInstance().isDoctor()){
            ToastUtils.showWarn(context, "用户不可以使用医生功能");
            return;
        }
        Intent intent = DoctorWaitInquiry2Activity.getIntent(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 启动订单记录界面
     * @param context Context
     */
    public void orderList(final Context context) {
        // Follows the same flow as waitInquiry: relogin if needed, then the doctor check, then
        // DoctorOrderListActivity in a new task. The entry is logged on both the direct path and
        // the relogin path.
        if(!UserHelper.getInstance().isLogin()){
            retryLogin(new LoginHelper.LoginCallback() {
                @Override
                public void onSuccess() {
                    if(!UserHelper.getInstance().isDoctor()){
                        ToastUtils.showWarn(context, "用户不可以使用医生功能");
                        return;
                    }
                    InquiryLogs.d("查询咨询订单");
                    Intent intent = DoctorOrderListActivity.getIntent(context);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

                @Override
                public void onFailure(int i, String s) {
                    ToastUtils.showWarn(context, TextUtils.isEmpty(s) ? "初始化失败" : s);
                }
            });
            ToastUtils.showHint(context, "初始化中，请稍候");
            return;
        }
        if(!UserHelper.getInstance().isDoctor()){
            ToastUtils.showWarn(context, "用户不可以使用医生功能");
            return;
        }
        InquiryLogs.d("查询咨询订单");
        Intent intent = DoctorOrderListActivity.getIntent(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Uses the same login and doctor gating as orderList but opens MsgTemplateListActivity.
     */
    public void msgTemplateList(final Context context){
        if(!UserHelper.getInstance().isLogin()){
            retryLogin(new LoginHelper.LoginCallback() {
                @Override
                public void onSuccess() {
                    if(!UserHelper.getInstance().isDoctor()){
                        ToastUtils.showWarn(context, "用户不可以使用医生功能");
                        return;
                    }
                    InquiryLogs.d("消息模板");
                    Intent intent = MsgTemplateListActivity.getIntent(context);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

                @Override
                public void onFailure(int i, String s) {
                    ToastUtils.showWarn(context, TextUtils.isEmpty(s) ? "初始化失败" : s);
                }
            });
            ToastUtils.showHint(context, "初始化中，请稍候");
            return;
        }
        if(!UserHelper.getInstance().isDoctor()){
            ToastUtils.showWarn(context, "用户不可以使用医生功能");
            return;
        }
        InquiryLogs.d("消息模板");
        Intent intent = MsgTemplateListActivity.getIntent(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转单聊界面
     * @param context Context
     * @param patientImId 患者云信account
     * @param orderId 订单id
     */
    public void startP2PChat(Context context, String patientImId, String orderId){
        // Delegates with a null OpenCallback, so any failed precondition is shown as a toast.
        startP2PChat(context, patientImId, orderId, null);
    }

    /**
     * 跳转单聊界面
     * @param context Context
     * @param patientImId 患者云信account
     * @param orderId 订单id
     * @param openCallback 启动回调
     */
    public void startP2PChat(Context context, String patientImId, String orderId, OpenCallback openCallback){
        // Unlike the activity launchers, this method does not try a relogin; the caller has to
        // wait for login and call again.
        if(!UserHelper.getInstance().isLogin()){
            // With a callback, the failure goes only to openFail and no toast appears; without
            // one, the same text is shown as a toast.
            if(openCallback != null){
                openCallback.openFail("初始化中，请稍候");
            }else{
                ToastUtils.showHint(context, "初始化中，请稍候");
            }
            return;
        }
        if(!UserHelper.getInstance().isDoctor()){
            if(openCallback != null){
                openCallback.openFail("用户不可以使用医生功能");
            }else{
                ToastUtils.showWarn(context, "用户不可以使用医生功能");
            }
            return;
        }
        // A new DefaultP2PSessionCustomization is created for each call, and openCallback, which
        // may be null, is passed on to NimUIKit unchanged.
        NimUIKit.startChatting(context, patientImId, SessionTypeEnum.P2P, new DefaultP2PSessionCustomization(), null, orderId, openCallback);
    }



    /**
     * 跳转单聊界面并等待返回结果
     * @param fragment fragment
     * @param patientImId 患者云信account
     * @param orderId 订单id
     * @param requestCode 请求码
     */
    public void startP2PChatForResult(Fragment fragment, String patientImId, String orderId,int requestCode){
        // Toasts use fragment.getContext(), which returns null while the fragment is not attached.
        // This method does not try a relogin either.
        if(!UserHelper.getInstance().isLogin()){
            ToastUtils.showWarn(fragment.getContext(), "初始化中，请稍后重试");
            return;
        }
        if(!UserHelper.getInstance().isDoctor()){
            ToastUtils.showWarn(fragment.getContext(), "用户不可以使用医生功能");
            return;
        }
        // requestCode is passed through unchanged so the fragment can match the result of the chat
        // screen.
        NimUIKit.startChattingForResult(fragment, patientImId, SessionTypeEnum.P2P, new DefaultP2PSessionCustomization(), null, orderId,requestCode);
    }

    public void logout(){
        // Delegates entirely to LoginHelper; the registered listener and the singleton itself are
        // left as they are.
        LoginHelper.getInstance().logout();
    }

    public boolean isLogin(){
        // Reads the login state from UserHelper, the same check every launcher here uses.
        return UserHelper.getInstance().isLogin();
    }
    /**
     * 获取sessionId
     */
    public String getSessionId(){
        return UserHelper.getInstance().getSessionId();
    }

    // 本地存有sessionId时用它重新登录
    private void retryLogin(LoginHelper.LoginCallback callback){
        // Without a stored sessionId no login is attempted and neither callback method runs, so
        // the callers are left with only their own hint toast.
        if(!TextUtils.isEmpty(UserHelper.getInstance().getSessionId())){
            // The stored id is read again and passed to loginBySessionId, which writes it back
            // into both session fields before it logs in.
            loginBySessionId(UserHelper.getInstance().getSessionId(), callback);
        }
    }



}
