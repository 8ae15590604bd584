/*
 * Part of the UnionPay SDK stand-in (com.unionpay): the pay screen that UPPayAssistEx.startPay
 * opens. It closes at once with the outcome "pay_result" = "cancel" (not paid), which the caller's
 * onActivityResult receives.
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    public static final String EXTRA_TN = "tn";
    public static final String EXTRA_MODE = "mode";

    /** Result extra: "success", "fail" or "cancel". */
    public static final String EXTRA_PAY_RESULT = "pay_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra(EXTRA_PAY_RESULT, "cancel");
        setResult(RESULT_OK, result);
        finish();
    }
}
