/*
 * Hosts a shareable page in an X5 web view and turns the page's navigations into native actions.
 * onInitialization reads the url, share and title extras, builds the title bar, installs the web
 * view clients through setWebViewDefaultSettings and then loads the page. The web view client
 * intercepts URLs. "sources:" JSON commands fill the static ShareBoard fields, open the share
 * board or run other actions, other schemes go to the dialer, payment apps or native screens, and
 * PDF links are downloaded into the cache and shown in the PDFView. File inputs go through
 * choosePicture, whose result returns in onActivityResult to whichever pending ValueCallback is
 * set, while two face-certification requests post to the backend and pass results to the page
 * through HFAndroidApp.
 */
package com.taltalio.jyt.base.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.blankj.utilcode.util.YHStringUtils;
import com.blankj.utilcode.util.YHUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareAPI;
import com.xys.libzxing.zxing.utils.Utils;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.ui.safeWebview.CustomChromeClient;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.MainActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.customView.CustomX5WebView;
import com.taltalio.jyt.family.bean.AliFaceCertifyBean;
import com.taltalio.jyt.family.bean.AliFaceCertifyResultBean;
import com.taltalio.jyt.js.ExtendChromeClient;
import com.taltalio.jyt.js.HFAndroidApp;
import com.taltalio.jyt.mine.activity.LoginActivity;
import com.taltalio.jyt.mine.activity.SigninVerifyTypeActivity;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.share.ShareBoard;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.WebViewSetting;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.utils.location.MapUtil;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;
import com.kaozhibao.mylibrary.utils.UrlManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;

/**
 * @Description 可分享的网页页面
 */
public class ShareWebViewActivity extends BaseActivity implements ExtendChromeClient.WebFileChooserListener {
    /**
     * Request codes: 102 routes the chooser result and 103 a scan result carrying a "code" extra
     * in onActivityResult. 111 is the EasyPermissions code that reruns choosePicture after a
     * grant, and 222 is the location and camera request made on entry.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 102;
    private static final int SCAN_REQUEST_CODE = 103;
    private static final int RC_CAMERA_BY_CHOOSE_PICTURE = 111;
    private static final int RC_LOCATION = 222;


    /**
     * Built in onInitialization before the page loads, because the title listener and
     * onPageFinished write to its middle text view and close button.
     */
    protected CommonTitleBarManager titleManager;
    private CustomX5WebView webView;
    /**
     * True unless the launcher passes isNeedShare=false, which hides the share icon in the title
     * bar.
     */
    private boolean isNeedShare = true;
    private String url;
    /**
     * When true, a non-empty title reported by the page replaces the text taken from the "title"
     * extra.
     */
    private boolean isUseH5Title = true;
    private String mTitle;
    /**
     * Works with the static ShareBoard content fields that the sources: handler fills; onShare and
     * the shareItem branch recreate it if it is null.
     */
    protected ShareBoard shareBoard;
    private ProgressBar mProgressBar;
    /**
     * PDF viewer laid over the page; handlePDFDownload shows it and doBack hides it again on back
     * navigation.
     */
    @BindView(R.id.pdf_view)
    PDFView mPDFView;

    /**
     * Kept so onDestroy can cancel a download that is still running.
     */
    private DownloadTask pdfDownloadTask;
    /**
     * Bridge created in setWebViewDefaultSettings; it carries scan codes and face-certification
     * results back to the page and is destroyed in onDestroy.
     */
    private HFAndroidApp mHFAndroidApp;

    /**
     * File selection callback for android5.0+
     **/
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * File selection callback under android 5.0
     **/
    private ValueCallback<Uri> uploadMessage;
    /**
     * Camera output target set in choosePicture; onActivityResult delivers it when the chooser
     * returns no data.
     */
    private Uri imageUri;
    /**
     * File behind imageUri; onActivityResultAboveL uses imageUri only when this file exists,
     * meaning the camera actually wrote it.
     */
    private File file;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // Cookies are removed before anything loads, so the page starts without cookies left from
        // an earlier session.
        clearWebViewCache();
        shareBoard = new ShareBoard(this);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        isNeedShare = intent.getBooleanExtra("isNeedShare", true);
        isUseH5Title = intent.getBooleanExtra("isUseH5Title", true);
        mTitle = intent.getStringExtra("title");
        // A missing title becomes "" so the title text view gets a non-null string.
        if (mTitle == null) {
            mTitle = "";
        }
        titleManager = new CommonTitleBarManager.Builder(getRootView())
                .setBackgroundColor(R.color.white)
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setCloseClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        IntentUtil.finishActivity(ShareWebViewActivity.this);
                    }
                })
                .setLeftClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // The back arrow goes through doBack, which walks page history first,
                        // while the close button finishes the activity directly.
                        doBack();
                    }
                })
                .setRightDrawable(com.taltalio.jyt.R.drawable.nav_share)
                .setRightClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        onShare();
                    }

                })
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(mTitle, R.color.topbar_text_color_black))
                .build();
        // The close button starts with the cancel icon, and onPageFinished shows it only when
        // there is history.
        titleManager.getCloseView().setImageResource(R.drawable.arrow_gray_cancel);
        if (!isNeedShare) {
            titleManager.getRightImageView().setVisibility(View.GONE);
        }
        webView = findViewById(R.id.share_webview_webView);
        mProgressBar = findViewById(R.id.share_webview_progress);
        // Clients and bridge must be installed before loadUrl so the first page already gets
        // progress, title and URL interception.
        setWebViewDefaultSettings(webView);
        loadUrl(url);

        // Asked once on entry; the result only goes to EasyPermissions and loading does not wait
        // for it.
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "需要使用相关权限，提供更多便捷服务", RC_LOCATION, perms);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_webview_share;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setWebViewDefaultSettings(final CustomX5WebView webView) {
        //HFAndroidAppBridge
        mHFAndroidApp = new HFAndroidApp();
        mHFAndroidApp.handleJsBridge(webView, this);
        WebViewSetting.setCommonWebView(webView);
        ExtendChromeClient customChromeClient = new ExtendChromeClient(this, "", HFAndroidApp.class);
        customChromeClient.setOnProgressChangedListener(new CustomChromeClient.OnWebChromeListener() {
            @Override
            public void onProgressChanged(WebView webView, int newprogress) {
                // Progress 0 shows the bar and 100 hides it, while values in between only move it.
                // hideBottom runs on every step so the toolbar is hidden as soon as the page has
                // it.
                if (mProgressBar != null) {
                    if (newprogress == 0) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newprogress);
                    if (newprogress == 100) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
                hideBottom();
            }
        });
        //得到网页标题
        customChromeClient.setOnReceivedTitleListener(new CustomChromeClient.OnReceivedTitleListener() {
            @Override
            public void onReceivedTitle(final String title) {
                // An empty title, or isUseH5Title=false, keeps the current title text.
                if (!YHStringUtils.isEmpty(title) && isUseH5Title) {
                    titleManager.getMiddlerView(TextView.class)
                            .setText(title);
                }
            }
        });
        webView.setWebChromeClient(customChromeClient);
        webView.setWebViewClient(new BridgeWebViewClient(webView) {

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // The close button is visible only once the page has history to go back through.
                titleManager.getCloseView().setVisibility(webView.canGoBack() ? View.VISIBLE : View.GONE);
                // The share URL becomes the finished page's URL, or a fixed download page when the
                // URL is empty or shareBoard is null; setShareUrl is static, so the value is
                // shared across instances.
                if (shareBoard != null && !YHStringUtils.isEmpty(url)) {
                    ShareBoard.setShareUrl(url);
                } else {
                    ShareBoard.setShareUrl("https://jyt.example:8060/ehc-portal-web/downloadApp");
                }
                hideBottom();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null hit test result means the load did not come from a tap, for example a
                // redirect. The URL is then loaded directly and none of the scheme handling below
                // runs.
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    view.loadUrl(url);
                    return true;
                }
                try {
                    // The payload after "sources:" is a JSON object. "functions" is an
                    // underscore-separated list, e.g. "share_openMap", so several actions can run
                    // for one URL in the order of the checks below.
                    if (url.startsWith("sources:")) {

                        String sources = url.replace("sources:", "");
                        // Reset first so share fields from an earlier command do not carry over
                        // into this one.
                        ShareBoard.reset();
                        Gson gson = new Gson();
                        HashMap<String, Object> maps = gson.fromJson(sources, new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        String des = (String) maps.get("des");
                        String title = (String) maps.get("title");
                        String image = (String) maps.get("image");
                        String url1 = (String) maps.get("url");
                        String function = (String) maps.get("functions");
                        String androidClass = (String) maps.get("androidClass");
                        String androidMethod = (String) maps.get("androidMethod");
                        String androidParam = (String) maps.get("androidParam");
                        // Text fields are URL-decoded as UTF-8. An empty des, title or url becomes
                        // "", while an empty image stays as it is, and a decoding failure resets
                        // the board.
                        try {
                            if (!TextUtils.isEmpty(des)) {
                                des = URLDecoder.decode(des, "UTF-8");
                            } else {
                                des = "";
                            }
                            if (!TextUtils.isEmpty(title)) {
                                title = URLDecoder.decode(title, "UTF-8");
                            } else {
                                title = "";
                            }
                            if (!TextUtils.isEmpty(image)) {
                                image = URLDecoder.decode(image, "UTF-8");
                            }
                            if (!TextUtils.isEmpty(url1)) {
                                url1 = URLDecoder.decode(url1, "UTF-8");
                            } else {
                                url1 = "";
                            }

                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            ShareBoard.reset();
                        }

                        String[] funStrings = function.split("_");
                        List<String> functions = new ArrayList<>();
                        for (String funString : funStrings) {
                            functions.add(funString);
                        }
                        // shareItem copies only the non-empty fields, shows the board at the
                        // bottom of the window, then resets the static fields right after showing
                        // it.
                        if (functions.contains("shareItem")) {
                            if (!TextUtils.isEmpty(des)) {
                                ShareBoard.shareContent = des;
                            }

                            if (!TextUtils.isEmpty(url1)) {
                                ShareBoard.shareUrl = url1;
                            }
                            if (!TextUtils.isEmpty(title)) {
                                ShareBoard.shareTitle = title;
                            }
                            if (shareBoard == null) {
                                shareBoard = new ShareBoard(ShareWebViewActivity.this);
                            }
                            shareBoard.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                            ShareBoard.reset();
                        }
                        // jumpWebView opens a new instance of this screen on url1 and returns
                        // true, so functions checked later in the list (share, run, openMap...) do
                        // not run for this URL.
                        if (functions.contains("jumpWebView")) {
                            Intent intent = new Intent(ShareWebViewActivity.this, ShareWebViewActivity.class);
                            intent.putExtra("url", url1);
                            startActivity(intent);
                            return true;
                        }
                        //分享
                        if (functions.contains("share")) {
                            if (!TextUtils.isEmpty(des)) {
                                ShareBoard.shareContent = des;
                            }
                            if (!TextUtils.isEmpty(url1)) {
                                ShareBoard.shareUrl = url1;
                            }
                            if (!TextUtils.isEmpty(title)) {
                                ShareBoard.shareTitle = title;
                            }

                        }
                        //跳转app内相应页面
                        if (functions.contains("run")) {
                            if (TextUtils.isEmpty(androidMethod)) {
                                Class cla = null;
                                if (!YHStringUtils.isEmpty(androidClass)) {
                                    try {
                                        cla = Class.forName(androidClass);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    ContentValues param = new ContentValues();
                                    if (!TextUtils.isEmpty(androidParam)) {
                                        HashMap map = gson.fromJson(androidParam, new TypeToken<HashMap<String, String>>() {
                                        }.getType());
                                        Set<String> keys = map.keySet();
                                        for (String key : keys) {
                                            String value = (String) map.get(key);
                                            param.put(key, value);
                                        }
                                    }
                                    if (cla != null) {
                                        IntentUtil.startActivity(ShareWebViewActivity.this, cla, true, param);
                                    }
                                }
                            }

                        }
                        //返回并刷新
                        if (functions.contains("GobackAndRefresh")) {
                            if (null != webView) {
                                if (webView.canGoBack()) {
                                    webView.goBack();
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            webView.reload();
                                        }
                                    }, 500);
                                } else {
                                    ShareWebViewActivity.this.finish();
                                }
                            }
                        }

                        //打开地图
                        if (functions.contains("openMap")) {
                            String address = (String) maps.get("address");
                            String latitude = (String) maps.get("latitude");
                            String longitude = (String) maps.get("longitude");
                            MapUtil.popupMap(getRootView(), ShareWebViewActivity.this, latitude, longitude, address);
                            return true;

                        }
                    } else if (url.startsWith("tel:")) {
                        // ACTION_DIAL only opens the dialer with the number filled in; it does not
                        // place the call.
                        Intent intent1 = new Intent(Intent.ACTION_DIAL,
                                Uri.parse(url));
                        startActivity(intent1);
                        return true;
                    } else if (url.endsWith("alipay_wap_dc.apk")) {
                        // A link to the Alipay apk is replaced by opening the Alipay download site
                        // in an external app.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                                .parse("https://d.alipay.com"));
                        startActivity(intent);
                        return true;
                    } else if (url.contains("/register/regRealName")) {
                        //跳转实名认证
                        AppManager.getInstance().startActivityWithFinish(ShareWebViewActivity.this, SigninVerifyTypeActivity.class);
                        return true;
                    } else if (url.contains("/login") && !url.contains("loginCode")) {
                        //返回登录页
                        AppManager.getInstance().startActivityWithFinish(ShareWebViewActivity.this, LoginActivity.class);
                        return true;
                    }else if (url.contains("ihp-portal-web/index")) {
                        //返回首页
                        AppManager.getInstance().startActivityWithFinish(ShareWebViewActivity.this, MainActivity.class);
                    } else if (url.startsWith("alipays:") || url.startsWith("alipay")
                            || url.startsWith("weixin://wap/pay?")) {
                        try {
                            startActivity(new Intent("android.intent.action.VIEW",
                                    Uri.parse(url)));
                        } catch (Exception e) {
                            ToastUtils.showHint("未检测到" + (url.startsWith("weixin://wap/pay?") ? "微信" : "支付宝") + "客户端，请安装后重试");
                        }
                        return true;
                    } else if (url.contains("wx.tenpay.com")) {
                        //微信H5支付需带Referer
                        Map<String, String> extraHeaders = new HashMap<String, String>();
                        extraHeaders.put("Referer", "http://www.payshop.example");
                        // Reloads the URL with a Referer header; there is no return here, so the
                        // URL also reaches the default handling below.
                        webView.loadUrl(url, extraHeaders);
                    } else if (url.endsWith(".pdf") || url.contains("file-ttl")) {
                        // URLs ending in ".pdf" or containing "file-ttl" are downloaded and shown
                        // natively, and they also fall through to the default handling.
                        handlePDFDownload(url);
                    }
                } catch (Exception e) {
                    // Any exception, such as malformed JSON in a sources: URL, is logged and the
                    // URL goes to the default handling.
                    e.printStackTrace();
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
                // 证书校验失败时不继续加载
                handler.cancel();
            }

        });
    }
    private void handlePDFDownload(String downloadPdfUrl) {
        // The local name is the text after the last '/', e.g. ".../docs/report.pdf" gives
        // "report.pdf". A file of that name already in the pdf cache folder is shown without
        // downloading.
        String pdfName = downloadPdfUrl.substring(downloadPdfUrl.lastIndexOf("/") + 1, downloadPdfUrl.length());
        String parentFilePath = getParentFilePath();
        mPDFView.setVisibility(View.VISIBLE);
        File pdfFile = new File(parentFilePath, pdfName);
        if (pdfFile.exists()) {
            loadPdf(pdfFile);
            return;
        }
        // setPassIfAlreadyCompleted(false) makes the task download again instead of reporting an
        // earlier completion; progress callbacks come at most every 16 ms.
        pdfDownloadTask = new DownloadTask.Builder(downloadPdfUrl, parentFilePath, pdfName)
                .setFilename(pdfName)
                .setMinIntervalMillisCallbackProcess(16)
                .setPassIfAlreadyCompleted(false)
                .build();
        if (pdfDownloadTask.getTag() != null) {
            pdfDownloadTask.cancel();
        } else {
            //noinspection ConstantConditions
            String fileName = pdfDownloadTask.getFilename();
            pdfDownloadTask.setTag(fileName + "-started");
        }
        pdfDownloadTask.enqueue(new DownloadListener2() {
            @Override
            public void taskStart(@NonNull DownloadTask task) {

            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {
                // Only a COMPLETED end loads the file into the viewer; other end causes do
                // nothing.
                if (cause == EndCause.COMPLETED) {
                    loadPdf(task.getFile());
                }
            }
        });
    }
    private void loadPdf(File pdfFile) {
        mPDFView.fromFile(pdfFile).load();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a running PDF download and releases the JS bridge when the screen goes away.
        if (pdfDownloadTask != null) {
            pdfDownloadTask.cancel();
        }
        if (mHFAndroidApp != null) {
            mHFAndroidApp.destroy();
        }
    }

    @Override
    protected void doBack() {
        // An empty URL falls back to the default back action, and the listed consultation pages
        // finish the whole screen. Otherwise the page goes back in its history, hiding the PDF
        // view, until there is none left.
        String url = webView.getUrl();
        if (YHStringUtils.isEmpty(url)) {
            super.doBack();
            return;
        }
        if (url.contains("consult/chatEnd") || url.contains("consult/chat")
                || url.contains("consult/applyconsultation-external") || url.contains("consult/addConsultationInfo")) {
            finish();
            return;
        }
        if (webView.canGoBack()) {
            if (mPDFView.getVisibility() == View.VISIBLE) {
                mPDFView.setVisibility(View.GONE);
            }
            webView.goBack();
        } else {
            super.doBack();
        }
    }

    public void loadUrl(String url) {
        // Ignored when the web view is not yet set up or the URL is null.
        if (webView != null && url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser result goes to whichever callback openFileChooser or onShowFileChooser left
        // pending; the array callback is checked first.
        if (FILE_CHOOSER_REQUEST_CODE == requestCode) {
            Uri result = null;
            if (null != data && resultCode == RESULT_OK) {
                result = data.getData();
            }
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(data);
            } else if (uploadMessage != null) {
                // A picked file's content URI is resolved to a path and passed on as a file URI.
                // With no data it was a camera capture, so imageUri is passed on RESULT_OK and
                // null on cancel.
                if (result != null) {
                    String path = Utils.getPath(getApplicationContext(), result);
                    Uri uri = Uri.fromFile(new File(path));
                    uploadMessage.onReceiveValue(uri);
                } else {
                    uploadMessage.onReceiveValue(resultCode == RESULT_OK ? imageUri : null);
                }
                // Cleared so the next file input starts with no stale callback.
                uploadMessage = null;
            }
        } else if (SCAN_REQUEST_CODE == requestCode && resultCode == RESULT_OK) {
            // The scanned code is passed to the page on the UI thread through the bridge.
            final String code = data.getStringExtra("code");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mHFAndroidApp.handleAppCallJs(code);
                }
            });
        } else {
            // Every other request code goes to UMShareAPI, which handles results from share
            // targets.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }

    }

    private void onActivityResultAboveL(Intent intent) {
        // Results come from the clip data items for a multi-select, but a single data string
        // replaces them if present. The camera photo is used only when neither was returned and
        // its file exists.
        Uri[] results = null;
        if (intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        if (results == null && file != null && file.exists()) {
            results = new Uri[]{imageUri};
        }
        // The first image is compressed with Luban, leaving files under 500 KB as they are. Any
        // failure, including having no result to index, is caught and leaves results unchanged.
        try {
            String oldPath = Utils.getPath(this, results[0]);
            List<File> listFiles = Luban.with(this)
                    .load(oldPath) // 传入要压缩的图片
                    .ignoreBy(500) // 忽略不压缩图片的大小
                    .get(); // 启动压缩
            if (listFiles != null && listFiles.size() > 0) {
                File file = listFiles.get(0);
                Uri uri = Uri.fromFile(file);
                results = new Uri[]{uri};
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The callback is answered once and then cleared, since the web view waits for this answer
        // before it can open another chooser.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /**
     * 分享
     */
    public void onShare() {
        if (shareBoard == null) {
            shareBoard = new ShareBoard(this);
        }
        shareBoard.show(this);
    }

    public static Intent getIntent(String url) {
        // Built with the application context and only the "url" extra, so share and page titles
        // stay enabled by default.
        Intent intent = new Intent(YHUtils.getApp(), ShareWebViewActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        // Both entry points store their callback and then go through the permission-checked
        // choosePicture.
        this.uploadMessage = uploadMsg;
        choosePicture();
    }

    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> uploadMsg) {
        this.uploadMessageAboveL = uploadMsg;
        choosePicture();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        // When the camera and storage request is denied, any pending callback is answered with
        // null so the page's file input is released.
        if (requestCode == RC_CAMERA_BY_CHOOSE_PICTURE && !EasyPermissions.hasPermissions(this, permissions)) {
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
        }
    }

    /**
     * The annotation makes EasyPermissions call this method again after
     * RC_CAMERA_BY_CHOOSE_PICTURE permissions are granted.
     */
    @AfterPermissionGranted(RC_CAMERA_BY_CHOOSE_PICTURE)
    public void choosePicture() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Photos are saved in the public Pictures folder under mytH5ChoiceImg, named "IMG_"
            // plus the current time in milliseconds plus ".jpg".
            File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "mytH5ChoiceImg");
            if (!imageStorageDir.exists()) {
                imageStorageDir.mkdirs();
            }
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            file = new File(imageStorageDir + File.separator + "IMG_" + System.currentTimeMillis() + ".jpg");
            imageUri = Uri.fromFile(file);
            if (Build.VERSION.SDK_INT >= 24) {
                captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                imageUri = FileProvider.getUriForFile(this, getPackageName()+".fileprovider", file);
            }
            // One explicit capture intent per camera app, each writing to imageUri, is added as an
            // extra entry to the image picker chooser, so one dialog offers both camera and
            // gallery.
            List<Intent> cameraIntents = new ArrayList<Intent>();
            List<ResolveInfo> listCam = getPackageManager().queryIntentActivities(captureIntent, 0);
            for (ResolveInfo res : listCam) {
                String packageName = res.activityInfo.packageName;

                final Intent intent = new Intent(captureIntent);
                intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                intent.setPackage(packageName);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                cameraIntents.add(intent);
            }
            final Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            Intent fileChooserIntent = Intent.createChooser(i, "图片选择");
            fileChooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
            startActivityForResult(fileChooserIntent, FILE_CHOOSER_REQUEST_CODE);
        } else {
            EasyPermissions.requestPermissions(this, "需要使用相机拍照，请前往授权。",
                    RC_CAMERA_BY_CHOOSE_PICTURE, perms);
        }
    }

    /**
     * @Description 清理WebView Cookie
     */
    private void clearWebViewCache() {
        // The cookie sync manager is created before the cookie manager removes all cookies.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
    }
    private String getParentFilePath() {
        // Falls back to the internal cache when no external cache is available, and creates a
        // "pdf" subfolder on first use.
        File externalSaveDir = getExternalCacheDir();
        if (externalSaveDir == null) {
            externalSaveDir = getCacheDir();
        }
        String pdfPath = externalSaveDir.getAbsolutePath() + "/pdf";
        File pdfSaveFilePath = new File(pdfPath);
        if (!pdfSaveFilePath.exists()) {
            pdfSaveFilePath.mkdirs();
        }
        return pdfPath;
    }
    private void hideBottom() {
        // Only on the batch print page from UrlManager.local: the first load defines a script
        // function that hides the element "divToolbar", and the second calls it.
        if (webView.getUrl() != null && webView.getUrl().startsWith(UrlManager.local("http://203.0.113.20:8077/batchPrint1.aspx"))) {
            try {
                String javascript = "javascript:function hideToolbarDiv() { document.getElementById('divToolbar').style.display='none'}";
                webView.loadUrl(javascript);
                String call = "javascript:hideToolbarDiv();";
                webView.loadUrl(call);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void getAliFaceCertify() {
        // Gets a bizCode from the verify SDK and posts it with type 1 and deviceType 1. On
        // respCode "000000" the response becomes an AliFaceCertifyBean, gets the bizCode attached
        // and goes to the bridge's alipayFace.
        showDialog();
        final String bizCode = ServiceFactory.build().getBizCode(this);
        Map<String, String> map = new HashMap<>();
        map.put("bizCode", bizCode);
        map.put("type", "1");
        map.put("deviceType", "1");
        HttpConfig.doPostRequest("portal.app.aliFaceCertify", map, false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator
                .getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dismissDialog();
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                dismissDialog();
                // A response that arrives while the screen is finishing is dropped after closing
                // the dialog.
                if (isFinishing()) {
                    return;
                }

                if (response != null && "000000".equals(response.getRespCode())) {
                    AliFaceCertifyBean aliFaceCertifyBean = DealJson.toObject(response, AliFaceCertifyBean.class);
                    if (aliFaceCertifyBean != null) {
                        aliFaceCertifyBean.setBizCode(bizCode);
                        mHFAndroidApp.alipayFace(aliFaceCertifyBean);
                    }
                } else if (response != null) {
                    // Any other non-null response shows the server message; a network error only
                    // logs and closes the dialog.
                    showToast(response.getRespMsg());
                }
            }
        });
    }

    public void getAliFaceCertifyResult(final String certifyId) {
        // Posts the certifyId with type 1. Only a passFlag of "Y" is passed to the page with the
        // certifyId through handleAppCallJs2; every other outcome shows the server's message.
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("certifyId", certifyId);
        map.put("type", "1");
        HttpConfig.doPostRequest("portal.app.aliFaceCertifyResult", map, false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator
                .getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dismissDialog();
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                dismissDialog();
                if (isFinishing()) {
                    return;
                }

                if (response != null && "000000".equals(response.getRespCode())) {
                    AliFaceCertifyResultBean aliFaceCertifyResultBean = DealJson.toObject(response, AliFaceCertifyResultBean.class);
                    if (aliFaceCertifyResultBean != null && TextUtils.equals("Y", aliFaceCertifyResultBean.getPassFlag())) {
                        mHFAndroidApp.handleAppCallJs2(aliFaceCertifyResultBean.getPassFlag(), certifyId);
                    } else {
                        showToast(response.getRespMsg());
                    }
                } else if (response != null) {
                    showToast(response.getRespMsg());
                }
            }
        });
    }
}
