// Stand-in for the GroMore mediation SDK (not served by any registry here).
package com.bytedance.msdk.api.v2.ad.reward;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;

public interface GMRewardedAdListener {
    void onRewardVerify(RewardItem rewardItem);

    void onSkippedVideo();

    void onRewardClick();

    void onVideoComplete();

    void onVideoError();

    void onRewardedAdShow();

    void onRewardedAdShowFail(AdError adError);

    void onRewardedAdClosed();
}
