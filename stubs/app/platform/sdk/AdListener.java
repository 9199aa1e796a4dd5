package app.platform.sdk;

/** Stands in for the ad platform SDK's listener: told when the platform is ready. */
public interface AdListener {
    void onReady(String appId);
}
