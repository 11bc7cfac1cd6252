/*
 * Thin string and int accessors over the default preferences; each call fetches them afresh, so
 * AppUtils.setContext must have run first.
 */
package com.gallavik.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default SharedPreferences file, on the context kept in AppUtils.
 */
public class SPUtils {

    private static SharedPreferences sp() {
        return PreferenceManager.getDefaultSharedPreferences(AppUtils.getContext());
    }

    public static void put(String key, String value) {
        // apply makes the value readable at once and writes it to disk in the background.
        sp().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return sp().getInt(key, defaultValue);
    }
}
