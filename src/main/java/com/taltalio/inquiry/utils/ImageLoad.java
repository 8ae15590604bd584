/*
 * Loads images into ImageViews through three levels: a memory map of soft references, then PNG
 * files in a cache directory, then a network download. A hit at a lower level is copied into the
 * levels above it. Memory and disk entries are both keyed by the MD5 string of the URL. The view's
 * tag holds the URL it last asked for, and a background result is applied only if the tag still
 * matches.
 */
package com.taltalio.inquiry.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.taltalio.inquiry.net.NetUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ImageLoad {

	static ImageLoad imageLoad;
	Context mContext;
	/**
	 * The map is synchronized because each display call works on its own thread. Soft references
	 * let the GC free bitmaps, which then count as a miss.
	 */
	Map<String, SoftReference<Bitmap>> imageCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
	/**
	 * This is set by the constructor, so the disk methods depend on getInstance having been called
	 * first.
	 */
	private static String CACHE_PATH;

	// 单例模式， 传入应用上下文获取实例
	public static ImageLoad getInstance(Context context) {
		// Created on first use; later calls ignore their context and keep the first one.
		if (imageLoad == null) {
			imageLoad = new ImageLoad(context);
		}
		return imageLoad;
	}

	private ImageLoad(Context context) {
		mContext = context;
		CACHE_PATH = mContext.getCacheDir().getAbsolutePath() + "/taltalioImg";
	}

	// 根据url加载图片并显示，失败时显示默认图片
	public void display(final ImageView imageView, final String url, final int defaultRes) {
		// An empty URL sets the default image at once, without starting a thread.
		if (TextUtils.isEmpty(url)) {
			imageView.setImageResource(defaultRes);
			return;
		}
		// The tag is set before the thread starts, so a later display call on the same view
		// replaces it and the older result is discarded.
		imageView.setTag(url);

		// Each display call starts a new thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = getBitmapFromCache(url);
				// 从缓存中取出对应的图片
				if (bitmap == null) {
					// 从本地中取出对应图片
					bitmap = getBitmapFromLocal(url);

					if (bitmap == null) {
						// 从网络获取，存入缓存中，至本地文件夹中
						byte[] imgBy = NetUtils.getByte(url);
						// A null or empty download leaves bitmap null, which leads to the default
						// image below.
						if (imgBy != null && imgBy.length > 0) {
							BitmapFactory.Options opts = new BitmapFactory.Options();
							bitmap = BitmapFactory.decodeByteArray(imgBy, 0, imgBy.length, new BitmapFactory.Options());
						}

						// 如果从网络获取的图片不为空，存入本地和缓存中
						if (bitmap != null) {
							// Only a network result is written to disk; a disk hit is only added
							// to memory.
							addBitmapToCache(url, bitmap);
							setBitmapToLocal(url, bitmap);
						}

					} else {
						// 将图片加入缓存中
						addBitmapToCache(url, bitmap);
					}

				}

				if (bitmap != null) {
					final Bitmap bMap = bitmap;
					// 设置图片
					String tag = (String)imageView.getTag();
					// The tag is checked on the worker thread and again inside the posted
					// runnable, since another display call may retag the view in between.
					if (tag.equals(url)) {
						imageView.post(new Runnable() {
							@Override
							public void run() {
								if (url.equals(imageView.getTag())) {
									imageView.setImageBitmap(bMap);
								}
							}
						});
					}
				} else {
					//获取图片失败先显示默认图片
					String tag = (String) imageView.getTag();
					if (tag.equals(url)) {
						imageView.post(new Runnable() {
							@Override
							public void run() {
								if (url.equals(imageView.getTag())) {
									imageView.setImageResource(defaultRes);
								}
							}
						});
					}

				}

			}
		}).start();
	}

	// 将图片缓存至内存中
	public void addBitmapToCache(String path, Bitmap bitmap) {
		// 以url的MD5作为缓存键
		String filePath = MD5Utils.getMD5String(path);

		// 软引用缓存图片
		SoftReference<Bitmap> softReference = new SoftReference<Bitmap>(bitmap);
		// Putting the same URL again replaces the earlier entry.
		imageCache.put(filePath, softReference);
	}

	// 将图片从内存中取出
	public Bitmap getBitmapFromCache(String path) {
		// 以url的MD5作为缓存键
		String filePath = MD5Utils.getMD5String(path);
		// 从集合中取出软引用
		SoftReference<Bitmap> softReference = null;
		softReference = imageCache.get(filePath);
		if (softReference == null) {

			return null;
		} else {
			// A reference the GC has cleared returns null, the same as a miss.
			return softReference.get();
		}

	}

	// 将图片从本地读取
	public Bitmap getBitmapFromLocal(String url) {
		try {
			String fileName = MD5Utils.getMD5String(url);
			File file = new File(CACHE_PATH, fileName);

			// A missing file throws, is caught below, and gives null. decodeStream may also return
			// null for unreadable data.
			try (FileInputStream in = new FileInputStream(file)) {
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				return bitmap;
			}

		} catch (Exception e) {
			e.printStackTrace();

		}

		return null;

	}

	// 从网络下载图片后，将图片存入本地
	public void setBitmapToLocal(String url, Bitmap bitmap) {
		try {
			String fileName = MD5Utils.getMD5String(url);
			File file = new File(CACHE_PATH, fileName);
			File parentFile = file.getParentFile();
			// The directory is created on the first save. If mkdirs fails, the bitmap is not
			// saved.
			if (!parentFile.exists()) {
				boolean mkdirs = parentFile.mkdirs();
				if (mkdirs) {
					try (FileOutputStream out = new FileOutputStream(file)) {
						// The quality value has no effect on PNG, which is lossless.
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					}
				}
			} else {
				try (FileOutputStream out = new FileOutputStream(file)) {
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
