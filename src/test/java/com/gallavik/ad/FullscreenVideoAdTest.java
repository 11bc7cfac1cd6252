/*
 * Checks that FullscreenVideoAd picks its ad object by the use_interstitial_type preference and
 * that each path shows, counts a watched ad, reports ECPM 100 and closes.
 */
package com.gallavik.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.FrameLayout;

import com.gallavik.AdTestSupport;
import com.gallavik.Config;
import com.gallavik.Recorder;
import com.gallavik.promo.PromoSDK;
import com.gallavik.sdk.HuiFeng.HuiFengUtils;

import org.junit.Test;

import java.util.Arrays;

public class FullscreenVideoAdTest extends AdTestSupport {

    /** Loads and shows, then returns the ad object the show ran through, before it closes. */
    private static Object[] loadAndShow(FullscreenVideoAd ad, Recorder recorder) {
        givePrivacyConsent();
        FrameLayout parent = startedActivityParent();
        ad.loadAndShowAd(activityOf(parent), Config.AD_ID_FULLSCREEN_VIDEO, parent, recorder, recorder);
        idle(10);
        // The ad objects are read while the ad is showing, before the close that comes within the
        // next 5 s.
        Object[] used = {field(ad, "mIFAd"), field(ad, "mTTAd")};
        idle(5000);
        assertEquals(Arrays.asList("onLoaded", "onShown {\"Ecpm\":100}", "onClose"), recorder.calls);
        // Each completed show counts once in PromoSDK.watchedAds.
        assertEquals(1, PromoSDK.watchedAds);
        assertTrue(HuiFengUtils.reports.contains("show CSJ " + Config.AD_ID_FULLSCREEN_VIDEO + " 100.0"));
        return used;
    }

    @Test
    public void defaultTypeRunsThroughTheInterstitialFullAd() {
        Object[] used = loadAndShow(new FullscreenVideoAd(), new Recorder("fullscreen"));
        // With no stored type, only mIFAd is set.
        assertNotNull(used[0]);
        assertNull(used[1]);
    }

    @Test
    public void typeOneRunsThroughTheFullVideoAdAndShowBeforeLoadDoesNothing() {
        // Type 1 is stored before the ad is created and shown.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putInt("use_interstitial_type", 1).apply();
        FullscreenVideoAd ad = new FullscreenVideoAd();
        Recorder recorder = new Recorder("fullscreen");
        FrameLayout parent = startedActivityParent();
        ad.showAd(activityOf(parent), parent, recorder);
        // Showing before any load gives no callback at all, so the recorder is still empty when
        // loadAndShow checks its three calls.
        assertTrue(recorder.calls.isEmpty());

        Object[] used = loadAndShow(ad, recorder);
        // With type 1, only mTTAd is set.
        assertNull(used[0]);
        assertNotNull(used[1]);
    }
}
