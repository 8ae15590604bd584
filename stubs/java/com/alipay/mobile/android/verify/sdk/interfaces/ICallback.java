// Stand-in for Alipay face verify (com.alipay.mobile.android.verify.sdk.interfaces.ICallback): the end of one
// verification, with its "resultStatus" (and "memo").
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface ICallback {
    void onResponse(Map<String, String> data);
}
