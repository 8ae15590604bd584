/*
 * Shows a help screen of frequently asked questions grouped into tabs, plus shortcuts for account
 * tasks and two contact dialogs. Each tab's tag carries a category id: selecting a tab either
 * serves that category from an in-memory cache or asks the presenter for it. The presenter answers
 * through loadFaqTable, loadFaqSummary, onError and requestVerifyCodeSuccess, and each answer
 * dismisses the progress dialog shown before its request. The cache map and the single list
 * adapter are shared between the tab listener and the summary callback.
 */
package com.taltalio.jyt.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.dialog.ConfirmDialog;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.activity.CheckActivity;
import com.taltalio.jyt.home.activity.RealNameVerifyActivity;
import com.taltalio.jyt.mine.adapter.FaqSummaryAdapter;
import com.taltalio.jyt.mine.bean.FaqSummaryResponseEntity;
import com.taltalio.jyt.mine.mpresenter.FaqPresenter;
import com.taltalio.jyt.mine.mview.FaqView;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.utils.DeviceUtil;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.SPHelper;
import com.taltalio.jyt.weight.dialog.CommonTwoBtnDialog;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 常见问题界面
 */
public class FaqActivity extends BaseActivity<FaqPresenter> implements FaqView, TabLayout.OnTabSelectedListener, MultiItemTypeAdapter.OnItemClickListener<FaqSummaryResponseEntity.Param> {

    /**
     * TabLayout whose tab tags are category ids; its listener is this activity.
     */
    @BindView(R.id.tl_faq_table)
    TabLayout mFaqTab;

    @BindView(R.id.rv_faq_summary)
    RecyclerView mSummaryRv;

    @BindView(R.id.tv_faq_name)
    TextView mUserName;

    /**
     * Created lazily by the first loadFaqSummary call, so it is null until one category has
     * loaded.
     */
    private FaqSummaryAdapter mFaqSummaryAdapter;

    /**
     * Cache from category id to a private copy of that category's questions. Empty results are
     * never stored, so an empty category is fetched again on every selection.
     */
    private Map<String, List<FaqSummaryResponseEntity.Param>> faqSummary;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_white_back)
                .setBackgroundColor(R.color.theme)
                .hidenTitleLine()
                .hidenSpliteLine()
                .setLeftClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        doBack();
                    }
                })
                .build();
        // init adds the first tab. TabLayout selects the first tab added, which fires
        // onTabSelected and requests the hot-topics list before the tab table request below.
        init();
        showDialog();
        getPresenter().requestFaqTable();

    }

    private void init() {
        // ArrayMap keeps the cache small for the handful of categories a user opens.
        faqSummary = new ArrayMap<>();
        mSummaryRv.setLayoutManager(new LinearLayoutManager(this));
        mFaqTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The listener must be registered before the first addTab, or the automatic selection of
        // that tab would not load its questions.
        mFaqTab.addOnTabSelectedListener(this);
        mFaqTab.addTab(mFaqTab.newTab()
                .setText("热点")
                .setTag("redian")
        );
        // The layout's own text is used as a format pattern, and the logged-in user name fills its
        // placeholder.
        mUserName.setText(String.format(mUserName.getText().toString(), LoginHelper.getInstance().getUserName()));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_faq;
    }

    @Override
    public void onTabReselected(TabLayout.Tab arg0) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A null tag would become the key "null" here and in the request below.
        String cateId = String.valueOf(tab.getTag());
        if (!faqSummary.containsKey(cateId)) {
            showDialog();
            getPresenter().requestFaqSummary(String.valueOf(tab.getTag()));
        } else {
            // The cached list is copied before it goes into the adapter, so later clear() calls on
            // the adapter's list cannot empty the cache entry.
            List<FaqSummaryResponseEntity.Param> tempParams = new ArrayList<>();
            tempParams.addAll(faqSummary.get(cateId));
            // The adapter cannot be null here, because entries are only cached after
            // loadFaqSummary has created it.
            mFaqSummaryAdapter.getDatas().clear();
            mFaqSummaryAdapter.getDatas().addAll(tempParams);
            mFaqSummaryAdapter.notifyDataSetChanged();
        }
        mSummaryRv.scrollToPosition(0);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab arg0) {
    }

    @Override
    public void onError(String msg) {
        dismissDialog();
        ToastUtils.showWarn(msg);
    }

    @Override
    public void loadFaqTable(Map<String, String> faqTable) {
        dismissDialog();
        // Adds one tab per entry, with the key as its label and the value as its category id,
        // after the fixed hot-topics tab. Tab order follows the map's iteration order.
        for (String tabName : faqTable.keySet()) {
            mFaqTab.addTab(mFaqTab.newTab()
                    .setText(tabName)
                    .setTag(faqTable.get(tabName))
            );
        }
    }

    @Override
    public void loadFaqSummary(FaqSummaryResponseEntity faqSummaryResponseEntity) {
        dismissDialog();
        List<FaqSummaryResponseEntity.Param> param = faqSummaryResponseEntity.getParam();
        // The first response becomes the adapter's backing list itself. Later responses replace
        // that list's contents in place.
        if (mFaqSummaryAdapter == null) {
            mFaqSummaryAdapter = new FaqSummaryAdapter(this, R.layout.item_faq_summary, param);
            mSummaryRv.setAdapter(mFaqSummaryAdapter);
            mFaqSummaryAdapter.setOnItemClickListener(this);
        } else {
            mFaqSummaryAdapter.getDatas().clear();
            mFaqSummaryAdapter.getDatas().addAll(param);
            mFaqSummaryAdapter.notifyDataSetChanged();
        }
        // The adapter is updated before this check, so an empty response still clears the previous
        // category's rows.
        if (param.size() == 0) {
            ToastUtils.showHint("暂无数据");
            return;
        }
        // Example: the first response for "redian" with 5 items creates the adapter and caches a
        // copy under its parent category id. Reselecting that tab later refills the adapter from
        // the copy without a request.
        if (!faqSummary.containsKey(faqSummaryResponseEntity.getParentCateId())) {
            List<FaqSummaryResponseEntity.Param> tempParam = new ArrayList<>();
            tempParam.addAll(param);
            faqSummary.put(faqSummaryResponseEntity.getParentCateId(), tempParam);
        }
    }

    @Override
    public void requestVerifyCodeSuccess() {
        dismissDialog();
        IntentUtil.startActivity(this, ChangeLoginPwdActivity.class);
    }

    @Override
    public void onItemClick(View view, FaqSummaryResponseEntity.Param data, int position) {
        // A question with a link opens in the routed web view titled by the question. Otherwise
        // the stored answer text is shown in AnswerActivity.
        if (!TextUtils.isEmpty(data.getUrl())) {
            ARouter.getInstance().build("/jyt/ShareWebViewActivity")
                    .withString("title", data.getQuestion())
                    .withString("url", data.getUrl())
                    .navigation();
        } else {
            IntentUtil.startActivity(this, AnswerActivity.getIntent(data.getId(), data.getQuestion(), data.getAnswer()));
        }
    }

    @OnClick(R.id.tv_faq_modify_phone)
    void modifyPhone() {
        IntentUtil.startActivity(this, IdentifyPwdActivity.getIntent(this, 1));
    }

    @OnClick(R.id.tv_faq_modify_psw)
    void modifyPayPsw() {
        // Requires at least one saved login phone. The code request on confirm goes to the first
        // saved phone, while the message shows the current login phone.
        final List<String> phons = SPHelper.getLoginPhoneList();
        if (phons.size() == 0) {
            ToastUtils.showHint("未找到手机号");
            return;
        }
        StringBuilder sb = new StringBuilder("将给您手机 ");
        String phone = LoginHelper.getInstance().getLoginPhone();
        sb.append(phone);
        sb.append(" 发送验证码");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sb.toString());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0BB4B4"));
        // Example: the prefix "将给您手机 " is 6 characters, so an 11-digit phone is coloured from
        // index 6 to 17. The end index is exclusive.
        int startIndex = sb.toString().indexOf(phone);
        int endIndex = startIndex + phone.length();
        spannableStringBuilder.setSpan(foregroundColorSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        new CommonTwoBtnDialog.Build()
                .setTitle("修改登录密码")
                .setMsg(spannableStringBuilder)
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog();
                        getPresenter().requestVerifiyCode(phons.get(0));
                    }
                }).build().show(this);
    }

    @OnClick(R.id.tv_faq_real_name)
    void realNameVerify() {
        // The account is treated as not yet verified when this call returns false, and the
        // verification screen opens.
        if (!LoginHelper.getInstance().autoRealnameGoto(this, true)) {
            IntentUtil.startActivity(this, RealNameVerifyActivity.class);
        } else {
            showToast("您已实名认证");
        }
    }

    @OnClick(R.id.tv_faq_my_bill)
    void myBill() {
        // The bill screen opens only when this call returns true.
        if (LoginHelper.getInstance().autoLoginStateGoto(this)) {
            IntentUtil.startActivity(this, CheckActivity.class);
        }
    }

    @OnClick(R.id.bt_faq_online)
    void faqOnline() {
        // Either of two chat app packages is enough. Without both, the user only gets a toast.
        if (!DeviceUtil.isInstalledApp(this, "com.tencent.mobileqq") && !DeviceUtil.isInstalledApp(this, "com.tencent.qqlite")) {
            showToast("请先下载安装QQ应用");
            return;
        }
        final String contactQQ = "10000001";
        new ConfirmDialog.Creater().setMessage("在线QQ咨询服务，及时解答您的疑问，电话服务时间为周一至周五8:30-17:30")
                .setTitle("温馨提示")
                .setPositiveButton("立即咨询", new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // The chat app handles this URI through ACTION_VIEW and opens a
                        // conversation with the fixed contact id.
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + contactQQ;
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        IntentUtil.startActivity(FaqActivity.this, intent);
                    }
                }).setNegativeButton("取消", null)
                .create().show(this);
    }

    @OnClick(R.id.bt_faq_service)
    void faqService() {
        new ConfirmDialog.Creater().setMessage("客服电话0431-55501234，电话服务时间为周一至周五8:30-16:30")
                .setTitle("温馨提示")
                .setPositiveButton("立即拨打", new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        Uri url = Uri.parse("tel:043155501234");
                        // ACTION_DIAL only fills in the dialer and lets the user place the call,
                        // so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL, url);
                        IntentUtil.startActivity(FaqActivity.this, intent);
                    }
                }).setNegativeButton("取消", null)
                .create().show(this);
    }
}
