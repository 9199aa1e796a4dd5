package com.ss.android.socialbase.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.ss.android.socialbase.downloader.network.NetworkQuality;
import com.ss.android.socialbase.downloader.network.NetworkQualityMonitor;
import com.ss.android.socialbase.downloader.network.response.CachedResponse;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class DownloaderPiecesTest {

    @Test
    public void qualityChangesOnlyAfterAStableRunAndTellsListeners() {
        NetworkQualityMonitor monitor = NetworkQualityMonitor.getInstance();
        List<NetworkQuality> told = new ArrayList<>();
        monitor.addListener(told::add);
        monitor.onDataReceived(1, 1000); // under 3 kbps: dropped
        for (int i = 0; i < 5; i++) monitor.onDataReceived(100_000, 1000); // 800 kbps
        assertTrue(told.isEmpty());
        monitor.onDataReceived(100_000, 1000);
        assertEquals(Collections.singletonList(NetworkQuality.GOOD), told);
    }

    @Test
    public void cachedResponseConnectsOnceKeepsListedHeadersAndWakesAWaiter() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        CountDownLatch release = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/file", exchange -> {
            hits.incrementAndGet();
            try {
                release.await();
            } catch (InterruptedException ignored) {
            }
            exchange.getResponseHeaders().add("Etag", "v1");
            exchange.getResponseHeaders().add("X-Other", "x");
            exchange.sendResponseHeaders(206, -1);
            exchange.close();
        });
        server.start();
        try {
            CachedResponse response = new CachedResponse(
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/file", Collections.emptyList(), 1000);
            Thread connector = new Thread(response::connect);
            connector.start();
            while (!response.isConnecting()) Thread.sleep(5);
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

            response.connect();
            assertEquals(1, hits.get());
            assertEquals(206, response.getStatusCode());
            assertTrue(response.isSuccessful());
            assertEquals("v1", response.getHeader("Etag"));
            assertNull(response.getHeader("X-Other"));
            assertTrue(response.isValid());
        } finally {
            server.stop(0);
        }
    }
}
