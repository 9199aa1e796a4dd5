/*
 * Holds the progress and status of one download's notification and leaves how a status change is
 * shown to subclasses through onStatusChanged. setStatus calls it only when the status actually
 * changes unless forced, while updateProgress calls it every time after setting status 4.
 * showNotification posts a built Notification to the shared manager under this notification id.
 */
package com.ss.android.socialbase.downloader.notification;

import android.app.Notification;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public abstract class DownloadNotification {

    private int status = 0;
    private String title;
    private boolean paused;
    private long currentBytes;
    private long totalBytes;
    private int notificationId;
    private long startTime;
    private int clickCount;

    public Notification notification;

    public DownloadNotification(int id, String title) {
        this.notificationId = id;
        this.title = title;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void setStatus(int status, BaseException errCode, boolean needRemove) {
        setStatusForced(status, errCode, needRemove, false);
    }

    /**
     * With forced set, onStatusChanged runs again for an unchanged status; without it, repeating
     * the same status does nothing.
     */
    public void setStatusForced(int status, BaseException errCode, boolean needRemove, boolean forced) {
        if (!forced && this.status == status) return;

        this.status = status;
        onStatusChanged(errCode, needRemove);

    }

    public void setCurrentBytes(long currentBytes) {
        this.currentBytes = currentBytes;
    }

    /**
     * 更新进度
     */
    public void updateProgress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
        // Status is set directly here, bypassing the equality check, so every progress update
        // reaches onStatusChanged with no error.
        this.status = 4;


        onStatusChanged(null, false);
    }

    public void showNotification(Notification notification) {
        // An id of 0 posts nothing, and the current status is passed to the manager along with the
        // notification.
        if (notificationId != 0 && notification != null) {
            DownloadNotificationManager.getInstance().postNotification(notificationId, status, notification);
        }

    }

    public abstract void onStatusChanged(BaseException errCode, boolean needRemove);

    public void updateFromInfo(DownloadInfo item) {
        if (item == null) return;
        notificationId = item.getId();
        title = item.getTitle();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The start time is fixed at the first call, not at construction, and later calls return that
     * same value.
     */
    public long getStartTime() {
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        return startTime;
    }

    /**
     * Only the increment takes the lock; getClickCount reads the count without it.
     */
    public synchronized void incrementClickCount() {
        clickCount++;
    }

    public int getClickCount() {
        return clickCount;
    }

    public boolean isPaused() {
        return paused;
    }

}
