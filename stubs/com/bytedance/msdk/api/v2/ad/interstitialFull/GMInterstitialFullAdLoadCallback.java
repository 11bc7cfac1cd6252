// Stand-in for the GroMore mediation SDK (not served by any registry here).
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import com.bytedance.msdk.api.AdError;

public interface GMInterstitialFullAdLoadCallback {
    void onInterstitialFullAdLoad();

    void onInterstitialFullLoadFail(AdError adError);

    void onInterstitialFullCached();
}
