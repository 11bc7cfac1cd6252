package com.gallavik.utils;

public class DeviceUtils {

    /**
     * The stored "oaid", as RewardVideoAd reads it; "" when none is stored.
     */
    public static String getOaid() {
        // Reads through SPUtils, so it needs the context set in AppUtils.
        return SPUtils.getString("oaid", "");
    }
}
