/*
 * Checks that a rewarded video plays to reward and close, counting one watched ad, and that
 * showing before load and skipping are errors.
 */
package com.gallavik.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.gallavik.AdTestSupport;
import com.gallavik.Config;
import com.gallavik.Recorder;
import com.gallavik.promo.PromoSDK;
import com.gallavik.sdk.HuiFeng.HuiFengUtils;

import org.junit.Test;

import java.util.Arrays;

public class RewardVideoAdTest extends AdTestSupport {

    @Test
    public void rewardVideoPlaysThroughToRewardAndClose() {
        givePrivacyConsent();
        FrameLayout parent = startedActivityParent();
        Recorder recorder = new Recorder("reward");
        new RewardVideoAd().loadAndShowAd(activityOf(parent), Config.AD_ID_REWARD_VIDEO, parent, recorder, recorder);
        // 5010 ms covers the video, after which onRewarded comes before onClose.
        idle(5010);
        assertEquals(Arrays.asList("onLoaded", "onShown {\"Ecpm\":100}", "onRewarded", "onClose"), recorder.calls);
        assertEquals(1, PromoSDK.watchedAds);
        assertTrue(HuiFengUtils.reports.contains("show CSJ " + Config.AD_ID_REWARD_VIDEO + " 100.0"));
    }

    @Test
    public void showBeforeLoadAndASkipAreErrors() {
        givePrivacyConsent();
        FrameLayout parent = startedActivityParent();
        RewardVideoAd ad = new RewardVideoAd();
        Recorder recorder = new Recorder("reward");
        ad.showAd(activityOf(parent), parent, recorder);
        // Without a load, showAd fails at once, with no looper time.
        assertEquals(Arrays.asList("onError not load"), recorder.calls);

        ad.loadAndShowAd(activityOf(parent), Config.AD_ID_REWARD_VIDEO, parent, recorder, recorder);
        idle(10);
        ((GMRewardAd) field(ad, "mTTAd")).listener.onSkippedVideo();
        // Index 3 because the recorder already holds the not-load error, onLoaded and onShown; a
        // skip reports an error, not a reward.
        assertEquals("onError onSkippedVideo", recorder.calls.get(3));
    }
}
