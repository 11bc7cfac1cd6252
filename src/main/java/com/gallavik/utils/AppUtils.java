/*
 * Holds the process-wide Context that the other utils read; getContext returns null until
 * setContext has been called.
 */
package com.gallavik.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AppUtils {
    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }

    public static boolean isAppDebug(Context context) {
        // Tests the FLAG_DEBUGGABLE bit of the app's flags.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
