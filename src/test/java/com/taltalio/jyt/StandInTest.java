package com.taltalio.jyt;

import com.kaozhibao.mylibrary.utils.UrlManager;
import com.taltalio.jyt.mine.utils.LoginHelper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import stubs.server.BackendStandIn;

/**
 * A test class that runs against the backend stand-in: one stand-in for the class, which the app
 * posts to through the jyt.server setting; each test ends logged out.
 */
public abstract class StandInTest {

    protected static BackendStandIn server;

    @BeforeClass
    public static void startServer() {
        server = BackendStandIn.start();
        System.setProperty(UrlManager.SERVER_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void logOut() {
        LoginHelper.getInstance().setLoginVo(null);
    }
}
