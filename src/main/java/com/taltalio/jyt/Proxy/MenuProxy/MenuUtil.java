/*
 * Routes menu, notice and push items to their targets by a type code: 1 and 5 open an H5 page in
 * ShareWebViewActivity, 2 starts an activity named by class, 3 launches another app's package, 4
 * calls a method by reflection, and 6 navigates through ARouter to a plugin module. homeMenuJump
 * and noticeJump copy their items into a MedicalGuideMenuDTO so that the shared menuJump handles
 * all three menu kinds, while pushJump repeats the routing for a Context. Each jump method first
 * records the current activity in the static rf, because openShareWebView starts the web page from
 * rf rather than from a parameter.
 */
package com.taltalio.jyt.Proxy.MenuProxy;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanrifen.ecpaysdk.utils.LanriFenTask;
import com.google.gson.Gson;
import com.kaozhibao.mylibrary.http.UrlConfig;
import com.kaozhibao.mylibrary.utils.UrlManager;
import com.module.appointment.constant.UrlConstant;
import com.module.appointment.utils.UrlUtils;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.jyt.base.activity.ShareWebViewActivity;
import com.taltalio.jyt.guide.bean.MedicalGuideMenuDTO;
import com.taltalio.jyt.guide.bean.MedicalIndexDTO;
import com.taltalio.jyt.home.bean.Notice;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.SPHelper;
import com.taltalio.jyt.utils.ToastUtils;
import com.taltalio.jyt.utils.messageDeal.PasswordTool;
import com.taltalio.smartguidance.SmartGuidanceSDK;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * @overview IMenuSubject的实现类,处理跳转逻辑
 */

public class MenuUtil implements IMenuSubject{
    /**
     * Weak reference to the activity of the latest jump. openShareWebView starts activities from
     * it, so it must be set before any H5 jump, and it does not keep a finished activity alive.
     */
    private static WeakReference<Activity> rf;
    private static final int ENTER_HYD = 0x01;

    /**
     * 根据具体的业务需求定制的方法，需要根据参数来判断跳转的功能
     */
    public static void jumpByConfig(BaseActivity activity,Map<String, String> param) {
        jumpByConfigCommon(activity,param,null);
    }

    /**
     * Routes a config map by its "type" entry: 1 opens the web view, 2 starts a class, 3 launches
     * a package, 4 only shows the tip, and any other value does nothing. Where a tip is shown, the
     * map's "tip" replaces the default not-yet-online message, except after an exception, when
     * only the default is shown.
     */
    public static void jumpByConfigCommon(BaseActivity activity,Map<String, String> param,Object obj){
        String customTip = "该功能暂未上线，敬请等待！";
        try {
            String tip = param.get("tip");
            String type = param.get("type");
            if ("1".equals(type)) {
                if (StringUtils.isEmpty(param.get("url"))) {
                    // An empty url falls back to the base URL from UrlManager; this writes into
                    // the caller's map, so the map must be mutable.
                    param.put("url", UrlManager.getInstance().getBaseUrl());
                }

                Map<String, String> paramTempMap = new HashMap<>();
                // PWEBAPPLOGIN carries PasswordTool's encrypted web message, and getParamUrl adds
                // it to the root-resolved URL.
                paramTempMap.put("PWEBAPPLOGIN", new PasswordTool().encryptWebMessage());
                String paramUrl= UrlConfig.getRootUrl(param.get("url"));
                String url = UrlConfig.getParamUrl(paramUrl, paramTempMap);
                ContentValues params = new ContentValues();
                params.put("url", url);
                IntentUtil.startActivity(activity, ShareWebViewActivity.class, params);;
            } else if ("2".equals(type)) {
                Class cla = null; //根据字符串获取class
                String url = param.get("url");
                if (!StringUtils.isEmpty(url)) {
                    // The url has the form className#param. For "com.x.AActivity#abc" the class is
                    // com.x.AActivity and "abc" is passed as the "param" extra; a url without '#'
                    // gives only the class.
                    String[] page = url.split("#");
                    String claName = "";
                    String strParam = "";
                    if (page.length > 0) {
                        claName = page[0];
                    }
                    if (page.length > 1) {
                        strParam = page[1];
                    }
                    // The old record page class name is swapped for the bill page class before
                    // lookup.
                    if (claName.equals("com.ylzinfo.ylzpayment.app.ui.RecordActivity")) {
                        //如果是旧的账单页面，则跳转到新的账单页面
                        claName = "com.ylzinfo.ylzpayment.app.activity.home.BillActivity";
                    }
                    if (claName.equals("")) {
                        claName = "";
                    }
                    try {
                        // An unknown or empty class name throws here, which leaves cla null so
                        // that the tip is shown below.
                        cla = Class.forName(claName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (cla != null) {
                        if (!StringUtils.isEmpty(strParam)) {
                            ContentValues params = new ContentValues();
                            params.put("param", strParam);
                            IntentUtil.startActivity(activity, cla, params);
                        } else {
                            IntentUtil.startActivity(activity, cla);
                        }
                    } else {
                        showTip(activity, tip, customTip);
                    }
                } else {
                    showTip(activity, tip, customTip);
                }
            }
            else if ("3".equals(type)) {
                // The url entry is used as the package name and attrUrl as the browser fallback.
                jumpToThird(activity, param.get("url"), param.get("attrUrl"), tip);
            }
            else if ("4".equals(type)) {
                showTip(activity,tip,customTip);
            }

        }catch (Exception e){
            // A null map or any runtime failure in the routing ends here, showing the default
            // message and ignoring the tip.
            showTip(activity,null,customTip);
        }
    }

    /**
     * 功能说明：医导页面的菜单跳转
     */
    @Override
    public void medicalMenuJump(Activity activity, MedicalGuideMenuDTO menu, Intent intent) {
        // rf is replaced only when it is cleared or holds a different activity, so that
        // openShareWebView in menuJump starts from this activity.
        if(this.rf == null || this.rf.get() != activity){
            this.rf = new WeakReference<>(activity);
        }
        String customTip = "该功能暂未上线，敬请等待！";
        try {
            // The item's isAndroidUrl value is the type code that menuJump switches on, and it
            // overwrites the DTO's own type.
            menu.setType(menu.getIsAndroidUrl());
            if(menuJump(activity,intent,customTip,menu)){
                return;
            }
        }catch (RuntimeException runtimeException){
            // Runtime exceptions propagate to the caller; only checked exceptions turn into the
            // default tip.
            throw runtimeException;
        }catch (Exception e){
            showTip(activity,null,customTip);
        }
    }

    /**
     * 功能说明：首页的菜单跳转
     */
    @Override
    public void homeMenuJump(Activity activity, MedicalIndexDTO menu, Intent intent) {
        if(this.rf == null || this.rf.get() != activity){
            this.rf = new WeakReference<>(activity);
        }
        String customTip = "该功能暂未上线，敬请等待！";
        try {
            MedicalGuideMenuDTO menuDTO = new MedicalGuideMenuDTO();
            // Only type, url, title, androidUrl and pluginName are copied from the home item; the
            // tip stays as the new DTO has it.
            menuDTO.setType(menu.getIsAndroidUrl());
            menuDTO.setUrl(menu.getUrl());
            menuDTO.setTitle(menu.getTitle());
            menuDTO.setAndroidUrl(menu.getAndroidUrl());
            menuDTO.setPluginName(menu.getPluginName());
            if(menuJump(activity,intent,customTip,menuDTO)){
                return;
            }
        }catch (RuntimeException runtimeException){
            throw runtimeException;
        }catch (Exception e){
            showTip(activity,null,customTip);
        }
    }


    /**
     * 功能说明：处理公告跳转
     */
    @Override
    public void noticeJump(Activity activity, Notice menu, Intent intent) {
        if(this.rf == null || this.rf.get() != activity){
            this.rf = new WeakReference<>(activity);
        }
        String customTip = "该功能暂未上线，敬请等待！";
        try {
            MedicalGuideMenuDTO menuDTO = new MedicalGuideMenuDTO();
            // A notice carries only type, url and androidUrl into the DTO. Title and plugin name
            // stay as the new DTO has them, which matters for type 6, where an empty plugin name
            // returns without navigating.
            menuDTO.setType(menu.getIsAndroidUrl());
            menuDTO.setUrl(menu.getUrl());
            menuDTO.setAndroidUrl(menu.getAndroidUrl());
            if(menuJump(activity,intent,customTip,menuDTO)){
                return;
            }
        }catch (RuntimeException runtimeException){
            throw runtimeException;
        }catch (Exception e){
            showTip(activity,null,customTip);
        }
    }

    /**
     * 功能说明：推送消息跳转相关逻辑
     */
    @Override
    public void pushJump(Context context, Notice push) {
        // Only an Activity context replaces rf. With any other Context, rf keeps the activity
        // recorded by an earlier jump, and the H5 branch opens the web view from that activity.
        if(context instanceof Activity){
            this.rf = new WeakReference<>((Activity) context);
        }
        // Types 1 and 5 open an H5 page. Unlike in menuJump, no PWEBAPPLOGIN or title entry goes
        // into the parameter map, which stays empty; androidUrl is preferred over url.
        if ("1".equals(push.getIsAndroidUrl()) || "5".equals(push.getIsAndroidUrl())) {
            //调H5界面
            Map<String, String> paramTempMap = new HashMap<>();
            String paramUrl;
            if (!StringUtil.isEmpty(push.getAndroidUrl())) {
                paramUrl = UrlConfig.getRootUrl(push.getAndroidUrl());
            } else if (!StringUtil.isEmpty(push.getUrl())) {
                paramUrl = UrlConfig.getRootUrl(push.getUrl());
            } else {
                //两个都为空
                showTip((Activity) context, "无链接", "");
                return;
            }
            // Only the first placeholder found, in this order, is filled. For
            // "page?ihpSessionId=%s&platId=%s", the first becomes "sessionId=" plus PatientTask's
            // session id, which renames the parameter, and platId=%s stays as written.
            if (paramUrl.contains("ihpSessionId=%s")) {
                paramUrl = paramUrl.replace("ihpSessionId=%s", String.format("sessionId=%s", PatientTask.getInstance().getSessionId()));
            } else if (paramUrl.contains("sessionId=%s")) {
                paramUrl = paramUrl.replace("sessionId=%s", String.format("sessionId=%s", LoginHelper.getInstance().getSessionId()));
            } else if (paramUrl.contains("PWEBAPPLOGIN=%s")) {
                //用到PWEBAPPLOGIN参数时填入加密后的登录信息
                paramUrl = paramUrl.replace("PWEBAPPLOGIN=%s", String.format("PWEBAPPLOGIN=%s", new PasswordTool().encryptWebMessage()));
            } else if (paramUrl.contains("platId=%s")) {
                paramUrl = paramUrl.replace("platId=%s", String.format("platId=%s", UrlManager.getInstance().getString("platId", "")));
            }
            // getH5BaseUrl builds the full H5 address before openShareWebView resolves it again
            // and applies the empty map.
            String url = UrlConfig.getH5BaseUrl(paramUrl);
            openShareWebView(url, paramTempMap);
        } else if ("2".equals(push.getIsAndroidUrl())) {
            //打开相应的界面,并可以通过字符串以#带参数传值给指定界面
            Class cla = null; //根据字符串获取class
            if (!StringUtils.isEmpty(push.getAndroidUrl())) {
                // An androidUrl naming LanriFenTask is never started as a page. The extra data is
                // serialized to JSON with Gson and handed to the SDK, and the branch returns even
                // when there is no data.
                if (push.getAndroidUrl().contains("com.lanrifen.ecpaysdk.utils.LanriFenTask")) {
                    //LanriFenTask的消息单独处理
                    if(push.getExtra()!=null && push.getExtra().getData() != null){
                        String message = new Gson().toJson(push.getExtra().getData());
                        toLanriFenSdk(context,message);
                    }
                    return;
                }
                // This uses the same className#param form as menuJump, but an unknown class is
                // only printed and nothing is shown to the user.
                String[] page = push.getAndroidUrl().split("#");
                String claName = "";
                String strParam = "";
                if (page.length > 0) {
                    claName = page[0];
                }
                if (page.length > 1) {
                    strParam = page[1];
                }
                try {
                    cla = Class.forName(claName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (cla != null) {
                    Intent intent = new Intent();
                    intent.setClass(context, cla);
                    // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity,
                    // and Android refuses to start an activity from a non-Activity context without
                    // it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (!StringUtils.isEmpty(strParam)) {
                        intent.putExtra("param", strParam);
                        context.startActivity(intent);
                    } else {
                        context.startActivity(intent);
                    }
                }
            }
        }else if("4".equals(push.getIsAndroidUrl())){
            //通过class和方法名来调用相应的方法
            Class cla = null; //根据字符串获取class
            if (!StringUtils.isEmpty(push.getAndroidUrl())) {
                // androidUrl must be className#methodName; fewer than two parts does nothing.
                String[] page = push.getAndroidUrl().split("#");
                if (page != null && page.length >= 2) {
                    try {
                        cla = Class.forName(page[0]);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (cla != null) {
                        try {
                            // The method must be public and take a single Activity. It is invoked
                            // with the Class object as receiver, which suits static methods, and a
                            // non-Activity context fails the argument check and is only printed.
                            Method m = cla.getMethod(page[1], new Class[]{Activity.class});
                            m.invoke(cla, context);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else if("6".equals(push.getIsAndroidUrl())){
            //调插件模块独有的跳转方式
            if(StringUtils.isEmpty(push.getPluginName())){
                return;
            }
            if("appointment".equals(push.getPluginName())){
                //预约模块需要调用针对性的跳转方式
                String[] path = push.getAndroidUrl().split("#");
                // Appointment routes need androidUrl in the form path#funcType, and funcType is
                // passed to the route as an extra.
                ARouter.getInstance().build(path[0]).withString("funcType",path[1]).navigation();
            }else{
                ARouter.getInstance().build(push.getAndroidUrl()).navigation();
            }
        }else if("3".equals(push.getIsAndroidUrl())){
            //调用第三方方法
            jumpToThird((Activity) context,push.getUrl(),push.getAndroidUrl(),null);
        }
    }

    /**
     * Shared router for the three menu jumps. It returns true after the missing-link tip in types
     * 1 and 5, after a successful type 4 call and after any type 6 navigation, and false
     * otherwise; callers use the result only to return early.
     */
    private boolean menuJump(Activity activity,Intent intent,String customTip,MedicalGuideMenuDTO menu) {
        if ("1".equals(menu.getType()) || "5".equals(menu.getType())) {
            Map<String, String> paramTempMap = new HashMap<>();
            // The encrypted login message and the title go into the map; openShareWebView passes
            // the map to UrlConfig.getParamUrl and also reads the title for the page extra.
            paramTempMap.put("PWEBAPPLOGIN", new PasswordTool().encryptWebMessage());
            paramTempMap.put("title",menu.getTitle());
            if(!StringUtil.isEmpty(menu.getAndroidUrl())){
                // androidUrl is completed with getH5BaseUrl while url is used as given; both then
                // pass through getRootUrl in openShareWebView.
                String url = UrlConfig.getH5BaseUrl(menu.getAndroidUrl());
                openShareWebView(url, paramTempMap);
            }else if(!StringUtil.isEmpty(menu.getUrl())){
                openShareWebView(menu.getUrl(), paramTempMap);
            }else{
                showTip(activity, menu.getTip(), customTip);
                return true;
            }

        } else if ("2".equals(menu.getType())) {
            Class cla = null; //根据字符串获取class
            if (!StringUtils.isEmpty(menu.getAndroidUrl())) {
                String[] page = menu.getAndroidUrl().split("#");

                String claName = "";
                String strParam = "";
                if (page.length > 0) {
                    claName = page[0];
                }
                if (page.length > 1) {
                    strParam = page[1];
                }
                try {
                    cla = Class.forName(claName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (cla != null) {
                    // The caller's intent is reused when one is given, so its extras travel to the
                    // target; only the class and the param extra are set here.
                    if(intent == null){
                        intent = new Intent();
                    }
                    intent.setClass(activity, cla);
                    if (!StringUtils.isEmpty(strParam)) {
                        intent.putExtra("param", strParam);
                        IntentUtil.startActivity(activity, intent);
                    } else {
                        IntentUtil.startActivity(activity, intent);
                    }
                } else {
                    showTip(activity, menu.getTip(), customTip);
                }
            } else {
                showTip(activity, menu.getTip(), customTip);
            }

        } else if ("3".equals(menu.getType())) {
            jumpToThird(activity, menu.getUrl(), menu.getAndroidUrl(),menu.getTip());
        }else if("4".equals(menu.getType())){
            Class cla = null; //根据字符串获取class
            if (!StringUtils.isEmpty(menu.getAndroidUrl())) {
                String[] page = menu.getAndroidUrl().split("#");
                if (page != null && page.length >= 2) {
                    try {
                        cla = Class.forName(page[0]);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (cla != null) {
                        try {
                            // On success this returns true. A missing class, a missing method or a
                            // failed invocation is only printed and falls through to false.
                            Method m = cla.getMethod(page[1], new Class[]{Activity.class});
                            m.invoke(cla, activity);
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }else if("6".equals(menu.getType())){
            //调插件模块独有的跳转方式
            if(StringUtils.isEmpty(menu.getPluginName())){
                return false;
            }
            if("appointment".equals(menu.getPluginName())){
                //预约模块需要调用针对性的跳转方式
                String[] path = menu.getAndroidUrl().split("#");
                // Appointment routes need androidUrl in the form path#funcType; merchId comes from
                // the caller's intent extras when an intent was passed and is null otherwise.
                ARouter.getInstance().build(path[0])
                        .withString("funcType",path[1])
                        .withString("merchId",intent != null ? intent.getStringExtra("merchId") : null)
                        .navigation();
            }else if ("smartGuidance".equals(menu.getPluginName())) {
                // An androidUrl is required here even though the navigation below uses a fixed
                // route.
                if (StringUtils.isEmpty(menu.getAndroidUrl())) {
                    return false;
                }
                // The builder gets a reservation callback that opens the doctor list for the
                // chosen department in the web view. The fixed smart guidance route is then opened
                // with the user's sex and age from LoginHelper.
                new SmartGuidanceSDK.Builder().setOnReservationCallback(
                        (disease, depart) -> {
                            StringBuilder url = new StringBuilder(UrlConstant.BASE_URL);
                            url.append("ehc-portal-web/appoint/doctorList?medicalId=1300210001&departId=");
                            url.append(depart.getId());
                            url.append("&hospDeptId=");
                            url.append(depart.getHospDeptId());
                            url.append("&departName=");
                            // URLEncoder.encode without a charset uses the platform default
                            // encoding for the department name.
                            url.append(URLEncoder.encode(depart.getDepartName()));
                            url.append("&PWEBAPPLOGIN=");
                            // This login parameter comes from UrlUtils, not from PasswordTool.
                            url.append(UrlUtils.encryptWebMessage());

                            Intent intent1 = ShareWebViewActivity.getIntent(url.toString());
                            // The callback casts the menu activity to FragmentActivity, so this
                            // branch needs one.
                            AppManager.getInstance().startActivity((FragmentActivity) activity, intent1);
                        }
                ).build();
                ARouter.getInstance().build("/smartGuidance/HomePageActivity")
                        .withString("sex", LoginHelper.getInstance().getSex())
                        .withString("age", LoginHelper.getInstance().getAge())
                        .navigation();
            }else{
                // Other plugins use androidUrl directly as the ARouter path.
                ARouter.getInstance().build(menu.getAndroidUrl()).navigation();
            }
            return true;
        }
        return false;
    }

    /**
     * 功能说明：调用第三方，无法启动时用浏览器打开url
     */
    public static void jumpToThird(Activity activity, String packageName, String url,String tip) {
        String customTip = "该功能暂未上线，敬请等待！";
        // An empty package name only shows the tip, or the default message when the tip is empty.
        if (StringUtils.isEmpty(packageName)) {
            showTip(activity,tip,customTip);
        } else {
            try {
                // Any exception while getting or starting the launch intent falls back to opening
                // url in a browser, so url is used only on that fallback.
                PackageManager packageManager = activity.getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage(packageName);
                activity.startActivity(intent);
            } catch (Exception e) {
                OpenWebPageUtils.openUrlByBrowser(activity, url);
            }
        }
    }

    public static void showTip(Activity activity,String tip,String customTip){
        if (!StringUtils.isEmpty(tip)) {
            ToastUtils.showHint(activity,tip);
        } else {
            ToastUtils.showHint(activity,customTip);
        }
    }
    /**
     * 功能说明：跳转到共享的webview界面
     */
    private static void openShareWebView(String homeUrl,Map<String, String> paramTempMap){
        // rf must already hold a live activity from one of the jump methods. The title extra is
        // null when the map has no title, as in pushJump.
        String paramUrl= UrlConfig.getRootUrl(homeUrl);
        String url = UrlConfig.getParamUrl(paramUrl, paramTempMap);
        ContentValues params = new ContentValues();
        params.put("url", url);
        params.put("title", paramTempMap.get("title"));
        IntentUtil.startActivity(rf.get(), ShareWebViewActivity.class,true, params);
    }

    //将推送消息交给EcPayTask处理
    private void toLanriFenSdk(Context context,String message) {
        // The EC auth code, channel user id and channel app id stored in SPHelper go to
        // LanriFenTask along with the JSON message.
        LanriFenTask.getInstance().dealMessage(context,
                SPHelper.getEcAuthCode(),
                SPHelper.getEcChnlUserId(),
                SPHelper.getEcChnlAppId(),
                message);
    }
}
