package com.lanrifen.ecpaysdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's saved choices: the bank card last paid with (its number, to preselect it) and the id
 * of the card last bound. Kept in the SDK's preferences once LanriFenTask knows the app.
 */
public class SPHelper {

    private static final String NAME = "lanrifen_ecpay";
    private static final String KEY_PAY_BANK_NO = "payBankNo";
    private static final String KEY_PAY_BANK_ID = "payBankId";

    public static String getPayBankNo() {
        SharedPreferences sp = preferences();
        return sp == null ? null : sp.getString(KEY_PAY_BANK_NO, null);
    }

    public static void setPayBankNo(String bankNo) {
        put(KEY_PAY_BANK_NO, bankNo);
    }

    public static void setPayBankId(String bankId) {
        put(KEY_PAY_BANK_ID, bankId);
    }

    private static void put(String key, String value) {
        SharedPreferences sp = preferences();
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }

    private static SharedPreferences preferences() {
        Context context = LanriFenTask.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
