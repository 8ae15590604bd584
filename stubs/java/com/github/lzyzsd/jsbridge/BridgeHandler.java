// Stand-in for jsbridge (com.github.lzyzsd.jsbridge.BridgeHandler): native code that a page calls by handler name.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
