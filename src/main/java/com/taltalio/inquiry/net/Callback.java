package com.taltalio.inquiry.net;

import com.taltalio.inquiry.bean.XBaseResponse;

/**
 * Result of NetRequest.doPostRequest(address, map, callback, isList, clazz), on the main thread:
 * onResponse with the reply whose param is already turned into clazz (or a list of it), or
 * onError with the reply code ("" when nothing came back) and the message to show.
 */
public abstract class Callback<T> {

    public abstract void onResponse(XBaseResponse<T> response);

    public abstract void onError(String code, String msg);
}
