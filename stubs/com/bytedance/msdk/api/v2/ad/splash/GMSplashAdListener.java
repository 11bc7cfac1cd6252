// Stand-in for the GroMore mediation SDK (not served by any registry here).
package com.bytedance.msdk.api.v2.ad.splash;

import com.bytedance.msdk.api.AdError;

public interface GMSplashAdListener {
    void onAdShowFail(AdError adError);

    void onAdShow();

    void onAdSkip();

    void onAdDismiss();

    void onAdClicked();
}
