package com.ss.android.socialbase.downloader.exception;

/** Stands in for the Pangle downloader's download error. */
public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }
}
