/*
 * Shows one medical report, fetched by posting the ids from the intent's ReportRes and
 * MedicalGuideDTO to the portal.app.getReportInfo endpoint. onInitialization sets up the title bar
 * and web view, reads both intent extras, attaches the adapter to the list and only then calls
 * getBillDetail, so the extras are in place before the request is built. The parsed response
 * decides which one of three views is visible: a web page when getCgiUrl is non-empty, otherwise a
 * PDF streamed over ftp or http by loadPdf on a background thread, otherwise rows appended to
 * mDatas for the list adapter. A progress dialog is opened before each network step and dismissed
 * in its callbacks.
 */
package com.taltalio.jyt.guide.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.customView.CustomX5WebView;
import com.taltalio.jyt.guide.adapter.ReportDetailAdapter;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;
import com.taltalio.jyt.guide.bean.ReportRes;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.Logs;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPFile;

public class ReportDetailActivity extends BaseActivity {
    @BindView(R.id.report_detail_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.report_detail_pdf)
    PDFView mPdfView;
    @BindView(R.id.report_detial_webView)
    CustomX5WebView mWebView;


    /**
     * Read from the intent; only its merchant id is used. getBillDetail reads getMerchId from it
     * as soon as reportRes is non-null, so callers that pass a report must pass this too.
     */
    MedicalGuideDTO medicalGuideDTO;
    /**
     * First holds the report chosen by the caller, which supplies the request ids; after a
     * successful response it is replaced by the full report parsed from that response.
     */
    ReportRes reportRes;

    /**
     * Backing list shared with mAdapter by reference; getBillDetail clears and refills it in place
     * and then notifies the adapter, so the field must not be reassigned.
     */
    List<Map> mDatas = new ArrayList<>();
    ReportDetailAdapter mAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_report_detail;
    }

    @Override
    protected void onInitialization(Bundle bundle) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white).setMiddlerView(TitleMiddlerViewUtil.createTextView("报告单查询", R.color.topbar_text_color_black))
                .build();
        // Runs before any URL can be loaded, so the clients and JavaScript settings are already in
        // effect when getBillDetail later calls loadUrl.
        setWebView();
        reportRes = (ReportRes) getIntent().getSerializableExtra("reportRes");
        medicalGuideDTO = (MedicalGuideDTO) getIntent().getSerializableExtra("medicalGuideDTO");
        mAdapter = new ReportDetailAdapter(R.layout.item_report_detail, mDatas);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        getBillDetail();
    }

    public void setWebView() {
        // Forwards page console output to Logs as "message -- From line N of source"; returning
        // true marks the message as handled.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                Logs.d(cm.message() + " -- From line "
                        + cm.lineNumber() + " of "
                        + cm.sourceId());
                return true;
            }
        });

        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Copies the loaded page's document title to the activity title after every
                // finished load, including links followed through the override below.
                setTitle(webView.getTitle());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Loading the URL here and returning true keeps every link inside this web view
                // instead of handing it to another app.
                webView.loadUrl(s);
                return true;
            }
        });
        // Clearing the cache and back history on each setup keeps a report page from being served
        // from an earlier session's cache.
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

    }


    public void getBillDetail() {
        // Without the report from the intent there are no ids to send, so only a toast is shown
        // and no dialog is opened.
        if (reportRes == null) {
            showToast("没有找到该报告单");
            return;
        }
        showDialog();
        Map map = new HashMap<>();

        map.put("merchId", medicalGuideDTO.getMerchId());
        map.put("type", reportRes.getType());
        map.put("categoryCode", reportRes.getCategoryCode());
        // The same report id is sent under both the reportNo and id keys.
        map.put("reportNo", reportRes.getId());
        map.put("id", reportRes.getId());



        // The callback parses the body with IJsonGenericsSerializator into an XBaseResponse; both
        // callbacks dismiss the dialog opened above.
        HttpConfig.doPostRequest("portal.app.getReportInfo", map, false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dismissDialog();
                ToastUtils.showWarn("获取报告单失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                dismissDialog();
                // The dialog is dismissed before this check so it never outlives the activity; a
                // finishing activity gets no view changes.
                if (isFinishing()) return;
                // Only the response code string 000000 counts as success; a null response or any
                // other code shows the failure toast.
                if (response == null ||!"000000".equals(response.getRespCode())) {
                    ToastUtils.showWarn("获取报告单失败");
                    return;
                }
                if (mDatas == null) {
                    ToastUtils.showWarn("获取报告单失败");
                    return;
                }
                // If DealJson yields null, nothing below runs and the three views keep their
                // current visibility.
                reportRes = DealJson.toObject(response, ReportRes.class);
                if (reportRes != null) {
                    // Cleared before a view is chosen, so rows from an earlier response never
                    // remain behind the web or PDF view.
                    mDatas.clear();
                    // Priority: a non-empty CGI URL wins over a PDF URL, which wins over the row
                    // list; for example a report with both getCgiUrl and getPdfUrl set shows only
                    // the web page. Each branch leaves exactly one of the three views visible.
                    if (!StringUtil.isEmpty(reportRes.getCgiUrl())) {
                        mRecyclerView.setVisibility(View.GONE);
                        mPdfView.setVisibility(View.GONE);
                        mWebView.setVisibility(View.VISIBLE);
                        mWebView.loadUrl(reportRes.getCgiUrl());
                    } else if (!StringUtil.isEmpty(reportRes.getPdfUrl())) {
                        mPdfView.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                        mWebView.setVisibility(View.GONE);
                        // The scheme prefix of this URI picks the ftp or http path inside loadPdf;
                        // a URI with any other prefix loads nothing.
                        Uri uri = Uri.parse(reportRes.getPdfUrl());
                        loadPdf(uri);
                    } else {
                        /**
                         * 追加数据刷新
                         */
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mPdfView.setVisibility(View.GONE);
                        mWebView.setVisibility(View.GONE);
                        // A null row list leaves the already cleared list empty without notifying
                        // the adapter.
                        if (reportRes.getReportResList() != null) {
                            mDatas.addAll(reportRes.getReportResList());
                            if (mAdapter != null) mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }


    /**
     * Opens the dialog, then on a new thread dispatches on the URI prefix: ftp to
     * HttpConfig.ftpUrlLoad, and http, which also matches https, to HttpConfig.httpUrlLoad. Each
     * error listener dismisses the dialog and shows the message it was given.
     */
    public void loadPdf(final Uri uri) {
        showDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (uri.toString().startsWith("ftp")) {
                    HttpConfig.ftpUrlLoad(uri, new HttpConfig.LoadStreamListener() {
                        @Override
                        public void onError(String msg) {
                            dismissDialog();
                            showToast(msg);
                        }

                        @Override
                        public void onResponse(InputStream inputStream) {
                            dismissDialog();
                            // When the activity is finishing the stream is closed here, since
                            // PDFView never receives it.
                            if (isFinishing()) {
                                try {
                                    if (inputStream != null) inputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return;
                            }
                            // Vertical scrolling with swipe, starting at page index 0; the error
                            // and load listeners call dismissDialog again, so it is called more
                            // than once for one load.
                            mPdfView.fromStream(inputStream)
                                    .enableSwipe(true)
                                    .swipeHorizontal(false)
                                    .defaultPage(0)
                                    .onError(new OnErrorListener() {
                                        @Override
                                        public void onError(Throwable t) {
                                            showToast("文件打开失败");
                                            dismissDialog();
                                        }
                                    })
                                    .onLoad(new OnLoadCompleteListener() {
                                        @Override
                                        public void loadComplete(int nbPages) {
                                            dismissDialog();

                                        }
                                    }).load();
                        }
                    });
                } else if (uri.toString().startsWith("http")) {
                    HttpConfig.httpUrlLoad(uri, new HttpConfig.LoadStreamListener() {
                        @Override
                        public void onError(String msg) {
                            dismissDialog();
                            showToast(msg);
                        }

                        @Override
                        public void onResponse(InputStream inputStream) {
                            dismissDialog();
                            if (isFinishing()) {
                                try {
                                    if (inputStream != null) inputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return;
                            }
                            // This builder is wrapped in try/catch, so an exception thrown while
                            // starting the load shows the failure toast; no onLoad listener is set
                            // on this path.
                            try {
                                mPdfView.fromStream(inputStream)
                                        .enableSwipe(true)
                                        .swipeHorizontal(false)
                                        .defaultPage(0)
                                        .onError(new OnErrorListener() {
                                            @Override
                                            public void onError(Throwable t) {
                                                showToast("文件打开失败");
                                            }
                                        })
                                        .load();
                            } catch (Exception e) {
                                e.printStackTrace();
                                showToast("文件打开失败");
                                dismissDialog();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Downloads with OkHttp's blocking execute, so it has to run off the main thread; PDF
     * rendering and every toast are posted back with runOnUiThread. The timeouts are given in
     * seconds.
     */
    private void httpUrlLoad(final Uri uri) {
        try {
            Request request = new Request.Builder()
                    .url(uri.toString())
                    .build();
            int timeout = 100000;
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .readTimeout(timeout, TimeUnit.SECONDS)
                    .writeTimeout(timeout, TimeUnit.SECONDS)
                    .connectTimeout(timeout, TimeUnit.SECONDS)
                    .build();
            final Response response = okHttpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                // The response body is left open on purpose: PDFView reads this stream after the
                // method has returned.
                final InputStream inputStream = response.body().byteStream();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mPdfView.fromStream(inputStream)
                                    .enableSwipe(true)
                                    .swipeHorizontal(false)
                                    .defaultPage(0)
                                    .onError(new OnErrorListener() {
                                        @Override
                                        public void onError(Throwable t) {
                                            showToast("文件打开失败");
                                            dismissDialog();
                                        }
                                    })
                                    .onLoad(new OnLoadCompleteListener() {
                                        @Override
                                        public void loadComplete(int nbPages) {
                                            dismissDialog();

                                        }
                                    }).load();
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("文件打开失败");
                            dismissDialog();
                        }
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("加载失败");
                        dismissDialog();
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast("加载失败");
                    dismissDialog();
                }
            });
        }

    }

    /**
     * Connects to the URI's host and port, logs in, and opens the last entry of the server's
     * working-directory listing as the PDF stream. Every FTP call blocks, so this has to run off
     * the main thread.
     */
    private void ftpUrlLoad(Uri uri) {
        String serverIP = uri.getHost();
        // Android's Uri.getPort returns -1 when the URI carries no explicit port.
        int port = uri.getPort();
        String userName = "FTP_USER";
        String userPass = "FTP_PASSWORD";

        final FTPClient ftpClient = new FTPClient();
        try {
            ftpClient.connect(serverIP, port);
            boolean success = ftpClient.login(userName, userPass);
            if (!success) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("加载失败");
                    }
                });
            } else {
                // The first word of the server's system type reply, for example UNIX from "UNIX
                // Type: L8", selects the listing parser; the server language code is set to zh.
                FTPClientConfig ftpClientConfig = new FTPClientConfig(ftpClient.getSystemType().split(" ")[0]);
                ftpClientConfig.setServerLanguageCode("zh");
                ftpClient.configure(ftpClientConfig);
                // 开通一个端口来传输数据
                ftpClient.enterLocalPassiveMode();
                // Binary type transfers the PDF bytes unaltered, where ASCII mode could rewrite
                // line endings.
                ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
                FTPFile[] files = ftpClient.listFiles();
                if (files != null && files.length > 0) {
                    // The last listing entry is taken as the report, so its choice depends on the
                    // order the server returns; a listing of three files opens files[2].
                    FTPFile file = files[files.length - 1];
                    // retrieveFileStream leaves the data transfer open, so the stream stays
                    // readable while PDFView consumes it on the main thread.
                    final InputStream inputStream = ftpClient.retrieveFileStream(file.getName());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mPdfView.fromStream(inputStream)
                                        .enableSwipe(true)
                                        .swipeHorizontal(false)
                                        .defaultPage(0)
                                        .onError(new OnErrorListener() {
                                            @Override
                                            public void onError(Throwable t) {
                                                showToast("文件打开失败");
                                                dismissDialog();
                                            }
                                        })
                                        .onLoad(new OnLoadCompleteListener() {
                                            @Override
                                            public void loadComplete(int nbPages) {
                                                dismissDialog();

                                            }
                                        }).load();
                            } catch (Exception e) {
                                e.printStackTrace();
                                showToast("文件打开失败");
                                dismissDialog();
                            }
                        }
                    });
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            showToast("文件加载失败");
            dismissDialog();
        }


    }
}
