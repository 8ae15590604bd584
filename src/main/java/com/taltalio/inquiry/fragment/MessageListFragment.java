/*
 * Loads consultation entries in one request of up to 500 rows and shows them as MessageIm rows in
 * a plain ListView. onCreateView builds the adapter over mMessages, attaches it and fetches once.
 * getMessageList replaces the list contents on every successful response, so calling it again acts
 * as a full reload.
 */
package com.taltalio.inquiry.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.MessageImAdapter;
import com.taltalio.inquiry.bean.MessageIm;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.task.CustomFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

public class MessageListFragment extends CustomFragment {
    View mContentView;
    ListView mListView;
    MessageImAdapter mAdapter;
    /**
     * MessageImAdapter renders this same list object, so it is cleared and refilled in place
     * rather than reassigned.
     */
    List<MessageIm> mMessages = new ArrayList<>();

    public static MessageListFragment getFragment() {
        MessageListFragment fragment = new MessageListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.inquiry_fragment_message_list, null);
        mListView = (ListView) mContentView.findViewById(R.id.lv_message);
        mAdapter = new MessageImAdapter(getContext(), mMessages, R.layout.inquiry_item_order_list);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position >= 0 && position < mMessages.size()) {
                }
            }
        });
        mListView.setAdapter(mAdapter);
        getMessageList();
        return mContentView;
    }

    public void getMessageList() {
        TreeMap<String, Object> map = new TreeMap<>();
        // Fixed page 0 with 500 rows and no status or consult type filter; there is no paging, so
        // only the first 500 entries can appear.
        map.put("pageNo", 0);
        map.put("rows", 500);
        NetRequest.doPostRequest("/consult/getConsultList", map, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                // Clearing happens only after a successful response, so on error the previous rows
                // remain and only a toast is shown.
                mMessages.clear();
                if (response.getParam() != null) {
                    mMessages.addAll((Collection) response.getParam());
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                dismissDialog();
                showToast(errorMsg);
            }
        }, true, MessageIm.class);
    }

    @Override
    protected void onVivible() {

    }

    @Override
    protected void onHiden() {

    }
}
