// Stand-in for the GroMore mediation SDK (not served by any registry here): the app's id and name that the SDK starts with.
package com.bytedance.msdk.api.v2;

public class GMAdConfig {
    public final String appId;
    public final String appName;

    private GMAdConfig(Builder builder) {
        appId = builder.appId;
        appName = builder.appName;
    }

    public static class Builder {
        private String appId;
        private String appName;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        /**
         * Ignored here; the SDK turns on its debug logging.
         */
        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setOpenAdnTest(boolean openAdnTest) {
            return this;
        }

        public Builder setPangleOption(GMPangleOption option) {
            return this;
        }

        public GMAdConfig build() {
            return new GMAdConfig(this);
        }
    }
}
