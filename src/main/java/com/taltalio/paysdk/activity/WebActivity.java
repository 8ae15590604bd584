/*
 * Shows a payment page in a WebView and turns the links that page opens into one payment result
 * for the host app. onCreate builds the layout, configures the WebView, then loads the given URL
 * or HTML. Each link the page follows goes to shouldOverrideUrlLoading, which offers it first to
 * the Alipay PayTask interceptor and otherwise routes it by scheme or path. Every outcome becomes
 * a RespBean sent to the static ResultUtil.mChannelListener, after which the activity finishes.
 * For the order-query path, getOrderInfo runs on a worker thread and reports back through
 * mHandler, which reads the shared mOrder.
 */
package com.taltalio.paysdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ZoomButtonsController;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.taltalio.paysdk.bean.OrderQuery;
import com.taltalio.paysdk.net.NetUtils;
import com.taltalio.paysdk.net.StringUtil;
import com.taltalio.paysdk.net.UrlConstant;
import com.taltalio.paysdk.result.RespBean;
import com.taltalio.paysdk.result.ResultUtil;
import com.taltalio.paysdk.utils.DeviceUtil;
import com.taltalio.paysdk.utils.PayLogs;
import com.taltalio.paysdk.weight.WaitDialog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WebActivity extends Activity {
	WebView mWebview;
	/**
	 * Extra headers sent with every loadUrl call in this class; no entries are added to it here.
	 */
	Map headerMap = new HashMap();
	/**
	 * Channel name from the launching intent, used as the method name when an SSL error is
	 * reported.
	 */
	String channel;
	public boolean checkPayInfoForWx = false;// 是否需要查询支付结果对于WX,true是进行查询
	public boolean channelIsWx = false; // 标志是否微信支付渠道
	WaitDialog mProgress; //加载窗口
	private OrderQuery mOrder = new OrderQuery();// 查询订单对象
	/**
	 * Read from the "chargeNo" extra, which getInstance does not set; it becomes the chargeNo
	 * query parameter in getOrderInfo.
	 */
	private String mChargeNo;
	public static final int HANDLER_GET_ORDER_SUCCESS = 101; //查询订单成功
	public static final int HANDLER_GET_ORDER_FAILURE = 102; //查询订单失败
	/**
	 * Builds the launch intent; onCreate reads back the "url", "data" and "channel" extras by the
	 * same keys.
	 */
	public static Intent getInstance(Activity activity,String url,String data,String channel){
		Intent intent=new Intent(activity, WebActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("data", data);
		intent.putExtra("channel", channel);
		return intent;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Queries the order when the activity becomes visible again, for example after an external
		// payment app returns, but only once both flags have been set by the link handler.
		if(checkPayInfoForWx && channelIsWx){
			getOrderInfo();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// getLayout assigns mWebview, so it must run before setCommonWebView and the load calls
		// below, or they would act on a null view.
		setContentView(getLayout());

		mProgress = new WaitDialog(this);
		setCommonWebView(mWebview);

		String url = getIntent().getStringExtra("url");
		channel=getIntent().getStringExtra("channel");
        mChargeNo = getIntent().getStringExtra("chargeNo");//查询订单的chargeNo
		mWebview.loadUrl(url, headerMap);
		String data = getIntent().getStringExtra("data");
		// HTML in "data" is loaded after the URL, so that second load replaces the first. A bare
		// fragment such as "<form>…</form>" has no "<!DOCTYPE" and is wrapped in a full HTML
		// document; input that already contains the marker is used unchanged.
		if (!TextUtils.isEmpty(data)) {
			String dataPlus;
			if (!data.contains("<!DOCTYPE")) {
				dataPlus = "<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html4/strict.dtd\"><html><body>"
						+ data + "</body></html>";
			} else {
				dataPlus = data;
			}

			mWebview.loadDataWithBaseURL(null, dataPlus, "text/html", "UTF-8", null);
		}

	}
	//支付成功
	public void success(String channel){
		// Reports success with code 9000 to the listener, if one is registered, and closes the
		// activity.
		RespBean respBean=new RespBean();
		respBean.setMethod(channel);
		respBean.setErrCode(9000);
		respBean.setMessage("支付成功！");
		respBean.setSuccess(true);
		if(ResultUtil.mChannelListener!=null){
			ResultUtil.mChannelListener.payResp(respBean);
		}
		finish();
	}
	//支付失败
	public void  failure(String channel,int errorCode,String message){
		// Reports a failed result with the given code and message to the listener, if one is
		// registered, then closes the activity.
		RespBean respBean=new RespBean();
		respBean.setMethod(channel);
		respBean.setErrCode(errorCode);
		respBean.setMessage(message);
		respBean.setSuccess(false);
		if(ResultUtil.mChannelListener!=null){
			ResultUtil.mChannelListener.payResp(respBean);
		}
		finish();
	}
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	public void setCommonWebView(WebView mWebview) {

			mWebview.setWebViewClient(new WebViewClient() {

				@Override
				public void onReceivedSslError(WebView view,
						SslErrorHandler handler, SslError error) {
					// Cancelling stops the page from loading, and failure then reports code 4000
					// under the intent's channel and ends the activity.
					handler.cancel();
					failure(channel, 4000, "支付失败");
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, final String url) {
					PayLogs.d("webview加载链接:"+url);
					// The Alipay SDK sees every link first. When it intercepts one, its result
					// arrives later through the callback and none of the branches below run.
					final PayTask task = new PayTask(WebActivity.this);
					boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
						@Override
						public void onPayResult(final H5PayResultModel h5PayResultModel) {
							// dealAliPay ends in success or failure, both of which finish the
							// activity, so the result is handled on the UI thread.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									PayLogs.d("ali wap deal result:"+h5PayResultModel.toString());
									dealAliPay(h5PayResultModel);
								}
							});

						}
					});
					if(!isIntercepted) {// 未被支付宝拦截的链接自行处理
						// Any link containing "frontCall" counts as a completed bank payment with
						// code 9999.
						if (url != null && url.contains("frontCall")) {
							// 银联支付，直接写死
							RespBean respBean = new RespBean();
							respBean.setMethod("银联支付");
							respBean.setErrCode(9999);
							respBean.setMessage("支付成功！");
							respBean.setSuccess(true);
							if (ResultUtil.mChannelListener != null) {
								ResultUtil.mChannelListener.payResp(respBean);
							}
							finish();
						} else if (url.startsWith("upwrp://")) {
							// 中国银联支付
							try {
								Intent intent = new Intent("android.intent.action.VIEW",
										Uri.parse(url));
								startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
								failure("银联支付", 4000, "未检测到银联客户端，请安装后重试");
							}
						} else if (url != null && url.startsWith("weixin://wap/pay?") && DeviceUtil.isInstalledApp(WebActivity.this, "com.tencent.mm")) {
							//微信支付
							Intent intent = new Intent();
							// Used only when the package checked by DeviceUtil is installed.
							// Otherwise the link falls through to the later branches and is loaded
							// in the WebView. The flag set below lets onResume query the order
							// once the user comes back.
							intent.setAction(Intent.ACTION_VIEW);
							intent.setData(Uri.parse(url));
							startActivity(intent);
							channelIsWx=true;
						}else if (url != null && url.startsWith("alipays://") && DeviceUtil.isInstalledApp(WebActivity.this,"com.eg.android.AlipayGphone")) {
							//支付宝支付
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_VIEW);
							intent.setData(Uri.parse(url));
							startActivity(intent);
							channelIsWx=true;
						} else if (url.contains("h5/hosPayResult")) {//判断路径是否是回调路径
							Uri u = Uri.parse(url);
							String htmPath = u.getEncodedPath();
							// The first check matches anywhere in the URL, this one only in the
							// path. A URL that has the text only in its query is therefore neither
							// loaded nor reported.
							if (htmPath.contains("h5/hosPayResult")) {
								checkPayInfoForWx = true;
								String[] spt = url.split("\\?");
								// A result URL with no query string is consumed without any
								// report, and the activity stays open.
								if (spt.length <= 1) {
									return true;
								}
								// 手动解析URL参数
								String query = spt[1];
								Map<String, String> argsMap = new HashMap<String, String>();
								if (query != null) {
									String[] pairs = query.split("&");
									// Example: "channel=WX_WAP&tradeStatus=SUCCESS" gives
									// {channel=WX_WAP, tradeStatus=SUCCESS}. A pair with no "=" is
									// dropped, and for "a=b=c" only "b" is stored.
									for (int i = 0; i < pairs.length; i++) {
										String[] keyValue = pairs[i].split("=");
										if (keyValue.length > 1) {
											argsMap.put(keyValue[0], keyValue[1]);
										}
									}
								}
								RespBean respBean = new RespBean();
								// The method name is set only for WX_WAP; other channels send a
								// RespBean with no method.
								if (!StringUtil.isEmpty(argsMap.get("channel")) && "WX_WAP".equals(argsMap.get("channel"))) {
									// 微信
									respBean.setMethod("微信支付");

								}
								// Only the exact value "SUCCESS" counts as paid (9000). A missing
								// or other status is reported as failure 4000.
								if (!StringUtil.isEmpty(argsMap.get("tradeStatus")) && "SUCCESS".equals(argsMap.get("tradeStatus"))) {
									//支付成功
									respBean.setMessage("支付成功！");
									respBean.setErrCode(9000);
									respBean.setSuccess(true);
								} else {
									//支付失败
									respBean.setMessage("支付失败！");
									respBean.setErrCode(4000);
									respBean.setSuccess(false);
								}
								if (ResultUtil.mChannelListener != null) {
									ResultUtil.mChannelListener.payResp(respBean);
								}
								finish();
							}
						} else {
							// Any other link is reloaded in this WebView with the header map,
							// instead of by the default handling.
							view.loadUrl(url, headerMap);
						}

					}
				// Returning true for every link keeps the WebView from navigating on its own, so
				// only the branches above decide what happens.
				return true;
				}
			});
			WebSettings settings = mWebview.getSettings();
			// On API 11 and above the zoom buttons are hidden through the settings; older versions
			// use reflection instead.
			if (Build.VERSION.SDK_INT >= 11) {
				settings.setDisplayZoomControls(false);
			} else {
				setZoomControlGone(mWebview);
			}

			if (Build.VERSION.SDK_INT >= 16) {
				settings.setAllowFileAccessFromFileURLs(true);
				settings.setAllowUniversalAccessFromFileURLs(true);

			}
			if (Build.VERSION.SDK_INT >= 11) {
				settings.setAllowContentAccess(true);

			}
			if (Build.VERSION.SDK_INT >= 7) {
				settings.setAppCacheEnabled(true); //设置web缓存
				settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM); // 默认缩放级别
				settings.setLoadWithOverviewMode(true); // 以概览模式加载页面
				settings.setBuiltInZoomControls(false); // 不使用内置缩放控件
				settings.setDomStorageEnabled(true); // 支持DOM Storage
				settings.setDatabaseEnabled(true);
				// Appends "; Android" to the WebView's default user agent rather than replacing
				// it.
				String s = settings.getUserAgentString();
				settings.setUserAgentString(s + "; Android"); //在UA末尾追加标识
				settings.setAllowFileAccess(true); // 允许WebView访问文件
			}
			if (Build.VERSION.SDK_INT >= 8) {
				settings.setPluginState(WebSettings.PluginState.ON); // 支持插件
			}
			mWebview.setVerticalScrollBarEnabled(false); // 垂直滚动条不显示
			settings.setDefaultTextEncodingName("utf-8");
			settings.setJavaScriptEnabled(true); // 支持js
			settings.setUseWideViewPort(true); // 支持viewport
			settings.setSupportZoom(true); // 支持缩放
			settings.setDefaultFontSize(16); // 设置默认字体大小
			settings.setCacheMode(WebSettings.LOAD_DEFAULT); // 设置缓存

			// 设置是否允许webview使用JS的window.open()方法。
			settings.setJavaScriptCanOpenWindowsAutomatically(true);
			settings.setLoadsImagesAutomatically(true); // 自动加载图片

			if (Build.VERSION.SDK_INT > 16) {

				settings.setMediaPlaybackRequiresUserGesture(false); // 允许自动播放媒体

			}

			// 允许同时加载http和https内容
            if (Build.VERSION.SDK_INT >= 21) {
                settings.setMixedContentMode(0);
            }
		}
	

	/**
	 * 反射隐藏放大缩小按钮
	 */
	private static void setZoomControlGone(View view)
	{
		
		Class classType;
		Field field;
		try
		{
            // Replaces WebView's private zoom controller field with a new controller whose
            // controls are hidden. If the field is absent or not accessible, the exception is
            // printed and the method returns with no effect.
            classType = WebView.class;
            field = classType.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);
			ZoomButtonsController mZoomButtonsController;
			try
			{
                if (android.os.Build.VERSION.SDK_INT >= 4)
                {
                    mZoomButtonsController = new ZoomButtonsController(view);
                    mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
                    field.set(view,mZoomButtonsController);
                }
			}
			catch (IllegalArgumentException e1)
			{
				e1.printStackTrace();
			} catch (IllegalAccessException e1) {
				e1.printStackTrace();
			}
		}
		catch (SecurityException e)
		{
            e.printStackTrace();

		}
		catch (NoSuchFieldException e)
		{
			e.printStackTrace();
		}
	}
	public void goBack(View v){finish();}
	//处理支付宝
	@SuppressLint("NewApi")
	public void dealAliPay(H5PayResultModel result){
		// Maps the SDK's string result code to the listener's numeric code. Example: "6001" is
		// reported as failure 6001, "Cancel payment", and a null model or code is reported as
		// 6004.
		if(result!=null &&  result.getResultCode()!=null){
			switch (result.getResultCode()) {
				case "9000":// 支付成功
					success("支付宝支付");
					break;
				case "8000": // 支付处理中

					failure("支付宝支付",8000,"支付正在处理中");

					break;
				case "4000":// 支付失败
					failure("支付宝支付",4000,"支付失败");
					break;
				case "6001":// 取消
					failure("支付宝支付",6001,"取消支付");
					break;
				case "6002":// 链接出错
					failure("支付宝支付",6002,"链接出错");
					break;
				case "6004":
					failure("支付宝支付",6004,"支付结果未知");
					break;
				default:
					// Any code not listed, such as an empty string, is reported as 6006.
					failure("支付宝支付",6006,"支付错误");
					break;
			}
		}else{
			failure("支付宝支付",6004,"没有获取到返回结果");
		}
	}
	//检测是否安装支付宝
	public boolean checkAliPayInstalled() {

		Uri uri = Uri.parse("alipays://platformapi/startApp");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		ComponentName componentName = intent.resolveActivity(getPackageManager());
		return componentName != null;
	}
	public View getLayout() {
		// Both the transparent root and the WebView fill the parent, so the page takes the whole
		// screen.
		LinearLayout mainLayout = new LinearLayout(this);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, 0);
		p.width = LinearLayout.LayoutParams.MATCH_PARENT;
		p.height = LinearLayout.LayoutParams.MATCH_PARENT;
		mainLayout.setLayoutParams(p);
		mainLayout.setBackgroundColor(Color.parseColor("#00000000"));
		mainLayout.setOrientation(LinearLayout.VERTICAL);

		//webview区域
		mWebview = new WebView(this);
		p = new LinearLayout.LayoutParams(0, 0);
		p.width = LinearLayout.LayoutParams.MATCH_PARENT;
		p.height = LinearLayout.LayoutParams.MATCH_PARENT;
		mWebview.setLayoutParams(p);
		mainLayout.addView(mWebview);

		return mainLayout;
	}


    // 支付宝处理
    @SuppressLint ("NewApi")
    private void handleAliPay(String url) {

        try {
            if (Build.VERSION.SDK_INT >= 4) {
                // Parses an intent: URI into an Intent and clears its component so the system
                // chooses the target. The BROWSABLE category is added before launch. Any
                // exception, including no matching app, is reported as failure 4000.
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            failure("支付宝支付",4000,"未检测到支付宝客户端，请安装后重试");
        }
    }

	//支付handler
	Handler mHandler = new Handler() {
		// Runs on the looper of the thread that creates the activity, which is the main thread. It
		// reads only msg.what and the shared mOrder; the msg.obj values set in getOrderInfo are
		// not read here.
		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			RespBean respBean = null;
			switch (msg.what) {
				case HANDLER_GET_ORDER_SUCCESS://HANDLER_GET_ORDER_SUCCESS：判断支付是否成功

					if (mProgress != null) {
						mProgress.hideProgressDialog();
					}
					// 返回支付结果
					if (mOrder != null && mOrder.getResult() != null
							&& mOrder.getResult().getChargeStat() != null) {

						// Maps the order's chargeStat to a result: "0" gives 9000 success, "2"
						// gives 4000 failure and "3" gives 8000 in progress. "1", "7" and any
						// other value give 6001 cancel.
						switch (mOrder.getResult().getChargeStat()) {
							case "0":
								// 成功

								respBean = new RespBean();
								respBean.setMethod("微信支付");
								respBean.setMessage("支付成功！");
								respBean.setErrCode(9000);
								respBean.setSuccess(true);

								if (ResultUtil.mChannelListener != null) {
									ResultUtil.mChannelListener.payResp(respBean);
								}
								finish();

								break;
							case "1":

								// 默认为6001
								respBean = new RespBean();
								respBean.setMethod("微信支付");
								respBean.setMessage("取消支付！");
								respBean.setErrCode(6001);
								respBean.setSuccess(false);

								if (ResultUtil.mChannelListener != null) {
									ResultUtil.mChannelListener.payResp(respBean);
								}
								finish();

								break;
							case "7":

								// 默认为6001
								respBean = new RespBean();
								respBean.setMethod("微信支付");
								respBean.setMessage("取消支付！");
								respBean.setErrCode(6001);
								respBean.setSuccess(false);

								if (ResultUtil.mChannelListener != null) {
									ResultUtil.mChannelListener.payResp(respBean);
								}
								finish();
								break;
							case "2":

								// 失败

								respBean = new RespBean();
								respBean.setMethod("微信支付");
								respBean.setMessage("支付失败！");
								respBean.setErrCode(4000);
								respBean.setSuccess(false);

								if (ResultUtil.mChannelListener != null) {
									ResultUtil.mChannelListener.payResp(respBean);
								}

								finish();


								break;
							case "3":


								// 支付中

								respBean = new RespBean();
								respBean.setMethod("微信支付");
								respBean.setMessage("支付中！");
								respBean.setErrCode(8000);
								respBean.setSuccess(false);

								if (ResultUtil.mChannelListener != null) {
									ResultUtil.mChannelListener.payResp(respBean);
								}

								finish();

								break;
							default:

								// 默认为6001
								respBean = new RespBean();
								respBean.setMethod("微信支付");
								respBean.setMessage("取消支付！");
								respBean.setErrCode(6001);
								respBean.setSuccess(false);

								if (ResultUtil.mChannelListener != null) {
									ResultUtil.mChannelListener.payResp(respBean);
								}
								finish();

								break;

						}

					} else {
						// 默认为6001
						respBean = new RespBean();
						respBean.setMethod("微信支付");
						respBean.setMessage("取消支付！");
						respBean.setErrCode(6001);
						respBean.setSuccess(false);

						if (ResultUtil.mChannelListener != null) {
							ResultUtil.mChannelListener.payResp(respBean);
						}
						finish();

					}

					break;
				case HANDLER_GET_ORDER_FAILURE://HANDLER_GET_ORDER_FAILURE：查询订单失败

					if (mProgress != null) {
						mProgress.hideProgressDialog();
					}

					// 默认为失败
					respBean = new RespBean();
					respBean.setMethod("微信支付");
					respBean.setMessage("支付结果未知！");
					respBean.setErrCode(6006);
					respBean.setSuccess(false);

					if (ResultUtil.mChannelListener != null) {
						ResultUtil.mChannelListener.payResp(respBean);
					}
					finish();

					break;
				default:
					break;
			}
		}

	};

	/**
	 * Runs the network request off the UI thread and posts exactly one message to mHandler for
	 * each call. That message is either a success or a failure, and every branch, including
	 * exceptions, ends by finishing the activity.
	 */
	public void getOrderInfo() {
		/**
		 * 获取订单信息
		 */
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					if (mProgress != null) {
						mProgress.showProgressDialog();
					}
                    String test=UrlConstant.BASE_URL+ "/cashier/query?chargeNo=" + mChargeNo
                            + "&platType=app";
					PayLogs.d("TaltalioActivity获取订单信息 请求:"+test );
					// The request URL is built the same way as the logged string above, from
					// BASE_URL and mChargeNo.
					String ret = NetUtils.get(UrlConstant.BASE_URL
							+ "/cashier/query?chargeNo=" + mChargeNo
							+ "&platType=app");


					PayLogs.d("TaltalioActivity获取订单信息 结果:" + ret);
					// A null or empty response body is treated as a failed query.
					if (TextUtils.isEmpty(ret)) {
						Message message = mHandler.obtainMessage();
						message.obj = "没有获取到订单信息";
						message.what = HANDLER_GET_ORDER_FAILURE;
						mHandler.sendMessage(message);
					} else {
						// parse fills the shared mOrder. The handler reads it on the main thread
						// only after the success message is sent.
						mOrder.parse(ret);

						if ("SUCCESS".equals(mOrder.getStatus())) {
							// 成功
							mHandler.sendEmptyMessage(HANDLER_GET_ORDER_SUCCESS);
						} else if ("ERROR".equals(mOrder.getStatus())) {
							// 失败
							JSONObject json = new JSONObject(ret);
							Message message = mHandler.obtainMessage();
							// optString returns an empty string when the JSON has no "result" key,
							// so a missing message does not throw here.
							message.obj = json.optString("result");
							message.what = HANDLER_GET_ORDER_FAILURE;
							mHandler.sendMessage(message);
						} else {
							// 其他错误
							Message message = mHandler.obtainMessage();
							message.obj = mOrder.getResult();
							message.what = HANDLER_GET_ORDER_FAILURE;
							mHandler.sendMessage(message);
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
					Message message = mHandler.obtainMessage();
					message.obj = "获取订单信息失败";
					message.what = HANDLER_GET_ORDER_FAILURE;
					mHandler.sendMessage(message);
				}

			}
		}).start();
	}

}
