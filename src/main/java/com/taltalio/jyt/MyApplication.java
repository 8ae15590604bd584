package com.taltalio.jyt;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;
import com.kaozhibao.mylibrary.network.OkHttpUtils;
import com.liulishuo.okdownload.OkDownload;
import com.lorvivan.ehui.utils.Utils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.taltalio.inquiry.DbFlow.DBFlowDatabase;
import com.taltalio.inquiry.outer.InquirySDK;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.AppManager;
import com.taltalio.jyt.utils.SPHelper;
import com.taltalio.jyt.utils.bitmap.ImageLoaderHelp;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The application: before the first screen it sets up the shared helpers the screens use
 * (application context, preferences, JSON callbacks, HTTP client, image loaders, downloads,
 * routes, IM, the online inquiry module and its database).
 */
public class MyApplication extends Application {

    /**
     * The running application, set first thing in onCreate.
     */
    public static MyApplication application;

    /**
     * Route tables of the app's modules (generated route index classes) and of the router library
     * itself.
     */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$jyt",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$appointment",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$familyDoctor",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$medicineRemind",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$smartGuidance",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$jyt",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$appointment",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$familyDoctor",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$medicineRemind",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$smartGuidance",
    };

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        Utils.init(this);
        AppManager.init(this);
        SPHelper.init(this);
        IJsonGenericsSerializator.init(this);
        OkHttpUtils.getInstance();
        ImageLoaderHelp.init(this);
        initDownload();
        initRouter();
        initIM();
        InquirySDK.getInstance().init(this, BuildConfig.DEBUG);
        FlowManager.init(new FlowConfig.Builder(this).addDatabase(DBFlowDatabase.class).build());
    }

    /**
     * The router reads its route tables from the route index it keeps in preferences: a normal
     * (non-debug) start takes the table class names cached there for the installed version, and
     * only a new version or debug mode scans the installed dex files for them. This build has no
     * dex files to scan, so the index of the route tables it contains is written for the installed
     * version before the router starts. The manifest must give a versionName for that.
     */
    private void initRouter() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, MODE_PRIVATE).edit()
                    .putStringSet(Consts.AROUTER_SP_KEY_MAP, new HashSet<>(Arrays.asList(ROUTE_TABLES)))
                    .putString(Consts.LAST_VERSION_NAME, info.versionName)
                    .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                    .commit();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (BuildConfig.DEBUG) {
            ARouter.openLog();
        }
        ARouter.init(this);
    }

    /**
     * The download library normally learns the context from a content provider of its own; this
     * build declares none, so its instance is made here. It can be made once per process: a host
     * that creates the application again in the same process keeps the first one.
     */
    private void initDownload() {
        try {
            OkDownload.setSingletonInstance(new OkDownload.Builder(this).build());
        } catch (IllegalArgumentException alreadySet) {
            // made by an earlier application object of this process
        }
    }

    /**
     * Starts IM, logging in again with the account saved at the last login.
     */
    private void initIM() {
        LoginInfo loginInfo = null;
        String account = SPHelper.getUserAccount();
        String token = SPHelper.getUserToken();
        if (!StringUtil.isEmpty(account) && !StringUtil.isEmpty(token)) {
            loginInfo = new LoginInfo(account, token);
        }
        NIMClient.init(this, loginInfo, new SDKOptions());
    }
}
