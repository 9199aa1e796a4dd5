package com.ss.android.socialbase.downloader.model;

/** Stands in for the Pangle downloader's request header: a name and a value. */
public final class HttpHeader {
    private final String name;
    private final String value;

    public HttpHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
