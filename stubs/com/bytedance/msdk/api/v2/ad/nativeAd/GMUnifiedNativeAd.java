// Stand-in for the GroMore mediation SDK (not served by any registry here): loads as many native ads as the slot asks.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

public class GMUnifiedNativeAd extends GMBaseAd {
    public GMUnifiedNativeAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void loadAd(GMAdSlotNative adSlot, GMNativeAdLoadCallback callback) {
        load(callback::onAdLoadedFail, () -> {
            List<GMNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < adSlot.adCount; i++) {
                ads.add(new GMNativeAd(context, getAdNetworkRitId()));
            }
            callback.onAdLoaded(ads);
        });
    }
}
