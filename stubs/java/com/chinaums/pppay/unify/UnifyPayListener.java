/*
 * Stand-in for the chinaums unified pay SDK's UnifyPayListener
 * (com.chinaums.pppay.unify.UnifyPayListener): the outcome of a payment; "0000" alone is paid.
 */
package com.chinaums.pppay.unify;

public interface UnifyPayListener {

    void onResult(String resultCode, String resultInfo);
}
