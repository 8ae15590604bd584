/*
 * Builds a share board for the hosting activity and turns each board click into one share. The
 * copy-link button puts the download link on the clipboard, SMS sends it as plain text, and every
 * other platform sends a web card with a title, a description and the launcher logo. The manager
 * is itself the share callback, so start, result, error and cancel events pass through it to an
 * optional ShareResultListener. The activity is held by a SoftReference; if it is already gone at
 * construction, no board is built, and open and close do nothing.
 */
package com.taltalio.jyt.utils;

import android.app.Activity;
import android.content.Context;
import android.text.ClipboardManager;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.taltalio.jyt.R;

import java.lang.ref.SoftReference;

import org.apache.commons.lang.StringUtils;

/**
 * 分享面板管理类
 */

public class ShareViewManager implements UMShareListener {

    private static final String SHARE_URL = "http://share.example:6060/portal-wx/downloadApp";
    /**
     * Prefix matched against error messages in onError to choose a per-platform install hint.
     */
    private static final String SHARE_ERROR_CODE_UNINSTANLL = "错误码：2008";

    private SoftReference<Activity> activitySR;
    private ShareBoardConfig config;

    private ShareResultListener mShareResultListener;

    /**
     * Stays null when the activity was gone during init, which is why open and close check it.
     */
    private ShareAction mShareAction;

    public ShareViewManager(Activity activity) {
        this.activitySR = new SoftReference<>(activity);
        init();
    }

    private void init() {
        Activity activity = activitySR.get();
        if (null == activity) {
            return;
        }
        config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        // The extra button added after the display list is the copy-link entry handled first in
        // the click callback.
        mShareAction = new ShareAction(activity).setDisplayList(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.SMS,
                SHARE_MEDIA.TENCENT, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.EMAIL
        ).addButton("umeng_sharebutton_copyurl", "umeng_sharebutton_copyurl",
                "umeng_socialize_copyurl", "umeng_socialize_copyurl"
        ).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // The custom button is recognised by the same string given to addButton, so the
                // two places must stay in step.
                if (snsPlatform.mShowWord.equals("umeng_sharebutton_copyurl")) {
                    ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(SHARE_URL);
                    ToastUtils.showWarn(activity, "链接已复制");
                } else if (share_media == SHARE_MEDIA.SMS) {
                    // Each click builds a fresh ShareAction with this manager as its callback, so
                    // its outcome reaches mShareResultListener.
                    new ShareAction(activity).withText(
                            "欢迎使用示例健康，请点击下载：" + SHARE_URL
                    ).setPlatform(share_media).setCallback(ShareViewManager.this).share();
                } else {
                    UMWeb web = new UMWeb(SHARE_URL);
                    web.setTitle("示例健康");
                    web.setDescription("欢迎使用示例健康，请点击下载：" + SHARE_URL);
                    web.setThumb(new UMImage(activity, R.mipmap.logo_launcher));
                    new ShareAction(activity).withMedia(web).setPlatform(share_media).setCallback(ShareViewManager.this).share();
                }
            }
        });
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        if (null != mShareResultListener) {
            mShareResultListener.onStart(share_media);
        }
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        if (null != mShareResultListener) {
            mShareResultListener.onResult(share_media);
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // When the activity has been collected, the whole error is dropped, and the listener is
        // not notified either.
        Activity activity = activitySR.get();
        if (null == activity) {
            return;
        }

        if (null != mShareResultListener) {
            mShareResultListener.onError(share_media, throwable);
        }

        // A blank message cannot carry the prefix, so no hint is shown.
        if (StringUtils.isBlank(throwable.getMessage())) {
            return;
        }

        // Only the three WeChat targets, QQ and QZONE get a toast for this prefix; every other
        // platform falls through silently.
        if (throwable.getMessage().startsWith(SHARE_ERROR_CODE_UNINSTANLL)) {
            switch (share_media) {
                case WEIXIN:
                case WEIXIN_CIRCLE:
                case WEIXIN_FAVORITE:
                    ToastUtils.showWarn(activity, "请先安装微信");
                    break;
                case QQ:
                    ToastUtils.showWarn(activity, "请先安装QQ");
                    break;
                case QZONE:
                    ToastUtils.showWarn(activity, "请先安装QQ空间");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        if (null != mShareResultListener) {
            mShareResultListener.onCancel(share_media);
        }
    }

    public interface ShareResultListener {
        void onStart(SHARE_MEDIA share_media);

        void onResult(SHARE_MEDIA share_media);

        void onError(SHARE_MEDIA share_media, Throwable throwable);

        void onCancel(SHARE_MEDIA share_media);
    }

    /**
     * Empty implementations, so a caller overrides only the events it needs.
     */
    public static class ShareResultListenerAdapter implements ShareResultListener {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    }

    /**
     * May be null or replaced at any time, because each callback reads the field when its event
     * arrives.
     */
    public void setShareResultListener(ShareResultListener shareResultListener) {
        this.mShareResultListener = shareResultListener;
    }

    /**
     * Shows the board with the config built in init; the board's click callback does the actual
     * sharing.
     */
    public void open() {
        if (null != mShareAction) {
            mShareAction.open(config);
        }
    }

    public void close() {
        if (null != mShareAction) {
            mShareAction.close();
        }
    }

}
