/*
 * A transfer menu screen that sets up a title bar and wires four entry views. Each entry opens a
 * different screen: person transfer, cash, family transfer and the user's QR code. Every click
 * first goes through LoginHelper.autoLoginStateGoto, and the next screen starts only when that
 * call returns true. getUserList posts to the recent-transfer endpoint and replaces mDatas on
 * success. It calls notifyDataSetChanged only if mAdapter has been set.
 */
package com.taltalio.jyt.home.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.adapter.TransferAdapter;
import com.taltalio.jyt.home.bean.TransferRecord;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class TransferListActivity extends BaseActivity {

  @BindView(R.id.transfer_list_transfer)
  View mTransfer;
  @BindView(R.id.transfer_list_family)
  View mFamily;
  @BindView(R.id.transfer_list_bankup)
  View mBankUp;
  @BindView(R.id.transfer_list_income)
  View mIncome;

  private TransferAdapter mAdapter;
  /**
   * Recent transfer records, cleared and refilled in place by getUserList.
   */
  private List<TransferRecord> mDatas = new ArrayList<>();

  @Override
  protected void onInitialization(Bundle savedInstanceState) {
    new CommonTitleBarManager.Builder(getRootView())
        .setLeftDrawable(R.drawable.arrow_gray_back)
        .setBackgroundColor(R.color.white)
        .setMiddlerView(TitleMiddlerViewUtil.createTextView("转账", R.color.topbar_text_color_black))
        .build();

    mTransfer.setOnClickListener(new OnMultiClickListener() {
      @Override
      public void onMultiClick(View v) {
        // If autoLoginStateGoto returns false, no screen is opened from this click.
        if (LoginHelper.getInstance().autoLoginStateGoto(TransferListActivity.this)){
          IntentUtil.startActivity(TransferListActivity.this, TransferPersonActivity.class);
        }
      }
    });

    // Same login gate as the transfer entry, leading to CashActivity.
    mBankUp.setOnClickListener(new OnMultiClickListener() {
      @Override
      public void onMultiClick(View v) {
        if (LoginHelper.getInstance().autoLoginStateGoto(TransferListActivity.this)){
          IntentUtil.startActivity(TransferListActivity.this, CashActivity.class);
        }
      }
    });

    // Same login gate, leading to TransferFamilyActivity.
    mFamily.setOnClickListener(new OnMultiClickListener() {
      @Override
      public void onMultiClick(View v) {
        if (LoginHelper.getInstance().autoLoginStateGoto(TransferListActivity.this)){
          IntentUtil.startActivity(TransferListActivity.this, TransferFamilyActivity.class);
        }
      }
    });

    // Same login gate, leading to MyQrcodeActivity.
    mIncome.setOnClickListener(new OnMultiClickListener() {
      @Override
      public void onMultiClick(View v) {
        if (LoginHelper.getInstance().autoLoginStateGoto(TransferListActivity.this)){
          IntentUtil.startActivity(TransferListActivity.this, MyQrcodeActivity.class);
        }
      }
    });
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.activity_transfer_list;
  }

  public void getUserList(){
    Map<String, String> params = new HashMap<>();
    // Posts with an empty parameter map. The outcome reaches the screen only through mDatas and
    // mAdapter.
    HttpConfig.doPostRequest("portal.app.recentTransfer", params, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
      @Override
      public void onError(Call call, Exception e, int id) {
        // Network errors are only printed, and the existing records stay unchanged.
        if (isDestroyed()){
          return;
        }
        e.printStackTrace();
      }

      @Override
      public void onResponse(XBaseResponse response, int id) {
        if (isDestroyed()){
          return;
        }
        if (response != null){
          // On success the old records are dropped before the new ones are added. A null list from
          // DealJson leaves mDatas empty.
          if ("000000".equals(response.getRespCode())){
            mDatas.clear();
            List<TransferRecord> list = DealJson.toList(response, TransferRecord.class);
            if (list != null){
              mDatas.addAll(list);
            }
            // mAdapter may be null, so the notify is guarded.
            if (mAdapter != null){
              mAdapter.notifyDataSetChanged();
            }
          }
        }
      }
    });
  }


  @Override
  public void onResume() {
    super.onResume();
  }
}
