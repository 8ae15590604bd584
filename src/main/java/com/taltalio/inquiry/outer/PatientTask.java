/*
 * Entry point for a host app into the patient side of an inquiry module: it logs users in, opens
 * the module's screens and starts doctor chats. Login calls are passed on to LoginHelper, and
 * UserHelper holds the login state, session id and entry flags that every method reads. Most
 * navigation methods share one flow: if the user is not logged in, a re-login with the stored
 * session id is started and the navigation moves into its success callback; once logged in, a
 * doctor account is turned away with a warning toast; otherwise an Intent is built and started.
 * checkOpenDeptSummary first makes a network request and then routes into openJDYDeptSummary, and
 * a host-supplied InquiryListener is kept on the shared instance.
 */
package com.taltalio.inquiry.outer;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.taltalio.inquiry.activity.DepartListActivity;
import com.taltalio.inquiry.activity.DoctorDetailActivity;
import com.taltalio.inquiry.activity.DoctorFollowListActivity;
import com.taltalio.inquiry.activity.DoctorListActivity;
import com.taltalio.inquiry.activity.HospitalListActivity;
import com.taltalio.inquiry.activity.OrderDetailActivity;
import com.taltalio.inquiry.activity.OrderListActivity;
import com.taltalio.inquiry.activity.SearchDeptActivity;
import com.taltalio.inquiry.activity.SearchDeptSecondActivity;
import com.taltalio.inquiry.activity.SearchDoctorOrDeptActivity;
import com.taltalio.inquiry.bean.Doctor;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.bean.OutRecord;
import com.taltalio.inquiry.bean.UserPatient;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.uikit.api.NimUIKit;
import com.taltalio.inquiry.uikit.impl.customization.DefaultP2PSessionCustomization;
import com.taltalio.inquiry.utils.ConsultTypeUtil;
import com.taltalio.inquiry.utils.InquiryLogs;
import com.taltalio.inquiry.utils.LoginHelper;
import com.taltalio.inquiry.utils.UserHelper;
import com.taltalio.inquiry.weight.ToastUtils;

import java.util.List;
import java.util.TreeMap;

public class PatientTask {

    /**
     * Shared instance, created lazily by getInstance and returned for the life of the process.
     */
    private static PatientTask M_PAY_TASK;
    /**
     * Host-supplied callbacks; null until setInquiryListener is called and only read back through
     * getInquiryListener.
     */
    private InquiryListener mInquiryListener;

    /**
     * The first call creates the instance and every later call returns that same object, so the
     * listener set on it is seen by all callers.
     */
    public static PatientTask getInstance() {
        if (M_PAY_TASK == null) {
            M_PAY_TASK = new PatientTask();

        }
        return M_PAY_TASK;
    }

    /**
     * Each login overload only forwards its arguments to LoginHelper, with a fixed false flag
     * where one is taken; the result reaches the caller through loginCallback.
     */
    public void login(String platId, LoginHelper.LoginCallback loginCallback) {
        LoginHelper.getInstance().login(platId, false, loginCallback);
    }

    public void login(String username, String tel, String idNo, LoginHelper.LoginCallback loginCallback) {
        LoginHelper.getInstance().login(username, tel, idNo, false, loginCallback);
    }

    public void login(String userName, String userPassword, LoginHelper.LoginCallback loginCallback) {
        LoginHelper.getInstance().login(userName, userPassword, false, loginCallback);
    }

    /**
     * Passes null as the first argument and the whole patient object as the second.
     */
    public void login(UserPatient userPatient, LoginHelper.LoginCallback loginCallback) {
        LoginHelper.getInstance().login(null, userPatient, loginCallback);
    }

    /**
     * The same id is stored as both the session id and the IM session id before LoginHelper runs,
     * so code reading either value during the login sees the new id.
     */
    public void loginBySessionId(String sessionId, LoginHelper.LoginCallback loginCallback) {
        UserHelper.getInstance().setSessionId(sessionId);
        UserHelper.getInstance().setImSessionId(sessionId);
        LoginHelper.getInstance().login(sessionId, loginCallback, false);
    }

    /**
     * Opens the doctor list titled with the role name plus a fixed suffix. No
     * FLAG_ACTIVITY_NEW_TASK is added here, so the context should be an Activity for startActivity
     * to work.
     */
    public void inquiry(final Context context) {
        // Not logged in: the screen is opened only from the re-login success callback, and this
        // call returns straight after showing the waiting hint.
        if (!UserHelper.getInstance().isLogin()) {
            retryLogin(new LoginHelper.LoginCallback() {
                @Override
                public void onSuccess() {
                    if (UserHelper.getInstance().isDoctor()) {
                        ToastUtils.showWarn(context, "医生不可以使用用户功能");
                        return;
                    }
                    Intent intent = DoctorListActivity.getIntent(context, null, "", false, UserHelper.getInstance().getRoleName() + "咨询", false);
                    context.startActivity(intent);
                }

                // A failed retry opens nothing and shows the login error.
                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    ToastUtils.showWarn(context, TextUtils.isEmpty(errorMsg) ? "初始化失败" : errorMsg);
                }
            });
            // Shown as soon as the re-login starts; the result toast or screen follows only when
            // the callback runs.
            ToastUtils.showHint(context, "初始化中，请稍候");

            return;
        }

        // Logged-in doctors are refused with the same warning the callback shows, so both paths
        // behave the same.
        if (UserHelper.getInstance().isDoctor()) {
            ToastUtils.showWarn(context, "医生不可以使用用户功能");
            return;
        }

        Intent intent = DoctorListActivity.getIntent(context, null, "", false, UserHelper.getInstance().getRoleName() + "咨询", false);
        context.startActivity(intent);
    }

    /**
     * Opens the department list for the hospital id and title given. FLAG_ACTIVITY_NEW_TASK lets
     * startActivity run from a non-Activity context such as an application context.
     */
    public void inquiry(final Context context, final String phospId, final String title) {
        if (!UserHelper.getInstance().isLogin()) {
            retryLogin(new LoginHelper.LoginCallback() {
                @Override
                public void onSuccess() {
                    if (UserHelper.getInstance().isDoctor()) {
                        ToastUtils.showWarn(context, "医生不可以使用用户功能");
                        return;
                    }
                    Intent intent = DepartListActivity.getIntent(context, phospId, title);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    ToastUtils.showWarn(context, TextUtils.isEmpty(errorMsg) ? "初始化失败" : errorMsg);
                }
            });
            ToastUtils.showHint(context, "初始化中，请稍候");

            return;
        }

        if (UserHelper.getInstance().isDoctor()) {
            ToastUtils.showWarn(context, "医生不可以使用用户功能");
            return;
        }

        Intent intent = DepartListActivity.getIntent(context, phospId, title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Reuses the doctor list with its last flag set to true and a fixed recent-consultation title,
     * unlike inquiry, which passes false.
     */
    public void recent(final Context context) {
        if (!UserHelper.getInstance().isLogin()) {
            retryLogin(new LoginHelper.LoginCallback() {
                @Override
                public void onSuccess() {
                    if (UserHelper.getInstance().isDoctor()) {
                        ToastUtils.showWarn(context, "医生不可以使用用户功能");
                        return;
                    }
                    Intent intent = DoctorListActivity.getIntent(context, null, "", false, "最近咨询", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    ToastUtils.showWarn(context, TextUtils.isEmpty(errorMsg) ? "初始化失败" : errorMsg);
                }
            });
            ToastUtils.showHint(context, "初始化中，请稍候");
            return;
        }

        if (UserHelper.getInstance().isDoctor()) {
            ToastUtils.showWarn(context, "医生不可以使用用户功能");
            return;
        }

        Intent intent = DoctorListActivity.getIntent(context, null, "", false, "最近咨询", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the followed-doctor list; the log line is written on both the direct and the re-login
     * path before the screen starts.
     */
    public void followDoctors(final Context context) {
        if (!UserHelper.getInstance().isLogin()) {
            retryLogin(new LoginHelper.LoginCallback() {
                @Override
                public void onSuccess() {
                    if (UserHelper.getInstance().isDoctor()) {
                        ToastUtils.showWarn(context, "医生不可以使用用户功能");
                        return;
                    }
                    InquiryLogs.d("查询关注的医生");
                    Intent intent = DoctorFollowListActivity.getIntent(context);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    ToastUtils.showWarn(context, TextUtils.isEmpty(errorMsg) ? "初始化失败" : errorMsg);
                }
            });
            ToastUtils.showHint(context, "初始化中，请稍候");

            return;
        }

        if (UserHelper.getInstance().isDoctor()) {
            ToastUtils.showWarn(context, "医生不可以使用用户功能");
            return;
        }
        InquiryLogs.d("查询关注的医生");
        Intent intent = DoctorFollowListActivity.getIntent(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the doctor list with its fourth argument set to true and a fixed title; no new-task
     * flag is added, so an Activity context is expected.
     */
    public void retreat(final Context context) {
        if (!UserHelper.getInstance().isLogin()) {
            retryLogin(new LoginHelper.LoginCallback() {
                @Override
                public void onSuccess() {
                    if (UserHelper.getInstance().isDoctor()) {
                        ToastUtils.showWarn(context, "医生不可以使用用户功能");
                        return;
                    }
                    InquiryLogs.d("启动在线复诊");
                    Intent intent = DoctorListActivity.getIntent(context, null, "", true, "在线复诊", false);
                    context.startActivity(intent);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    ToastUtils.showWarn(context, TextUtils.isEmpty(errorMsg) ? "初始化失败" : errorMsg);
                }
            });
            ToastUtils.showHint(context, "初始化中，请稍候");

            return;
        }

        if (UserHelper.getInstance().isDoctor()) {
            ToastUtils.showWarn(context, "医生不可以使用用户功能");
            return;
        }

        InquiryLogs.d("启动在线复诊");
        Intent intent = DoctorListActivity.getIntent(context, null, "", true, "在线复诊", false);
        context.startActivity(intent);
    }

    /**
     * Picks a screen from isNurse. True stores the nurse entry flag in UserHelper and opens the
     * doctor list with a nursing title; false opens the doctor-or-department search with a fixed
     * mode of 2, the caller's badge flag and a fixed "1".
     */
    public void openDeptSummary(final Context context, final boolean showRetreatBadge, final boolean isNurse) {
        if (!UserHelper.getInstance().isLogin()) {
            retryLogin(new LoginHelper.LoginCallback() {
                @Override
                public void onSuccess() {
                    if (UserHelper.getInstance().isDoctor()) {
                        ToastUtils.showWarn(context, "医生不可以使用用户功能");
                        return;
                    }

                    // The nurse flag is written to UserHelper before the activity starts, so the
                    // new screen can read it when it is created; it is only ever set to true here.
                    if (isNurse) {
                        UserHelper.getInstance().setNurseEntry(isNurse);
                        Intent intent = DoctorListActivity.getIntent(context, null, "", false, "护理咨询", false);
                        context.startActivity(intent);
                    } else {
                        Intent intent = SearchDoctorOrDeptActivity.getIntent(context, 2, null, "", "", false, showRetreatBadge, "1");
                        context.startActivity(intent);
                    }

                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    ToastUtils.showWarn(context, TextUtils.isEmpty(errorMsg) ? "初始化失败" : errorMsg);
                }
            });
            ToastUtils.showHint(context, "初始化中，请稍候");

            return;
        }

        if (UserHelper.getInstance().isDoctor()) {
            ToastUtils.showWarn(context, "医生不可以使用用户功能");
            return;
        }

        if (isNurse) {
            UserHelper.getInstance().setNurseEntry(isNurse);
            Intent intent = DoctorListActivity.getIntent(context, null, "", false, "护理咨询", false);
            context.startActivity(intent);
        } else {
            Intent intent = SearchDoctorOrDeptActivity.getIntent(context, 2, null, "", "", false, showRetreatBadge, "1");
            context.startActivity(intent);
        }
    }

    /**
     * Same branching as openDeptSummary, but the non-nurse branch opens SearchDeptActivity, which
     * takes no mode argument.
     */
    public void openJDYDeptSummary(final Context context, final boolean showRetreatBadge, final boolean isNurse) {
        if (!UserHelper.getInstance().isLogin()) {
            retryLogin(new LoginHelper.LoginCallback() {
                @Override
                public void onSuccess() {
                    if (UserHelper.getInstance().isDoctor()) {
                        ToastUtils.showWarn(context, "医生不可以使用用户功能");
                        return;
                    }

                    if (isNurse) {
                        UserHelper.getInstance().setNurseEntry(isNurse);
                        Intent intent = DoctorListActivity.getIntent(context, null, "", false, "护理咨询", false);
                        context.startActivity(intent);
                    } else {
                        Intent intent = SearchDeptActivity.getIntent(context, null, "", "", false, showRetreatBadge, "1");
                        context.startActivity(intent);
                    }

                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    ToastUtils.showWarn(context, TextUtils.isEmpty(errorMsg) ? "初始化失败" : errorMsg);
                }
            });
            ToastUtils.showHint(context, "初始化中，请稍候");

            return;
        }

        if (UserHelper.getInstance().isDoctor()) {
            ToastUtils.showWarn(context, "医生不可以使用用户功能");
            return;
        }

        if (isNurse) {
            UserHelper.getInstance().setNurseEntry(isNurse);
            Intent intent = DoctorListActivity.getIntent(context, null, "", false, "护理咨询", false);
            context.startActivity(intent);
        } else {
            Intent intent = SearchDeptActivity.getIntent(context, null, "", "", false, showRetreatBadge, "1");
            context.startActivity(intent);
        }
    }

    /**
     * Opens the second-level department search and adds the department id as the "phospDeptId"
     * extra after the intent is built; the same key must be read on the other side.
     */
    public void openJDYSecondDeptSummary(final Context context, final boolean showRetreatBadge, final String phospDeptId) {
        if (!UserHelper.getInstance().isLogin()) {
            retryLogin(new LoginHelper.LoginCallback() {
                @Override
                public void onSuccess() {
                    if (UserHelper.getInstance().isDoctor()) {
                        ToastUtils.showWarn(context, "医生不可以使用用户功能");
                        return;
                    }
                    Intent intent = SearchDeptSecondActivity.getIntent(context, null, "", "", false, showRetreatBadge, "1");
                    intent.putExtra("phospDeptId", phospDeptId);
                    context.startActivity(intent);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    ToastUtils.showWarn(context, TextUtils.isEmpty(errorMsg) ? "初始化失败" : errorMsg);
                }
            });
            ToastUtils.showHint(context, "初始化中，请稍候");

            return;
        }

        if (UserHelper.getInstance().isDoctor()) {
            ToastUtils.showWarn(context, "医生不可以使用用户功能");
            return;
        }

        Intent intent = SearchDeptSecondActivity.getIntent(context, null, "", "", false, showRetreatBadge, "1");
        intent.putExtra("phospDeptId", phospDeptId);
        context.startActivity(intent);
    }

    /**
     * Always passes false for the badge, so this path never shows it.
     */
    public void checkOpenSecondDeptSummary(final Context context, final String phospDeptId) {
        openJDYSecondDeptSummary(context, false, phospDeptId);
    }

    /**
     * Asks the server for the first page of out records, three rows at most, and uses the result
     * only to choose the badge flag for openJDYDeptSummary. The login and doctor checks happen
     * inside that call, after the response.
     */
    public void checkOpenDeptSummary(final Context context) {
        // TreeMap keeps the parameters sorted by key, so pageNo is always placed before rows.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("pageNo", "1");
        params.put("rows", "3");
        // OutRecord.class and the true flag go to NetRequest along with the callback; the success
        // path below reads the parsed param as a List of OutRecord.
        NetRequest.doPostRequest("/patient/out/listOutRecords", params, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                // A non-empty list turns the badge on: two returned records give
                // openJDYDeptSummary(context, true, false); a null param or an empty list gives
                // false.
                if (response.getParam() != null && ((List<OutRecord>) response.getParam()).size() > 0) {
                    openJDYDeptSummary(context, true, false);
                } else {
                    openJDYDeptSummary(context, false, false);
                }
            }

            // A failed request still opens the screen, just without the badge, so the user reaches
            // the department search on every outcome.
            @Override
            public void onError(String code, String error) {
                openJDYDeptSummary(context, false, false);
            }
        }, true, OutRecord.class);

    }

    /**
     * Sets the pharmacist entry flag in UserHelper to true before opening the doctor list with a
     * medication-consultation title; nothing in this method sets it back to false.
     */
    public void openPharmacistSummary(final Context context) {
        if (!UserHelper.getInstance().isLogin()) {
            retryLogin(new LoginHelper.LoginCallback() {
                @Override
                public void onSuccess() {
                    if (UserHelper.getInstance().isDoctor()) {
                        ToastUtils.showWarn(context, "医生不可以使用用户功能");
                        return;
                    }

                    UserHelper.getInstance().setPharmacistEntry(true);
                    Intent intent = DoctorListActivity.getIntent(context, null, "", false, "用药咨询", false);
                    context.startActivity(intent);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    ToastUtils.showWarn(context, TextUtils.isEmpty(errorMsg) ? "初始化失败" : errorMsg);
                }
            });
            ToastUtils.showHint(context, "初始化中，请稍候");

            return;
        }

        if (UserHelper.getInstance().isDoctor()) {
            ToastUtils.showWarn(context, "医生不可以使用用户功能");
            return;
        }

        UserHelper.getInstance().setPharmacistEntry(true);
        Intent intent = DoctorListActivity.getIntent(context, null, "", false, "用药咨询", false);
        context.startActivity(intent);

    }

    /**
     * Overload for a single hospital: phospId goes in as the third argument and the caller's title
     * replaces the fixed one, with the retreat flag set to true and the new-task flag added.
     */
    public void retreat(final Context context, final String phospId, final String title) {
        if (!UserHelper.getInstance().isLogin()) {
            retryLogin(new LoginHelper.LoginCallback() {
                @Override
                public void onSuccess() {
                    if (UserHelper.getInstance().isDoctor()) {
                        ToastUtils.showWarn(context, "医生不可以使用用户功能");
                        return;
                    }
                    Intent intent = DoctorListActivity.getIntent(context, null, phospId, true, title, false);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    ToastUtils.showWarn(context, TextUtils.isEmpty(errorMsg) ? "初始化失败" : errorMsg);
                }
            });
            ToastUtils.showHint(context, "初始化中，请稍候");
            return;
        }

        if (UserHelper.getInstance().isDoctor()) {
            ToastUtils.showWarn(context, "医生不可以使用用户功能");
            return;
        }

        Intent intent = DoctorListActivity.getIntent(context, null, phospId, true, title, false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Re-login is attempted only when a session id is already stored, and it goes through
     * loginBySessionId with that same id. With no stored id nothing is called, so neither callback
     * runs and the caller only shows its waiting hint.
     */
    private void retryLogin(LoginHelper.LoginCallback loginCallback) {
        if (!TextUtils.isEmpty(UserHelper.getInstance().getSessionId())) {
            loginBySessionId(UserHelper.getInstance().getSessionId(), loginCallback);
        }
    }

    /**
     * Opens the consultation order list; the log line and the new-task flag are the same on both
     * paths.
     */
    public void orderList(final Context context) {
        if (!UserHelper.getInstance().isLogin()) {
            retryLogin(new LoginHelper.LoginCallback() {
                @Override
                public void onSuccess() {
                    // 医生不可以使用用户功能
                    if (UserHelper.getInstance().isDoctor()) {
                        ToastUtils.showWarn(context, "医生不可以使用用户功能");
                        return;
                    }
                    InquiryLogs.d("查询咨询订单");
                    Intent intent = OrderListActivity.getIntent(context);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    ToastUtils.showWarn(context, TextUtils.isEmpty(errorMsg) ? "初始化失败" : errorMsg);
                }
            });
            ToastUtils.showHint(context, "初始化中，请稍候");

            return;
        }

        if (UserHelper.getInstance().isDoctor()) {
            ToastUtils.showWarn(context, "医生不可以使用用户功能");
            return;
        }

        InquiryLogs.d("查询咨询订单");
        Intent intent = OrderListActivity.getIntent(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the hospital picker with a fixed title and forwards isRetreat unchanged, so one picker
     * serves both retreat and normal consultation.
     */
    public void choiceHosp(final Context context, final boolean isRetreat) {
        if (!UserHelper.getInstance().isLogin()) {
            retryLogin(new LoginHelper.LoginCallback() {
                @Override
                public void onSuccess() {
                    // 医生不可以使用用户功能
                    if (UserHelper.getInstance().isDoctor()) {
                        ToastUtils.showWarn(context, "医生不可以使用用户功能");
                        return;
                    }
                    Intent intent = HospitalListActivity.getIntent(context, isRetreat, "选择医院", false);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    ToastUtils.showWarn(context, TextUtils.isEmpty(errorMsg) ? "初始化失败" : errorMsg);
                }
            });
            ToastUtils.showHint(context, "初始化中，请稍候");
            return;
        }

        if (UserHelper.getInstance().isDoctor()) {
            ToastUtils.showWarn(context, "医生不可以使用用户功能");
            return;
        }

        Intent intent = HospitalListActivity.getIntent(context, isRetreat, "选择医院", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Starts a one-to-one chat instead of an Intent: doctorImId is the chat target, a new
     * DefaultP2PSessionCustomization is built on each call, and orderId is handed on as the last
     * argument.
     */
    public void startP2PChat(final Context context, final String doctorImId, final String orderId) {
        if (!UserHelper.getInstance().isLogin()) {
            retryLogin(new LoginHelper.LoginCallback() {
                @Override
                public void onSuccess() {
                    if (UserHelper.getInstance().isDoctor()) {
                        ToastUtils.showWarn(context, "医生不可以使用用户功能");
                        return;
                    }
                    NimUIKit.startChatting(context, doctorImId, SessionTypeEnum.P2P, new DefaultP2PSessionCustomization(), null, orderId);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    ToastUtils.showWarn(context, TextUtils.isEmpty(errorMsg) ? "初始化失败" : errorMsg);
                }
            });
            ToastUtils.showHint(context, "初始化中，请稍候");
            return;
        }

        if (UserHelper.getInstance().isDoctor()) {
            ToastUtils.showWarn(context, "医生不可以使用用户功能");
            return;
        }

        NimUIKit.startChatting(context, doctorImId, SessionTypeEnum.P2P, new DefaultP2PSessionCustomization(), null, orderId);
    }

    /**
     * Opens a doctor's detail page for the given doctor and department ids, with a fixed false
     * third argument and the new-task flag.
     */
    public void doctorDetail(final Context context, final String doctorId, final String deptId) {
        if (!UserHelper.getInstance().isLogin()) {
            retryLogin(new LoginHelper.LoginCallback() {
                @Override
                public void onSuccess() {
                    if (UserHelper.getInstance().isDoctor()) {
                        ToastUtils.showWarn(context, "医生不可以使用用户功能");
                        return;
                    }
                    Intent intent = DoctorDetailActivity.getIntent(context, doctorId, deptId, false);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    ToastUtils.showWarn(context, TextUtils.isEmpty(errorMsg) ? "初始化失败" : errorMsg);
                }
            });
            ToastUtils.showHint(context, "初始化中，请稍候");
            return;
        }

        if (UserHelper.getInstance().isDoctor()) {
            ToastUtils.showWarn(context, "医生不可以使用用户功能");
            return;
        }
        Intent intent = DoctorDetailActivity.getIntent(context, doctorId, deptId, false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Only forwards to LoginHelper; no UserHelper state is touched here.
     */
    public void logout() {
        LoginHelper.getInstance().logout();
    }

    /**
     * Replaces any listener set before; passing null clears it.
     */
    public void setInquiryListener(InquiryListener inquiryListener){
        mInquiryListener = inquiryListener;
    }

    public InquiryListener getInquiryListener()
    {
        return mInquiryListener;
    }

    /**
     * Callbacks into the host app, reached from the module through getInquiryListener. Each one
     * hands the host an id, a URL or a count, and no return value comes back.
     */
    public interface InquiryListener {
        void openSurveyWeb(String surveyUrl, String title, String type, String orderId);
        void openPrescriptionWeb(String treatId, String prescriptionUrl, String title);
        void updateUnreadMsgCount(int count);
        void updateNoticeList();
        void openShareDialog(String base64Data);
        void openH5(String key, String url);
        void openContinueRecordDetail(String recordId);
        void openEmr(String emrInfoId);
        void focreLogout();
    }

    /**
     * Pass-through to UserHelper, the same state every navigation method checks before opening a
     * screen.
     */
    public boolean isLogin() {
        return UserHelper.getInstance().isLogin();
    }

    /**
     * Returns the stored id that retryLogin reuses, so a host can save it and later hand it back
     * to loginBySessionId.
     */
    public String getSessionId() {
        return UserHelper.getInstance().getSessionId();
    }

    /**
     * Takes a Doctor serialized as JSON. Null or empty input returns at once; otherwise fastjson
     * parses it and ConsultTypeUtil gets the doctor's consult type, staff id and the doctor
     * object. Unlike the navigation methods, this one runs no login or doctor-account check.
     */
    public void openInquiry(Context context, String object) {
        if (TextUtils.isEmpty(object))
        {
            return;
        }

        Doctor doctor = JSON.parseObject(object, Doctor.class);
        ConsultTypeUtil.checkUserConsultInfo(context, doctor.getConsultType(), doctor.getStaffId(), doctor);
    }

    /**
     * Takes an InquiryOrder serialized as JSON; null or empty input does nothing. Only the parsed
     * id reaches OrderDetailActivity, and no new-task flag is added, so an Activity context is
     * expected.
     */
    public void openOrderDetail(Context context, String object){

        if (TextUtils.isEmpty(object))
        {
            return;
        }

        InquiryOrder order = JSON.parseObject(object, InquiryOrder.class);
        Intent intent = OrderDetailActivity.getIntent(context, order.getId());
        context.startActivity(intent);
    }
}
