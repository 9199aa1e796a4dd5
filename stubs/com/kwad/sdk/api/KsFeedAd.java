package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

/** Stands in for the Kuaishou feed ad: a blank view to put into a container. */
public final class KsFeedAd {
    KsFeedAd() {
    }

    public View getFeedView(Context context) {
        return new View(context);
    }
}
