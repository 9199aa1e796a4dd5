package app.platform.sdk.defaults;

import android.util.Log;

import app.platform.sdk.AdListener;

/** Stands in for the ad platform SDK's defaults: a listener that logs. */
public final class AdDefaults {
    public static final AdListener DEFAULT_LISTENER = appId -> Log.i("AdManager", "ready: " + appId);

    private AdDefaults() {
    }
}
