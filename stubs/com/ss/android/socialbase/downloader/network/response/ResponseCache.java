package com.ss.android.socialbase.downloader.network.response;

/** Stands in for the Pangle downloader's response cache: how long a cached response stays fresh. */
public final class ResponseCache {
    public static long expireMillis = 30_000L;

    private ResponseCache() {
    }
}
