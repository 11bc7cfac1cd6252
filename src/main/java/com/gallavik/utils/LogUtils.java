package com.gallavik.utils;

import android.util.Log;

public class LogUtils {
    /**
     * Every line shares one tag, so filter logcat by "xlab" to see them all.
     */
    private static final String TAG = "xlab";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * Logs as an error when isError is set, else as a debug line.
     */
    public static void e(boolean isError, String msg) {
        if (isError) {
            e(msg);
        } else {
            d(msg);
        }
    }
}
