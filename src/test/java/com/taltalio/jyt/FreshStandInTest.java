package com.taltalio.jyt;

import com.kaozhibao.mylibrary.utils.UrlManager;
import com.taltalio.jyt.utils.messageDeal.PasswordTool;

import org.junit.After;
import org.junit.Before;

import stubs.server.BackendStandIn;

/**
 * A test class whose tests each run against a stand-in of their own, as the stand-in keeps what a
 * test writes; the app posts to it through the jyt.server setting (and encrypts pay passwords with
 * its key, jyt.payKey).
 */
public abstract class FreshStandInTest {

    protected static BackendStandIn server;

    @Before
    public void startServer() {
        server = BackendStandIn.start();
        System.setProperty(UrlManager.SERVER_PROPERTY, server.url());
        System.setProperty(PasswordTool.KEY_PROPERTY, server.payKey());
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
