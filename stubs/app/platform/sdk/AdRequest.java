package app.platform.sdk;

/** Stands in for the ad platform SDK's settings: app id, channel, listener and switches. */
public final class AdRequest {
    public final String appId;
    public final String channel;
    public AdListener listener;
    public boolean autoLoad;
    public boolean cacheEnabled;
    public boolean autoRefresh;

    public AdRequest(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }
}
