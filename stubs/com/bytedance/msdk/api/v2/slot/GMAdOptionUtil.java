// Stand-in for the GroMore mediation SDK (not served by any registry here): the other networks' options, which the
// stand-in takes and leaves unused.
package com.bytedance.msdk.api.v2.slot;

public class GMAdOptionUtil {

    public static OptionBuilder getGMAdSlotBaiduOption() {
        return new OptionBuilder();
    }

    public static OptionBuilder getGMAdSlotGDTOption() {
        return new OptionBuilder();
    }

    public static Option getAdmobNativeAdOptions() {
        return new Option();
    }

    public static class Option {
    }

    public static class OptionBuilder {
        public Option build() {
            return new Option();
        }
    }
}
