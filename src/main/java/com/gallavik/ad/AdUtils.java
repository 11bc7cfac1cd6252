/*
 * Helpers shared by the ad formats: the orientation read from the context kept in AppUtils, and
 * the native ad frame with its close button.
 */
package com.gallavik.ad;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gallavik.R;
import com.gallavik.utils.AppUtils;
import com.gallavik.utils.LogUtils;

public class AdUtils {

    /**
     * Reads the context set through AppUtils.setContext, so it must run after that call.
     */
    public static boolean isPortrait() {
        return AppUtils.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * The native ad frame: the ad goes into fl_ad_container; iv_close empties the parent and
     * reports onClose.
     */
    public static View getNativeView(String tag, Activity activity, ViewGroup parent, AdShowListener adShowListener) {
        // Inflated with attachToRoot false, so parent only supplies layout params and the caller
        // adds the view itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_native_ad, parent, false);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            LogUtils.d(tag + " close");
            // Clears every child of parent, not only this frame.
            parent.removeAllViews();
            if (adShowListener != null) {
                adShowListener.onClose();
            }
        });
        return view;
    }
}
