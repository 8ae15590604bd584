/*
 * Wraps Universal Image Loader for the app's image views: it keeps two loaders, picks placeholder
 * drawables and resolves image paths through UrlConfig before loading. init(Context) stores the
 * context and configures the library's shared loader. Both lazy getters build their configuration
 * from that static context, so init should run before either getter is first used. The display
 * methods load through the shared loader, and all but the two-argument one attach listeners that
 * show a placeholder while loading, on failure or on cancel, then show the bitmap, optionally
 * passed through BitMapUtils.makeRoundCorner. The remaining static methods map login state, sex
 * strings and certification levels to drawable resource ids.
 */
package com.taltalio.jyt.utils.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.kaozhibao.mylibrary.http.UrlConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.taltalio.jyt.R;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.net.utils.StringUtil;

/**
 * 图片加载类
 */
public class ImageLoaderHelp {
    /**
     * The library's shared loader, configured with a rectangle placeholder for empty and failed
     * loads; set by the constructor, or lazily by getImageLoader.
     */
    private static ImageLoader mImageLoader;
    /**
     * A separate loader with caching but no placeholder drawables; created only on the first call
     * to getNoDefaultImageLoader.
     */
    private static ImageLoader mNoDefaultImageLoader;

    /**
     * Returned by getInstance; stays null until init(Context) runs.
     */
    private static ImageLoaderHelp mImageLoaderHelp;

    /**
     * Read by both configuration builders; set only through the constructor, so it holds whatever
     * context the latest init call passed.
     */
    private static Context mContext;

    private ImageLoaderHelp(Context context) {
        this.mContext = context;
        ImageLoaderHelp.initImageLoader();
    }

    /**
     * Returns null until init has been called; it never creates the holder itself.
     */
    public static ImageLoaderHelp getInstance() {
        return mImageLoaderHelp;
    }

    /**
     * 获取一般imageloader
     * @return
     */
    public static ImageLoader getImageLoader() {
        if (mImageLoader == null) {//本方法被调用时mImageLoader 为null
            initImageLoader();//初始化mImageLoader
        }
        return mImageLoader;//当被调用时返回该imageloader
    }

    /**
     * 无默认图片的imageloader
     * @return
     */
    public static ImageLoader getNoDefaultImageLoader() {
        if (mNoDefaultImageLoader == null) {//本方法被调用时mImageLoader 为null
            initNoDefaultImageLoader();//初始化mImageLoader
        }
        return mNoDefaultImageLoader;//当被调用时返回该imageloader
    }

    /**
     * Each call builds a new holder, replaces mContext and runs initImageLoader again on the
     * shared library loader.
     */
    public static void init(Context context) {
        mImageLoaderHelp = new ImageLoaderHelp(context);
    }

    /**
     * 初始化无默认图片的imageloader
     */
    private static void initNoDefaultImageLoader() {
        // A loader of its own, not the library's shared one (ImageLoader.getInstance()), which
        // mImageLoader holds and which keeps only the first configuration it is given.
        mNoDefaultImageLoader = new ImageLoader() { };//实例化一个图片加载器
        // Only memory and disk caching are set, so no placeholder drawable is configured for empty
        // or failed URIs on this loader.
        DisplayImageOptions options = new DisplayImageOptions.Builder()//配置图片属性
                .cacheInMemory(true)//内存缓存
                .cacheOnDisk(true)//磁盘缓存
                .build();

        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(mContext)
                .defaultDisplayImageOptions(options)
                .build();
        mNoDefaultImageLoader.init(configuration);//用图片属性配置imagerloader

    }


    /**
     * 初始化一般imageloader
     */
    private static void initImageLoader() {
        mImageLoader = ImageLoader.getInstance();//实例化一个图片加载器
        // An empty URI and a failed load both fall back to default_img_rect, and the displayer
        // uses a corner radius of 0.
        DisplayImageOptions options = new DisplayImageOptions.Builder()//配置图片属性
                .cacheInMemory(true)//内存缓存
                .cacheOnDisk(true)//磁盘缓存
                .showImageForEmptyUri(R.drawable.default_img_rect)
                .showImageOnFail(R.drawable.default_img_rect)
                .displayer(new RoundedBitmapDisplayer(0))
                .build();

        // These options become the defaults for every displayImage call on this loader that passes
        // no options of its own.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(mContext)
                .defaultDisplayImageOptions(options)
                .build();
        mImageLoader.init(configuration);//用图片属性配置imagerloader
    }

    /**
     * 获取认证等级图标（宝贝卡图标）
     *
     * @return
     */
    public static int getCertLevelImg1() {
        int certLevel = LoginHelper.getInstance().getCertLevel();

        // Levels -1 and 0, and any value outside 1..3, all return identify_no; a level of 4, for
        // example, gives identify_no.
        switch (certLevel) {
            case -1:// 默认未知
                return R.drawable.identify_no;
            case 0:// 未认证
                return R.drawable.identify_no;
            case 1:// 初级
                return R.drawable.identify_tentative;
            case 2:// 中级
                return R.drawable.identify_middle;
            case 3:// 高级
                return R.drawable.identify_super;

            default:
                return R.drawable.identify_no;
        }

    }

    /**
     * 获取认证等级图标（我的页面，认证等级图标）
     *
     * @return
     */
    public static int getCertLevelImg2() {
        int certLevel = LoginHelper.getInstance().getCertLevel();

        // Same level mapping as getCertLevelImg1, with the real_name icons; -1, 0 and unknown
        // levels give real_name_null.
        switch (certLevel) {
            case -1:// 默认未知
                return R.drawable.real_name_null;
            case 0:// 未认证
                return R.drawable.real_name_null;
            case 1:// 初级
                return R.drawable.real_name_primary;
            case 2:// 中级
                return R.drawable.real_name_middle;
            case 3:// 高级
                return R.drawable.real_name_expert;

            default:
                return R.drawable.real_name_null;
        }

    }

    /**
     * 用户默认性别图片
     *
     * @return
     */
    public static int getSexImg(String sex) {
        // The newborn flag comes from LoginHelper's current state, so the same sex string can
        // yield a baby icon or an adult icon.
        return ImageLoaderHelp.getSexImg(sex, LoginHelper.getInstance().isNewBorn());
    }

    /**
     * 用户默认性别图片
     *
     * @param sex
     * @param isNewBorn
     * @return
     */
    public static int getSexImg(String sex, boolean isNewBorn) {
        // In the newborn branch only "1" gives the boy icon, and "2", null or any other value
        // gives the girl icon. For sex null this returns jyt_ic_baby_girl when newborn and
        // user_boy_no_shadow otherwise.
        if (isNewBorn) {
            return "1".equals(sex) ? R.drawable.jyt_ic_baby_man : R.drawable.jyt_ic_baby_girl;
        }
        // Outside the newborn branch only "2" maps to the girl icon, and everything else,
        // including null, maps to the boy icon.
        switch (sex == null ? "" : sex) {
            case "2": // 女
                return R.drawable.user_girl_no_shadow;
            default: //男和未知均是男
                return R.drawable.user_boy_no_shadow;
        }
    }

    /**
     * 默认图片服务器URL & 加载图片
     *
     * @param iv
     * @param imgUrl
     */
    public static void displayImage(ImageView iv, String imgUrl) {
        // There is no emptiness check here, so an empty or failed URL shows default_img_rect from
        // the shared loader's default options.
        imgUrl = UrlConfig.getRootUrl(imgUrl);
        ImageLoaderHelp.getImageLoader().displayImage(imgUrl, iv);
    }

    /**
     * @param iv
     * @param imgUrl
     * @param isCircle
     */
    public static void displayImage(final ImageView iv, String imgUrl, final boolean isCircle, final int defaultImageDrawable) {
        // An empty URL skips the loader entirely. With defaultImageDrawable 0, the view keeps
        // whatever it showed before.
        if (StringUtil.isEmpty(imgUrl)) {
            if (defaultImageDrawable == 0) {
                return;
            }
            iv.setImageResource(defaultImageDrawable);
            return;
        }
        imgUrl = UrlConfig.getRootUrl(imgUrl);
        ImageLoaderHelp.getImageLoader().displayImage(imgUrl, iv, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // The placeholder rule shared by the started, failed and cancelled callbacks is
                // the given drawable, or R.drawable.transparent when the given drawable is 0.
                if (view != null) {
                    if (defaultImageDrawable != 0) {
                        ((ImageView) view).setImageResource(defaultImageDrawable);
                    } else {
                        ((ImageView) view).setImageResource(R.drawable.transparent);
                    }
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (view != null) {
                    if (defaultImageDrawable != 0) {
                        ((ImageView) view).setImageResource(defaultImageDrawable);
                    } else {
                        ((ImageView) view).setImageResource(R.drawable.transparent);
                    }
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // A null bitmap on completion is handled like a failure. Otherwise isCircle
                // decides whether the bitmap goes through BitMapUtils.makeRoundCorner before it is
                // shown.
                if (view != null && view instanceof ImageView) {
                    if (loadedImage != null) {
                        ((ImageView) view).setImageBitmap(isCircle ? BitMapUtils.makeRoundCorner(loadedImage) : loadedImage);
                    } else {
                        if (defaultImageDrawable != 0) {
                            ((ImageView) view).setImageResource(defaultImageDrawable);
                        } else {
                            ((ImageView) view).setImageResource(R.drawable.transparent);
                        }
                    }
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                if (view != null) {
                    if (defaultImageDrawable != 0) {
                        ((ImageView) view).setImageResource(defaultImageDrawable);
                    } else {
                        ((ImageView) view).setImageResource(R.drawable.transparent);
                    }
                }
            }
        });
    }

    /**
     * 默认图片服务器URL & 加载按性别划分图片
     *
     * @param iv
     * @param imgUrl
     */
    public static void displayImageAboutSex(final ImageView iv, String imgUrl, final boolean isCircle, final String sex) {
        // Unlike the four-argument displayImage, the URL reaches the loader even when it is empty;
        // the sex-based icon comes only from the listener callbacks.
        imgUrl = UrlConfig.getRootUrl(imgUrl);
        ImageLoaderHelp.getImageLoader().displayImage(imgUrl, iv, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // The sex icon serves as the placeholder while loading, and is shown again on
                // failure, on cancel or when the bitmap is null.
                ImageLoaderHelp.loadIconBySex(view, sex);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                ImageLoaderHelp.loadIconBySex(view, sex);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (view != null && view instanceof ImageView) {
                    if (loadedImage != null) {
                        if (isCircle) {
                            ((ImageView) view).setImageBitmap(BitMapUtils.makeRoundCorner(loadedImage));
                        } else {
                            ((ImageView) view).setImageBitmap(loadedImage);
                        }
                    } else {
                        ImageLoaderHelp.loadIconBySex(view, sex);
                    }
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                ImageLoaderHelp.loadIconBySex(view, sex);
            }
        });
    }

    /**
     * 默认图片服务器URL & 加载按性别划分图片
     *
     * @param iv
     * @param imgUrl
     */
    public static void displayImageAboutSex(final ImageView iv, String imgUrl, final boolean isCircle, final String sex, final int[] imgs) {
        // Same flow as the overload above, but the placeholder pair comes from imgs. imgs needs at
        // least two ids, index 0 male and index 1 female, as the pair getters at the end of this
        // class return.
        imgUrl = UrlConfig.getRootUrl(imgUrl);
        ImageLoaderHelp.getImageLoader().displayImage(imgUrl, iv, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                ImageLoaderHelp.loadIconBySex(view, sex, imgs);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                ImageLoaderHelp.loadIconBySex(view, sex, imgs);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (view != null && view instanceof ImageView) {
                    if (loadedImage != null) {
                        if (isCircle) {
                            ((ImageView) view).setImageBitmap(BitMapUtils.makeRoundCorner(loadedImage));
                        } else {
                            ((ImageView) view).setImageBitmap(loadedImage);
                        }
                    } else {
                        ImageLoaderHelp.loadIconBySex(view, sex, imgs);
                    }
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                ImageLoaderHelp.loadIconBySex(view, sex, imgs);
            }
        });
    }

    /**
     * 按性别加载图片 传数组参数
     *
     * @param view
     * @param sex
     */
    private static void loadIconBySex(View view, String sex, int[] imgs) {
        if (view != null && view instanceof ImageView) {
            // Both the code "2" and the character 女 select imgs[1]; null and every other value
            // select imgs[0].
            if ("2".equals(sex) || "女".equals(sex)) {
                ((ImageView) view).setImageResource(imgs[1]);
            } else {
                ((ImageView) view).setImageResource(imgs[0]);
            }
        }
    }

    /**
     * 按性别加载图片
     *
     * @param view
     * @param sex
     */
    private static void loadIconBySex(View view, String sex) {
        if (view != null && view instanceof ImageView) {
            // Same sex test as the array version, with the fixed no-shadow user icons.
            if ("2".equals(sex) || "女".equals(sex)) {
                ((ImageView) view).setImageResource(R.drawable.user_girl_no_shadow);
            } else {
                ((ImageView) view).setImageResource(R.drawable.user_boy_no_shadow);
            }
        }
    }

    /**
     * 默认的医生头像
     *
     * @return 男：序号1 女：序号2
     */
    public static int[] getDefaultDoctor() {
        // Index 0 holds the male image and index 1 the female one; the doc's 序号1 and 序号2 count
        // from one.
        return new int[]{R.mipmap.default_doctor_boy, R.mipmap.default_doctor_girl};
    }

    /**
     * 默认用户头像（不带阴影）
     *
     * @return 男：序号1 女：序号2
     */
    public static int[] getDefaultUserNoShadow() {
        // Same index order as getDefaultDoctor, so it fits the imgs parameter of
        // displayImageAboutSex.
        return new int[]{R.drawable.user_boy_no_shadow, R.drawable.user_girl_no_shadow};
    }

    /**
     * 默认用户头像（带阴影）
     *
     * @return 男：序号1 女：序号2
     */
    public static int[] getDefaultUserShadow() {
        // Shadowed variant of the same pair, in the same male-then-female order.
        return new int[]{R.drawable.user_boy_shadow, R.drawable.user_girl_shadow};
    }
}
