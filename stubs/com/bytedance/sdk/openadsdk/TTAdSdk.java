package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stands in for the Pangle (CSJ) ad SDK's entry point. init reports through its callback on the
 * main thread; until it has succeeded every ad load reports an error.
 */
public final class TTAdSdk {
    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    static volatile TTAdConfig config;
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        boolean valid = adConfig.appId != null && !adConfig.appId.isEmpty();
        if (valid) config = adConfig;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (valid) callback.success();
            else callback.fail(-1, "missing app id");
        });
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
