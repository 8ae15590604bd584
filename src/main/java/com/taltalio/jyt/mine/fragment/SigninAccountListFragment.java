/*
 * Shows the accounts passed in as one string, lets the user pick exactly one, and hands that pick
 * to the presenter on Finish. getInstance stores the string in the arguments. initParams casts the
 * shared presenter, wires the buttons, asks the presenter to turn the string into wrapped entries
 * and preselects the first entry. Item clicks move the single check mark and update
 * mCurrentCheckedUser, which onClick forwards to doFinish. Adding an account is not handled here;
 * it is posted as an EventBus message instead.
 */
package com.taltalio.jyt.mine.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;

import com.taltalio.jyt.R;
import com.taltalio.jyt.mine.adapter.SigninAccountListAdapter;
import com.taltalio.jyt.mine.bean.OnlineUserLinkDTO;
import com.taltalio.jyt.mine.bean.WrapOnlineUserLinkDTO;
import com.taltalio.jyt.mine.mpresenter.SigninAccountListPresenter;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.eventbus.MessageEvent;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 已登录的账户列表
 */
public class SigninAccountListFragment extends CommonSigninFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String KEY_DATA_SOURCE = "dataSources";
    @BindView(R.id.bt_add_account)
    Button mAddAccount;

    @BindView(R.id.lv_account_list)
    ListView mLv;

    @BindView(R.id.bt_finish)
    Button mFinish;
    private SigninAccountListAdapter mAdapter;

    private SigninAccountListPresenter mSigninAccountListPresenter;

    /**
     * Stays null when no entries were loaded, and onClick still passes it to doFinish in that
     * case.
     */
    private OnlineUserLinkDTO mCurrentCheckedUser;// 当前选中的用户

    public static SigninAccountListFragment getInstance(String accounts) {
        SigninAccountListFragment signinAccountListFragment = new SigninAccountListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_DATA_SOURCE, accounts);
        signinAccountListFragment.setArguments(bundle);
        return signinAccountListFragment;
    }

    @Override
    public void doInitView(View root) {

    }

    @Override
    public void initParams() {
        // The cast assumes setPresenter was given a SigninAccountListPresenter; any other
        // presenter type throws ClassCastException here.
        mSigninAccountListPresenter = (SigninAccountListPresenter) mPresenter;

        // Buttons get their listeners before the argument checks, so they respond even when no
        // accounts are loaded.
        mFinish.setOnClickListener(this);
        mAddAccount.setOnClickListener(this);

        Bundle arguments = getArguments();
        if (Objects.equals(arguments, null)) {
            return;
        }
        String dataSource = arguments.getString(KEY_DATA_SOURCE);
        if (StringUtil.isEmpty(dataSource)) {
            return;
        }
        List<WrapOnlineUserLinkDTO> dataSources = mSigninAccountListPresenter.inflateData(dataSource);
        // With an empty list no adapter or item listener is set, so onItemClick can only fire once
        // mAdapter exists.
        if (dataSources.size() > 0) {
            WrapOnlineUserLinkDTO dto = dataSources.get(0);
            // The first entry is checked by default, so Finish has a user whenever at least one
            // account exists.
            dto.setChecked(true);
            mCurrentCheckedUser = dto.getOnlineUserLink();
            mAdapter = new SigninAccountListAdapter(getContext(), dataSources, R.layout.item_signin_account_list);
            mLv.setAdapter(mAdapter);
            mLv.setOnItemClickListener(this);
        }
    }

    /**
     * Only replaces the arguments; the list on screen is rebuilt from them only when initParams
     * runs again. An empty string leaves the old arguments in place.
     */
    public void updateData(String dataSource){
        if (StringUtil.isEmpty(dataSource)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("dataSources",dataSource);
        setArguments(bundle);

    }


    @Override
    public int getLayoutResource() {
        return R.layout.fragment_signin_account_list;
    }


    @Override
    public void closeIME() {

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.bt_finish) { // 完成
            mSigninAccountListPresenter.doFinish(mCurrentCheckedUser);
        } else if (viewId == R.id.bt_add_account) { // 添加账户
            EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_ENTER_ID_NO));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WrapOnlineUserLinkDTO item = (WrapOnlineUserLinkDTO) mAdapter.getItem(position);
        // Clicking the entry that is already checked changes nothing.
        if (item.isChecked()) {
            return;
        }
        // At most one entry is checked at a time, so the loop stops at the first checked entry it
        // clears. For example, with entry 0 checked and entry 2 clicked, entry 0 is cleared, entry
        // 2 is checked and its user becomes current.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            WrapOnlineUserLinkDTO itemTemp = (WrapOnlineUserLinkDTO) mAdapter.getItem(i);
            if (itemTemp.isChecked()) {
                itemTemp.setChecked(false);
                break;
            }
        }
        mCurrentCheckedUser = item.getOnlineUserLink();
        item.setChecked(true);
        // Redraws the rows so the check marks match the flags.
        mAdapter.notifyDataSetChanged();
    }

}
