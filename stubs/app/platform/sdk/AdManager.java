package app.platform.sdk;

import android.app.Application;
import android.content.Context;

/**
 * Stands in for the ad platform SDK's manager. init, once the app has set sdkReady, tells the
 * request's listener. The stand-in follows no activities, so lifecycleCallbacks stays unset.
 */
public final class AdManager {
    public static boolean sdkReady;
    public static Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    private AdManager() {
    }

    public static void init(Context context, AdRequest adRequest) {
        if (!sdkReady) return;
        if (adRequest.listener != null) adRequest.listener.onReady(adRequest.appId);
    }
}
