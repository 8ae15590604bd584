/*
 * Static helpers for starting activities. The Class-based overloads build an explicit intent, copy
 * ContentValues into extras through insertContentValue and can apply a slide transition; the
 * overloads without slideRight use Constant.TRANSFER_ANIM. The WithFinish and WithDelayFinish
 * variants start the target, then finish the caller after a delay, usually 800 ms, posted on the
 * shared mHandler. jumpToApplet opens a WeChat mini program through the WeChat Open SDK.
 */
package com.taltalio.jyt.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.taltalio.jyt.R;

import java.io.Serializable;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity之间的跳转
 */

public class IntentUtil {

	/**
	 * The no-argument Handler binds to the looper of the thread that first loads this class, and
	 * every delayed finish posted here runs on that thread.
	 */
	static Handler mHandler = new Handler();

	/**
	 * 普通跳转 不requestCode值
	 *
	 * @param activity          当前Activity引用
	 * @param targerActivityCls 目标Acivity的引用
	 */
	public static void startActivity(Activity activity, Class<?> targerActivityCls, boolean slideRight, ContentValues contentValues) {
		Intent intent = new Intent();
		intent.setClass(activity, targerActivityCls);
		insertContentValue(intent, contentValues);
		activity.startActivity(intent);
		// overridePendingTransition is called right after startActivity, so the slide applies to
		// this transition only.
		if (slideRight) {
			activity.overridePendingTransition(R.anim.activity_slide_in_from_right, R.anim.activity_slide_out_from_left);
		}
	}

	/**
	 * 插入特定值
	 */
	private static void insertContentValue(Intent intent, ContentValues contentValues) {
		// A null ContentValues adds no extras. Entries with a null key or value are skipped.
		if (contentValues != null) {
			for (Map.Entry<String, Object> entry : contentValues.valueSet()) {
				if (entry != null && entry.getKey() != null && entry.getValue() != null) {
					// Boolean and Integer are tested before Serializable, which would also match
					// them, so they go through the boolean and int putExtra overloads.
					if (entry.getValue() instanceof Boolean) {
						intent.putExtra(entry.getKey(), (Boolean) entry.getValue());
					} else if (entry.getValue() instanceof Integer) {
						intent.putExtra(entry.getKey(), ((Integer) entry.getValue()).intValue());
					} else if (entry.getValue() instanceof Serializable) {
						intent.putExtra(entry.getKey(), (Serializable) entry.getValue());
					} else {
						intent.putExtra(entry.getKey(), entry.getValue().toString());
					}
				}
			}
		}
	}

	/**
	 * 普通跳转，用以逆回时获取bundle,不参与动画
	 *
	 * @param activity          当前activity
	 * @param targerActivityCls 目标Activity
	 * @param bundle            intent里装载的bundle
	 */
	public static void startActivityWithBundle(Activity activity, Class<?> targerActivityCls, Bundle bundle) {
		Intent intent = new Intent();
		intent.setClass(activity, targerActivityCls);
		// Receivers must read this with getBundleExtra("bundle"). No extras other than the bundle
		// are added, and no animation is applied.
		intent.putExtra("bundle", bundle);
		activity.startActivity(intent);
	}

	/**
	 * 普通跳转 不requestCode值
	 *
	 * @param activity          当前Activity引用
	 * @param targerActivityCls 目标Acivity的引用
	 */
	public static void startActivity(Activity activity, Class<?> targerActivityCls, boolean slideRight) {
		// Passes empty ContentValues, so no extras are added.
		startActivity(activity, targerActivityCls, slideRight, new ContentValues());
	}

	/**
	 * 普通跳转 带参数
	 *
	 * @param activity          当前Activity引用
	 * @param targerActivityCls 目标Acivity的引用
	 * @param contentValues     跳转中的数据
	 */
	public static void startActivity(Activity activity, Class<?> targerActivityCls, ContentValues contentValues) {
		startActivity(activity, targerActivityCls, Constant.TRANSFER_ANIM, contentValues);
	}

	/**
	 * 普通跳转 不requestCode值
	 *
	 * @param activity          当前Activity引用
	 * @param targerActivityCls 目标Acivity的引用
	 */
	public static void startActivity(Activity activity, Class<?> targerActivityCls) {
		startActivity(activity, targerActivityCls, Constant.TRANSFER_ANIM);
	}

	public static void startActivity(Activity activity, Intent intent) {
		activity.startActivity(intent);
	}

	/**
	 * 启动Activity后关闭当前Activity
	 */
	public static void startActivityWithFinish(final Activity activity, Class<?> targerActivityCls, boolean slideRight, ContentValues contentValues) {
		startActivity(activity, targerActivityCls, slideRight, contentValues);
		// The caller is finished 800 ms after the start request. The posted Runnable keeps a
		// reference to the activity until it runs.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				activity.finish();
			}
		}, 800);
	}

	/**
	 * 启动Activity后关闭当前Activity
	 */
	public static void startActivityWithFinish(final Activity activity, Class<?> targerActivityCls) {
		startActivity(activity, targerActivityCls);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				activity.finish();
			}
		}, 800);
	}

	public static void startActivityWithFinish(final Activity activity, Intent intent) {
		startActivity(activity, intent);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				activity.finish();
			}
		}, 800);
	}

	public static void startActivityWithFinish(final Activity activity, Class<?> targerActivityCls, ContentValues contentValues) {
		startActivity(activity, targerActivityCls, contentValues);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (activity != null) {
					activity.finish();
				}
			}
		}, 800);
	}
	/**
	 * delay is in milliseconds and is supplied by the caller, unlike the fixed 800 ms in the other
	 * variants.
	 */
	public static void startActivityWithDelayFinish(final Activity activity, Class<?> targerActivityCls,int delay) {
		startActivity(activity, targerActivityCls );
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (activity != null) {
					activity.finish();
				}
			}
		}, delay);
	}
	public static void startActivityWithDelayFinish(final Activity activity, Intent intent) {
		startActivity(activity, intent);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (activity != null) {
					activity.finish();
				}
			}
		}, 800);
	}
	public static void startActivityWithDelayFinish(final Activity activity, Class<?> targerActivityCls, ContentValues contentValues) {
		startActivity(activity, targerActivityCls, contentValues);
		// This variant uses a Timer instead of mHandler, so finish runs on the Timer's background
		// thread. Cancelling inside run ends that thread after its single use.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				timer.cancel();
				activity.finish();
			}
		}, 800);
	}

	/**
	 * 跳转并获取其回来的数据码requestCode值
	 *
	 * @param activity          当前Activity引用
	 * @param targerActivityCls 目标Activity
	 * @param requestCode       返回码
	 */
	public static void startActivityForResult(Activity activity, Class<?> targerActivityCls, boolean slideRight, int requestCode, ContentValues contentValues) {
		Intent intent = new Intent();
		intent.setClass(activity, targerActivityCls);
		insertContentValue(intent, contentValues);
		activity.startActivityForResult(intent, requestCode);
		if (slideRight) {
			activity.overridePendingTransition(R.anim.activity_slide_in_from_right, R.anim.activity_slide_out_from_left);
		}
	}

	/**
	 * 跳转并获取其回来的数据码requestCode值
	 *
	 * @param activity          当前Activity引用
	 * @param targerActivityCls 目标Activity
	 * @param requestCode       返回码
	 */
	public static void startActivityForResult(Activity activity, Class<?> targerActivityCls, boolean slideRight, int requestCode) {
		// A null ContentValues makes insertContentValue add nothing.
		startActivityForResult(activity, targerActivityCls, slideRight, requestCode, null);
	}

	/**
	 * 跳转并获取其回来的数据码requestCode值
	 *
	 * @param activity          当前Activity引用
	 * @param targerActivityCls 目标Activity
	 * @param requestCode       返回码
	 */
	public static void startActivityForResult(Activity activity, Class<?> targerActivityCls, int requestCode) {
		startActivityForResult(activity, targerActivityCls, Constant.TRANSFER_ANIM, requestCode, null);
	}

	public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
		activity.startActivityForResult(intent, requestCode);
	}
	public static void startActivityForResult(Activity activity, Intent intent, int requestCode,boolean slideRight) {
		activity.startActivityForResult(intent, requestCode);
		if (slideRight) {
			activity.overridePendingTransition(R.anim.activity_slide_in_from_right, R.anim.activity_slide_out_from_left);
		}
	}

	/**
	 * 跳转并获取其回来的数据码requestCode值
	 *
	 * @param activity          当前Activity引用
	 * @param targerActivityCls 目标Activity
	 * @param requestCode       返回码
	 */
	public static void startActivityForResult(Activity activity, Class<?> targerActivityCls, int requestCode, ContentValues contentValues) {
		startActivityForResult(activity, targerActivityCls, Constant.TRANSFER_ANIM, requestCode, contentValues);
	}

	/**
	 * fragment 页面中使用，为了能接收到结果
	 * @param fragment
	 * @param targetActivityCls
	 * @param requestCode
	 * @param values
	 */
	public static void startActivityForResult(Fragment fragment, Class<? extends Activity> targetActivityCls, int requestCode, ContentValues values) {
		// For a nested fragment, the parent fragment starts the activity, so the result arrives in
		// the parent's onActivityResult. The intent is still built from the child's context.
		Fragment tempFragment = null;
		if (fragment.getParentFragment() == null) {
			tempFragment = fragment;
		} else {
			tempFragment = fragment.getParentFragment();
		}
		Intent intent = new Intent(fragment.getContext(), targetActivityCls);
		insertContentValue(intent, values);
		tempFragment.startActivityForResult(intent, requestCode);
	}

	/**
	 * 关闭页面
	 */
	public static void finishActivity(Activity activity) {
		activity.finish();
	}

	/**
	 * 跳转小程序
	 */
	public static void jumpToApplet(Activity mContext,String userName, String path) {
		IWXAPI wxapi=null;

		String appId=Constant.SP_WX_APP_ID; //填微信开放平台注册的APPID
		// A new IWXAPI is created on each call from Constant.SP_WX_APP_ID. The return value of
		// sendReq is not checked.
		wxapi= WXAPIFactory.createWXAPI(mContext,appId);

		WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
		req.userName = userName;  // 填小程序原始id
		req.path = path;  // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
		req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
		wxapi.sendReq(req);
	}

}
