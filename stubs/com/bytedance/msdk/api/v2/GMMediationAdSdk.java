// Stand-in for the GroMore mediation SDK (not served by any registry here): initialize loads the mediation config on
// the main looper when the app id is not empty, then tells the registered callbacks.
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class GMMediationAdSdk {
    public static GMAdConfig config;
    public static boolean configLoaded;
    public static final List<GMSettingConfigCallback> callbacks = new ArrayList<>();

    public static void initialize(Context context, GMAdConfig adConfig) {
        config = adConfig;
        if (TextUtils.isEmpty(adConfig.appId)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            configLoaded = true;
            for (GMSettingConfigCallback callback : callbacks) {
                callback.configLoad();
            }
            callbacks.clear();
        });
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        callbacks.add(callback);
    }
}
