package com.ss.android.socialbase.downloader.network;

/**
 * Stands in for the Pangle downloader's speed sampler: a running average of the samples, each new
 * sample weighted by the given factor; -1 before the first sample.
 */
public class SpeedSampler {
    private final double weight;
    private double average = -1;

    public SpeedSampler(double weight) {
        this.weight = weight;
    }

    public synchronized void addSample(double sample) {
        average = average < 0 ? sample : average + weight * (sample - average);
    }

    public synchronized double getAverage() {
        return average;
    }
}
