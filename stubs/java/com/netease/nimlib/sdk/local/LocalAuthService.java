/*
 * Part of the NetEase IM SDK stand-in (com.netease.nimlib.sdk): the AuthService. There is no IM
 * server, so a login with an account and a token (as the backend stand-in hands them out) succeeds
 * and makes that account the sender of new messages; logout clears it.
 */
package com.netease.nimlib.sdk.local;

import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

public final class LocalAuthService implements AuthService {

    /**
     * Failure code of a login without an account or a token.
     */
    public static final int CODE_BAD_LOGIN_INFO = 302;

    public static final LocalAuthService INSTANCE = new LocalAuthService();

    private static volatile String account;
    private static volatile StatusCode status = StatusCode.UNLOGIN;

    private LocalAuthService() {
    }

    /**
     * The logged-in account, or null.
     */
    public static String currentAccount() {
        return account;
    }

    public static StatusCode currentStatus() {
        return status;
    }

    /**
     * Back to the state of a new process: nobody logged in.
     */
    public void reset() {
        logout();
    }

    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return LocalFuture.failed(CODE_BAD_LOGIN_INFO);
        }
        account = info.getAccount();
        status = StatusCode.LOGINED;
        return LocalFuture.success(info);
    }

    @Override
    public void logout() {
        account = null;
        status = StatusCode.UNLOGIN;
    }
}
