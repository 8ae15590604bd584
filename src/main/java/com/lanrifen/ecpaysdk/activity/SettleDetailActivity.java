/*
 * Shows the detail of one pending order and lets the user go on to pay it. The order id and a flag
 * for showing the pay button come from the launching Intent. getReceiptDetail posts that id to the
 * order-detail endpoint, and the callback stores the returned SettleOrderDetailPro in a field that
 * setPayOrderMessage and the submit button both read. setPayOrderMessage fills the header text
 * views and adds one built row per diagnosis and per prescription item. Submitting passes the
 * stored object to CashierActivity; when that returns RESULT_OK, this screen returns RESULT_OK too
 * and closes.
 */
package com.lanrifen.ecpaysdk.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrifen.ecpaysdk.R;
import com.lanrifen.ecpaysdk.bean.SettleOrderDetailDise;
import com.lanrifen.ecpaysdk.bean.SettleOrderDetailPro;
import com.lanrifen.ecpaysdk.bean.SettleOrderDetailRxList;
import com.lanrifen.ecpaysdk.net.GenericsCallback;
import com.lanrifen.ecpaysdk.net.NetRequestComm;
import com.lanrifen.ecpaysdk.net.StringUtil;
import com.lanrifen.ecpaysdk.net.UrlConstant;
import com.lanrifen.ecpaysdk.utils.AmountUtil;
import com.lanrifen.ecpaysdk.utils.DensityUtil;
import com.lanrifen.ecpaysdk.utils.YHDateUtils;
import com.lanrifen.ecpaysdk.weight.ToastUtils;
import com.lanrifen.ecpaysdk.weight.commonTitle.CommonTitleBarManager;
import com.lanrifen.ecpaysdk.weight.commonTitle.TitleMiddlerViewUtil;

import java.util.List;
import java.util.TreeMap;

public class SettleDetailActivity extends NhsaBaseActivity {

    TextView mUser, mMzno, mDepart, mTime, mTotalFee, mFuncPay, mAccountPay, mSelfFee, mTvType;
    LinearLayout mLlDise, mLlFei;

    /**
     * Order id read from the "payOrderId" extra; when empty, no detail request is sent.
     */
    String mPayOrderId;
    /**
     * Null until the detail request's onResponse assigns it, and null again if the response
     * carries no data; the header, the rows and the submit button all depend on it.
     */
    SettleOrderDetailPro mSettleOrderDetailPro;
    Button mSubmit;
    FrameLayout mSubmitLayout;
    /**
     * From the "showPay" extra, which defaults to true when the launcher does not set it.
     */
    boolean mShowPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.m_pay_activity_settle_detail);
    }

    @Override
    protected void doInitView() {
        super.doInitView();
        new CommonTitleBarManager.Builder(this.getRootView())
                .setLeftDrawable(R.drawable.title_bar_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "处方明细", R.color.color_303133))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .build();

        mPayOrderId = getIntent().getStringExtra("payOrderId");
        mShowPay = getIntent().getBooleanExtra("showPay", true);

        mUser = (TextView) findViewById(R.id.tv_user);
        mMzno = (TextView) findViewById(R.id.tv_mzno);
        mDepart = (TextView) findViewById(R.id.tv_depart);
        mTime = (TextView) findViewById(R.id.tv_time);
        mTotalFee = (TextView) findViewById(R.id.tv_total_fee);
        mFuncPay = (TextView) findViewById(R.id.tv_yb_func_fee);
        mAccountPay = (TextView) findViewById(R.id.tv_yb_account_pay);
        mSelfFee = (TextView) findViewById(R.id.tv_self_fee);
        mTvType = (TextView) findViewById(R.id.tv_type);
        mLlFei = findViewById(R.id.ll_fei);
        mLlDise = findViewById(R.id.ll_dise);
        mSubmit = findViewById(R.id.submit_btn);
        mSubmitLayout = findViewById(R.id.submit_btn_layout);
        // The stored detail object is passed as an extra under "PayOrderDetailPro"; request code
        // 101 must match the check in onActivityResult.
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettleDetailActivity.this, CashierActivity.class);
                intent.putExtra("PayOrderDetailPro", mSettleOrderDetailPro);
                startActivityForResult(intent, 101);
            }
        });

        // GONE rather than INVISIBLE, so the hidden button area takes no layout space.
        if (mShowPay) {
            mSubmitLayout.setVisibility(View.VISIBLE);
        } else {
            mSubmitLayout.setVisibility(View.GONE);
        }

        //获取订单明细
        getReceiptDetail();

        // The field is assigned only in the request callback, so this call fills the screen only
        // if that callback has already run; otherwise the null check makes it do nothing.
        setPayOrderMessage();
    }

    /**
     * Copies the stored detail into the views, and does nothing while no detail has arrived.
     */
    private void setPayOrderMessage() {
        if (mSettleOrderDetailPro != null) {
            // An empty doctor name leaves mUser with whatever text the layout gave it.
            if (!StringUtil.isEmpty(mSettleOrderDetailPro.getDrName())) {
                mUser.setText(mSettleOrderDetailPro.getDrName());
            }
            mDepart.setText(mSettleOrderDetailPro.getRgstDeptName() != null ? mSettleOrderDetailPro.getRgstDeptName() : "");
            // Date and time strings are joined and parsed as yyyyMMddHHmmss, so an 8-digit date
            // plus a 6-digit time form the 14 digits the pattern needs; the result reads as
            // yyyy年MM月dd日 HH:mm:ss.
            mTime.setText(YHDateUtils.dateStrFormatChange(mSettleOrderDetailPro.getChrgDate() + mSettleOrderDetailPro.getChrgTime(), "yyyyMMddHHmmss", "yyyy年MM月dd日 HH:mm:ss"));
            // Each amount is turned into text by concatenation before AmountUtil formats it for
            // display.
            mTotalFee.setText(AmountUtil.getFormatAmount("" + mSettleOrderDetailPro.getFeeSumamt()));
            mFuncPay.setText(AmountUtil.getFormatAmount("" + mSettleOrderDetailPro.getFundPay()));
            mAccountPay.setText(AmountUtil.getFormatAmount("" + mSettleOrderDetailPro.getPsnAcctPay()));
            mSelfFee.setText(AmountUtil.getFormatAmount("" + mSettleOrderDetailPro.getOwnpayAmt()));
            mTvType.setText("" + mSettleOrderDetailPro.getOtpTypeName());
            // One two-line block is added to mLlDise for each diagnosis, in list order; a null
            // list adds none.
            if (mSettleOrderDetailPro.getDiseList() != null) {
                for (int i = 0; i < mSettleOrderDetailPro.getDiseList().size(); i++) {
                    SettleOrderDetailDise dise = mSettleOrderDetailPro.getDiseList().get(i);
                    mLlDise.addView(addDiseView(dise.getDiseDetlCodg(), dise.getDiseDetlName()));
                }
            }
            if (mSettleOrderDetailPro.getRxList() != null) {
                for (int i = 0; i < mSettleOrderDetailPro.getRxList().size(); i++) {
                    SettleOrderDetailRxList fei = mSettleOrderDetailPro.getRxList().get(i);
                    // Each item becomes a title such as "name * 2" for a count of 2, a line such
                    // as "(spec/emp)", and the formatted unit price.
                    mLlFei.addView(addView(fei.getItemName() + " * " + fei.getItemCnt(), "(" + fei.getItemSpec() + "/" + fei.getItemEmp() + ")", AmountUtil.getFormatAmount("" + fei.getItemPric())));
                }
            }
        }
    }

    /**
     * Builds a vertical block of two horizontal rows: the diagnosis code, then the diagnosis name,
     * each after a fixed label. A null code or name shows as empty text.
     */
    private View addDiseView(String dise, String diseName) {
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout layout_item1 = new LinearLayout(this);
        LinearLayout.LayoutParams params_5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // dip2px converts dp to pixels, so the margins scale with screen density; this first row
        // has only side margins.
        params_5.topMargin = DensityUtil.dip2px(this,0);
        params_5.leftMargin = DensityUtil.dip2px(this,20);
        params_5.bottomMargin = DensityUtil.dip2px(this,0);
        params_5.rightMargin = DensityUtil.dip2px(this, 20);
        layout_item1.setLayoutParams(params_5);
        layout_item1.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params_6 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Weight 1 lets the label take the spare width, which pushes the value text to the right
        // edge.
        params_6.weight = 1.0f;
        TextView tv_1 = new TextView(this);
        tv_1.setTextSize(16);
        tv_1.setTextColor(Color.parseColor("#606266"));
        tv_1.setText("诊断编号");
        tv_1.setLayoutParams(params_6);
        LinearLayout.LayoutParams params_7 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_2 = new TextView(this);
        tv_2.setTextSize(16);
        tv_2.setTextColor(Color.parseColor("#606266"));
        tv_2.setText(dise == null ? "" : dise);
        tv_2.setLayoutParams(params_7);
        layout_item1.addView(tv_1);
        layout_item1.addView(tv_2);

        LinearLayout layout_item2 = new LinearLayout(this);
        LinearLayout.LayoutParams params_1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The second row gets 10 dp above and 20 dp below, which separates one diagnosis block
        // from the next.
        params_1.topMargin = DensityUtil.dip2px(this,10);
        params_1.leftMargin = DensityUtil.dip2px(this,20);
        params_1.bottomMargin = DensityUtil.dip2px(this,20);
        params_1.rightMargin = DensityUtil.dip2px(this,20);
        layout_item2.setLayoutParams(params_1);
        layout_item2.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params_2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params_2.weight = 1.0f;
        TextView tv_3 = new TextView(this);
        tv_3.setTextSize(16);
        tv_3.setTextColor(Color.parseColor("#606266"));
        tv_3.setText("诊断名称");
        tv_3.setLayoutParams(params_2);
        LinearLayout.LayoutParams params_3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_4 = new TextView(this);
        tv_4.setTextSize(16);
        tv_4.setTextColor(Color.parseColor("#606266"));
        tv_4.setText(diseName == null ? "" : diseName);
        tv_4.setLayoutParams(params_3);
        layout_item2.addView(tv_3);
        layout_item2.addView(tv_4);

        layout.addView(layout_item1);
        layout.addView(layout_item2);


        return layout;
    }

    /**
     * Builds one prescription entry: a title line, then a row holding the description on the left
     * and the amount on the right.
     */
    private View addView(String feiType, String feiDes, String fei) {
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.VERTICAL);

        // The title has only top and left margins and wraps its content, so it stays left-aligned.
        LinearLayout.LayoutParams params_5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params_5.topMargin = DensityUtil.dip2px(this,20);
        params_5.leftMargin = DensityUtil.dip2px(this,20);
        TextView tv_feiType = new TextView(this);
        tv_feiType.setTextSize(16);
        tv_feiType.setTextColor(Color.parseColor("#606060"));
        tv_feiType.setText(feiType);
        tv_feiType.setLayoutParams(params_5);

        LinearLayout layout_item2 = new LinearLayout(this);
        LinearLayout.LayoutParams params_1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params_1.topMargin = DensityUtil.dip2px(this,20);
        params_1.leftMargin = DensityUtil.dip2px(this,20);
        params_1.bottomMargin = DensityUtil.dip2px(this,20);
        params_1.rightMargin = DensityUtil.dip2px(this,20);
        layout_item2.setLayoutParams(params_1);
        layout_item2.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params_2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // As in the diagnosis rows, weight 1 on the description pushes the amount to the right.
        params_2.weight = 1.0f;
        TextView tv_1 = new TextView(this);
        tv_1.setTextSize(16);
        tv_1.setTextColor(Color.parseColor("#606266"));
        tv_1.setText(feiDes);
        tv_1.setLayoutParams(params_2);
        LinearLayout.LayoutParams params_3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_2 = new TextView(this);
        tv_2.setTextSize(16);
        tv_2.setTextColor(Color.parseColor("#606266"));
        tv_2.setText(fei);
        tv_2.setLayoutParams(params_3);
        layout_item2.addView(tv_1);
        layout_item2.addView(tv_2);

        layout.addView(tv_feiType);
        layout.addView(layout_item2);

        return layout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the cashier launched with code 101 counts; the OK result
        // is passed on to this screen's caller before it closes.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    public void getReceiptDetail() {
        // Without an order id no request is made, and the submit button keeps the state the layout
        // gave it.
        if (!StringUtil.isEmpty(mPayOrderId)) {
            TreeMap<String, String> treeMap = UrlConstant.getCommonMap();
            treeMap.put("payOrdId", mPayOrderId);
            NetRequestComm.doPostRequestByUrl(UrlConstant.URL_PAY + "pmc/api/orddtl/query", treeMap, new GenericsCallback<SettleOrderDetailPro>() {
                @Override
                public void onResponse(String code, String msg, SettleOrderDetailPro data) {
                    // The field is assigned before setPayOrderMessage runs, because that method
                    // reads the field rather than a parameter.
                    mSettleOrderDetailPro = data;
                    setPayOrderMessage();
                    // Paying is possible only once a detail object exists, because the button
                    // sends this object to the cashier.
                    if (mSettleOrderDetailPro != null){
                        mSubmit.setEnabled(true);
                    }else {
                        mSubmit.setEnabled(false);
                    }
                }

                @Override
                public void onError(String code, String msg) {
                    // A failed request blocks paying and shows the server message, or a fixed
                    // fallback text when that message is empty.
                    mSubmit.setEnabled(false);
                    ToastUtils.showHint(SettleDetailActivity.this, StringUtil.isEmpty(msg) ? "查询待结算订单失败" : msg);
                }
            });
        }
    }
}
