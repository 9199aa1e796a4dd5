/*
 * Checks the web page screen under Robolectric: the title and URL it takes from its intent extras,
 * how back presses walk the WebView history before the screen finishes, and the reward video path
 * of its JavaScript bridge. open builds a fully set-up screen with a local page URL and a title,
 * and each test starts from it. The shadow WebView records loaded URLs, history entries and
 * registered JavaScript interfaces, and the tests read those in place of a real page.
 */
package com.dratedor.xyrl.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dratedor.xyrl.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {
    private static H5Activity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5Activity.class)
                .putExtra("url", "http://127.0.0.1:8080/page")
                .putExtra("title", "黄历");
        // setup runs the activity through create, start and resume, so the page has been loaded
        // before the test reads the shadow.
        return Robolectric.buildActivity(H5Activity.class, intent).setup().get();
    }

    @Test
    public void opensTitleAndUrlThenBackWalksHistoryBeforeClosing() {
        H5Activity activity = open();
        assertEquals("黄历", ((TextView) activity.findViewById(R.id.tv_header_title)).getText().toString());
        ShadowWebView web = shadowOf(activity.mWebView);
        // The loaded URL is the url extra with ?m=Android appended.
        assertEquals("http://127.0.0.1:8080/page?m=Android", web.getLastLoadedUrl());

        // the user follows a link on the page
        web.pushEntryToHistory("http://127.0.0.1:8080/page?m=Android");
        web.pushEntryToHistory("http://127.0.0.1:8080/next");
        // With two history entries the first back press goes back a page and leaves the screen
        // open; with one left the second back press finishes it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bridgeRewardFlowEndsInRewardVideoClose() throws Exception {
        // The ad SDK is initialised with a test app id before the screen opens; both callbacks
        // ignore the result.
        TTAdSdk.init(RuntimeEnvironment.getApplication(), new TTAdConfig.Builder().appId("test").build(),
                new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                    }

                    @Override
                    public void fail(int code, String message) {
                    }
                });
        H5Activity activity = open();
        // The bridge registered as huangliJs is fetched from the shadow, and its
        // startRewardVideoAd is invoked by reflection the way the page's script would call it.
        Object bridge = shadowOf(activity.mWebView).getJavascriptInterface("huangliJs");
        Method start = bridge.getClass().getMethod("startRewardVideoAd");
        start.invoke(bridge);
        // Draining the main looper lets the posted steps run; the flow is expected to end by
        // loading javascript:rewardVideoClose() and leaving the loading dialog hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:rewardVideoClose()", shadowOf(activity.mWebView).getLastLoadedUrl());
        assertFalse(activity.getLoadingDialog().isShowing());
    }

    @Test
    public void rewardVideoForAGoneActivityShowsTheFailureToast() {
        // A reference to null stands for a screen that is already gone, and loadRewardVideo is
        // expected to show the failure toast for it.
        H5Activity.Companion.loadRewardVideo(open(), new WeakReference<>(null));
        assertEquals("请求失败~请您稍后再试", ShadowToast.getTextOfLatestToast());
    }
}
