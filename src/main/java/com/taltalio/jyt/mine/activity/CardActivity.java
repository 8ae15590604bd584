/*
 * Lists the user's bank cards from "portal.app.getBankCardList" in a RecyclerView and reacts to
 * taps according to the intent's "from" extra. With from equal to 1, a tap returns the chosen card
 * to the caller as a result and closes the screen; any other value opens CardDetailActivity for
 * that card. Adding or managing a card starts a child screen for result, and RESULT_OK from either
 * reloads the list through getBankList. The list object is shared with BankAdapter and refilled in
 * place.
 */
package com.taltalio.jyt.mine.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.mine.adapter.BankAdapter;
import com.taltalio.jyt.mine.bean.BankCard;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 我的银行卡
 */
public class CardActivity extends BaseActivity {

    /**
     * Request codes that let onActivityResult tell the add screen from the detail screen.
     */
    private static final int REQUEST_FOR_ADD_BANK = 101;
    private static final int REQUEST_FOR_MANAGER_BANK = 102;


    /**
     * Shared with mAdapter by reference; it is cleared and refilled on each successful load, never
     * replaced.
     */
    private List<BankCard> mBankList = new ArrayList<>();

    @BindView(R.id.card_list)
    RecyclerView mCardList;

    private BankAdapter mAdapter;

    private Dialog payPwdDialog;


    /**
     * Chooses what a tap does; it is 0 when the extra is absent.
     */
    private int mFrom;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(this.getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("我的银行卡", R.color.topbar_text_color_black))
                .build();
        mFrom = getIntent().getIntExtra("from", 0);
        mCardList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BankAdapter(R.layout.item_bank_list, mBankList);
        mCardList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent;
                switch (mFrom) {
                    // Case 0 and the default branch behave the same: both open the detail screen
                    // for result.
                    case 0:
                        intent = new Intent(CardActivity.this, CardDetailActivity.class);
                        intent.putExtra("BankCard", (Serializable) mBankList.get(position));
                        IntentUtil.startActivityForResult(CardActivity.this, intent, REQUEST_FOR_MANAGER_BANK);
                        break;
                    case 1:
                        // 返回所选银行卡给调用方
                        intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bankCard", (Serializable) mBankList.get(position));
                        intent.putExtra("bundle", bundle);
                        setResult(RESULT_OK, intent);
                        doBack();
                        break;
                    default:
                        intent = new Intent(CardActivity.this, CardDetailActivity.class);
                        intent.putExtra("BankCard", (Serializable) mBankList.get(position));
                        IntentUtil.startActivityForResult(CardActivity.this, intent, REQUEST_FOR_MANAGER_BANK);
                        break;
                }
            }
        });
        // First load of the cards, also repeated after a successful add or manage.
        getBankList();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_card;
    }

    @OnClick(R.id.add_card)
    public void addCard() {
        IntentUtil.startActivityForResult(this, CardAddActivity.class, REQUEST_FOR_ADD_BANK);
    }

    /**
     * 获取银行卡
     */

    private void getBankList() {
        // The loading dialog shown here is dismissed in either callback, unless the activity is
        // already gone.
        showDialog();
        Map<String,String> params = new HashMap<>();
        params.put("cardOwner","1");
        HttpConfig.doPostRequest("portal.app.getBankCardList", params, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // When the activity is destroyed it returns early, skipping the dismiss.
                if (isDestroyed()) {
                    // mActivity被回收了,防止崩溃
                    return;
                }
                dismissDialog();
                ToastUtils.showWarn("获取银行卡失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                // When the activity is finishing it returns early, skipping the dismiss.
                if (isFinishing()) {
                    // mActivity被回收了,防止崩溃
                    return;
                }
                dismissDialog();
                // Only a non-null response with respCode "000000" goes on; on failure the current
                // cards stay shown.
                if (response == null || !"000000".equals(response.getRespCode())) {
                    ToastUtils.showWarn("获取银行卡失败");
                    return;
                }
                // Cleared only after a successful response; if toList yields null the screen ends
                // up with no cards.
                mBankList.clear();
                List<BankCard> temp = DealJson.toList(response, BankCard.class);
                if (temp != null) {
                    mBankList.addAll(temp);
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Both request codes reload the list; a cancelled result or any other code leaves it as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FOR_ADD_BANK && resultCode == RESULT_OK) {
            getBankList();
        } else if (requestCode == REQUEST_FOR_MANAGER_BANK && resultCode == RESULT_OK) {
            getBankList();
        }
    }
}
