package com.taltalio.inquiry.uikit.impl.cache;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What the chat UI keeps in memory after sign-in: the accounts of the recent sessions.
 */
public class DataCacheManager {

    private static final List<String> recentAccounts = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Reads the recent sessions in the background of the IM service and keeps their accounts.
     */
    public static void buildDataCacheAsync() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> contacts) {
                recentAccounts.clear();
                for (RecentContact contact : contacts) {
                    recentAccounts.add(contact.getContactId());
                }
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    public static List<String> getRecentAccounts() {
        return new ArrayList<>(recentAccounts);
    }

    public static void clearDataCache() {
        recentAccounts.clear();
    }
}
