/*
 * Drives a bill settlement screen in a fixed order. onInitialization reads the Mis bill from the
 * intent, fills the amount views and starts checkChannel, whose response fills the channel list
 * and preselects its first entry. Tapping submit runs sendOrder, which places the order and stores
 * settleRecordId. It then either queries at once, when there is no personal amount, or hands the
 * response to TaltaLioTask for payment. Once the checkPayOrder query gets a response, it builds a
 * Success screen, opens SuccessActivity and closes this one. The isUnionPay flag, shared by
 * sendOrder, onResume and checkPayOrder, lets a UP_WAP payment trigger the query when the user
 * comes back.
 */
package com.taltalio.jyt.guide.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kaozhibao.mylibrary.http.UrlConfig;
import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.manager.CommonFlexibleSpaceTitleManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.ui.utils.ViewCreateUtils;
import com.lorvivan.ehui.utils.SignUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.base.activity.ShareWebViewActivity;
import com.taltalio.jyt.guide.bean.MisEntity;
import com.taltalio.jyt.home.activity.SuccessActivity;
import com.taltalio.jyt.home.adapter.ChannelAdapter;
import com.taltalio.jyt.home.bean.Channel;
import com.taltalio.jyt.home.bean.PayInsuranceOrderResult;
import com.taltalio.jyt.home.bean.Success;
import com.taltalio.jyt.home.bean.SuccessItem;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.SecurityUtil;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.DeviceUtil;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.TimeUtils;
import com.taltalio.jyt.utils.ToastUtils;
import com.taltalio.paysdk.result.PayResuleListener;
import com.taltalio.paysdk.result.RespBean;
import com.taltalio.paysdk.utils.TaltaLioTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settlement screen for one Mis bill: shows its amounts, loads the payment channels, places the
 * settle order, pays through TaltaLioTask, then queries the result and hands off to SuccessActivity.
 */
public class MisCountActivity extends BaseActivity {
    TextView mInsurance;
    TextView mSelf;
    TextView mHospCard;
    TextView mTotal;
    Button mSubmit;
    RecyclerView mChannels;
    /**
     * Bill read once from the launching intent. Every later step reads from it: titles, amounts,
     * the voucherNo for the order and the summary rows, so it has to be present before
     * onInitialization goes on.
     */
    MisEntity.Mis mis;
    CommonFlexibleSpaceTitleManager mCommonFlexibleSpaceTitleManager;

    /**
     * The same list instance is handed to ChannelAdapter, so checkChannel refills it in place with
     * clear and addAll and then notifies the adapter rather than swapping in a new list.
     */
    List<Channel> mChannelDatas = new ArrayList<>();
    ChannelAdapter mChannelAdapter;
    /**
     * Channel the order is placed with. It stays null until checkChannel gets a non-empty list or
     * the user taps a row, and sendOrder refuses to run while it is null.
     */
    private Channel mChannel;
    /**
     * Id taken from the settleRecharge response and sent to settleOnepayQuery. If that response
     * can't be parsed, it keeps whatever value it had before.
     */
    String settleRecordId;

    /**
     * Builds the launch intent with the bill under the "mis" key. onInitialization reads it back
     * with getSerializableExtra, so the Mis object has to travel as a Serializable extra.
     */
    public static Intent getInstance(Activity activity, MisEntity.Mis mis){
        Intent intent = new Intent(activity, MisCountActivity.class);
        intent.putExtra("mis", mis);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_mis_count;
    }

    @Override
    protected int initStatusBarColor() {
        return R.color.theme;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        mis  = (MisEntity.Mis) getIntent().getSerializableExtra("mis");
        // The title depends on the account type: only the exact string "01" gives the first title,
        // and any other value, null included, gives the second. The custom view inflated here
        // holds the amount and channel views looked up below, so those lookups must come after
        // build.
        mCommonFlexibleSpaceTitleManager = new CommonFlexibleSpaceTitleManager.Builder(getRootView())
                .hidenSpliteLine()
                .hidenTitleLine()
                .setLeftDrawable(R.drawable.arrow_white_left)
                .setMainContentLayoutBg(R.drawable.bg_content)
                .setCollapsingToolbarLayoutColor(R.color.theme)
                .setFixedTitleBgColor(R.color.theme)
                .setFlexibleTitle("01".equals(mis.getAccountType())?"门诊结算":"住院结算", R.color.white)
                .setCustomFlexibleView(ViewCreateUtils.createViewById(R.layout.activity_mis_count_child))
                .build();
        mSubmit = findViewById(R.id.submit);
        mInsurance = mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.mis_count_insurance);
        mSelf = mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.mis_count_self);
        mHospCard = mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.mis_count_card);
        mTotal = mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.mis_count_total);
        mChannels = mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.channel_list);

        // Opens the agreement page in ShareWebViewActivity, passing the full URL under the "url"
        // key.
        mCommonFlexibleSpaceTitleManager.<TextView>getCustomViewById(R.id.recharge_service)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ContentValues values = new ContentValues();
                        values.put("url", UrlConfig.getBaseUrl("/appointAgreement"));
                        IntentUtil.startActivity(MisCountActivity.this, ShareWebViewActivity.class, values);
                    }
                });
        // Each amount is shown as the raw number plus the 元 suffix, with no formatting, so the
        // text is whatever Java string concatenation gives for the getter's type.
        mInsurance.setText(mis.getInsurancePayAmt()+"元");
        mTotal.setText(mis.getFee()+"元");
        mHospCard.setText(mis.getHosBalancePayAmt()+"元");
        mSelf.setText(mis.getPersonalPayAmt()+"元");

        // The adapter starts empty, and rows appear only after checkChannel's response adds them.
        mChannelAdapter = new ChannelAdapter(R.layout.item_channel, mChannelDatas);
        mChannels.setAdapter(mChannelAdapter);
        mChannels.setLayoutManager(new LinearLayoutManager(this));
        mChannelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setPosition records the tapped row and notifyDataSetChanged redraws all rows
                // with it. The tapped channel then becomes the one sendOrder will use.
                mChannelAdapter.setPosition(position);
                mChannelAdapter.notifyDataSetChanged();
                mChannel = mChannelDatas.get(position);
                checkEnable();
            }
        });
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendOrder();
            }
        });
        // Channels are requested only after the adapter is attached, because the response writes
        // into mChannelDatas and notifies mChannelAdapter.
        checkChannel();
        if(needShowTip()){
            showToast("去药房窗口取药时，请提前出示电子健康卡");
        }
    }

    /**
     * Returns true at the first detail line whose fee type is exactly "01". A null bill, a null
     * list or an empty list all give false.
     */
    private boolean needShowTip() {
        if(mis != null && mis.getDetailDTOList() != null){
            for (MisEntity.DetailDto detailDto:mis.getDetailDTOList()) {
                if("01".equals(detailDto.getFeeType()))
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a UP_WAP order leaves the flag set after sendOrder, so this query runs once when
        // the user returns after that order is placed. It is cleared before querying so a later
        // resume does nothing. The first resume after onInitialization skips this because the flag
        // starts false.
        if(isUnionPay){
            isUnionPay = false;
            dismissDialog();
            checkPayOrder();
        }
    }

    public void checkChannel(){
        showDialog();
        // The channel query sends no parameters; the null map is passed straight to doPostRequest.
        HashMap<String, String> params = null;
        HttpConfig.doPostRequest("portal.app.chargeChannel", params, false, new GenericsCallback<XBaseResponse>
                (IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                ToastUtils.showWarn(null, "获取支付渠道失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                dismissDialog();
                // The dialog is dismissed before the finishing check so it never outlives the
                // request, while a finishing activity skips touching the list.
                if(isFinishing())return;
                if(response!=null&&"000000".equals(response.getRespCode())){
                    List<Channel> channelList = DealJson.toList(response, Channel.class);
                    // A null parse result leaves the list, selection and button as they were. An
                    // empty list clears the rows, keeps any earlier mChannel and still calls
                    // checkEnable.
                    if(channelList!=null){
                        mChannelDatas.clear();
                        mChannelDatas.addAll(channelList);
                        if(mChannelDatas.size()>0){
                            // The first channel is preselected so submit works without a tap. For
                            // example, a response with three channels makes the first one the
                            // order channel until another row is tapped.
                            mChannel = mChannelDatas.get(0);
                        }
                        mChannelAdapter.notifyDataSetChanged();
                        checkEnable();
                    }
                }else{
                    ToastUtils.showWarn(null, "获取支付渠道失败");
                }
            }
        });
    }

    /**
     * Only ever enables the submit button and never disables it. It runs after channels load and
     * after each row tap, and returns quietly if the button has not been looked up yet.
     */
    public void checkEnable(){
        if(mSubmit == null)return;
        mSubmit.setEnabled(true);
    }

    /**
     * Starts false, so onResume does nothing until sendOrder sets it.
     */
    boolean isUnionPay;

    public void sendOrder(){
        // Two guards run before any request. A channel must be chosen, and a channel id containing
        // WX_APP requires the com.tencent.mm package, as checked by DeviceUtil.
        if(mChannel == null) {
            showToast("请选择支付渠道");
            return;
        }
        if(mChannel.getChannelId().contains("WX_APP") && !DeviceUtil.isInstalledApp(this, "com.tencent.mm")){
            showToast("请安装微信");
            return;
        }
        // This is set before the request. It is cleared if the order fails or a result query
        // runs, so the next onResume queries only for a placed order not yet queried.
        isUnionPay = mChannel.getChannelId().equals("UP_WAP");
        showDialog();
        // The order request carries only the bill's voucherNo and the chosen channel id.
        Map<String,String> map = new HashMap<>();
        map.put("voucherNo", mis.getVoucherNo());
        map.put("channel", mChannel.getChannelId());

        HttpConfig.doPostRequest("portal.app.settleRecharge", map, false, new
                GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        isUnionPay = false;
                        dismissDialog();
                        ToastUtils.showWarn(MisCountActivity.this, "下单失败");
                    }

                    @Override
                    public void onResponse(XBaseResponse response, int id) {
                        dismissDialog();
                        if(isFinishing())return;
                        if(response!=null&&"000000".equals(response.getRespCode())){
                            // The payment payload is the response data as a string. When
                            // SignUtils.ENTRY is set it is decrypted from getEncryptData with the
                            // app secret and id; otherwise getParam is serialized to JSON. A
                            // decryption error leaves it empty.
                            String result = "";
                            if (SignUtils.ENTRY){
                                try {
                                    result = SecurityUtil.decryptByAES(response.getEncryptData(), SignUtils.getAppSecret(), SignUtils.getAppId());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }else {
                                result = JSON.toJSONString(response.getParam());
                            }
                            try {
                                // An empty or malformed payload makes the JSONObject constructor
                                // or getString throw JSONException. That exception is caught, so
                                // settleRecordId keeps its earlier value and the flow continues.
                                JSONObject jsonObject = new JSONObject(result);
                                settleRecordId = jsonObject.getString("settleRecordId");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // A personal amount of zero skips the payment step and queries at
                            // once; for example, personal 0 with insurance 30 never reaches
                            // TaltaLioTask. Any other personal amount goes through payByChannel
                            // with the whole payload string.
                            if(mis.getPersonalPayAmt()==0){
                                checkPayOrder();
                            }else {
                                // A second dialog covers the payment step, and payResp dismisses
                                // it.
                                showDialog();
                                TaltaLioTask payMan = TaltaLioTask.getInstance();
                                payMan.payByChannel(MisCountActivity.this, result, new PayResuleListener() {
                                    @Override
                                    public void payResp(RespBean respBean) {
                                        dismissDialog();
                                        if(respBean!=null){
                                            // Error code 9000 leads to the result query. Any other
                                            // code shows the SDK message, or a fallback when it is
                                            // empty, and leaves the user here with submit still
                                            // enabled for another try.
                                            switch (respBean.getErrCode()){
                                                case 9000:
                                                    checkPayOrder();
                                                    break;
                                                default:
                                                    if(!StringUtil.isEmpty(respBean.getMessage())){
                                                        showToast(respBean.getMessage());
                                                    }else{
                                                        showToast("支付结果未知");
                                                    }
                                                    break;
                                            }
                                        }else{
                                            // A null response is reported as unknown and closes
                                            // this screen without querying.
                                            ToastUtils.showWarn(MisCountActivity.this, "支付结果未知");
                                            doBack();
                                        }
                                    }
                                });
                            }

                        }
                        else {
                            isUnionPay = false;
                            ToastUtils.showWarn(MisCountActivity.this, "下单失败");
                        }
                    }
                });
    }


    /**
     * Clears the flag first, so whichever path reaches here (onResume, a zero personal amount or
     * error code 9000), a later resume will not query again. Without a settleRecordId it only
     * warns and stays on this screen.
     */
    public void checkPayOrder() {
        isUnionPay = false;
        if(StringUtil.isEmpty(settleRecordId)){
            ToastUtils.showWarn(this, "支付结果未知，请前往账单查询");
            return;
        }
        showDialog();

        HashMap<String, String> params = new HashMap<>();
        params.put("settleRecordId", settleRecordId);
        HttpConfig.doPostRequest("portal.app.settleOnepayQuery", params, new GenericsCallback<XBaseResponse>
                (IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed query only warns: the user stays here and no SuccessActivity opens.
                dismissDialog();
                ToastUtils.showWarn(MisCountActivity.this,"检查失败，支付结果未知，请前往账单查询");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                dismissDialog();
                if(isFinishing())return;
                // Every response, whether successful or not, leads to SuccessActivity; only the
                // title bar, title and icon vary with the outcome.
                Intent intent = new Intent(MisCountActivity.this, SuccessActivity.class);
                Success success = new Success();
                if(response!=null&&"000000".equals(response.getRespCode())){
                    //parse result
                    PayInsuranceOrderResult payOrderResult = DealJson.toObject(response, PayInsuranceOrderResult.class);
                    if(payOrderResult!=null&&payOrderResult.getPayStatus()!=null){
                        // Each of the seven known statuses sets a title bar, title and icon. Any
                        // other status sets none of them, so the Success carries only its message
                        // rows.
                        switch (payOrderResult.getPayStatus()){
                            case "init":
                                success.setTitleBar("支付失败");
                                success.setTitle("支付失败，请前往账单查询结果");
                                success.setIcon(R.drawable.icon_failure);
                                break;
                            case "succ":
                                success.setTitleBar("交易成功");
                                success.setTitle("交易成功");
                                success.setIcon(R.drawable.icon_success);
                                break;
                            case "fail":
                                success.setTitleBar("支付失败");
                                success.setTitle("支付失败");
                                success.setIcon(R.drawable.icon_failure);
                                break;
                            case "exp":
                                success.setTitleBar("支付异常");
                                success.setTitle("支付异常，请前往账单查询结果");
                                success.setIcon(R.drawable.icon_failure);
                                break;
                            case "ing":
                                success.setTitleBar("支付中");
                                success.setTitle("支付中，请前往账单查询结果");
                                success.setIcon(R.drawable.icon_doing);
                                break;
                            case "closed":
                                success.setTitleBar("订单已关闭");
                                success.setTitle("订单已关闭，请前往账单查询结果");
                                success.setIcon(R.drawable.icon_failure);
                                break;
                            case "notfound":
                                success.setTitleBar("未找到该订单");
                                success.setTitle("未找到该订单，请前往账单查询结果");
                                success.setIcon(R.drawable.icon_failure);
                                break;
                        }
                    }else{
                        success.setTitleBar("检查失败");
                        success.setTitle("支付结果未知，请前往账单查询");
                        success.setIcon(R.drawable.icon_failure);
                    }
                }else{
                    success.setTitleBar("检查失败");
                    success.setTitle("检查失败，支付结果未知，请前往账单查询");
                    success.setIcon(R.drawable.icon_failure);
                }
                // Summary rows come from the bill, except the creation time. That is the device
                // time when the query response arrives, not when the order was placed.
                List<SuccessItem> successItems = new ArrayList<>();
                successItems.add(new SuccessItem("就诊人", mis.getUserName(), false));
                successItems.add(new SuccessItem("就诊卡号", mis.getPatientId(), false));
                successItems.add(new SuccessItem("医院名称", mis.getMerchName(), false));
                successItems.add(new SuccessItem("科室名称", mis.getDepaName(), false));
                successItems.add(new SuccessItem("创建时间", TimeUtils.getCurrentTimeInString(), false));
                // The parentheses make this a numeric sum before the 元 suffix is appended. For
                // example, integer amounts 30 and 20 show 50, whereas without them the
                // concatenation would read 3020. The hospital card amount is not part of this sum.
                successItems.add(new SuccessItem("总金额", (mis.getInsurancePayAmt()+mis.getPersonalPayAmt())+"元", true));
                successItems.add(new SuccessItem("医保支付金额", mis.getInsurancePayAmt()+"元", true));
                successItems.add(new SuccessItem("个人自费", mis.getPersonalPayAmt()+"元", true));
                success.setMessage(successItems);
                intent.putExtra("success", success);
                IntentUtil.startActivity(MisCountActivity.this, intent);
                // The caller gets RESULT_OK whatever the payment status, as soon as the query
                // answers. doBack then closes this screen after SuccessActivity has been started.
                setResult(RESULT_OK);
                doBack();
            }
        });
    }
}
