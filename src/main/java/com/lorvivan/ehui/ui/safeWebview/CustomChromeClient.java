/*
 * A web page gets a bridge object the first time the client sees a progress report, since that is
 * its first call with a WebView in hand; the flag keeps it to one install per client instance.
 * Page calls go through JsCallJava.call, which parses the arguments as a JSON array, picks the
 * first public static method with the requested name and argument count, converts each element to
 * that parameter's type and answers null, the returned String itself or the result as JSON text.
 */
package com.lorvivan.ehui.ui.safeWebview;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Chrome client that reports loading progress and page titles to listeners. With a non-empty
 * interface name the page can call the public static methods of jsInterfaceCls:
 * name.call("method", "[args...]") answers the method's result as text.
 */
public class CustomChromeClient extends WebChromeClient {

    private final String mJsInterfaceName;
    private final Class mJsInterfaceCls;
    private OnWebChromeListener mOnWebChromeListener;
    private OnReceivedTitleListener mOnReceivedTitleListener;
    private boolean mInterfaceAdded;

    public CustomChromeClient(String jsInterfaceName, Class jsInterfaceCls) {
        mJsInterfaceName = jsInterfaceName;
        mJsInterfaceCls = jsInterfaceCls;
    }

    public void setOnProgressChangedListener(OnWebChromeListener listener) {
        mOnWebChromeListener = listener;
    }

    public void setOnReceivedTitleListener(OnReceivedTitleListener listener) {
        mOnReceivedTitleListener = listener;
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Both the name and the class must be given, otherwise no bridge is added.
        if (!mInterfaceAdded && !TextUtils.isEmpty(mJsInterfaceName) && mJsInterfaceCls != null) {
            view.addJavascriptInterface(new JsCallJava(mJsInterfaceCls), mJsInterfaceName);
            mInterfaceAdded = true;
        }
        if (mOnWebChromeListener != null) {
            mOnWebChromeListener.onProgressChanged(view, newProgress);
        }
        // Listeners hear of the progress before the base class does.
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (mOnReceivedTitleListener != null) {
            mOnReceivedTitleListener.onReceivedTitle(title);
        }
        super.onReceivedTitle(view, title);
    }

    public interface OnWebChromeListener {
        void onProgressChanged(WebView webView, int newProgress);
    }

    public interface OnReceivedTitleListener {
        void onReceivedTitle(String title);
    }

    /**
     * Calls a public static method of the interface class by name with JSON arguments.
     */
    static class JsCallJava {
        private final Class<?> mCls;

        JsCallJava(Class<?> cls) {
            mCls = cls;
        }

        @JavascriptInterface
        public String call(String methodName, String argsJson) {
            // Null or empty argsJson means a call with no arguments; example: call("add", "[1,2]")
            // matches a static add(int, int) and not add(int).
            JSONArray args = TextUtils.isEmpty(argsJson) ? new JSONArray() : JSON.parseArray(argsJson);
            // getMethods includes inherited public methods; among same-named overloads with equal
            // argument counts the first one met in this array wins.
            for (Method method : mCls.getMethods()) {
                if (!method.getName().equals(methodName) || !Modifier.isStatic(method.getModifiers())
                        || method.getParameterTypes().length != args.size()) {
                    continue;
                }
                Class<?>[] types = method.getParameterTypes();
                Object[] values = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    // fastjson converts element i to the parameter type, so "[\"5\"]" can fill an
                    // int parameter.
                    values[i] = args.getObject(i, types[i]);
                }
                try {
                    Object result = method.invoke(null, values);
                    // Example: a List result comes back as the text "[...]", a String is handed
                    // back unchanged.
                    return result == null ? null : (result instanceof String ? (String) result : JSON.toJSONString(result));
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
            // No public static method with that name and argument count: the page receives null.
            return null;
        }
    }
}
