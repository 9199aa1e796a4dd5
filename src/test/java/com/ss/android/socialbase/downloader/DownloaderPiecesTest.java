/*
 * Tests three downloader parts on their own: the network quality monitor, the cached HTTP response
 * and the download notification's status filter. The cached response test runs a JDK HttpServer on
 * a free loopback port whose handler blocks on a latch, so the connection stays pending while a
 * second thread waits on it; counting down the latch lets both threads finish. The notification
 * test reads the NotificationManager shadow to see what was posted.
 */
package com.ss.android.socialbase.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.sun.net.httpserver.HttpServer;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.network.NetworkQuality;
import com.ss.android.socialbase.downloader.network.NetworkQualityMonitor;
import com.ss.android.socialbase.downloader.network.response.CachedResponse;
import com.ss.android.socialbase.downloader.notification.DownloadNotification;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloaderPiecesTest {

    @Test
    public void qualityChangesOnlyAfterAStableRunAndTellsListeners() {
        NetworkQualityMonitor monitor = NetworkQualityMonitor.getInstance();
        List<NetworkQuality> told = new ArrayList<>();
        monitor.addListener(told::add);
        monitor.onDataReceived(1, 1000); // under 3 kbps: dropped
        for (int i = 0; i < 5; i++) monitor.onDataReceived(100_000, 1000); // 800 kbps
        // Five samples at this rate are not yet expected to change the quality; the sixth, below,
        // changes it to GOOD, and the listener hears exactly one change.
        assertTrue(told.isEmpty());
        monitor.onDataReceived(100_000, 1000);
        assertEquals(Collections.singletonList(NetworkQuality.GOOD), told);
    }

    @Test
    public void cachedResponseConnectsOnceKeepsListedHeadersAndWakesAWaiter() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        CountDownLatch release = new CountDownLatch(1);
        // Port 0 takes any free port, and a backlog of 0 uses the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler counts each request, then blocks on release so the answer stays pending
        // while the test checks the connecting state.
        server.createContext("/file", exchange -> {
            hits.incrementAndGet();
            try {
                release.await();
            } catch (InterruptedException ignored) {
            }
            exchange.getResponseHeaders().add("Etag", "v1");
            exchange.getResponseHeaders().add("X-Other", "x");
            // Status 206 with length -1 sends the headers with no body.
            exchange.sendResponseHeaders(206, -1);
            exchange.close();
        });
        server.start();
        try {
            CachedResponse response = new CachedResponse(
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/file", Collections.emptyList(), 1000);
            // connect runs on its own thread because it blocks until the held request is answered.
            Thread connector = new Thread(response::connect);
            connector.start();
            while (!response.isConnecting()) Thread.sleep(5);
            // The waiter is expected to block until the pending connect completes; it finishing
            // within five seconds of the release shows it was woken.
            Thread waiter = new Thread(() -> {
                try {
                    response.waitForConnection();
                } catch (InterruptedException ignored) {
                }
            });
            waiter.start();
            release.countDown();
            waiter.join(5000);
            assertFalse(waiter.isAlive());
            connector.join(5000);

            // A second connect after the first has finished must not reach the server again, so
            // the hit count stays at 1.
            response.connect();
            assertEquals(1, hits.get());
            assertEquals(206, response.getStatusCode());
            assertTrue(response.isSuccessful());
            // Etag is kept and X-Other is dropped, so only some response headers are stored.
            assertEquals("v1", response.getHeader("Etag"));
            assertNull(response.getHeader("X-Other"));
            assertTrue(response.isValid());
        } finally {
            server.stop(0);
        }
    }

    /**
     * Counts every status change passed on to onStatusChanged and posts a blank notification each
     * time, so the test sees both how many changes got through and whether anything was posted.
     */
    static final class CountingNotification extends DownloadNotification {
        int changes;

        CountingNotification(int id) {
            super(id, "download");
        }

        @Override
        public void onStatusChanged(BaseException errCode, boolean needRemove) {
            changes++;
            showNotification(new Notification());
        }
    }

    @Test
    public void notificationPostsOnlyWithAnIdAndSkipsRepeatedStatus() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        CountingNotification notification = new CountingNotification(7);
        // Setting the same status twice passes on one change; setStatusForced with its last
        // argument true passes on the repeat anyway.
        notification.setStatus(1, null, false);
        notification.setStatus(1, null, false);
        assertEquals(1, notification.changes);
        notification.setStatusForced(1, null, false, true);
        assertEquals(2, notification.changes);
        assertNotNull(shadowOf(manager).getNotification(7));

        // With id 0 the change still arrives, but nothing is posted: the manager is expected to
        // hold only the notification under id 7.
        CountingNotification noId = new CountingNotification(0);
        noId.setStatus(2, null, false);
        assertEquals(1, noId.changes);
        assertEquals(1, shadowOf(manager).size());
    }
}
