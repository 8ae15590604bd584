package com.taltalio.jyt;

import com.kaozhibao.mylibrary.utils.UrlManager;

import org.junit.After;
import org.junit.Before;

import stubs.server.BackendStandIn;

/**
 * A test class whose tests each run against a stand-in of their own, as the stand-in keeps what a
 * test writes; the app posts to it through the jyt.server setting.
 */
public abstract class FreshStandInTest {

    protected static BackendStandIn server;

    @Before
    public void startServer() {
        server = BackendStandIn.start();
        System.setProperty(UrlManager.SERVER_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
