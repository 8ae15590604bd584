/*
 * Stand-in for the UnionPay SDK's UPPayAssistEx (com.unionpay.UPPayAssistEx). The UnionPay
 * control can't be had and nothing may count as paid: startPay opens the stand-in pay screen
 * (com.unionpay.uppay.PayActivity) for a result, which comes back to the calling activity's
 * onActivityResult with "pay_result" = "cancel".
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {

    /** Request code of the pay screen's result. */
    public static final int REQUEST_CODE = 10;

    private UPPayAssistEx() {
    }

    /**
     * @param tn   the order's transaction number
     * @param mode "00" production, "01" test
     * @return 0 when the pay screen was opened
     */
    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra(PayActivity.EXTRA_TN, tn);
        intent.putExtra(PayActivity.EXTRA_MODE, mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }
}
