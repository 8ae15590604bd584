// Stand-in for jsbridge (com.github.lzyzsd.jsbridge.CallBackFunction): takes the answer to one bridge message.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
