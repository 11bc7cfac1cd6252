// Stand-in for the HuiFeng ad-report service, which no registry serves: it logs each report and
// keeps it, one line each, in the order it was told.
package com.gallavik.sdk.HuiFeng;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HuiFengUtils {
    public static final List<String> reports = new ArrayList<>();

    private static void report(String line) {
        Log.d("HuiFeng", line);
        reports.add(line);
    }

    public static void initInBaseApp(Application application, String appKey, String oaid, String channel, boolean debug) {
        report("initInBaseApp " + appKey + " " + oaid + " " + channel + " " + debug);
    }

    public static void initInApp(Application application) {
        report("initInApp");
    }

    public static void init(Context context) {
        report("init");
    }

    public static void click(String channel, String adId) {
        report("click " + channel + " " + adId);
    }

    public static void show(ViewGroup parent, String channel, String adId, Double ecpm) {
        report("show " + channel + " " + adId + " " + ecpm);
    }
}
