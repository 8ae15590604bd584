/*
 * Presents a full-screen share popup over an activity and sends the current share title, text,
 * link and image to the chosen target. The content lives in static fields shared by every
 * instance. The constructor calls reset, which restores the defaults, so custom values must be set
 * through the static setters after the board is built and before a button is tapped. Tapping a
 * target checks that its app is present or that storage permission is granted, then hands a web
 * link (ShareLink) or plain text (ShareText) to the Umeng ShareAction and dismisses the popup.
 * Other buttons copy the link or close the board.
 */
package com.taltalio.jyt.share;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.YHLogUtils;
import com.blankj.utilcode.util.YHPermissionUtils;
import com.blankj.utilcode.util.YHToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.taltalio.jyt.R;
import com.taltalio.jyt.utils.DialogHelper;
import com.taltalio.jyt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareBoard extends PopupWindow implements View.OnClickListener {

    /**
     * The activity that hosts the board; used for install checks, permission checks, toasts, the
     * clipboard service and as the ShareAction context.
     */
    private Activity mActivity;

    public ShareBoard(Activity activity) {
        super(activity);
        this.mActivity = activity;

        initView(activity);
    }

    private void initView(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.share_board, null);

        view.findViewById(R.id.wechat).setOnClickListener(this);
        view.findViewById(R.id.wechat_circle).setOnClickListener(this);
        view.findViewById(R.id.sms).setOnClickListener(this);
        view.findViewById(R.id.ali_zfb).setOnClickListener(this);
        view.findViewById(R.id.qq).setOnClickListener(this);
        view.findViewById(R.id.qzone).setOnClickListener(this);
        // share_content matches no branch in onClick, so a tap on it is consumed and does nothing,
        // while a tap on share_bg_ll dismisses the board.
        view.findViewById(R.id.share_bg_ll).setOnClickListener(this);
        view.findViewById(R.id.share_content).setOnClickListener(this);
        view.findViewById(R.id.tv_copy_url).setOnClickListener(this);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setTouchable(true);
        reset();
    }

    /**
     * Static, so it resets the shared content for every board at once; the image always returns to
     * the launcher icon.
     */
    public static void reset() {
        shareTitle = shareTitleDefault;
        shareContent = shareContentDefault;
        shareUrl = shareUrlDefault;
        shareImage = R.mipmap.logo_launcher;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The link targets behind R.id.wechat and R.id.wechat_circle both require the checked
        // package to be installed and return with a warning toast otherwise; R.id.sms needs no
        // check and sends text only.
        if (id == R.id.wechat) {
            if (!isInstalledApp(mActivity, "com.tencent.mm")) {
                ToastUtils.showWarn(mActivity, "请先安装微信");
                return;
            }

            ShareLink(SHARE_MEDIA.WEIXIN);

        } else if (id == R.id.wechat_circle) {
            if (!isInstalledApp(mActivity, "com.tencent.mm")) {
                ToastUtils.showWarn(mActivity, "请先安装微信");
                return;
            }

            ShareLink(SHARE_MEDIA.WEIXIN_CIRCLE);

        } else if (id == R.id.sms) {
            ShareText(SHARE_MEDIA.SMS);

        } else if (id == R.id.ali_zfb) {
            // This target is detected by resolving a URI scheme rather than by scanning the
            // package list, see checkAliPayInstalled.
            if (!checkAliPayInstalled(mActivity)) {
                ToastUtils.showWarn(mActivity, "请先安装支付宝");
                return;
            }

            ShareLink(SHARE_MEDIA.ALIPAY);

        }
        // R.id.qq and R.id.qzone go through the storage-permission check before sharing; this
        // chain is evaluated for every click, but an id that matched above matches none of these
        // branches.
        if (id == R.id.qq) {
            checkPermission(SHARE_MEDIA.QQ);

        } else if (id == R.id.qzone) {
            checkPermission(SHARE_MEDIA.QZONE);

        } else if (id == R.id.tv_copy_url) {
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("", shareUrl);
            // 将ClipData内容放到系统剪贴板里。
            ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            // Only the link is copied, not the title or text; the board then closes.
            cm.setPrimaryClip(mClipData);
            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.share_content_copy_url_success), Toast.LENGTH_SHORT).show();
            dismiss();

        } else if (id == R.id.share_bg_ll) {
            dismiss();

        }
    }

    private void checkPermission(SHARE_MEDIA platform) {
        // Runtime permissions exist from API 23, so older devices go straight to sharing; when the
        // permission is missing the board is dismissed and sharing continues only from the grant
        // callback.
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermission(platform);// 请求权限
            this.dismiss();
            return;
        }
        ShareLink(platform);// 有权限直接分享
    }

    private void requestPermission(SHARE_MEDIA platform) {
        // Requests the storage group. On grant the link share runs with the static content as it
        // is at that moment. On denial a toast asks for permission, preceded by a settings dialog
        // when any permission was denied permanently.
        YHPermissionUtils.permission("STORAGE").rationale((activity, shouldRequest) -> DialogHelper.showRationaleDialog(shouldRequest, R.string.please_agree_to_permission_to_use_function)).callback(new YHPermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                YHLogUtils.d(permissionsGranted);
                ShareLink(platform);// 这个方法里是请求权限成功后进行的操作
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                if (!permissionsDeniedForever.isEmpty()) {
                    DialogHelper.showOpenAppSettingDialog();
                }
                YHLogUtils.d(permissionsDeniedForever, permissionsDenied);
                YHToastUtils.showShort(R.string.please_agree_to_permission_to_use_function);
            }
        }).theme(new YHPermissionUtils.ThemeCallback() {
            @Override
            public void onActivityCreate(Activity activity) {
            }
        }).request();
    }

    private void ShareLink(SHARE_MEDIA platform) {
        try {
            // Reads the static fields at call time, so values changed after the board was shown
            // still take effect; any exception from building or starting the share is caught and
            // only printed, leaving the board open.
            UMWeb web = null;
            UMImage thumb = new UMImage(mActivity, shareImage);
            web = new UMWeb(shareUrl);
            web.setTitle(shareTitle);
            web.setThumb(thumb);
            web.setDescription(shareContent);
            new ShareAction(mActivity).setPlatform(platform).withMedia(web).setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    Log.d("share", "share onStart:" + share_media);
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    Log.d("share", "share onResult:" + share_media);
                    dismiss();
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    Log.d("share", "share onError:" + share_media);
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    Log.d("share", "share onCancel:" + share_media);
                }
            }).share();
            // The board closes as soon as the share is started, not when the callback reports a
            // result; the later dismiss in onResult finds the popup already closed.
            this.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void ShareText(SHARE_MEDIA platform) {
        try {
            // The text joins title, colon, content, the arrow label and the link; for title "T",
            // content "C" and link "U" it becomes "T:C---访问链接--->U".
            new ShareAction(mActivity).withText(shareTitle+":"+shareContent+"---访问链接--->"+shareUrl).setPlatform(platform).setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    Log.d("share", "share onStart:" + share_media);
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    Log.d("share", "share onResult:" + share_media);
                    dismiss();
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    Log.d("share", "share onError:" + share_media);
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    Log.d("share", "share onCancel:" + share_media);
                }
            }).share();
            this.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show(Activity activity) {
        // Anchored to the window's decor view at the bottom with no offset; since the popup is
        // MATCH_PARENT in both directions it covers the whole window.
        this.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public static boolean isInstalledApp(Context context, String packageName) {
        List<PackageInfo> packageInfos;
        List<String> packageNames = new ArrayList<String>();

        // Flag 0 asks for basic package info only; a null list leaves packageNames empty and the
        // method returns false. Names are copied into a list and searched linearly, so the cost
        // grows with the number of installed apps.
        packageInfos = context.getPackageManager().getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);// 判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
    }

    /**
     * 检测是否安装支付宝
     *
     * @param context
     * @return true 为已经安装
     */
    public static boolean checkAliPayInstalled(Context context) {
        // Returns true when any activity on the device declares it can view this scheme, so it
        // reports an app that handles the scheme rather than a specific package.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * Public and static, shared by every board and writable directly or through the setters; they
     * hold null until the first reset, which the constructor performs.
     */
    public static String shareUrl;
    public static String shareContent;
    public static String shareTitle;
    /**
     * A drawable resource id passed to UMImage as the thumbnail.
     */
    private static int shareImage;
    public static final String shareTitleDefault = "示例健康服务";
    public static final String shareContentDefault = "吉林市区域医疗便民服务平台，全市通用，预约挂号、充值缴费、报告单查询、体检预约、费用清单等便捷服务，快来下载吧～";
    public static final String shareUrlDefault = "https://jyt.hospital.example:8060/ehc-portal-web/downloadApp";
    public static final int shareImageDefault = R.mipmap.logo_launcher;

    public static String getShareUrl() {
        return shareUrl;
    }

    public static void setShareUrl(String shareUrl) {
        ShareBoard.shareUrl = shareUrl;
    }

    public static String getShareContent() {
        return shareContent;
    }

    public static void setShareContent(String shareContent) {
        ShareBoard.shareContent = shareContent;
    }

    public static String getShareTitle() {
        return shareTitle;
    }

    public static void setShareTitle(String shareTitle) {
        ShareBoard.shareTitle = shareTitle;
    }

    public static int getShareImage() {
        return shareImage;
    }

    public static void setShareImage(int shareImage) {
        ShareBoard.shareImage = shareImage;
    }
}
