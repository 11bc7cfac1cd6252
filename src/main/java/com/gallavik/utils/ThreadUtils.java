/*
 * Posts a task to the main Looper after a delay, so it runs on the UI thread whatever thread
 * calls.
 */
package com.gallavik.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
