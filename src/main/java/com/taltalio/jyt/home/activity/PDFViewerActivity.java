/*
 * Downloads a report file over FTP and shows it as a PDF. The host and optional port come from the
 * "url" intent extra. A background thread connects, logs in, lists the current working directory
 * and reads the last entry of that listing fully into memory. The bytes are then handed to PDFView
 * on the UI thread, and its load and error callbacks close the loading dialog. A finally block
 * logs out and disconnects the session whatever the outcome.
 */
package com.taltalio.jyt.home.activity;

import android.net.Uri;
import android.os.Bundle;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.io.Util;

/**
 * @Description: 查询报告单
 */
public class PDFViewerActivity extends BaseActivity {


    @BindView(R.id.pdf_view)
    PDFView mPdfView;

    /**
     * Parsed from the url extra; only its host and port are used, and its path is never read.
     */
    Uri uri;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("查询报告单", R.color.topbar_text_color_black))
                .build();
        String url = getIntent().getStringExtra("url");
        uri = Uri.parse(url);

        showDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                FTPClient ftpClient = new FTPClient();
                try {
                    ftpClient.connect(uri.getHost(), uri.getPort() != -1 ? uri.getPort() : ftpClient.getDefaultPort());
                    boolean login = ftpClient.login("FTP_USER_PLACEHOLDER", "FTP_PASSWORD_PLACEHOLDER");
                    // A refused login is reported on the UI thread, and the thread then ends
                    // through the finally block.
                    if (!login) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("加载失败");
                                dismissDialog();
                            }
                        });
                    } else {
                        // The first word of the SYST reply picks the listing parser; for example,
                        // "UNIX Type: L8" selects the UNIX parser. The language code tells the
                        // parser which month names to expect in the listing.
                        FTPClientConfig clientConfig = new FTPClientConfig(ftpClient.getSystemType().split(" ")[0]);
                        clientConfig.setServerLanguageCode("zh");
                        ftpClient.configure(clientConfig);
                        // Passive mode lets the client open the data connection, and binary type
                        // keeps the PDF bytes unchanged in transfer.
                        ftpClient.enterLocalPassiveMode();
                        ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
                        FTPFile[] allFile = ftpClient.listFiles();
                        if (allFile != null && allFile.length > 0) {
                            // The last listed entry is taken as the report, so which file is
                            // chosen depends on the server's listing order.
                            FTPFile ftpFile = allFile[allFile.length - 1];
                            InputStream fileStream = ftpClient.retrieveFileStream(ftpFile.getName());
                            // A null stream means the transfer was refused; throwing sends it to
                            // the IOException handler below.
                            if (fileStream == null) {
                                throw new IOException("retrieveFileStream failed");
                            }
                            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                            try {
                                Util.copyStream(fileStream, buffer);
                            } finally {
                                // The data stream must be closed before completePendingCommand,
                                // which reads the transfer-complete reply and keeps the control
                                // connection in step for the logout.
                                fileStream.close();
                            }
                            ftpClient.completePendingCommand();
                            // The whole file is held in memory so the UI thread can read it after
                            // this thread has closed the FTP session.
                            final byte[] fileBytes = buffer.toByteArray();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        mPdfView.fromStream(new ByteArrayInputStream(fileBytes))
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
                                                })
                                                .load();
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
                                    showToast("文件加载失败");
                                    dismissDialog();
                                }
                            });
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("文件加载失败");
                    dismissDialog();
                } finally {
                    // Logout and disconnect are tried separately, so a failed logout still lets
                    // the socket be closed.
                    if (ftpClient.isConnected()) {
                        try {
                            ftpClient.logout();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            ftpClient.disconnect();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_pdf_viewer;
    }
}
