/*
 * Shows the outcome of a medical-insurance settlement order. doInitView reads the intent extras,
 * renders any settlement detail passed in, then, when an order id is known, queries the server.
 * With a settlement serial number it asks for the order status. Without one it fetches the success
 * detail and applies the status code passed in. isSetContent lets setData render the amounts,
 * diagnosis rows and charge-item rows only once, whichever source arrives first. Status "2"
 * schedules another status query after 2 seconds, so polling continues while the server keeps
 * answering "2".
 */
package com.lanrifen.ecpaysdk.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrifen.ecpaysdk.R;
import com.lanrifen.ecpaysdk.bean.SettleOrderDetailDise;
import com.lanrifen.ecpaysdk.bean.SettleOrderDetailPro;
import com.lanrifen.ecpaysdk.bean.SettleOrderDetailRxList;
import com.lanrifen.ecpaysdk.bean.SettleOrderRecordDetailPro;
import com.lanrifen.ecpaysdk.net.GenericsCallback;
import com.lanrifen.ecpaysdk.net.NetRequestComm;
import com.lanrifen.ecpaysdk.net.StringUtil;
import com.lanrifen.ecpaysdk.net.UrlConstant;
import com.lanrifen.ecpaysdk.utils.AmountUtil;
import com.lanrifen.ecpaysdk.utils.AppManager;
import com.lanrifen.ecpaysdk.utils.DensityUtil;
import com.lanrifen.ecpaysdk.utils.YHDateUtils;
import com.lanrifen.ecpaysdk.weight.commonTitle.CommonTitleBarManager;
import com.lanrifen.ecpaysdk.weight.commonTitle.TitleMiddlerViewUtil;

import java.util.TreeMap;

/**
 * 描述：NHSA结果提示页面
 */
public class SettleSuccessActivity extends NhsaBaseActivity implements View.OnClickListener {
    TextView mTotalTv;

    TextView mSelfTv;

    TextView mTime;

    TextView mTvDept;

    TextView mTvName;

    TextView mTvType;

    LinearLayout mLlFei;

    LinearLayout mLlDise;

    /**
     * Detail being shown. It starts as the serializable intent extra and is replaced by each
     * network response that carries one, though only the first one reaching setData is drawn.
     */
    SettleOrderDetailPro mSettleOrderDetail;

    TextView mSettleStatus;

    ImageView mSettleIcon;

    TextView mFuncAmountTv;

    TextView mAccountAmountTv;

    /**
     * Set to true the first time setData draws. After that, setData does nothing, so later
     * responses cannot append duplicate diagnosis or charge rows or overwrite the amounts.
     */
    private boolean isSetContent = false;

    /**
     * mPayOrderId comes from the intent or, failing that, from the detail. mOrdStas is the status
     * code passed in, used only on the no-serial-number path.
     */
    String mPayOrderId, mOrdStas;

    /**
     * When true, the success icon and text are shown before any query answers. setOrdstatus may
     * replace them later.
     */
    boolean defaultSuccess;

    /**
     * A non-empty value selects the status-query path in doInitView and is sent as setlSn in
     * getSettleResult.
     */
    String mSetlSn;

    /**
     * When true, both back routes close every activity through AppManager instead of finishing
     * only this one.
     */
    boolean mIsClearPagers = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_pay_activity_settle_success);
    }

    @Override
    protected void doInitView() {
        super.doInitView();
        //标题栏
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.title_bar_back) //左侧返回按钮
                .setBackgroundColor(R.color.white) //背景颜色
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "结算结果", R.color.color_303133))//中间标题
                .setLeftClickListener(new View.OnClickListener() {  //返回按钮
                    @Override
                    public void onClick(View v) {
                        // Mirrors onBackPressed so the title-bar arrow and the system back key
                        // behave the same.
                        if (mIsClearPagers) {
                            AppManager.killAllActivity();
                        } else
                            finish();
                    }
                })
                .build();
        // May be null when the caller passes only an order id. In that case the screen fills in
        // from a network response.
        mSettleOrderDetail = (SettleOrderDetailPro) getIntent().getSerializableExtra("PayOrderDetailPro");
        mSetlSn = getIntent().getStringExtra("SetlSn");
        defaultSuccess = getIntent().getBooleanExtra("defaultSuccess", false);
        mPayOrderId = getIntent().getStringExtra("payOrderId");
        mOrdStas = getIntent().getStringExtra("ordStas");
        mIsClearPagers = getIntent().getBooleanExtra("isClearPagers", false);
        //未传入订单号时，取结算单中的订单号
        if (StringUtil.isEmpty(mPayOrderId)) {
            if (mSettleOrderDetail != null) {
                mPayOrderId = mSettleOrderDetail.getPayOrdId();
            }
        }
        findViewById(R.id.btn_submit).setOnClickListener(this);
        mTotalTv = (TextView) findViewById(R.id.tv_total);
        mSettleStatus = (TextView) findViewById(R.id.m_voucher_success_title);
        mSelfTv = (TextView) findViewById(R.id.tv_self);
        mTime = (TextView) findViewById(R.id.tv_time);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvDept = (TextView) findViewById(R.id.tv_dept);
        mSettleIcon = (ImageView) findViewById(R.id.m_voucher_success_icon);
        mFuncAmountTv = (TextView) findViewById(R.id.func_amount);
        mAccountAmountTv = (TextView) findViewById(R.id.account_amount);
        mLlFei = (LinearLayout) findViewById(R.id.ll_fei);
        mLlDise = (LinearLayout) findViewById(R.id.ll_dise);
        mTvType = (TextView) findViewById(R.id.tv_type);
        // Only sets the look. The status text can still be overwritten by setOrdstatus or by an
        // error callback.
        if (defaultSuccess) {
            mSettleIcon.setImageResource(R.drawable.m_pay_icon_settle_success);
            mSettleStatus.setText("结算成功");
            mSettleStatus.setTextColor(getResources().getColor(R.color.color_67C23A));
        }
        // Rendering the passed detail first gives content right away, and it also sets
        // isSetContent, so later responses leave these views unchanged.
        if (mSettleOrderDetail != null) {
            setData();
        }
        //直接先进行获取结算单相关检查信息
        if (!StringUtil.isEmpty(mPayOrderId)) {
            if (!StringUtil.isEmpty(mSetlSn)) {
                //有结算流水号时，查询结算结果
                getSettleResult(mPayOrderId);
                // Nothing follows this block. The return only makes it explicit that
                // setOrdstatus(mOrdStas) is skipped here, because the status comes from the query
                // response instead.
                return;
            } else {
                //如果结算的时候没有结算流水号，则去获取结算成功的具体信息
                getSucDtl(mPayOrderId);
                // Runs at once, without waiting for getSucDtl. A null or unlisted mOrdStas falls
                // to the default "结算结果未知" message. If mPayOrderId is empty, neither query runs and
                // the status keeps its layout text or the defaultSuccess look.
                setOrdstatus(mOrdStas);
            }
        }
    }

    /**
     * 获取结算成功后的结算单详情
     *
     * @param payOrderId
     */
    private void getSucDtl(String payOrderId) {
        // Request parameters are the common map from UrlConstant plus payOrdId.
        TreeMap treeMap = UrlConstant.getCommonMap();
        treeMap.put("payOrdId", payOrderId);
        NetRequestComm.doPostRequestByUrl(UrlConstant.URL_PAY + "pmc/api/ordSucDtl/query", treeMap, new GenericsCallback<SettleOrderDetailPro>() {
            @Override
            public void onResponse(String httpCode, String respCode, SettleOrderDetailPro obj) {
                // A null body leaves the screen as it is. A non-null one only shows if nothing was
                // drawn yet, because of the isSetContent guard.
                if (obj != null) {
                    mSettleOrderDetail = obj;
                    setData();
                }
            }

            @Override
            public void onError(String httpCode, String respCode) {
                // Only the text and color change on error. The icon keeps whatever was set before.
                mSettleStatus.setText("结算结果未知");
                mSettleStatus.setTextColor(getResources().getColor(R.color.color_F56C6C));
            }
        });
    }

    private void setData() {
        // The guard makes this method draw once. Calling it again, for example from a second
        // response, has no effect even if the detail object changed.
        if (mSettleOrderDetail != null && !isSetContent) {
            isSetContent = true;
            //总金额  实际收取的金额
            mTotalTv.setText(AmountUtil.getFormatAmount(mSettleOrderDetail.getFeeSumamt() + ""));
            //自费金额
            mSelfTv.setText(AmountUtil.getFormatAmount(mSettleOrderDetail.getOwnpayAmt() + ""));
            //基金支付
            mFuncAmountTv.setText(AmountUtil.getFormatAmount(mSettleOrderDetail.getFundPay() + ""));
            //账户支付
            mAccountAmountTv.setText(AmountUtil.getFormatAmount(mSettleOrderDetail.getPsnAcctPay() + ""));
            //结算时间
            mTime.setText(YHDateUtils.dateStrFormatChange(mSettleOrderDetail.getChrgDate() + mSettleOrderDetail.getChrgTime(), "yyyyMMddHHmmss", "yyyy年MM月dd日 HH:mm:ss"));
            //就诊科室
            mTvDept.setText(mSettleOrderDetail.getRgstDeptName() + "");
            //就诊医师姓名
            mTvName.setText(mSettleOrderDetail.getDrName() + "");
            //就诊方式
            mTvType.setText(mSettleOrderDetail.getOtpTypeName() + "");

            if (mSettleOrderDetail.getDiseList() != null) {
                // Each diagnosis appends one two-row block (code row, then name row) to mLlDise.
                for (int i = 0; i < mSettleOrderDetail.getDiseList().size(); i++) {
                    SettleOrderDetailDise diseBean = mSettleOrderDetail.getDiseList().get(i);
                    mLlDise.addView(addDiseView(diseBean.getDiseDetlCodg(), diseBean.getDiseDetlName()));
                }
            }

            if (mSettleOrderDetail.getRxList() != null) {
                for (int i = 0; i < mSettleOrderDetail.getRxList().size(); i++) {
                    SettleOrderDetailRxList rxListBean = mSettleOrderDetail.getRxList().get(i);
                    // Each charge item appends one block: the title is "name * count", and the row
                    // below holds the item spec on the left and the formatted unit price on the
                    // right.
                    mLlFei.addView(addView(rxListBean.getItemName() + " * " + rxListBean.getItemCnt(), rxListBean.getItemSpec(), AmountUtil.getFormatAmount(rxListBean.getItemPric() + "")));
                }
            }
        }
    }


    /**
     * 添加诊断信息布局
     *
     * @param key
     * @param value
     * @return
     */
    private View addDiseView(String key, String value) {
        // Builds a vertical block of two horizontal rows. The first pairs the label "诊断编号" with
        // the code, the second pairs "诊断名称" with the name. A null code or name is shown as an
        // empty string.
        LinearLayout ll = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams;
        ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ll.setOrientation(LinearLayout.VERTICAL);
        /***********ll**********/
        LinearLayout ll2 = new LinearLayout(this);
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are in dp, converted by DensityUtil.dip2px. The first row has 20dp side margins
        // and no vertical gap.
        layoutParams.topMargin = DensityUtil.dip2px(this, 0f);
        layoutParams.leftMargin = DensityUtil.dip2px(this, 20f);
        layoutParams.bottomMargin = DensityUtil.dip2px(this, 0f);
        layoutParams.rightMargin = DensityUtil.dip2px(this, 20f);
        ll2.setLayoutParams(layoutParams);
        ll2.setOrientation(LinearLayout.HORIZONTAL);

        /***********TextView**********/

        LinearLayout.LayoutParams layoutParams2;
        layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 1 on a wrap_content child lets this label take the row's spare width, which
        // pushes the code text to the right edge.
        layoutParams2.weight = 1;
        TextView tvTitle = new TextView(this);
        tvTitle.setTextSize(16);
        tvTitle.setTextColor(Color.parseColor("#606266"));
        tvTitle.setText("诊断编号");
        tvTitle.setLayoutParams(layoutParams2);

        /***********TextView2**********/

        LinearLayout.LayoutParams layoutParams3;
        layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView tvTitle2 = new TextView(this);
        tvTitle2.setTextSize(16);
        tvTitle2.setTextColor(Color.parseColor("#606266"));
        tvTitle2.setText(key == null ? "" : key);
        tvTitle2.setLayoutParams(layoutParams3);

        ll2.addView(tvTitle);
        ll2.addView(tvTitle2);

        /***********ll3**********/
        LinearLayout ll3 = new LinearLayout(this);
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 10dp top margin separates the name row from the code row. The 20dp bottom margin
        // separates this block from the next diagnosis block.
        layoutParams.topMargin = DensityUtil.dip2px(this, 10f);
        layoutParams.leftMargin = DensityUtil.dip2px(this, 20f);
        layoutParams.bottomMargin = DensityUtil.dip2px(this, 20f);
        layoutParams.rightMargin = DensityUtil.dip2px(this, 20f);
        ll3.setLayoutParams(layoutParams);
        ll3.setOrientation(LinearLayout.HORIZONTAL);
        /***********TextView3**********/

        LinearLayout.LayoutParams layoutParams4;
        layoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams4.weight = 1;
        TextView tvTitle3 = new TextView(this);
        tvTitle3.setTextSize(16);
        tvTitle3.setTextColor(Color.parseColor("#606266"));
        tvTitle3.setText("诊断名称");
        tvTitle3.setLayoutParams(layoutParams4);

        /***********TextView4**********/

        LinearLayout.LayoutParams layoutParams5;
        layoutParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView tvTitle4 = new TextView(this);
        tvTitle4.setTextSize(16);
        tvTitle4.setTextColor(Color.parseColor("#606266"));
        tvTitle4.setText(value == null ? "" : value);
        tvTitle4.setLayoutParams(layoutParams5);

        ll3.addView(tvTitle3);
        ll3.addView(tvTitle4);

        ll.addView(ll2);
        ll.addView(ll3);
        return ll;
    }

    /**
     * 添加信息布局
     *
     * @param chargeItemName
     * @param payRatio
     * @param chargePrice
     * @return
     */
    private View addView(String chargeItemName, String payRatio, String chargePrice) {
        // Builds a vertical block: the item title on top, then a horizontal row with the second
        // argument, which setData fills with the item spec, on the left and the price on the
        // right. Strings are shown as passed, with no null replacement.
        LinearLayout ll = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams;
        ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ll.setOrientation(LinearLayout.VERTICAL);
        /***********TextView**********/

        LinearLayout.LayoutParams layoutParams2;
        layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.topMargin = DensityUtil.dip2px(this, 20f);
        layoutParams2.leftMargin = DensityUtil.dip2px(this, 20f);
        TextView tvTitle = new TextView(this);
        tvTitle.setTextSize(16);
        tvTitle.setTextColor(Color.parseColor("#606060"));
        tvTitle.setText(chargeItemName);
        tvTitle.setLayoutParams(layoutParams2);
        /***********ll2**********/
        LinearLayout ll2 = new LinearLayout(this);
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DensityUtil.dip2px(this, 20f);
        layoutParams.leftMargin = DensityUtil.dip2px(this, 20f);
        layoutParams.bottomMargin = DensityUtil.dip2px(this, 20f);
        layoutParams.rightMargin = DensityUtil.dip2px(this, 20f);
        ll2.setLayoutParams(layoutParams);
        ll2.setOrientation(LinearLayout.HORIZONTAL);
        /***********TextView**********/

        LinearLayout.LayoutParams layoutParams3;
        layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 1 makes the spec text fill the spare width, so the price sits at the right edge.
        layoutParams3.weight = 1;
        TextView tvTitle2 = new TextView(this);
        tvTitle2.setTextSize(16);
        tvTitle2.setTextColor(Color.parseColor("#606266"));
        tvTitle2.setText(payRatio);
        tvTitle2.setLayoutParams(layoutParams3);

        /***********TextView**********/

        LinearLayout.LayoutParams layoutParams4;
        layoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView tvTitle3 = new TextView(this);
        tvTitle3.setTextSize(16);
        tvTitle3.setTextColor(Color.parseColor("#606266"));
        tvTitle3.setText(chargePrice);
        tvTitle3.setLayoutParams(layoutParams4);

        ll2.addView(tvTitle2);
        ll2.addView(tvTitle3);
        ll.addView(tvTitle);
        ll.addView(ll2);
        return ll;
    }


    @Override
    public void onClick(View v) {
        // Closes every activity through AppManager, whatever isClearPagers says.
        if (v.getId() == R.id.btn_submit) {
            AppManager.killAllActivity();
        }
    }

    /**
     * Posts a delayed status re-query. setOrdstatus calls this for status "2", and each answer of
     * "2" schedules the next one, giving a 2-second polling loop.
     */
    public void handlerSettleResult() {
        // A Handler created this way posts to the looper of the thread that calls this method.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // mPayOrderId is checked again when the task runs, not when it is scheduled.
                if (!StringUtil.isEmpty(mPayOrderId)) {
                    getSettleResult(mPayOrderId);
                }
            }
        }, 2000);
    }

    /**
     * 获取结算结果
     *
     * @param orderId
     */
    public void getSettleResult(final String orderId) {
        // Sends payOrdId and mSetlSn to the status-query endpoint. This is the method the 2-second
        // poll repeats.
        TreeMap treeMap = UrlConstant.getCommonMap();
        treeMap.put("payOrdId", orderId);
        treeMap.put("setlSn", mSetlSn);
        NetRequestComm.doPostRequestByUrl(UrlConstant.URL_PAY + "pmc/api/ordstat/query", treeMap, new GenericsCallback<SettleOrderRecordDetailPro>() {
            @Override
            public void onResponse(String httpCode, String respCode, SettleOrderRecordDetailPro obj) {
                // Ext data with an Rx detail is handed to setData, which draws it only if nothing
                // was drawn before.
                if (obj != null && obj.getExtData() != null && obj.getExtData().getRxDtl() != null) {
                    mSettleOrderDetail = obj.getExtData().getRxDtl();
                    setData();
                }
                // An empty or missing status leaves the current icon and text unchanged, and it
                // does not schedule another poll.
                if (obj != null && !StringUtil.isEmpty(obj.getOrdStas()))
                    setOrdstatus(obj.getOrdStas());
            }

            @Override
            public void onError(String httpCode, String respCode) {
                mSettleStatus.setText("结算结果未知");
                mSettleStatus.setTextColor(getResources().getColor(R.color.color_F56C6C));
            }
        });
    }

    /**
     * 订单状态判断
     *
     * @param ordstatus 0:订单初始化中,1:订单预结算完成,2:订单结算中,3:订单自费完成,4:医保支付完成,5:院内结算完成,6:结算完成,7:已退款,8:已医保全部退款,
     *                  9:仅自费全部退款,10:仅自费部分退款,11:医保全部退款，自费部分退款,12:已撤销,13:医保已撤销,14:订单异常,15:结算失败
     */
    private void setOrdstatus(String ordstatus) {
        // Null is mapped to "" so the switch on a String does not throw, and "" then falls to
        // default. Codes 1, 3, 4, 5 and 6 get the success look. All other codes, including unknown
        // ones, get the loading icon and red text.
        switch (ordstatus == null ? "" : ordstatus) {
            case "0":  //初始化中
                setResultMsg(false, "订单初始化中");
                break;
            case "1": //预结算完成
                setResultMsg(true, "订单预结算完成");
                break;
            case "2": //结算中
                setResultMsg(false, "订单结算中");
                // Starts or continues the 2-second polling loop while the order is still settling.
                handlerSettleResult();
                break;
            case "3":
                setResultMsg(true, "订单自费完成");
                break;
            case "4":
                setResultMsg(true, "医保支付完成");
                break;
            case "5":  //院内结算完成
                setResultMsg(true, "院内结算完成");
                break;
            case "6": //结算完成
                setResultMsg(true, "结算完成");
                break;
            case "7": //已退款
                setResultMsg(false, "订单已退款");
                break;
            case "8": //已医保全部退款
                setResultMsg(false, "订单已医保全部退款");
                break;
            case "9": //仅自费全部退款
                setResultMsg(false, "仅自费全部退款");
                break;
            case "10": //仅自费部分退款
                setResultMsg(false, "仅自费部分退款");
                break;
            case "11": //医保全部退款，自费部分退款
                setResultMsg(false, "医保全部退款，自费部分退款");
                break;
            case "12": //已撤销
                setResultMsg(false, "已撤销");
                break;
            case "13": //医保已撤销
                setResultMsg(false, "医保已撤销");
                break;
            case "14": //订单异常
                setResultMsg(false, "订单异常");
                break;
            case "15":
                setResultMsg(false, "结算失败");
                break;

            default:  //结算结果未知
                setResultMsg(false, "结算结果未知");
                break;
        }
    }

    /**
     * isSuccess selects the icon and text color together: the success icon with green, or the
     * loading icon with red. An empty msg clears the status text.
     */
    private void setResultMsg(boolean isSuccess, String msg) {
        if (isSuccess) {
            mSettleIcon.setImageResource(R.drawable.m_pay_icon_settle_success);
            mSettleStatus.setTextColor(getResources().getColor(R.color.color_67C23A));
        } else {
            mSettleIcon.setImageResource(R.drawable.m_pay_icon_settle_loading);
            mSettleStatus.setTextColor(getResources().getColor(R.color.color_F56C6C));
        }
        if (!StringUtil.isEmpty(msg)) {
            mSettleStatus.setText(msg);
        } else {
            mSettleStatus.setText("");
        }

    }

    /**
     * 再次获取结算单详情
     */
    public void getSettleDetailForSuccess() {
        // Uses the same status endpoint as getSettleResult but without setlSn. It only fills the
        // detail and ignores the returned status code, and it does nothing when mPayOrderId is
        // empty.
        if (!StringUtil.isEmpty(mPayOrderId)) {
            TreeMap treeMap = UrlConstant.getCommonMap();
            treeMap.put("payOrdId", mPayOrderId);
            NetRequestComm.doPostRequestByUrl(UrlConstant.URL_PAY + "pmc/api/ordstat/query", treeMap, new GenericsCallback<SettleOrderRecordDetailPro>() {
                @Override
                public void onResponse(String httpCode, String respCode, SettleOrderRecordDetailPro obj) {
                    if (obj != null && obj.getExtData() != null && obj.getExtData().getRxDtl() != null) {
                        mSettleOrderDetail = obj.getExtData().getRxDtl();
                        setData();
                    }

                }

                @Override
                public void onError(String httpCode, String respCode) {
                    mSettleStatus.setText("结算结果未知");
                    mSettleStatus.setTextColor(getResources().getColor(R.color.color_F56C6C));
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // With the flag set, the whole activity stack is closed and super is skipped, so the
        // default back handling never runs.
        if (mIsClearPagers) {
            AppManager.killAllActivity();
            return;
        }
        super.onBackPressed();
    }
}
