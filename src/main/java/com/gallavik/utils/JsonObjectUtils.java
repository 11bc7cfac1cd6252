/*
 * Builds a one-key JSONObject that holds a double.
 */
package com.gallavik.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectUtils {

    public static JSONObject putDoubleToNew(String key, Double value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            LogUtils.e("putDoubleToNew error,e=" + e);
        }
        return jsonObject;
    }
}
