// Stand-in for the GroMore mediation SDK (not served by any registry here): the request for one ad.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {

    public static class Builder {
        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setSplashPreLoad(boolean preLoad) {
            return this;
        }

        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        /**
         * Ignored here; the SDK stops loading after it.
         */
        public Builder setTimeOut(int millis) {
            return this;
        }

        public Builder setSplashButtonType(int type) {
            return this;
        }

        public Builder setDownloadType(int type) {
            return this;
        }

        public GMAdSlotSplash build() {
            return new GMAdSlotSplash();
        }
    }
}
