// Stand-in for the GroMore mediation SDK (not served by any registry here): a banner whose view reports onAdShow
// when it is attached to a window and onAdClicked when it is clicked.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

public class GMBannerAd extends GMBaseAd {
    public GMBannerAdListener listener;
    private View bannerView;

    public GMBannerAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotBanner adSlot, GMBannerAdLoadCallback callback) {
        load(callback::onAdFailedToLoad, () -> bannerView = adView(() -> {
            if (listener != null) listener.onAdShow();
        }, () -> {
            if (listener != null) listener.onAdClicked();
        }), callback::onAdLoaded);
    }

    public View getBannerView() {
        return bannerView;
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }
}
