// Stand-in for the GroMore mediation SDK (not served by any registry here): the request for one ad.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotInterstitialFull {

    public static class Builder {
        public Builder setGMAdSlotBaiduOption(GMAdOptionUtil.Option option) {
            return this;
        }

        public Builder setGMAdSlotGDTOption(GMAdOptionUtil.Option option) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public GMAdSlotInterstitialFull build() {
            return new GMAdSlotInterstitialFull();
        }
    }
}
