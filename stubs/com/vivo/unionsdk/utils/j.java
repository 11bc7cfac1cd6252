// Stand-in for the vivo union SDK's log helper (the SDK is not served by any registry here).
package com.vivo.unionsdk.utils;

import android.util.Log;

public class j {

    public static void 驶(String tag, String msg) {
        Log.d(tag, msg);
    }
}
