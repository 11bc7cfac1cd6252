// Stand-in for the GroMore mediation SDK (not served by any registry here): the request for one ad.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative {
    public int adCount = 1;

    public static class Builder {
        private final GMAdSlotNative slot = new GMAdSlotNative();

        public Builder setGMAdSlotBaiduOption(GMAdOptionUtil.Option option) {
            return this;
        }

        public Builder setAdmobNativeAdOptions(GMAdOptionUtil.Option option) {
            return this;
        }

        public Builder setAdStyleType(int adStyleType) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public GMAdSlotNative build() {
            return slot;
        }
    }
}
