// Stand-in for the promotion SDK, which the app ships with and no registry serves: it logs and
// counts what it is told.
package com.gallavik.promo;

import android.util.Log;

public class PromoSDK {
    public static int watchedAds;

    public static void onWatchAppAd() {
        watchedAds++;
        Log.d("PromoSDK", "onWatchAppAd " + watchedAds);
    }
}
