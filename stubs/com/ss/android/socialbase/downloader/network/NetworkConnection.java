package com.ss.android.socialbase.downloader.network;

/** Stands in for the Pangle downloader's connection type: an HTTP response's status and headers. */
public interface NetworkConnection {
    String getHeader(String field);

    int getStatusCode();

    void cancel();
}
