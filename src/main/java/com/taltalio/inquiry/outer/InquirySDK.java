package com.taltalio.inquiry.outer;

import android.content.Context;

import com.kaozhibao.mylibrary.utils.UrlManager;
import com.taltalio.inquiry.ImMessage.SessionHelper;
import com.taltalio.inquiry.constant.UrlConstant;
import com.taltalio.inquiry.uikit.api.NimUIKit;
import com.taltalio.inquiry.utils.ApplicationUtils;
import com.taltalio.inquiry.utils.SPHelperUtil;

/**
 * Setting up the online inquiry module once per process, from Application.onCreate: its
 * preferences, its server (the YLZ_INQUIRY_* meta-data of the manifest) and the chat UI with the
 * app's custom message types.
 */
public class InquirySDK {

    /**
     * The inquiry gateway the app's own message and settings services live on, used when the
     * manifest names none.
     */
    public static final String DEFAULT_BASE_URL = "https://doc.hospital.example/ihp-gateway/api";

    private static InquirySDK instance;

    private Context context;
    private boolean debug;

    public static InquirySDK getInstance() {
        if (instance == null) {
            instance = new InquirySDK();
        }
        return instance;
    }

    /**
     * Sets the module up with the server named by the manifest meta-data, or the app's inquiry
     * gateway when the manifest names none.
     */
    public void init(Context context, boolean debug) {
        setUp(context, debug);
        UrlConstant.setDefaultConfig(this.context);
        if (UrlConstant.BASE_URL == null || UrlConstant.BASE_URL.isEmpty()) {
            UrlConstant.BASE_URL = DEFAULT_BASE_URL;
        }
        routeServer();
    }

    private void setUp(Context context, boolean debug) {
        this.context = context.getApplicationContext();
        this.debug = debug;
        ApplicationUtils.init(this.context);
        SPHelperUtil.init(this.context);
        NimUIKit.init(this.context);
        SessionHelper.init();
    }

    /**
     * The app's one server setting (UrlManager) may point every address at another server.
     */
    private void routeServer() {
        UrlConstant.BASE_URL = UrlManager.local(UrlConstant.BASE_URL);
    }

    /**
     * The application context, or null before init.
     */
    public Context getContext() {
        return context;
    }

    /**
     * Whether InquiryLogs writes to the log.
     */
    public boolean getDebug() {
        return debug;
    }
}
