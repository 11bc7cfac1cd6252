// Stand-in for the GroMore mediation SDK (not served by any registry here): a full-screen video that, once cached,
// plays through: show, complete, closed.
package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

public class GMFullVideoAd extends GMBaseAd {
    public GMFullVideoAdListener listener;

    public GMFullVideoAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotFullVideo adSlot, GMFullVideoAdLoadCallback callback) {
        load(callback::onFullVideoLoadFail, callback::onFullVideoAdLoad, callback::onFullVideoCached);
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
        this.listener = listener;
    }

    public void showFullAd(Activity activity) {
        GMFullVideoAdListener l = listener;
        play(l::onFullVideoAdShow, l::onVideoComplete, l::onFullVideoAdClosed);
    }
}
