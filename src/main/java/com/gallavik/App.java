/*
 * Application subclass that runs app-wide startup: in attachBaseContext it stores the context,
 * gives WebView a per-process data directory and starts the ad SDK; onCreate then calls
 * initInPrivacy and XlabHelper.initSDK.
 */
package com.gallavik;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.gallavik.ad.AdSDK;
import com.gallavik.utils.AppUtils;

public class App extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        // The super call attaches the context first; the WebView suffix is set here because
        // Android accepts it only before the process first uses a WebView.
        super.attachBaseContext(base);
        AppUtils.setContext(base);
        fixWebViewMultiProcessCrashBug(base);
        AdSDK.initInBaseApp(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initInPrivacy(this);
        XlabHelper.initSDK(this);
    }

    // Give each process its own WebView data directory
    private void fixWebViewMultiProcessCrashBug(Context base) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(base);
            WebView.setDataDirectorySuffix(processName);
        }
    }

    /**
     * Matches this process's pid against the running processes; returns null for a null context or
     * when no entry matches.
     */
    private String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    public static void initInPrivacy(Application application) {
    }

}
