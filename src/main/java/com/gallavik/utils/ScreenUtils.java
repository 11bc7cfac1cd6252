/*
 * Width and height of the area the default display gives the app, read through Display.getSize
 * into a fresh Point on each call.
 */
package com.gallavik.utils;

import android.app.Activity;
import android.graphics.Point;

public class ScreenUtils {

    public static int getAppScreenWidth(Activity activity) {
        return getAppScreenSize(activity).x;
    }

    public static int getAppScreenHeight(Activity activity) {
        return getAppScreenSize(activity).y;
    }

    private static Point getAppScreenSize(Activity activity) {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        return point;
    }
}
