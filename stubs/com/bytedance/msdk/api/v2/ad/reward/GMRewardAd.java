// Stand-in for the GroMore mediation SDK (not served by any registry here): a rewarded video that, once cached,
// plays through: show, complete, reward verify, closed.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd extends GMBaseAd {
    public GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotRewardVideo adSlot, GMRewardedAdLoadCallback callback) {
        load(callback::onRewardVideoLoadFail, callback::onRewardVideoAdLoad, callback::onRewardVideoCached);
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        GMRewardedAdListener l = listener;
        play(l::onRewardedAdShow, l::onVideoComplete, () -> l.onRewardVerify(new RewardItem()), l::onRewardedAdClosed);
    }
}
