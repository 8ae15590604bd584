// Stand-in for jsbridge (com.github.lzyzsd.jsbridge.BridgeWebView): an X5-style WebView with a two-way message
// bridge. Pages get window.WebViewJavascriptBridge (init, registerHandler, callHandler, send) and the
// WebViewJavascriptBridgeReady event; their calls reach the handlers registered here by name, native calls reach
// the page's handlers, and each side may answer the other through a callback. Messages travel as JSON, from the
// page through a JavaScript interface and to the page through evaluated script.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {
    private static final String TAG = "BridgeWebView";
    private static final String NATIVE_NAME = "WebViewJavascriptBridgeNative";

    /** The page side of the bridge, put into each page after it has loaded. */
    private static final String BRIDGE_SCRIPT = "(function() {"
            + "if (window.WebViewJavascriptBridge) { return; }"
            + "var handlers = {}; var callbacks = {}; var uid = 0; var defaultHandler = null; var pending = [];"
            + "function send(message) { window." + NATIVE_NAME + ".send(JSON.stringify(message)); }"
            + "function callHandler(handlerName, data, responseCallback) {"
            + "  var message = { handlerName: handlerName, data: data };"
            + "  if (responseCallback) {"
            + "    var callbackId = 'cb_' + (++uid) + '_' + new Date().getTime();"
            + "    callbacks[callbackId] = responseCallback; message.callbackId = callbackId;"
            + "  }"
            + "  send(message);"
            + "}"
            + "function dispatch(message) {"
            + "  if (message.responseId) {"
            + "    var callback = callbacks[message.responseId];"
            + "    if (callback) { delete callbacks[message.responseId]; callback(message.responseData); }"
            + "    return;"
            + "  }"
            + "  var responseCallback = function() {};"
            + "  if (message.callbackId) {"
            + "    var responseId = message.callbackId;"
            + "    responseCallback = function(responseData) { send({ responseId: responseId, responseData: responseData }); };"
            + "  }"
            + "  var handler = (message.handlerName && handlers[message.handlerName]) || defaultHandler;"
            + "  if (handler) { handler(message.data, responseCallback); }"
            + "}"
            + "window.WebViewJavascriptBridge = {"
            + "  init: function(messageHandler) {"
            + "    defaultHandler = messageHandler;"
            + "    var queued = pending; pending = null;"
            + "    for (var i = 0; queued && i < queued.length; i++) { dispatch(queued[i]); }"
            + "  },"
            + "  registerHandler: function(handlerName, handler) { handlers[handlerName] = handler; },"
            + "  callHandler: callHandler,"
            + "  send: function(data, responseCallback) { callHandler(null, data, responseCallback); },"
            + "  _handleMessageFromNative: function(json) {"
            + "    var message = JSON.parse(json);"
            // Until the page calls init, a message without a registered handler waits for its default handler.
            + "    if (pending && !message.responseId && !(message.handlerName && handlers[message.handlerName])) {"
            + "      pending.push(message);"
            + "    } else { dispatch(message); }"
            + "  }"
            + "};"
            + "var readyEvent = document.createEvent('Events');"
            + "readyEvent.initEvent('WebViewJavascriptBridgeReady');"
            + "readyEvent.bridge = window.WebViewJavascriptBridge;"
            + "document.dispatchEvent(readyEvent);"
            + "})();";

    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> mResponseCallbacks = new HashMap<>();
    /** Messages for the page, held until the bridge is in the page. */
    private List<JSONObject> mStartupMessages = new ArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private long mUniqueId = 0;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(new NativeSide(), NATIVE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            mHandlers.put(handlerName, handler);
        }
    }

    /** Calls the page's handler of this name with data; responseCallback, if given, gets its answer. */
    public void callHandler(String handlerName, String data, CallBackFunction responseCallback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (responseCallback != null) {
                String callbackId = "JAVA_CB_" + (++mUniqueId) + "_" + System.currentTimeMillis();
                mResponseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            Log.e(TAG, "callHandler", e);
            return;
        }
        queueMessage(message);
    }

    void onBridgePageStarted() {
        if (mStartupMessages == null) {
            mStartupMessages = new ArrayList<>();
        }
    }

    void onBridgePageFinished() {
        evaluateJavascript(BRIDGE_SCRIPT, null);
        List<JSONObject> messages = mStartupMessages;
        mStartupMessages = null;
        if (messages != null) {
            for (JSONObject message : messages) {
                dispatchMessage(message);
            }
        }
    }

    private void queueMessage(JSONObject message) {
        if (mStartupMessages != null) {
            mStartupMessages.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(JSONObject message) {
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative("
                + JSONObject.quote(message.toString()) + ");", null);
    }

    /** A message from the page: an answer to a native call, or a call of a handler registered here. */
    private void handleMessageFromPage(String json) {
        try {
            JSONObject message = new JSONObject(json);
            String responseId = asString(message.opt("responseId"));
            if (responseId != null) {
                CallBackFunction function = mResponseCallbacks.remove(responseId);
                if (function != null) {
                    function.onCallBack(asString(message.opt("responseData")));
                }
                return;
            }
            final String callbackId = asString(message.opt("callbackId"));
            CallBackFunction responseFunction = new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    if (callbackId == null) {
                        return;
                    }
                    JSONObject response = new JSONObject();
                    try {
                        response.put("responseId", callbackId);
                        response.put("responseData", data);
                    } catch (JSONException e) {
                        Log.e(TAG, "onCallBack", e);
                        return;
                    }
                    queueMessage(response);
                }
            };
            String handlerName = asString(message.opt("handlerName"));
            // A message from the page with no handler name finds no handler in this stub, so its
            // callback is never answered and only a warning is logged. The library instead passes
            // such a message, as sent by the page's send, to its default handler, which
            // setDefaultHandler can replace.
            BridgeHandler handler = handlerName == null ? null : mHandlers.get(handlerName);
            if (handler != null) {
                handler.handler(asString(message.opt("data")), responseFunction);
            } else {
                Log.w(TAG, "No handler for message " + json);
            }
        } catch (JSONException e) {
            Log.e(TAG, "Bad bridge message " + json, e);
        }
    }

    private static String asString(Object value) {
        return value == null || value == JSONObject.NULL ? null : value.toString();
    }

    /** Called by the page on a binder thread; the work is done on the main thread. */
    private class NativeSide {

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void send(final String json) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleMessageFromPage(json);
                }
            });
        }
    }
}
