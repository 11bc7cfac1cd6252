/*
 * Feed ad handler that implements the same load and show calls as the other ad types. loadAd
 * reports an error through the listener when the mediation config has not loaded. With a loaded
 * config it returns without calling the listener. The show calls check the loaded flag and the
 * Activity state before doing anything, and loadAndShowAd chains a load into the three-argument
 * showAd. setType stores an integer type, with named values 0 to 5 defined as constants.
 */
package com.gallavik.ad;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class FeedAd implements Ad {
    public static final int TYPE_FEED_AD = 0;
    public static final int TYPE_FEED_INTERSTITIAL_AD = 1;
    public static final int TYPE_FEED_SPECIAL_AD_PLAN_A = 2;
    public static final int TYPE_FEED_SPECIAL_AD_PLAN_B = 3;
    public static final int TYPE_FEED_SPECIAL_AD_PLAN_C = 4;
    public static final int TYPE_FEED_SPECIAL_AD_PLAN_D = 5;
    /**
     * Read by isLoaded(); all show paths return early while it is false.
     */
    private final AtomicBoolean isLoaded = new AtomicBoolean();
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void loadAd(Activity activity, ViewGroup parent, String codeId, AdLoadListener adLoadListener) {
        // Unlike BannerAd, there is no retry: a not-yet-loaded config is reported once as an error
        // message.
        if (!AdSDK.isInit()) {
            if (adLoadListener != null) {
                adLoadListener.onError("AdSDK has not benn init.");
            }
            return;
        }
    }

    @Override
    public void showAd(Activity activity, ViewGroup parent, String rid, AdShowListener adShowListener) {

    }

    @Override
    public void showAd(Activity activity, ViewGroup parent, AdShowListener adShowListener) {
        // Returns for an unloaded ad or a closing or destroyed Activity, in that order, so an
        // unloaded ad never touches the Activity.
        if (!isLoaded()) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
    }

    /**
     * Always reports onError with the text "null", so adShowListener must not be null here.
     */
    public void showAd(Activity activity, ViewGroup parent, String rid, JSONObject hfAdInfo, AdShowListener adShowListener) {
        adShowListener.onError("null");
    }

    @Override
    public void loadAndShowAd(Activity activity, String rid, ViewGroup parent, AdLoadListener adLoadListener, AdShowListener adShowListener) {
        // Same chaining as in BannerAd: onLoaded forwards, then calls the three-argument showAd;
        // errors are forwarded and timeouts ignored.
        this.loadAd(activity, parent, rid, new AdLoadListener() {
            @Override
            public void onLoaded() {
                if (adLoadListener != null) {
                    adLoadListener.onLoaded();
                }
                showAd(activity, parent, adShowListener);
            }

            @Override
            public void onTimeout() {
            }

            @Override
            public void onError(String s) {
                if (adLoadListener != null) {
                    adLoadListener.onError(s);
                }
            }
        });
    }

    @Override
    public void bindLoadListener(Activity activity, AdLoadListener adLoadListener) {

    }

    @Override
    public boolean isLoaded() {
        return isLoaded.get();
    }

    @Override
    public void bindShowListener(Activity activity, AdShowListener adShowListener) {

    }

    @Override
    public void bindDislikeListener(Activity activity, AdShowListener adShowListener) {

    }

    @Override
    public void destroy() {

    }

}
