/*
 * Turns throughput samples into a coarse network quality level and publishes changes to registered
 * listeners. onDataReceived converts each byte count and elapsed time into a rate, feeds it to the
 * sampler and classifies the sampler's average. The current level moves only after a new level has
 * held across several samples and the average clears the margins in shouldSwitch. The switching
 * state and the listener list are read and changed under this object's monitor, and one instance
 * is shared through getInstance.
 */
package com.ss.android.socialbase.downloader.network;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class NetworkQualityMonitor {
    private static final String TAG = "k";
    private final SpeedSampler speedSampler = new SpeedSampler(0.05);
    /**
     * switching is true while a candidate level in pendingQuality waits to be confirmed, and
     * stableCount counts samples seen during that wait.
     */
    private volatile boolean switching = false;
    private int stableCount;
    private AtomicReference<NetworkQuality> pendingQuality;

    private final AtomicReference<NetworkQuality> currentQuality = new AtomicReference<>(NetworkQuality.UNKNOWN);
    private final ArrayList<QualityListener> listeners = new ArrayList<>();

    private NetworkQualityMonitor() {
    }


    public static class InstanceHolder {
        public static final NetworkQualityMonitor INSTANCE = new NetworkQualityMonitor();
    }

    public static NetworkQualityMonitor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public interface QualityListener {
        void onQualityChanged(NetworkQuality quality);
    }

    public synchronized void addListener(QualityListener listener) {
        listeners.add(listener);
    }

    /**
     * Lower bounds are inclusive, so exactly 150 is MODERATE and exactly 2000 is EXCELLENT.
     */
    private NetworkQuality classify(double speedKbps) {
        if (speedKbps < 0) return NetworkQuality.UNKNOWN;
        if (speedKbps < 150) return NetworkQuality.POOR;
        if (speedKbps < 550) return NetworkQuality.MODERATE;
        if (speedKbps < 2000) return NetworkQuality.GOOD;
        return NetworkQuality.EXCELLENT;
    }

    /**
     * Adds a margin around the current band. With GOOD (550 to 2000), an average of 2300 does not
     * switch but 2600 exceeds 2500 and does; downward the average must fall below 440. From
     * UNKNOWN any switch is allowed.
     */
    private boolean shouldSwitch() {
        if (speedSampler == null) return false;

        try {
            NetworkQuality currentQuality = this.currentQuality.get();
            double upThreshold, downThreshold;
            //当前档位的上下阈值，超出一定余量才切换
            switch (currentQuality) {
                case POOR:
                    downThreshold = 0.0;
                    upThreshold = 150;
                    break;
                case MODERATE:
                    upThreshold = 550;
                    downThreshold = 150;
                    break;
                case GOOD:
                    upThreshold = 2000;
                    downThreshold = 550;
                    break;
                case EXCELLENT:
                    upThreshold = Float.MAX_VALUE;
                    downThreshold = 2000;
                    break;
                default:
                    return true;
            }
            double speedKbps = speedSampler.getAverage();
            if (speedKbps > upThreshold) {
                return speedKbps > upThreshold * 1.25;
            } else {
                return speedKbps < downThreshold * 0.8;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Only called from inside the synchronized block of onDataReceived. A listener that throws
     * ends the loop, so later listeners miss that change.
     */
    private void notifyListeners() {
        try {
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                QualityListener quailListener = listeners.get(i);
                quailListener.onQualityChanged(currentQuality.get());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void onDataReceived(long bytes, long elapsedTime) {
        synchronized (this) {
            // The rate is bytes times 8 over elapsedTime, so 100000 bytes in 1000 gives 800. Rates
            // under 3 and zero elapsed time are dropped before sampling.
            double speedMbps = bytes * 1.0 / (double) elapsedTime * 8.0;
            if (elapsedTime == 0 || speedMbps < 3) {
                return;
            }
            try {
                speedSampler.addSample(speedMbps);
                NetworkQuality evaluateQuality = evaluateQuality();

                // The first sample whose level differs from the current one only opens a wait and
                // is not counted.
                if (!switching) {
                    if (currentQuality.get() != evaluateQuality) {
                        switching = true;
                        pendingQuality = new AtomicReference<>(evaluateQuality);
                    }
                    return;
                }

                stableCount++;

                // A differing level cancels the wait, and a later sample that differs from the
                // current level opens a new one.
                if (evaluateQuality != pendingQuality.get()) {
                    switching = false;
                    stableCount = 1;
                }
                // Once the count reaches 5, the level commits only if shouldSwitch agrees.
                // Otherwise the wait continues and each later sample rechecks.
                if (stableCount >= 5) {
                    if (shouldSwitch()) {
                        switching = false;
                        stableCount = 1;
                        currentQuality.set(pendingQuality.get());
                        notifyListeners();
                    }
                }
            } catch (Throwable e) {
            }
        }
    }

    public synchronized NetworkQuality evaluateQuality() {
        SpeedSampler speedSampler = this.speedSampler;
        //检查状态
        if (speedSampler == null) return NetworkQuality.UNKNOWN;

        try {
            return classify(speedSampler.getAverage());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return NetworkQuality.UNKNOWN;
    }
}
