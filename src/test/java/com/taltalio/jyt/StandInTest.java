package com.taltalio.jyt;

import com.kaozhibao.mylibrary.utils.UrlManager;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.utils.messageDeal.PasswordTool;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import stubs.server.BackendStandIn;

/**
 * A test class that runs against the backend stand-in: one stand-in for the class, which the app
 * posts to through the jyt.server setting (and encrypts pay passwords with its key, jyt.payKey);
 * each test ends logged out, as the app's log-out leaves it.
 */
public abstract class StandInTest {

    protected static BackendStandIn server;

    @BeforeClass
    public static void startServer() {
        server = BackendStandIn.start();
        System.setProperty(UrlManager.SERVER_PROPERTY, server.url());
        System.setProperty(PasswordTool.KEY_PROPERTY, server.payKey());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void logOut() {
        LoginHelper.getInstance().setLoginVo(null);
        LoginHelper.getInstance().setUppInfo(null);
    }
}
