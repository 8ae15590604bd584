/*
 * Sets user avatar images: a sex-based placeholder drawable is shown at once, and when a URL is
 * given, the shared loader from ImageLoaderHelp fetches it through UrlConfig.getBaseUrl. The two
 * shorter setUserPic overloads read the sex from LoginHelper and pick an icon pair before
 * delegating to the four-argument one.
 */
package com.taltalio.jyt.utils.bitmap;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.kaozhibao.mylibrary.http.UrlConfig;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.taltalio.jyt.R;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.utils.Logs;

/**
 * @description 用户头像
 */

public class UserPhotoUtil {

    /**
     * 设置用户头像，传入头像URL
     * @param iv
     * @param url
     * @param sex
     * @param icons
     */
    public static void setUserPic(final ImageView iv, String url, final String sex, final int[] icons){
        // 性别 1男2女 默认男
        int[] tempIcons = icons;
        // A null array, or one with fewer than two ids, falls back to the no-shadow pair, so index
        // 1 exists in the code below.
        if(tempIcons == null || tempIcons.length < 2){
            tempIcons = new int[]{R.drawable.user_boy_no_shadow,R.drawable.user_girl_no_shadow};
        }

        // Only "2" selects the female icon here; unlike ImageLoaderHelp.loadIconBySex, "女" and
        // null get the male icon.
        if ("2".equals(sex)) {
            iv.setImageResource((tempIcons[1]));
        } else {
            iv.setImageResource((tempIcons[0]));
        }
        // With an empty URL no load starts and the placeholder stays.
        if (!TextUtils.isEmpty(url)) {

            // This copy is needed because tempIcons is reassigned above and an anonymous class can
            // capture only effectively final locals.
            final int[] finalTempIcons = tempIcons;
            ImageLoaderHelp.getImageLoader().displayImage(UrlConfig.getBaseUrl(url), iv, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String arg0, View arg1) {
                   Logs.d("imageloader","onLoadingStarted：agr0  "+arg0);

                }

                @Override
                public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
                    // A failed load puts the sex placeholder back.
                    if ("2".equals(sex)) {
                        iv.setImageResource((finalTempIcons[1]));
                    } else {
                        iv.setImageResource((finalTempIcons[0]));
                    }
                }

                @Override
                public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
                    Logs.d("imageloader", "onLoadingComplete:arg0 " + arg0);
                    // The bitmap is set exactly as delivered, without rounding.
                    iv.setImageBitmap(arg2);
                }

                // A cancelled load leaves the view as it is.
                @Override
                public void onLoadingCancelled(String arg0, View arg1) {

                }
            });
        }
    }

    /**
     * 设置用户头像
     * @param iv
     * @param url
     * @param icons
     */
    public static void setUserPic(final ImageView iv, String url, final int[] icons){
        String sex = LoginHelper.getInstance().getSex();

        setUserPic(iv, url, sex, icons);
    }

    /**
     * 设置用户头像
     * @param iv
     * @param url
     * @param isShadow 是否带阴影
     */
    public static void setUserPic(final ImageView iv, String url, boolean isShadow){
        String sex = LoginHelper.getInstance().getSex();
        // Index 0 is male and index 1 female, the same order as getDefaultUserShadow and
        // getDefaultUserNoShadow in ImageLoaderHelp.
        int[] icons = new int[]{ isShadow ? R.drawable.user_boy_shadow : R.drawable.user_boy_no_shadow,
                isShadow ? R.drawable.user_girl_shadow : R.drawable.user_girl_no_shadow};

        setUserPic(iv, url, sex, icons);
    }
}
