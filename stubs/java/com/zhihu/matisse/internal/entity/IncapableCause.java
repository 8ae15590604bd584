// Stand-in for Matisse (com.zhihu.matisse.internal.entity.IncapableCause): why a filter turned a picture away; the
// message is shown to the user.
package com.zhihu.matisse.internal.entity;

public class IncapableCause {
    private final String mMessage;

    public IncapableCause(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
