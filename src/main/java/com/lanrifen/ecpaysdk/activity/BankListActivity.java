/*
 * Lists the user's bound bank cards and routes to the add and detail screens. doInitView wires the
 * title bar and a footer row that opens BankAddActivity with request 102. It also sets item clicks
 * that open BankDetailActivity for the chosen card with request 101, then loads the list.
 * getBankList fetches one page of up to 1000 cards and refills settleItems, the list the adapter
 * was built on. Whenever a child screen returns RESULT_OK, whatever its request code, the list is
 * fetched again.
 */
package com.lanrifen.ecpaysdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanrifen.ecpaysdk.R;
import com.lanrifen.ecpaysdk.adapter.BankListAdapter;
import com.lanrifen.ecpaysdk.bean.BankBean;
import com.lanrifen.ecpaysdk.bean.BankBeanPro;
import com.lanrifen.ecpaysdk.net.GenericsCallback;
import com.lanrifen.ecpaysdk.net.NetRequestComm;
import com.lanrifen.ecpaysdk.net.StringUtil;
import com.lanrifen.ecpaysdk.net.UrlConstant;
import com.lanrifen.ecpaysdk.weight.ToastUtils;
import com.lanrifen.ecpaysdk.weight.commonTitle.CommonTitleBarManager;
import com.lanrifen.ecpaysdk.weight.commonTitle.TitleMiddlerViewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class BankListActivity extends NhsaBaseActivity{

    ListView mRecycleView;
    BankListAdapter mAdapter;
    /**
     * Shared with the adapter: it is cleared and refilled in place, never reassigned, so the
     * adapter keeps working on this same instance.
     */
    List<BankBean> settleItems = new ArrayList<BankBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_pay_activity_bank_list);
    }

    @Override
    protected void doInitView() {
        super.doInitView();
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.title_bar_back)
                .setBackgroundColor(R.color.white)
                .hidenSpliteLine()
                .hidenTitleLine()
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this,"",R.color.color_303133))
                .setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).build();
        mRecycleView = (ListView) findViewById(R.id.m_voucher_bank_list_recycle);
        mAdapter = new BankListAdapter(this, settleItems,R.layout.m_pay_item_settle_bank_list);
        View footView = LayoutInflater.from(this).inflate(R.layout.m_pay_activity_bank_list_footer, null);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BankListActivity.this, BankAddActivity.class);
                startActivityForResult(intent, 102);
            }
        });
        // Added before setAdapter, which older Android versions require; the footer takes the
        // position just after the last card.
        mRecycleView.addFooterView(footView);
        mRecycleView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer also reaches this listener, at position settleItems.size(). With 3
                // cards it sits at position 3, which fails the bound check, so only real cards
                // open the detail screen.
                if (position >= 0 && position < settleItems.size()) {
                    Intent intent = new Intent(BankListActivity.this, BankDetailActivity.class);
                    // The detail screen reads this back with getSerializableExtra under the same
                    // "bankBean" key.
                    intent.putExtra("bankBean", settleItems.get(position));
                    startActivityForResult(intent, 101);
                }
            }
        });
        mRecycleView.setAdapter(mAdapter);
        getBankList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    public void getBankList() {
        TreeMap map = UrlConstant.getCommonMap();
        // Paging values are sent as strings. Page 1 with size 1000 loads the cards in one request,
        // and any beyond the first 1000 are not shown.
        map.put("pageSize", "1000");
        map.put("pageNo", "1");
        NetRequestComm.doPostRequestByUrl(UrlConstant.URL_BANK + "pmc-ac/api/pay/bankCard/list", map, new GenericsCallback<BankBeanPro>() {
            @Override
            public void onResponse(String errCode, String errMsg, BankBeanPro response) {
                // The list is cleared before the null check, so a response without records empties
                // it rather than keeping stale cards.
                settleItems.clear();
                if (response != null && response.getRecords() != null) {
                    settleItems.addAll(response.getRecords());
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // On failure the previous cards stay on screen and only a toast appears, with a
                // fixed message when the server gives none.
                ToastUtils.showHint(BankListActivity.this, errorMsg == null||StringUtil.isEmpty(errorMsg) ? "查询银行卡列表失败" : errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes reload the same way, so an added card or an unbound card each refresh
        // the list, while a child closed without RESULT_OK leaves it untouched.
        if(resultCode== RESULT_OK){
            getBankList();
        }
    }
}
