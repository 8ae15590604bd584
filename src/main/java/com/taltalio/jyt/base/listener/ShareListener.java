/*
 * Umeng share callback that turns each outcome into a toast in the given context: success shows a
 * hint, while error and cancel show warnings. The start event shows nothing.
 */
package com.taltalio.jyt.base.listener;

import android.content.Context;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.taltalio.jyt.utils.ToastUtils;

/**
 * 描    述:分享回调
 */

public class ShareListener implements UMShareListener {

    Context context;

    public ShareListener(Context context) {
        this.context = context;
    }

    @Override
    public void onStart(SHARE_MEDIA shareMedia) {

    }

    @Override
    public void onResult(SHARE_MEDIA shareMedia) {

        ToastUtils.showHint(context, "分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {

        ToastUtils.showWarn(context, "分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA shareMedia) {

        ToastUtils.showWarn(context, "取消分享");
    }
}
