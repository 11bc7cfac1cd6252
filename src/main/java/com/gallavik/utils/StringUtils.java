package com.gallavik.utils;

import com.gallavik.BuildConfig;

public class StringUtils {

    /**
     * The BuildConfig field of that name, or "" when BuildConfig has none.
     */
    public static String getId(String name) {
        try {
            // Reflection means a field dropped from BuildConfig fails only at runtime, returning
            // ""; numbers come back as text.
            return String.valueOf(BuildConfig.class.getField(name).get(null));
        } catch (Exception e) {
            return "";
        }
    }
}
