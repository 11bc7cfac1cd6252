// Stand-in for the GroMore mediation SDK (not served by any registry here): the request for one ad.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBanner {

    public static class Builder {
        public Builder setBannerSize(int bannerSize) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setRefreshTime(int seconds) {
            return this;
        }

        public Builder setAllowShowCloseBtn(boolean allow) {
            return this;
        }

        public GMAdSlotBanner build() {
            return new GMAdSlotBanner();
        }
    }
}
