/*
 * Base for the app's Robolectric tests. It starts StubServer once per class, clears its record of
 * plain requests before each test, and clears the DatabaseHelper singleton after each one.
 * waitUntil and settle pump the main looper with short sleeps so asynchronous replies are
 * delivered; cutHttps makes https requests fail.
 */
package com.teltavia.yy.testutil;

import com.teltavia.yy.db.DatabaseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * 测试基类: 启动替身服务器, 等待网络回调, 每个测试后丢掉数据库单例(Robolectric 每个测试一个新应用和新库)
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startServer() {
        // Runs once per test class, before any test in it.
        StubServer.start();
    }

    @Before
    public void clearPlainRequests() {
        // Cleared before each test so that a check on PLAIN_REQUESTS sees only that test's
        // requests.
        StubServer.PLAIN_REQUESTS.clear();
    }

    @After
    public void resetDatabase() throws Exception {
        // Nulls every static DatabaseHelper field of DatabaseHelper type, so the next test's
        // application opens its own database instead of reusing the previous one.
        for (Field f : DatabaseHelper.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && f.getType() == DatabaseHelper.class) {
                f.setAccessible(true);
                f.set(null, null);
            }
        }
    }

    /** 让主线程处理消息, 直到条件成立(最多 10 秒) */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock time; a condition already true after the first idle returns
        // immediately.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("等待超时");
            }
            // The short sleep lets background threads make progress between looper passes.
            Thread.sleep(50);
        }
    }

    /** 让 https 请求连不上服务器(代理指向一个关掉的端口), 返回原来的端口 */
    public static String cutHttps() throws Exception {
        String port = System.getProperty("https.proxyPort");
        // Port 0 makes the system choose a free port, which is closed when the try ends, so the
        // proxy points at a port where nothing listens; the previous value is returned, possibly
        // null.
        try (ServerSocket s = new ServerSocket(0)) {
            System.setProperty("https.proxyPort", "" + s.getLocalPort());
        }
        return port;
    }

    /** 让主线程处理一段时间的消息 */
    public static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // One last pass handles messages posted during the final sleep.
        ShadowLooper.idleMainLooper();
    }
}
