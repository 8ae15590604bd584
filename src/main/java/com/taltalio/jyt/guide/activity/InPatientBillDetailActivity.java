/*
 * Shows the fee details of one inpatient stay. onInitialization sets up the title bar, reads the
 * hospital, stay record, optional bill and medical card from the launching intent, attaches the
 * list adapter and calls getBillDetail. getBillDetail posts a fee query built from those objects.
 * The reply either fills the list of fee rows or, when it carries a PDF address, hides the list
 * and passes the address to loadPdf, which fetches the document on a new thread over ftp or http
 * and feeds the stream to the PDF view. Both paths open a progress dialog, and failed or empty
 * replies show the empty-data state.
 */
package com.taltalio.jyt.guide.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.loadSir.callback.EmptyDataCallback;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.guide.adapter.InPatientBillDetailAdapter;
import com.taltalio.jyt.guide.bean.InPatientBill;
import com.taltalio.jyt.guide.bean.InRecord;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;
import com.taltalio.jyt.guide.bean.OutPatientBillDetail;
import com.taltalio.jyt.home.bean.MedicalCardDTO;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 费用详情
 */
public class InPatientBillDetailActivity extends BaseActivity {

    /**
     * Content frame handed to BaseActivity by registerTarget; the mLoadService calls switch what
     * it shows between the success and empty-data states.
     */
    @BindView(R.id.fl_content_view_layout)
    FrameLayout mContentView;
    @BindView(R.id.in_patient_patient_bill_detail_pdf)
    PDFView mPdfView;
    @BindView(R.id.in_patient_patient_bill_detail_list)
    ListView mListView;

    /**
     * Filled from intent extras in onInitialization; getBillDetail stops with a toast if the card,
     * hospital or record is null, while mBill may be absent.
     */
    MedicalGuideDTO medicalGuideDTO;
    InRecord inRecord;
    InPatientBill mBill;
    MedicalCardDTO medicalCardDTO;
    /**
     * Rows shown by the list; this same instance is given to mAdapter and is refilled in place on
     * each successful reply.
     */
    List<Map> mDatas = new ArrayList<>();
    InPatientBillDetailAdapter mAdapter;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("费用明细", R.color.topbar_text_color_black))
                .build();

        // The extra keys must match what the launching screen puts; getSerializableExtra yields
        // null for a missing key, which getBillDetail checks.
        medicalGuideDTO = (MedicalGuideDTO) getIntent().getSerializableExtra("medicalGuideDTO");
        inRecord = (InRecord) getIntent().getSerializableExtra("record");
        mBill = (InPatientBill) getIntent().getSerializableExtra("bill");
        medicalCardDTO = (MedicalCardDTO) getIntent().getSerializableExtra("medicalCardDTO");

        mAdapter = new InPatientBillDetailAdapter(this, mDatas, R.layout.item_in_patient_bill_detail);
        mListView.setAdapter(mAdapter);
        getBillDetail();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_in_patient_bill_detail;
    }

    @Override
    protected Object registerTarget() {
        return mContentView;
    }

    /**
     * The checks run in the order card, hospital, record, so only the first missing object is
     * reported and no request is sent.
     */
    public void getBillDetail() {
        if (medicalCardDTO == null) {
            showToast("没有找到要查询的用户");
            return;
        }

        if (medicalGuideDTO == null) {
            showToast("没有找到该医院");
            return;
        }

        if (inRecord == null) {
            showToast("没有找到记录");
            return;
        }

        // The dialog opened here is dismissed in both request callbacks.
        showDialog();
        Map map = new HashMap<>();
        map.put("inTreatNo", inRecord.getInTreatNo());
        map.put("medicalCardId", medicalCardDTO.getMerchId());
        map.put("merchId", medicalGuideDTO.getMerchId());
        map.put("inTreatNo", inRecord.getInTreatNo());
        map.put("inTreatId", inRecord.getId());
        map.put("id", inRecord.getId());
        // Bill fields are optional: feeOrderNo is sent only with a bill, and feeTime only when the
        // settle time has at least 8 characters, keeping its first 8 (a 14-character value is cut
        // to its leading 8).
        if (mBill != null) {
            map.put("feeOrderNo", mBill.getFeeOrderNo());
            if (mBill.getSettleTime() != null && mBill.getSettleTime().length() >= 8) {
                map.put("feeTime", mBill.getSettleTime().substring(0, 8));
            }
        }

        // startTime is sent only when the record has a check start time and an arrival time of 8
        // or more characters; the value sent is the arrival time's first 8 characters, not the
        // check start time.
        if (inRecord.getCheckStartTime() != null && inRecord.getComeHospTime() != null
                && inRecord.getComeHospTime().length() >= 8) {
            map.put("startTime", inRecord.getComeHospTime().substring(0, 8));
        }

        // Same rule for endTime: it needs a check end time, and the value sent is the first 8
        // characters of the leave time.
        if (inRecord.getCheckEndTime() != null && inRecord.getLeaveHospTime() != null
                && inRecord.getLeaveHospTime().length() >= 8) {
            map.put("endTime", inRecord.getLeaveHospTime().substring(0, 8));
        }


        HttpConfig.doPostRequest("portal.app.getInTreatFee", map, false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A reply that arrives after the activity is destroyed is dropped, so no dialog or
                // view is touched.
                if (isDestroyed()) return;
                e.printStackTrace();
                dismissDialog();
                mLoadService.showCallback(EmptyDataCallback.class);
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (isDestroyed()) return;
                dismissDialog();
                mLoadService.showSuccess();
                // Only respCode "000000" counts as success; a null reply or any other code shows
                // the empty state.
                if (response != null && "000000".equals(response.getRespCode())) {
                    // The reply is converted into OutPatientBillDetail; an empty or absent fee
                    // list shows the empty state even when a PDF address is present, because this
                    // check comes before the PDF branch.
                    OutPatientBillDetail billDetail = DealJson.toObject(response, OutPatientBillDetail.class);
                    //未查询记录
                    if (billDetail == null || billDetail.getList() == null || billDetail.getList().size() == 0) {
                        mLoadService.showCallback(EmptyDataCallback.class);
                        return;
                    }

                    // No PDF address means the fee rows are listed; a non-empty address makes the
                    // PDF viewer the visible view and loads the file instead.
                    if (StringUtil.isEmpty(billDetail.getPdfUrl())) {
                        mListView.setVisibility(View.VISIBLE);
                        mPdfView.setVisibility(View.GONE);
                        if (mDatas != null) {
                            // Clearing before adding keeps rows from an earlier reply from piling
                            // up.
                            mDatas.clear();
                            if (billDetail.getList() != null) {
                                mDatas.addAll(billDetail.getList());
                            }
                        }
                        if (mAdapter!=null){
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // 使用PDFView来显示文件
                        mPdfView.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                        Uri uri = Uri.parse(billDetail.getPdfUrl());
                        loadPdf(uri);
                    }

                } else {
                    mLoadService.showCallback(EmptyDataCallback.class);
                }
            }
        });
    }

    /**
     * Opens its own progress dialog, then starts a new thread where the scheme prefix of the
     * address picks the ftp or http loader. An address starting with neither starts no load, and
     * since "https" begins with "http" it takes the http branch.
     */
    public void loadPdf(final Uri uri){
        showDialog();
        //创建线程来加载PDF文件
        new Thread(new Runnable() {
            @Override
            public void run() {
                //ftp协议
                if (uri.toString().startsWith("ftp")) {
                    HttpConfig.ftpUrlLoad(uri, new HttpConfig.LoadStreamListener() {
                        @Override
                        public void onError(String message) {
                            dismissDialog();
                            showToast(message);                                }

                        @Override
                        public void onResponse(InputStream inputStream) {
                            dismissDialog();
                            //如果页面已经关闭，则不用刷新
                            if (isFinishing()) {
                                // When the screen is finishing, the stream is closed because
                                // nothing will read it.
                                try {
                                    if (inputStream != null) inputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return;
                            }
                            //加载pdf是根据流加载的
                            mPdfView.fromStream(inputStream)//传入流，如果下载的pdf文件在sdcard可以用.fromFile()方法
                                    .enableSwipe(true) // 是否允许翻页，默认是允许翻
                                    .swipeHorizontal(false)// 是否允许上下滑动翻页
                                    .defaultPage(0)//设置默认显示第 0页
                                    .onError(new OnErrorListener() {
                                        @Override
                                        public void onError(Throwable error) {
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
                                    .load(); //显示pdf文档
                        }
                    });

                }//http协议
                else if (uri.toString().startsWith("http")) {
                    HttpConfig.httpUrlLoad(uri, new HttpConfig.LoadStreamListener() {
                        @Override
                        public void onError(String message) {
                            dismissDialog();
                            showToast(message);
                        }

                        @Override
                        public void onResponse(InputStream inputStream) {
                            dismissDialog();
                            //如果页面已经关闭，则不用刷新
                            if (isFinishing()) {
                                try {
                                    if (inputStream != null) inputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return;
                            }
                            // Unlike the ftp branch, building the viewer is wrapped, so an
                            // exception thrown while setting it up shows the failure toast and
                            // closes the dialog.
                            try {
                                //加载pdf是根据流加载的
                                mPdfView.fromStream(inputStream)//传入流，如果下载的pdf文件在sdcard可以用.fromFile()方法
                                        .enableSwipe(true) // 是否允许翻页，默认是允许翻
                                        .swipeHorizontal(false)    // 是否允许上下滑动翻页
                                        .defaultPage(0)//设置默认显示第 0页
                                        .onError(new OnErrorListener() {
                                            @Override
                                            public void onError(Throwable error) {
                                                showToast("文件打开失败");

                                            }
                                        })
                                        .load(); //显示pdf文档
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
}
