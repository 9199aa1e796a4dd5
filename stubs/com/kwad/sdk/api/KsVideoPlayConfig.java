package com.kwad.sdk.api;

/** Stands in for the Kuaishou ad SDK's playback settings (sound, landscape); the stand-in plays nothing. */
public final class KsVideoPlayConfig {
    public static final class Builder {
        public Builder videoSoundEnable(boolean enable) {
            return this;
        }

        public Builder showLandscape(boolean landscape) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
