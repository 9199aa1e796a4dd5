package com.kwad.sdk.api;

import android.content.Context;

/** Stands in for the Kuaishou ad SDK's entry point: init, then the load manager. */
public final class KsAdSDK {
    static volatile SdkConfig config;
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
    }

    public static void init(Context context, SdkConfig sdkConfig) {
        if (sdkConfig.appId != null && !sdkConfig.appId.isEmpty()) config = sdkConfig;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
