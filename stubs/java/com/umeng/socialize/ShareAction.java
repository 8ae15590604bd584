// Stand-in for Umeng share (com.umeng.socialize.ShareAction): builds one share and shows the share board. No share
// leaves the app here: share() tells the listener that it started and then that it failed, with the "not
// installed" code (错误码：2008) when the platform's app is missing from this device. The board is a plain list
// dialog whose entries go to the board listener.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    static final String ERROR_NOT_INSTALLED = "错误码：2008 没有安装应用";
    static final String ERROR_NOT_SHARED = "本机不向其它应用分享";

    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMWeb mWeb;
    private String mText;
    private UMShareListener mListener;
    private final List<SnsPlatform> mBoardItems = new ArrayList<>();
    private final List<SHARE_MEDIA> mBoardMedia = new ArrayList<>();
    private ShareBoardlistener mBoardListener;
    private AlertDialog mBoard;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Unlike Umeng, whose share hands the content to the platform and reports the real outcome,
     * this stub only logs it and, when a listener is set, posts onStart and then onError; without
     * a listener it does nothing more.
     */
    public void share() {
        final SHARE_MEDIA platform = mPlatform;
        Log.d("ShareAction", "share to " + platform + ": " + (mWeb != null ? mWeb : mText));
        final UMShareListener listener = mListener;
        if (listener == null) {
            return;
        }
        final String error = isClientInstalled(mActivity, platform) ? ERROR_NOT_SHARED : ERROR_NOT_INSTALLED;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(platform, new Throwable(error));
            }
        });
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        for (SHARE_MEDIA media : list) {
            SnsPlatform item = new SnsPlatform();
            item.mShowWord = platformName(media);
            item.mKeyword = media.name();
            mBoardItems.add(item);
            mBoardMedia.add(media);
        }
        return this;
    }

    /** A board entry of the app's own; its show word comes back in the SnsPlatform given to the board listener. */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        // The icon and grayIcon names are ignored here, unlike Umeng, which shows them on the
        // board button.
        SnsPlatform item = new SnsPlatform();
        item.mShowWord = showWord;
        item.mKeyword = keyword;
        mBoardItems.add(item);
        mBoardMedia.add(null);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        mBoardListener = listener;
        return this;
    }

    /**
     * The config argument is ignored here, whereas Umeng takes the board's look and layout from
     * it.
     */
    public void open(ShareBoardConfig config) {
        CharSequence[] labels = new CharSequence[mBoardItems.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = label(mBoardItems.get(i).mShowWord);
        }
        mBoard = new AlertDialog.Builder(mActivity)
                .setTitle("分享到")
                .setItems(labels, (dialog, which) -> {
                    if (mBoardListener != null) {
                        mBoardListener.onclick(mBoardItems.get(which), mBoardMedia.get(which));
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        mBoard.show();
    }

    public void close() {
        if (mBoard != null && mBoard.isShowing()) {
            mBoard.dismiss();
        }
        mBoard = null;
    }

    /** A show word that names a string resource of the app is shown as that string. */
    private CharSequence label(String showWord) {
        int id = mActivity.getResources().getIdentifier(showWord, "string", mActivity.getPackageName());
        return id != 0 ? mActivity.getString(id) : showWord;
    }

    /** Whether the platform's own app is on this device (platforms without one count as present). */
    static boolean isClientInstalled(Context context, SHARE_MEDIA platform) {
        String packageName = clientPackage(platform);
        if (packageName == null) {
            return true;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static String clientPackage(SHARE_MEDIA platform) {
        if (platform == null) {
            return null;
        }
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
            case WEIXIN_FAVORITE:
                return "com.tencent.mm";
            case QQ:
            case QZONE:
                return "com.tencent.mobileqq";
            case SINA:
                return "com.sina.weibo";
            case TENCENT:
                return "com.tencent.WBlog";
            case ALIPAY:
                return "com.eg.android.AlipayGphone";
            default:
                return null;
        }
    }

    private static String platformName(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "朋友圈";
            case WEIXIN_FAVORITE:
                return "微信收藏";
            case SINA:
                return "新浪微博";
            case SMS:
                return "短信";
            case EMAIL:
                return "邮件";
            case TENCENT:
                return "腾讯微博";
            case QQ:
                return "QQ";
            case QZONE:
                return "QQ空间";
            case ALIPAY:
                return "支付宝";
            default:
                return platform.name();
        }
    }
}
