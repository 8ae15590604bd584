/*
 * Shows a PDF document whose address and title arrive as the intent extras "url" and "title", with
 * a share action in the title bar and a download button. Startup reads the extras, builds the
 * title bar, wires the button and calls loadPdf. loadPdf fetches the document on a background
 * thread through HttpConfig, chosen by ftp or http prefix, and feeds the returned stream to the
 * PDFView. downloadApk hands the same url to the system DownloadManager, and onShare pushes the
 * url and title into ShareBoard before showing it.
 */
package com.taltalio.jyt.documentSearch.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.share.ShareBoard;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

import java.io.IOException;
import java.io.InputStream;

/**
 * 报告详情界面
 */
public class DocumentBrowserActivity extends BaseActivity {

    /**
     * Viewer that receives the fetched PDF stream; the matching ViewBinding class assigns it.
     */
    @BindView(R.id.pdf_reader_view)
    PDFView mPdfView;
    @BindView(R.id.pdf_download_btn)
    Button downloadbtn;

    /**
     * Screen title; it falls back to a fixed default when the "title" extra is empty.
     */
    String title;
    DownloadManager downloadManager;
    /**
     * Created on the first share and reused on later shares.
     */
    protected ShareBoard shareBoard;
    /**
     * Parsed form of the "url" extra, passed to loadPdf at startup.
     */
    Uri uri;


    @Override
    protected void onInitialization(Bundle savedInstanceState) {

        title = getIntent().getStringExtra("title");
        // StringUtil.isEmpty decides the fallback, so any extra it deems empty yields the default
        // heading.
        if (StringUtil.isEmpty(title)) {
            title = "文书详情";
        }
        String path = getIntent().getStringExtra("url");
        uri = Uri.parse(path);

        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(title, R.color.topbar_text_color_black))
                .setRightDrawable(R.drawable.nav_share)
                .setRightClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        onShare();
                    }
                }).build();
        downloadbtn.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                downloadApk();
            }
        });
        // Loading starts only after the title bar and button are set up; the fetch itself runs on
        // a separate thread.
        loadPdf(uri);
    }

    /**
     * Enqueues a system download of the "url" extra, which is re-read and re-parsed from the
     * intent rather than taken from the uri field. The download is allowed over mobile data or
     * Wi-Fi but not while roaming, is listed in the Downloads UI, and shows a notification while
     * running and after completion.
     */
    private void downloadApk() {
        String path = getIntent().getStringExtra("url");
        Uri url = Uri.parse(path);
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(url);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setAllowedOverRoaming(false);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle("download...");
        request.setVisibleInDownloadsUi(true);
        // enqueue returns a download id, which is not kept, so this screen does not track the
        // download afterwards.
        downloadManager.enqueue(request);

    }

    /**
     * Shows the progress dialog, then on a new thread picks a loader by the url's text prefix.
     * "ftp" goes to ftpUrlLoad, and "http" goes to httpUrlLoad, which also matches "https"; any
     * other prefix starts no load. Each loader reports through LoadStreamListener with either an
     * error message or an InputStream.
     */
    public void loadPdf(final Uri uri) {
        showDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if(uri.toString().startsWith("ftp")){
                    HttpConfig.ftpUrlLoad(uri, new HttpConfig.LoadStreamListener() {
                        @Override
                        public void onError(final String msg) {
                            // The loader's own message is shown to the user as is.
                            dismissDialog();
                            showToast(msg);
                        }

                        @Override
                        public void onResponse(final InputStream response) {
                            // The dialog is dismissed as soon as the stream arrives; the viewer's
                            // listeners below may dismiss it again.
                            dismissDialog();
                            // If the activity is already finishing, the stream is closed here and
                            // never handed to the view.
                            if (isFinishing()) {
                                try {
                                    if (response != null) response.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return;
                            }
                            // Opens the document at the first page with vertical swiping. onError
                            // shows a failure toast and onLoad closes the dialog once the page
                            // count is known.
                            mPdfView.fromStream(response)
                                    .enableSwipe(true) // allows to block changing pages using swipe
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
                                    })
                                    .load();
                        }
                    });
                }else if(uri.toString().startsWith("http")){
                    HttpConfig.httpUrlLoad(uri, new HttpConfig.LoadStreamListener() {
                        @Override
                        public void onError(String errorMsg) {
                            dismissDialog();
                            showToast(errorMsg);
                        }

                        @Override
                        public void onResponse(final InputStream response) {
                            dismissDialog();
                            // Same finishing guard as the ftp branch: the stream is closed and the
                            // view is left untouched.
                            if (isFinishing()) {
                                try {
                                    if (response != null) response.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return;
                            }
                            // Unlike the ftp branch, building and loading is wrapped in try/catch,
                            // so an exception thrown while setting up the viewer becomes a failure
                            // toast. This branch sets no onLoad listener.
                            try {
                                mPdfView.fromStream(response)
                                        .enableSwipe(true) // allows to block changing pages using swipe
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

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_document_browser;
    }


    /**
     * Sets the share url, title and content through static ShareBoard setters before each show,
     * with the title extra used as both title and content. The raw extra is used here, not the
     * fallback held in title.
     */
    public void onShare() {
        if(shareBoard == null){
            shareBoard = new ShareBoard(this);
        }
        ShareBoard.setShareUrl(getIntent().getStringExtra("url"));//这是分享的链接
        ShareBoard.setShareTitle(getIntent().getStringExtra("title"));
        ShareBoard.setShareContent(getIntent().getStringExtra("title"));
        shareBoard.show(this);
    }
}
