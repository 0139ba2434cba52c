package com.elmerix.xuandong;

import com.elmerix.xuandong.base.BaseApplication;

import org.junit.Before;
import org.junit.BeforeClass;

import standin.StandInServer;

/** What the browser tests share: the stand-in server, and the config flags reset (they live on between tests). */
public abstract class BrowserTestBase {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void reset() {
        BaseApplication.isAdEnable = false;
        BaseApplication.isDdgEnable = false;
    }
}
