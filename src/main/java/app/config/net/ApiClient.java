package app.config.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit service. The base URL is the system property xyrl.api.url, read on each
 * getInstance; the client is rebuilt when it changes.
 */
public final class ApiClient {
    /**
     * Used when xyrl.api.url is unset; Retrofit requires the base URL to end in a slash.
     */
    public static final String DEFAULT_URL = "http://127.0.0.1:8765/";
    private static ApiClient instance;
    public final ApiService apiService;
    private final String baseUrl;

    private ApiClient(String baseUrl) {
        this.baseUrl = baseUrl;
        apiService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Synchronized, so concurrent callers share one client per URL. A changed property replaces
     * the instance, and holders of the old apiService keep the old URL.
     */
    public static synchronized ApiClient getInstance() {
        String url = System.getProperty("xyrl.api.url", DEFAULT_URL);
        if (instance == null || !instance.baseUrl.equals(url)) {
            instance = new ApiClient(url);
        }
        return instance;
    }
}
