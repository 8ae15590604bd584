/*
 * Loads images into ImageViews on a new thread per call, checking three levels in order: an
 * in-memory map of soft references, then files under a folder on external storage, then the
 * network. A network hit is stored in both the memory map and the file cache. A local-file hit
 * goes only into memory. The view's tag holds the requested URL, so a reused view only shows the
 * image or default drawable for the URL it was last asked for.
 */
package com.taltalio.paysdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.taltalio.paysdk.R;
import com.taltalio.paysdk.net.MD5Utils;
import com.taltalio.paysdk.net.NetUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ImageLoad {

    /**
     * Soft references let the system reclaim bitmaps under memory pressure, so a hit can return
     * null and fall through to disk; the synchronized map is needed because each display call
     * writes from its own thread.
     */
    Map<String, SoftReference<Bitmap>> imageCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
    Context mContext;
    /**
     * Resolved once when the class loads, from the external storage root.
     */
    private static final String CACHE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/taltalioImg";

    public ImageLoad(Context context) {
        mContext = context;
    }

    /**
     * An empty URL shows the default drawable at once, on the caller's thread, and starts no
     * thread.
     */
    public void display(final ImageView imageView, final String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.onepay_sdk_ylz);
            return;
        }
        // Set before the thread starts so the later checks can tell whether the view was
        // reassigned to another URL meanwhile.
        imageView.setTag(url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = getBitmapFromCache(url);
                if (bitmap == null) {
                    bitmap = getBitmapFromLocal(url);
                    if (bitmap != null) {
                        addBitmapToCache(url, bitmap);
                    }
                }
                if (bitmap == null) {
                    // A null or empty byte array leaves bitmap null, which leads to the default
                    // drawable below.
                    byte[] bys = NetUtils.getByte(url);
                    if (bys != null && bys.length > 0) {
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        bitmap = BitmapFactory.decodeByteArray(bys, 0, bys.length, new BitmapFactory.Options());
                    }
                    if (bitmap != null) {
                        addBitmapToCache(url, bitmap);
                        setBitmapToLocal(url, bitmap);
                    }
                }
                // only update the view if it still shows the same url
                if (bitmap != null) {
                    final Bitmap bMap = bitmap;
                    String tag = (String) imageView.getTag();
                    if (tag.equals(url)) {
                        imageView.post(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again on the UI thread, because the view may be given
                                // another URL between post and run.
                                if (url.equals(imageView.getTag())) {
                                    imageView.setImageBitmap(bMap);
                                }
                            }
                        });

                    }
                } else {
                    String tag = (String) imageView.getTag();
                    if (tag.equals(url)) {
                        imageView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (url.equals(imageView.getTag())) {
                                    imageView.setImageResource(R.drawable.onepay_sdk_ylz);
                                }
                            }
                        });

                    }

                }
            }
        }).start();

    }


    /**
     * Replaces any earlier entry for the same path.
     */
    public void addBitmapToCache(final String path, final Bitmap bitmap) {
        SoftReference<Bitmap> softBm = new SoftReference<Bitmap>(bitmap);
        imageCache.put(path, softBm);
    }

    public Bitmap getBitmapFromCache(final String path) {
        // Returns null both for a missing key and for a bitmap already reclaimed.
        SoftReference<Bitmap> softBm = imageCache.get(path);
        if (softBm == null) {
            return null;
        }
        return softBm.get();
    }

    /**
     * Files are named by the MD5 string of the URL, so the same URL always maps to the same file.
     * Any read or decode exception is printed and treated as a miss.
     */
    public Bitmap getBitmapFromLocal(final String path) {
        try {
            String fileName = MD5Utils.getMD5String(path);
            File file = new File(CACHE_PATH, fileName);
            Bitmap bitmap = null;
            if (file.exists()) {
                FileInputStream fis = new FileInputStream(file);
                try {
                    bitmap = BitmapFactory.decodeStream(fis);
                } finally {
                    fis.close();
                }
            }
            return bitmap;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes PNG, whose quality argument of 100 has no effect since PNG is lossless. If the folder
     * cannot be created, the method returns without writing, and the image is then only held in
     * memory.
     */
    public void setBitmapToLocal(final String path, final Bitmap bitmap) {
        try {
            String fileName = MD5Utils.getMD5String(path);
            File file = new File(CACHE_PATH, fileName);
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                boolean mks = parentFile.mkdirs();
                if (!mks) {
                    return;
                }
            }
            FileOutputStream fos = new FileOutputStream(file);
            try {
                boolean res = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                if (res) {
                    fos.flush();
                }
            } finally {
                fos.close();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
