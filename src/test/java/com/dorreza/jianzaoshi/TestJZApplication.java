package com.dorreza.jianzaoshi;

import com.dorreza.jianzaoshi.server.ExamServer;

/**
 * The app as the tests run it (robolectric.properties names it): before JZApplication starts, an exam server
 * stand-in is started in this JVM on a free port, once for all tests, and the app is pointed at it.
 */
public class TestJZApplication extends JZApplication {
    @Override
    public void onCreate() {
        if (System.getProperty("jz.base.url") == null) {
            System.setProperty("jz.base.url", "http://127.0.0.1:" + ExamServer.start(0));
        }
        super.onCreate();
    }
}
