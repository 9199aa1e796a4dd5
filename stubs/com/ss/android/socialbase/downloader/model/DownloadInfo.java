package com.ss.android.socialbase.downloader.model;

/** Stands in for the Pangle downloader's download record: its id and title. */
public final class DownloadInfo {
    private final int id;
    private final String title;

    public DownloadInfo(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
