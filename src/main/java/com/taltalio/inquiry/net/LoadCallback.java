package com.taltalio.inquiry.net;

import com.taltalio.inquiry.bean.XBaseResponse;

/**
 * Progress and result of NetUtils.uploadFile, on the uploading thread.
 */
public interface LoadCallback {

    /**
     * @param progress bytes sent so far
     * @param total    size of the file in bytes
     */
    void onProgress(int progress, int total);

    void onSuccess(XBaseResponse body);

    void onError(String error);
}
