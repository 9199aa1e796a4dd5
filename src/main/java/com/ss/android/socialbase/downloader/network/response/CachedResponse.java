package com.ss.android.socialbase.downloader.network.response;

import com.ss.android.socialbase.downloader.downloader.ConnectionFactory;
import com.ss.android.socialbase.downloader.model.HttpHeader;
import com.ss.android.socialbase.downloader.network.NetworkConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Response whose selected headers and status are captured at connect time so it can be replayed
 * from cache while it stays fresh.
 */
public class CachedResponse implements NetworkConnection {
    // List of header fields we are interested in and want to record.
    private static final ArrayList<String> headerNames = new ArrayList<String>(6);

    // The time at which the last connection completed.
    private long timestamp;

    // The URL used to generate this response.
    public final String url;

    public final long maxAgeMillis;

    // The request headers used to generate this response.
    public List<HttpHeader> requestHeaders;

    /**
     * The connection used to generate this repsonse. When the response is from cache, this object
     * is null. When the response is from network, this is created in `connect()`.
     */
    private NetworkConnection connection;

    // If providing response from cache, this is the HTTP status code it represents.
    private int statusCode;

    // Whether this response represent a successful serve.
    private boolean successful;

    // Locks to sync connect() and waitForConnection().
    public final Object lock = new Object();
    private boolean connecting;

    // If providing response from cache, this is saved headers.
    private Map<String, String> headers = null;

    static {
        // List of headers we can use when producing a cached entry.
        headerNames.add("Content-Length");
        // Only these headers are stored; any other field reads as null once headers are captured.
        headerNames.add("Content-Range");
        headerNames.add("Transfer-Encoding");
        headerNames.add("Accept-Ranges");
        headerNames.add("Etag");
        headerNames.add("Content-Disposition");
    }

    public CachedResponse(String url, List<HttpHeader> requestHeaders, long maxAgeMillis) {
        this.url = url;
        this.requestHeaders = requestHeaders;
        this.maxAgeMillis = maxAgeMillis;
    }

    private void copyHeaders(NetworkConnection connection, Map<String, String> output) {
        if (connection == null || output == null) {
            return;
        }
        for (String header : headerNames) {
            // A missing header is stored as a null value, so get returns null either way.
            output.put(header, connection.getHeader(header));
        }
    }

    @Override
    public String getHeader(String field) {
        // Captured headers take priority over the live connection once connect has finished.
        if (headers != null) { // Provide cached headers.
            return headers.get(field);
        }
        if (connection != null) {
            return connection.getHeader(field);
        }
        return null;
    }


    /**
     * Call to actually connect to a remote endpoint.
     */
    public void connect() {
        // Once headers exist the response is complete, so repeated calls do not reconnect.
        if (headers != null) {
            // Connected.
            return;
        }
        try {
            connecting = true;
            connection = ConnectionFactory.createConnection(url, requestHeaders);
        } finally {
            // Runs even when creation throws, so waiting threads are always woken and connecting
            // is cleared.
            synchronized (lock) {
                if (connection != null) {
                    headers = new HashMap<String, String>();
                    copyHeaders(connection, headers);
                    statusCode = connection.getStatusCode();
                    timestamp = System.currentTimeMillis();
                    // Only 2xx counts as success; a failed connect leaves successful false and
                    // statusCode 0.
                    successful = isSuccessCode(statusCode);
                }
                connecting = false;
                lock.notifyAll();
            }
        }
    }

    public boolean isSuccessCode(int statusCode) {
        return statusCode >= 200 && statusCode < 300;
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public void cancel() {
        if (connection != null) {
            connection.cancel();
        }
    }

    /**
     * Blocks only while a connect is in progress; a single wait relies on connect's notifyAll in
     * its finally block.
     */
    public void waitForConnection() throws InterruptedException {
        synchronized (lock) {
            if (connecting && headers == null) {
                lock.wait();
            }
        }
    }

    public boolean isSuccessful() {
        return successful;
    }

    public boolean isValid() {
        // Freshness is judged against the shared cache expiry rather than maxAgeMillis; with
        // timestamp still 0 the check is false.
        return System.currentTimeMillis() - timestamp < ResponseCache.expireMillis;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public List<HttpHeader> getRequestHeaders() {
        return requestHeaders;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
