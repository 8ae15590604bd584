package com.taltalio.jyt;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kaozhibao.mylibrary.network.OkHttpUtils;
import com.liulishuo.okdownload.OkDownload;
import com.lorvivan.ehui.utils.Utils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.taltalio.inquiry.DbFlow.DBFlowDatabase;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.SPHelper;
import com.taltalio.jyt.utils.bitmap.ImageLoaderHelp;

import java.lang.reflect.Method;

/**
 * The application: before the first screen it sets up the shared helpers the screens use
 * (application context, preferences, JSON callbacks, HTTP client, image loaders, downloads,
 * routes, IM and the inquiry database).
 */
public class MyApplication extends Application {

    /**
     * The running application, set first thing in onCreate.
     */
    public static MyApplication application;

    /**
     * Route tables of the app's modules (generated route index classes) and of the router library
     * itself, registered with the router before it starts.
     */
    private static final String[] ROUTE_ROOTS = {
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
        SPHelper.init(this);
        IJsonGenericsSerializator.init(this);
        OkHttpUtils.getInstance();
        ImageLoaderHelp.init(this);
        OkDownload.setSingletonInstance(new OkDownload.Builder(this).build());
        initRouter();
        initIM();
        FlowManager.init(new FlowConfig.Builder(this).addDatabase(DBFlowDatabase.class).build());
    }

    /**
     * The router finds its route tables either through a build plugin, which registers each table
     * before the router starts, or by scanning the installed dex files. This build has neither, so
     * the tables are registered the way the plugin does it (LogisticsCenter.register), then the
     * router starts and can reach the routes and its own services.
     */
    private void initRouter() {
        if (BuildConfig.DEBUG) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        try {
            Class<?> center = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter");
            Method register = center.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String root : ROUTE_ROOTS) {
                register.invoke(null, root);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ARouter.init(this);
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
