// Stand-in for the GroMore mediation SDK (not served by any registry here): a splash that, shown, puts its view in
// the container and reports onAdShow, then onAdDismiss after PLAY_MILLIS while still there.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd extends GMBaseAd {
    public GMSplashAdListener listener;
    public GMNetworkRequestInfo networkRequestInfo;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotSplash adSlot, GMSplashAdLoadCallback callback) {
        load(callback::onSplashAdLoadFail, callback::onSplashAdLoadSuccess);
    }

    public void loadAd(GMAdSlotSplash adSlot, GMNetworkRequestInfo networkRequestInfo, GMSplashAdLoadCallback callback) {
        this.networkRequestInfo = networkRequestInfo;
        loadAd(adSlot, callback);
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void showAd(ViewGroup container) {
        GMSplashAdListener l = listener;
        View view = adView(l::onAdShow, l::onAdClicked);
        container.addView(view);
        main.postDelayed(() -> {
            if (view.getParent() != null) {
                l.onAdDismiss();
            }
        }, PLAY_MILLIS);
    }
}
