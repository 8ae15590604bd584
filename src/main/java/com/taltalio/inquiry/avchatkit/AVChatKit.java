package com.taltalio.inquiry.avchatkit;

/**
 * The account that audio and video calls are made from (set after the IM sign-in).
 */
public class AVChatKit {

    private static String account;

    public static void setAccount(String account) {
        AVChatKit.account = account;
    }

    public static String getAccount() {
        return account;
    }
}
