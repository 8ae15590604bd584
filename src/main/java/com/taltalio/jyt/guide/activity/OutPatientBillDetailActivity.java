/*
 * Shows the outpatient fee detail for one visit. It reads the hospital, visit record, optional
 * bill and medical card from the launching Intent, posts them to the "portal.app.getOutTreatFee"
 * endpoint, and then either fills a list of fee rows or renders a PDF. onInitialization builds the
 * title bar and the adapter before calling getBillDetail, so the list is ready by the time a reply
 * arrives. A non-empty pdfUrl in the reply switches the screen to the PDFView and hands the URL to
 * loadPdf, which picks an FTP or HTTP stream loader by the URL's prefix on a new thread.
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
import com.taltalio.jyt.guide.adapter.OutPatientBillDetailAdapter;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;
import com.taltalio.jyt.guide.bean.OutPatientBill;
import com.taltalio.jyt.guide.bean.OutPatientBillDetail;
import com.taltalio.jyt.guide.bean.OutRecord;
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
 * description : 门诊费用详情
 */
public class OutPatientBillDetailActivity extends BaseActivity {

    /**
     * Assigned by the ViewBinding class from the layout; made visible only when the reply carries
     * a PDF URL, and hidden otherwise.
     */
    @BindView(R.id.out_patient_patient_bill_detail_pdf)
    PDFView mPdfView;
    /**
     * Frame that holds both the PDF view and the list; it is the object returned from
     * registerTarget.
     */
    @BindView(R.id.fl_out_bill_detail_layout)
    FrameLayout mOutBillDetailLayout;
    /**
     * Shown only when the reply has no PDF URL, in which case it lists the fee rows from mDatas.
     */
    @BindView(R.id.out_patient_patient_bill_detail_list)
    ListView mListView;

    /**
     * Rows for the adapter, each a Map taken from billDetail.getList(); cleared and refilled on
     * every successful list reply.
     */
    List<Map> mDatas = new ArrayList<>();

    MedicalGuideDTO medicalGuideDTO;    //医院
    OutRecord outRecord;                //门诊记录
    /**
     * Optional bill; when present, its fee order number narrows the query. The record screen opens
     * this activity without a "bill" extra.
     */
    OutPatientBill mBill;

    /**
     * Medical card whose id is sent as medicalCardId; if it is null, getBillDetail stops before
     * any request.
     */
    MedicalCardDTO medicalCardDTO;

    OutPatientBillDetailAdapter mAdapter;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("费用明细", R.color.topbar_text_color_black))
                .build();

        // The extra keys must match the ones the calling screens put; a missing extra leaves its
        // field null, which getBillDetail reports with a toast.
        medicalGuideDTO = (MedicalGuideDTO) getIntent().getSerializableExtra("medicalGuideDTO");
        outRecord = (OutRecord) getIntent().getSerializableExtra("record");
        mBill = (OutPatientBill) getIntent().getSerializableExtra("bill");
        medicalCardDTO = (MedicalCardDTO) getIntent().getSerializableExtra("medicalCardDTO");

        // Built on mDatas, which the response handler refills before calling notifyDataSetChanged.
        mAdapter = new OutPatientBillDetailAdapter(this,mDatas,R.layout.item_out_patient_bill_detail);

        mListView.setAdapter(mAdapter);

        // Called last, so the adapter is already attached to mListView when a reply updates
        // mDatas.
        getBillDetail();

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_out_patient_bill_detail;
    }

    @Override
    protected Object registerTarget() {
        return mOutBillDetailLayout;
    }

    /**
     * Checks the required inputs in the order card, hospital, record, and stops at the first
     * missing one with a toast and no request. Only mBill may be null. Once the checks pass, it
     * opens the progress dialog and posts the query; both callbacks dismiss that dialog.
     */
    public void getBillDetail(){
        if (medicalCardDTO == null){
            showToast("没有找到要查询的用户");
            return;
        }
        if (medicalGuideDTO == null){
            showToast("没有找到该医院");
            return;
        }
        if (outRecord == null){
            showToast("没有找到记录");
            return;
        }
        showDialog();
        Map<String, String> map = new HashMap<String, String>();
        map.put("merchId", medicalGuideDTO.getMerchId());
        map.put("medicalCardId", String.valueOf(medicalCardDTO.getId()));
        map.put("regNo", outRecord.getRegNo());

        // feeOrderNo is sent only when a bill was passed in; otherwise the server gets no order
        // number at all.
        if (mBill != null){
            map.put("feeOrderNo", mBill.getFeeOrderNo());
        }

        // settleTime is the first eight characters of regTime. A 14-character value, for example,
        // keeps characters 0 through 7. A null value or one shorter than eight characters omits
        // the parameter instead of making substring throw.
        if (outRecord.getRegTime() != null && outRecord.getRegTime().length() >= 8)
            map.put("settleTime",outRecord.getRegTime().substring(0,8));

        HttpConfig.doPostRequest("portal.app.getOutTreatFee", map, false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                // Any request failure ends in the empty-data state, with no toast.
                e.printStackTrace();
                dismissDialog();
                mLoadService.showCallback(EmptyDataCallback.class);
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                dismissDialog();
                // The dialog is dismissed before this check, so it is closed even when the reply
                // is dropped because the screen is finishing.
                if (isFinishing()) return;
                mLoadService.showSuccess();

                // Only a respCode of "000000" is read as data; a null response or any other code
                // shows the empty state.
                if (response != null && "000000".equals(response.getRespCode())) {
                    OutPatientBillDetail billDetail = DealJson.toObject(response,OutPatientBillDetail.class);
                    // A missing body or an empty list shows the empty state even if a PDF URL was
                    // sent, because the PDF branch is reached only when the list has at least one
                    // entry.
                    if (billDetail == null || billDetail.getList() == null || billDetail.getList().size() == 0){
                        mLoadService.showCallback(EmptyDataCallback.class);
                    }else{

                        // With no PDF URL the list is used. Clearing before addAll keeps a
                        // repeated call from appending duplicate rows.
                        if (StringUtil.isEmpty(billDetail.getPdfUrl())){
                            mListView.setVisibility(View.VISIBLE);
                            mPdfView.setVisibility(View.GONE);
                            mDatas.clear();
                            mDatas.addAll(billDetail.getList());
                            mAdapter.notifyDataSetChanged();
                        }else{

                            // The two views swap visibility, so only one of them shows inside the
                            // frame.
                            mPdfView.setVisibility(View.VISIBLE);
                            mListView.setVisibility(View.GONE);

                            final Uri uri = Uri.parse(billDetail.getPdfUrl());

                            // loadPdf opens its own progress dialog for the download.
                            loadPdf(uri);

                        }

                    }
                }else {
                    mLoadService.showCallback(EmptyDataCallback.class);
                }
            }

        });
    }

    /**
     * Starts a new thread and chooses the loader by the URL text's prefix: "ftp" goes to
     * ftpUrlLoad, and "http" goes to httpUrlLoad. The "http" test also matches "https". Any other
     * scheme starts no load.
     */
    public void loadPdf(final Uri uri){

        showDialog();

        new Thread(new Runnable() {
            @Override
            public void run() {
                if (uri.toString().startsWith("ftp")){
                    HttpConfig.ftpUrlLoad(uri, new HttpConfig.LoadStreamListener() {
                        @Override
                        public void onError(String msg) {
                            dismissDialog();
                            showToast(msg);
                        }

                        @Override
                        public void onResponse(InputStream in) {
                            dismissDialog();
                            // If the screen is closing, the stream is closed here instead of being
                            // handed to the PDF view; a failure to close is only printed.
                            if (isFinishing()) {
                                try {
                                    if (in != null) in.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return;
                            }

                            // Renders vertically starting at page 0. The error and load-complete
                            // listeners call dismissDialog once rendering fails or finishes.
                            mPdfView.fromStream(in).enableSwipe(true)
                                    .swipeHorizontal(false).defaultPage(0).onError(new OnErrorListener() {
                                @Override
                                public void onError(Throwable t) {
                                    showToast("文件打开失败");
                                    dismissDialog();
                                }
                            }).onLoad(new OnLoadCompleteListener() {
                                @Override
                                public void loadComplete(int nbPages) {
                                    dismissDialog();
                                }
                            }).load();
                        }
                    });
                }else if (uri.toString().startsWith("http")) {
                    // Handles the stream the same way as the FTP branch. Here, though, the builder
                    // call is wrapped so that an exception thrown while setting up the load shows
                    // the failure toast, and no load-complete listener is registered.
                    HttpConfig.httpUrlLoad(uri, new HttpConfig.LoadStreamListener() {
                        @Override
                        public void onError(String msg) {
                            dismissDialog();
                            showToast(msg);
                        }

                        @Override
                        public void onResponse(InputStream in) {

                            dismissDialog();

                            if (isFinishing()) {
                                try {
                                    if (in != null) in.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return;
                            }
                            try {
                                mPdfView.fromStream(in).enableSwipe(true)
                                        .swipeHorizontal(false).defaultPage(0).onError(new OnErrorListener() {
                                    @Override
                                    public void onError(Throwable t) {
                                        showToast("文件打开失败");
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
        }).start();

    }
}
