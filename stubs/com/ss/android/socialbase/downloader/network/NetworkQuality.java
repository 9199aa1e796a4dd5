package com.ss.android.socialbase.downloader.network;

/** Stands in for the Pangle downloader's network quality levels, from unknown to best. */
public enum NetworkQuality {
    UNKNOWN, POOR, MODERATE, GOOD, EXCELLENT
}
