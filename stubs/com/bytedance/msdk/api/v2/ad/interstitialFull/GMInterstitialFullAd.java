// Stand-in for the GroMore mediation SDK (not served by any registry here): an interstitial-full ad that, once
// cached, plays through: show, complete, closed.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

public class GMInterstitialFullAd extends GMBaseAd {
    public GMInterstitialFullAdListener listener;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotInterstitialFull adSlot, GMInterstitialFullAdLoadCallback callback) {
        load(callback::onInterstitialFullLoadFail, callback::onInterstitialFullAdLoad, callback::onInterstitialFullCached);
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        GMInterstitialFullAdListener l = listener;
        play(l::onInterstitialFullShow, l::onVideoComplete, l::onInterstitialFullClosed);
    }
}
