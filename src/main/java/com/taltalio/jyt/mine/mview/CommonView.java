package com.taltalio.jyt.mine.mview;

import com.kaozhibao.mylibrary.http.XBaseResponse;

/**
 * The interface Common view.
 */
public interface CommonView {
    /**
     * Show toast
     * @param _xBaseResponse the _xBaseResponse
     * @param _showInfo the show info
     */
    void showToast(XBaseResponse _xBaseResponse, String _showInfo);

    /**
     * Show toast
     * @param _showInfo the show info
     */
    void showToast(String _showInfo);
    /**
     * Show progress dialog
     */
    void showProgressDialog();
    /**
     * Dismiss progress dialog
     */
    void dismissProgressDialog();

    /**
     * Close the keyboard
     */
    void closeIME();

}
