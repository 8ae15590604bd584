/*
 * Lists the two signature types, MD5 and RSA.
 */
package com.taltalio.jyt.utils;

/**
 * 签名类型
 */
public enum  SignType {
    MD5,
    RSA,
}
