package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stands in for the Pangle ad SDK's manager: makes the loader for a context. */
public final class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
